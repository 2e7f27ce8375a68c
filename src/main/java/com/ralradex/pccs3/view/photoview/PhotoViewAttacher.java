package com.ralradex.pccs3.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: pinch to zoom up to 3 times, drag to move while zoomed, double tap
 * to zoom in twice or back to fit. A single tap goes to the listener of setOnViewTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final ImageView.ScaleType fitType;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;
	/** The image fitted to the view, as shown before the first touch. */
	private final Matrix baseMatrix = new Matrix();
	private final Matrix matrix = new Matrix();
	private float scale = 1f;
	private OnViewTapListener tapListener;

	public PhotoViewAttacher(ImageView imageView) {
		this.imageView = imageView;
		this.fitType = imageView.getScaleType();
		Context context = imageView.getContext();
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					matrix.postTranslate(-distanceX, -distanceY);
					PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				if (scale > 1f) {
					zoom(1f / scale, e.getX(), e.getY());
				} else {
					zoom(2f, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}
		});
		imageView.setOnTouchListener(this);
	}

	/**
	 * Sets the listener for single taps.
	 */
	public void setOnViewTapListener(OnViewTapListener listener) {
		this.tapListener = listener;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The image keeps the view's own fitting until it is touched; from then on the matrix
		// starts from that fitted position.
		if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
			baseMatrix.set(imageView.getImageMatrix());
			matrix.set(baseMatrix);
			scale = 1f;
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			imageView.setImageMatrix(matrix);
		}
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Zooms around the focus, within 1 (fitted) and MAX_SCALE. Back at 1 the image is fitted again.
	 */
	final void zoom(float factor, float focusX, float focusY) {
		float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
		if (target == 1f) {
			matrix.set(baseMatrix);
			scale = 1f;
			imageView.setScaleType(fitType);
			return;
		}
		matrix.postScale(target / scale, target / scale, focusX, focusY);
		scale = target;
		imageView.setImageMatrix(matrix);
	}
}
