/*
 * Tests the main screen started from the launcher: home sections from the server, the tab bar, and
 * what happens when the server rejects the stored token. loggedInWithStaleToken stores a session
 * and makes the server forget its tokens, so the first request gets a 401. With the right saved
 * password, the app is expected to log in again and carry on. With a wrong one, it is expected to
 * end the session.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.robolectric.annotation.Config;

import unnamed.CustomerPrefs;

/**
 * The main screen, run from the launcher: the home page from the server, the tabs, and the
 * session renewed or ended after a 401.
 */
@Config(qualifiers = "h1600dp")
public class MainScreenTest extends DeviceTest {

	/** A customer logged in earlier, whose token the server no longer knows. */
	private void loggedInWithStaleToken(String password) {
		Context c = device.app;
		CustomerPrefs.setAuthToken(c, "stale-token");
		CustomerPrefs.setUsername(c, "demo@example.com");
		CustomerPrefs.setPassword(c, password);
		CustomerPrefs.setLoggedIn(c, true);
		// After this the server refuses the stored token, so the app's first authenticated request
		// gets a 401.
		server.expireTokens();
	}

	@Test
	public void theHomePageShowsTheSectionsFromTheServer() {
		device.launch(null);
		String screen = device.screen();
		assertTrue(screen, screen.contains("Summer sale"));
		assertTrue(screen, screen.contains("New arrivals"));
		assertTrue(screen, screen.contains("Our brands"));
	}

	@Test
	public void theTabBarSwitchesTheTabs() {
		device.launch(null);
		assertEquals("Discounts", String.valueOf(device.top().getTitle()));
		device.tap("tab_categories");
		assertEquals("Categories", String.valueOf(device.top().getTitle()));
		device.tap("tab_profile");
		assertEquals("Profile", String.valueOf(device.top().getTitle()));
		device.tap("tab_home");
		assertTrue(device.screen(), device.screen().contains("Summer sale"));
	}

	@Test
	public void aRequestAnswered401IsRepeatedAfterLoggingInAgain() {
		// The saved password is right, so the new login succeeds and the home page still loads.
		loggedInWithStaleToken("demo1234");
		device.launch(null);
		String screen = device.screen();
		assertTrue(screen, screen.contains("New arrivals"));
		assertTrue(CustomerPrefs.isLoggedIn(device.app));
		// A successful renewal must replace the stored token.
		assertNotEquals("stale-token", CustomerPrefs.getAuthToken(device.app));
	}

	@Test
	public void aFailedLoginAfter401EndsTheSession() {
		// The saved password is wrong, so logging in again fails after the 401.
		loggedInWithStaleToken("wrong-password");
		device.launch(null);
		String screen = device.screen();
		assertTrue(screen, screen.contains("session has expired"));
		assertFalse(CustomerPrefs.isLoggedIn(device.app));
		// Ending the session clears the token as well as the logged-in flag.
		assertNull(CustomerPrefs.getAuthToken(device.app));
	}
}
