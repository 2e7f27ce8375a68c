/*
 * Runs in-app screens inside one shared dialog rather than as Android activities. PopupWindow
 * creates a screen subclass by reflection, makes it the dialog's owner and the static current
 * screen, and shows the dialog. It then builds the screen's view through generateMainView, which
 * calls the subclass's initView, and sets that view as the dialog content with dimming, focus and
 * keyboard flags. A static loading flag set through showLoadingView blocks new popups until it is
 * cleared. Finish closes the dialog, so the next popup builds a fresh one.
 */
package com.ralradex.paysdk.acitivity;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralradex.common.IPublic;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.buoy.BuoyView;

public abstract class BaseActivity implements IPublic {
    /**
     * The screen that owns the dialog now, or null after Finish.
     */
    static BaseActivity mActivity;
    /**
     * Shared by all screens, and set only through showLoadingView.
     */
    private static boolean mIsLoading = false;
    /**
     * Built with the context of the first popup after each Finish, and reused by every popup until
     * the next Finish.
     */
    private static ActivityDialog sAlertDialog = null;

    RelativeLayout mBase;
    ViewGroup mBaseLoadingLayout;
    RelativeLayout mContentLayout;
    Context mContext;
    ActivityDialog mDialog;
    View mMainView;

    public static void PopupWindow(Context context, Class screenClass) {
        PopupWindow(context, screenClass, "default");
    }

    /**
     * Does nothing while the loading view is shown. The class needs a public no-argument
     * constructor, and context must be an Activity. Any failure is logged, and by then the
     * dialog may already be showing.
     */
    public static void PopupWindow(Context context, Class screenClass, String action) {
        if (!mIsLoading)
            try {
                BaseActivity activity = (BaseActivity) screenClass.newInstance();

                activity.setContext(context);
                // An existing dialog is reused for the new screen, so the context passed now
                // applies only to the screen.
                if (sAlertDialog == null)
                    sAlertDialog = new ActivityDialog(context, activity);
                sAlertDialog.setOwner(activity);
                mActivity = activity;

                sAlertDialog.setCancelable(false);
                // Shown before the content view exists; the view is built and set further down.
                sAlertDialog.show();
                BuoyView.attachActivity((Activity) context);

                activity.generateMainView();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);

                WindowManager.LayoutParams layoutParams = sAlertDialog.getWindow().getAttributes();
                // Together with FLAG_DIM_BEHIND added below, dims what lies behind the dialog
                // by 0.4.
                layoutParams.dimAmount = 0.4F;
                sAlertDialog.getWindow().setAttributes(layoutParams);
                sAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                // Full-screen mode is added only when BuoyView reports that it is not enabled.
                if (!BuoyView.isEnabled()) {
                    sAlertDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                sAlertDialog.getWindow().setContentView(activity.getMainView(), params);
                // Stretches the window to fill the screen in both directions.
                sAlertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);
                // Clearing both lets the dialog take focus and the soft keyboard.
                sAlertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Asks for the soft keyboard to be visible when the dialog gets focus.
                sAlertDialog.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            } catch (Exception e) {
                LogUtil.e(e);
            }
    }

    public static BaseActivity getBaseActivity() {
        return mActivity;
    }

    public static boolean hasExist(Class screenClass) {
        // Always false, whatever class is given.
        return false;
    }

    public static boolean isLoadingViewVisible() {
        return mIsLoading;
    }

    public static void shutdownJodoDialog() {
    }

    /**
     * Hides the loading view first so mIsLoading is reset; otherwise every later PopupWindow call
     * would be ignored. Clearing the field makes the next call build a new dialog. It closes
     * whichever screen is on show, and then no screen is.
     */
    public void Finish() {
        if (sAlertDialog != null) {
            showLoadingView(false, "");
            sAlertDialog.dismiss();
            sAlertDialog = null;
            mActivity = null;
        }
    }

    /**
     * True once this screen is no longer on show: it was closed, or the dialog went to another
     * screen.
     */
    public boolean isDead() {
        return mActivity != this;
    }

    /**
     * Acts only on a dialog given through setDialog; with none set it does nothing.
     */
    protected void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Binds the base views before calling initView, so subclasses can use mContentLayout there.
     * The loading layout starts hidden.
     */
    public void generateMainView() {
        mMainView = ViewResourceHelper.inflateView(getContext(),
                ResourceUtil.getIdentifier(getContext(), "layout", "jodoplay_base"));
        mBase = (RelativeLayout) mMainView.findViewById(ResourceUtil
                .getIdentifier(getContext(), "id", "jodoplay_base"));
        mContentLayout = (RelativeLayout) mMainView.findViewById(ResourceUtil
                .getIdentifier(getContext(), "id", "jodoplay_base_content"));
        mBaseLoadingLayout = ((ViewGroup) mMainView.findViewById(ResourceUtil
                .getIdentifier(getContext(), "id", "jodoplay_loading_progress_ly")));
        mBaseLoadingLayout.setVisibility(View.GONE);
        initView();
    }

    public Context getContext() {
        return mContext;
    }

    public View getMainView() {
        return mMainView;
    }

    /**
     * When no string resource has that name, a placeholder text containing the name is returned
     * instead.
     */
    public String getStringByName(String name) {
        return ResourceUtil.getString(getContext(), name, "没有[" + name
                + "]资源");
    }

    public abstract void initView();

    public void onDetachedFromWindow() {
    }

    protected void setContentLayout(int layoutId) {
        setContentLayout(layoutId, true);
    }

    /**
     * Replaces all content with the inflated layout, filling the area when flag is true and
     * wrapping its content when false. The loading layout is raised afterwards, even if inflation
     * fails, so it stays above the new content.
     */
    protected void setContentLayout(int layoutId, boolean flag) {
        try {
            View view = ViewResourceHelper.inflateView(getContext(), layoutId);
            mContentLayout.removeAllViews();
            ViewGroup.LayoutParams params = null;
            if (flag) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                mContentLayout.addView(view, params);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mContentLayout.addView(view, params);
            }
        } catch (Throwable e) {
            LogUtil.e(e);
        }
        mBaseLoadingLayout.bringToFront();
    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setDialog(ActivityDialog dialog) {
        mDialog = dialog;
    }

    /**
     * The flag is shared, so showing the loading view on any screen blocks popups for all of them.
     * Before generateMainView the loading layout is null, and the exception is swallowed with
     * mIsLoading left as it was.
     */
    public void showLoadingView(boolean flag, String message) {
        try {
            if (flag) {
                mBaseLoadingLayout.bringToFront();
                mBaseLoadingLayout.setVisibility(View.VISIBLE);
                mIsLoading = true;
            } else {
                mBaseLoadingLayout.setVisibility(View.GONE);
                mIsLoading = false;
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Shows a short toast centred on the screen; toastL does the same with the long duration.
     */
    public void toast(String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void toastL(String text) {
        Toast toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
