/*
 * Drives one profile form used both to register a new account and to edit an existing profile,
 * chosen by the editMode flag fixed at construction. In edit mode the constructor fetches the
 * customer through CustomerService, stores the data in ShopRepository and hands the stored config
 * to the listener. submit only asks the listener to start the matching flow. The screen then calls
 * editProfile or registerAccount, each of which gets a progress dialog from DialogHelper, calls
 * CustomerService and dismisses the dialog before reporting back. Field checks and gender
 * selection come from AccountFormValidator, which is given the same context and listener.
 */
package unnamed;

import android.app.ProgressDialog;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

@SuppressWarnings("unused")
public class AccountEditViewModel extends AccountFormValidator {

    private final BaseActivity context;
    private final AccountEditListener listener;
    /**
     * Fixed for the object's lifetime; it decides whether construction loads the profile and which
     * listener method submit calls.
     */
    private final boolean editMode;

    public AccountEditViewModel(BaseActivity context, AccountEditListener listener,
                                boolean editMode) {
        super(context, listener);

        this.context = context;
        this.listener = listener;
        this.editMode = editMode;

        // The profile load starts inside the constructor, so the listener passed in must already
        // be able to handle onProfileLoaded.
        if (editMode) {
            loadProfile();
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void openTerms() {
        listener.onTermsClick();
    }

    public void submit() {
        if (editMode) {
            listener.onEditProfile();
        } else {
            listener.onRegister();
        }
    }

    public void editProfile(int genderId, String firstname, String lastname, String email,
                            boolean newsletter, boolean partnerOffers) {
        final ProgressDialog loading = DialogHelper.createProgressDialog(context);

        CustomerService.updateProfile(context, firstname, lastname, genderId, email, newsletter, partnerOffers,
                new ResultCallback<Boolean>() {
                    @Override
                    public void onCompleted(Boolean res) {
                        loading.dismiss();

                        // Success sends a null message and failure sends the error_profile_update
                        // text, the same null-on-success rule as onCheckFieldsResult.
                        listener.onEditProfileResult(res,
                                res ? null : context.getString(R.string.error_profile_update));
                    }
                });
    }

    public void registerAccount(String provider, String providerId, int genderId, String firstname, String lastname,
                                String email, String password, boolean newsletter, boolean partnerOffers) {
        final ProgressDialog loading = DialogHelper.createProgressDialog(context);

        // The two opt-in flags are sent as ints converted by BooleanConverter, whereas editProfile
        // passes them as booleans.
        CustomerService.signUp(context, provider, providerId, genderId, firstname, lastname, email,
                password, BooleanConverter.toInt(newsletter), BooleanConverter.toInt(partnerOffers),
                registerResult -> handleRegisterResult(loading, registerResult));
    }

    private void handleRegisterResult(ProgressDialog loading, RegisterResult registerResult) {
        loading.dismiss();
        listener.onRegisterResult(registerResult);
    }

    private void loadProfile() {
        if (editMode) {
            CustomerService.loadCustomer(context, new ResultCallback<JsonObject>() {
                @Override
                public void onCompleted(JsonObject data) {
                    if (data != null) {
                        // When data arrives, the old config is dropped and the new one saved. The
                        // listener hears back only if the save reports true, so a failed save
                        // leaves onProfileLoaded uncalled.
                        ShopRepository.getInstance().clearConfig();
                        ShopRepository.getInstance().saveConfigAsync(context, data, new ResultCallback<Boolean>() {
                            @Override
                            public void onCompleted(Boolean res) {
                                if (res) {
                                    listener.onProfileLoaded(ShopRepository.getInstance().getConfig());
                                }
                            }
                        });
                    } else {
                        // With no data, the listener still gets whatever config the repository
                        // already holds.
                        listener.onProfileLoaded(ShopRepository.getInstance().getConfig());
                    }
                }
            });
        }
    }

    /**
     * Listener from {@link AccountEditViewModel}.
     */
    public interface AccountEditListener extends ValidationListener {

        void onProfileLoaded(Config config);

        void onEditProfileResult(boolean success, String message);

        void onRegisterResult(RegisterResult result);

        void onEditProfile();

        void onRegister();

        void onTermsClick();
    }
}
