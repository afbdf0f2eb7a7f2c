// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium.util;

import android.graphics.Color;

import java.util.Map;

import org.appcelerator.titanium.TiDimension;

/** Turns the values that scripts pass into native ones. */
public class TiConvert {
	public static String toString(Object value) {
		return value == null ? null : value.toString();
	}

	public static String toString(Object value, String defaultString) {
		return value == null ? defaultString : value.toString();
	}

	public static String toString(Map<String, Object> map, String key) {
		return toString(map.get(key));
	}

	/** #rgb, #rrggbb, #aarrggbb or a colour name. */
	public static int toColor(String value) {
		if (value.length() == 4 && value.charAt(0) == '#') {
			value = "#" + value.charAt(1) + value.charAt(1) + value.charAt(2) + value.charAt(2)
					+ value.charAt(3) + value.charAt(3);
		}
		return Color.parseColor(value);
	}

	/** A String with an optional unit, or a number in px. */
	public static TiDimension toTiDimension(Object value, int valueType) {
		if (value instanceof Number) {
			return new TiDimension(((Number) value).doubleValue(), valueType);
		}
		return value == null ? null : new TiDimension(value.toString(), valueType);
	}
}
