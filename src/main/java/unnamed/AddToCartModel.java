package unnamed;

import androidx.databinding.ObservableInt;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

/**
 * Sends a product id and quantity to the product service and stores the returned product. Closes
 * the activity with result 201 when the save yields products.
 */
public class AddToCartModel {

    // the context
    private BaseActivity context;

    // the product id
    private int productId;

    // the progress listener
    private ProgressListener listener;

    /**
     * Quantity selected by the user.
     */
    public ObservableInt quantity = new ObservableInt(0);

    /**
     * Creates a new AddToCartModel instance.
     *
     * @param context    the context owning this model instance
     * @param productId  the original product id
     * @param quantity   the initial quantity
     * @param listener   the progress listener handling progress in UI
     */
    public AddToCartModel(BaseActivity context, int productId, int quantity, ProgressListener listener) {
        this.context = context;
        this.productId = productId;
        this.quantity.set(quantity);
        this.listener = listener;
    }

    /**
     * Handles the service response: reports an error if it is null, otherwise stores it.
     *
     * @param response the response JSON
     */
    private void onDetailsLoaded(JsonObject response) {
        // A null response ends the flow, with progress hidden before the error is shown. Otherwise
        // product attributes are cleared before the new product is saved, and progress stays
        // visible until onSaveResult.
        if (response == null) {
            listener.hideProgress();
            listener.showError();
            return;
        }

        // clear product attributes
        ShopRepository.getInstance().clearProductAttributes();

        // update stored product
        ShopRepository.getInstance().saveSingleProduct(context, response, list -> onSaveResult(list));
    }

    /**
     * Finishes the activity with result code 201 if the list is not empty.
     *
     * @param products the list returned after saving
     */
    private void onSaveResult(List<?> products) {
        // Progress is hidden whatever the outcome; a null or empty list leaves the activity open
        // with no error shown.
        listener.hideProgress();
        if (products != null && products.size() > 0) {
            context.setResult(201);
            context.finish();
        }
    }

    /**
     * Submit this model.
     */
    public void submit() {
        addToCart();
    }

    /**
     * Set new product quantity.
     *
     * @param quantity the new product quantity value
     */
    public void setQuantity(int quantity) {
        this.quantity.set(quantity);
    }

    /**
     * Shows progress and sends the product id and the selected quantity to the service.
     */
    public void addToCart() {
        listener.showProgress();
        // The quantity is read when the call is made, so later changes apply only to the next
        // submit.
        ProductService.getProductDetails(context, productId, quantity.get(),  response -> onDetailsLoaded(response));
    }

    /**
     * Check whether the provided value is valid and we may proceed.
     *
     * @param value the new value to check
     * @return true if valid, false otherwise
     */
    public boolean isValidQuantity(int value) {
        // Only zero is rejected; negative values pass.
        return value != 0;
    }

    /**
     * Shows progress during actions.
     */
    public interface ProgressListener {

        /**
         * Shows progress indicator.
         */
        void showProgress();

        /**
         * Hides progress indicator.
         */
        void hideProgress();

        /**
         * Shows error to user.
         */
        void showError();
    }
}
