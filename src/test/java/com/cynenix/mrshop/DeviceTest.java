/*
 * Shared setup for the app's end-to-end tests: each test gets a fresh shop server and a new device
 * built on it. The age question is marked as already answered, so launches go straight to the app.
 */
package com.cynenix.mrshop;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import shop.ShopServer;
import unnamed.SettingsProvider;

/**
 * What the tests of the app's jobs start from: the shop server replacement, a new device, and the
 * age question already answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class DeviceTest {

	protected ShopServer server;
	protected Device device;

	@Before
	public void startServer() {
		// The server is started first because the Device is built on it.
		server = ShopServer.start(8765);
		device = new Device(server);
		// Without this flag, launches would stop at the age question; ProductDetailTest, which
		// does not extend this class, taps through that question itself.
		SettingsProvider.setAgeVerified(device.app, true);
	}

	@After
	public void stopServer() {
		// Every test starts a new server on the same port, so each one is stopped after its test.
		server.stop();
	}
}
