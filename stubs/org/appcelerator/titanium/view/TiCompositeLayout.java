// Stand-in for the Titanium SDK (host program), which no registry serves: only what this project calls.
package org.appcelerator.titanium.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.appcelerator.titanium.TiDimension;

/**
 * Titanium's layout: children stacked at the top left (DEFAULT), one below the other (VERTICAL)
 * or side by side (HORIZONTAL).
 */
public class TiCompositeLayout extends ViewGroup {
	public enum LayoutArrangement {
		DEFAULT, VERTICAL, HORIZONTAL
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public boolean autoFillsWidth;
		public boolean autoFillsHeight;
		public boolean sizeOrFillHeightEnabled = true;
		public TiDimension optionTop;

		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}

	private final LayoutArrangement arrangement;

	public TiCompositeLayout(Context context, LayoutArrangement arrangement) {
		super(context);
		this.arrangement = arrangement;
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	private static int childSpec(int parentSpec, boolean fills, int size) {
		if (fills) {
			return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(parentSpec), MeasureSpec.EXACTLY);
		}
		return getChildMeasureSpec(parentSpec, 0, size);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			child.measure(childSpec(widthMeasureSpec, params.autoFillsWidth, params.width),
					childSpec(heightMeasureSpec, params.autoFillsHeight, params.height));
		}
		// The size comes from the parent's measure specs alone, not from the children; Titanium's
		// layout sizes itself to its content.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0, top = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams params = (LayoutParams) child.getLayoutParams();
			// Only optionTop shifts a child here, so a child with no position sits at the top
			// left; Titanium centres such a child.
			int childTop = top + (params.optionTop != null ? (int) params.optionTop.getAsPixels(this) : 0);
			child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			if (arrangement == LayoutArrangement.VERTICAL) {
				top = childTop + child.getMeasuredHeight();
			} else if (arrangement == LayoutArrangement.HORIZONTAL) {
				left += child.getMeasuredWidth();
			}
		}
	}
}
