/*
 * Native view behind ViewProxy, built in one of two shapes that the constructor chooses from the
 * proxy's properties. When "l" is set, HTML-parsed text goes into a FlowTextView styled from
 * "font" and "color". If "l" also has both width and height, an empty ImageView with id 1 is added
 * inside it, pinned to the parent edges whose keys are present. Otherwise a plain multi-line,
 * read-only TextView shows the text. Either child is placed in a MyCompositeLayout that becomes
 * the native view, and propertyChanged later updates the text or the image box through the fields
 * the constructor filled.
 */
package com.renmetix;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.InputType;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.titanium.TiDimension;
import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.util.TiConvert;
import org.appcelerator.titanium.util.TiUIHelper;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.appcelerator.titanium.view.TiUIView;

import uk.co.deanwild.flowtextview.FlowTextView;

public class View extends TiUIView {
	/**
	 * Set only on the plain-text path; propertyChanged checks it for null to tell which shape was
	 * built.
	 */
	TextView myLabel;
	/**
	 * Set only on the flowing-text path.
	 */
	FlowTextView flowText;
	IzLabel nlabel;
	/**
	 * Layout parameters of the image box, kept so propertyChanged can change its pinning and size
	 * in place.
	 */
	RelativeLayout.LayoutParams relativeParams;
	private static final String TAG = "LVIEW";
	/**
	 * The TextView's starting text color, restored when the color property is null.
	 */
	private int defaultColor;

	/**
	 * Reads the four font keys, leaving any absent one null, and passes them on. A null map goes
	 * to the four-argument overload with every value null.
	 */
	public void styleText(FlowTextView element, HashMap<String, Object> fontProperties) {
		if (fontProperties == null) {
			 styleText(element,null,null,null);
			 return;
		}
		String fontSize=null;
		String fontWeight=null;
		String fontFamily=null;
		String fontStyle=null;
		
		if(fontProperties.containsKey("fontSize")){
			fontSize=TiConvert.toString(fontProperties,"fontSize");
		}
		
		if(fontProperties.containsKey("fontWeight")){
			fontWeight=TiConvert.toString(fontProperties,"fontWeight");
		}
		
		if(fontProperties.containsKey("fontFamily")){
			fontFamily=TiConvert.toString(fontProperties,"fontFamily");
		}
		
		if(fontProperties.containsKey("fontStyle")){
			fontStyle=TiConvert.toString(fontProperties,"fontStyle");
		}
		styleText(element,fontFamily,fontSize,fontWeight,fontStyle);
      }
	public void styleText(FlowTextView element, String fontFamily, String fontSize, String fontWeight)
	{
		this.styleText(element,fontFamily,fontSize,fontWeight,null);
	}
	/**
	 * Sets the typeface for the family, then turns the size string into DIP and scales it by
	 * display density, e.g. 16 DIP at density 2.0 becomes 32 px.
	 */
	public void styleText(FlowTextView element, String fontFamily, String fontSize, String fontWeight, String fontStyle) {
		element.getTypeFace();

		Typeface customFont = TiUIHelper.toTypeface(element.getContext(), fontFamily);
		element.setTypeface(customFont);
		
		Resources r = element.getContext().getResources();
		float fontSizeFloat=TiConvert.toTiDimension(fontSize,TiDimension.TYPE_WIDTH).getAsDIP(element);
		float px=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, fontSizeFloat, r.getDisplayMetrics());
		element.setTextSize(px);
	}

	/**
	 * A width or height of "l" in pixels: the number, taken to DIP, then scaled for the current
	 * display.
	 */
	private static int toPixels(Object value, int valueType, android.view.View view) {
		// Going through a string accepts numbers and numeric strings alike. The integer amount is
		// then read again as a dimension of the same type.
		int number = TiConvert.toTiDimension(TiConvert.toString(value), valueType).getIntValue();
		float dip = TiConvert.toTiDimension(number, valueType).getAsDIP(view);
		// applyDimension multiplies by display density, so 100 DIP at density 2.0 gives 200 px,
		// and the cast drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, view.getResources().getDisplayMetrics());
	}

	public View(TiViewProxy proxy) {
		super(proxy);
		// A layout other than "horizontal" or "vertical", or no layout at all, keeps the default
		// arrangement.
		TiCompositeLayout.LayoutArrangement arrangement =  TiCompositeLayout.LayoutArrangement.DEFAULT;
		if (proxy.hasProperty("layout")) {
			String layout = TiConvert.toString(proxy.getProperty("layout"));
			if (layout.equals("horizontal")) {
				arrangement = TiCompositeLayout.LayoutArrangement.HORIZONTAL;
			} else if (layout.equals("vertical")) {
				arrangement = TiCompositeLayout.LayoutArrangement.VERTICAL;
			}
		}

		// If view has anything in it's layout, let's create another view
		// rather this one
		if (proxy.hasProperty("l") && proxy.getProperty("l") != null) {

			FlowTextView element = new FlowTextView(proxy.getActivity());
			flowText = element;
			// The text view gets a fixed height of 200 instead of filling its parent, fills the
			// width, and is offset 5 upward from the top.
			TiCompositeLayout.LayoutParams lparams = new TiCompositeLayout.LayoutParams();
			lparams.autoFillsHeight = false;
			lparams.sizeOrFillHeightEnabled = false;
			lparams.height = 200;
			lparams.optionTop=new TiDimension("-5", TiDimension.TYPE_TOP);

			lparams.autoFillsWidth = true;
			String htmlString=TiConvert.toString(proxy.getProperty("text"), "");
			// The text property is parsed as HTML, so markup in it is rendered; no text is "".
			Spanned str=Html.fromHtml(htmlString);
			element.setText(str);
			
			if(proxy.hasProperty("color"))
			{
				
				// Reading the raw properties map lets a null color be skipped. A non-null color
				// must be a String, because it is cast directly.
				Object color=proxy.getProperties().get("color");
				if (color!=null) {
					String colorString=(String) proxy.getProperty("color");
					element.setColor(TiConvert.toColor(colorString));
					
				}
			
			}
			
			if (proxy.hasProperty("font"))
			{
				@SuppressWarnings("unchecked")
				HashMap<String, Object> font = (HashMap<String, Object>) proxy.getProperty("font");
				// The font property is expected to be a map with any of fontSize, fontWeight,
				// fontFamily and fontStyle.
				this.styleText(element,font);
			}

			MyCompositeLayout content = new MyCompositeLayout(
					proxy.getActivity(), arrangement);
			// The "l" map gives the image box size and the parent edges it is pinned to. For the
			// edge keys only their presence matters, not their values.
			@SuppressWarnings("unchecked")
			HashMap<String, Integer> props = (HashMap<String, Integer>) proxy
					.getProperty("l");
			// Params are set before adding the child, and the native view is set before the early
			// return, so text-only views are still shown.
			element.setLayoutParams(lparams);
			content.addView(element);
			this.setNativeView(content);
			
			// Both width and height are needed to size the image box; without them the text
			// flows alone.
			if (!props.containsKey("width") || !props.containsKey("height")) 
			{
				
				return;
			}
			
			ImageView imageBox = new ImageView(proxy.getActivity());
			relativeParams = new RelativeLayout.LayoutParams(toPixels(props.get("width"), TiDimension.TYPE_WIDTH, element),
					toPixels(props.get("height"), TiDimension.TYPE_HEIGHT, element));

			// Each edge key present adds an align-parent rule; e.g. {width:100, height:80,
			// bottom:0, right:0} pins the box to the bottom-right corner.
			if (props.containsKey("bottom"))
				relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			if (props.containsKey("top"))
				relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			if (props.containsKey("left"))
				relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			if (props.containsKey("right"))
				relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			// propertyChanged looks up this id to find the image box again and lay it out anew.
			imageBox.setId(1);
			imageBox.setPadding(0, 0, 0, 0);
			element.addView(imageBox, relativeParams);
			
		}
		
		else {
		   
		   
			// Plain-text path: a multi-line TextView with no key listener and no focus, vertically
			// centred and left-aligned.
			MyCompositeLayout content = new MyCompositeLayout(proxy.getActivity(), arrangement);
			myLabel=new TextView(proxy.getActivity());
			myLabel.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
			
			myLabel.setPadding(0,0,0,0);
			myLabel.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
			myLabel.setKeyListener(null);  
			myLabel.setFocusable(false);
			myLabel.setSingleLine(false);
			// Captured before any styling, so a later null color can restore it.
			defaultColor=myLabel.getCurrentTextColor();
			TiUIHelper.styleText(myLabel, null);
			if (proxy.hasProperty("font"))
			{
				@SuppressWarnings("unchecked")
				HashMap<String, Object> font = (HashMap<String, Object>) proxy
						.getProperty("font");
				TiUIHelper.styleText(myLabel, font);
			}
			if (proxy.hasProperty("color"))
			{
				if (proxy.getProperty("color")==null)
					myLabel.setTextColor(defaultColor);
				else
				{
					String colorString=TiConvert.toString(proxy.getProperty("color"));
				    myLabel.setTextColor(TiConvert.toColor(colorString));
				}
			}
			// Unlike the flowing path, the text is shown as given, with no HTML parsing.
			String param = TiConvert.toString(proxy.getProperty("text"), "");
			myLabel.setText(param);
			content.addView(myLabel);
			setNativeView(content);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void propertyChanged(String key, Object oldValue, Object newValue, KrollProxy proxy) {
		if (key.equals("l")) {
			HashMap<String, Integer> props = (HashMap<String, Integer>) proxy
					.getProperty("l");
			Log.d(TAG, props.containsKey("left") ? "toxei" : "dentoxei");
			// All four rules are reapplied with 1 or 0, which sets the edges that are present and
			// clears those whose keys were removed, because a zero value removes an align rule.
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, (props.containsKey("bottom") ? 1 : 0));
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, (props.containsKey("right") ? 1 : 0));
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, (props.containsKey("left") ? 1 : 0));
			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, (props.containsKey("top") ? 1 : 0));

			// New width and height are read and scaled as in the constructor.
			if (props.containsKey("width"))
				relativeParams.width = toPixels(props.get("width"), TiDimension.TYPE_WIDTH, getNativeView());
			if (props.containsKey("height"))
				relativeParams.height = toPixels(props.get("height"), TiDimension.TYPE_HEIGHT, getNativeView());
			// Requesting layout on the view with id 1 makes the changed params take effect.
			getNativeView().findViewById(1).requestLayout();

		}
		
		if (key.equals("text"))
		{
			// Text updates are applied to the plain TextView, or parsed as HTML into the flowing text.
			String param = TiConvert.toString(proxy.getProperty("text"), "");
			 
			// A null myLabel means the flowing-text shape was built.
			if (myLabel == null)
				flowText.setText(Html.fromHtml(param));
			else
				myLabel.setText(param);
			
		}
	}

	@Override
	public void processProperties(KrollDict d) {
		// Properties are read directly in the constructor, so handling here is left to the
		// superclass.
		super.processProperties(d);
	}

}
