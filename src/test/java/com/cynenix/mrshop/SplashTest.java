/*
 * Launches the app through a Device wired to a local ShopServer on port 8765, taps through the
 * splash screen and checks which activity ends on top and what text is shown. A second Device
 * built within a test stands for a later launch of the same app and sees what the first one
 * stored. server.ageRestriction switches the server's age check for the launches that follow it.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import shop.ShopServer;

/**
 * The splash screen, run from the launcher: the shop's setup, the age check, the push topics, a
 * link to a product, and the connection error.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private ShopServer server;

	@Before
	public void startServer() {
		server = ShopServer.start(8765);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void acceptingTheAgeCheckOpensTheMainScreenAndIsRemembered() {
		Device device = new Device(server);
		device.launch(null);
		assertTrue(device.screen(), device.screen().contains("18 or over"));
		device.tap("Yes, enter");
		assertEquals(device.screen(), "com.cynenix.mrshop.base.view.TabbedMainActivity", device.top().getClass().getName());
		// The push topics are looked for in the SharedPreferences file
		// com.google.android.gms.appid; each topic name only has to appear somewhere in that
		// file's printed map.
		String topics = device.app.getSharedPreferences("com.google.android.gms.appid", 0).getAll().toString();
		assertTrue(topics, topics.contains("android_en") && topics.contains("general_en") && topics.contains("prova"));

		// Landing straight on the main screen shows that the accepted age check was remembered.
		Device again = new Device(server);
		again.launch(null);
		assertEquals(again.screen(), "com.cynenix.mrshop.base.view.TabbedMainActivity", again.top().getClass().getName());
	}

	@Test
	public void anInactiveAgeCheckIsNotTakenAsAnswered() {
		// With the check off the launch skips it; turning it back on must bring the question up
		// again, so the skip was not stored as an answer.
		server.ageRestriction(false);
		Device device = new Device(server);
		device.launch(null);
		assertEquals(device.screen(), "com.cynenix.mrshop.base.view.TabbedMainActivity", device.top().getClass().getName());

		server.ageRestriction(true);
		Device again = new Device(server);
		again.launch(null);
		assertTrue(again.screen(), again.screen().contains("18 or over"));
	}

	@Test
	public void refusingTheAgeCheckShowsTheRefusal() {
		Device device = new Device(server);
		device.launch(null);
		device.tap("No");
		assertTrue(device.screen(), device.screen().contains("you must be of age"));
		// After a refusal the splash screen stays on top with the refusal text.
		assertEquals("com.cynenix.mrshop.base.view.SplashScreenActivity", device.top().getClass().getName());
	}

	@Test
	public void aLinkOpensItsProduct() {
		Device device = new Device(server);
		// The path is read as category 12 and product 345; 345 must arrive as the productId extra.
		device.launch("https://localhost/12/345");
		device.tap("Yes, enter");
		Activity product = device.top();
		if (product == null) // the product screen is not in the build: the start shows which one it asked for
			assertTrue(device.failure, device.failure.startsWith("com.cynenix.mrshop.dettaglio.view.ProductDetailActivity "));
		else {
			assertEquals("com.cynenix.mrshop.dettaglio.view.ProductDetailActivity", product.getClass().getName());
			assertEquals(345, product.getIntent().getIntExtra("productId", 0));
		}
	}

	@Test
	public void aLinkWithoutACategoryAndProductOpensTheMainScreen() {
		Device device = new Device(server);
		// With a single path segment there is no product to open, so the main screen is the
		// fallback.
		device.launch("https://localhost/345");
		device.tap("Yes, enter");
		assertEquals(device.screen(), "com.cynenix.mrshop.base.view.TabbedMainActivity", device.top().getClass().getName());
	}

	@Test
	public void withTheServerDownTheConnectionErrorShowsAndRetryGoesOn() {
		Device device = new Device(server);
		// Stopped between building the Device and launching it, so the launch finds no server.
		server.stop();
		device.launch(null);
		assertNotNull(device.topDialog());
		assertTrue(device.screen(), device.screen().contains("Connection error"));
		// A new server on the same port before Retry, so the retried request succeeds and the age
		// check follows.
		server = ShopServer.start(8765);
		device.tap("Retry");
		assertFalse(device.screen(), device.screen().contains("Connection error"));
		assertTrue(device.screen(), device.screen().contains("18 or over"));
	}
}
