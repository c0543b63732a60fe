/*
 * Hosts a ProductsFragment under the sort and filters bar, with the launching intent's extras as
 * the fragment's arguments. The bar's view model reports taps to this activity. The activity
 * forwards them to the fragment, which shows the sort dialog or opens the filters.
 */
package com.cynenix.mrshop.products.view;

import android.os.Bundle;
import android.view.Menu;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.SortFiltersActivity;

import unnamed.ActivityProductsBinding;
import unnamed.SortFiltersViewModel;
import androidx.databinding.DataBindingUtil;
import unnamed.ProductsFragment;

/**
 * A product list under the sort and filters bar: a category's products, a brand's, the special
 * offers or the new products, as the extras say (they are the list's arguments).
 */
public class ProductsActivity extends SortFiltersActivity implements SortFiltersViewModel.SortFiltersListener {

    /**
     * The fragment created in this onCreate; the sort and filter callbacks act on it.
     */
    private ProductsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityProductsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_products);
        setBackButton(binding.toolbar);
        // filtersViewModel is inherited from SortFiltersActivity; the activity is both the context
        // and the listener.
        filtersViewModel = new SortFiltersViewModel(this, this);
        binding.setFiltersViewModel(filtersViewModel);

        fragment = new ProductsFragment();
        // Null extras leave the fragment without arguments.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_categories, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onSortSelected() {
        fragment.showSortDialog();
    }

    @Override
    public void onFiltersSelected() {
        fragment.openFilters();
    }
}
