/*
 * Sends named user-activity events to Firebase Analytics, one public method per screen view or
 * shop action. The constructor gets the FirebaseAnalytics instance once, and every method reuses
 * it, so a tracker must be built before any logging call. Methods without arguments log the bare
 * event name. The others copy their arguments into a new Bundle under fixed keys and pass it with
 * the event name. logCurrentScreen differs from the rest: it sets the current screen name for an
 * activity instead of logging an event.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cynenix.mrshop.base.view.BaseActivity;

public class AnalyticsTracker {

    /**
     * Set once in the constructor and shared by every logging method. The event names and Bundle
     * keys passed to it are the names that appear in the analytics data, so renaming one splits
     * that event's data across two names.
     */
    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(BaseActivity activity) {
        // getInstance takes a Context, which the activity provides here. FirebaseAnalytics keeps a
        // single shared instance per process, so building several trackers does not create several
        // analytics clients.
        this.firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
    }

    public void logViewManufacturer() {
        // Passing null as the parameters logs the event name alone; every argument-free method
        // below follows this pattern.
        firebaseAnalytics.logEvent("view_manufacturer", null);
    }

    public void logViewHome() {
        firebaseAnalytics.logEvent("view_home", null);
    }

    public void logViewCategories(int id) {
        // Each call builds a fresh Bundle, so parameters from one event never carry over into the
        // next.
        Bundle bundle = new Bundle();
        // The caller's id is sent under fatherCategoryId rather than a generic id key, so reports
        // must filter on that exact key.
        bundle.putInt("fatherCategoryId", id);
        firebaseAnalytics.logEvent("view_categories", bundle);
    }

    public void logOrderSelectAddress(int billingId, int shippingId) {
        Bundle bundle = new Bundle();
        bundle.putInt("billingAddressId", billingId);
        bundle.putInt("shippingAddressId", shippingId);
        firebaseAnalytics.logEvent("order_select_address", bundle);
    }

    public void logAddToCart(int productId, int quantity, int idGuest) {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putInt("quantity", quantity);
        bundle.putInt("idGuest", idGuest);
        firebaseAnalytics.logEvent("cart_add", bundle);
    }

    public void logAddToWishlist(int productId, boolean isConfirmed) {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        // Here the wishlist key carries isConfirmed, while logViewProductDetail uses the same key
        // for inWishlist. The two meanings can be told apart only by event name.
        bundle.putBoolean("wishlist", isConfirmed);
        firebaseAnalytics.logEvent("wishlist_add", bundle);
    }

    public void logViewProductDetail(int productId, boolean inWishlist, int combinationId) {
        Bundle bundle = new Bundle();
        bundle.putInt("productId", productId);
        bundle.putBoolean("wishlist", inWishlist);
        bundle.putInt("combinationId", combinationId);
        firebaseAnalytics.logEvent("view_product_detail", bundle);
    }

    public void logSignup(int genderId, boolean newsletterActive, boolean specialOffersActive) {
        Bundle bundle = new Bundle();
        bundle.putInt("gender", genderId);
        bundle.putBoolean("newsletter", newsletterActive);
        bundle.putBoolean("special_offers", specialOffersActive);
        firebaseAnalytics.logEvent("signup", bundle);
    }

    public void logCurrentScreen(Activity activity, String screenName) {
        // This logs no event: it tags the given activity with screenName. The null third argument
        // leaves the screen class to the library's default, the activity's class.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

    public void logSearch(String query) {
        Bundle bundle = new Bundle();
        bundle.putString("query", query);
        firebaseAnalytics.logEvent("search", bundle);
    }

    public void logOrderConfirm(String orderId, boolean success, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putBoolean("success", success);
        // error is stored as given, so a caller that passes null leaves a null string under the
        // error key.
        bundle.putString("error", error);
        firebaseAnalytics.logEvent("order_confirm", bundle);
    }

    public void logViewCart() {
        firebaseAnalytics.logEvent("view_cart", null);
    }

    public void logRemoveFromCart(int id) {
        Bundle bundle = new Bundle();
        // The removed item's id is sent as productId, the same key cart_add uses, so both cart
        // events can be joined on it.
        bundle.putInt("productId", id);
        firebaseAnalytics.logEvent("cart_remove", bundle);
    }

    public void logAddDiscount(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        firebaseAnalytics.logEvent("discount_add", bundle);
    }

    public void logViewWishlist() {
        firebaseAnalytics.logEvent("view_wishlist", null);
    }

    public void logEditAddress(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("addressId", id);
        firebaseAnalytics.logEvent("address_edit", bundle);
    }

    public void logRemoveDiscount(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        firebaseAnalytics.logEvent("discount_remove", bundle);
    }

    public void logViewInformation() {
        firebaseAnalytics.logEvent("view_information", null);
    }

    public void logRemoveAddress(int id) {
        Bundle bundle = new Bundle();
        // address_edit and address_remove share the addressId key, while logCreateAddress sends no
        // id at all.
        bundle.putInt("addressId", id);
        firebaseAnalytics.logEvent("address_remove", bundle);
    }

    public void logViewSpecialOffers() {
        firebaseAnalytics.logEvent("view_special_offers", null);
    }

    public void logSelectShipping(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("shippingId", id);
        firebaseAnalytics.logEvent("order_select_shipping", bundle);
    }

    public void logViewNewProducts() {
        firebaseAnalytics.logEvent("view_new_products", null);
    }

    public void logSelectPayment(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("paymentId", id);
        firebaseAnalytics.logEvent("order_select_payment", bundle);
    }

    public void logViewBrands() {
        firebaseAnalytics.logEvent("view_brands", null);
    }

    public void logViewNotifications() {
        firebaseAnalytics.logEvent("view_notifications", null);
    }

    public void logViewSearch() {
        firebaseAnalytics.logEvent("view_search", null);
    }

    public void logViewLogin() {
        firebaseAnalytics.logEvent("view_login", null);
    }

    public void logViewSignup() {
        firebaseAnalytics.logEvent("view_signup", null);
    }

    public void logLogin() {
        firebaseAnalytics.logEvent("login", null);
    }

    public void logViewProfile() {
        firebaseAnalytics.logEvent("view_profile", null);
    }

    public void logLogout() {
        firebaseAnalytics.logEvent("logout", null);
    }

    public void logViewOrderHistory() {
        // The event name reads view_orders_history, with plural orders, unlike the method name.
        firebaseAnalytics.logEvent("view_orders_history", null);
    }

    public void logViewAddresses() {
        firebaseAnalytics.logEvent("view_addresses", null);
    }

    public void logViewProfileData() {
        firebaseAnalytics.logEvent("view_profile_data", null);
    }

    public void logViewEditPassword() {
        firebaseAnalytics.logEvent("view_edit_password", null);
    }

    public void logCreateAddress() {
        firebaseAnalytics.logEvent("address_create", null);
    }

    public void logEditProfileData() {
        firebaseAnalytics.logEvent("edit_profile_data", null);
    }

    public void logEditPassword() {
        firebaseAnalytics.logEvent("edit_password", null);
    }

    public void logViewSettings() {
        firebaseAnalytics.logEvent("view_settings", null);
    }

    public void logAppReview() {
        firebaseAnalytics.logEvent("app_review", null);
    }

    public void logAppShare() {
        firebaseAnalytics.logEvent("app_share", null);
    }

    public void logViewStore() {
        firebaseAnalytics.logEvent("view_store", null);
    }

    public void logViewSocial() {
        firebaseAnalytics.logEvent("view_social", null);
    }
}
