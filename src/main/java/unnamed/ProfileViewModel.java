/*
 * Each action opens a screen. Most go by class name through a plain Intent, the others through the
 * activity's navigator or a helper. logout only calls back the listener. loggedIn is a snapshot
 * taken at construction, while openProfile reads the state again when tapped.
 */
package unnamed;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * The profile hub's actions: the customer's data (the login for a guest), the password, the shop's
 * information screens, sharing the app and logging out.
 */
public class ProfileViewModel {

    public final ObservableBoolean loggedIn = new ObservableBoolean();

    private final BaseActivity context;
    private final Listener listener;

    public ProfileViewModel(BaseActivity context, Listener listener) {
        this.context = context;
        this.listener = listener;
        loggedIn.set(CustomerPrefs.isLoggedIn(context));
    }

    private Intent screen(String className) {
        // The class name resolves inside this app's package. A renamed activity therefore fails
        // only when the row is tapped, with ActivityNotFoundException from startActivity.
        return new Intent().setClassName(context, className);
    }

    public void openProfile() {
        if (CustomerPrefs.isLoggedIn(context)) {
            // The same sign-up screen opens here, with the edit extra set to true.
            context.startActivity(screen("com.cynenix.mrshop.login.view.SignUpActivity").putExtra("edit", true));
        } else {
            context.getNavigator().openLogin();
        }
    }

    public void openOrders() {
        context.startActivity(screen("com.cynenix.mrshop.profile.OrdersHistoryActivity"));
    }

    public void openChangePassword() {
        context.startActivity(screen("com.cynenix.mrshop.profile.ChangePasswordActivity"));
    }

    public void openSettings() {
        context.startActivity(screen("com.cynenix.mrshop.info.SettingsActivity"));
    }

    public void openContactUs() {
        context.startActivity(screen("com.cynenix.mrshop.info.CustomerServiceActivity"));
    }

    public void openOpeningHours() {
        // the shop's default store
        context.getNavigator().openStore(0);
    }

    public void openRules() {
        ValidationUtils.startSiteActivity(context);
    }

    public void share() {
        // The shared text is the app name, a space and a store link built from the running package
        // name, so each build shares its own listing.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                        + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
    }

    public void logout() {
        // The logout itself is left to the listener, and the model clears nothing.
        listener.onLogoutClick();
    }

    public interface Listener {

        void onLogoutClick();
    }
}
