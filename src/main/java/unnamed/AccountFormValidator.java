/*
 * Checks the account form fields and reports through ValidationListener, which also receives the
 * gender-picker request from selectGender. Each checkFields call makes exactly one callback,
 * carrying a combined message that lists every failed field.
 */
package unnamed;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

@SuppressWarnings("unused")
public class AccountFormValidator {

    private final BaseActivity context;
    private final ValidationListener listener;

    public AccountFormValidator(BaseActivity context, ValidationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void selectGender() {
        listener.onGenderSelection();
    }

    /**
     * Every check runs, so errors accumulate: with no gender and a four-character password on
     * sign-up, the message is the error_register heading plus two lines. firstname and lastname
     * must be non-null, and so must password when signUp is true.
     */
    public void checkFields(Gender gender, String firstname, String lastname,
                               String email, String password, boolean signUp) {
        boolean valid = true;
        String message = context.getString(R.string.error_register);

        if (gender == null) {
            valid = false;
            message += "\n" + context.getString(R.string.error_register_gender);
        }

        if (firstname.length() == 0) {
            valid = false;
            message += "\n" + context.getString(R.string.error_register_firstname);
        }
        if (lastname.length() == 0) {
            valid = false;
            message += "\n" + context.getString(R.string.error_register_lastname);
        }
        if (!ValidationUtils.isValidEmail(email)) {
            valid = false;
            message += "\n" + context.getString(R.string.error_register_email);
        }
        // Password length counts only on sign-up: five characters pass and four fail.
        if (signUp && password.length() < 5) {
            valid = false;
            message += "\n" + context.getString(R.string.error_register_password);
        }

        listener.onCheckFieldsResult(valid, valid ? null : message);
    }

    public interface ValidationListener {

        void onGenderSelection();

        /**
         * Called when validation is finished.
         *
         * @param success whether validation was successful or not
         * @param message error message, {@code null} if success is true
         */
        void onCheckFieldsResult(boolean success, String message);
    }
}
