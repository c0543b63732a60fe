/*
 * Shows the values of the facet whose id comes in the facetId extra. The title is taken from the
 * ShopRepository filter group with that id. The list holds the FilterItem rows of that group from
 * the default Realm. applyFilters only closes the screen, and onProductsNotUpdated shows a long
 * toast saying the filters were not applied.
 */
package com.cynenix.mrshop.filters.view;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import io.realm.Realm;
import unnamed.ActivityFiltersBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.FilterAdapter;
import unnamed.FilterGroup;
import unnamed.FilterItem;
import unnamed.ShopRepository;

/**
 * The values of one facet ("facetId"); tapping a value chooses or drops it, and the list below
 * reloads with the new filter.
 */
public class FiltersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0: the title then stays unset unless a group has id 0, and the
        // list holds the items whose idGroup is 0.
        int facetId = getIntent().getIntExtra("facetId", 0);
        ActivityFiltersBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_filters);
        setBackButton(binding.toolbar);
        // Every group is scanned without stopping, so with duplicate ids the last match sets the
        // title.
        for (FilterGroup facet : ShopRepository.getInstance().getFilterGroups()) {
            if (facet.getId() == facetId) {
                setTitle(facet.getName());
            }
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new FilterAdapter(this,
                Realm.getDefaultInstance().where(FilterItem.class).equalTo("idGroup", facetId).findAll(), true));
    }

    /**
     * The chosen values apply at once, so applying only closes the values.
     */
    public void applyFilters(FilterAdapter adapter) {
        finish();
    }

    public void onProductsNotUpdated() {
        Toast.makeText(this, R.string.filters_not_applied, Toast.LENGTH_LONG).show();
    }
}
