/*
 * Exercises the cart tab on the simulated device. Each test starts from the main screen and fills
 * the cart through CartApi, as a product screen would. It then opens the tab and checks the screen
 * dump and the badge count kept by BadgeCounts.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.base.view.TabbedMainActivity;
import com.cynenix.mrshop.carrello.OrderAddressesActivity;

import unnamed.BadgeCounts;
import unnamed.CartApi;

/**
 * The cart tab, run from the launcher: the products with the server's totals, a quantity changed,
 * a product removed, the empty cart, coupons typed or picked from the voucher list.
 */
public class CartTest extends DeviceTest {

	@Before
	public void launch() {
		// Up to 20 settle rounds are allowed for the main screen to replace the splash; if it
		// never does, the loop just ends and the test goes on from whatever is on top.
		device.launch(null);
		// the splash may still be waiting for its link lookup
		for (int i = 0; i < 20 && !(device.top() instanceof TabbedMainActivity); i++)
			device.settle();
	}

	/** Puts a product in the cart as the product screen does, then opens the cart tab. */
	private void inCart(int productId, int quantity) {
		// The empty callback ignores the result; settle waits for the server's answer, so the
		// product is in the cart before the tab is read.
		CartApi.addToCart((BaseActivity) device.top(), productId, 0, quantity, result -> { });
		device.settle();
	}

	private String cartTab() {
		device.tap("tab_cart");
		return device.screen();
	}

	@Test
	public void changingAQuantityUpdatesTheTotalsAndTheBadge() {
		inCart(9, 1);
		String screen = cartTab();
		// One espresso at 6,50; choosing 3 in the spinner makes the total 19,50 (3 × 6,50), and
		// the badge counts units, so it reads 3.
		assertTrue(screen, screen.contains("Espresso coffee 250 g") && screen.contains("6,50"));
		device.tap("quantity_spinner");
		device.tap("3");
		screen = device.screen();
		assertTrue(screen, screen.contains("19,50"));
		assertEquals(3, BadgeCounts.getCartBadgeCount(device.app));
	}

	@Test
	public void removingAProductLeavesTheOthers() {
		inCart(9, 1);
		inCart(10, 2);
		cartTab();
		// The first remove button found belongs to the espresso's row; the two green teas stay at
		// 10,40 and the badge drops to 2.
		device.tap("cart_remove");
		device.tap("Yes");
		String screen = device.screen();
		assertFalse(screen, screen.contains("Espresso coffee"));
		assertTrue(screen, screen.contains("Green tea") && screen.contains("10,40"));
		assertEquals(2, BadgeCounts.getCartBadgeCount(device.app));
	}

	@Test
	public void anEmptyCartShowsTheEmptyState() {
		String screen = cartTab();
		assertTrue(screen, screen.contains("Your cart is empty"));
		// With nothing in the cart no Checkout text appears at all.
		assertFalse(screen, screen.contains("Checkout"));
	}

	@Test
	public void aCouponAppliesOrTheServerSaysWhyNot() {
		inCart(6, 1);
		cartTab();
		// The expired code's refusal is the server's message; the valid code then shows its rule's
		// name and the discounted total.
		device.menu("Add a coupon");
		device.type("Coupon code", "XMAS2020");
		device.tap("Apply");
		String screen = device.screen();
		assertTrue(screen, screen.contains("This voucher has expired"));
		device.tap("OK");

		device.menu("Add a coupon");
		device.type("Coupon code", "WELCOME10");
		device.tap("Apply");
		screen = device.screen();
		assertTrue(screen, screen.contains("Welcome: 10% off") && screen.contains("21,60"));

		// Removing the applied rule asks for confirmation before it goes.
		device.tap("cart_rule_remove");
		device.tap("Yes");
		screen = device.screen();
		assertFalse(screen, screen.contains("Welcome: 10% off"));
	}

	@Test
	public void aVoucherPickedFromTheListIsApplied() {
		inCart(6, 2);
		cartTab();
		device.menu("My vouchers");
		String screen = device.screen();
		// The voucher list leaves the expired code out.
		assertTrue(screen, screen.contains("SAVE5") && !screen.contains("XMAS2020"));
		device.tap("SAVE5");
		screen = device.screen();
		assertTrue(screen, screen.contains("5 € off from 30 €") && screen.contains("43,00 €"));
	}

	@Test
	public void checkoutOpensTheAddressesStep() {
		inCart(9, 1);
		cartTab();
		device.tap("checkout_button");
		String screen = device.screen();
		assertTrue(screen, device.top() instanceof OrderAddressesActivity && screen.contains("6,50"));
	}
}
