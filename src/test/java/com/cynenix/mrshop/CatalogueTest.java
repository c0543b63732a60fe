/*
 * Browses the catalogue on the simulated device, starting from the categories tab. Tests tap
 * through the category tree, menus and dialogs, then read the screen dump. The dump lists rows in
 * display order, so the relative position of names checks sorting. Pictures are compared pixel by
 * pixel with the stub shop's image files, and the pull to refresh is driven through the widget's
 * listener.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import unnamed.BrandItem;
import unnamed.BrandsAdapter;

/**
 * The catalogue, run from the launcher: the category tree, a product list with its sort orders
 * and filters, the brands and the search.
 */
public class CatalogueTest extends DeviceTest {

	@Before
	public void launch() {
		device.launch(null);
		device.tap("tab_categories");
	}

	private void assertOrder(String screen, String... names) {
		// Compares first occurrences: for names A, B, C it checks that A comes before B and B
		// before C, and fails if any name is missing from the dump.
		for (int i = 1; i < names.length; i++)
			assertTrue(screen, screen.indexOf(names[i - 1]) >= 0 && screen.indexOf(names[i - 1]) < screen.indexOf(names[i]));
	}

	/** The colour in the middle of the picture the list's card at that position shows. */
	private int cardColour(int position) {
		// The position is a child index of the RecyclerView, so only cards currently laid out can
		// be read, and the drawable must be a BitmapDrawable or the cast fails.
		ImageView image = ((RecyclerView) device.find("recyclerViewProducts")).getChildAt(position).findViewById(R.id.image);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// The centre pixel is taken, for example (32, 32) on a 64 by 64 bitmap.
		return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
	}

	@Test
	public void aCategoryOfTheTreeOpensItsProducts() {
		String screen = device.screen();
		assertTrue(screen, screen.contains("Clothes") && screen.contains("Accessories") && screen.contains("Food and drinks"));
		// Subcategories stay hidden until their parent is tapped.
		assertFalse(screen, screen.contains("Women"));
		device.tap("Clothes");
		assertTrue(device.screen(), device.screen().contains("Women"));
		device.tap("Men");
		screen = device.screen();
		// The product list's title is the tapped category's name.
		assertEquals("Men", String.valueOf(device.top().getTitle()));
		assertTrue(screen, screen.contains("Linen shirt") && screen.contains("Wool sweater"));
		assertFalse(screen, screen.contains("Summer dress"));
		// the next page, empty, ends the endless scroll and takes its loading row away
		assertTrue(screen, screen.contains("recyclerViewProducts RecyclerView 2 rows"));
		// each card shows its product's picture as the shop sends it: the shirt's grey, the sweater's green
		assertEquals(BitmapFactory.decodeFile("stubs/shop/img/grey.png").getPixel(32, 32), cardColour(0));
		assertEquals(BitmapFactory.decodeFile("stubs/shop/img/green.png").getPixel(32, 32), cardColour(1));
	}

	@Test
	public void aPullRefreshesTheListFromItsFirstPage() {
		device.tap("Clothes");
		device.tap("Men");
		SwipeRefreshLayout swipe = (SwipeRefreshLayout) device.find("swipeContainer");
		// The request count taken before the pull shows afterwards that the refresh sent a new
		// request.
		long requests = server.requestCount();
		swipe.setRefreshing(true);
		// the widget hands a finished pull to its listener (its spinner's animation ends only when drawn)
		ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
		device.settle();
		String screen = device.screen();
		assertTrue(screen, server.requestCount() > requests && !swipe.isRefreshing());
		// Still two rows after the refresh: the list was reloaded, not extended with the same page
		// again.
		assertTrue(screen, screen.contains("recyclerViewProducts RecyclerView 2 rows") && screen.contains("Linen shirt"));
	}

	@Test
	public void specialOffersAndNewProductsOpenTheirLists() {
		device.menu("Special offers");
		String screen = device.screen();
		assertEquals("Special offers", String.valueOf(device.top().getTitle()));
		assertTrue(screen, screen.contains("Summer dress") && screen.contains("Fountain pen"));
		assertFalse(screen, screen.contains("Linen shirt"));
		device.back();
		device.menu("New products");
		assertEquals("New products", String.valueOf(device.top().getTitle()));
		assertOrder(device.screen(), "Gift card", "Breakfast pack", "Ceramic mug");
	}

	@Test
	public void theSortDialogListsTheServersOrdersAndReordersTheList() {
		device.tap("Clothes");
		// View all lists every product of the category, first in the default order.
		device.tap("View all");
		assertOrder(device.screen(), "Linen shirt", "Summer dress", "Wool sweater");
		device.tap("sort_button");
		// The sort options come from the server, so the dialog is checked for one of them before
		// another is picked.
		assertTrue(device.screen(), device.screen().contains("Name, Z to A"));
		device.tap("Price, high to low");
		// Price, high to low reverses the default order for these three products.
		assertOrder(device.screen(), "Wool sweater", "Summer dress", "Linen shirt");
	}

	@Test
	public void aChosenFilterNarrowsTheListAndResetDropsIt() {
		device.tap("Clothes");
		device.tap("View all");
		device.tap("filters_button");
		device.tap("Brand");
		device.tap("Aurora");
		device.back();
		// After a brand is chosen and the picker left, the apply button already shows how many
		// products match, here 2.
		assertTrue(device.screen(), device.screen().contains("Show products (2)"));
		device.tap("Show products (2)");
		String screen = device.screen();
		assertTrue(screen, screen.contains("Summer dress") && screen.contains("Crème silk scarf"));
		assertFalse(screen, screen.contains("Linen shirt"));
		device.tap("filters_button");
		// After the reset, going back brings the unfiltered list back without pressing the apply
		// button.
		device.tap("reset_button");
		device.back();
		assertTrue(device.screen(), device.screen().contains("Linen shirt"));
	}

	@Test
	public void aBrandOpensItsProducts() {
		device.menu("Brands");
		// the second page is listed after the first, whose brands stay stored, and the spinner goes
		String brands = device.screen();
		assertTrue(brands, brands.contains("brands_list RecyclerView 7 rows") && brands.contains("Northwind")
				&& !brands.contains("progress_bar"));
		// Every item the adapter holds must still report isValid; fetchLabel names the failing
		// item in the message.
		for (BrandItem brand : ((BrandsAdapter) ((RecyclerView) device.find("brands_list")).getAdapter()).getItems())
			assertTrue(brand.fetchLabel(), brand.isValid());
		device.tap("Papiro");
		String screen = device.screen();
		assertEquals("Papiro", String.valueOf(device.top().getTitle()));
		assertTrue(screen, screen.contains("Notebook A5") && screen.contains("Fountain pen"));
		assertFalse(screen, screen.contains("Linen shirt"));
	}

	@Test
	public void searchFindsProductsIgnoringAccentsAndTwoLettersClearThem() {
		// nav_search opens the search view; search_src_text is its text field.
		device.menu("nav_search");
		// A query without the accent finds the accented name.
		device.type("search_src_text", "creme");
		String screen = device.screen();
		assertTrue(screen, screen.contains("Crème silk scarf"));
		assertFalse(screen, screen.contains("Linen shirt"));
		// Below three letters the results are cleared and a hint takes their place.
		device.type("search_src_text", "cr");
		screen = device.screen();
		assertFalse(screen, screen.contains("Crème silk scarf"));
		assertTrue(screen, screen.contains("Type at least 3 letters to search"));
	}
}
