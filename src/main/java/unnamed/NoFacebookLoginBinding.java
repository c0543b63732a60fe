/*
 * Data binding base for the login layout without a Facebook button: email and password fields, a
 * Google sign-in button and a toolbar. A subclass implements setViewModel, which takes the view
 * model.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import com.google.android.gms.common.SignInButton;

public abstract class NoFacebookLoginBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailText;
    @NonNull
    public final SignInButton googleSignInButton;
    @NonNull
    public final EditText passwordText;
    @NonNull
    public final StyleableToolbar toolbar;

    /**
     * Starts null. It has the same LoginViewModel type that LoginBinding holds, so one view model
     * type serves both login layouts.
     */
    @Nullable
    protected LoginViewModel viewModel;

    protected NoFacebookLoginBinding(Object bindingComponent, View root, int localFieldCount, EditText emailText, SignInButton googleSignInButton, EditText passwordText, StyleableToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.googleSignInButton = googleSignInButton;
        this.passwordText = passwordText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable LoginViewModel viewModel);
}
