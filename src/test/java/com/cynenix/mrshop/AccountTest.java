/*
 * Drives the account screens end to end on the simulated device against the stub server. Each test
 * starts the app and moves through screens by tapping and typing on views found by id or visible
 * text. It then checks the screen dump and the login state kept in CustomerPrefs. The helpers must
 * run in order, openLogin before logIn, since logIn types into the login screen's own fields. The
 * Google and Facebook screens are never run: their results are built in the test and handed back
 * to the activity that asked for them.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import com.cynenix.mrshop.base.view.BaseActivity;

import device.Device;
import io.realm.Realm;
import okhttp3.OkHttpClient;
import unnamed.CartApi;
import unnamed.CustomerPrefs;
import unnamed.CustomerService;
import unnamed.Wishlist;

/**
 * The customer's account, run from the start: the Profile tab, log in (e-mail, forgotten password,
 * Facebook, Google), sign up, the profile and its export, the password and log out.
 */
public class AccountTest extends DeviceTest {

	/** The Profile tab of the main screen; a guest's first row opens the login. */
	private void openLogin() {
		device.launch(null);
		device.tap("tab_profile");
		device.tap("Log in");
		// The screen dump is the failure message, so a wrong screen shows what was on top instead.
		assertEquals(device.screen(), "LoginActivity", device.top().getClass().getSimpleName());
	}

	/**
	 * Only fills the fields and submits; whether the login worked is left for the caller to check.
	 */
	private void logIn(String email, String password) {
		device.type("email_text", email);
		device.type("password_text", password);
		device.tap("login_button");
	}

	/** The demo customer logged in, back on the Profile tab. */
	private void loggedIn() {
		openLogin();
		logIn("demo@example.com", "demo1234");
		assertTrue(device.screen(), CustomerPrefs.isLoggedIn(device.app));
	}

	private void assertShown(String text) {
		// The dump is taken once and used as both the searched text and the failure message.
		String screen = device.screen();
		assertTrue(screen, screen.contains(text));
	}

	@Test
	public void aWrongPasswordShowsTheServersMessageAndTheRightOneLogsIn() {
		openLogin();
		// Empty fields are sent as they are, and the expected refusal is the same message a wrong
		// password gets.
		logIn("", "");
		assertShown("wrong e-mail address or password");
		device.tap("OK");
		logIn("demo@example.com", "wrong");
		assertShown("wrong e-mail address or password");
		assertFalse(CustomerPrefs.isLoggedIn(device.app));
		device.tap("OK");

		logIn("demo@example.com", "demo1234");
		assertTrue(CustomerPrefs.isLoggedIn(device.app));
		// The demo account is customer 1 on the stub server.
		assertEquals(1, CustomerPrefs.getCustomerId(device.app));
		assertShown("TabbedMainActivity");
		assertShown("My profile");
		assertShown("Log out");
	}

	@Test
	public void theGuestsCartIsKeptAndTheWishlistComesBackAtLogin() {
		loggedIn();
		// The wishlist entry is added through the service rather than a product screen, and settle
		// lets its request finish before logging out.
		CustomerService.addToWishlist((BaseActivity) device.top(), 10, result -> { });
		device.settle();
		device.tap("Log out");

		// the app started anew: its stored lists are gone, the guest fills a cart
		device = new Device(server);
		// A new Device replaces the old one, so the guest starts with nothing stored and fills the
		// cart with two of product 9.
		device.launch(null);
		CartApi.addToCart((BaseActivity) device.top(), 9, 0, 2, result -> { });
		device.settle();
		device.tap("tab_profile");
		device.tap("Log in");
		logIn("demo@example.com", "demo1234");

		// The locally stored wishlist holds the product added in the earlier session, so it was
		// fetched from the server at login.
		assertEquals("Green tea", Realm.getDefaultInstance().where(Wishlist.class).findFirst().getProducts().get(0).getName());
		device.tap("tab_cart");
		assertShown("Espresso coffee 250 g");
	}

	@Test
	public void aForgottenPasswordSendsTheResetMail() {
		openLogin();
		device.tap("forgot_password_button");
		// The dialog's field is found by the dialog's title text; an unknown address gets the
		// server's refusal first.
		device.type("Forgot your password?", "nobody@example.com");
		device.tap("Send");
		assertShown("No account is registered with this e-mail address");
		device.tap("OK");

		device.tap("forgot_password_button");
		device.type("Forgot your password?", "demo@example.com");
		device.tap("Send");
		assertShown("We sent an e-mail to demo@example.com");
	}

	@Test
	public void signingUpLogsTheNewCustomerInAndATakenEmailIsRefused() {
		openLogin();
		device.tap("sign_up_button");
		// The terms page is opened and left with back before any submit.
		device.tap("terms_text");
		assertShown("Orders are binding once paid");
		device.back();

		// The checks come in a fixed order: the terms box first, then the missing fields listed
		// one per line, then the server's check for a taken address.
		device.tap("submit_button");
		assertShown("Please accept the terms and conditions");
		device.tap("Close");

		device.tap("terms_check");
		device.tap("submit_button");
		assertShown("- first name");
		device.tap("Close");

		device.tap("gender_text");
		device.tap("Mrs");
		device.tap("Close");
		device.type("first_name_text", "Giulia");
		device.type("last_name_text", "Neri");
		device.type("email_text", "demo@example.com");
		device.type("password_text", "secret1");
		device.tap("submit_button");
		assertShown("An account with this e-mail address already exists");
		device.tap("OK");

		// Only the e-mail is retyped; the other fields keep their values through the error dialog.
		device.type("email_text", "giulia@example.com");
		device.tap("submit_button");
		assertTrue(device.screen(), CustomerPrefs.isLoggedIn(device.app));
		assertShown("TabbedMainActivity");
	}

	@Test
	public void theProfileShowsTheCustomerAndSavesChanges() {
		loggedIn();
		device.tap("My profile");
		// The dump quotes field values, so the quotes match a whole field rather than part of
		// another text.
		assertShown("\"Mario\"");
		assertShown("\"demo@example.com\"");
		device.type("first_name_text", "Marco");
		// The terms box has to be ticked again for the profile form to submit.
		device.tap("terms_check");
		device.tap("submit_button");
		assertShown("TabbedMainActivity");

		device.tap("My profile");
		assertShown("\"Marco\"");
	}

	@Test
	public void theExportSavesTheCsvAndThePdfTheServerBuilds() throws Exception {
		loggedIn();
		device.tap("My profile");
		List<String> logged = new ArrayList<>();
		Handler log = new Handler() {
			@Override public void publish(LogRecord record) { logged.add(record.getMessage()); }
			@Override public void flush() { }
			@Override public void close() { }
		};
		// A handler on the java.util.logging logger named after OkHttpClient collects every
		// message logged while the CSV export runs. It is removed right after the tap, so later
		// requests are not collected.
		Logger.getLogger(OkHttpClient.class.getName()).addHandler(log);
		device.tap("export_csv_button");
		Logger.getLogger(OkHttpClient.class.getName()).removeHandler(log);
		File csv = new File(device.app.getFilesDir(), "gdpr.csv");
		assertTrue(new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8).contains("\"email\",\"demo@example.com\""));
		// the export's request (with the auth token) and its data stay out of the log
		assertFalse(logged.toString(), logged.toString().contains("export_profile") || logged.toString().contains("\"email\",\"demo@example.com\""));
		// The first intent sent out of the app opens the saved file in a viewer and grants read
		// permission on its URI.
		Intent view = device.outside.remove(0);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.toUri(0), view.getData().toString().endsWith("gdpr.csv") && (view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

		device.tap("export_pdf_button");
		File pdf = new File(device.app.getFilesDir(), "gdpr.pdf");
		// ISO-8859-1 maps each byte to one char, so the binary file's first bytes can be matched
		// against the PDF signature.
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertShown("application/pdf");
	}

	@Test
	public void changingThePasswordChecksTheCurrentOne() {
		loggedIn();
		device.tap("Change password");
		// Mismatched new passwords are reported before the wrong current password is; the server's
		// verdict on the current one comes only once they match.
		device.type("currentPasswordText", "wrong1");
		device.type("newPasswordText", "newpass1");
		device.type("repeatPasswordText", "newpass2");
		device.tap("saveButton");
		assertShown("The new passwords do not match");
		device.tap("Close");

		device.type("repeatPasswordText", "newpass1");
		device.tap("saveButton");
		assertShown("The current password is wrong");
		device.tap("OK");

		device.type("currentPasswordText", "demo1234");
		device.tap("saveButton");
		assertShown("Your password has been changed");
		assertShown("TabbedMainActivity");
		// The stored password follows the change.
		assertEquals("newpass1", CustomerPrefs.getPassword(device.app));
	}

	@Test
	public void loggingOutReturnsToTheGuest() {
		loggedIn();
		device.tap("Log out");
		assertFalse(CustomerPrefs.isLoggedIn(device.app));
		// Logging out also clears the stored auth token.
		assertEquals(null, CustomerPrefs.getAuthToken(device.app));
		assertShown("\"Log in\"");
	}

	@Test
	public void aKnownGoogleAccountLogsIn() throws Exception {
		openLogin();
		Activity login = device.top();
		device.tap("Sign in"); // the button inside google_sign_in_button
		// The last intent sent out is the Google sign-in screen, which is never started. The
		// account it would return is built from JSON with an expiry one hour ahead: now in seconds
		// plus 3600.
		Intent signIn = device.outside.get(device.outside.size() - 1);
		assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", signIn.getComponent().getClassName());
		GoogleSignInAccount account = ReflectionHelpers.callStaticMethod(GoogleSignInAccount.class, "zaa",
				ClassParameter.from(String.class, "{\"serverAuthCode\":\"google-code-mario\",\"email\":\"demo@example.com\","
						+ "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"g\",\"grantedScopes\":[]}"));
		// The result goes to the login activity captured before the tap, as the sign-in screen's
		// return would.
		shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
		device.settle();

		assertTrue(device.screen(), CustomerPrefs.isLoggedIn(device.app));
		assertEquals(1, CustomerPrefs.getCustomerId(device.app));
		assertShown("TabbedMainActivity");
	}

	@Test
	public void anUnknownFacebookAccountSignsUpPrefilledAndLogsIn() throws Exception {
		openLogin();
		device.tap("facebook_login_button");
		Activity facebook = device.top();
		assertEquals("FacebookActivity", facebook.getClass().getSimpleName());
		// The login request the Facebook activity was started with is read back, so that the token
		// result is built for that same request.
		Parcelable request = facebook.getIntent().getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
		// The token is for an account the shop does not know yet; its app id is the app's own
		// string resource.
		AccessToken token = new AccessToken("fb-token-anna", device.app.getString(R.string.facebook_app_id), "fb-1001",
				Collections.singleton("email"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
		Object result = ReflectionHelpers.callStaticMethod(Class.forName("com.facebook.login.LoginClient$Result"), "createTokenResult",
				ClassParameter.from(request.getClass(), request), ClassParameter.from(AccessToken.class, token));
		// Finishing with this result returns control to the login screen as a completed Facebook
		// login would.
		facebook.setResult(Activity.RESULT_OK, new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result));
		facebook.finish();
		device.settle();

		// An unknown account lands on sign-up with name, e-mail and gender already filled, so only
		// the password and the terms remain.
		assertEquals(device.screen(), "SignUpActivity", device.top().getClass().getSimpleName());
		assertShown("\"Anna\"");
		assertShown("\"anna@example.com\"");
		assertShown("\"Mrs\"");
		device.type("password_text", "secret1");
		device.tap("terms_check");
		device.tap("submit_button");

		assertTrue(device.screen(), CustomerPrefs.isLoggedIn(device.app));
		assertNotNull(CustomerPrefs.getAuthToken(device.app));
		assertShown("TabbedMainActivity");
	}
}
