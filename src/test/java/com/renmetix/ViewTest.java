/*
 * Checks the view proxy as the runtime drives it. Creation options and the activity go in first,
 * getOrCreateView builds the native view, and setProperty changes then flow through to that view.
 * Without an l option the native container holds a styled TextView. With l it holds a FlowTextView
 * whose first child is an image box placed by RelativeLayout rules. The xhdpi qualifier sets
 * density 2, so dp sizes double in pixels. Further tests cover the proxy's fixed message, the
 * composite layout's whole-line fitting and the label's kept text view.
 */
package com.renmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View.MeasureSpec;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollDict;
import org.appcelerator.titanium.view.TiCompositeLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import uk.co.deanwild.flowtextview.FlowTextView;

/** The runtime's part: a proxy made from a script's options, its view, then property changes. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewTest {
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own started activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Pairs alternating key and value arguments; an odd count throws
	 * ArrayIndexOutOfBoundsException, and each value is cast unchecked to the requested type.
	 */
	private static <V> HashMap<String, V> map(Object... entries) {
		HashMap<String, V> map = new HashMap<String, V>();
		for (int i = 0; i < entries.length; i += 2) {
			@SuppressWarnings("unchecked")
			V value = (V) entries[i + 1];
			map.put((String) entries[i], value);
		}
		return map;
	}

	/**
	 * The order follows the runtime: options are stored before the activity is set and before any
	 * view exists.
	 */
	private ViewProxy proxy(Map<String, Object> options) {
		ViewProxy proxy = new ViewProxy();
		KrollDict dict = new KrollDict();
		dict.putAll(options);
		proxy.handleCreationDict(dict);
		proxy.setActivity(activity);
		return proxy;
	}

	@Test
	public void withoutLayoutShowsAStyledLabel() {
		ViewProxy proxy = proxy(map("text", "Hello", "color", "#ff0000", "font",
				map("fontSize", "20dp", "fontWeight", "bold")));
		View view = (View) proxy.getOrCreateView();
		// Both auto-fill flags mean the view fills its parent in width and in height.
		assertTrue(view.getLayoutParams().autoFillsWidth && view.getLayoutParams().autoFillsHeight);
		TextView label = (TextView) ((MyCompositeLayout) view.getNativeView()).getChildAt(0);
		assertEquals("Hello", label.getText().toString());
		assertEquals(0xffff0000, label.getCurrentTextColor());
		// At xhdpi, 20dp times density 2 is 40 pixels.
		assertEquals(40f, label.getTextSize(), 0.01);
		assertEquals(Typeface.BOLD, label.getTypeface().getStyle());
		assertEquals(19, label.getGravity());
		// The line limit stays at TextView's unlimited default.
		assertEquals(Integer.MAX_VALUE, label.getMaxLines());

		// A later text change updates the same label object without rebuilding the view.
		proxy.setProperty("text", "World");
		assertEquals("World", label.getText().toString());

		// A null color keeps the default text color that a new TextView has.
		View defaultColored = (View) proxy(map("text", "Hi", "color", null)).getOrCreateView();
		TextView plain = (TextView) ((MyCompositeLayout) defaultColored.getNativeView()).getChildAt(0);
		assertEquals(new TextView(activity).getCurrentTextColor(), plain.getCurrentTextColor());

		// With no text option the label is empty.
		View untexted = (View) proxy(map()).getOrCreateView();
		assertEquals("", ((TextView) ((MyCompositeLayout) untexted.getNativeView()).getChildAt(0)).getText().toString());
	}

	/**
	 * Measures and lays out the content at exactly 320x240 pixels so the children's positions can
	 * be read.
	 */
	private static void layOut(android.view.View content) {
		content.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(240, MeasureSpec.EXACTLY));
		content.layout(0, 0, 320, 240);
	}

	@Test
	public void withLayoutFlowsHtmlAroundAnImageBox() {
		// With l, the text is read as HTML, and the box is 100x50 pixels pinned to the top right.
		ViewProxy proxy = proxy(map("text", "<b>Bold</b> text", "color", "#00ff00", "font", map("fontSize", "16dp"),
				"l", map("width", 100, "height", 50, "top", 0, "right", 0)));
		View view = (View) proxy.getOrCreateView();
		FlowTextView flow = (FlowTextView) ((MyCompositeLayout) view.getNativeView()).getChildAt(0);
		assertEquals("Bold text", flow.getText().toString());
		// One StyleSpan covers the first four characters, the bold word, so the markup became
		// styling rather than literal tags.
		assertEquals(1, ((Spanned) flow.getText()).getSpans(0, 4, StyleSpan.class).length);
		assertEquals(0xff00ff00, flow.getColor());
		// At xhdpi, 16dp doubles to 32 pixels.
		assertEquals(32f, flow.getTextSize(), 0.01);
		proxy.setProperty("text", "<i>New</i> text");
		assertEquals("New text", flow.getText().toString());
		ImageView box = (ImageView) flow.getChildAt(0);
		assertEquals(1, box.getId());
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) box.getLayoutParams();
		assertEquals(100, params.width);
		assertEquals(50, params.height);
		int[] rules = params.getRules();
		// The top and right entries of l become parent-alignment rules; a side absent from l has
		// rule 0.
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);

		android.view.View content = view.getNativeView();
		layOut(content);
		// Right-aligned in a 320-pixel width, the 100-pixel box starts at 320 - 100 = 220.
		assertEquals(220, box.getLeft());
		assertEquals(0, box.getTop());

		// A runtime builds its keys at run time: an equal String that is another object.
		proxy.setProperty(new String("l"), map("left", 0, "bottom", 0, "width", 30, "height", 40));
		// The new l replaces the whole placement: left and bottom rules are set, the old top and
		// right rules are cleared, and 30x40 replaces 100x50.
		layOut(content);
		assertEquals(0, box.getLeft());
		// Aligned to the bottom, the box's bottom edge equals the flow view's height.
		assertEquals(flow.getHeight(), box.getBottom());
		assertEquals(30, box.getWidth());
		assertEquals(40, box.getHeight());
		rules = params.getRules();
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_LEFT]);
		assertNotEquals(0, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(30, params.width);
		assertEquals(40, params.height);

		// An l with no width or height produces no box, and with no text option the text is empty.
		View unsized = (View) proxy(map("l", map("top", 0))).getOrCreateView();
		FlowTextView unsizedFlow = (FlowTextView) ((MyCompositeLayout) unsized.getNativeView()).getChildAt(0);
		assertEquals("", unsizedFlow.getText().toString());
		assertEquals(0, unsizedFlow.getChildCount());
	}

	@Test
	public void proxyMessageIsFixedAndOnlyLogged() {
		ViewProxy proxy = new ViewProxy();
		proxy.printMessage("hi");
		proxy.setMessage("changed");
		// The setter only logs what it was given; the getter keeps returning the fixed message.
		assertEquals("Hello World from my module", proxy.getMessage());
		// Log entries follow call order: index 0 comes from printMessage and index 1 from
		// setMessage.
		assertEquals("printing message: hi", ShadowLog.getLogsForTag("VIEWProxy").get(0).msg);
		assertEquals("Tried setting module message to: changed", ShadowLog.getLogsForTag("VIEWProxy").get(1).msg);
	}

	@Test
	public void compositeLayoutFitsWholeLines() {
		MyCompositeLayout layout = new MyCompositeLayout(activity, TiCompositeLayout.LayoutArrangement.DEFAULT);
		TextView text = new TextView(activity);
		layout.addView(text);
		layout.layout(0, 0, 300, 100);
		// Laid out 100 pixels tall, the layout sets min and max lines to the number of whole lines
		// that fit, 100 divided by the line height and rounded down.
		assertEquals(100 / text.getLineHeight(), text.getMaxLines());
		assertEquals(100 / text.getLineHeight(), text.getMinLines());
	}

	@Test
	public void izLabelKeepsItsTextView() {
		// The nativeTextView field holds the same object as the label's native view, and that
		// object is a TextView.
		IzLabel label = new IzLabel(proxy(map()));
		assertSame(label.getNativeView(), label.nativeTextView);
		assertTrue(label.nativeTextView instanceof TextView);
	}
}
