/*
 * Hosts the main tabbed screen: onCreate inflates the layout, builds the presenter and registers
 * the activity on the event bus, and showTab turns a tab id into a title and a fragment. Events
 * from the bus either update presenter state directly or, for going to the cart, schedule a
 * delayed selection of the cart tab through the presenter. The presenter must exist before any
 * handler that calls it runs, which is why it is created before the bus registration.
 */
package com.cynenix.mrshop.base.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;


import com.cynenix.mrshop.R;

import unnamed.EventBus;
import unnamed.EventSubscription;
import unnamed.EventName;
import unnamed.ActivityFragment;
import unnamed.MainPresenter;
import unnamed.CartFragment;
import unnamed.MainBinding;
import unnamed.HomeFragment;
import unnamed.CategoriesFragment;
import unnamed.AppSettings;
import unnamed.ProfileFragment;
import unnamed.FavoritesFragment;
import unnamed.SettingsProvider;
import androidx.databinding.DataBindingUtil;

@SuppressWarnings("ConstantConditions")
public class TabbedMainActivity extends MainActivity {

	/**
	 * Assigned once in onCreate from the inflated layout and used only to hand the presenter to
	 * the layout.
	 */
	private MainBinding binding;

	// ##################################################################################################################
	// ON CREATE
	// ##################################################################################################################

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Bind attribute.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_tabbed_main);

		// Set toolbar.
		setToolbar(findViewById(R.id.toolbar));

		// Initialize the presenter, then set it in the binding.
		presenter = new MainPresenter(this, this, this);
		// The presenter field is not declared here, so it comes from MainActivity; it is assigned
		// before the bus registration below so that event handlers find it set.
		binding.setPresenter(presenter);

		// register the event bus
		EventBus.getInstance().register(this);

		// Sends the launching intent through the same handling as intents delivered later, once
		// the presenter and bus registration are in place.
		onNewIntent(getIntent());

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	// ##################################################################################################################
	// START APP
	// ##################################################################################################################

	@Override
	public void showTab(int id) {

		// Prepare toolbar.
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(false);

		// App settings.
		AppSettings s = SettingsProvider.getSettings(this);

		// Create the fragment for the tab.
		ActivityFragment fragment = null;
		// Ids 0 to 4 map to home, categories, cart, favorites and profile; any other id leaves
		// fragment null, so no fragment is shown but the menu is still refreshed.
		switch (id) {

			case 0:
				// The home tab is titled with the discount string when the settings carry a
				// non-empty discount code, e.g. code "SUMMER" gives the discount title; null
				// settings or an empty code give the home title.
				setTitle(s != null && !TextUtils.isEmpty(s.getDiscountCode()) ? getString(R.string.discount) : getString(R.string.home));
				fragment = new HomeFragment();
				break;

			case 1:
				setTitle(getString(R.string.categories));
				fragment = new CategoriesFragment();
				break;

			case 2:
				setTitle(getString(R.string.cart));
				// Index 2 is the cart tab, the same index selectCartTab passes to the presenter.
				fragment = new CartFragment();
				break;

			case 3:
				setTitle(getString(R.string.favorites));
				fragment = new FavoritesFragment();
				break;

			case 4:
				setTitle(getString(R.string.profile));
				fragment = new ProfileFragment();
				break;

		}

		// Add fragment.
		if (fragment != null)
			showFragment(fragment);

		// Refresh options menu.
		supportInvalidateOptionsMenu();

	}

	// ##################################################################################################################
	// SCHEDULE CART SELECTION
	// ##################################################################################################################

	@Override
	public void scheduleCartTabSelection() {

		// Show cart fragment.
		new Handler().postDelayed(this::selectCartTab, 1000);

	}

	/**
	 * The Boolean payload is ignored; the tab switch happens 1000 ms later through
	 * scheduleCartTabSelection.
	 */
	@EventSubscription(tags = @EventName(value = "GO_TO_CART"))
	public void goToCart(Boolean r){

		scheduleCartTabSelection();
		Log.d("Main", "Go to cart");

	}

	private void selectCartTab(){

		// Goes through the presenter rather than showTab so the presenter's tab selection drives
		// the change.
		presenter.selectTab(2);

	}

	// ##################################################################################################################
	// BUS
	// ##################################################################################################################

	@EventSubscription(tags = @EventName(value = "CART_EMPTY"))
	public void onCartEmptyChanged(Boolean empty) {

		// Update presenter UI.
		if (presenter != null)
			presenter.cartEmpty.set(empty);

		// Refresh options menu.
		invalidateOptionsMenu();

	}

	/**
	 * The payload is ignored; each event only asks the presenter to recompute its badges.
	 */
	@EventSubscription(tags = @EventName(value = "BADGE_UPDATE"))
	public void updateBadges(Boolean r) {

		// Update badges.
		if (presenter != null)
			presenter.updateBadges();

	}

	/**
	 * The payload is ignored; the presenter's setup is run again in full.
	 */
	@EventSubscription(tags = @EventName(value = "UPDATE_ON_SETUP"))
	public void updateOnSetup(Boolean r) {

		// Set up again the presenter.
		presenter.setup();

	}

}
