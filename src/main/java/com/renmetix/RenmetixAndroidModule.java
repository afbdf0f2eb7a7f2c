/*
 * Declares the module that scripts require as com.renmetix; at app creation it only writes one
 * debug line under its tag, which app-start checks look for.
 */
package com.renmetix;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiApplication;

@Kroll.module(name = "renmetix-android", id = "com.renmetix")
public class RenmetixAndroidModule extends KrollModule {
	private static final String TAG = "RenmetixAndroidModule";

	public RenmetixAndroidModule() {
		super();
	}

	public static void onAppCreate(TiApplication app) {
		Log.d(TAG, "inside onAppCreate");
	}
}
