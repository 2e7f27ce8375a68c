package com.ralradex.paysdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * Views, colours, drawables, sizes and animations by the ids ResourceUtil finds, from the
 * Resources DynamicAPK gives.
 */
public final class ViewResourceHelper {

	/**
	 * The root view of the layout, not attached to a parent.
	 */
	public static View inflateView(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static int getColor(Context context, int colorId) {
		return DynamicAPK.getResources(context).getColor(colorId);
	}

	public static Drawable getDrawable(Context context, int drawableId) {
		return DynamicAPK.getResources(context).getDrawable(drawableId);
	}

	public static int getDimensionPixelSize(Context context, int dimenId) {
		return DynamicAPK.getResources(context).getDimensionPixelSize(dimenId);
	}

	public static Animation loadAnimation(Context context, int animId) {
		return AnimationUtils.loadAnimation(context, animId);
	}

	public static void setFlipperInAnimation(Context context, ViewFlipper flipper, int animId) {
		flipper.setInAnimation(context, animId);
	}

	public static void setFlipperOutAnimation(Context context, ViewFlipper flipper, int animId) {
		flipper.setOutAnimation(context, animId);
	}
}
