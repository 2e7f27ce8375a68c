package com.ralradex.paysdk.acitivity;

import android.content.Context;
import android.app.Dialog;

/**
 * The one window that hosts the BaseActivity screens: untitled and see-through, the screen's view
 * filling it. The screen on show is its owner and hears when the window leaves the display.
 */
public class ActivityDialog extends Dialog {

    private BaseActivity owner;

    public ActivityDialog(Context context, BaseActivity owner) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setOwner(owner);
    }

    /**
     * The dialog is shared: each screen put on show in it becomes its owner.
     */
    final void setOwner(BaseActivity owner) {
        this.owner = owner;
        owner.setDialog(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        owner.onDetachedFromWindow();
    }
}
