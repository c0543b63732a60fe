/*
 * Connects a login layout to a LoginViewModel. Nine views are collected: five go to the superclass
 * constructor and three buttons are kept here. On each rebind the e-mail related views are shown
 * or hidden and button clicks are routed to the model. A pass does work only when setViewModel
 * (bit 1) or invalidateAll (bit 2) marked it, since mask 3 covers both. Nothing is observed, so a
 * later change to emailEnabled shows only after another rebind is requested.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.theme_based_layouts.StyleableToolbar;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public class ActivityLoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 8 after the root at 0, which is why mapBindings asks for 9 slots.
        sViewsWithIds.put(R.id.email_text, 1);
        sViewsWithIds.put(R.id.facebook_login_button, 2);
        sViewsWithIds.put(R.id.google_sign_in_button, 3);
        sViewsWithIds.put(R.id.password_text, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.login_button, 6);
        sViewsWithIds.put(R.id.forgot_password_button, 7);
        sViewsWithIds.put(R.id.sign_up_button, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View loginButton;
    @NonNull
    private final View forgotPasswordButton;
    @NonNull
    private final View signUpButton;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 reach the superclass in its parameter order. A view of another type at one
        // of these ids fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (EditText) bindings[1]
            , (LoginButton) bindings[2]
            , (SignInButton) bindings[3]
            , (EditText) bindings[4]
            , (StyleableToolbar) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.loginButton = (View) bindings[6];
        this.forgotPasswordButton = (View) bindings[7];
        this.signUpButton = (View) bindings[8];
        setRootTag(root);
        // This runs after every view is assigned because the first pass uses them. It replaces the
        // initial -1 with bit 2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops a pending bit 1. That loses nothing, because mask 3 treats
            // both bits alike.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // A value of another type throws ClassCastException at this cast. Null is accepted and
            // makes executeBindings skip all updates.
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel viewModel) {
        // The field is set before the flag, so the pass requested below reads the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model the pass only clears the flags. Views keep their old visibility and
        // any listeners from an earlier model.
        LoginViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // the e-mail form is shown only when the settings enable it
            boolean email = viewModel.emailEnabled.get();
            BindingUtils.setViewVisible(emailText, email);
            BindingUtils.setViewVisible(passwordText, email);
            BindingUtils.setViewVisible(loginButton, email);
            BindingUtils.setViewVisible(forgotPasswordButton, email);
            // The lambdas capture this pass's local model. Clicks reach the model bound at that
            // pass until a later pass replaces the listeners.
            loginButton.setOnClickListener(v -> viewModel.emailLogin());
            forgotPasswordButton.setOnClickListener(v -> viewModel.onForgotPasswordClick());
            signUpButton.setOnClickListener(v -> viewModel.signUp());
        }
    }
}
