package com.ralradex.pccs3.view;

import android.view.View;

import com.ralradex.pccs3.view.photoview.OnViewTapListener;

/**
 * A tap on the full-size image closes its dialog.
 */
final class ImageTapListener implements OnViewTapListener
{
    final ShowImageDialog dialog;

    ImageTapListener(ShowImageDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onViewTap(View view, float x, float y)
    {
        dialog.dismiss();
    }
}
