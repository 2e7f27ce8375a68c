package com.ralradex.paysdk.view;

/**
 * What a BorderHorizontalScrollView is given as its listener; it has nothing to be told.
 */
public interface OnBorderListener {
}
