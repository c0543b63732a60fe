/*
 * Drives the login screen: email login, password reset, and Facebook and Google login, each ending
 * either in the signup screen or in a saved session followed by a cart fetch. onCreate inflates
 * one of two layouts depending on facebookEnabled, and later view access must go through the
 * matching binding, since the other stays null. Social calls to CustomerService report back
 * through createLoginCallback into handleLoginResult. A 'customer' object in the reply opens
 * signup, whose result returns through onActivityResult and triggers a second provider login with
 * the cached token. After the session is saved, viewModel.retrieveCart leads to onCartRetrieved,
 * which closes the screen.
 */
package com.cynenix.mrshop.login.view;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.ApiResult;
import unnamed.ApiSupport;
import unnamed.ResultCallback;
import unnamed.CustomerPrefs;
import unnamed.CustomerService;
import androidx.databinding.DataBindingUtil;
import unnamed.DialogFactory;
import unnamed.Gender;
import unnamed.GoogleApiException;
import unnamed.GoogleSignInHelper;
import unnamed.GoogleSignInTask;
import unnamed.KeyboardUtils;
import unnamed.LoginBinding;
import unnamed.LoginViewModel;
import unnamed.NoFacebookLoginBinding;
import unnamed.ProductPreferences;
import unnamed.TopicSubscriber;

/**
 * Acts as its own LoginViewModel listener, so email login, password reset and cart results come
 * back through the on* callbacks below, on the same instance that owns the dialog and bindings.
 */
public class LoginActivity extends BaseActivity implements LoginViewModel.LoginListener {

    /**
     * Provider names sent to signup in the 'provider' extra and matched by the switch in
     * onActivityResult; SignUpActivity returns the same string, so changing either value stops the
     * resumed social signup from being recognised.
     */
    public static final String FACEBOOK = "Facebook";
    public static final String GOOGLE_PLUS = "Google";
    private static final String TAG = "Login";
    /**
     * Request code for the Google sign-in intent; onActivityResult compares requestCode with it to
     * send the returned account to CustomerService.loginWithGoogle.
     */
    private final int GOOGLE_SIGN_IN_CODE = 7891;
    /**
     * Progress dialog for the running network call; each new call overwrites the field, and result
     * handlers dismiss it only when it is non-null.
     */
    private ProgressDialog dialog;
    /**
     * Exactly one of binding and noFbBinding is set by onCreate, depending on facebookEnabled;
     * every use first checks facebookEnabled or the hideFacebookButton flag to pick the non-null
     * one.
     */
    private LoginBinding binding;
    private NoFacebookLoginBinding noFbBinding;
    private LoginViewModel viewModel;

    // Facebook specific
    private CallbackManager callbackManager;

    // Google+ specific
    private GoogleSignInClient googleClient;

    // Access tokens cached for the signup that follows a social login.
    private AccessToken facebookAccessToken;
    /**
     * Set only from an 'access_token' field of a Google reply that also carries 'customer'; the
     * Google branch of onActivityResult needs it non-null and non-empty to finish a signup.
     */
    private String googleAccessToken;

    private static void dismissMessageDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * socialLogin tells the navigator whether bundle carries provider data for prefilling;
     * onSignUp passes null and false for a plain email signup.
     */
    private void openSignUp(Bundle bundle, boolean socialLogin) {
        getNavigator().openSignUp(bundle, socialLogin);
    }

    /**
     * Starts the Google account picker; its result arrives in onActivityResult under
     * GOOGLE_SIGN_IN_CODE. The view argument is unused and only lets the method serve as a click
     * handler.
     */
    private void launchGoogleSignIn(View view) {
        startActivityForResult(
                googleClient.getSignInIntent(),
                GOOGLE_SIGN_IN_CODE
        );
    }

    private void showErrorDialog(String message) {
        DialogFactory
                .createAlertDialog(
                        this,
                        getString(R.string.login_failed),
                        message,
                        getString(android.R.string.ok),
                        (dialog, which) -> {
                            dismissErrorDialog(dialog, which);
                        }
                )
                .show();
    }

    /**
     * Shared end point of every social login, both the first one and the repeat after signup. A
     * null result shows the server message. A 'customer' object means the provider account has no
     * shop account yet, so its fields are copied into a Bundle and signup opens. Otherwise the
     * reply holds the session: user id, token and group id are saved, preferences reload and the
     * cart fetch starts, ending in onCartRetrieved. email and password are null on the first login
     * and filled only on the post-signup repeat.
     */
    private void handleLoginResult(String typeLogin, String email, String password, ApiResult<JsonObject> result) {
        // Dismissed first on every path, since each branch below shows an error, opens another
        // screen or shows a fresh progress dialog.
        if (dialog != null) {
            dialog.dismiss();
        }

        if (result.getResult() == null) {
            showErrorDialog(result.getMessage());
        } else {
            if (result.getResult().has("customer")) {
                // This is a social login but we don't have an account for this
                // user, so let's start the signup process.

                if (typeLogin.equals(LoginActivity.GOOGLE_PLUS)
                        && result.getResult().has("access_token")
                    ) {
                    // Cached so the Google branch of onActivityResult can log in again after
                    // signup; Facebook keeps its token from the SDK callback instead.
                    googleAccessToken = result.getResult()
                            .get("access_token")
                            .getAsString();
                }

                JsonObject user = result.getResult()
                        .getAsJsonObject("customer");
                Bundle bundle = new Bundle();
                bundle.putString("provider", typeLogin);
                // Each field is copied only when present and not JSON null, so getAsString never
                // runs on a missing value; absent keys stay out of the bundle, and SignUpActivity
                // leaves those inputs empty.
                if (user.has("identifier") && !user.get("identifier").isJsonNull()) {
                    bundle.putString("identifier", user.get("identifier").getAsString());
                }
                if (user.has("firstName") && !user.get("firstName").isJsonNull()) {
                    bundle.putString("firstName", user.get("firstName").getAsString());
                }
                if (user.has("lastName") && !user.get("lastName").isJsonNull()) {
                    bundle.putString("lastName", user.get("lastName").getAsString());
                }
                if (user.has("gender") && !user.get("gender").isJsonNull()) {
                    // Any value other than 'male', ignoring case, is stored as FEMALE; for example
                    // 'MALE' gives MALE while 'female' or 'other' give FEMALE. SignUpActivity maps
                    // the int back by comparing with MALE's value.
                    bundle.putInt("gender", user.get("gender").getAsString().equalsIgnoreCase("male") ? Gender.MALE.getValue() : Gender.FEMALE.getValue());
                }
                if (user.has("email") && !user.get("email").isJsonNull()) {
                    bundle.putString("email", user.get("email").getAsString());
                }

                // Finish the login process and open signup page
                openSignUp(bundle, true);
            } else {
                Log.d(TAG, "Already registered after social login");

                // The account already exists, it was registered through the social network.

                this.dialog = DialogFactory.showProgressDialog(this);

                // Extracting the user id
                JsonObject jUser = ApiSupport.toJsonObject(
                        result.getResult().get("user")
                );
                // A missing 'user' object gives user id 0 and a missing 'group' object gives group
                // id 0, so saveLoginState always receives numbers.
                int userId = jUser != null ? ApiSupport.toIntSafe(jUser.get("id")) : 0;
                JsonObject jGroup = ApiSupport.toJsonObject(result.getResult().get("group"));

                // Each value in the place saveLoginState has for it: the user id, the token, the group id
                CustomerService.saveLoginState(this,
                        String.valueOf(userId),
                        email,
                        password,
                        typeLogin,
                        ApiSupport.toStringSafe(result.getResult().get("token")),
                        jGroup != null ? ApiSupport.toIntSafe(jGroup.get("id")) : 0
                );

                // Updating all preferences
                getPreferencesManager().updateAll();

                // Start cart retrieving
                viewModel.retrieveCart();
            }
        }
    }

    private static void dismissErrorDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void showMessageDialog(String message) {
        DialogFactory
                .createAlertDialog(
                        this,
                        null,
                        message,
                        getString(android.R.string.ok),
                        (dialog, which) -> {
                            dismissMessageDialog(dialog, which);
                        }
                )
                .show();
    }

    /**
     * hideFacebookButton is true when the no-Facebook layout is active and selects which binding
     * owns the Google button. The 'server_client_id' string resource must exist, since it is
     * looked up by name at runtime rather than through R.
     */
    private void setupGoogleSignIn(boolean hideFacebookButton) {
        if (viewModel.googleEnabled.get()) {
            String serverClientId = getString(this.getResources().getIdentifier("server_client_id", "string", getPackageName()));

            // Asks for a server auth code and email; that auth code is what the
            // GOOGLE_SIGN_IN_CODE branch of onActivityResult sends to the shop server.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(serverClientId)
                    .requestEmail()
                    .build();

            googleClient = GoogleSignInHelper.getClient(this, gso);
            View.OnClickListener googleOnClickListener = view -> {
                launchGoogleSignIn(view);
            };

            if (hideFacebookButton) {
                noFbBinding.googleSignInButton.setOnClickListener(googleOnClickListener);
            } else {
                binding.googleSignInButton.setOnClickListener(googleOnClickListener);
            }
        } else {
            // Hiding is posted to the current thread's message queue, so it runs after the present
            // pass through onCreate rather than immediately.
            new Handler().post(() -> hideGoogleButton(hideFacebookButton));
        }
    }

    private void setupFacebookLogin() {
        // Called only from the Facebook layout path of onCreate, so binding is non-null here.
        if (viewModel.facebookEnabled.get()) {
            // callbackManager must exist before onActivityResult runs, because the SDK delivers
            // the login outcome through it; without it the success callback below is never
            // reached.
            callbackManager = CallbackManager.Factory.create();

            binding.facebookLoginButton.setPermissions("email");
            binding.facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    onLoginResult(loginResult);
                }

                @Override
                public void onCancel() {
                    Log.d(TAG, "Cancelled");
                }

                @Override
                public void onError(FacebookException e) {
                    Log.d(TAG, e.getLocalizedMessage());
                }

                // Keeps the token for a possible later signup, then exchanges it with the shop
                // server; email and password are null because this first step only asks whether an
                // account exists.
                private void onLoginResult(LoginResult loginResult) {
                    Log.d(TAG, loginResult.toString());
                    facebookAccessToken = loginResult.getAccessToken();

                    // Starting signup process
                    dialog = DialogFactory.showProgressDialog(LoginActivity.this);
                    CustomerService.loginWithFacebook(
                            LoginActivity.this,
                            facebookAccessToken,
                            createLoginCallback(FACEBOOK, null, null)
                    );
                }
            });
        } else {
            // Disabling button if facebookEnabled setting is false
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    binding.facebookLoginButton.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Mirrors setupGoogleSignIn's choice of binding so the button is hidden in whichever layout
     * was inflated.
     */
    private void hideGoogleButton(boolean hideFacebookButton) {
        if (hideFacebookButton) {
            noFbBinding.googleSignInButton.setVisibility(View.GONE);
        } else {
            binding.googleSignInButton.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes to a per-customer topic named 'customer_' plus the stored id, e.g. 'customer_42';
     * ids of 0 or below are skipped, so no topic is subscribed without a stored customer.
     */
    private void subscribeCustomerTopic() {
        int idCustomer = CustomerPrefs.getCustomerId(this);

        if (idCustomer > 0) {
            TopicSubscriber.getInstance().subscribe("customer_" + idCustomer);
        }
    }

    /**
     * Binds provider and optional credentials into the callback so handleLoginResult can save them
     * with the session; the same factory serves first logins with null credentials and post-signup
     * logins with the signup email and password.
     */
    ResultCallback<ApiResult<JsonObject>> createLoginCallback(String provider, String email, String password) {
        return result -> {
            LoginActivity.this.handleLoginResult(provider, email, password, result);
        };
    }

    /**
     * Handles four sources in turn: Facebook SDK results, the social signup return (501), the
     * email signup return (500) and the Google picker. They are separate if statements, not
     * else-ifs, so each block checks every result; super is called last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (viewModel.facebookEnabled.get()) {
            // Let's handle Facebook login activity
            if (callbackManager != null) {
                // Forwarded for every request code when Facebook is enabled, so the SDK can
                // recognise its own login result among them.
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        }

        // Signup completed (from social login)
        if (requestCode == 501 && resultCode == RESULT_OK) {
            // On this path the extras carry provider, email and password as put by
            // SignUpActivity.onRegisterResult for a social signup.
            if (data.getExtras() != null) {
                // Continue sign-up with social
                String provider = data.getStringExtra("provider");

                switch (provider) {
                    case FACEBOOK: {
                        Log.d(TAG, "Signup with Facebook");
                        // The token lives only in this field, set by the Facebook callback;
                        // without it the provider login cannot be repeated, so an error is shown
                        // instead.
                        if (facebookAccessToken != null) {
                            dialog = DialogFactory.showProgressDialog(LoginActivity.this);
                            String email = data.getStringExtra("email");
                            String password = data.getStringExtra("password");
                            if (email != null && password != null) {
                                // Repeats the Facebook login with the signup credentials attached,
                                // so handleLoginResult stores them with the session when the reply
                                // contains one.
                                CustomerService.loginWithFacebook(
                                        LoginActivity.this,
                                        facebookAccessToken,
                                        createLoginCallback(FACEBOOK, email, password)
                                );
                            }
                        } else {
                            showErrorDialog(getString(R.string.error_social_login));
                        }
                        break;
                    }
                    case GOOGLE_PLUS: {
                        Log.d(TAG, "Signup with Google+");
                        dialog = DialogFactory.showProgressDialog(LoginActivity.this);
                        // Empty counts as missing as well as null, since the token is copied from
                        // a server field that may hold an empty string.
                        if (googleAccessToken != null && !googleAccessToken.isEmpty()) {
                            String email = data.getStringExtra("email");
                            String password = data.getStringExtra("password");
                            if (email != null && password != null) {
                                // Sends the cached access token; the first Google login in the
                                // GOOGLE_SIGN_IN_CODE branch sends the server auth code with
                                // different flag arguments.
                                CustomerService.loginWithGoogle(
                                        LoginActivity.this,
                                        googleAccessToken,
                                        true,
                                        0,
                                        createLoginCallback(GOOGLE_PLUS, email, password)
                                );
                            }
                        } else {
                            // Something went wrong, let's ask to retry
                            DialogFactory.dismiss(dialog);
                            showErrorDialog(getString(R.string.error_social_login));
                        }
                        break;
                    }
                }
            }
        }

        // Email signup return: when the server requires verification only its message is shown;
        // otherwise the new credentials log in at once, and onEmailLoginResult then starts the
        // cart fetch.
        if (requestCode == 500) {
            Log.d(TAG, "Signup with email");
            if (resultCode == RESULT_OK) {
                if (data.getExtras() != null) {
                    // Email will be used
                    String email = data.getStringExtra("email");
                    String password = data.getStringExtra("password");

                    // Checking if the customer needs to verify the account
                    // before logging
                    boolean needsVerification
                            = data.getBooleanExtra(SignUpActivity.KEY_NEEDS_VERIFICATION, false);
                    String needsVerificationMsg
                            = data.getStringExtra(SignUpActivity.KEY_NEEDS_VERIFICATION_MESSAGE);

                    if (needsVerification) {
                        showMessageDialog(needsVerificationMsg);
                    } else {
                        dialog = DialogFactory.showProgressDialog(this);
                        viewModel.loginWithEmail(
                                email,
                                password
                        );
                    }
                }
            }
        }

        if (requestCode == GOOGLE_SIGN_IN_CODE) {
            if (resultCode == RESULT_OK) {
                Log.d(TAG, "Signup with Google+");

                // getResult throws GoogleApiException when sign-in failed; the status code is
                // logged and the user sees the generic social login error.
                GoogleSignInTask<GoogleSignInAccount> task = GoogleSignInHelper.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(GoogleApiException.class);

                    if (account != null) {
                        // First Google step: the server auth code goes to the shop server, and
                        // handleLoginResult decides from the reply between opening signup and
                        // saving a session.
                        CustomerService.loginWithGoogle(
                                this,
                                account.getServerAuthCode(),
                                false,
                                -1,
                                createLoginCallback(GOOGLE_PLUS, null, null)
                        );
                    }
                } catch (GoogleApiException e) {
                    Log.w(TAG, "signInResult:failed code=" + e.getStatusCode());

                    // Something went wrong, let's ask to retry
                    showErrorDialog(getString(R.string.error_social_login));
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Final step of every successful login, whether email or social. Product and category update
     * times are reset to 0 so they read as never updated for the new customer. RESULT_FIRST_USER
     * is returned rather than RESULT_OK, so the caller must test for that code to detect a
     * completed login.
     */
    @Override
    public void onCartRetrieved() {
        if (dialog != null) {
            dialog.dismiss();
        }

        subscribeCustomerTopic();
        ProductPreferences.setLastProductUpdateTime(this, 0);
        ProductPreferences.setLastCategoriesUpdateTime(this, 0);

        setResult(RESULT_FIRST_USER);

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics.logCurrentScreen(this, "login");
        viewModel = new LoginViewModel(this, this);

        // The Facebook SDK is initialised only when the feature is on; setupFacebookLogin runs
        // only with the layout that contains the Facebook button, while Google setup runs in both
        // with the matching flag.
        if (viewModel.facebookEnabled.get()) {
            // Let's enable Facebook stuff only if option is active
            FacebookSdk.setAutoInitEnabled(true);
            FacebookSdk.fullyInitialize();

            binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
            binding.setViewModel(viewModel);
            setBackButton(binding.toolbar);
            setupFacebookLogin();
            setupGoogleSignIn(false);
        } else {
            noFbBinding = DataBindingUtil.setContentView(this, R.layout.activity_login_no_fb);
            noFbBinding.setViewModel(viewModel);
            setBackButton(noFbBinding.toolbar);
            setupGoogleSignIn(true);
        }
    }

    /**
     * Reads email and password from whichever binding onCreate inflated; the outcome returns
     * through onEmailLoginResult.
     */
    @Override
    public void onEmailLogin() {
        KeyboardUtils.hideKeyboard(this);

        // Standard login
        this.dialog = DialogFactory.showProgressDialog(this);
        if (viewModel.facebookEnabled.get()) {
            viewModel.loginWithEmail(
                    binding.emailText.getText().toString(),
                    binding.passwordText.getText().toString()
            );
        } else {
            viewModel.loginWithEmail(
                    noFbBinding.emailText.getText().toString(),
                    noFbBinding.passwordText.getText().toString()
            );
        }
    }

    @Override
    public void onEmailLoginResult(boolean success, String message) {
        // On success the progress dialog stays open through the cart fetch and is closed in
        // onCartRetrieved; only failure dismisses it here.
        if (success) {
            // Email login is completed, so we can start
            // cart sync.
            viewModel.retrieveCart();
        } else {
            if (dialog != null) {
                dialog.dismiss();
            }

            showErrorDialog(message);
        }
    }

    /**
     * The typed address is passed on as is, without local checks; the outcome returns through
     * onForgetPasswordResult.
     */
    @Override
    public void onForgetPassword() {
        DialogFactory.showInputDialog(this,
                getString(R.string.forgot_password),
                getString(R.string.forgot_password_message),
                null,
                null,
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                getString(R.string.send),
                null,
                new DialogFactory.DialogInputListener() {
                    @Override
                    public void onPositive(EditText editText) {
                        KeyboardUtils.hideKeyboard(LoginActivity.this);

                        String email = editText.getEditableText().toString();

                        // Let's start retrieve email process
                        // from here
                        viewModel.forgotPassword(email);
                    }

                    @Override
                    public void onNegative() {
                        // NEGATIVE doesn't do anything
                    }
                }
        );
    }

    @Override
    public void onForgetPasswordResult(boolean success, String message) {
        // A title is shown only on failure; a successful reply shows just the server message.
        DialogFactory.createAlertDialog(this,
                !success ? getString(R.string.error_title) : null,
                message,
                getString(android.R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        ).show();
    }

    @Override
    public void onResume() {
        super.onResume();

        analytics.logViewLogin();
    }

    @Override
    public void onSignUp() {
        openSignUp(null, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only logs whether a Google account is already signed in on the device; it does not log
        // into the shop.
        GoogleSignInAccount account = GoogleSignInHelper.getLastSignedInAccount(this);
        Log.d(TAG, account != null ? "Google present" : "Google was null");
    }
}
