// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.util.KrollAssetHelper;

/** The app's launcher activity: it loads the app's first script, app.js; no script is run here. */
public class TiRootActivity extends Activity {
	private static final String TAG = "TiRootActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		String source = KrollAssetHelper.readAsset("app.js");
		Log.d(TAG, source == null ? "app.js not found" : "app.js read: " + source.length() + " chars");
	}
}
