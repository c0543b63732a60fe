package com.cynenix.mrshop.base.view;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;

import com.cynenix.mrshop.R;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import unnamed.StartupInitializer;
import unnamed.DynamicLinkClient;
import unnamed.TopicSubscriber;
import unnamed.SetupLoader;
import unnamed.SplashViewModel;
import unnamed.SplashScreenBinding;
import unnamed.AgeRestriction;
import unnamed.SettingsProvider;
import unnamed.ProductPreferences;
import unnamed.AppSettings;
import unnamed.PressedStateDrawables;
import unnamed.CurrentLanguage;
import unnamed.StartupRegistry;
import androidx.databinding.DataBindingUtil;
import unnamed.ViewAnimator;
import unnamed.AlertDialogHelper;

public class SplashScreenActivity extends BaseActivity implements SplashViewModel.SplashViewModelListener {
	private SplashViewModel viewModel;

	private SplashScreenBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StartupRegistry.register(this, new StartupInitializer());

		// Set binding.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);

		// Track event.
		getAnalytics().logCurrentScreen(this, "splash");

		// A value of "1" hides the logo; any other value, including an unexpected one, shows it.
		if (getResources().getString(R.string.show_logo).equals("1"))
			findViewById(R.id.logo).setVisibility(View.GONE);
		else
			findViewById(R.id.logo).setVisibility(View.VISIBLE);

		// Set cookie.
		CookieManager.getInstance().setAcceptCookie(true);

		// setStatusBarColor exists only from API 21, and the color is drawn only when
		// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(PressedStateDrawables.getPressedThemeColor(this));
		}

		// Reset sort order and facets.
		ProductPreferences.setSortOrder(this, null);
		ProductPreferences.setEncodedFacets(this, null);

		// Set view model.
		viewModel = new SplashViewModel(this, this);
		binding.setViewModel(viewModel);

		// Load the shop's setup, then proceed.
		loadSetup();
	}

	/**
	 * Load the shop's setup and call {@link #handleSetupResult(Boolean)} with the result.
	 */
	private void loadSetup() {
		// The dynamic link is resolved later, in resolveDynamicLink, and only once the setup is loaded.
		SetupLoader.getInstance().loadSetup(this, loaded -> {
			handleSetupResult(loaded);
		});
	}

	/**
	 * Get the dynamic link coming from the Intent.
	 */
	private void resolveDynamicLink() {
		// Both the success and the failure callbacks open the next screen and finish this
		// activity, so navigation happens exactly once per resolution.
		DynamicLinkClient.getInstance().getLink(getIntent())
				.addOnSuccessListener(pendingDynamicLinkData -> handleDynamicLink(pendingDynamicLinkData))
				.addOnFailureListener(e -> onDynamicLinkFailed(e));
	}

	/**
	 * If the setup is loaded, proceed to the next screen.
	 * Otherwise, show connection error dialog.
	 */
	private void handleSetupResult(Boolean loaded){
		// The Boolean is unboxed here, so the callback must never pass null or this throws
		// NullPointerException.
		if (loaded)
			proceedToNextScreen();
		else
			// Show connection error dialog.
			showConnectionError();
	}

	private void onDynamicLinkFailed(Exception e) {
		Log.w("SplashViewModel", "getDynamicLink failed", e);
		// If there's no dynamic link, start main activity normally.
		getNavigator().openMain();
		finish();
	}

	/**
	 * If the dynamic link has a URL, open the product it points to.
	 * Otherwise, start main activity.
	 */
	private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData){
		Uri deepLink;
		// The last path segment is the product id and the one before it is the category id. For
		// example, ".../12/345" opens product 345 in category 12. A link without two such numbers
		// opens the main screen.
		if (pendingDynamicLinkData != null && (deepLink = pendingDynamicLinkData.getLink()) != null) {
			String[] urlElements = deepLink.toString().split("/");
			try {
				String productId = urlElements[urlElements.length - 1];
				String categoryId = urlElements[urlElements.length - 2];
				getNavigator().openProduct(Integer.parseInt(categoryId), Integer.parseInt(productId));
			} catch (IndexOutOfBoundsException | NumberFormatException e) {
				getNavigator().openMain();
			}
		} else {
			// If there's no dynamic link, start main activity normally.
			getNavigator().openMain();
		}
		finish();
	}

	private void proceedToNextScreen(){
		// App settings.
		AppSettings appSettings = SettingsProvider.getSettings(this);

		// Get age restriction.
		AgeRestriction ageRestriction = appSettings != null ? appSettings.getAgeRestriction() : null;

		// With no settings or no age restriction, age verification is skipped entirely.
		if (ageRestriction == null)
			startMainFlow();
		else {
			// Check if age has been verified.
			boolean ageVerified = SettingsProvider.isAgeVerified(this);

			// Show age verification.
			if (ageRestriction.isActive() && !ageVerified) {
				// Set view model data.
				viewModel.showAgeVerification.set(true);
				// The verification UI stays on screen until the listener calls accept or refuse.
				viewModel.minimumAge.set(ageRestriction.getMinimumAge());

				// Animate the section change.
				ViewAnimator.animate(binding.content);
			}

			// Start main if age verification disabled or done; an inactive one is not stored as
			// answered.
			else
				startMainFlow();
		}
	}

	/**
	 * Subscribe topics, then resolve the dynamic link.
	 */
	private void startMainFlow(){
		// Topics are subscribed before link resolution because resolution finishes this activity.
		subscribeTopics();
		resolveDynamicLink();
	}

	private void subscribeTopics() {
		if (SettingsProvider.getSettings(this) != null) {

			// Get the code used in topic names.
			String code = CurrentLanguage.getCode(this);

			if (code != null) {

				// Compose topics.
				String androidTopic = "android_" + code;
				// For example, code "abc" gives the topics "android_abc" and "general_abc".
				String allTopic = "general_" + code;
				Log.d("Splash", androidTopic + " - " + allTopic);

				// Subscribe to topics.
				TopicSubscriber.getInstance().subscribe(androidTopic);
				TopicSubscriber.getInstance().subscribe(allTopic);

			}

		}
		// This topic is subscribed on every launch, regardless of settings or code.
		TopicSubscriber.getInstance().subscribe("prova");
	}

	private void showConnectionError() {
		// Showing a dialog on a finishing activity fails, so the error is dropped in that case.
		if (!isFinishing())
			// Show connection error dialog.
			new AlertDialogHelper.AlertDialogBuilder(this)
					.setTitle(R.string.connection_error_title)
					.setMessage(R.string.connection_error_content)
					.setCancelable(false)
					.setButton(getString(R.string.retry), (dialog, which) -> onRetryClicked(dialog, which))
					.show();
	}

	private void onRetryClicked(DialogInterface dialog, int which) {
		loadSetup();
	}

	@Override
	public void onAgeVerificationAccept() {
		// Save age approved.
		SettingsProvider.setAgeVerified(this, true);

		// Start Main.
		startMainFlow();
	}

	@Override
	public void onAgeVerificationRefuse() {
		// Set view model data.
		viewModel.showAgeRefused.set(true);

		// Animate the section change.
		ViewAnimator.animate(binding.content);
	}

}
