/*
 * Composite layout that, each time its size changes, sets a TextView in its first child slot to
 * show as many whole lines as the new height holds.
 */
package com.renmetix;

import android.content.Context;
import android.widget.TextView;

import org.appcelerator.titanium.view.TiCompositeLayout;

import uk.co.deanwild.flowtextview.FlowTextView;

public class MyCompositeLayout extends TiCompositeLayout {
	final String TAG="MY_COMPOSITE_LAYOUT";
	public MyCompositeLayout(Context context, LayoutArrangement arrangement)
	{
		super(context,arrangement);
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		 super.onSizeChanged(w, h, oldw, oldh);
		// Fit as many whole lines as the new height allows
		if (getChildAt(0) instanceof TextView) {
			
			TextView textview = (TextView) getChildAt(0);
			// Integer division drops any partial line, e.g. height 250 with line height 40 gives 6
			// lines.
			int lines=h/textview.getLineHeight();
            
			textview.setLines(lines);
		}
		if (getChildAt(0) instanceof FlowTextView)
		{
			
		}

		
	}
    
}
