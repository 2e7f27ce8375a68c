package com.ralradex.pccs3.view.photoview;

import android.view.View;

/**
 * Told of a single tap on a view zoomed by PhotoViewAttacher, with the tap's position in the view.
 */
public interface OnViewTapListener {

	public void onViewTap(View view, float x, float y);
}
