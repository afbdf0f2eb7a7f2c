/*
 * Checks that one built app starts the way Android would start it from its compiled manifest.
 * Robolectric creates the declared Application, and the test then reads the runtime's registered
 * module bootstraps and module infos. It next launches the manifest's launcher activity and reads
 * the logs. Each subclass supplies its package, classes and asset decryptor through the
 * constructor, so the same checks run once per app. The tests read static state that app creation
 * fills in: the logs, the runtime and the module info list.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import facebook.FacebookBootstrap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts one app as Android does, from its manifest, and checks jobs A1 to A3 (one subclass per app). */
@RunWith(AppTestRunner.class)
public abstract class AppStartCheck {
	private final String packageName;
	private final Class<?> applicationClass, activityClass, appInfoClass;
	private final KrollAssetHelper.AssetCrypt assetCrypt;

	protected AppStartCheck(String packageName, Class<?> applicationClass, Class<?> activityClass,
			Class<?> appInfoClass, KrollAssetHelper.AssetCrypt assetCrypt) {
		this.packageName = packageName;
		this.applicationClass = applicationClass;
		this.activityClass = activityClass;
		this.appInfoClass = appInfoClass;
		this.assetCrypt = assetCrypt;
	}

	/**
	 * True only if a log line under the tag has exactly this message; a line that merely contains
	 * it does not count.
	 */
	private static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	/**
	 * Returns the first registered info with this id; get() throws NoSuchElementException when
	 * none is registered, so the test fails instead of handling null.
	 */
	private static KrollModuleInfo moduleInfo(String id) {
		return KrollModule.getCustomModuleInfoList().stream().filter(info -> info.getId().equals(id))
				.findFirst().get();
	}

	@Test
	public void appStartsFromItsManifest() {
		Application app = RuntimeEnvironment.getApplication();
		// assertSame on classes means the manifest must name exactly this Application subclass,
		// not a superclass of it.
		assertSame(applicationClass, app.getClass());
		assertSame(app, TiApplication.getInstance());
		assertEquals(packageName, app.getPackageName());
		ITiAppInfo info = TiApplication.getInstance().getAppInfo();
		assertSame(appInfoClass, info.getClass());
		assertEquals(packageName, info.getId());
		assertEquals("production", info.getDeployType());

		// The cast fails with ClassCastException if the app installed a runtime that is not a
		// V8Runtime.
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertSame(FacebookBootstrap.class, runtime.getExternalModule("facebook"));
		assertSame(RenmetixAndroidBootstrap.class, runtime.getExternalModule("com.renmetix"));
		assertEquals("Facebook", moduleInfo("facebook").getName());
		assertEquals("renmetix-android", moduleInfo("com.renmetix").getName());
		assertEquals("0.8", moduleInfo("com.renmetix").getVersion());
		// Proves the module's onAppCreate ran during app creation, matched by its exact log text.
		assertTrue(logged("RenmetixAndroidModule", "inside onAppCreate"));

		// The launch intent comes from the manifest's launcher entry; it is null if there is none,
		// and the next line then throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(packageName);
		assertEquals(activityClass.getName(), launch.getComponent().getClassName());
		// setup() drives create, start, resume and visible, so the activity is expected to report
		// RESUMED.
		Activity activity = Robolectric.buildActivity(activityClass.asSubclass(Activity.class), launch).setup().get();
		assertEquals(Stage.RESUMED, ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
		// The test expects the decryptor to fail loading its asset data here, after which the root
		// activity reads app.js as 0 chars.
		assertTrue(logged("AssetCryptImpl", "Unable to load asset data."));
		assertTrue(logged("TiRootActivity", "app.js read: 0 chars"));
	}

	@Test
	public void listedAssetsPassTheFilterAndOthersAreNull() {
		// Names the decryptor lists give an empty string here, while a path with a leading slash
		// or an unlisted path gives null.
		assertEquals("", assetCrypt.readAsset("app.js"));
		assertEquals("", assetCrypt.readAsset("_app_props_.json"));
		assertNull(assetCrypt.readAsset("/app.js"));
		assertNull(assetCrypt.readAsset("js/missing.js"));
	}
}
