// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium.proxy;

import android.app.Activity;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.titanium.view.TiUIView;

/** A proxy for a view: the runtime gives it its activity and asks it for its view once. */
public abstract class TiViewProxy extends KrollProxy {
	private Activity activity;
	private TiUIView view;

	public abstract TiUIView createView(Activity activity);

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public TiUIView getOrCreateView() {
		if (view == null) {
			view = createView(activity);
			view.processProperties(getProperties());
		}
		return view;
	}

	@Override
	protected void onPropertyChanged(String name, Object oldValue, Object newValue) {
		if (view != null) {
			view.propertyChanged(name, oldValue, newValue, this);
		}
	}
}
