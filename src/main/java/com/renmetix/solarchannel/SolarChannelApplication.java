package com.renmetix.solarchannel;

import com.renmetix.RenmetixAndroidBootstrap;
import com.renmetix.RenmetixAndroidModule;

import facebook.FacebookBootstrap;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

/**
 * This class configures the application in onCreate(): app info, asset decryption,
 * the V8 runtime with its external modules, the stylesheet and the embedded module infos.
 */
public final class SolarChannelApplication extends TiApplication
{
	private static final String TAG = "SolarChannelApplication";

	@Override
    public void onCreate()
    {
        // The base class is set up first, before app info, asset decryption and the runtime.
        super.onCreate();
        
    	appInfo = new SolarChannelAppInfo(this);
    	postAppInfo();
        // The asset decryptor and the external modules are all set before KrollRuntime.init
        // receives the runtime.
        KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
        V8Runtime v8Runtime = new V8Runtime();
	            // Each external module is registered under the name it is required by, here
	            // "facebook" and "com.renmetix".
	            v8Runtime.addExternalModule("facebook", FacebookBootstrap.class);
            v8Runtime.addExternalModule("com.renmetix", RenmetixAndroidBootstrap.class);
	KrollRuntime.init(this, v8Runtime);
        
    	stylesheet = new ApplicationStylesheet();

    	postOnCreate();

    	// START: Embedded modules section.
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("Facebook", "facebook", "e4f7ac61-1ee7-44c5-bc27-fa6876e2dce9", "3.0.3", "Allows facebook integration for Titanium apps", "Module Author", "Apache Public License v2", "Copyright (c) 2009-2013 by Appcelerator, Inc."));
        	// The renmetix module's app hook runs after postOnCreate and between the two module
        	// info registrations.
        	RenmetixAndroidModule.onAppCreate(this);
        KrollModule.addCustomModuleInfo(new KrollModuleInfo("renmetix-android", "com.renmetix", "0c43e33a-b09c-40fc-9753-5c0228fab51e", "0.8", "renmetix-android", "Your Name", "Specify your license", "Copyright (c) 2015 by Your Company"));
        // END: Embedded modules section.
   }
	
	/**
	 * Empty override, so the base class's module verification never runs.
	 */
	@Override
	public void verifyCustomModules(TiRootActivity rootActivity)
	{
	}
}
