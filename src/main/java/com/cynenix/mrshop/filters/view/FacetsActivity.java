/*
 * Lists the filter groups kept by ShopRepository and binds a reset view model to the layout. Reset
 * posts PRODUCTS_UPDATE on the EventBus with an empty payload. When PRODUCTS_UPDATE_FINISHED comes
 * back, the reset view model refreshes its count. The activity stays registered on the bus from
 * creation until destruction, so the subscription only fires in that span.
 */
package com.cynenix.mrshop.filters.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.ActivityFacetsBinding;
import androidx.databinding.DataBindingUtil;
import unnamed.EventBus;
import unnamed.EventName;
import unnamed.EventSubscription;
import unnamed.FilterGroupAdapter;
import unnamed.ResetFilterViewModel;
import unnamed.ShopRepository;

/**
 * The filters panel: the facets of the product list below, each with its chosen values; a facet
 * opens its values. Reset drops every chosen value, and the count button closes the panel.
 */
public class FacetsActivity extends BaseActivity implements ResetFilterViewModel.ResetListener {

    /**
     * Kept as a field so the event callback can refresh the count shown by the layout.
     */
    private ResetFilterViewModel resetViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityFacetsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_facets);
        setBackButton(binding.toolbar);
        setTitle(R.string.filters);
        // The activity is both the context and the reset listener, so a reset click reaches
        // onResetClick.
        resetViewModel = new ResetFilterViewModel(this, this);
        binding.setViewModel(resetViewModel);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new FilterGroupAdapter(this, ShopRepository.getInstance().getFilterGroups(), true));
        // Registration comes after resetViewModel is set, since onProductsUpdated dereferences it.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no update event reaches a destroyed
        // activity.
        EventBus.getInstance().unregister(this);
    }

    @Override
    public void onResetClick() {
        EventBus.getInstance().post("PRODUCTS_UPDATE", "");
    }

    /**
     * The Boolean payload is ignored: any finished update refreshes the count.
     */
    @EventSubscription(tags = @EventName(value = "PRODUCTS_UPDATE_FINISHED"))
    public void onProductsUpdated(Boolean done) {
        resetViewModel.refreshCount();
    }
}
