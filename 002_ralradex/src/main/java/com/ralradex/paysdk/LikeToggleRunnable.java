package com.ralradex.paysdk;

/**
 * Likes the object of the activity's LikeView: the view is clicked on the main thread, as a user
 * would. The activity closes once the user is back from the like.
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
                activity.likeView.performClick();
                activity.finishOnResume = true;
            }
        });
    }
}
