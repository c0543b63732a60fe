package unnamed;

import com.google.gson.JsonObject;

import com.cynenix.mrshop.base.view.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the shop's server whether the app may start: its setup and its languages. Consent is
 * granted once both are stored, and refused when the server can't be reached or doesn't answer.
 */
public class ConsentManager {

    private static ConsentManager instance;

    public interface ConsentListener {
        void onConsent(Boolean consented);
    }

    public static synchronized ConsentManager getInstance() {
        if (instance == null)
            instance = new ConsentManager();
        return instance;
    }

    public void requestConsent(final BaseActivity activity, final ConsentListener listener) {
        StoreService.getSetup(activity, new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    listener.onConsent(false);
                    return;
                }
                SettingsProvider.saveSetup(activity, response.body());
                StoreService.getLanguages(activity, languages -> {
                    if (languages == null)
                        listener.onConsent(false);
                    else
                        ShopRepository.getInstance().saveLanguagesAsync(activity, languages, saved -> listener.onConsent(true));
                });
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                listener.onConsent(false);
            }
        });
    }
}
