/*
 * Tests the Profile tab and its settings, each test starting from a fresh launch. The helpers open
 * Profile or Settings, assert texts on the screen dump, and drain device.outside, the list of
 * intents the app sent to other apps. Some tests feed results back into the top activity through
 * Robolectric shadows: a picked image, or a fake app registered to handle dial and mail intents.
 * The currency and language tests check that a setting changed in one screen shows up elsewhere
 * after going back.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * The shop's information and the settings, run from the start through the Profile tab: the
 * information pages, the contact form, the language, the currency, the stores, follow us, share
 * and the credits.
 */
public class InfoTest extends DeviceTest {

	private void openProfile() {
		device.launch(null);
		device.tap("tab_profile");
	}

	private void openSettings() {
		openProfile();
		device.tap("Settings");
	}

	/**
	 * Every text must appear in one screen dump; a failure prints the whole dump, and the dump is
	 * returned for further checks.
	 */
	private String assertShown(String... texts) {
		String screen = device.screen();
		for (String text : texts)
			assertTrue(screen, screen.contains(text));
		return screen;
	}

	/**
	 * Turns each intent sent outside the app into its URI string, one per line, then clears the
	 * list so the next call sees only newer intents.
	 */
	private String outside() {
		StringBuilder out = new StringBuilder();
		for (Intent intent : device.outside)
			out.append(intent.toUri(0)).append('\n');
		device.outside.clear();
		return out.toString();
	}

	@Test
	public void anInformationPageOpensWithItsContent() {
		openSettings();
		String screen = assertShown("\"Delivery\"", "\"About us\"");
		// The settings list must not show this page, even though other information pages are
		// listed.
		assertTrue(screen, !screen.contains("Old promotions"));
		device.tap("Delivery");
		assertShown("PageActivity \"Delivery\"", "Express courier in 1-2 working days, free from 100 €.");
	}

	@Test
	public void aContactMessageIsSentWithItsImageAndAnEmptyOneIsRefused() throws Exception {
		openProfile();
		device.tap("Log in");
		device.type("email_text", "demo@example.com");
		device.type("password_text", "demo1234");
		device.tap("login_button");
		device.tap("Contact us");
		assertShown("CustomerServiceActivity", "\"Customer service\"", "\"demo@example.com\"");

		// Sending before typing a message or accepting the privacy terms must be refused with a
		// toast.
		device.tap("send_button");
		assertShown("toast \"The message was not sent");

		device.type("message_text", "Where is my parcel?");
		device.tap("accept_privacy");
		device.tap("attach_button");
		// The picker intent is removed from the list, so later checks on device.outside do not see
		// it.
		Intent picker = device.outside.remove(0);
		assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
		File image = new File(device.app.getFilesDir(), "photo.png");
		// Three bytes are written, which is why the sent message below reports "(3 bytes)" next to
		// the file name.
		Files.write(image.toPath(), new byte[]{1, 2, 3});
		// Hands the file's URI back to the top activity as the picker's result, as if the customer
		// had chosen the image.
		shadowOf(device.top()).receiveResult(picker, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(image)));
		device.settle();
		device.tap("send_button");
		assertShown("toast \"Your message has been sent\"", "Where is my parcel? (photo.png (3 bytes))");
	}

	@Test
	public void aChosenLanguageBringsTheShopsTextsInIt() {
		openSettings();
		device.tap("Language");
		assertShown("\"English\"", "\"Italiano\"");
		// After choosing Italian, the information pages and the opening hours are expected in
		// Italian, so the texts come from the server in the chosen language.
		device.tap("Italiano");
		device.back();
		assertShown("\"Spedizioni\"", "\"Chi siamo\"");
		device.back();
		device.tap("Opening hours");
		assertShown("Lunedì: 09:00-19:30", "Domenica: Chiuso");
	}

	@Test
	public void aChosenCurrencyBringsThePricesInIt() {
		openSettings();
		device.tap("Currency");
		assertShown("\"EUR\"", "\"USD\"");
		device.tap("USD");
		device.back();
		device.back();
		device.tap("tab_home");
		// The same product is expected in dollars after the switch; the asserted figure is
		// whatever the server returns for USD.
		device.tap("New in: coffee");
		assertShown("ProductDetailActivity", "$7.02");
	}

	@Test
	public void theStoresNearTheDeviceAreMarkedOnTheMapAndOneOpensItsStore() {
		// The device's location is set before the map opens, so the map can show it once
		// permission is granted.
		device.location(45.46, 9.19);
		openSettings();
		device.tap("Our stores");
		// Grants the location permission question that the stores screen raises.
		device.tap("Allow");
		String screen = assertShown("MultipleStoresActivity", "my location shown", "marker \"Demo Shop Milano\" \"Via Dante 12, 20121 Milano, Italy\" at 45.4668,9.1843",
				"marker \"Demo Shop Roma\"", "marker \"Demo Shop Lyon\"");
		// each search's result replaces the markers of the one before
		assertEquals(screen, screen.indexOf("marker \"Demo Shop Roma\""), screen.lastIndexOf("marker \"Demo Shop Roma\""));
		device.tap("Demo Shop Roma");
		assertShown("StoreActivity", "\"Via del Corso 101, Piano 1, 00186 Roma, Italy\"", "marker at 41.9009,12.4807");
	}

	@Test
	public void aStoreShowsItsDetail() {
		openProfile();
		device.tap("Opening hours");
		assertShown("\"Via Dante 12\"", "\"+39 02 1234567\"", "Monday: 09:00-19:30", "Sunday: Closed");
		device.tap("Via Dante 12");
		// Tapping the address sends a maps directions intent built from the store's coordinates.
		assertTrue(outside().contains("http://maps.google.com/maps?daddr=45.466800,9.184300"));
		device.tap("www.demoshop.example");
		assertTrue(outside().contains("http://www.demoshop.example"));
		device.tap("+39 02 1234567");
		// No app handles the dial intent yet, so the app shows a snackbar instead of sending it.
		assertShown("snackbar \"No app on this device can do this\"");
		installApp(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+39 02 1234567")), "com.android.dialer");
		device.tap("+39 02 1234567");
		assertTrue(outside().contains("tel:+39"));
		installApp(new Intent(Intent.ACTION_SEND).setType("text/html"), "com.android.email");
		device.tap("milano@demoshop.example");
		// The mail intent is sent inside a chooser, so the actual message is read from the
		// chooser's EXTRA_INTENT.
		Intent mail = device.outside.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("milano@demoshop.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
	}

	/** Another app on the device that handles the intent. */
	private void installApp(Intent intent, String packageName) {
		// Registers a matching activity with Robolectric's package manager shadow, so lookups for
		// this intent find a handler and the app goes ahead and sends it.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new android.content.pm.ActivityInfo();
		app.activityInfo.packageName = packageName;
		app.activityInfo.name = "Main";
		shadowOf(device.app.getPackageManager()).addResolveInfoForIntent(intent, app);
	}

	@Test
	public void followUsShareAndCreditsOpen() {
		openSettings();
		device.tap("Follow us");
		assertShown("\"Facebook\"", "\"Pinterest\"");
		device.tap("Facebook");
		assertTrue(outside().contains("https://www.facebook.com/demoshop"));
		device.back();
		device.tap("Credits");
		assertShown("CreditsActivity \"Credits\"", "Made for the shop");
		device.back();
		device.back();

		device.tap("Share the app");
		// The share chooser is read without being removed; this test does not look at
		// device.outside again afterwards.
		Intent chooser = device.outside.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT),
				shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.cynenix.mrshop"));
	}
}
