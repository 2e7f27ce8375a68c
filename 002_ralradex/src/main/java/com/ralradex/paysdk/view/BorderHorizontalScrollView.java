package com.ralradex.paysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its OnBorderListener when it is scrolled to either end.
 */
public class BorderHorizontalScrollView extends HorizontalScrollView {

	private OnBorderListener borderListener;

	public BorderHorizontalScrollView(Context context) {
		super(context);
	}

	public BorderHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BorderHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setBorderListener(OnBorderListener listener) {
		borderListener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (borderListener == null || l == oldl) {
			return;
		}
		if (l <= 0) {
			borderListener.onLeftBorder();
		} else if (getChildCount() > 0 && l + getWidth() >= getChildAt(0).getWidth()) {
			borderListener.onRightBorder();
		}
	}
}
