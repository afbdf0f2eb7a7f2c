package com.renmetix;

import java.util.Properties;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts, for each test, the app whose manifest aapt compiled: com.renmetix.solarchannel1's tests
 * run in that app, all others in com.renmetix.solarchannel.
 */
public class AppTestRunner extends RobolectricTestRunner {
	public AppTestRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected Properties getBuildSystemApiProperties() {
		String app = getTestClass().getJavaClass().getPackage().getName().endsWith("solarchannel1")
				? "solarchannel1" : "solarchannel";
		Properties properties = new Properties();
		properties.setProperty("android_resource_apk", "target/" + app + ".ap_");
		return properties;
	}
}
