/*
 * Product search screen with sort and filters. Every query edit or submit goes through
 * onQueryChanged, which normalises the text. It then either asks SearchViewModel to search or,
 * when the text is under three characters, clears the results. Results come back through
 * onDataReady: a new search swaps in a fresh adapter and scroll listener, later pages are
 * appended, and a null page stops paging. Changing the sort order resets the search and reloads
 * the current query.
 */
package com.cynenix.mrshop.ricerca.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cynenix.mrshop.MrShopApplication;
import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.SortFiltersActivity;

import java.text.Normalizer;
import java.util.List;

import unnamed.SettingsProvider;
import unnamed.SortFiltersViewModel;
import androidx.databinding.DataBindingUtil;
import unnamed.EndlessScrollListener;
import unnamed.Product;
import unnamed.ProductListAdapter;
import unnamed.SearchBinding;
import unnamed.SearchViewModel;

public class SearchActivity extends SortFiltersActivity implements
        SearchView.OnQueryTextListener, SortFiltersViewModel.SortFiltersListener,
        SearchViewModel.Listener {

    /**
     * Normalised queries shorter than this clear the list instead of searching.
     */
    private static final int QUERY_MIN_LENGTH = 3;

    private SearchBinding binding;
    private ProductListAdapter adapter;
    private GridLayoutManager layoutManager;
    private EndlessScrollListener recyclerViewFooterScrollView;
    private String query;
    private SearchViewModel searchViewModel;

    /**
     * Column count used by the span lookup so full-width rows span the whole grid.
     */
    private int numColumns;

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryChanged(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        return onQueryChanged(query);
    }

    private void setupSearchView() {
        binding.searchView.setOnQueryTextListener(this);

        SearchView.SearchAutoComplete searchAutoComplete = binding.searchView.findViewById(R.id.search_src_text);
        searchAutoComplete.setTextColor(Color.parseColor(SettingsProvider.getTheme(this).getToolbarTextColor()));
        ImageView mag = binding.searchView.findViewById(R.id.search_mag_icon);
        ImageView close = binding.searchView.findViewById(R.id.search_close_btn);
        mag.setColorFilter(Color.parseColor(SettingsProvider.getTheme(this).getToolbarTextColor()), PorterDuff.Mode.SRC_ATOP);
        close.setColorFilter(Color.parseColor(SettingsProvider.getTheme(this).getToolbarTextColor()), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Text change and submit both land here, so each keystroke restarts the search. Returning
     * false leaves the SearchView's default handling in place.
     */
    private boolean onQueryChanged(String newText) {
        searchViewModel.resetSearch();
        // strip diacritics so accented and plain letters match
        query = Normalizer.normalize(newText, Normalizer.Form.NFD);
        // For example, "Caffè" decomposes to "Caffe" plus a combining grave accent. The accent is
        // removed, and lowercasing gives "caffe", five characters, which is long enough to search.
        query = query.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        query = query.toLowerCase();

        if (query.length() >= QUERY_MIN_LENGTH) {
            searchViewModel.search(query);
        } else {
            adapter.clearItems();
            filtersViewModel.filtersVisible.set(false);
            searchViewModel.clearResults();
            searchViewModel.setViewState(false, true, false);
        }
        return false;
    }

    private EndlessScrollListener createScrollListener() {
        // Kept in a field so setupAdapter can detach it later; loadMore reruns search with the
        // latest normalised query.
        recyclerViewFooterScrollView = new EndlessScrollListener(adapter, layoutManager) {
            @Override
            public void loadMore() {
                searchViewModel.search(query);
            }
        };

        return recyclerViewFooterScrollView;
    }

    private void setupAdapter() {
        // The old adapter is emptied before being replaced; the new one starts empty and gets a
        // new scroll listener bound to it.
        adapter.clearItems();
        adapter = new ProductListAdapter(null, this);
        binding.recyclerView.setAdapter(adapter);
        // the old adapter's listener goes with it
        binding.recyclerView.removeOnScrollListener(recyclerViewFooterScrollView);
        binding.recyclerView.addOnScrollListener(createScrollListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        setBackButton(binding.toolbar, false);
        getAnalytics().logCurrentScreen(this, "search");
        //Setup grid
        numColumns = MrShopApplication.isTablet() ?
                MrShopApplication.isPortrait() ? 3 :
                        4
                : 2;
        // numColumns comes out as 2 on phones, 3 on portrait tablets and 4 on landscape tablets.
        layoutManager = new GridLayoutManager(this, numColumns);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new ProductListAdapter(null, this);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // View type 1 fills one column and type 2 the whole row, for example 4 columns on
                // a landscape tablet.
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        return numColumns;
                    default:
                        return -1;
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(createScrollListener());
        setupSearchView();
        searchViewModel = new SearchViewModel(this, this);
        filtersViewModel = new SortFiltersViewModel(this, this);
        binding.setSearchViewModel(searchViewModel);
        binding.setFiltersViewModel(filtersViewModel);
    }

    @Override
    public void onFiltersSelected() {
        getFiltersPanel().open();
    }

    @Override
    public void onSortSelected() {
        searchViewModel.showSortDialog();
    }

    @Override
    public void onSortOrderChanged() {
        searchViewModel.resetSearch();
        // recreate the adapter before reloading results
        setupAdapter();
        searchViewModel.search(query);
    }

    private void showNoResults() {
        // A null page means no more results, so paging is stopped and the loading row removed.
        recyclerViewFooterScrollView.setLimitReached(true);
        adapter.removeLoadingItem();
    }

    @Override
    public void onDataReady(List<Product> productList) {

        // A new search rebuilds the adapter, so old results are dropped before the first page is
        // added; later pages append after the last item.
        if (searchViewModel.isNewSearch()) {
            setupAdapter();
        }
        if (productList != null) {
            adapter.addItems(productList, adapter.getItemCount());
        } else {
            showNoResults();
        }
        // Tells the view model the page has been handled, after the items are in the adapter.
        searchViewModel.onDataLoaded();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reported to the session manager on every resume.
        sessionManager.onSearchResumed();
    }
}
