/*
 * Backs the login screen: it decides which login options to show, signs in by email, resets
 * passwords and loads the cart and wishlist after login, reporting each outcome through
 * LoginListener. The constructor reads AppSettings once to set the three observable flags.
 * retrieveCart fetches the cart through CartApi, may also start a wishlist load, and saves both
 * into ShopRepository. onCartRetrieved fires once the cart is handled, without waiting for the
 * wishlist.
 */
package unnamed;


import androidx.databinding.ObservableBoolean;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

@SuppressWarnings("unused")
public class LoginViewModel {

    public ObservableBoolean emailEnabled = new ObservableBoolean(false);
    public ObservableBoolean facebookEnabled = new ObservableBoolean(false);
    public ObservableBoolean googleEnabled = new ObservableBoolean(false);

    private final BaseActivity context;
    private final LoginListener listener;

    public LoginViewModel(BaseActivity context, LoginListener listener) {
        this.context = context;
        this.listener = listener;

        AppSettings settings = SettingsProvider.getSettings(context);
        emailEnabled.set(settings != null && settings.isEmailLoginEnabled());

        boolean facebookLoginEnabled = settings != null && settings.isFacebookLoginEnabled();
        boolean googleLoginEnabled = settings != null && settings.isGoogleLoginEnabled();

        // Email login is switched off whenever neither social login is enabled, even if the
        // settings enable it; with no settings, all three flags stay false.
        if (!facebookLoginEnabled && !googleLoginEnabled) {
            emailEnabled.set(false);
        }

        // Social buttons need both the email flag and the named resources. With email and Facebook
        // enabled, Google disabled, and facebook_app_id plus fb_login_protocol_scheme defined,
        // only emailEnabled and facebookEnabled become true.
        if (emailEnabled.get()) {
            if (facebookLoginEnabled &&
                    hasResource("facebook_app_id", "string") &&
                    hasResource("fb_login_protocol_scheme", "string")) {
                facebookEnabled.set(true);
            }

            if (googleLoginEnabled && hasResource("server_client_id", "string")) {
                googleEnabled.set(true);
            }
        }
    }

    public void forgotPassword(String email) {
        CustomerService.resetPassword(context, email, new ResultCallback<ApiResult<Boolean>>() {
            @Override
            public void onCompleted(ApiResult<Boolean> result) {
                // A null result becomes a failure with the error_reset_password text; otherwise
                // the server's own flag and message pass through.
                if (result == null) {
                    listener.onForgetPasswordResult(false,
                            context.getString(R.string.error_reset_password));
                } else {
                    listener.onForgetPasswordResult(result.getResult(), result.getMessage());
                }
            }
        });
    }

    public void emailLogin() {
        listener.onEmailLogin();
    }

    public void loginWithEmail(String email, String password) {
        CustomerService.login(context, email, password, this::handleEmailLogin);
    }

    private void resetWishlist(JsonObject data) {
        if (data != null) {
            ShopRepository.getInstance().clearWishlist();
            ShopRepository.getInstance().saveWishlistAsync(context, data, null);
        }
    }

    private void loadCart(JsonObject data) {
        AppSettings settings = SettingsProvider.getSettings(context);
        if (settings != null && settings.isWishlistEnabled()) {
            CustomerService.loadWishlist(context, this::resetWishlist);
        }

        // With no cart data, the listener is told at once. Otherwise the cached cart is cleared
        // and the listener is told after the save completes, whatever Cart the save returns.
        if (data == null) {
            listener.onCartRetrieved();
            return;
        }

        ShopRepository.getInstance().clearCart();
        ShopRepository.getInstance().saveCartAsync(context, data, new ResultCallback<Cart>() {
            @Override
            public void onCompleted(Cart response) {
                listener.onCartRetrieved();
            }
        });
    }

    /**
     * Hides the shared loading indicator first; a null response counts as failure with the
     * error_get_cart text.
     */
    private void handleEmailLogin(ApiResult<Boolean> res) {
        context.getLoading().hide();

        listener.onEmailLoginResult(res != null && res.getResult(),
                res != null ? res.getMessage() : context.getString(R.string.error_get_cart));
    }

    public void signUp() {
        listener.onSignUp();
    }

    public void onForgotPasswordClick() {
        listener.onForgetPassword();
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app package.
     */
    public boolean hasResource(String resName, String type) {
        return context.getResources().getIdentifier(resName, type,
                context.getPackageName()) != 0;
    }

    public void retrieveCart() {
        CartApi.getCart(context, this::loadCart);
    }

    public interface LoginListener {

        void onSignUp();

        void onForgetPassword();

        void onForgetPasswordResult(boolean success, String message);

        void onCartRetrieved();

        void onEmailLogin();

        void onEmailLoginResult(boolean success, String message);
    }
}
