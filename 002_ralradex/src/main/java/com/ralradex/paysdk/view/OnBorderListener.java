package com.ralradex.paysdk.view;

/**
 * Told when a BorderHorizontalScrollView is scrolled to one of its ends. Both do nothing unless
 * the listener overrides them.
 */
public interface OnBorderListener {

	default void onLeftBorder() {
	}

	default void onRightBorder() {
	}
}
