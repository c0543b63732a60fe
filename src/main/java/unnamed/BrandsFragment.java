/*
 * Shows a paged grid of brands with pull-to-refresh and load-on-scroll. Each request goes through
 * loadBrands, which cancels any pending call and asks for the current page. The response's
 * "result" array is stored in the repository asynchronously; once the save finishes, onBrandsSaved
 * reads every stored brand back into the adapter and advances page. onRefresh resets page to 1 and
 * the scroll listener, so the next save clears the stored brands first. A missing or empty
 * response stops further paging through showEmptyState, and tapping a brand opens its products
 * unless a refresh is running.
 */
package unnamed;

import androidx.databinding.DataBindingUtil;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cynenix.mrshop.MrShopApplication;

import java.util.List;

import retrofit2.Call;
import com.cynenix.mrshop.R;

public class BrandsFragment extends ActivityFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "BrandsFragment";
    private BrandsAdapter adapterBrands;
    private GridLayoutManager mLayoutManager;
    private EndlessScrollListener recyclerViewFooterScrollView;
    /**
     * Next page to request. It starts at 1, is reset by onRefresh and grows only after a
     * successful save, so it also tells showBrands whether the stored brands must be cleared
     * first.
     */
    private int page = 1;
    private RefreshListBinding binding;
    /**
     * Column count chosen in onCreateView; the span lookup reads it so that view type 2 rows
     * stretch across the whole grid.
     */
    private int numColumns;
    /**
     * Pending manufacturers request, kept so that the next load can cancel it before starting
     * another.
     */
    private Call<JsonObject> responseFuture = null;

    public BrandsFragment() {
    }

    /**
     * Navigation happens only when refreshLayout.isRefreshing() returns false.
     */
    private void onBrandClick(BrandItem brand) {
        if (!binding.refreshLayout.isRefreshing()) {
            getBaseActivity().getNavigator().openBrandProducts(brand.fetchId(), brand.fetchLabel());
        }
    }

    private void showBrands(JsonArray brands) {
        // A null or empty array ends paging through showEmptyState, which hides the title again if
        // the adapter still holds items from earlier pages.
        if (brands == null || brands.size() == 0) {
            binding.titleText.setVisibility(View.VISIBLE);
            showEmptyState();
        } else {
            // A refresh (page 1) clears the stored records before saving new info; a later page
            // adds to those still listed
            if (page == 1)
                ShopRepository.getInstance().clearBrands();

            // Save brands
            ShopRepository.getInstance().saveBrandsAsync(brands, this::onBrandsSaved);
        }
    }

    /**
     * Callback for the manufacturers request. A null response is handled like an empty page, and
     * otherwise only the "result" member is used.
     */
    private void handleBrandsResponse(JsonObject response) {
        if (response == null) {
            showEmptyState();
            return;
        }

        // Get available brands
        JsonArray brands = ApiSupport.toJsonArray(response.get("result"));
        showBrands(brands);
    }

    /**
     * Runs after the asynchronous save. It reads back every stored brand, not just the saved
     * array, and lists them.
     */
    private void onBrandsSaved(Boolean saved) {
        if (saved) {
            // With page 1 the store was cleared in showBrands, so this list is just the new page;
            // on later pages it is every page loaded so far, in repository order.
            List<BrandItem> brands = ShopRepository.getInstance().getBrands();

            if (brands != null && !brands.isEmpty()) {
                binding.titleText.setVisibility(View.GONE);

                binding.progressBar.setVisibility(View.GONE);
                binding.refreshLayout.setRefreshing(false);
                // Every stored brand is read back, so they replace the listed items rather than
                // being appended to them.
                adapterBrands.clearItems();
                adapterBrands.addItems(brands, adapterBrands.getItemCount());
                // page advances only here, so an empty read-back or a failed save leaves the same
                // page to be requested on the next load.
                page++;
            } else {
                // The save succeeded but the store holds no brands, so only the title text is
                // shown.
                binding.titleText.setVisibility(View.VISIBLE);
            }
        } else {
            Log.d(TAG, "Error while saving manufacturers into Realm");
            binding.titleText.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Keeps a reference to the listener because onRefresh and showEmptyState reset or set its
     * limit. It must exist before the first onRefresh, so onCreateView adds it before calling
     * showLoading.
     */
    private EndlessScrollListener createScrollListener() {
        recyclerViewFooterScrollView = new EndlessScrollListener(adapterBrands, mLayoutManager) {
            @Override
            public void loadMore() {
                loadBrands();
            }
        };
        return recyclerViewFooterScrollView;
    }

    /**
     * Starts the first load from page 1 and shows the full-screen progress bar. It is the last
     * step of onCreateView, after the adapter and scroll listener are ready.
     */
    private void showLoading() {
        onRefresh();
        binding.progressBar.setVisibility(View.VISIBLE);
    }

    private void loadBrands() {
        try {
            // Cancelling the earlier call leaves at most one request started by this fragment
            // pending. Any exception from cancel is printed and the new request still goes out.
            if (responseFuture != null) {
                responseFuture.cancel();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }

        responseFuture = ProductService.getManufacturers(getBaseActivity(), page, this::handleBrandsResponse);
    }

    /**
     * Stops every loading indicator, removes the adapter's loading row and marks the listener's
     * limit as reached, so no more pages are asked for until onRefresh clears it. The title shows
     * only when the adapter is empty.
     */
    private void showEmptyState() {
        binding.progressBar.setVisibility(View.GONE);
        binding.refreshLayout.setRefreshing(false);
        recyclerViewFooterScrollView.setLimitReached(true);
        adapterBrands.removeLoadingItem();

        if (adapterBrands.getItemCount() == 0) {
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Empties the list at once and refetches from page 1 with the progress bar visible; onResume
     * uses it when a listed brand is no longer valid.
     */
    private void reloadBrands() {
        adapterBrands.clearItems();
        binding.titleText.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Zeroing previousTotal and clearing the limit lets the scroll listener page again from
        // scratch. Page 1 makes the next save replace the stored brands.
        recyclerViewFooterScrollView.setPreviousTotal(0);
        recyclerViewFooterScrollView.setLimitReached(false);
        page = 1;

        loadBrands();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 3 && data != null) {
            onRefresh();
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_brands, container, false);
        getBaseActivity().getAnalytics().logCurrentScreen(getBaseActivity(), "brands");

        binding.recyclerView.setHasFixedSize(false);

        int columns;
        // Tablets get 4 columns in landscape and 3 in portrait. Phones get 1 column with the
        // NEW_LAYOUT layout type and 2 otherwise.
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
        binding.recyclerView.setLayoutManager(mLayoutManager);
        adapterBrands = new BrandsAdapter(getBaseActivity(), this::onBrandClick);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

            @Override
            public int getSpanSize(int position) {
                // View type 1 rows fill one cell, and view type 2 rows fill a full row of
                // numColumns cells.
                switch (adapterBrands.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        return numColumns;
                    default:
                        return -1;
                }
            }
        });
        binding.recyclerView.setAdapter(adapterBrands);
        binding.recyclerView.addOnScrollListener(createScrollListener());
        // This fragment's onRefresh handles the swipe gesture, so pull-to-refresh and showLoading
        // share one reset path.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setColorSchemeResources(R.color.color_primary, R.color.color_secondary, R.color.color_accent_material, R.color.color_primary_dark);

        setHasOptionsMenu(true);
        showLoading();
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onResume, so the fragment receives bus events from
        // resume until detach.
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

    @Override
    public void onResume() {
        super.onResume();
        getBaseActivity().getToolbarHelper().setupBrands();
        EventBusRegistry.getInstance().register(this);

        // When a stored brand is no longer valid the list has to be loaded again
        for (BrandItem brand : adapterBrands.getItems()) {
            if (brand != null && !brand.isValid()) {
                // Reload the entire list
                reloadBrands();
                break;
            }
        }
    }
}
