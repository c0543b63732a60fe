/*
 * Tests push notifications on a launched app. Messages are pushed as key=value text, and the
 * notification is found and tapped by its title. The type and id keys decide what a tap opens,
 * through NotificationActivity, whose inbox stays under the target on the back stack. Other tests
 * cover a message for a logged-out customer, the Firebase instance ID service's token refresh, and
 * the inbox list loaded from the server.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cynenix.mrshop.push_notifications.MyFirebaseInstanceIDService;
import com.cynenix.mrshop.push_notifications.NotificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomerPrefs;
import unnamed.CustomerService;

/**
 * Push notifications, run from the start: a data message shows a notification, tapping it opens
 * what it names through the notification screen, an order message after the logout is dropped, the
 * token refresh, and the notifications inbox.
 */
public class PushTest extends DeviceTest {

	@Before
	public void launch() {
		device.launch(null);
	}

	/** Pushes a message, taps its notification and returns the screen it opened. */
	private Activity pushAndTap(String message, String title) {
		// The title is both pushed and tapped, so each test must use titles that do not clash with
		// other texts on screen.
		device.push("title=" + title + " body=Have a look " + message);
		device.tap(title);
		return device.top();
	}

	private void logIn() {
		CustomerService.login(device.app, "demo@example.com", "demo1234", result -> { });
		device.settle();
		assertTrue(CustomerPrefs.isLoggedIn(device.app));
	}

	@Test
	public void aDataMessageShowsANotification() {
		// A category message with a title and a body; both must show in the notification.
		device.push("title=Dresses at 20% off body=Only this week type=category category_brand=5");
		String screen = device.screen();
		assertTrue(screen, screen.contains("notification \"Dresses at 20% off\" \"Only this week\""));
		NotificationManager manager = (NotificationManager) device.app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The notification must have been posted on the channel with this id.
		assertNotNull("the message's channel", manager.getNotificationChannel("MessagesID"));
	}

	@Test
	public void aTappedNotificationOpensItsProductCategoryBrandOrPage() {
		Activity product = pushAndTap("type=product id_product=11", "Breakfast");
		assertEquals(device.screen(), "ProductDetailActivity", product.getClass().getSimpleName());
		assertEquals(11, product.getIntent().getIntExtra("productId", 0));
		// A tapped notification must be removed from the shade.
		assertFalse("the notification is gone", device.screen().contains("notification \"Breakfast\""));
		// The back stack under the target is NotificationActivity; a second back leaves it too, so
		// the next push starts from the main screen.
		device.back();
		assertEquals(device.screen(), NotificationActivity.class, device.top().getClass());
		device.back();

		Activity category = pushAndTap("type=category category_brand=5", "Dresses");
		assertEquals(device.screen(), "ProductsActivity", category.getClass().getSimpleName());
		assertEquals(5, category.getIntent().getIntExtra("categoryId", 0));
		device.back();
		device.back();

		Activity brand = pushAndTap("type=brand category_brand=2", "Aurora");
		assertEquals(device.screen(), "ProductsActivity", brand.getClass().getSimpleName());
		assertEquals(2, brand.getIntent().getIntExtra("brandId", 0));
		// A brand message opens the same products screen as a category message, told apart by the
		// brand id and this flag.
		assertTrue(brand.getIntent().getBooleanExtra("brandsProductsFlag", false));
		device.back();
		device.back();

		// A CMS message opens the page's content; the test checks the text of page 1.
		pushAndTap("type=cms id_cms=1", "Delivery news");
		String screen = device.screen();
		assertTrue(screen, screen.contains("Express courier in 1-2 working days"));
	}

	@Test
	public void anEarlierNotificationStillOpensItsOwnTarget() {
		// A second notification is posted after this one, and tapping the first afterwards must
		// still open product 11, not the later product 4.
		device.push("title=Breakfast body=Have a look type=product id_product=11");
		Activity product = pushAndTap("type=product id_product=4", "Linen shirt");
		assertEquals(4, product.getIntent().getIntExtra("productId", 0));
		device.back();
		// Two backs leave the product and the notification screen, so the earlier notification can
		// be tapped from the main screen.
		device.back();
		device.tap("Breakfast");
		assertEquals(device.screen(), "ProductDetailActivity", device.top().getClass().getSimpleName());
		assertEquals(11, device.top().getIntent().getIntExtra("productId", 0));
	}

	@Test
	public void anOrderMessageOpensTheOrderOfTheLoggedInCustomer() {
		// Order messages are opened only for a logged-in customer, so the test logs in first.
		logIn();
		Activity order = pushAndTap("type=order id_order=1", "Order delivered");
		assertEquals(device.screen(), "OrdersHistoryDetailActivity", order.getClass().getSimpleName());
		assertEquals(1, order.getIntent().getIntExtra("idOrder", 0));
	}

	@Test
	public void anOrderMessageAfterTheLogoutIsDroppedAndTheCustomersTopicLeft() {
		logIn();
		device.tap("tab_profile");
		device.tap("Log out");
		// Firebase queues each topic change in its store (and syncs it later, on a thread of its own)
		List<String> queued = new ArrayList<>();
		// Records every value written under the topic queue key, so the topic change made for the
		// logout can be checked below.
		SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, key) -> {
			if (key.equals("topic_operation_queue"))
				queued.add(prefs.getString(key, ""));
		};
		// The listener is registered after the logout tap but before the push, so it sees the
		// queue writes from then on.
		device.app.getSharedPreferences("com.google.android.gms.appid", 0).registerOnSharedPreferenceChangeListener(listener);
		device.push("title=Order delivered body=Your order is on its way type=order id_order=1");
		// A screen dump with no notification entry means the order message was dropped.
		assertFalse(device.screen(), device.screen().contains("notification "));
		// The recorded queue must include the entry for the logged-out customer's topic.
		assertTrue(queued.toString(), queued.toString().contains("U!customer_1"));
	}

	@Test
	public void aTokenRefreshIsHandled() {
		// The manifest must route the instance ID event to this service; resolveService fails the
		// assertion if another service is registered for it.
		Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(device.app.getPackageName());
		assertEquals(MyFirebaseInstanceIDService.class.getName(), device.app.getPackageManager().resolveService(event, 0).serviceInfo.name);
		// Creates the service with the event intent and runs one start command, as the system
		// would.
		Robolectric.buildService(MyFirebaseInstanceIDService.class, event).create().startCommand(0, 1);
		// The service is expected to log that the token was refreshed under its tag.
		assertTrue(ShadowLog.getLogsForTag("MyFirebaseIIDService").stream().anyMatch(l -> l.msg.equals("Refreshed token")));
	}

	@Test
	public void theInboxListsTheShopsNotificationsAndOneOpensItsTarget() {
		// A message with no type is expected to open the inbox itself.
		pushAndTap("", "News");
		String screen = device.screen();
		assertEquals(screen, NotificationActivity.class, device.top().getClass());
		// The inbox lists the three notifications the server keeps for the shop.
		assertTrue(screen, screen.contains("list RecyclerView 3 rows"));
		assertTrue(screen, screen.contains("\"Summer dresses are 20% off\""));
		// Tapping an inbox entry opens its target, here product 11.
		device.tap("New: the breakfast pack");
		assertEquals(device.screen(), "ProductDetailActivity", device.top().getClass().getSimpleName());
		assertEquals(11, device.top().getIntent().getIntExtra("productId", 0));
	}
}
