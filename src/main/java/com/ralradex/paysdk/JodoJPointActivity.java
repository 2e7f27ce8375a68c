/*
 * Shows a portrait, full-window web page in its own activity and serves as that page's
 * WebViewContainer. openWithParams builds the URL with query parameters, stores the callback in
 * SdkManager and launches the activity. onCreate reads the URL and options back from the intent
 * extras, then builds the WebPage with a JavaScript interface from DynamicManager. It lays the
 * page out, loads the URL and registers a receiver for newly added packages, which onDestroy
 * unregisters. Back presses move through the page history first, and an intent flagged to stay out
 * of recents makes the activity finish whenever it pauses.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.air.web.page.WebPageInterface;
import com.air.dynamic.DynamicManager;
import com.ralradex.common.tools.DisplayUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.WebviewCallback;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;
import com.ralradex.paysdk.webviews.js2.Js_Interface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

public class JodoJPointActivity extends Activity implements WebViewContainer, View.OnClickListener {

    public static JodoJPointActivity instance = null;

    ImageView closeButton ;
    /**
     * Reported to the web page through cancleAble(); onCreate sets it to false once the views
     * exist.
     */
    boolean cancelable = true ;
    boolean showBg;
    WebPage webController;
    String url = null ;
    /**
     * Read from the glc_pt extra, which openWithParams always sets to 3993, and passed to WebPage.
     */
    int payType = 0;

    private String title;
    private String jumpCode;
    private String jumpFlag;
    private PackageChangeReceiver receiver;

    private WebPage getWebController() {
        return webController;
    }

    /**
     * Builds url plus params as a query string and starts this activity with it. params must hold
     * NameValuePair items. The first pair is joined with "?" and the rest with "&", so the base
     * url should carry no query of its own. Values are URL-encoded as UTF-8 but names are not:
     * "/p" with a=1 and b="x y" gives "/p?a=1&b=x+y".
     */
    public static void openWithParams(Context context, String url, List params, boolean showBg,
                                      WebviewCallback listener) {
        StringBuilder fullUrl = new StringBuilder(url);
        int count = 0;

        for (NameValuePair v : (List<NameValuePair>) params) {
            try {
                fullUrl.append(count++ == 0? "?" : "&")
                .append(v.getName())
                .append("=")
                .append(URLEncoder.encode(v.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e1) {
            }
        }

        url = fullUrl.toString();
        try {
            // The callback goes into SdkManager before the launch, since the intent carries only
            // the URL, the type and the background flag.
            SdkManager.setWebViewHandler(listener);
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(context.getPackageName(), JodoJPointActivity.class.getName()));
            // NEW_TASK lets a context that is not an activity start it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("glc_kbu", url);
            intent.putExtra("glc_pt", 3993);
            intent.putExtra("glc_sbg", showBg);
            context.startActivity(intent);
        } catch (Exception ex){
            ex.printStackTrace();
            LogUtil.e(ex); }
    }

    @Override
    public boolean cancleAble() {
        return cancelable;
    }
    @Override
    public void close() {
        finish();
    }
    @Override
    public WebPageInterface getWebPage() {
        return getWebController();
    }
    @Override
    public void loadUrl(String url) {
    }
    @Override
    public void onClick(View v) {
        if ( v.equals(closeButton)) {
            close();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("JodoJPointActivity.onCreate 1");
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// 只允许竖屏
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        LogUtil.d("JodoJPointActivity.onCreate 2");
        try {

            LogUtil.d("JodoJPointActivity.onCreate 21");
            Intent i = getIntent();
            if ( i == null ) {
                LogUtil.d("JodoJPointActivity.onCreate 211");
                this.finish();
                return;
            }
            LogUtil.d("JodoJPointActivity.onCreate 22");
            if ( (i.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) > 0 ) {
                LogUtil.d("JodoJPointActivity.onCreate 221");
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	// 只允许竖屏
            }
            LogUtil.d("JodoJPointActivity.onCreate 23");
            // try to find webview url from intent

            url = i.getStringExtra("glc_kbu");
            payType = i.getIntExtra("glc_pt", 0);
            showBg = i.getBooleanExtra("glc_sbg", false);

            LogUtil.d("JodoJPointActivity.onCreate 24");
            // Without a URL there is nothing to show, so the activity closes before any web page,
            // view or receiver is created.
            if ( url == null ) {
                LogUtil.d("JodoJPointActivity.onCreate 241");
                this.finish();
                return;
            }


            LogUtil.d("JodoJPointActivity.onCreate 25");
            title = i.getStringExtra("glc_t");
            if ( title == null ) title = "浏览页";

            LogUtil.d("JodoJPointActivity.onCreate 26");
            // Flags default to 5. Bit 0x4 alone decides the title, so the default 5 shows it while
            // 1 or 3 would not. The whole value also goes to WebPage.
            int flags = i.getIntExtra("glc_kf", 5);

            showTitle = (flags & 0x4) != 0;

            try {
                LogUtil.d("JodoJPointActivity.onCreate 261");
                // Jump code and flag are optional extras and stay null when absent.
                jumpCode = i.getStringExtra("glc_bljc");
                jumpFlag = i.getStringExtra("glc_bljf");
            } catch (Throwable tex) { tex.printStackTrace(); }

            LogUtil.d("JodoJPointActivity.onCreate 27");
            // Obtained from DynamicManager by class name and cast to Js_Interface. WebPage then
            // gets it together with the flags, jump values, payment type and background flag read
            // above.
            Js_Interface js = (Js_Interface)DynamicManager.getInstance().getJSInterface(this, this, Base_Webview_Js_Interface.class.getName(), this, this);
            webController = new WebPage(this, js, flags, this, jumpCode, jumpFlag, payType, showBg);

            LogUtil.d("JodoJPointActivity.onCreate 28");

        } catch (Throwable tex) { tex.printStackTrace(); }

        LogUtil.d("JodoJPointActivity.onCreate 3");
        float fScale = DisplayUtil.getDensity(this);

        // Built in code with no layout resource: a vertical LinearLayout holds a RelativeLayout
        // that fills it, and the web view fills that.
        LinearLayout containerView = new LinearLayout(this);
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setLayoutParams(lp1);


        RelativeLayout relativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams relativeL1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        int margin = (int)(fScale * 0);
        relativeLayout.setPadding(margin, margin, margin, margin);
        containerView.addView(relativeLayout, relativeL1);

        RelativeLayout.LayoutParams relativeL = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webController.getView().setMinimumHeight(200);
        webController.getView().setBackgroundColor(Color.WHITE);
        relativeLayout.addView(webController.getView(), relativeL);
        this.setContentView(containerView);
        webController.loadUrl(this.url);

        // Stores false for cancleAble() and hides the close button if one is set.
        this.setCancelable(false);

        // ACTION_PACKAGE_ADDED broadcasts carry a package: URI, so the filter needs the "package"
        // data scheme or no broadcast matches. It is registered at high priority.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addDataScheme("package") ;
        receiver = new PackageChangeReceiver(this);
        registerReceiver(receiver, intentFilter);

        LogUtil.d("JodoJPointActivity.onCreate 4");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // the receiver is not registered when onCreate finished early
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first steps back in the web history. Only when goBack returns false does
                // the key reach the default handling, which finishes the activity.
                if (webController.goBack()) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();

        Intent i = getIntent();
        // An intent marked exclude-from-recents keeps the page alive only while it is in front:
        // leaving it in any way finishes it.
        if ( i != null && (i.getFlags() & Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS) > 0 ) {
            finish();
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the web page after the framework's own handling.
        webController.onResume();
    }
    @Override
    public void setCancelable(boolean cancelable) {
        // Stored first so cancleAble() reports it even when no close button exists; a button, when
        // present, shows only while cancelable.
        this.cancelable = cancelable;
        try {
            if (this.cancelable&&closeButton!=null) {
                closeButton.setVisibility(View.VISIBLE);
            } else {
                if (closeButton != null) {
                    closeButton.setVisibility(View.GONE);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set in onCreate from bit 0x4 of the glc_kf flags; while false, page titles never reach the
     * window title.
     */
    private boolean showTitle = false;

    @Override
    public void setWebTitle(String title) {
        if ( showTitle ) setTitle(title);
    }
}
