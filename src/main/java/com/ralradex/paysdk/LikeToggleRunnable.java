package com.ralradex.paysdk;

/**
 * Likes the object of the activity's LikeView: the view is clicked on the main thread, as a user
 * would, and the activity closes once the user is back from the like. An object already liked
 * (its view selected) is left so, since a click would unlike it, and the activity closes.
 */
final class LikeToggleRunnable implements Runnable {
    final CustomerServiceActivity activity;

    LikeToggleRunnable(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.likeView.isSelected()) {
                    activity.finish();
                } else {
                    activity.finishOnResume = true;
                    activity.likeView.performClick();
                }
            }
        });
    }
}
