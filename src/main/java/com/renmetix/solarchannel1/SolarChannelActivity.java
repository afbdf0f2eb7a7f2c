package com.renmetix.solarchannel1;

import org.appcelerator.titanium.TiRootActivity;

/**
 * This activity class allows entry into a native Titanium application.
 */
public final class SolarChannelActivity extends TiRootActivity
{
}
