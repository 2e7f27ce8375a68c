package com.ralradex.paysdk.buoy;

import android.view.View;
import android.widget.CheckBox;

/**
 * The button of the hide tips dialog: closes the dialog and, when "don't show again" is checked,
 * remembers it.
 */
final class HideTipsClickListener implements View.OnClickListener {
	final OnCtrlViewTouchListener listener;
	final CheckBox box;

	HideTipsClickListener(OnCtrlViewTouchListener listener, CheckBox box) {
		this.listener = listener;
		this.box = box;
	}

	@Override
	public final void onClick(View v) {
		try {
			this.listener.windowManager.removeView(this.listener.hideTipsView);
		} catch (Exception e) {
		}
		if (this.box != null && this.box.isChecked()) {
			BuoyView.saveTipsHidden(this.listener.buoy);
		}
	}
}
