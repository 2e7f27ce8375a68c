/*
 * Holds an image page's image view and the progress bar shown while it loads.
 */
package com.ralradex.pccs3.view;

import android.widget.ImageView;
import android.widget.ProgressBar;

final class ImageHolder implements ItemHolder
{
    ImageView image;

    ProgressBar progress;
}
