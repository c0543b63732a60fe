package unnamed;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * The token is an explicit parameter because FileDownloader's client adds no auth values. The
 * export is streamed to its file (SaveFileTask), not held in memory.
 */
public interface GdprApi {

    @Streaming
    @GET(value = "gdpr/export_profile")
    Call<ResponseBody> exportProfile(@Query(value = "output") String output, @Query(value = "auth_token") String token);
}
