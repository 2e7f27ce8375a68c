/*
 * Holds the content area of a container's layout, into which the inner page's view is added.
 */
package com.ralradex.pccs3.view;

import android.widget.RelativeLayout;

public class ContentHolder implements ItemHolder
{
    public RelativeLayout layout;
}
