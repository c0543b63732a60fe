/*
 * Checks, without starting any screen, that Robolectric builds the app from its manifest: the
 * application object is MrShopApplication and the package's launcher intent points at the splash
 * activity.
 */
package com.cynenix.mrshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BootTest {

	@Test
	public void bootsFromItsManifestAndApplicationClass() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof MrShopApplication);
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals("com.cynenix.mrshop.base.view.SplashScreenActivity", launcher.getComponent().getClassName());
	}
}
