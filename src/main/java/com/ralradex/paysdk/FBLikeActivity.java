/*
 * Shows a Facebook like view, picking its layout in onCreate and closing itself on the first
 * resume after finishOnResume is set. With the debug "injectfblikeobj" value set, a like button
 * and the app icon are shown. Otherwise, when FBActivityType is 1, a like view for the
 * "LikeObject" extra is created and handed to FBLikeToggleRunnable on an async task. Activity
 * results are forwarded to LikeView while likeView is set.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.widget.LikeView;
import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;

public class FBLikeActivity extends Activity {
    private LinearLayout container;
    private Context context;
    public Boolean finishOnResume = false;

    /**
     * The static field is shared by all instances, so it holds the view from the most recently
     * created one.
     */
    static LikeView likeView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // likeView is static, so it can still hold a view from an earlier instance when this one
        // created none.
        if (likeView != null) {
            LikeView.handleOnActivityResult(this, requestCode, resultCode, data);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which both branches below call;
        // Android throws if a feature is requested after content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        context = this;

        String likeUrl = null;

        // The debug "injectfblikeobj" value takes precedence over the intent's FBActivityType.
        if (!TextUtils.isEmpty(JodoDebugConfig.getDebugConfig(this, "injectfblikeobj", null))) {
            likeUrl = JodoDebugConfig.getDebugConfig(this, "injectfblikeobj", null);


            RelativeLayout layout = (RelativeLayout) ViewResourceHelper.inflateView(this, ResourceUtil.getResourceId(this, "layout", "jodoplay_activity_fblike2"));

            RelativeLayout likeViewLayout = (RelativeLayout) layout.findViewById(ResourceUtil.getResourceId(this, "id", "LikeViewLayout"));

            likeView = new LikeView(this);
            likeView.setLikeViewStyle(LikeView.Style.BUTTON);
            likeView.setObjectId(likeUrl);
            likeViewLayout.addView(likeView);

            LinearLayout iconLayout = (LinearLayout) layout.findViewById(ResourceUtil.getResourceId(this, "id", "ImageVeiwLayout3"));

            ImageView icon = new ImageView(this);
            icon.setImageDrawable(getPackageManager().getApplicationIcon(getApplicationInfo()));
            iconLayout.addView(icon);

            setContentView(layout);

        } else if (getIntent().getIntExtra("FBActivityType", 0) == 1) {

            container = (LinearLayout) ViewResourceHelper.inflateView(this, ResourceUtil.getResourceId(this, "layout", "jodoplay_activity_fblike"));

            setContentView(container);

            // This like view is never added to the container layout.
            likeView = new LikeView(this);
            // A missing "LikeObject" extra makes the object id null.
            likeView.setObjectId(getIntent().getStringExtra("LikeObject"));

            TaskRunner.runAsync(new FBLikeToggleRunnable(this));

        } else {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The reset happens before finish(), so a later resume does not finish again.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }
}
