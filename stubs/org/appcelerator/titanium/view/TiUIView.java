// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium.view;

import android.view.View;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.proxy.TiViewProxy;

/** The native side of a view proxy: holds the native view and its layout params. */
public abstract class TiUIView {
	protected TiViewProxy proxy;
	private final TiCompositeLayout.LayoutParams layoutParams = new TiCompositeLayout.LayoutParams();
	private View nativeView;

	public TiUIView(TiViewProxy proxy) {
		this.proxy = proxy;
	}

	public TiCompositeLayout.LayoutParams getLayoutParams() {
		return layoutParams;
	}

	protected void setNativeView(View view) {
		nativeView = view;
		view.setLayoutParams(layoutParams);
	}

	public View getNativeView() {
		return nativeView;
	}

	/** The runtime calls this when a script changes a property of the proxy. */
	public void propertyChanged(String key, Object oldValue, Object newValue, KrollProxy proxy) {
	}

	/** The runtime calls this with the proxy's properties once the view is made. */
	public void processProperties(KrollDict d) {
	}
}
