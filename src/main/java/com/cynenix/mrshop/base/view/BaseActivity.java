package com.cynenix.mrshop.base.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cynenix.mrshop.R;

import unnamed.AnalyticsTracker;
import unnamed.CartManager;
import unnamed.CustomerPrefs;
import unnamed.EventBus;
import unnamed.Navigator;
import unnamed.PreferencesManager;
import unnamed.SessionManager;
import unnamed.ToolbarHelper;

/**
 * Base of every screen: analytics, navigation, the session, the cart and preferences managers, the
 * loading indicator, the toolbar and the end of a session.
 */
public abstract class BaseActivity extends AppCompatActivity {

	protected AnalyticsTracker analytics;
	protected SessionManager sessionManager;

	private Navigator navigator;
	private ProgressDialog loading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		analytics = new AnalyticsTracker(this);
		sessionManager = new SessionManager(this, analytics);
	}

	public AnalyticsTracker getAnalytics() {
		return analytics;
	}

	public SessionManager getSession() {
		return sessionManager;
	}

	public CartManager getCartManager() {
		return new CartManager(analytics);
	}

	public PreferencesManager getPreferencesManager() {
		return new PreferencesManager(this, analytics);
	}

	/**
	 * The screen's loading indicator: the one progress dialog that DialogFactory shows on it.
	 */
	public ProgressDialog getLoading() {
		if (loading == null)
			loading = new ProgressDialog(this);
		return loading;
	}

	public Navigator getNavigator() {
		if (navigator == null)
			navigator = new Navigator(this);
		return navigator;
	}

	/**
	 * What the rows of a screen's lists ask of the screen: a screen implements the requests its
	 * rows make.
	 */
	public interface Presenter {
		default void removeProduct(int productId) {
		}

		default void updateQuantity(int position, int quantity) {
		}

		default void updateSelection(boolean shipping, boolean billing) {
		}
	}

	public Presenter getPresenter() {
		return this instanceof Presenter ? (Presenter) this : new Presenter() {
		};
	}

	public void setToolbar(Toolbar toolbar) {
		setSupportActionBar(toolbar);
	}

	/**
	 * Set the toolbar with an up button that closes the screen.
	 */
	public void setBackButton(Toolbar toolbar) {
		setToolbar(toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * The same, showing the screen's title or not.
	 */
	public void setBackButton(Toolbar toolbar, boolean showTitle) {
		setBackButton(toolbar);
		if (getSupportActionBar() != null)
			getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
	}

	public ToolbarHelper getToolbarHelper() {
		return new ToolbarHelper(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * The stored login could not be renewed: the customer is logged out.
	 */
	public void onSessionExpired(boolean showMessage) {
		CustomerPrefs.clearLogin(this);
		analytics.logLogout();
		if (showMessage)
			Toast.makeText(this, R.string.session_expired, Toast.LENGTH_LONG).show();
		onLoginStateChanged(false);
	}

	/**
	 * Tell the open screens that the customer logged in or out.
	 */
	public void onLoginStateChanged(boolean loggedIn) {
		EventBus.getInstance().post("UPDATE_ON_SETUP", loggedIn);
	}
}
