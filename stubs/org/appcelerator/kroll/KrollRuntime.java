// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.kroll;

import android.content.Context;

/** The script runtime of the app; this stand-in runs no JavaScript, it only keeps the runtime. */
public abstract class KrollRuntime {
	private static KrollRuntime instance;

	public static void init(Context context, KrollRuntime runtime) {
		instance = runtime;
	}

	public static KrollRuntime getInstance() {
		return instance;
	}
}
