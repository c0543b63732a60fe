/*
 * Tests the demo customer's order history, with the customer logged in through the customer
 * service before each test. Orders are placed either through the checkout screens or directly
 * through the cart API calls, then the history is opened from the Profile tab. The assertions read
 * the screen dump for row counts, order references, states and totals. They also check the colour
 * of each row's state marker, paging on scroll, the order detail and the reorder flow.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.base.view.TabbedMainActivity;
import com.cynenix.mrshop.carrello.OrderAddressesActivity;
import com.cynenix.mrshop.profile.OrdersHistoryActivity;
import com.cynenix.mrshop.profile.OrdersHistoryDetailActivity;

import org.junit.Before;
import org.junit.Test;

import unnamed.CartApi;
import unnamed.CustomerService;

/**
 * The demo customer's orders, run from the start: the history on the Profile tab, an order's detail
 * and ordering it again.
 */
public class OrdersTest extends DeviceTest {

	@Before
	public void launch() {
		device.launch(null);
		// Logs in through the service rather than the login screen; the empty callback is fine
		// because settle waits for the request and the tests rely on the stored session.
		CustomerService.login(device.app, "demo@example.com", "demo1234", result -> { });
		device.settle();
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

	/** The colour of the marker on the row of an order in the given state. */
	private int markerColor(String state) {
		// The state text sits two levels below its row, and the row's first child carries the
		// state marker, whose background colour is read below.
		View row = (View) device.find(state).getParent().getParent();
		return ((GradientDrawable) ((ViewGroup) row).getChildAt(0).getBackground()).getColor().getDefaultColor();
	}

	@Test
	public void theHistoryListsThePlacedOrders() {
		// One unit of product 9 is put in the cart before checkout is started directly on the
		// addresses screen.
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
		device.tap("accept_privacy");
		device.tap("Pay");
		// The (?s) flag lets .* span newlines, so a screen containing "Order reference: " followed
		// by nine capitals collapses to just those nine letters. If no reference is shown, the
		// whole dump is returned and the match below fails.
		String reference = device.screen().replaceAll("(?s).*Order reference: ([A-Z]{9}).*", "$1");
		device.tap("Continue");
		String screen = openOrders();
		// The new order is expected above the delivered one, with two rows in all, in the order
		// the pattern lists them.
		assertTrue(screen, screen.contains("2 rows") && screen.matches("(?s).*\"" + reference + "\".*\"Awaiting bank wire payment\""
				+ ".*\"14,40 €\".*\"3/2/24\"\\s.*\"Delivered\"\\s.*\"60,80 €\".*"));
		// The two states must show different marker colours.
		assertEquals(Color.parseColor("#4169E1"), markerColor("Awaiting bank wire payment"));
		assertEquals(Color.parseColor("#108510"), markerColor("Delivered"));
	}

	@Test
	public void theHistoryLoadsTheNextPageWhenScrolledToItsEnd() {
		// ten more bank wire orders: eleven in all, one more than a page
		for (int k = 0; k < 10; k++) {
			CartApi.addToCart((BaseActivity) device.top(), 9, 0, 1, result -> { });
			device.settle();
			CartApi.updateCarrierAndAddresses(device.app, 2, 1, 1, result -> { });
			device.settle();
			CartApi.initPaymentWithoutExtra((BaseActivity) device.top(), "ps_wirepayment", null, result -> { });
			device.settle();
		}
		String screen = openOrders();
		// The first page holds ten rows, the newest orders, so the older delivered order is not
		// yet listed.
		assertTrue(screen, screen.contains("10 rows") && !screen.contains("Delivered"));
		RecyclerView list = device.top().findViewById(R.id.list);
		for (int k = 0; k < 3; k++) {
			// Scrolls far past the end three times, settling after each, so the list reaches its
			// end and loads the next page.
			list.scrollBy(0, 10000);
			device.settle();
		}
		screen = device.screen();
		// Eleven rows means the second page was added below the first, bringing in the delivered
		// order.
		assertTrue(screen, screen.contains("11 rows") && screen.contains("Delivered"));
	}

	@Test
	public void anOrdersDetailShowsItsLines() {
		String screen = openDeliveredOrder();
		assertTrue(screen, screen.contains("Espresso coffee 250 g") && screen.contains("Linen shirt")
				&& screen.contains("Via Torino 5") && screen.contains("Delivered")
				&& screen.contains("Express courier") && screen.contains("52,90 €") && screen.contains("60,80 €"));
	}

	@Test
	public void aReorderFillsTheCart() {
		openDeliveredOrder();
		device.menu("Order again");
		String screen = device.screen();
		assertEquals(screen, TabbedMainActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("TabbedMainActivity \"Cart\"") && screen.contains("Espresso coffee 250 g")
				&& screen.contains("Linen shirt"));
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
		// A refused reorder leaves the customer on the detail screen instead of going to the cart.
		assertEquals(screen, OrdersHistoryDetailActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("None of the products of this order is in stock"));
	}
}
