/*
 * Hosts a portrait web page in its own activity, started by explicit intents that carry the URL
 * and options as extras. buildIntent returns such an intent. startWithCallback first registers a
 * WebviewCallback with SdkManager and then starts the activity with a page type and the title-bar
 * flag. startWithParams appends encoded query parameters and delegates to startWithCallback.
 * onCreate reads the extras, finishing at once when there is no intent or no URL, builds a WebPage
 * with a JS bridge, places it in nested layouts and loads the URL. onDestroy notifies SdkManager,
 * and the back key walks the page's history before leaving.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.air.dynamic.DynamicManager;
import com.air.web.page.WebPageInterface;
import com.ralradex.common.helper.ScreenUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.WebviewCallback;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;
import com.ralradex.paysdk.webviews.js2.Js_Interface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 界面跳转webview
 */
public class JodoWebviewActivity extends Activity implements OnClickListener, WebViewContainer {

    /** The is cancelable. */
    boolean cancelable = true;

    /** The web page. */
    WebPage webPage;

    /** The url. */
    String url = null;

    /** The page type. */
    int pageType = 0;

    /** The close button. */
    ImageView closeButton;

    /** The title. */
    private String title;

    /**
     * Set from bit 4 of the page flags; setWebTitle changes the activity title only when it is
     * true.
     */
    private boolean showTitle = false;

    /** 是否启用titleBar */
    boolean titleBarEnabled;

    /**
     * Optional script and function name handed to WebPage for use before loading; both stay null
     * when the extras are absent.
     */
    private String beforeLoadJsCode;
    private String beforeLoadFuncName;

    /**
     * Builds the intent.
     *
     * @param ctx
     *            the ctx
     * @param url
     *            the url
     * @return the intent
     */
    public static Intent buildIntent(Context ctx, String url) {
        Intent i = null;
        try {
            i = new Intent();
            i.setComponent(new ComponentName(ctx.getPackageName(), JodoWebviewActivity.class.getName()));
            // NEW_TASK lets the intent be started from a non-activity context such as an
            // application context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("glc_kbu", url);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
            // On failure an empty intent is returned instead of null; it carries no URL, so the
            // activity would finish immediately in onCreate.
            i = new Intent();
        }
        return i;
    }

    /**
     * 使用SDK接口打开网页.
     *
     * @param ctx
     *            the ctx
     * @param url
     *            the url
     * @param pageType
     *            the page type
     * @param handler
     *            the handler
     */
    public static void startWithCallback(Context ctx, String url, int pageType, WebviewCallback handler) {
        try {
            // The handler is registered before launch so it is in place when the page later calls
            // back or onDestroy notifies.
            SdkManager.setWebViewHandler(handler);
            Intent i = new Intent();
            i.setComponent(new ComponentName(ctx.getPackageName(), JodoWebviewActivity.class.getName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("glc_kbu", url);
            i.putExtra("glc_pt", pageType);
            // This path turns the title bar on; intents from buildIntent leave it off, because
            // onCreate defaults the flag to false.
            i.putExtra("glc_sbg", true);

            ctx.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(e);
        }
    }

    public static void startWithParams(Context ctx, String url, List<NameValuePair> nvp, WebviewCallback handler) {
        // For url "u" and pairs a=1 and b="x y", the loop builds "u?a=1&b=x+y": only values are
        // URL-encoded, and URLEncoder turns a space into a plus.
        StringBuilder sb = new StringBuilder(url);
        if (nvp != null) {
            int index = 0;
            for (NameValuePair pair : nvp) {
                try {
                    sb.append(index++ == 0 ? "?" : "&");
                    sb.append(pair.getName()).append("=").append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        startWithCallback(ctx, sb.toString(), 3993, handler);
    }

    private WebPage safeGetWebPage() {
        return webPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("JodoWebviewActivity.onCreate 1");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final Window window = getWindow();
        // The no-title feature must be requested before setContentView, which runs later in this
        // method.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        LogUtil.d("JodoWebviewActivity.onCreate 2");
        try {
            LogUtil.d("JodoWebviewActivity.onCreate 21");
            Intent intent = this.getIntent();
            if (intent == null) {
                LogUtil.d("JodoWebviewActivity.onCreate 211");
                this.finish();
                return;
            }
            LogUtil.d("JodoWebviewActivity.onCreate 22");
            int flags = intent.getFlags();
            // The same exclude-from-recents flag makes onPause finish the activity once it leaves
            // the foreground.
            if ((flags & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) > 0) {
                LogUtil.d("JodoWebviewActivity.onCreate 221");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            LogUtil.d("JodoWebviewActivity.onCreate 23");
            url = intent.getStringExtra("glc_kbu");
            // Missing extras fall back to page type 0 and title bar off.
            pageType = intent.getIntExtra("glc_pt", 0);

            titleBarEnabled = intent.getBooleanExtra("glc_sbg", false);

            LogUtil.d("JodoWebviewActivity.onCreate 24");

            // A URL is required; without one the activity closes before any view is built.
            if (url == null) {
                LogUtil.d("JodoWebviewActivity.onCreate 241");
                this.finish();
                return;
            }
            LogUtil.d("JodoWebviewActivity.onCreate 25");
            title = intent.getStringExtra("glc_t");
            if (title == null) {
                LogUtil.d("JodoWebviewActivity.onCreate 251");
                // Default title ("browse page"), shown only when showTitle is true.
                title = "浏览页";
            }
            LogUtil.d("JodoWebviewActivity.onCreate 26");
            // The flags default to 5 when absent; 5 & 4 = 4, so the title is shown by default,
            // while a value of 1 gives 1 & 4 = 0 and hides it.
            int kf = intent.getIntExtra("glc_kf", 5);
            showTitle = (kf & 4) != 0;
            try {
                LogUtil.d("JodoWebviewActivity.onCreate 261");
                this.beforeLoadJsCode = intent.getStringExtra("glc_bljc");
                this.beforeLoadFuncName = intent.getStringExtra("glc_bljf");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            LogUtil.d("JodoWebviewActivity.onCreate 27");
            Js_Interface js = (Js_Interface) DynamicManager.getInstance().getJSInterface(this, this,
                    Base_Webview_Js_Interface.class.getName(), this, this);
            webPage = new WebPage(this, js, kf, this, beforeLoadJsCode, beforeLoadFuncName, pageType, titleBarEnabled);
            LogUtil.d("JodoWebviewActivity.onCreate 28");
        } catch (Throwable t) {
            // Errors while reading extras or building the page are printed, and the layout code
            // below still runs.
            t.printStackTrace();
        }
        LogUtil.d("JodoWebviewActivity.onCreate 3");
        float density = ScreenUtil.getDensity(this);
        LinearLayout llMain = new LinearLayout(this);
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        llMain.setOrientation(LinearLayout.VERTICAL);
        llMain.setLayoutParams(llp);

        RelativeLayout rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        // The multiplier is 0, so the padding is 0 at every screen density.
        int padding = (int) (0 * density);

        rl.setPadding(padding, padding, padding, padding);

        llMain.addView(rl, lp);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        // The web view gets a 200-pixel minimum height and a white background before it is
        // attached.
        webPage.getView().setMinimumHeight(200);
        webPage.getView().setBackgroundColor(Color.WHITE);

        rl.addView(webPage.getView(), layoutParams);
        this.setContentView(llMain);
        // The URL is loaded only after the view has been added to the content hierarchy.
        webPage.loadUrl(url);

        setCancelable(false);

        LogUtil.d("JodoWebviewActivity.onCreate 4");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page is done: whoever opened it with a callback (the in-app pay view) is told.
        SdkManager.notifyWebView();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // The flag is stored first so cancleAble reflects it even when no close button exists to
        // show or hide.
        this.cancelable = cancelable;
        try {
            if (this.cancelable) {
                if (closeButton != null) {
                    closeButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Intent intent = getIntent();
        if (intent != null) {
            int flags = intent.getFlags();
            // Activities launched with this flag do not stay behind the game; they close as soon
            // as they are paused.
            if ((flags & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) > 0) {
                finish();
            }
        }
    }

    @Override
    public WebPageInterface getWebPage() {
        return safeGetWebPage();
    }

    @Override
    public void setWebTitle(String title) {
        // Titles pushed by the page are ignored unless the title bit was set in the flags.
        if (showTitle) {
            setTitle(title);
        }
    }

    @Override
    public void loadUrl(String url) {
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean cancleAble() {
        return cancelable;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(closeButton)) {
            close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first navigates the page's own history; only when goBack reports nothing to go
            // back to does the default handling close the activity.
            if (webPage.goBack()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
