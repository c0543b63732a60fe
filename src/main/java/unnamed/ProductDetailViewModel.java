/*
 * Drives a product detail screen. The constructor binds any product passed in; onResume then
 * requests the full details, saves them through ShopRepository, parses pack products and quantity
 * discounts from the raw JSON, rebinds the observable fields and starts a chained load of related
 * products, while later resumes only reload related products. User actions for the cart, wishlist,
 * stock notification, sharing and mail call remote services and report back through
 * ProductListener. The observable fields are what the layout reads; product, productAttrId and the
 * two lists are replaced or filled as responses arrive.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;
import io.realm.RealmList;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import com.cynenix.mrshop.R;

public class ProductDetailViewModel {

    // deferred actions, run by onSignInResult
    private boolean pendingShare, pendingMail;
    /**
     * Keys of the JSON arrays read from the detail response in applyProductData; a missing key
     * just leaves the matching list empty.
     */
    private static final String PACK_PRODUCTS_KEY = "pack_products";
    private static final String QUANTITY_DISCOUNTS_KEY = "quantity_discounts";
    public ObservableBoolean hasSpecialOffer = new ObservableBoolean(false);
    public ObservableBoolean hasRelatedProducts = new ObservableBoolean(false);
    public ObservableBoolean hasProductsInPack = new ObservableBoolean(false);
    public ObservableBoolean hasQuantityDiscounts = new ObservableBoolean(false);
    public ObservableBoolean hasManufacturer = new ObservableBoolean(false);
    /**
     * These observables keep their defaults until bindProduct copies the product's values over
     * them.
     */
    public ObservableInt stockLevel = new ObservableInt();
    public ObservableField<String> attributesDescription = new ObservableField<>();
    public ObservableField<String> availabilityTitle = new ObservableField<>("");
    public ObservableField<String> availabilityColor = new ObservableField<>("#ffffff");
    public ObservableBoolean inWishlist = new ObservableBoolean(false);
    public ObservableBoolean notifyWhenAvailable = new ObservableBoolean(false);
    /**
     * True from creation until the first detail response is handled, whether or not it carried a
     * product.
     */
    public ObservableBoolean isLoading = new ObservableBoolean(true);
    /**
     * Set only in applyProductData once a response yields a product; after that,
     * loadProductDetails skips the detail request and only refreshes related products. A null or
     * empty response leaves it false, so the next onResume asks again.
     */
    private boolean firstLoad = false;
    /**
     * Sent with every service call here; set once in the constructor and never changed by
     * responses.
     */
    private int productId;
    /**
     * Starts as the constructor value, then is overwritten with the product's own attribute id by
     * bindProduct and applyProductData.
     */
    private int productAttrId;
    private BaseActivity context;
    /**
     * Null until it is given to the constructor or loaded; most getters below read it without a
     * null check, so they need a loaded product.
     */
    private Product product;
    private ProductListener listener;
    /**
     * Created empty so they are never null; applyProductData appends to them and nothing here
     * clears them.
     */
    private List<ProductCombination> productsInPack;
    private List<PriceBreak> quantityDiscounts;

    /**
     * Callbacks the screen implements to show progress, messages and data, and to report its
     * visibility, the chosen quantity and the need to log in.
     */
    public interface ProductListener {

        void showMessage(int id);

        void showError(String message);

        void onAddToCartFailed(String message);

        boolean isVisibleToUser();

        int getQuantity();

        void onLoginRequired();

        void showProgress();

        void hideProgress();

        void onDataReady();

        void onProductAdded(String message);

        void onRelatedProductsDataReady(RealmList<Product> relatedProductsDataReady);
    }

    /**
     * A null product leaves every observable at its default until the detail response arrives; a
     * non-null one is bound at once, which also replaces productAttributeId with the product's
     * attribute id.
     */
    public ProductDetailViewModel(BaseActivity context, Product product, int id, int productAttributeId, ProductListener listener) {

        this.context = context;
        this.listener = listener;
        this.productId = id;
        this.productAttrId = productAttributeId;
        this.productsInPack = new ArrayList<>();
        this.quantityDiscounts = new ArrayList<>();

        if (product != null) {
            this.product = product;
            bindProduct();
        }
    }

    /**
     * Copies product state into the observable fields, so product must be non-null. The
     * flags of the shop settings are set only when settings are stored; otherwise they keep their
     * previous values. It also overwrites productAttrId with the product's own attribute id.
     */
    private void bindProduct() {

        ShopSettings settings = SettingsProvider.getShopSettings(context);

        if (settings != null) {
            hasManufacturer.set(settings.isManufacturerEnabled());
            // Set whenever settings exist. loadRelatedProducts clears it again when any stage
            // of the lookup yields nothing.
            hasRelatedProducts.set(true);
            hasSpecialOffer.set(settings.isSpecialOfferEnabled());
        }

        stockLevel.set(product.fetchQuantityAvailable());
        inWishlist.set(product.fetchWishlist());
        availabilityTitle.set(product.fetchAvailabilityTitle());
        availabilityColor.set(product.fetchAvailabilityColor());
        notifyWhenAvailable.set(product.fetchMailnotificationRequested());
        attributesDescription.set(product.fetchAttributesDescription());
        // These read the lists as they are now; applyProductData fills them before calling
        // refreshAndNotify, so after a load the flags match the parsed arrays.
        hasProductsInPack.set(!productsInPack.isEmpty());
        hasQuantityDiscounts.set(!quantityDiscounts.isEmpty());
        productAttrId = product.fetchIdProductAttribute();

    }

    /**
     * Called from onResume, so the detail request goes out on every resume until one succeeds.
     */
    private void loadProductDetails() {

        if (!firstLoad) {
            ProductService.getProductDetails(context, productId, productAttrId, this::handleProductResponse);
        } else {
            loadRelatedProducts();
        }

    }

    /**
     * Runs three asynchronous stages: fetch related products as JSON, save them as products, then
     * replace the stored related links for productId and hand the result to the listener. Any
     * empty stage clears hasRelatedProducts, and while it is false every later call returns here
     * at once, until bindProduct sets it again. Only the null-response stage also calls the
     * listener, passing null.
     */
    private void loadRelatedProducts() {

        if (product == null || !hasRelatedProducts.get()) {
            return;
        }

        ProductService.getRelatedProducts(context, productId, new ResultCallback<JsonArray>() {

            @Override
            public void onCompleted(JsonArray relatedProducts) {

                if (relatedProducts == null) {
                    hasRelatedProducts.set(false);
                    listener.onRelatedProductsDataReady(null);
                    return;
                }

                ShopRepository.getInstance().saveProductsAsync(context, relatedProducts, new ResultCallback<List<Product>>() {

                    @Override
                    public void onCompleted(List<Product> products) {

                        if (products == null || products.size() <= 0) {
                            hasRelatedProducts.set(false);
                            return;
                        }

                        // Existing related links are removed before the new ids are set, so the
                        // stored list is replaced rather than merged; ids keep the order of the
                        // saved products.
                        ShopRepository.getInstance().removeRelatedProducts(productId);

                        List<Integer> productIds = new ArrayList<Integer>();

                        for (Product product : products) {
                            productIds.add(product.fetchId());
                        }

                        ShopRepository.getInstance().setRelatedProducts(context, productId, productIds, new ResultCallback<RealmList<Product>>() {

                            @Override
                            public void onCompleted(RealmList<Product> products) {
                                if (products != null && !products.isEmpty()) {
                                    listener.onRelatedProductsDataReady(products);
                                } else {
                                    hasRelatedProducts.set(false);
                                }
                            }

                        });
                    }

                });
            }

        });
    }

    public void openAttributeScreen() {

        context.getNavigator().openAttributes(productId, productAttrId);
    }

    public void openManufacturer() {

        context.getNavigator().openManufacturer(getManufacturerId(), getManufacturerName());
    }

    /**
     * The link is built asynchronously, and shareDynamicLink does nothing if it comes back null.
     */
    public void shareProduct() {
        UrlOpener.createShareLink(context, product, dynamicLink -> shareDynamicLink(dynamicLink));
    }

    /**
     * Subject and text are each a resource string, a space and the product name. A null bitmap, or
     * a media store that rejects it, gives a null Uri, and the mail then goes without an
     * attachment.
     */
    private void shareWithImage(Bitmap bitmap) {

        String subject = context.getString(R.string.visit_this_product_notification_title) + " " + product.fetchName();
        String text = context.getString(R.string.visit_this_product_notification) + " " + product.fetchName();

        Uri uri = null;

        if (bitmap != null) {
            uri = saveBitmapToUri(bitmap);
        }

        context.getNavigator().shareByMail(subject, text, uri);
    }

    /**
     * While the screen is not visible, the mail is deferred through pendingMail until
     * onSignInResult(true). When there is an image, the bitmap is loaded asynchronously before
     * sharing; otherwise, or when it fails to load, the mail goes without an attachment.
     */
    public void sendProductByMail() {

        if (listener.isVisibleToUser()) {

            if (product.fetchImage() != null) {

                Glide.with(context).asBitmap().load(product.fetchImage()).into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        shareWithImage(resource);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        shareWithImage(null);
                    }

                });
            } else {
                shareWithImage(null);
            }

        } else
            pendingMail = true;
    }

    /**
     * Analytics is logged only when a product is already known, so the first resume of a screen
     * opened without one logs nothing.
     */
    public void onResume() {

        if (product != null) {
            context.getAnalytics().logViewProductDetail(product.fetchId(), product.fetchWishlist(), product.fetchIdProductAttribute());
        }
        loadProductDetails();
    }

    /**
     * Uses the product's attribute id rather than productAttrId, so product must be loaded; the
     * flag itself is flipped in onNotifyResult.
     */
    public void requestStockNotification(String note) {
        CartApi.requestStockNotification(context, productId, product.fetchIdProductAttribute(), note, result -> onNotifyResult(result));
    }

    /**
     * A failed sign-in leaves both flags set, so the deferred actions still run after a later
     * successful sign-in; they are cleared only after the calls run.
     */
    public void onSignInResult(boolean success) {

        if (success) {

            if (pendingMail)
                sendProductByMail();

            if (pendingShare)
                shareProduct();

            pendingMail = false;
            pendingShare = false;
        }
    }

    public boolean isPurchasable() {
        return product != null && product.fetchPurchasable();
    }

    public boolean isSoldOut() {
        return product != null && product.fetchShowMailNotification();
    }

    /**
     * Rebinding first means the fields are already updated when onDataReady runs.
     */
    public void refreshAndNotify() {
        bindProduct();
        listener.onDataReady();
    }

    public Product getProduct() {
        return product;
    }

    /**
     * Returns the list held by this object rather than a copy, so callers see entries appended
     * later.
     */
    public List<ProductCombination> getProductsInPack() {
        return productsInPack;
    }

    public List<PriceBreak> getQuantityDiscounts() {
        return quantityDiscounts;
    }

    public String getProductName() {
        return product.fetchName();
    }

    /**
     * The discounted-price suffix is appended to both prices when it is not empty; with price
     * "10.00" and suffix "/kg" this gives "10.00/kg".
     */
    public String getSalePriceText() {
        return TextUtils.isEmpty(product.fetchDiscountedPriceSuffix()) ? product.fetchDiscountedPrice() : product.fetchDiscountedPrice() + product.fetchDiscountedPriceSuffix();
    }

    public String getRegularPriceText() {
        return TextUtils.isEmpty(product.fetchDiscountedPriceSuffix()) ? product.fetchFullPrice() : product.fetchFullPrice() + product.fetchDiscountedPriceSuffix();
    }

    /**
     * Compares the price strings as text, so "10.00" against "12.00" counts as a discount, and so
     * does "10.00" against "10.0".
     */
    public boolean hasDiscount() {
        return product.fetchFullPrice() != null && product.fetchDiscountedPrice() != null && !product.fetchFullPrice().equals(product.fetchDiscountedPrice());

    }

    public String getManufacturer() {
        return product.fetchManufacturerName();
    }

    public int getManufacturerId() {
        return product.fetchIdManufacturer();
    }

    public String getManufacturerName() {
        return product.fetchManufacturerName();
    }

    public String getStoreAddress() {
        return product.fetchReference();
    }

    /**
     * Prefers the short description and falls back to the full one; the result is null only when
     * both are empty.
     */
    public Spanned getDescriptionHtml() {

        if (!hasDescriptionText()) {
            return null;
        }

        String text = !TextUtils.isEmpty(product.fetchDescriptionShort()) ? product.fetchDescriptionShort() : product.fetchDescription();

        return Html.fromHtml(text);
    }

    public boolean hasAttributes() {
        return product.fetchAttributes() != null && product.fetchAttributes().size() > 0;
    }

    public boolean hasEan() {
        return !TextUtils.isEmpty(product.fetchEan());
    }

    public boolean hasManufacturerName() {
        return !TextUtils.isEmpty(product.fetchManufacturerName());
    }

    public boolean hasStoreAddress() {
        return !TextUtils.isEmpty(product.fetchReference());
    }

    public boolean hasDescriptionText() {
        return !TextUtils.isEmpty(product.fetchDescriptionShort()) || !TextUtils.isEmpty(product.fetchDescription());
    }

    public String getDeepLinkUrl() {
        return product.fetchStockQuantity();
    }

    /**
     * A null response ends loading and still calls onDataReady so the screen stops waiting, with
     * firstLoad left false. Otherwise the stored product attributes are cleared before the new
     * product is saved, and the rest runs in applyProductData once saving completes.
     */
    private void handleProductResponse(JsonObject jsonObject) {

        if (jsonObject == null) {

            isLoading.set(false);
            listener.onDataReady();
            return;

        }

        ShopRepository.getInstance().clearProductAttributes();

        ShopRepository.getInstance().saveSingleProduct(context, jsonObject, products -> applyProductData(jsonObject, products));

    }

    /**
     * Clears isLoading even when saving yields no product, in which case nothing else changes.
     * Only the first saved product is used.
     */
    private void applyProductData(JsonObject jsonObject, List<Product> products) {

        isLoading.set(false);

        if (products != null && products.size() > 0) {
            firstLoad = true;
            product = products.get(0);
            productAttrId = product.fetchIdProductAttribute();

            // Maps snake_case JSON keys to camelCase fields; for example, a key unit_price would
            // fill a field unitPrice.
            Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

            JsonArray productsToCombine = jsonObject.getAsJsonArray(PACK_PRODUCTS_KEY);
            if (productsToCombine != null) {
                for (int i = 0; i < productsToCombine.size(); i++) {
                    ProductCombination productCombination = gson.fromJson(productsToCombine.get(i), ProductCombination.class);
                    // Entries that Gson turns into null, such as JSON nulls, are skipped.
                    if (productCombination != null) {
                        productsInPack.add(productCombination);
                    }
                }
            }

            JsonArray discounts = jsonObject.getAsJsonArray(QUANTITY_DISCOUNTS_KEY);
            if (discounts != null) {
                for (int i = 0; i < discounts.size(); i++) {
                    PriceBreak quantityDiscount = gson.fromJson(discounts.get(i), PriceBreak.class);
                    if (quantityDiscount != null) {
                        quantityDiscounts.add(quantityDiscount);
                    }
                }
            }

            // Order matters: the refresh comes after the lists are filled so the pack and discount
            // flags see them, and related products load after product is set, because
            // loadRelatedProducts returns early on a null product.
            refreshAndNotify();
            loadRelatedProducts();

        }

    }

    /**
     * Sends the link as plain text through the system chooser; a null link does nothing.
     */
    private void shareDynamicLink(Uri dynamicLink) {
        if (dynamicLink != null) {
            String urlDebug = dynamicLink.toString();
            Log.d("GlobalShare", "DynamicLink: " + urlDebug);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, urlDebug);
            shareIntent.setType("text/plain");
            context.startActivity(Intent.createChooser(shareIntent, null));
        }
    }

    /**
     * Returns without feedback when the product is missing or not purchasable. A null result only
     * hides the progress; otherwise a non-null payload counts as success and the result message
     * goes to onProductAdded, and a null payload sends it to onAddToCartFailed instead.
     */
    public void addToCart() {

        if (!isPurchasable())
            return;

        int quantity = listener.getQuantity();

        listener.showProgress();

        CartApi.addToCart(context, productId, product.fetchIdProductAttribute(), quantity, new ResultCallback<ApiResult<JsonObject>>() {

            @Override
            public void onCompleted(ApiResult<JsonObject> result) {

                listener.hideProgress();

                if (result == null)
                    return;

                if (result.getResult() != null)
                    listener.onProductAdded(result.getMessage());
                else
                    listener.onAddToCartFailed(result.getMessage());

            }

        });
    }

    /**
     * Acts only for sold-out products. When logged in, it sends the request whether or not
     * notification is already on, and the result toggles the flag; when logged out with
     * notification on it does nothing, and when logged out with it off it asks the listener for
     * login.
     */
    public void onNotifyClick() {

        if (!isSoldOut())
            return;

        if (notifyWhenAvailable.get()) {

            if (!CustomerPrefs.isLoggedIn(context))
                return;

            requestStockNotification(null);

        } else if (CustomerPrefs.isLoggedIn(context))
            requestStockNotification(null);
        else {
            listener.onLoginRequired();
        }

    }

    /**
     * The flag is flipped whenever the user is logged in, whatever the result says; any message in
     * the result is shown through showError.
     */
    private void onNotifyResult(ApiResult apiResult) {

        if (CustomerPrefs.isLoggedIn(context))
            notifyWhenAvailable.set(!notifyWhenAvailable.get());

        if (apiResult.getMessage() != null) {
            listener.showError(apiResult.getMessage());
        }

    }

    /**
     * Logged-out users are sent to login; otherwise the current inWishlist value picks remove or
     * add, and both paths end in updateWishlist with the intended state.
     */
    public void onWishlistClick() {

        if (CustomerPrefs.isLoggedIn(context)) {

            listener.showProgress();

            if (inWishlist.get()) {
                CustomerService.removeFromWishlist(context, productId, new ResultCallback<JsonObject>() {

                    @Override
                    public void onCompleted(JsonObject jsonObject) {
                        updateWishlist(jsonObject, false);
                    }

                });
            } else {
                CustomerService.addToWishlist(context, productId, new ResultCallback<JsonObject>() {

                    @Override
                    public void onCompleted(JsonObject jsonObject) {
                        updateWishlist(jsonObject, true);
                    }

                });
            }

        } else
            context.getNavigator().openLogin();

    }

    /**
     * The update event is posted with the product before the response is checked. A null response
     * only shows the added or removed message for the intended state. Otherwise the repository
     * flag is set first; on success, inWishlist is read back from product, the stored wishlist is
     * cleared and re-saved from the response, and related products are reloaded last.
     */
    private void updateWishlist(final JsonObject jsonObject, boolean inWishlist) {

        listener.hideProgress();

        EventBus.getInstance().post("WISHLIST_UPDATE", product);

        if (jsonObject != null) {

            ShopRepository.getInstance().setWishlistFlag(productId, inWishlist, new ResultCallback<Boolean>() {

                @Override
                public void onCompleted(Boolean success) {

                    if (success) {

                        ProductDetailViewModel.this.inWishlist.set(product.fetchWishlist());
                        ShopRepository.getInstance().clearWishlist();

                        ShopRepository.getInstance().saveWishlistAsync(context, jsonObject, new ResultCallback<Wishlist>() {

                            @Override
                            public void onCompleted(Wishlist object) {
                                loadRelatedProducts();
                            }

                        });
                    }
                }
            });

        } else
            listener.showMessage(inWishlist ? R.string.wishlist_added_notification : R.string.wishlist_removed_notification);

    }

    public void openReviews() {
        context.getNavigator().openReviews(productId);
    }

    /**
     * Writes the bitmap into the media store under the title "Title" and returns the Uri of the
     * new entry.
     */
    private Uri saveBitmapToUri(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        // null when the media store refuses the image: the mail then goes without it
        return path == null ? null : Uri.parse(path);
    }
}
