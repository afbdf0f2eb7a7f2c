// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.kroll;

import java.util.HashMap;

/** The properties and arguments a script passes: a map of names to values. */
public class KrollDict extends HashMap<String, Object> {
	public boolean containsKeyAndNotNull(String key) {
		return get(key) != null;
	}
}
