// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

/** The script context a proxy was made in; nothing here reads it. */
public class TiContext {
}
