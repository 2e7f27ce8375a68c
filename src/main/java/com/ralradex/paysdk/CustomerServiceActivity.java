/*
 * Opens a customer service screen. open() checks the configuration for help center (type 1) or
 * live chat (type 2). When that channel is closed, it shows a closed message with the contact
 * details and does not start the activity. onCreate sends types 1 and 2 through a
 * ChatLaunchCallback, run either after an SDK init in customer-service mode or after a PCCSManager
 * init. Type 3 shows a Facebook LikeView instead. The finishOnResume field lets other code close
 * the screen the next time it resumes.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.widget.LikeView;
import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.helper.DialogUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.payment.PayHelper;
import com.ralradex.pccs3.PCCSManager;

public class CustomerServiceActivity extends Activity {

    /**
     * A public boxed flag. When something sets it to true, the next onResume resets it and
     * finishes the activity.
     */
    public Boolean finishOnResume = false;
    /**
     * Set only on the type 3 path, and onActivityResult forwards results to LikeView only when it
     * is non-null.
     */
    LikeView likeView;

    /**
     * 显示客服窗口
     */
    public static void open(final Context context, int type, String problemType, String description) {
        // Only types 1 and 2 are checked. Any other type, such as 3, opens straight away.
        if (type == 1 && !JodoConfig.isHelpCenterOpen(context)) {
            DialogUtil.showMessage(ResourceUtil.getString(context, "jodoplay_service_helpcenter_closed_tips", "") + JodoConfig.getCsContact(context), context);
            return;
        } else if (type == 2 && !JodoConfig.isLiveChatOpen(context)) {
            DialogUtil.showMessage(ResourceUtil.getString(context, "jodoplay_service_livechat_closed_tips", "") + JodoConfig.getCsContact(context), context);
            return;
        }

        Intent intent = new Intent(context, CustomerServiceActivity.class);
        // A new-task flag is needed because context may not be an Activity, and Android requires
        // it when starting an activity from such a context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("problem_type", problemType);
        intent.putExtra("problem_desc", description);

        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.likeView != null) {
            LikeView.handleOnActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Log.e("djtest", "Cus-onCreate");

        // A missing "type" extra is treated as help center (1).
        int type = getIntent().getIntExtra("type", 1);
        String problemType = getIntent().getStringExtra("problem_type");
        String problemDesc = getIntent().getStringExtra("problem_desc");

        if (type == 1 || type == 2) {

            ChatLaunchCallback callback = new ChatLaunchCallback(this, type, problemType, problemDesc);

            // If no pay view is showing and PCCS is already initialized, it runs the SDK init
            // service in customer-service mode, which skips payment and dynamic init. Otherwise it
            // initializes PCCS directly. Either way, the callback is what continues the chat
            // launch.
            if (!PayHelper.payViewShowing && PCCSManager.getInstance().isInitialized()) {
                InitSDKService.startInitService(this, true, callback);
            } else {
                PCCSManager.getInstance().init(this, callback);
            }

        } else if (type == 3) {

            String likeUrl = null;

            // A non-empty debug value "injectfblikeobj" replaces the like object id. It then shows
            // an alternate layout with a button-style LikeView and the app icon. Without it, the
            // problem description is used as the object id.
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
                // The icon is the host application's own launcher icon, read through the package
                // manager.
                icon.setImageDrawable(getPackageManager().getApplicationIcon(getApplicationInfo()));
                iconLayout.addView(icon);

                setContentView(layout);

            } else {

                LinearLayout container = (LinearLayout) ViewResourceHelper.inflateView(this, ResourceUtil.getResourceId(this, "layout", "jodoplay_activity_fblike"));

                setContentView(container);

                likeView = new LikeView(this);
                likeView.setObjectId(problemDesc);

                TaskRunner.runAsync(new LikeToggleRunnable(this));
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }
}
