/*
 * Fetches search results one page at a time and publishes the loading, hint and no-results flags
 * that the search screen observes. search requests the current page and hands the parsed products
 * to the Listener. resetSearch starts over at page 1 and drops answers still in flight by raising
 * searchId, and onDataLoaded ends the first-page phase. The first page of a search also stores the
 * sort orders the server sent and switches the activity's sort and filter controls.
 */
package unnamed;

import androidx.databinding.ObservableBoolean;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.base.view.SortFiltersActivity;

import java.util.List;

import retrofit2.Call;

/**
 * Runs a product search page by page and keeps the state the search screen shows: loading, the
 * hint before a search and "no results".
 */
public class SearchViewModel {

    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean showHint = new ObservableBoolean(true);
    public ObservableBoolean showNoResults = new ObservableBoolean(false);

    private final SortFiltersActivity activity;
    private final Listener listener;
    private Call<JsonObject> request;
    /**
     * Counts the searches, so that the answer to a replaced search is dropped.
     */
    private int searchId;
    private int page = 1;
    private boolean newSearch = true;

    public SearchViewModel(SortFiltersActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Asks for the next page of the query; the first page of a new search shows the progress.
     */
    public void search(String query) {
        // The id is captured before the request so the callback can tell whether resetSearch ran
        // in between.
        int id = searchId;
        if (newSearch) {
            // Only the first page shows the full-screen loading state; later pages load without
            // it.
            setViewState(true, false, false);
        }
        request = ProductService.searchProducts(activity, query, page, response -> {
            if (id == searchId) {
                onSearchResult(response);
            }
        });
    }

    private void onSearchResult(JsonObject response) {
        JsonArray sortOrders = response != null ? ApiSupport.toJsonArray(response.get("sort_orders")) : null;
        boolean sortable = sortOrders != null && sortOrders.size() > 0;
        if (sortable) {
            // Sort orders are replaced, not merged, whenever a page brings any.
            ShopRepository.getInstance().clearSortOrders();
            ShopRepository.getInstance().saveSortOrders(activity, sortOrders, null);
        }
        JsonArray products = response != null ? ApiSupport.toJsonArray(response.get("result")) : null;
        // A missing or empty result gives null, not an empty list.
        List<Product> items = products != null && products.size() > 0
                ? ShopRepository.getInstance().parseProducts(activity, products) : null;
        if (newSearch) {
            activity.setSortFiltersVisible(items != null);
            activity.setSortEnabled(sortable);
            setViewState(false, false, items == null);
        }
        // The page advances even for an empty or failed answer, so the next search call asks for
        // the page after it.
        page++;
        listener.onDataReady(items);
    }

    /**
     * Forgets the pages loaded and any answer still to come.
     */
    public void resetSearch() {
        // Raising searchId makes any callback still pending see a different id and return without
        // effect.
        searchId++;
        if (request != null) {
            request.cancel();
        }
        page = 1;
        // newSearch stays true until onDataLoaded is called. Until then, every page shows the
        // loading state and resets the activity's controls.
        newSearch = true;
    }

    public void clearResults() {
        ShopRepository.getInstance().clearSortOrders();
    }

    public void setViewState(boolean loading, boolean hint, boolean noResults) {
        isLoading.set(loading);
        showHint.set(hint);
        showNoResults.set(noResults);
    }

    public boolean isNewSearch() {
        return newSearch;
    }

    public void onDataLoaded() {
        newSearch = false;
    }

    /**
     * The stored sort orders; choosing one stores it and starts the search again.
     */
    public void showSortDialog() {
        List<SortOrder> records = ShopRepository.getInstance().getSortOrders();
        String[] orders = new String[records.size()];
        // -1 leaves no item checked when no stored order is selected.
        int selected = -1;
        for (int i = 0; i < records.size(); i++) {
            orders[i] = records.get(i).fetchTitle();
            if (records.get(i).isSelected()) {
                selected = i;
            }
        }
        new AlertDialogHelper.AlertDialogBuilder(activity)
                .setSingleChoiceItems(orders, selected, (dialog, which) -> {
                    dialog.dismiss();
                    ProductPreferences.setSortOrder(activity, records.get(which).fetchValue());
                    listener.onSortOrderChanged();
                })
                .show();
    }

    /**
     * Receives each page of results (null when there are no more) and the change of sort order.
     */
    public interface Listener {
        void onDataReady(List<Product> productList);

        void onSortOrderChanged();
    }
}
