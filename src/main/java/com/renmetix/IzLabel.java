/*
 * Titanium label widget that also keeps the view passed to setNativeView, cast to TextView, in a
 * field for direct access.
 */
package com.renmetix;

import android.widget.TextView;

import org.appcelerator.titanium.proxy.TiViewProxy;

import ti.modules.titanium.ui.widget.TiUILabel;

public class IzLabel extends TiUILabel {
    final String TAG = "IzLabel";
    TextView nativeTextView;
    public IzLabel(TiViewProxy proxy)
	{
		super(proxy);
	}
    
    @Override
	protected void setNativeView(android.view.View view)
	{
		super.setNativeView(view);
		nativeTextView=(TextView) view;
	}
}
