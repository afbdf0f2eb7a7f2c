/*
 * Runs the shared app-start checks for the solarchannel app, passing its package name,
 * application, activity, app info class and asset decryptor.
 */
package com.renmetix.solarchannel;

import com.renmetix.AppStartCheck;

/** This app's start: mvn test -Dtest=com.renmetix.solarchannel.SolarChannelAppTest -Drobolectric.logging=stdout */
public class SolarChannelAppTest extends AppStartCheck {
	public SolarChannelAppTest() {
		super("com.renmetix.solarchannel", SolarChannelApplication.class, SolarChannelActivity.class,
				SolarChannelAppInfo.class, new AssetCryptImpl());
	}
}
