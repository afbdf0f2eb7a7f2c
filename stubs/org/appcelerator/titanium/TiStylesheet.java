// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

/** The app's compiled styles; the apps here have none. */
public class TiStylesheet {
}
