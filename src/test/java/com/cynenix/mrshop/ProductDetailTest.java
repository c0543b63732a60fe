/*
 * Tests the product page opened through a product link, with a server and device of its own rather
 * than DeviceTest's setup. The age question is therefore not pre-answered, and open taps through
 * it when it appears. Each test then works the page: choosing a combination, adding to the cart,
 * toggling the wishlist through a login, the info screen, sharing, and the gallery.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import shop.ShopServer;
import unnamed.BadgeCounts;

/**
 * The product page, opened from the start by a link to the product: what it shows, a combination,
 * the cart, the wishlist, the info screen, share and mail, and the gallery.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	private ShopServer server;
	private Device device;

	@Before
	public void startServer() {
		// The same port as DeviceTest; one server per test, stopped after it.
		server = ShopServer.start(8765);
		device = new Device(server);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Opens the link to the product, past the age check the first time. */
	private String open(int category, int product) {
		// The link's path carries the category and then the product id.
		device.launch("https://localhost/" + category + "/" + product);
		// The age question shows only until it is answered once, so later opens in the same test
		// skip this tap.
		if (device.screen().contains("Yes, enter"))
			device.tap("Yes, enter");
		String screen = device.screen();
		// The screen dump starts with the top activity's class, so this checks that the link
		// landed on the product page.
		assertTrue(screen, screen.startsWith("activity com.cynenix.mrshop.dettaglio.view.ProductDetailActivity"));
		return screen;
	}

	@Test
	public void showsTheProductWithItsPackAndRelatedProducts() {
		String screen = open(9, 11);
		// Product 11 is a pack: besides its price and description, its contents and related
		// products are checked below.
		assertTrue(screen, screen.contains("\"Breakfast pack\"") && screen.contains("22,00 € tax incl.")
				&& screen.contains("Coffee, two teas and a red mug."));
		// Three rows in the pack list, one of them with a quantity of two and a coloured variant.
		assertTrue(screen, screen.contains("pack_list RecyclerView 3 rows") && screen.contains("\"2 x\"")
				&& screen.contains("Color: Red"));
		assertTrue(screen, screen.contains("related_list RecyclerView 2 rows") && screen.contains("Green tea"));
	}

	@Test
	public void aCombinationChangesThePrice() {
		String screen = open(4, 1);
		assertTrue(screen, screen.contains("39,90 €") && screen.contains("Size: M, Color: White"));
		// Opens the combination picker; choosing size L and confirming must raise the price and
		// update the shown combination.
		device.tap("combination_layout");
		device.tap("L");
		device.tap("Confirm");
		screen = device.screen();
		assertTrue(screen, screen.contains("ProductDetailActivity") && screen.contains("41,90 €")
				&& screen.contains("Size: L, Color: White"));
	}

	@Test
	public void addToCartPutsItInTheCartAndAnOutOfStockOneIsRefused() {
		open(5, 4);
		device.tap("add_to_cart_button");
		String screen = device.screen();
		assertTrue(screen, screen.contains("Product added to your cart"));
		// One product added, so the cart badge reads 1.
		assertEquals(1, BadgeCounts.getCartBadgeCount(device.app));

		// A second product is opened in the same test; this one is out of stock, so adding it must
		// be refused.
		open(4, 3);
		device.tap("add_to_cart_button");
		screen = device.screen();
		assertTrue(screen, screen.contains("This product is out of stock"));
	}

	@Test
	public void theHeartAddsAndRemovesTheProductFromTheWishlist() {
		open(5, 4);
		device.tap("wishlist_check");
		// Tapping the heart while logged out opens the login screen instead of changing the
		// wishlist.
		assertEquals("com.cynenix.mrshop.login.view.LoginActivity", device.top().getClass().getName());
		device.type("email_text", "demo@example.com");
		device.type("password_text", "demo1234");
		device.tap("login_button");
		// After logging in the product page is back on top, so the next taps toggle the heart on
		// and then off.
		device.tap("wishlist_check");
		assertTrue(device.screen(), device.screen().contains("wishlist_check MaterialCheckBox \"Wishlist\" (checked)"));
		device.tap("wishlist_check");
		assertTrue(device.screen(), device.screen().contains("wishlist_check MaterialCheckBox \"Wishlist\" (unchecked)"));
	}

	@Test
	public void theInfoScreenListsTheFeatures() {
		open(4, 1);
		device.tap("info_button");
		String screen = device.screen();
		assertTrue(screen, screen.startsWith("activity com.cynenix.mrshop.dettaglio.view.ProductInfoActivity \"Linen shirt\"")
				&& screen.contains("recyclerView RecyclerView 2 rows") && screen.contains("\"Composition\"")
				&& screen.contains("\"100% linen\"") && screen.contains("Regular fit"));
		// the full description first, then the short one
		assertTrue(screen, screen.indexOf("Regular fit") < screen.indexOf("A light linen shirt"));
	}

	@Test
	public void shareSendsTheProductsLinkAndMailItsNameAndImage() {
		open(4, 1);
		device.menu("action_share");
		// The share intent is wrapped in a chooser, so the link is read from the chooser's
		// EXTRA_INTENT.
		Intent share = device.outside.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
		String link = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(link, link.endsWith("/product/4/1"));
		device.menu("action_mail");
		Intent mail = device.outside.remove(0).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Have a look at Linen shirt", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(mail.getExtras().toString(), mail.hasExtra(Intent.EXTRA_STREAM));
		// the link opens the product again
		device.launch(link);
		assertTrue(device.screen(), device.screen().contains("ProductDetailActivity \"Linen shirt\""));
	}

	@Test
	public void anImageOpensTheGalleryOnItWhereItZoomsAndIsSaved() {
		open(4, 1);
		((ViewPager) device.find("image_pager")).setCurrentItem(1, false); // swiped to the second image
		device.tap("image_pager");
		assertEquals(device.screen(), "com.cynenix.mrshop.gallery.GalleryActivity", device.top().getClass().getName());
		ViewPager pager = (ViewPager) device.find("pager");
		assertEquals(1, pager.getCurrentItem());

		View image = null;
		// The visible page is the child whose left edge sits at the pager's current scroll offset.
		for (int i = 0; i < pager.getChildCount(); i++)
			if (pager.getChildAt(i).getLeft() == pager.getScrollX())
				image = pager.getChildAt(i);
		// a double tap zooms
		long t = SystemClock.uptimeMillis();
		// Two taps 100 ms apart, each pressed for 40 ms, are dispatched straight to the image as a
		// double tap.
		for (long at : new long[]{t, t + 100}) {
			image.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
			image.dispatchTouchEvent(MotionEvent.obtain(at, at + 40, MotionEvent.ACTION_UP, 100, 100, 0));
		}
		// The double tap is expected to zoom the image to 2.5 times its size, within 0.01.
		assertEquals(2.5f, image.getScaleX(), 0.01f);

		device.menu("action_download");
		// Saving first asks for storage permission; the save happens only after it is granted.
		assertTrue(device.screen(), device.screen().contains("permission question android.permission.READ_EXTERNAL_STORAGE"));
		device.tap("Allow");
		String screen = device.screen();
		assertTrue(screen, screen.contains("toast \"Image saved\""));
	}
}
