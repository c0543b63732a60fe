/*
 * Holds typed references to the profile form's views: the name, email and password inputs, the
 * gender text, the password container and two opt-in checkboxes. The concrete subclass finds these
 * views and passes them to the constructor, after which the final fields never change. No
 * variables are declared, so the binding only gives callers direct access to the views.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProfileLayoutBinding extends ViewDataBinding {

    @NonNull
    public final EditText emailText;
    @NonNull
    public final EditText firstNameText;
    @NonNull
    public final CheckBox firstOptInCheck;
    @NonNull
    public final TextView genderText;
    @NonNull
    public final EditText lastNameText;
    @NonNull
    public final LinearLayout passwordLayout;
    @NonNull
    public final EditText passwordText;
    @NonNull
    public final CheckBox secondOptInCheck;

    /**
     * localFieldCount is how many observables the subclass may register;
     * BaseProfileLayoutBindingImpl passes 0. The view arguments must arrive in the same order as
     * the fields.
     */
    protected BaseProfileLayoutBinding(Object bindingComponent, View root, int localFieldCount, EditText emailText, EditText firstNameText, CheckBox firstOptInCheck, TextView genderText, EditText lastNameText, LinearLayout passwordLayout, EditText passwordText, CheckBox secondOptInCheck) {
        super(bindingComponent, root, localFieldCount);
        this.emailText = emailText;
        this.firstNameText = firstNameText;
        this.firstOptInCheck = firstOptInCheck;
        this.genderText = genderText;
        this.lastNameText = lastNameText;
        this.passwordLayout = passwordLayout;
        this.passwordText = passwordText;
        this.secondOptInCheck = secondOptInCheck;
    }
}
