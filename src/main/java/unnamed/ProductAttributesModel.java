/*
 * Drives the choice of a combination for one product. submit shows progress and asks
 * ProductService for details with the current combination. On a response it clears the stored
 * attributes and saves the product through ShopRepository. Each submit gives the listener one
 * showProgress and one hideProgress: either after a null response, followed by showError, or after
 * the save callback. The activity closes only when the save returns at least one product.
 */
package unnamed;

import androidx.databinding.ObservableInt;

import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;

/**
 * Sends a product id and the chosen combination to the product service and stores the returned
 * product. Closes the activity with result 201 when the save yields products.
 */
public class ProductAttributesModel {

    // the context
    private BaseActivity context;

    // the product id
    private int productId;

    // the progress listener
    private ProgressListener listener;

    /**
     * Combination (product attribute) selected by the user.
     */
    public ObservableInt productAttributeId = new ObservableInt(0);

    /**
     * Creates a new ProductAttributesModel instance.
     *
     * @param context    the context owning this model instance
     * @param productId  the original product id
     * @param productAttributeId the initial combination
     * @param listener   the progress listener handling progress in UI
     */
    public ProductAttributesModel(BaseActivity context, int productId, int productAttributeId, ProgressListener listener) {
        // The observable starts at 0 and is set here, so it holds the initial combination before
        // any submit.
        this.context = context;
        this.productId = productId;
        this.productAttributeId.set(productAttributeId);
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
            // setResult must come before finish, or the caller receives the default result instead
            // of 201.
            context.setResult(201);
            context.finish();
        }
    }

    /**
     * Submit this model.
     */
    public void submit() {
        // submit and loadProduct take the same path. Calling either twice sends two requests, and
        // each ends with its own hideProgress.
        loadProduct();
    }

    /**
     * Set new combination.
     *
     * @param productAttributeId the new combination
     */
    public void setProductAttributeId(int productAttributeId) {
        // Changing the combination sends no request. This setter accepts any value, and checking
        // it with isValidProductAttribute is left to the caller.
        this.productAttributeId.set(productAttributeId);
    }

    /**
     * Shows progress and sends the product id and the selected combination to the service.
     */
    public void loadProduct() {
        // Progress is shown before the call starts, so a response can never arrive while progress
        // is still hidden.
        listener.showProgress();
        // The combination is read when the call is made, so later changes apply only to the next
        // submit.
        ProductService.getProductDetails(context, productId, productAttributeId.get(),  response -> onDetailsLoaded(response));
    }

    /**
     * Check whether the provided value is valid and we may proceed.
     *
     * @param value the new value to check
     * @return true if valid, false otherwise
     */
    public boolean isValidProductAttribute(int value) {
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
