/*
 * Supplies fixed application metadata to Titanium through ITiAppInfo. Each getter returns a
 * constant, and the constructor keeps nothing from its argument, so no state is held.
 */
package com.renmetix.solarchannel1;

import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;

/**
 * This class provides the ITiAppInfo implementation describing this
 * application to the Titanium framework.
 */
public final class SolarChannelAppInfo implements ITiAppInfo {
	private static final String LCAT = "AppInfo";

	public SolarChannelAppInfo(TiApplication app) {
	}

	public String getDeployType() {
		// The same value is reported no matter how the app was built.
		return "production";
	}

	public String getId() {
		// Matches this class's package name, com.renmetix.solarchannel1.
		return "com.renmetix.solarchannel1";
	}

	public String getName() {
		return "Solar Channel";
	}

	public String getVersion() {
		return "1.1.0";
	}

	public String getPublisher() {
		return "Example Publisher";
	}

	public String getUrl() {
		return "http://www.publisher.example";
	}

	public String getCopyright() {
		return "2013 by Example Publisher";
	}

	public String getDescription() {
		return "Real time social magazine";
	}

	public String getIcon() {
		return "appicon.png";
	}

	/**
	 * Analytics and fullscreen are both reported as off.
	 */
	public boolean isAnalyticsEnabled() {
		return false;
	}

	public String getGUID() {
		return "YOUR_APP_GUID";
	}

	public boolean isFullscreen() {
		return false;
	}

	public String getBuildType() {
		// An empty string is reported as the build type.
		return "";
	}


}
