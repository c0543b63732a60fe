package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.base.view.TabbedMainActivity;
import com.cynenix.mrshop.carrello.OrderAddressesActivity;
import com.cynenix.mrshop.profile.OrdersHistoryActivity;
import com.cynenix.mrshop.profile.OrdersHistoryDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import shop.ShopServer;
import unnamed.CartApi;
import unnamed.CustomerService;
import unnamed.SettingsProvider;

/**
 * The demo customer's orders, run from the start: the history on the Profile tab, an order's detail
 * and ordering it again.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	private ShopServer server;
	private Device device;

	@Before
	public void startServer() {
		server = ShopServer.start(8765);
		device = new Device(server);
		SettingsProvider.setAgeVerified(device.app, true);
		device.launch(null);
		CustomerService.login(device.app, "demo@example.com", "demo1234", result -> { });
		device.settle();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The Profile tab's orders. */
	private String openOrders() {
		device.tap("tab_profile");
		device.tap("My orders");
		String screen = device.screen();
		assertEquals(screen, OrdersHistoryActivity.class, device.top().getClass());
		return screen;
	}

	/** The demo customer's delivered order. */
	private String openDeliveredOrder() {
		openOrders();
		device.tap("Delivered");
		String screen = device.screen();
		assertEquals(screen, OrdersHistoryDetailActivity.class, device.top().getClass());
		return screen;
	}

	@Test
	public void theHistoryListsThePlacedOrders() {
		CartApi.addToCart((BaseActivity) device.top(), 9, 0, 1, result -> { });
		device.settle();
		Activity start = device.top();
		start.startActivity(new Intent(start, OrderAddressesActivity.class));
		device.settle();
		device.tap("Continue");
		device.tap("Express courier");
		device.tap("Continue");
		device.tap("Bank wire");
		device.tap("Continue");
		device.tap("privacy_check_box");
		device.tap("confirm_layout");
		String reference = device.screen().replaceAll("(?s).*Order reference: ([A-Z]{9}).*", "$1");
		String screen = openOrders();
		assertTrue(screen, screen.contains("2 rows") && screen.contains("Delivered")
				&& screen.matches("(?s).*\"" + reference + "\".*\"Awaiting bank wire payment\".*"));
	}

	@Test
	public void anOrdersDetailShowsItsLines() {
		String screen = openDeliveredOrder();
		assertTrue(screen, screen.contains("Espresso coffee 250 g") && screen.contains("Linen shirt")
				&& screen.contains("Via Torino 5") && screen.contains("Delivered"));
	}

	@Test
	public void aReorderFillsTheCart() {
		openDeliveredOrder();
		device.menu("Order again");
		String screen = device.screen();
		assertEquals(screen, TabbedMainActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("Espresso coffee 250 g") && screen.contains("Linen shirt"));
	}

	@Test
	public void aRefusedReorderShowsTheServersMessage() {
		// the cart already holds all the stock of the order's products
		CartApi.addToCart((BaseActivity) device.top(), 9, 0, 50, result -> { });
		CartApi.addToCart((BaseActivity) device.top(), 1, 12, 6, result -> { });
		device.settle();
		openDeliveredOrder();
		device.menu("Order again");
		String screen = device.screen();
		assertEquals(screen, OrdersHistoryDetailActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("None of the products of this order is in stock"));
	}
}
