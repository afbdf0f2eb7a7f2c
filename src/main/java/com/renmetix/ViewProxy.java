/*
 * Script-facing proxy that creates View as its native view, set to fill its parent both ways. It
 * also exposes a logging method and a message property whose getter returns fixed text and whose
 * setter only logs.
 */
package com.renmetix;

import android.app.Activity;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.annotations.Kroll;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

@Kroll.proxy(creatableInModule = RenmetixAndroidModule.class)
public class ViewProxy extends TiViewProxy {
	// Standard debugging variables
	private static final String TAG="VIEWProxy";


	@Override
    public TiUIView createView(Activity activity) {
		View view=new View(this);
		// The fill flags go on the layout params the new View holds, after construction.
		view.getLayoutParams().autoFillsHeight=true;
		view.getLayoutParams().autoFillsWidth=true;
        return view;
    }

    @Override
    public void handleCreationDict(KrollDict options) {
        super.handleCreationDict(options);
  
    }
    
	@Kroll.method
	public void printMessage(String message)
	{
		Log.d(TAG, "printing message: " + message);
	}
	
	@Kroll.getProperty
	public String getMessage()
	{
		return "Hello World from my module";
	}
	
	@Kroll.setProperty
	public void setMessage(String message)
	{
		// Nothing is stored, so getMessage keeps returning its fixed text.
		Log.d(TAG, "Tried setting module message to: " + message);
	}	
}
