/*
 * Stand-in for the Facebook SDK 3.x like button (com.facebook.widget): a click likes the object,
 * or unlikes it when the device's user already likes it. The liked objects are kept in the
 * device's preferences. The view shows the state as "Like" / "Liked" and as its selected state,
 * as the SDK's button does. No like dialog is started, so no activity result is the view's own.
 */
package com.facebook.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

public class LikeView extends LinearLayout {

	public enum Style {
		BUTTON
	}

	private static final String PREFS = "facebook_likes";

	private final Button button;
	private String objectId;

	public LikeView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		button = new Button(context);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleLike();
			}
		});
		addView(button);
		refresh();
	}

	/** The button is the only style. */
	public void setLikeViewStyle(Style style) {
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
		refresh();
	}

	/** The view's click is its button's. */
	@Override
	public boolean performClick() {
		return button.performClick();
	}

	/** The stand-in starts no like dialog, so no result is its own. */
	public static boolean handleOnActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		return false;
	}

	private SharedPreferences likes() {
		return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private void toggleLike() {
		if (objectId == null) {
			return;
		}
		likes().edit().putBoolean(objectId, !likes().getBoolean(objectId, false)).commit();
		refresh();
	}

	private void refresh() {
		boolean liked = objectId != null && likes().getBoolean(objectId, false);
		button.setEnabled(objectId != null);
		button.setText(liked ? "Liked" : "Like");
		button.setSelected(liked);
		setSelected(liked);
	}
}
