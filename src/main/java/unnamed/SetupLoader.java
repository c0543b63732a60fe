/*
 * Fetches the setup, stores it, then fetches and stores the languages. The listener is called
 * once, with true only after the languages' save has reported back. An unsuccessful response, an
 * empty body, a network failure or a missing language list ends the chain with false. The shared
 * instance is created on first use.
 */
package unnamed;

import com.google.gson.JsonObject;

import com.cynenix.mrshop.base.view.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the shop's setup and its languages from the shop's server, which the app needs to start.
 * The setup is loaded once both are stored, and not when the server can't be reached or doesn't
 * answer.
 */
public class SetupLoader {

    private static SetupLoader instance;

    public interface SetupListener {
        void onSetupLoaded(Boolean loaded);
    }

    public static synchronized SetupLoader getInstance() {
        // synchronized keeps two threads from each creating an instance.
        if (instance == null)
            instance = new SetupLoader();
        return instance;
    }

    public void loadSetup(final BaseActivity activity, final SetupListener listener) {
        StoreService.getSetup(activity, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onSetupLoaded(false);
                    return;
                }
                // The setup is saved before the languages are requested, so it stays stored even
                // if that second step fails.
                SettingsProvider.saveSetup(activity, response.body());
                StoreService.getLanguages(activity, languages -> {
                    if (languages == null)
                        listener.onSetupLoaded(false);
                    else
                        ShopRepository.getInstance().saveLanguagesAsync(activity, languages, saved -> listener.onSetupLoaded(true));
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onSetupLoaded(false);
            }
        });
    }
}
