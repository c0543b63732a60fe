/*
 * Builds intents for the app's screens and starts them from the one BaseActivity it was given.
 * Most targets are named by fully qualified class name through screen, and ids, names and flags
 * travel as extras under fixed keys. Several aliases forward to a single method. Two calls start
 * their screen for a result, so the calling activity's onActivityResult receives the answer.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cynenix.mrshop.base.view.BaseActivity;
import com.cynenix.mrshop.dettaglio.view.ProductDetailActivity;
import com.cynenix.mrshop.info.PageActivity;
import com.cynenix.mrshop.info.store.view.StoreActivity;

import io.realm.Realm;

/**
 * Opens the app's screens from an activity.
 */
public class Navigator {

    private final BaseActivity activity;

    public Navigator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * An intent for a screen given by its class name.
     */
    private Intent screen(String className) {
        // setClassName with the activity as context resolves the name in the app's own package, so
        // a misspelled class name fails only when startActivity runs.
        return new Intent().setClassName(activity, className);
    }

    private void open(Intent intent) {
        activity.startActivity(intent);
    }

    public void openMain() {
        open(screen("com.cynenix.mrshop.base.view.TabbedMainActivity"));
    }

    /**
     * The category of a link is not needed: the product names its own.
     */
    public void openProduct(int categoryId, int productId) {
        openProduct(productId);
    }

    public void openProduct(int productId) {
        // The id travels under the key "productId", the same key openAttributes uses.
        open(screen("com.cynenix.mrshop.dettaglio.view.ProductDetailActivity").putExtra("productId", productId));
    }

    public void openProductDetail(int productId) {
        openProduct(productId);
    }

    /**
     * The combination screen answers the product page (see ProductDetailActivity.onActivityResult).
     */
    public void openAttributes(int productId, int productAttributeId) {
        // Started for a result with ProductDetailActivity.ATTRIBUTES_REQUEST, so the calling
        // activity must handle that request code; both ids go along as extras.
        activity.startActivityForResult(screen("com.cynenix.mrshop.dettaglio.view.ProductAttributesActivity")
                .putExtra("productId", productId)
                .putExtra("productAttributeId", productAttributeId), ProductDetailActivity.ATTRIBUTES_REQUEST);
    }

    /**
     * The reviews are on the product's page of the shop's site, opened in an app of the user's choice.
     */
    public void openReviews(int productId) {
        // Looks up the product in the default Realm on the calling thread; when the product or its
        // absolute URL is missing, the call returns without opening anything.
        Product product = Realm.getDefaultInstance().where(Product.class).equalTo("id", productId).findFirst();
        if (product != null && product.getAbsoluteUrl() != null)
            open(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(product.getAbsoluteUrl())), null));
    }

    public void shareByMail(String subject, String text, Uri image) {
        // The message/rfc822 type limits the chooser to apps that handle mail.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("message/rfc822")
                .putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, text);
        // The image is attached as EXTRA_STREAM only when one is given, so a null image sends the
        // text alone. The subject also serves as the chooser's title.
        if (image != null)
            intent.putExtra(Intent.EXTRA_STREAM, image);
        open(Intent.createChooser(intent, subject));
    }

    public void openBrand(int brandId, String name) {
        // openBrand, openBrandProducts and openManufacturer all open the products screen with
        // brandsProductsFlag set, the id under "brandId" and the name under "name".
        open(screen("com.cynenix.mrshop.products.view.ProductsActivity").putExtra("brandsProductsFlag", true).putExtra("brandId", brandId).putExtra("name", name));
    }

    public void openCategory(int categoryId, String name) {
        open(screen("com.cynenix.mrshop.products.view.ProductsActivity").putExtra("categoryId", categoryId).putExtra("name", name));
    }

    public void openSpecialOffers() {
        open(screen("com.cynenix.mrshop.products.view.ProductsActivity").putExtra("specialOffersFlag", true));
    }

    public void openNewProducts() {
        open(screen("com.cynenix.mrshop.products.view.ProductsActivity").putExtra("newProductsFlag", true));
    }

    public void openBrands() {
        open(screen("com.cynenix.mrshop.products.view.BrandsActivity"));
    }

    public void openBrandProducts(int brandId, String name) {
        openBrand(brandId, name);
    }

    public void openManufacturer(int manufacturerId, String name) {
        // A manufacturer id goes out as a brandId, so the intent is identical to one for a brand.
        openBrand(manufacturerId, name);
    }

    public void openFilters() {
        open(screen("com.cynenix.mrshop.filters.view.FacetsActivity"));
    }

    /**
     * openFilters starts FacetsActivity, while openFacet starts FiltersActivity with the id under
     * "facetId".
     */
    public void openFacet(int facetId) {
        open(screen("com.cynenix.mrshop.filters.view.FiltersActivity").putExtra("facetId", facetId));
    }

    public void openSearch() {
        open(screen("com.cynenix.mrshop.ricerca.view.SearchActivity"));
    }

    public void openLogin() {
        open(screen("com.cynenix.mrshop.login.view.LoginActivity"));
    }

    /**
     * The sign-up answers the login screen: request 501 after a social login, 500 otherwise.
     */
    public void openSignUp(Bundle bundle, boolean socialLogin) {
        Intent intent = screen("com.cynenix.mrshop.login.view.SignUpActivity");
        // A null bundle leaves out the "signup" extra entirely.
        if (bundle != null)
            intent.putExtra("signup", bundle);
        activity.startActivityForResult(intent, socialLogin ? 501 : 500);
    }

    /**
     * The checkout's next step: from the cart the addresses, then the carrier, then the payment method.
     */
    public void openNextStep() {
        // The next step depends on the simple class name of the calling activity. ShippingActivity
        // leads to PaymentMethodsActivity, OrderAddressesActivity leads to ShippingActivity, and
        // any other caller leads to OrderAddressesActivity. Renaming one of these classes silently
        // changes the route.
        String step = activity.getClass().getSimpleName();
        open(screen("com.cynenix.mrshop.carrello." + (step.equals("ShippingActivity") ? "PaymentMethodsActivity"
                : step.equals("OrderAddressesActivity") ? "ShippingActivity" : "OrderAddressesActivity")));
    }

    public void openOrderSummary(int paymentMethod, String paymentMethodName) {
        open(screen("com.cynenix.mrshop.carrello.OrderSummaryActivity").putExtra("paymentMethod", paymentMethod).putExtra("paymentMethodName", paymentMethodName));
    }

    /**
     * For this putExtra call to compile, PaymentRequest must be Parcelable or Serializable.
     */
    public void openPaymentPage(PaymentRequest request) {
        open(screen("com.cynenix.mrshop.carrello.WebPaymentActivity").putExtra("paymentRequest", request));
    }

    public void openOrderResult(boolean success, String message, String reference) {
        open(screen("com.cynenix.mrshop.carrello.OrderResultActivity").putExtra("success", success).putExtra("message", message).putExtra("reference", reference));
    }

    public void openPage(String title, String content) {
        // Unlike the other methods, the page and store screens are referenced by class, and their
        // extra keys come from constants on those classes.
        open(new Intent(activity, PageActivity.class).putExtra(PageActivity.KEY_TITLE, title).putExtra(PageActivity.KEY_CONTENT, content));
    }

    /**
     * Without a store id (0) the store screen shows the shop's default store.
     */
    public void openStore(int storeId) {
        Intent intent = new Intent(activity, StoreActivity.class);
        // Any id of 0 or below leaves out the extra, so negative ids also fall back to the default
        // store.
        if (storeId > 0)
            intent.putExtra(StoreActivity.KEY_STORE_ID, storeId);
        open(intent);
    }
}
