// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium;

import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A size or position: a number with an optional unit (px, dp, dip, sp); a bare number is in px. */
public class TiDimension {
	public static final int TYPE_WIDTH = 0;
	public static final int TYPE_HEIGHT = 1;
	public static final int TYPE_TOP = 2;
	private static final Pattern DIMENSION = Pattern.compile("(-?[0-9]*\\.?[0-9]+)\\s*(px|dp|dip|sp)?");
	private double value;
	private int unit = TypedValue.COMPLEX_UNIT_PX;

	public TiDimension(String svalue, int valueType) {
		Matcher m = DIMENSION.matcher(svalue.trim());
		if (m.matches()) {
			value = Double.parseDouble(m.group(1));
			if ("sp".equals(m.group(2))) {
				unit = TypedValue.COMPLEX_UNIT_SP;
			} else if (m.group(2) != null && m.group(2).startsWith("d")) {
				unit = TypedValue.COMPLEX_UNIT_DIP;
			}
		}
	}

	public TiDimension(double value, int valueType) {
		this.value = value;
	}

	/** The number as given, without its unit. */
	public int getIntValue() {
		return (int) value;
	}

	public float getAsPixels(View view) {
		return TypedValue.applyDimension(unit, (float) value, view.getResources().getDisplayMetrics());
	}

	public float getAsDIP(View view) {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return getAsPixels(view) / metrics.density;
	}
}
