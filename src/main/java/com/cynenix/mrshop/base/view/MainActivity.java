package com.cynenix.mrshop.base.view;

import android.content.Intent;

import com.cynenix.mrshop.R;

import unnamed.ActivityFragment;
import unnamed.EventBus;
import unnamed.MainPresenter;

/**
 * The main screen: one fragment per tab of the tab bar.
 */
public abstract class MainActivity extends BaseActivity implements MainPresenter.TabListener {

	/** Extra: open the cart tab. */
	public static final String OPEN_CART_FLAG = "openCart";

	protected MainPresenter presenter;

	@Override
	public abstract void showTab(int id);

	/**
	 * Select the cart tab a moment later.
	 */
	public abstract void scheduleCartTabSelection();

	/**
	 * Show the home tab the first time; then the cart tab when the intent asks for it.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (getSupportFragmentManager().findFragmentById(R.id.container) == null)
			presenter.selectTab(0);
		if (intent.getBooleanExtra(OPEN_CART_FLAG, false))
			scheduleCartTabSelection();
	}

	@Override
	protected void onDestroy() {
		EventBus.getInstance().unregister(this);
		super.onDestroy();
	}

	protected void showFragment(ActivityFragment fragment) {
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}
}
