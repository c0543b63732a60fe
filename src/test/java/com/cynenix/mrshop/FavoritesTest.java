/*
 * Tests the favorites tab with the demo customer logged in before the app starts. The favoritesTab
 * helper puts products on the wishlist through the same service call the product screen uses,
 * settling after each one. It then opens the tab and returns the screen dump, which the tests
 * search for product names. Removing a product is checked both on screen and through the wishlist
 * badge count.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.dettaglio.view.ProductDetailActivity;

import unnamed.BadgeCounts;
import unnamed.CustomerPrefs;
import unnamed.CustomerService;

/**
 * The favorites tab, run from the launcher with the demo customer logged in: the wishlist listed
 * and a product taken off it.
 */
public class FavoritesTest extends DeviceTest {

	@Before
	public void launch() {
		// The credentials and the logged-in flag are stored before launch, so the app starts as a
		// logged-in customer.
		CustomerPrefs.setUsername(device.app, "demo@example.com");
		CustomerPrefs.setPassword(device.app, "demo1234");
		CustomerPrefs.setLoggedIn(device.app, true);
		device.launch(null);
	}

	/** Puts the products on the wishlist as the product screen does, then opens the favorites tab. */
	private String favoritesTab(int... products) {
		for (int product : products) {
			// The call needs the current activity as a BaseActivity, so the top screen must be
			// one; the result callback is empty because the outcome is read from the screen
			// afterwards.
			CustomerService.addToWishlist((BaseActivity) device.top(), product, result -> { });
			// one at a time: the wishlist lists them in the order the server got them
			device.settle();
		}
		device.tap("tab_favorites");
		return device.screen();
	}

	@Test
	public void theWishlistIsListedAndAProductRemoved() {
		// Products 9 and 10 are added in that order, so the first remove button below belongs to
		// the espresso row.
		String screen = favoritesTab(9, 10);
		assertTrue(screen, screen.contains("Espresso coffee 250 g") && screen.contains("Green tea"));

		// Tapping the remove control asks for confirmation; nothing is removed until "Yes" is
		// tapped.
		device.tap("wishlist_remove");
		device.tap("Yes");
		screen = device.screen();
		assertFalse(screen, screen.contains("Espresso coffee"));
		assertTrue(screen, screen.contains("Green tea"));
		// Two items were on the wishlist, so one left means the badge dropped from 2 to 1.
		assertEquals(1, BadgeCounts.getWishlistBadgeCount(device.app));
	}

	@Test
	public void aWishlistedProductOpensItsDetail() {
		favoritesTab(10);
		device.tap("Green tea");
		String screen = device.screen();
		// The detail screen must be the top activity and show the product's name in its name_text
		// view.
		assertTrue(screen, device.top() instanceof ProductDetailActivity && screen.contains("name_text MaterialTextView \"Green tea\""));
	}
}
