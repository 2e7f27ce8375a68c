/*
 * Callback for a view whose right and bottom edges changed, giving the new and previous values.
 */
package com.ralradex.pccs3.view;

public interface BoundsListener
{
    public void onBoundsChanged(int right, int bottom, int oldRight, int oldBottom);
}
