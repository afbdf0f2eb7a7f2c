/*
 * Runs the shared app-start checks for the solarchannel1 app; the runner picks that app's compiled
 * resources because this package name ends in solarchannel1.
 */
package com.renmetix.solarchannel1;

import com.renmetix.AppStartCheck;

/** This app's start: mvn test -Dtest=com.renmetix.solarchannel1.SolarChannelAppTest -Drobolectric.logging=stdout */
public class SolarChannelAppTest extends AppStartCheck {
	public SolarChannelAppTest() {
		super("com.renmetix.solarchannel1", SolarChannelApplication.class, SolarChannelActivity.class,
				SolarChannelAppInfo.class, new AssetCryptImpl());
	}
}
