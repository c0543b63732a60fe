package unnamed;

import androidx.databinding.ObservableBoolean;

import com.google.gson.JsonArray;
import com.cynenix.mrshop.base.view.BaseActivity;

import java.util.List;
import com.cynenix.mrshop.R;

public class StoreSearchViewModel {

    /**
     * Used when the requested radius is zero or negative. The units are whatever StoreService
     * expects.
     */
    public static final double DEFAULT_RADIUS = 50000;

    public ObservableBoolean isLoading = new ObservableBoolean(true);
    public ObservableBoolean hasError = new ObservableBoolean(false);
    private final BaseActivity context;
    private final StoreListener listener;

    public interface StoreListener {

        void onRetrievedStores(List<StoreLocation> stores);

        void onRetrieveStoresError(String message);
    }

    public StoreSearchViewModel(BaseActivity context, StoreListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null response falls back to cached stores and reports an error only when the cache is
     * empty. An empty array clears the cache and reports an error. A non-empty array replaces the
     * cache before the stores are reported.
     */
    private void onStoresResponse(JsonArray stores) {

        if (stores != null) {

            // Cleared before saving so that old stores are not mixed with new ones.
            ShopRepository.getInstance().clearStores();

            if (stores.size() > 0) {
                ShopRepository.getInstance().saveStoresAsync(context, stores, saved -> onStoresFetched(saved));
                return;
            }

        } else {

            List<StoreLocation> cached = ShopRepository.getInstance().getStores();
            if (cached != null && cached.size() > 0) {
                listener.onRetrievedStores(cached);
                return;
            }
        }

        listener.onRetrieveStoresError(context.getString(R.string.store_error));
    }

    private void onStoresFetched(Boolean success) {

        if (success) {
            List<StoreLocation> stores = ShopRepository.getInstance().getStores();
            listener.onRetrievedStores(stores);
        } else {
            listener.onRetrieveStoresError(context.getString(R.string.store_error));
        }
    }

    public void searchStores(double latitude, double longitude, double radius) {

        // Zero counts as unset too, so both 0 and -1 search within 50000.
        if (radius <= 0)
            radius = DEFAULT_RADIUS;

        StoreService.findStores(context, latitude, longitude, radius, true, array -> onStoresResponse(array));
    }
}
