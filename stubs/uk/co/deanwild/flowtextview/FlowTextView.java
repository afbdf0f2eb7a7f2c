// Small working replacement for the FlowTextView library, which no registry serves: only what this
// project calls.
package uk.co.deanwild.flowtextview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;

/** A RelativeLayout that draws its text line by line in the room its child views leave free. */
public class FlowTextView extends RelativeLayout {
	private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	private CharSequence text = "";
	private int color = Color.BLACK;
	private Typeface typeface = Typeface.DEFAULT;
	private float textSize = 20;

	public FlowTextView(Context context) {
		super(context);
		setWillNotDraw(false);
	}

	public void setText(CharSequence text) {
		this.text = text;
		invalidate();
	}

	public CharSequence getText() {
		return text;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	public Typeface getTypeFace() {
		return typeface;
	}

	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
		invalidate();
	}

	/** The size in pixels. */
	public void setTextSize(float textSize) {
		this.textSize = textSize;
		invalidate();
	}

	public float getTextSize() {
		return textSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(color);
		paint.setTypeface(typeface);
		paint.setTextSize(textSize);
		float lineHeight = paint.getFontSpacing();
		String rest = text.toString();
		for (float y = getPaddingTop(); !rest.isEmpty() && y < getHeight(); y += lineHeight) {
			// A child beside the line takes the side of the line it stands on.
			float left = getPaddingLeft(), right = getWidth() - getPaddingRight();
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == GONE || child.getBottom() <= y || child.getTop() >= y + lineHeight) {
					continue;
				}
				if (child.getLeft() + child.getRight() < getWidth()) {
					left = Math.max(left, child.getRight());
				} else {
					right = Math.min(right, child.getLeft());
				}
			}
			int end = right > left ? paint.breakText(rest, true, right - left, null) : 0;
			int newline = rest.indexOf('\n');
			if (newline >= 0 && newline < end) {
				end = newline;
			} else if (end < rest.length() && rest.lastIndexOf(' ', end) > 0) {
				end = rest.lastIndexOf(' ', end);
			}
			canvas.drawText(rest, 0, end, left, y - paint.ascent(), paint);
			rest = rest.substring(end).replaceFirst("^[ \n]", "");
		}
	}
}
