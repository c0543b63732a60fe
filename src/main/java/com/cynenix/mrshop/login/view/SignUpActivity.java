/*
 * Serves both new-account signup and profile editing, chosen in onCreate from the 'signup' or
 * 'edit' intent extras. A 'signup' bundle from a social login prefills the form and marks the
 * signup as social, while 'edit' hides the password and lets the view model fill the form through
 * onProfileLoaded. Submitting requires the terms box; AccountEditViewModel.checkFields then
 * validates and answers in onCheckFieldsResult, which sends either editProfile or registerAccount.
 * A successful registration returns credentials to the caller through setResult, and setupGDPRInfo
 * adds localized notice text and, in edit mode, CSV and PDF exports.
 */
package com.cynenix.mrshop.login.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.R;

import java.io.File;

import unnamed.AccountEditViewModel;
import unnamed.AlertDialogHelper;
import unnamed.SettingsProvider;
import unnamed.Config;
import unnamed.ShopSettings;
import unnamed.CustomerPrefs;
import androidx.databinding.DataBindingUtil;
import unnamed.CurrentLanguage;
import unnamed.DialogFactory;
import unnamed.DownloadCallback;
import unnamed.FileDownloader;
import unnamed.Gender;
import unnamed.GdprConfig;
import unnamed.PdfCsvFileUtils;
import unnamed.RegisterResult;
import unnamed.SignUpBinding;
import unnamed.ValidationUtils;

/**
 * Its own AccountEditViewModel listener, so validation, registration, profile and edit results
 * arrive through the on* methods below.
 */
public class SignUpActivity extends BaseActivity implements AccountEditViewModel.AccountEditListener {

    /**
     * Extra keys for the standard signup result, which LoginActivity reads to decide between
     * showing a message and logging in; the social result does not set them.
     */
    public static final String KEY_NEEDS_VERIFICATION = "keyNeedsVerification";
    public static final String KEY_NEEDS_VERIFICATION_MESSAGE = "keyNeedsVerificationMessage";

    private SignUpBinding binding;
    /**
     * Set by selectGender, a social prefill or onProfileLoaded; it is handed to checkFields before
     * any getValue call on it.
     */
    private Gender gender;
    private AccountEditViewModel viewModel;
    /**
     * True only when the signup bundle had both 'provider' and 'identifier'; it selects the result
     * shape in onRegisterResult.
     */
    private boolean isSocialLogin = false;
    private String provider;
    private String identifier;
    /**
     * Read from the 'edit' extra only when no 'signup' extra is present; false otherwise.
     */
    private boolean editMode;
    /**
     * Shop base URL with a trailing slash, so relative paths like 'gdpr/export_profile' can be
     * appended directly.
     */
    private String baseUrlSlash;

    private static void doNothing(DialogInterface dialog, int which) {
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private static void dismissFieldsDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Opens the server export in an external viewer; for format 'pdf' the URL is the base plus
     * 'gdpr/export_profile?output=pdf&auth_token=' and the stored token. Used as the fallback
     * whenever a local export file is missing or cannot be opened.
     */
    private void openProfileExport(String format) {
        String url = this.baseUrlSlash + "gdpr/export_profile?" + "output=" + format + "&auth_token=" + CustomerPrefs.getAuthToken(this);
        Intent exportIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(exportIntent);
    }

    /**
     * which is the tapped row index; the genders array must keep male at 0 and female at 1 for
     * this mapping and the prefill in onCreate to agree.
     */
    private void selectGender(String[] genders, DialogInterface dialog, int which) {
        binding.form.genderText.setText(genders[which]);

        // Male is position 0, female is position 1
        gender = which == 0 ? Gender.MALE : Gender.FEMALE;
    }

    /**
     * Looks for the local file PdfCsvFileUtils resolves for fileName; if it is absent, or building
     * the URI or starting a viewer throws, the server export opens in the browser instead.
     */
    private void openPdf(String fileName) {
        File file = PdfCsvFileUtils.getPdfFile(this, fileName);
        if (!file.exists()) {
            Log.d("openPdf", "file " + fileName + ".pdf doesn't exists");
            openProfileExport("pdf");
        } else {
            Log.d("openPdf", "file " + fileName + ".pdf exists - path: " + file.getAbsolutePath());
            try {
                // A content URI plus FLAG_GRANT_READ_URI_PERMISSION lets the external viewer read
                // the app's file without a raw file path.
                Uri reportUri = FileProvider.getUriForFile(getApplicationContext(), "com.example.shopapp.fileprovider", file);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(reportUri, "application/pdf");
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                openProfileExport("pdf");
            }

        }
    }

    private void openCsv(String fileName) {
        File file = PdfCsvFileUtils.getCsvFile(this, fileName);
        if (!file.exists()) {
            Log.d("openCsv", "file " + fileName + ".csv doesn't exists");
            openProfileExport("csv");
        } else {
            Log.d("openCsv", "file " + fileName + ".csv exists - path: " + file.getAbsolutePath());
            try {
                Uri reportUri = FileProvider.getUriForFile(getApplicationContext(), "com.example.shopapp.fileprovider", file);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.setDataAndType(reportUri, "text/*");
                startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                openProfileExport("csv");
            }
        }
    }

    private static void dismissRegisterDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Second half of submit: the form is read again and sent. Edit mode leaves out provider,
     * identifier and password; registration passes provider and identifier, which stay null for a
     * plain email signup. On failure the validation message is shown and the form is left
     * unchanged.
     */
    @Override
    public void onCheckFieldsResult(boolean success, String message) {
        if (success) {
            if (editMode) {
                viewModel.editProfile(
                        gender.getValue(),
                        binding.form.firstNameText.getText().toString(),
                        binding.form.lastNameText.getText().toString(),
                        binding.form.emailText.getText().toString(),
                        binding.form.firstOptInCheck.isChecked(),
                        binding.form.secondOptInCheck.isChecked()
                );
            } else {
                viewModel.registerAccount(
                        provider,
                        identifier,
                        gender.getValue(),
                        binding.form.firstNameText.getText().toString(),
                        binding.form.lastNameText.getText().toString(),
                        binding.form.emailText.getText().toString(),
                        binding.form.passwordText.getText().toString(),
                        binding.form.firstOptInCheck.isChecked(),
                        binding.form.secondOptInCheck.isChecked()
                );
            }
        } else {
            new AlertDialogHelper.AlertDialogBuilder(SignUpActivity.this)
                    .setTitle(getString(R.string.invalid_data))
                    .setMessage(message)
                    .setPositiveButton(getString(R.string.close), (dialog, which) ->
                            dismissDialog(dialog, which)).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setting data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_signup);
        analytics.logCurrentScreen(this, "signup");

        // Preparing base url
        baseUrlSlash = getString(R.string.mrshop_base_url) + "/";

        setBackButton(binding.toolbar);

        // Checking whether we needs to prefill data for
        // a social login
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("signup")) {
            Bundle bundle = getIntent().getExtras().getBundle("signup");
            if (bundle != null) {
                // Both keys are needed to register through a provider; name, email and gender
                // below are prefilled independently, each only when present.
                if (bundle.containsKey("provider") && bundle.containsKey("identifier")) {
                    isSocialLogin = true;
                    provider = bundle.getString("provider");
                    identifier = bundle.getString("identifier");
                }
                if (bundle.containsKey("firstName")) {
                    binding.form.firstNameText.setText(bundle.getString("firstName", ""));
                }
                if (bundle.containsKey("lastName")) {
                    binding.form.lastNameText.setText(bundle.getString("lastName", ""));
                }
                if (bundle.containsKey("email")) {
                    binding.form.emailText.setText(bundle.getString("email", ""));
                }
                if (bundle.containsKey("gender")) {
                    // The int is the Gender value LoginActivity put; anything but MALE's value
                    // becomes FEMALE, and the label comes from the same genders array the picker
                    // uses.
                    gender = bundle.getInt("gender", Gender.MALE.getValue()) == Gender.MALE.getValue() ?
                            Gender.MALE :
                            Gender.FEMALE;

                    String[] genders = getResources().getStringArray(R.array.genders);
                    binding.form.genderText.setText(gender == Gender.MALE ? genders[0] : genders[1]);
                }
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("edit")) {
            editMode = getIntent().getExtras().getBoolean("edit", false);
        }

        // Preparing view model
        viewModel = new AccountEditViewModel(this, this, editMode);
        binding.setViewModel(viewModel);

        if (editMode) {
            setTitle(getString(R.string.edit_profile));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(
                        getString(R.string.edit_profile)
                );
            }

            // Password is not edited here, so its field is hidden; editProfile never receives it.
            binding.form.passwordLayout.setVisibility(View.GONE);

            analytics.logCurrentScreen(this, "edit_password");
        }

        // Runs after editMode is known, since it chooses between signup and edit texts and wires
        // exports only in edit mode.
        setupGDPRInfo();
    }

    /**
     * Same terms gate as onRegister; the final checkFields argument is false here and true for
     * registration, and the password text is still passed though its field is hidden.
     */
    @Override
    public void onEditProfile() {
        if (binding.termsCheck.isChecked()) {
            viewModel.checkFields(
                    gender,
                    binding.form.firstNameText.getText().toString(),
                    binding.form.lastNameText.getText().toString(),
                    binding.form.emailText.getText().toString(),
                    binding.form.passwordText.getText().toString(),
                    false
            );
        } else {
            DialogFactory.createAlertDialog(this,
                    getString(R.string.warning),
                    getString(R.string.terms_not_accepted),
                    getString(R.string.close),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }
    }

    @Override
    public void onEditProfileResult(boolean success, String message) {
        // Success closes the screen without result data; failure keeps the form open and shows the
        // server message.
        if (success) {
            finish();
        } else {
            DialogFactory.createAlertDialog(this,
                    getString(R.string.warning),
                    message,
                    "Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }
            ).show();
        }
    }

    /**
     * No item is preselected (-1); tapping a row applies it at once through selectGender, and the
     * button only closes the dialog.
     */
    @Override
    public void onGenderSelection() {
        String[] genders = getResources().getStringArray(R.array.genders);
        new AlertDialogHelper.AlertDialogBuilder(SignUpActivity.this)
                .setTitle(getString(R.string.select_gender))
                .setSingleChoiceItems(genders, -1, (dialog, which) ->
                        selectGender(genders, dialog, which))
                .setPositiveButton(getString(R.string.close), (dialog, which) ->
                        doNothing(dialog, which)).show();
    }

    /**
     * Fills the form with the stored profile in edit mode; a null config leaves it empty. Gender
     * maps three ways: NONE shows 'unspecified', MALE shows 'mr', and any other value shows 'mrs'
     * and becomes FEMALE.
     */
    @Override
    public void onProfileLoaded(Config config) {
        if (config == null) {
            return;
        }

        // Loading account info for profile edit
        if (config.getGender() == Gender.NONE.getValue()) {
            binding.form.genderText.setText(getString(R.string.gender_unspecified));
            gender = Gender.NONE;
        } else if (config.getGender() == Gender.MALE.getValue()) {
            binding.form.genderText.setText(getString(R.string.mr));
            gender = Gender.MALE;
        } else {
            binding.form.genderText.setText(getString(R.string.mrs));
            gender = Gender.FEMALE;
        }

        binding.form.firstNameText.setText(config.getFirstName());
        binding.form.lastNameText.setText(config.getLastName());
        binding.form.emailText.setText(config.getEmail());
        binding.form.firstOptInCheck.setChecked(config.isFirstOptIn());
        binding.form.secondOptInCheck.setChecked(config.isSecondOptIn());
    }

    /**
     * Registration path of submit: nothing is validated until the terms box is checked; then
     * checkFields runs with its final flag true and reports to onCheckFieldsResult.
     */
    @Override
    public void onRegister() {
        if (binding.termsCheck.isChecked()) {
            viewModel.checkFields(
                    gender,
                    binding.form.firstNameText.getText().toString(),
                    binding.form.lastNameText.getText().toString(),
                    binding.form.emailText.getText().toString(),
                    binding.form.passwordText.getText().toString(),
                    true
            );
        } else {
            DialogFactory.createAlertDialog(this,
                    getString(R.string.warning),
                    getString(R.string.terms_not_accepted),
                    getString(R.string.close),
                    (dialog, which) -> {
                        dismissFieldsDialog(dialog, which);
                    }
            ).show();
        }
    }

    /**
     * On success one of two result shapes goes back to the caller. The social one carries
     * provider, email and password so LoginActivity can repeat the provider login with them. The
     * standard one adds the verification flag and the server message, which LoginActivity shows
     * instead of logging in when verification is required. On failure the server message is shown
     * and the screen stays open.
     */
    @Override
    public void onRegisterResult(RegisterResult registerResult) {
        if (registerResult.isSuccess()) {
            // Sign Up completed successfully
            analytics.logSignup(
                    gender.getValue(),
                    binding.form.firstOptInCheck.isChecked(),
                    binding.form.secondOptInCheck.isChecked()
            );

            if (isSocialLogin) {
                // This is a social login, let's return the provider name
                // to the login screen and continue sign up process (get the cart)
                Intent completeSignUpSocial = new Intent();
                completeSignUpSocial.putExtra("provider", provider);
                completeSignUpSocial.putExtra("email", binding.form.emailText.getText().toString());
                completeSignUpSocial.putExtra("password", binding.form.passwordText.getText().toString());
                setResult(RESULT_OK, completeSignUpSocial);
            } else {
                // Standard signup, no social is involved
                Intent completeSignUp = new Intent();
                completeSignUp.putExtra("email", binding.form.emailText.getText().toString());
                completeSignUp.putExtra("password", binding.form.passwordText.getText().toString());
                completeSignUp.putExtra(KEY_NEEDS_VERIFICATION, registerResult.needsVerification());
                completeSignUp.putExtra(KEY_NEEDS_VERIFICATION_MESSAGE, registerResult.getMessage());
                setResult(RESULT_OK, completeSignUp);
            }

            finish();
        } else {
            // In case of error let's show a dialog with the returned
            // error message.
            DialogFactory.createAlertDialog(this,
                    getString(R.string.warning),
                    registerResult.getMessage(),
                    getString(android.R.string.ok),
                    (dialog, which) -> {
                        dismissRegisterDialog(dialog, which);
                    }
            ).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // editMode is set in onCreate, which runs before the first onResume, so the right screen
        // view is logged.
        if (editMode) {
            analytics.logViewProfileData();
        } else {
            analytics.logViewSignup();
        }
    }

    @Override
    public void onTermsClick() {
        ValidationUtils.startSiteActivity(this);
    }

    /**
     * Returns early, leaving the GDPR text and export views untouched, when there are no shop
     * settings or no GDPR config. Text is chosen by the current language code, so a map holding
     * only 'en' shows nothing when the code is 'it'. Signup mode never wires the export buttons;
     * edit mode wires them only when exports are enabled.
     */
    public void setupGDPRInfo() {

        ShopSettings settings = SettingsProvider.getShopSettings(this);
        if (settings == null) {
            return;
        }

        GdprConfig p = settings.getGdprConfig();
        if (p == null) {
            return;
        }
        String languageCode = CurrentLanguage.getCode(this);

        if (!editMode) {
            if (p.getSignUpTexts() != null && p.getSignUpTexts().containsKey(languageCode)) {

                String message = p.getSignUpTexts().get(languageCode);
                Spanned result;
                // The flagless Html.fromHtml is used below API 24 (N), where the flags overload
                // does not exist; FROM_HTML_MODE_LEGACY keeps the same rendering on newer
                // versions.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    result = Html.fromHtml(message);
                } else {
                    result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
                }
                binding.gdprInfoText.setText(result);
            }

        } else {
            if (p.getEditTexts() != null && p.getEditTexts().containsKey(languageCode)) {

                String message = p.getEditTexts().get(languageCode);
                Spanned result;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    result = Html.fromHtml(message);
                } else {
                    result = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY);
                }
                binding.gdprInfoText.setText(result);
            }
        }


        if (p.isExportEnabled()) {
            if (editMode) {
                binding.gdprExportLayout.setVisibility(View.VISIBLE);

                binding.exportCsvButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Downloads the CSV export first; on success it opens the local 'gdpr'
                        // file, otherwise it falls back to the browser export.
                        FileDownloader.downloadFile(SignUpActivity.this, baseUrlSlash, "csv", new DownloadCallback() {
                            public void onDownloadResult(Boolean downloaded) {
                                if (downloaded == true) {
                                    Log.d("SignUpActivity", "CSV was downloaded");
                                    openCsv("gdpr");
                                } else {
                                    Log.d("SignUpActivity", "CSV was not downloaded, opening browser instead");
                                    openProfileExport("csv");
                                }

                            }

                            @Override
                            public void call(Object value) {
                                // DownloadCallback delivers an untyped value, which is cast to
                                // Boolean and handed to onDownloadResult.
                                onDownloadResult((Boolean) value);
                            }
                        });


                    }
                });

                binding.exportPdfButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Same download-then-open flow as the CSV button, for the PDF export and
                        // the local 'gdpr' PDF file.
                        FileDownloader.downloadFile(SignUpActivity.this, baseUrlSlash, "pdf", new DownloadCallback() {
                            public void onDownloadResult(Boolean downloaded) {
                                if (downloaded == true) {
                                    Log.d("SignUpActivity", "PDF was downloaded");
                                    openPdf("gdpr");
                                } else {
                                    Log.d("SignUpActivity", "PDF was not downloaded, opening browser instead");
                                    openProfileExport("pdf");
                                }

                            }

                            @Override
                            public void call(Object value) {
                                onDownloadResult((Boolean) value);
                            }
                        });

                    }
                });
            }
        }

    }
}
