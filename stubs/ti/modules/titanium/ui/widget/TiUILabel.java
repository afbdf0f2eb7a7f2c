// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package ti.modules.titanium.ui.widget;

import android.widget.TextView;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

/** Titanium's label: a TextView. */
public class TiUILabel extends TiUIView {
	public TiUILabel(TiViewProxy proxy) {
		super(proxy);
		setNativeView(new TextView(proxy.getActivity()));
	}
}
