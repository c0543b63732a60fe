package com.cynenix.mrshop;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.cynenix.mrshop.base.view.TabbedMainActivity;

import io.realm.Realm;
import unnamed.ShopRepository;

/**
 * The application: keeps itself so that the static screen helpers can read the configuration.
 */
public class MrShopApplication extends Application {

	public static final String DEFAULT_USER_AGENT = "MrShop-Android";

	private static MrShopApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ShopRepository.getInstance().setRealm(Realm.getDefaultInstance());
	}

	/**
	 * The main screen, for the screens that return to it.
	 */
	public static Class<? extends Activity> getMainActivityClass() {
		return TabbedMainActivity.class;
	}

	public static boolean isTablet() {
		return instance.getResources().getConfiguration().smallestScreenWidthDp >= 600;
	}

	public static boolean isPortrait() {
		return instance.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}
}
