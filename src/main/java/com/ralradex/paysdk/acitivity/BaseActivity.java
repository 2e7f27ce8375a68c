package com.ralradex.paysdk.acitivity;

import android.app.Activity;
import android.content.Context;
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

/**
 * Not an Android Activity: each subclass is a view hosted in one dialog shared by all of them.
 */
public abstract class BaseActivity implements IPublic {
    static BaseActivity mActivity;
    private static boolean mIsLoading = false;
    private static ActivityDialog sAlertDialog = null;

    RelativeLayout mBase;
    ViewGroup mBaseLoadingLayout;
    RelativeLayout mContentLayout;
    Context mContext;
    ActivityDialog mDialog;
    View mMainView;

    public static void PopupWindow(Context paramContext, Class paramClass) {
        PopupWindow(paramContext, paramClass, "default");
    }

    /**
     * Does nothing while the loading view is shown. The class needs a public no-argument
     * constructor, and paramContext must be an Activity. Any failure is logged, and by then the
     * dialog may already be showing.
     */
    public static void PopupWindow(Context paramContext, Class paramClass, String paramString) {
        if (!mIsLoading)
            try {
                BaseActivity activity = (BaseActivity) paramClass.newInstance();

                activity.setContext(paramContext);
                // Created only when none exists, so later calls reuse it and only swap its content
                // view.
                if (sAlertDialog == null)
                    sAlertDialog = new ActivityDialog(paramContext, activity);
                sAlertDialog.setOwner(activity);
                mActivity = activity;

                sAlertDialog.setCancelable(false);
                sAlertDialog.show();
                BuoyView.attachActivity((Activity) paramContext);

                activity.generateMainView();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                // 13 is RelativeLayout.CENTER_IN_PARENT.
                params.addRule(13);

                WindowManager.LayoutParams layoutParams = sAlertDialog.getWindow().getAttributes();
                // Together with FLAG_DIM_BEHIND (2) added below, dims what lies behind the dialog
                // by 0.4.
                layoutParams.dimAmount = 0.4F;
                sAlertDialog.getWindow().setAttributes(layoutParams);
                sAlertDialog.getWindow().addFlags(2);
                if (!BuoyView.isEnabled()) {
                    // 1024 is FLAG_FULLSCREEN.
                    sAlertDialog.getWindow().addFlags(1024);
                }
                sAlertDialog.getWindow().setContentView(activity.getMainView(), params);
                sAlertDialog.getWindow().setLayout(-1, -1);
                // 131080 is FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM. Clearing both lets the
                // dialog take focus and the soft keyboard.
                sAlertDialog.getWindow().clearFlags(131080);
                // 4 is SOFT_INPUT_STATE_VISIBLE.
                sAlertDialog.getWindow().setSoftInputMode(4);
            } catch (Exception e) {
                LogUtil.e(e);
            }
    }

    public static BaseActivity getBaseActivity() {
        return mActivity;
    }

    public static boolean hasExist(Class paramClass) {
        return false;
    }

    public static boolean isLoadingViewVisible() {
        boolean f = false;
        try {
            f = mIsLoading;
        } catch (Throwable localThrowable) {
        }
        return f;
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

    protected void dismiss() {
        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * Binds the base views before calling initView, so subclasses can use mContentLayout there.
     * The loading layout starts hidden (8 is GONE).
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
        mBaseLoadingLayout.setVisibility(8);
        initView();
    }

    public Context getContext() {
        return mContext;
    }

    public View getMainView() {
        return mMainView;
    }

    /**
     * When the resource is missing, returns a fallback text that names it.
     */
    public String getStringByName(String paramString) {
        return ResourceUtil.getString(getContext(), paramString, "没有[" + paramString
                + "]资源");
    }

    public abstract void initView();

    public void onDetachedFromWindow() {
    }

    protected void setContentLayout(int paramInt) {
        setContentLayout(paramInt, true);
    }

    /**
     * flag true fills the content area, and false wraps the view's own size. The loading layout is
     * raised afterwards, even when inflation failed, so it stays above the new content.
     */
    protected void setContentLayout(int paramInt, boolean flag) {
        try {
            View localView = ViewResourceHelper.inflateView(getContext(), paramInt);
            mContentLayout.removeAllViews();
            ViewGroup.LayoutParams localLayoutParams = null;
            if (flag) {
                localLayoutParams = new ViewGroup.LayoutParams(-1, -1);
                mContentLayout.addView(localView, localLayoutParams);
            } else {
                localLayoutParams = new ViewGroup.LayoutParams(-2, -2);
                mContentLayout.addView(localView, localLayoutParams);
            }
        } catch (Throwable localThrowable) {
            LogUtil.e(localThrowable);
        }
        mBaseLoadingLayout.bringToFront();
    }

    public void setContext(Context paramContext) {
        mContext = paramContext;
    }

    public void setDialog(ActivityDialog paramDialog) {
        mDialog = paramDialog;
    }

    /**
     * The flag is shared by all instances. Errors are swallowed, and if the view is not built yet
     * the flag keeps its old value.
     */
    public void showLoadingView(boolean flag, String paramString) {
        try {
            if (flag) {
                mBaseLoadingLayout.bringToFront();
                mBaseLoadingLayout.setVisibility(View.VISIBLE);
                mIsLoading = true;
            } else {
                mBaseLoadingLayout.setVisibility(View.GONE);
                mIsLoading = false;
            }
        } catch (Throwable localThrowable) {
        }
    }

    public void toast(String paramString) {
        // 0 is LENGTH_SHORT and 17 is Gravity.CENTER.
        Toast localToast = Toast.makeText(getContext(), paramString, 0);
        localToast.setGravity(17, 0, 0);
        localToast.show();
    }

    public void toastL(String paramString) {
        // 1 is LENGTH_LONG.
        Toast localToast = Toast.makeText(getContext(), paramString, 1);
        localToast.setGravity(17, 0, 0);
        localToast.show();
    }
}
