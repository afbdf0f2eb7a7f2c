// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.kroll;

import org.appcelerator.titanium.TiContext;

/** A native object that a script sees; keeps the properties the script gives it. */
public class KrollProxy {
	private final KrollDict properties = new KrollDict();

	public KrollProxy() {
	}

	public KrollProxy(TiContext tiContext) {
	}

	public KrollProxy(String baseUrl) {
	}

	/** The runtime hands in the options of the script's create call. */
	public void handleCreationDict(KrollDict options) {
		if (options != null) {
			properties.putAll(options);
		}
	}

	public boolean hasProperty(String name) {
		return properties.containsKey(name);
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public KrollDict getProperties() {
		return properties;
	}

	/** What the runtime calls when a script sets a property. */
	public void setProperty(String name, Object value) {
		Object oldValue = properties.put(name, value);
		onPropertyChanged(name, oldValue, value);
	}

	protected void onPropertyChanged(String name, Object oldValue, Object newValue) {
	}
}
