/*
 * Builds the app's dialogs from AlertDialog.Builder and ProgressDialog. createDialog, showAlert
 * and showMessage all go through createAlertDialog, the show variants also displaying it;
 * showProgress and dismissDialog just forward to showProgressDialog and dismiss. showInputDialog
 * builds an EditText and hands it to showInput, which DialogHelper also calls with its masked
 * field, so both input dialogs share one button layout.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * Builds the app's alert, progress and input dialogs.
 */
public class DialogFactory {

    /**
     * An alert with a title (none when null), a message and one button; shown by the caller.
     */
    public static AlertDialog createAlertDialog(Context context, String title, String message, String button,
                                                DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .create();
    }

    /**
     * Returns exactly what createAlertDialog builds, not yet shown.
     */
    public static AlertDialog createDialog(Context context, String title, String message, String button,
                                           DialogInterface.OnClickListener listener) {
        return createAlertDialog(context, title, message, button, listener);
    }

    public static void showAlert(Context context, String title, String message, String button,
                                 DialogInterface.OnClickListener listener) {
        createAlertDialog(context, title, message, button, listener).show();
    }

    /**
     * Same as showAlert: the dialog is built and shown at once and not returned, so the caller
     * cannot dismiss it.
     */
    public static void showMessage(Context context, String title, String message, String button,
                                   DialogInterface.OnClickListener listener) {
        createAlertDialog(context, title, message, button, listener).show();
    }

    /**
     * Shows a spinner that the back key doesn't close, until it is dismissed; on a screen, its
     * loading indicator.
     */
    public static ProgressDialog showProgressDialog(Context context) {
        // On a BaseActivity, whatever getLoading returns is configured and shown; any other
        // context gets a new ProgressDialog on each call.
        ProgressDialog dialog = context instanceof BaseActivity ? ((BaseActivity) context).getLoading()
                : new ProgressDialog(context);
        dialog.setIndeterminate(true);
        // Not cancelable, so only dismiss closes it; a caller that never dismisses leaves the
        // spinner up.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static ProgressDialog showProgress(Context context) {
        return showProgressDialog(context);
    }

    public static void dismiss(ProgressDialog dialog) {
        // A null or already hidden dialog is ignored, so dismissing twice or before showing does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismissDialog(ProgressDialog dialog) {
        dismiss(dialog);
    }

    /**
     * Asks for one line of text; a null button label gives the platform's OK or Cancel.
     */
    public static void showInputDialog(Context context, String title, String message, String text, String hint,
                                       int inputType, String positive, String negative,
                                       final DialogInputListener listener) {
        // Final so the positive lambda can hand this same field, with whatever the user typed, to
        // onPositive.
        final EditText editText = new EditText(context);
        editText.setText(text);
        editText.setHint(hint);
        editText.setInputType(inputType);
        // The listener must be non-null: both button lambdas call it without a check.
        showInput(context, title, message, editText, positive, negative,
                (dialog, which) -> listener.onPositive(editText), (dialog, which) -> listener.onNegative());
    }

    /**
     * Package-private so DialogHelper can pass its own field; the dialog is shown immediately and
     * not returned.
     */
    static void showInput(Context context, String title, String message, EditText editText, String positive,
                          String negative, DialogInterface.OnClickListener onPositive,
                          DialogInterface.OnClickListener onNegative) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(editText)
                .setPositiveButton(positive != null ? positive : context.getString(android.R.string.ok), onPositive)
                .setNegativeButton(negative != null ? negative : context.getString(android.R.string.cancel), onNegative)
                .show();
    }

    /**
     * Receives the input dialog's answer.
     */
    public interface DialogInputListener {

        void onPositive(EditText editText);

        void onNegative();
    }
}
