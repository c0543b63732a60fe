/*
 * Shows a paged, refreshable product grid for one source chosen by the fragment arguments: special
 * offers, new products, one brand's products, or a category with an optional facet filter.
 * loadProducts cancels any pending call and requests the current page. handleProductsResponse then
 * stores the response's sort orders and facets and updates the controls of the host
 * SortFiltersActivity, and showProducts parses the results into the adapter and advances page. The
 * sort dialog, PRODUCTS_UPDATE bus events and stale items all lead to reloadProducts, which starts
 * again from page 1. Each handled response posts PRODUCTS_UPDATE_FINISHED, with true or false for
 * whether it counts as a completed update.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.base.view.SortFiltersActivity;

import java.util.List;

import retrofit2.Call;
import com.cynenix.mrshop.R;

public class ProductsFragment extends ActivityFragment implements SwipeRefreshLayout.OnRefreshListener {
    private ProductListAdapter adapterProducts;
    private GridLayoutManager mLayoutManager;
    /**
     * Category requested when no other source flag applies. With no arguments it is the shop's
     * showcase category.
     */
    private int categoryId;
    private int brandId;
    /**
     * Next page to request. onRefresh resets it to 1, and it grows only when a page yields parsed
     * products.
     */
    private int page = 1;
    private EndlessScrollListener recyclerViewFooterScrollView;
    private SwipeRefreshLayout swipeContainer;
    private ProgressBar progressBar;
    /**
     * View shown whenever the list has nothing to display and hidden once items arrive.
     */
    private View avviso;
    private int numColumns;
    /**
     * Facet filter for non-showcase screens. It starts from the encodedFacetsFlag argument and is
     * replaced by PRODUCTS_UPDATE events; showcase screens use the stored preference instead.
     */
    private String encodedFacets = null;
    private boolean specialOffersFlag = false;
    private boolean newProductsFlag = false;
    private boolean brandsProductsFlag = false;
    /**
     * True when the category equals the shop's showcase category or when no arguments were given.
     * It decides whether facets live in ProductPreferences or in encodedFacets.
     */
    private boolean showcaseScreen = false;
    /**
     * Pending products request, kept so the next load can cancel it.
     */
    private Call<JsonObject> responseFuture = null;

    public ProductsFragment() {
    }

    private void showProducts(JsonArray products) {
        // A null or empty array also ends paging through showEmptyState, and
        // PRODUCTS_UPDATE_FINISHED is posted as true.
        if (products == null || products.size() == 0) {
            // An empty first page (a refresh) leaves no product of the old list shown
            if (page == 1) {
                adapterProducts.clearItems();
            }
            avviso.setVisibility(View.VISIBLE);
            EventBus.getInstance().post("PRODUCTS_UPDATE_FINISHED", true);
            showEmptyState();
        } else {
            // The repository turns the raw array into Product items; only the parsed list reaches
            // the adapter.
            List<Product> items = ShopRepository.getInstance().parseProducts(getBaseActivity(), products);
            if (items != null && !items.isEmpty()) {
                avviso.setVisibility(View.GONE);

                progressBar.setVisibility(View.GONE);
                swipeContainer.setRefreshing(false);
                // Page 1 replaces the listed products, while later pages are appended after the
                // existing items.
                if (page == 1) {
                    adapterProducts.clearItems();
                }
                adapterProducts.addItems(items, adapterProducts.getItemCount());
                page++;
                avviso.setVisibility(adapterProducts.getItemCount() != 0 ? View.GONE
                        : View.VISIBLE);
                EventBus.getInstance().post("PRODUCTS_UPDATE_FINISHED", true);
            } else {
                // Parsing gave no items, so the notice shows, finished is posted as false and page
                // does not advance.
                avviso.setVisibility(View.VISIBLE);
                EventBus.getInstance().post("PRODUCTS_UPDATE_FINISHED", false);
            }
        }
    }

    /**
     * Stores the response's sort orders and toggles the host's sort control. Without a host it
     * only logs. An empty list clears the store even after detachment and disables sorting only
     * while attached. A non-empty list is ignored once detached; otherwise it shows the sort and
     * filter controls and replaces the stored orders.
     */
    private void manageSortOrders(JsonArray sortOrders, SortFiltersActivity sortFiltersActivity) {
        if (sortFiltersActivity == null) {
            Log.d("PF", "SortFiltersActivity was null in manageSortOrders");
            return;
        }

        if (sortOrders == null || sortOrders.size() == 0) {
            ShopRepository.getInstance().clearSortOrders();
            if(isAdded()) {
                sortFiltersActivity.setSortEnabled(false);
            }
        } else {
            if (!isAdded()) {
                return;
            }
            sortFiltersActivity.setSortFiltersVisible(true);
            sortFiltersActivity.setSortEnabled(true);

            // Clear all records before saving new info
            ShopRepository.getInstance().clearSortOrders();

            // Save order records
            ShopRepository.getInstance().saveSortOrders(getBaseActivity(), sortOrders, null);
        }
    }

    private void handleProductsResponse(JsonObject response) {
        if (response == null) {
            EventBus.getInstance().post("PRODUCTS_UPDATE_FINISHED", false);
            showEmptyState();
            return;
        }

        // After detachment getActivity() can be null; the null passes through the cast, and both
        // manage methods log and return for it.
        SortFiltersActivity sortFiltersActivity = (SortFiltersActivity) getActivity();
        JsonArray sortOrders = ApiSupport.toJsonArray(response.get("sort_orders"));
        // Sort orders and facets are handled before the products are shown.
        manageSortOrders(sortOrders, sortFiltersActivity);

        JsonArray facets = ApiSupport.toJsonArray(response.get("facets"));
        manageFacets(facets, sortFiltersActivity);

        // Get available products
        JsonArray products = ApiSupport.toJsonArray(response.get("result"));
        showProducts(products);
    }

    private void onFacetsSaved(SortFiltersActivity sortFiltersActivity, Boolean saved) {
        // Refreshes the host's filters after the asynchronous save whatever its outcome, but only
        // while the fragment is still attached.
        if (isAdded()) {
            sortFiltersActivity.refreshFilters();
        }
    }

    /**
     * The chosen sort order's value becomes the stored sort order, and the list reloads from page 1.
     */
    private void onSortOrderSelected(List<SortOrder> sortOrders, DialogInterface dialog, int selectedIndex) {
        dialog.dismiss();
        SortOrder selectedSortOrder = sortOrders.get(selectedIndex);

        // The chosen order's value replaces any stored sort order, including one stored from the
        // orderFlag argument.
        ProductPreferences.setSortOrder(getBaseActivity(), selectedSortOrder.fetchValue());
        reloadProducts();
    }

    /**
     * Same pattern as manageSortOrders, for filter groups. An empty list also refreshes the
     * filters at once when attached. A non-empty list is saved asynchronously, and onFacetsSaved
     * refreshes the filters afterwards.
     */
    private void manageFacets(JsonArray facets, SortFiltersActivity sortFiltersActivity) {
        if (sortFiltersActivity == null) {
            Log.d("PF", "SortFiltersActivity was null in manageFacets");
            return;
        }

        if (facets == null || facets.size() == 0) {
            ShopRepository.getInstance().clearFilterGroups();
            if (isAdded()) {
                sortFiltersActivity.setFiltersEnabled(false);
                sortFiltersActivity.refreshFilters();
            }
        } else {
            if (!isAdded()) {
                return;
            }
            sortFiltersActivity.setSortFiltersVisible(true);
            sortFiltersActivity.setFiltersEnabled(true);

            // Clear all records before saving new info
            ShopRepository.getInstance().clearFilterGroups();

            // Save filters
            ShopRepository.getInstance().saveFiltersAsync(getBaseActivity(), facets, success -> onFacetsSaved(sortFiltersActivity, success));
        }
    }

    /**
     * Keeps the listener so onRefresh and showEmptyState can reset it or set its limit;
     * onCreateView adds it before the first load.
     */
    private EndlessScrollListener createScrollListener() {
        recyclerViewFooterScrollView = new EndlessScrollListener(adapterProducts, mLayoutManager) {
            @Override
            public void loadMore() {
                loadProducts();
            }
        };
        return recyclerViewFooterScrollView;
    }

    private void loadProducts() {
        try {
            // At most one products request started here is pending; exceptions from cancel are
            // printed and ignored.
            if (responseFuture != null) {
                responseFuture.cancel();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
        // Start async request

        if (specialOffersFlag) {
            responseFuture = ProductService.getSpecialOffers(getBaseActivity(), page, false, this::handleProductsResponse);
        } else if (newProductsFlag) {
            responseFuture = ProductService.getNewProducts(getBaseActivity(), page, false, this::handleProductsResponse);
        } else if (brandsProductsFlag && brandId > 0) {
            responseFuture = ProductService.getManufacturerProducts(getBaseActivity(), brandId, page, false, this::handleProductsResponse);
        } else {
            // On the showcase screen the facets come from the stored preference; on other screens
            // they come from the field set by arguments or bus events.
            responseFuture = ProductService.getProducts(getBaseActivity(), categoryId, null, showcaseScreen ? ProductPreferences.getEncodedFacets(getBaseActivity()) : encodedFacets, page, false, this::handleProductsResponse);
        }
    }

    /**
     * Stops the indicators, removes the loading row and sets the listener's limit so no more pages
     * are requested until onRefresh. The notice shows only when no products remain listed.
     */
    private void showEmptyState() {
        progressBar.setVisibility(View.GONE);
        swipeContainer.setRefreshing(false);
        recyclerViewFooterScrollView.setLimitReached(true);
        adapterProducts.removeLoadingItem();

        if (adapterProducts.getItemCount() == 0) {
            avviso.setVisibility(View.VISIBLE);
        } else {
            avviso.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list at once and refetches page 1 with the progress bar visible. The sort
     * dialog, filter events and onResume use it.
     */
    private void reloadProducts() {
        adapterProducts.clearItems();
        avviso.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Zeroing previousTotal and clearing the limit lets paging restart; page 1 makes
        // showProducts replace the list.
        recyclerViewFooterScrollView.setPreviousTotal(0);
        recyclerViewFooterScrollView.setLimitReached(false);
        page = 1;

        loadProducts();
    }

    public void onProductSelected(int productId) {
        // Navigation happens only when swipeContainer.isRefreshing() returns false.
        if (!swipeContainer.isRefreshing()) {
            getBaseActivity().getNavigator().openProductDetail(productId);
        }
    }

    /**
     * Starts the first load; onCreateView calls it last, after the views, listener and arguments
     * are set.
     */
    public void showProgress() {
        onRefresh();
        progressBar.setVisibility(View.VISIBLE);
    }


    public void showSortDialog() {
        // The dialog lists the stored sort orders by title and preselects the one marked selected.
        // selected stays -1 when no order is marked, and if several are marked the last one wins.
        getBaseActivity().getAnalytics().logCurrentScreen(getBaseActivity(), "sort_products");

        List<SortOrder> sortOrders = ShopRepository.getInstance().getSortOrders();
        String[] orders = new String[sortOrders.size()];
        int selected = -1;

        for (int i = 0; i < sortOrders.size(); i++) {
            orders[i] = sortOrders.get(i).fetchTitle();
            if(sortOrders.get(i).isSelected()) {
                selected = i;
            }
        }
        new AlertDialogHelper.AlertDialogBuilder(getBaseActivity())
                .setSingleChoiceItems(orders, selected, (dialog, which) -> onSortOrderSelected(sortOrders, dialog, which))
                .show();
    }

    public void openFilters() {
        getBaseActivity().getNavigator().openFilters();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3 && data != null) {
            onRefresh();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_products, null);
        getBaseActivity().getAnalytics().logCurrentScreen(getBaseActivity(), "products");

        progressBar = view.findViewById(R.id.progressBar);
        avviso = view.findViewById(R.id.avviso);

        FrameLayout productsView = view.findViewById(R.id.frameLayoutProducts);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerViewProducts);
        recyclerView.setHasFixedSize(false);

        // Tablets get 4 columns in landscape and 3 in portrait. Phones get 1 column with the
        // NEW_LAYOUT layout type and 2 otherwise.
        int columns;
        if (MrShopApplication.isTablet()) {
            if (!MrShopApplication.isPortrait())
                columns = 4;
            else
                columns = 3;
        } else if (ShopSettings.LayoutType.fromValue(SettingsProvider.getShopSettings(getActivity()).getLayoutType()).equals(ShopSettings.LayoutType.NEW_LAYOUT)) {
            columns = 1;
        } else {
            columns = 2;
        }
        numColumns = columns;
        mLayoutManager = new GridLayoutManager(getActivity(), numColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        adapterProducts = new ProductListAdapter(this, getBaseActivity());
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // View type 1 rows fill one cell, and view type 2 rows span all numColumns cells.
                switch (adapterProducts.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        return numColumns;
                    default:
                        return -1;
                }
            }
        });
        recyclerView.setAdapter(adapterProducts);
        recyclerView.addOnScrollListener(createScrollListener());
        swipeContainer = view.findViewById(R.id.swipeContainer);
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.setColorSchemeResources(R.color.color_primary, R.color.color_secondary, R.color.color_accent_material, R.color.color_primary_dark);

        Bundle args = getArguments();
        // With arguments, the source flags, brand id, starting facets and an optional sort order
        // all come from them. A non-empty orderFlag is stored as the sort order before the first
        // request reads it.
        if (args != null) {
            categoryId = args.getInt("categoryId");
            // Needs shop settings; without them showcaseScreen is false even for the showcase
            // category.
            showcaseScreen = SettingsProvider.getShopSettings(getBaseActivity()) != null && categoryId == SettingsProvider.getShopSettings(getBaseActivity()).getShowcaseCategoryId();
            specialOffersFlag = args.getBoolean("specialOffersFlag", false);
            newProductsFlag = args.getBoolean("newProductsFlag", false);
            brandsProductsFlag = args.getBoolean("brandsProductsFlag", false);
            brandId = args.getInt("brandId", 0);
            encodedFacets = args.getString("encodedFacetsFlag");
            String sortOrder = args.getString("orderFlag");
            if (!TextUtils.isEmpty(sortOrder)) {
                ProductPreferences.setSortOrder(getBaseActivity(), sortOrder);
            }
        } else {
            // Without arguments the shop's showcase category is shown, with facets from
            // preferences.
            showcaseScreen = true;
            categoryId = SettingsProvider.getShopSettings(getBaseActivity()).getShowcaseCategoryId();
        }

        setHasOptionsMenu(true);
        showProgress();
        return productsView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onResume, so bus events arrive between resume and
        // detach.
        EventBusRegistry.getInstance().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.nav_search) {
            getBaseActivity().getNavigator().openSearch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @EventSubscription(tags = @EventName(value = "WISHLIST_UPDATE"))
    public void onWishlistUpdated(Product product) {
        adapterProducts.refreshItem(product);
    }

    @EventSubscription(tags = @EventName(value = "PRODUCTS_UPDATE"))
    public void onProductsUpdated(String encodedFacets) {
        if (showcaseScreen) {
            // Falls back to getContext() when getBaseActivity() returns null.
            Context context = getBaseActivity() != null ? getBaseActivity() : getContext();
            ProductPreferences.setEncodedFacets(context, TextUtils.isEmpty(encodedFacets) ? null : encodedFacets);
        } else {
            this.encodedFacets = TextUtils.isEmpty(encodedFacets) ? null : encodedFacets;
        }
        reloadProducts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar follows the same flag order as loadProducts, except that brand products here
        // do not require a positive brandId.
        if (specialOffersFlag) {
            getBaseActivity().getToolbarHelper().setupSpecialOffers();
        } else if (newProductsFlag) {
            getBaseActivity().getToolbarHelper().setupNewProducts();
        } else if (brandsProductsFlag) {
            getBaseActivity().getToolbarHelper().setupBrandProducts();
        } else {
            getBaseActivity().getToolbarHelper().setupProducts();
        }
        EventBusRegistry.getInstance().register(this);

        // When products are updated we need to notify the list adapter
        for (Product product : adapterProducts.getItems()) {
            if (product != null && !product.isValid()) {
                // Reload the entire list
                reloadProducts();
                break;
            }
        }
    }
}
