/*
 * Adds the sending and failed icons to a container's content holder.
 */
package com.ralradex.pccs3.view;

import android.widget.ImageView;

final class SendHolder extends ContentHolder
{
    public ImageView sendingIcon;

    public ImageView failedIcon;
}
