/*
 * Changes the customer's password. save validates the three fields, shows a progress dialog and
 * calls CustomerService. The callback dismisses the dialog. On success it stores the new password
 * in CustomerPrefs, shows the message and closes; otherwise it shows the response message in an
 * alert.
 */
package com.cynenix.mrshop.profile;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.CustomerPrefs;
import unnamed.CustomerService;
import unnamed.DialogFactory;
import unnamed.ValidationUtils;

/**
 * Changes the customer's password: the current one, the new one and its repetition.
 */
public class ChangePasswordActivity extends BaseActivity {

    private EditText currentText;
    private EditText newText;
    private EditText repeatText;
    /**
     * The progress dialog of the request under way, dismissed first in its callback.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        setBackButton(findViewById(R.id.toolbar));
        setTitle(R.string.change_password);

        currentText = findViewById(R.id.currentPasswordText);
        newText = findViewById(R.id.newPasswordText);
        repeatText = findViewById(R.id.repeatPasswordText);
        findViewById(R.id.saveButton).setOnClickListener(view -> save());
    }

    private void save() {
        // Invalid fields stop here, before any dialog or request.
        if (!ValidationUtils.validatePasswordFields(this, currentText, newText, repeatText)) {
            return;
        }
        // Read before the request, so the password stored on success is the one that was sent even
        // if the field changes meanwhile.
        String newPassword = newText.getText().toString();
        dialog = DialogFactory.showProgressDialog(this);
        CustomerService.changePassword(this, currentText.getText().toString(), newPassword, result -> {
            DialogFactory.dismiss(dialog);
            if (result == null) {
                // the session could not be renewed: the customer has been logged out
                return;
            }
            if (result.getResult()) {
                // the stored login renews the session with the new password from now on
                CustomerPrefs.setPassword(this, newPassword);
                Toast.makeText(this, result.getMessage(), Toast.LENGTH_LONG).show();
                finish();
            } else {
                // The screen stays open, so the customer can correct the fields and try again.
                DialogFactory.showAlert(this, getString(R.string.change_password), result.getMessage(),
                        getString(android.R.string.ok), null);
            }
        });
    }
}
