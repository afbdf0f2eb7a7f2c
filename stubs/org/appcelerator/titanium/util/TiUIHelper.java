// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Map;

import org.appcelerator.titanium.TiDimension;

/** Styles native views from script values. */
public class TiUIHelper {
	public static Typeface toTypeface(Context context, String fontFamily) {
		return fontFamily == null ? Typeface.DEFAULT : Typeface.create(fontFamily, Typeface.NORMAL);
	}

	/** Applies fontSize, fontWeight "bold", fontStyle "italic" and fontFamily; null is the default style. */
	public static void styleText(TextView textView, Map<String, Object> font) {
		if (font == null) {
			textView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
			return;
		}
		if (font.get("fontSize") != null) {
			TiDimension size = TiConvert.toTiDimension(font.get("fontSize"), TiDimension.TYPE_HEIGHT);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.getAsPixels(textView));
		}
		int style = ("bold".equals(font.get("fontWeight")) ? Typeface.BOLD : 0)
				| ("italic".equals(font.get("fontStyle")) ? Typeface.ITALIC : 0);
		textView.setTypeface(toTypeface(textView.getContext(), TiConvert.toString(font, "fontFamily")), style);
	}
}
