package com.ralradex.paysdk;

import android.view.View;

import com.ralradex.paysdk.acitivity.BaseActivity;

/**
 * Closes a screen and does nothing more, e.g. the quit screen's X, which leaves the game running.
 */
final class ActivityFinisher implements View.OnClickListener {

	private final BaseActivity activity;

	ActivityFinisher(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.Finish();
	}
}
