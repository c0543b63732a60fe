/*
 * Holds AlertDialogBuilder, a subclass of the AppCompat builder whose title, message and
 * cancelable setters return the subclass type. A chain of those setters can therefore still reach
 * setButton, which the parent builder lacks.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialogs.
 */
public class AlertDialogHelper {

    /**
     * An alert dialog builder whose setters can be chained up to {@link #setButton}.
     */
    public static class AlertDialogBuilder extends AlertDialog.Builder {

        public AlertDialogBuilder(Context context) {
            super(context);
        }

        /**
         * The overrides narrow the return type so chained calls keep the subclass; the title,
         * message and cancelable overrides below follow the same pattern.
         */
        @Override
        public AlertDialogBuilder setTitle(int titleId) {
            super.setTitle(titleId);
            return this;
        }

        @Override
        public AlertDialogBuilder setTitle(CharSequence title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public AlertDialogBuilder setMessage(int messageId) {
            super.setMessage(messageId);
            return this;
        }

        @Override
        public AlertDialogBuilder setMessage(CharSequence message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public AlertDialogBuilder setCancelable(boolean cancelable) {
            super.setCancelable(cancelable);
            return this;
        }

        /**
         * The dialog's single button.
         */
        public AlertDialogBuilder setButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Uses the positive button slot, so calling setButton twice replaces the first text
            // and listener.
            setPositiveButton(text, listener);
            return this;
        }
    }
}
