package unnamed;

/**
 * The token is an explicit parameter because FileDownloader's client adds no auth values.
 */
public interface GdprApi {

    @euk(a = "gdpr/export_profile")
    eto<eqj> exportProfile(@euy(a = "output") String output, @euy(a = "auth_token") String token);
}
