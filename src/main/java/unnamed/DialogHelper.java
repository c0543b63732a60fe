/*
 * Thin wrappers over DialogFactory for the checkout and account forms; only showInputDialog adds
 * behavior, putting a MaskedEditText in place of the plain field.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

/**
 * Dialogs of the checkout and the account forms: alerts, progress and a masked input.
 */
public class DialogHelper {

    public static AlertDialog buildAlert(Context context, String title, String message, String button,
                                         DialogInterface.OnClickListener listener) {
        return DialogFactory.createAlertDialog(context, title, message, button, listener);
    }

    public static ProgressDialog showProgress(Context context) {
        return DialogFactory.showProgressDialog(context);
    }

    /**
     * Like showProgress, this also shows the dialog before returning it.
     */
    public static ProgressDialog createProgressDialog(Context context) {
        return DialogFactory.showProgressDialog(context);
    }

    public static void dismissProgress(ProgressDialog dialog) {
        DialogFactory.dismiss(dialog);
    }

    /**
     * Asks for a value laid into the mask ('9' a digit), prefilled with text.
     */
    public static void showInputDialog(Context context, String title, String message, String mask, char placeholder,
                                       String text, String positive, String negative, final InputCallback callback) {
        // The mask and placeholder character go straight to MaskedEditText; the prefill is set
        // after construction, once the mask is in place.
        final MaskedEditText editText = new MaskedEditText(context, mask, placeholder);
        editText.setText(text);
        // Goes through the shared showInput, so null button labels fall back to the platform's OK
        // and Cancel and the dialog shows at once; callback must be non-null.
        DialogFactory.showInput(context, title, message, editText, positive, negative,
                (dialog, which) -> callback.onInput(editText), (dialog, which) -> callback.onCancel());
    }

    /**
     * Receives the input dialog's answer.
     */
    public interface InputCallback {

        void onInput(EditText editText);

        void onCancel();
    }
}
