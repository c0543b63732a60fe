/*
 * Walks the demo customer's checkout on a screen 1000dp high. Setup logs in and puts two espressos
 * in the cart. The helpers then step through the addresses, the carrier and the payment method.
 * Requests go to the stub server, which some tests stop midway to reach the error paths. Where a
 * payment provider's own activity would answer, the test builds that answer and delivers it to the
 * summary, or finishes the launched activity with it.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.carrello.OrderAddressesActivity;
import com.cynenix.mrshop.carrello.OrderResultActivity;
import com.cynenix.mrshop.carrello.OrderSummaryActivity;
import com.cynenix.mrshop.carrello.WebPaymentActivity;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.view.PaymentMethodsActivityStarter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import unnamed.CartApi;
import unnamed.CustomerService;

/**
 * The checkout of the demo customer's cart, from the addresses to the order result, with each way
 * of paying; the web gateway's page is used through the device's browser, the other payment
 * providers' own screens and apps are only reached, and their results are handed to the app as they
 * would hand them.
 */
@Config(qualifiers = "h1000dp")
public class CheckoutTest extends DeviceTest {

	@Before
	public void launch() {
		device.launch(null);
		// Login goes through the service directly, and settle lets it finish so the cart is filled
		// for the logged-in customer.
		CustomerService.login(device.app, "demo@example.com", "demo1234", result -> { });
		device.settle();
		CartApi.addToCart((BaseActivity) device.top(), 9, 0, 2, result -> { });
		device.settle();
	}

	private String openCheckout() {
		Activity start = device.top();
		// The addresses step is started directly with an explicit intent from whatever activity is
		// on top.
		start.startActivity(new Intent(start, OrderAddressesActivity.class));
		device.settle();
		return device.screen();
	}

	/** From the addresses to the carriers, with the express courier chosen. */
	private void toCarrier() {
		openCheckout();
		device.tap("Continue");
		device.tap("Express courier");
	}

	/** From the addresses to the summary of a payment method, with the express courier. */
	private String toSummary(String paymentMethod) {
		toCarrier();
		// The first Continue leaves the carriers; the second leaves the payment methods once one
		// is chosen.
		device.tap("Continue");
		device.tap(paymentMethod);
		device.tap("Continue");
		return device.screen();
	}

	/** Ticks the privacy box and pays. */
	private void pay() {
		device.tap("accept_privacy");
		device.tap("Pay");
	}

	private String result() {
		String screen = device.screen();
		// Fails with the dump if anything but the result activity is on top.
		assertEquals(screen, OrderResultActivity.class, device.top().getClass());
		return screen;
	}

	@Test
	public void anAddressIsAddedAndAMissingFieldRefused() {
		String screen = openCheckout();
		assertTrue(screen, screen.contains("Via Torino 5"));
		device.tap("Shipping address");
		device.tap("New address");
		device.type("firstname_text", "Anna");
		device.type("lastname_text", "Bianchi");
		device.type("address1_text", "Rue de Rivoli 1");
		device.type("postcode_text", "75001");
		device.tap("country_spinner");
		device.tap("France");
		device.tap("Save");
		screen = device.screen();
		// The missing city is listed on its own line under the heading; after closing the dialog
		// only the city needs typing before saving again.
		assertTrue(screen, screen.contains("Please check these fields:\nCity"));
		device.tap("Close");
		device.type("city_text", "Paris");
		device.tap("Save");
		// The new address is picked by its card text: name, street, then postcode and city, one
		// per line.
		device.tap("Anna Bianchi\nRue de Rivoli 1\n75001 Paris");
		device.tap("Use this address");
		screen = device.screen();
		assertEquals(screen, OrderAddressesActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("Rue de Rivoli 1") && screen.contains("Via Torino 5"));
	}

	@Test
	public void anAddressIsEditedAndDeleted() {
		openCheckout();
		device.tap("Shipping address");
		device.tap("Home");
		device.type("city_text", "Monza");
		device.tap("Save");
		device.back();
		String screen = device.screen();
		// The saved edit replaces the city in the address card.
		assertTrue(screen, screen.contains("Via Torino 5\n20123 Monza") && !screen.contains("Milano"));
		// Deleting the Home address from the billing list removes it everywhere, leaving none.
		device.tap("Billing address");
		device.tap("Home");
		device.tap("Delete");
		device.tap("Yes");
		device.back();
		screen = device.screen();
		assertTrue(screen, screen.contains("You have no address yet") && !screen.contains("Via Torino 5"));
	}

	@Test
	public void aCarrierAndAPaymentMethodAreChosen() {
		String screen = toSummary("Bank wire");
		assertEquals(screen, OrderSummaryActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("Express courier") && screen.contains("Espresso coffee 250 g"));
	}

	@Test
	public void withTheServerDownThePaymentMethodsAskForOne() {
		toCarrier();
		// The server stops after the carrier step, so the method list cannot load and Continue
		// without a choice asks for one.
		server.stop();
		device.tap("Continue");
		device.tap("Continue");
		assertTrue(device.screen(), device.screen().contains("Please choose a payment method"));
	}

	@Test
	public void withTheServerDownTheSummaryEndsInACheckoutError() {
		toCarrier();
		device.tap("Continue");
		device.tap("Bank wire");
		// Here the server stops only after a method is chosen, so the failure shows up on the
		// summary itself.
		server.stop();
		device.tap("Continue");
		String screen = device.screen();
		assertEquals(screen, OrderSummaryActivity.class, device.top().getClass());
		assertTrue(screen, screen.contains("Checkout error"));
	}

	@Test
	public void aDelayedPaymentEndsInTheResultWithItsReference() {
		toSummary("Bank wire");
		pay();
		String screen = result();
		// The reference is nine capital letters; (?s) lets .* cross the line breaks between it and
		// the bank details.
		assertTrue(screen, screen.matches("(?s).*Order reference: [A-Z]{9}.*IBAN.*"));
	}

	@Test
	public void theWebGatewaysSuccessEndsInTheResult() {
		toSummary("Credit card");
		pay();
		assertEquals(device.screen(), WebPaymentActivity.class, device.top().getClass());
		// the customer's card, typed on the gateway's page
		device.type("card", "4111111111111111");
		device.tap("Pay");
		assertTrue(result().contains("Order reference: "));
	}

	@Test
	public void theWebGatewaysRefusalEndsInTheResultAndItsCancelInTheSummary() {
		toSummary("Credit card");
		pay();
		// The gateway page refuses this card number, so the result shows the failure.
		device.type("card", "4111111111111112");
		device.tap("Pay");
		assertTrue(result().contains("the payment did not go through"));
		// Back goes from the result to the summary, where Pay opens the gateway again and its
		// Cancel returns to the summary.
		device.back();
		device.tap("Pay"); // the privacy box stays ticked
		device.tap("Cancel");
		assertEquals(device.screen(), OrderSummaryActivity.class, device.top().getClass());
	}

	/** The drop-in's answer for a PayPal account, handed back to the summary that started it. */
	private void dropInAnswers(String nonce) throws Exception {
		// The last intent sent out is the drop-in, which is never started; its answer is built by
		// setting the nonce field of an empty DropInResult.
		Intent dropIn = device.outside.get(device.outside.size() - 1);
		assertEquals("com.braintreepayments.api.dropin.DropInActivity", dropIn.getComponent().getClassName());
		DropInResult answer = new DropInResult();
		// The nonce is parsed from a PayPal account in JSON, and the result is then delivered by
		// calling the summary's onActivityResult directly, as the drop-in's return would arrive.
		ReflectionHelpers.setField(answer, "mPaymentMethodNonce", PayPalAccountNonce.fromJson(
				"{\"paypalAccounts\":[{\"type\":\"PayPalAccount\",\"nonce\":\"" + nonce + "\",\"description\":\"PayPal\","
						+ "\"details\":{\"email\":\"mario@example.com\"}}]}"));
		((OrderSummaryActivity) device.top()).onActivityResult(1274, Activity.RESULT_OK,
				new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, answer));
		device.settle();
	}

	@Test
	public void aPayPalNonceIsValidatedIntoAnOrder() throws Exception {
		toSummary("PayPal");
		pay();
		// The nonce string picks the stub's outcome: this one becomes an order, while the declined
		// one in the last test ends in a failure.
		dropInAnswers("fake-paypal-one-time-nonce");
		assertTrue(result().contains("Order reference: "));
	}

	@Test
	public void aStripePaymentMethodIsValidatedIntoAnOrder() throws Exception {
		toSummary("Card (Stripe)");
		pay();
		Activity picker = device.top();
		assertEquals(device.screen(), "PaymentMethodsActivity", picker.getClass().getSimpleName());
		assertTrue(picker.getClass().getName().startsWith("com.stripe"));
		// A card payment method parsed from JSON, handed back in the library's result bundle as
		// the picker would after a choice.
		PaymentMethod card = PaymentMethod.fromJson(new JSONObject("{\"id\":\"pm_1Gvisa\",\"object\":\"payment_method\","
				+ "\"type\":\"card\",\"created\":1,\"livemode\":false,\"card\":{\"brand\":\"visa\",\"last4\":\"4242\"}}"));
		picker.setResult(Activity.RESULT_OK, new Intent().putExtras(new PaymentMethodsActivityStarter.Result(card, false).toBundle()));
		picker.finish();
		device.settle();
		assertTrue(result().contains("Order reference: "));
	}

	@Test
	public void leavingStripesCardListWithoutACardReturnsToTheSummary() {
		toSummary("Card (Stripe)");
		pay();
		assertEquals(device.screen(), "PaymentMethodsActivity", device.top().getClass().getSimpleName());
		device.tap("OK"); // the list's own error: Stripe's servers can't be reached here
		// Back leaves the picker with no result, and the summary lets Pay open it again.
		device.back();
		assertEquals(device.screen(), OrderSummaryActivity.class, device.top().getClass());
		device.tap("Pay");
		assertEquals(device.screen(), "PaymentMethodsActivity", device.top().getClass().getSimpleName());
	}

	@Test
	public void aSatispayChargeIsValidatedIntoAnOrder() {
		// the Satispay app of the device
		ComponentName satispay = new ComponentName("com.satispay.customer.staging.debug", "com.satispay.Main");
		// Registering an activity for the satispay-stag scheme lets the charge link resolve on the
		// simulated device.
		shadowOf(device.app.getPackageManager()).addActivityIfNotPresent(satispay);
		IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
		links.addCategory(Intent.CATEGORY_DEFAULT);
		links.addDataScheme("satispay-stag");
		shadowOf(device.app.getPackageManager()).addIntentFilterForActivity(satispay, links);
		toSummary("Satispay");
		pay();
		// The phone number goes into the dialog titled SATISPAY; OK creates the charge and sends
		// its link out of the app.
		device.type("SATISPAY", "+39 3331234567");
		device.tap("OK");
		Intent charge = device.outside.get(device.outside.size() - 1);
		assertTrue(charge.getDataString(), charge.getDataString().startsWith("satispay-stag://generic/charge?token=ch_"));
		// The payment app is never run; its return is delivered straight to the summary's
		// onActivityResult, which then validates the charge.
		Activity summary = device.top();
		assertNotNull(summary);
		((OrderSummaryActivity) summary).onActivityResult(1233, Activity.RESULT_OK, new Intent().putExtra("code", 200));
		device.settle();
		assertTrue(result().contains("Order reference: "));
	}

	@Test
	public void aRefusedPaymentEndsInTheFailureResult() throws Exception {
		toSummary("PayPal");
		pay();
		dropInAnswers("fake-processor-declined-visa-nonce");
		String screen = result();
		assertTrue(screen, screen.contains("Payment failed") && !screen.contains("Order reference"));
	}
}
