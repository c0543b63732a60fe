/*
 * Shows the shop's saved addresses for an order so the user can pick shipping and billing ones.
 * The view model calls onDataReady when data is ready, and the activity then either reports an
 * empty list or builds a selectable adapter seeded with the view model's current shipping and
 * billing addresses. Results from address screens come back through onActivityResult and are
 * passed on to the view model.
 */
package com.cynenix.mrshop.carrello;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.SelectableAdapter;
import unnamed.AddressesViewModel;
import unnamed.ShopRepository;
import unnamed.AddressesBinding;
import unnamed.Address;
import io.realm.RealmResults;
import androidx.databinding.DataBindingUtil;

public class OrderAddressesActivity extends BaseActivity implements AddressesViewModel.AddressesViewModelListener, BaseActivity.Presenter {
	private SelectableAdapter adapter;
	private AddressesBinding binding;
	private AddressesViewModel viewModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set binding.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_order_addresses);

		// Track event.
		getAnalytics().logCurrentScreen(this, "cart_addresses");

		// Set back button.
		setBackButton(binding.toolbar);

		// Set view model.
		viewModel = new AddressesViewModel(this, this);
		binding.setViewModel(viewModel);
	}

	/**
	 * Reads the addresses from the repository on every call instead of caching them.
	 */
	public RealmResults<Address> getAddresses() {
		return ShopRepository.getInstance().getAddresses();
	}

	@Override
	public void onDataReady(boolean reload) {
		// An empty list tells the view model and returns early, so no adapter is built.
		boolean empty = getAddresses().isEmpty();
		if (empty) {
			viewModel.setEmpty(true);
			viewModel.notifyEmpty();
			return;
		}
		// The adapter is rebuilt on reload or on first load; otherwise the existing one is kept.
		if (reload || adapter == null && !empty) {
			adapter = new SelectableAdapter(this);

			// Add the shipping and billing addresses only if both are set.
			Address shipping = viewModel.getShippingAddress();
			Address billing = viewModel.getBillingAddress();
			// Items are added only when both addresses are set; if either is null the adapter
			// starts with no items.
			if (shipping != null && billing != null) {
				adapter.addItem(viewModel.getShippingAddress());
				adapter.addItem(viewModel.getBillingAddress());
			}

			binding.recyclerView.setLayoutManager(new LinearLayoutManager(OrderAddressesActivity.this));
			binding.recyclerView.setAdapter(adapter);
		}
		if (empty)
			viewModel.showEmpty();
		else
			viewModel.showContent();
	}

	@Override
	public void updateSelection(boolean shipping, boolean billing) {
		viewModel.updateSelection(shipping, billing);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case android.R.id.home:
				// handleBack returning true means the view model consumed the back press; false
				// closes the screen.
				if (!viewModel.handleBack())
					finish();
				return true;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			// Code 300 with shipping true marks a shipping result, code 400 with billing true a
			// billing one; e.g. code 300, shipping true, id 7 gives (true, false, 7), and a
			// missing id gives 0.
			viewModel.onAddressResult(resultCode == 300 && data.getBooleanExtra("shipping", false), resultCode == 400 && data.getBooleanExtra("billing", false), data.getIntExtra("id", 0));
		}
		// Code 1 replaces the view model with a fresh one and rebinds it, whether or not data was
		// returned.
		if (resultCode == 1) {
			viewModel = new AddressesViewModel(this, this);
			binding.setViewModel(viewModel);
		}
	}
}
