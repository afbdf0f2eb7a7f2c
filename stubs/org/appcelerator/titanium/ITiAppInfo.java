// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

/** What the app says of itself to the framework. */
public interface ITiAppInfo {
	String getId();

	String getDeployType();
}
