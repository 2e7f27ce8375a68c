package com.ralradex.paysdk;

import android.view.View;
import android.view.ViewGroup;

import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;

/**
 * Likes FBLikeActivity's object: waits, off the main thread, for the LikeView's like button, then
 * clicks it and reports FBLIKE_CALLBACK_LIKE (14). Facebook's answer comes back to the activity,
 * which closes when the user returns. An object already liked is left so:
 * FBLIKE_CALLBACK_ALREADY_LIKE (15). With no like button the user has no Facebook to like with:
 * FBLIKE_CALLBACK_NOFACEBOOK (13). In both cases the activity closes.
 */
final class FBLikeToggleRunnable implements Runnable {

	private final FBLikeActivity activity;

	FBLikeToggleRunnable(FBLikeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View button = null;
		// The button is usable once the LikeView has loaded the object: up to ten seconds.
		for (int i = 0; i < 50 && button == null; i++) {
			button = findButton(FBLikeActivity.likeView);
			if (button == null) {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
		final View likeButton = button;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (likeButton == null) {
					report(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK, "no facebook");
					activity.finish();
				} else if (likeButton.isSelected()) {
					// A liked object's button shows selected; clicking it would unlike.
					report(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_ALREADY_LIKE, null);
					activity.finish();
				} else {
					activity.finishOnResume = true;
					likeButton.performClick();
					report(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_LIKE, null);
				}
			}
		});
	}

	/**
	 * The first clickable, enabled view of the tree, looking inside a group before at the group
	 * itself.
	 */
	private static View findButton(View view) {
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findButton(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return view.isClickable() && view.isEnabled() ? view : null;
	}

	private static void report(int code, String msg) {
		FaceBookLikeCallbaskListener listener = SdkManager.getFacebookLikeListener();
		LogUtil.d("FBLikeToggleRunnable: " + code);
		if (listener != null) {
			listener.onFaceBookLikeCallback(code, msg);
		}
	}
}
