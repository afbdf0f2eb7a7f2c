/*
 * An empty TiStylesheet subclass that the application installs as its stylesheet.
 */
package com.renmetix.solarchannel1;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
}
