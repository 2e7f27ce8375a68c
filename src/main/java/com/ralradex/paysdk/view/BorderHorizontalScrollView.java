package com.ralradex.paysdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * The buoy's detail window's HorizontalScrollView; the listener it is given is not told of anything.
 */
public class BorderHorizontalScrollView extends HorizontalScrollView {

	public BorderHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBorderListener(OnBorderListener listener) {
	}
}
