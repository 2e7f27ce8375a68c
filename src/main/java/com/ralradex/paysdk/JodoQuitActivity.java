/*
 * Shows a quit-confirmation popup that embeds a web page loaded from the configured quit URL. show
 * stores the caller's activity and a static SimpleCallback, then opens the activity through
 * PopupWindow. initView builds the layout, then the web view, then the title bar. The web view is
 * built after the views are found because it is added into the container found there. Only the
 * quit button finishes the popup and then notifies the callback. Most WebViewContainer methods are
 * empty here, and cancleAble reports false.
 */
package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.air.dynamic.DynamicManager;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.http.jodohttp.UrlBuilder;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;
import com.ralradex.paysdk.webviews.js2.Js_Interface;

/**
 * The Class JodoQuitActivity.
 */
public class JodoQuitActivity extends BaseActivity implements OnClickListener, WebViewContainer {

	/** The mtitle bar. */
	TitleBar mTitle;

	/** The mweb page container. */
	RelativeLayout mWebPageContainer;

	/** The mquit btn. */
	Button mQuitBtn;

	/** The mweb page. */
	WebPage mWebPage;

	/** The m activity. */
	private static Activity mActivity;

	/** The m quit sdk callback. */
	private static SimpleCallback mQuitSDKCallback;

	/**
	 * Exceptions during setup are logged and swallowed, so a missing resource leaves an incomplete
	 * popup rather than crashing.
	 */
	@Override
	public void initView() {
		try {
			setupViews();
		} catch (Throwable t) {
			LogUtil.e(t);
		}
	}

	/**
	 * Setup views.
	 */
	private void setupViews() {
		int layoutId = ResourceUtil.getResId(getContext(), "layout", "jodoplay_layout_quit");
		setContentLayout(layoutId);

		// Must run before initWebView, which adds the page into mWebPageContainer found here.
		findViews();
		initWebView();

		mTitle = TitleBar.getInstance(getContext(), getMainView(), "jodoplay_title_quit");
		// The title bar's close action goes through ActivityFinisher; the game callback is fired
		// from onClick.
		mTitle.setCloseVisible(true).setTitle("jodoplay_title_quit_game").setListener(new ActivityFinisher(this), this);
	}

	/**
	 * Finds the views.
	 */
	private void findViews() {
		View v = getMainView();
		mWebPageContainer = (RelativeLayout) v.findViewById(ResourceUtil.getResId(getContext(), "id", "jodoplay_quit_adv"));
		mQuitBtn = (Button) v.findViewById(ResourceUtil.getResId(getContext(), "id", "jodoplay_quit_game"));
		mQuitBtn.setOnClickListener(this);
	}

	/**
	 * Inits the web view.
	 */
	private void initWebView() {
		// The JS bridge comes from DynamicManager by class name and is cast to Js_Interface, so
		// the returned object must implement it.
		Js_Interface js = (Js_Interface) DynamicManager.getInstance().getJSInterface(getContext(), this, Base_Webview_Js_Interface.class.getName(), getContext(), this);
		mWebPage = new WebPage(getContext(), js, 1, this, "", "", 0, false);

		String url = JodoConfig.getQuitpageurl(getContext());
		// The configured URL is passed through UrlBuilder before loading instead of being used
		// raw.
		url = UrlBuilder.build(url);
		mWebPage.loadUrl(url);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The page's view is added with wrap-content size inside the container from the layout.
		mWebPageContainer.addView(mWebPage.getView(), lp);
	}

	@Override
	public WebPage getWebPage() {
		return mWebPage;
	}

	@Override
	public void setCancelable(boolean cancelable) {
	}

	@Override
	public void setWebTitle(String title) {
	}

	public void onInit(Context context) {
	}

	public void initJsInterface(Context context) {
	}

	public void initClient(Context context) {
	}

	public void initSettings(Context context) {
	}

	@Override
	public void loadUrl(String url) {
	}

	@Override
	public void close() {
	}

	@Override
	public boolean cancleAble() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.equals(mQuitBtn)) {
			// The popup is finished before the callback runs, so the game's quit handling happens
			// after the popup is closed.
			Finish();
			// The callback is optional; with a null listener the button only closes the popup.
			if (mQuitSDKCallback != null) {
				mQuitSDKCallback.onFinish();
			}
		}
	}

	/**
	 * Show.
	 *
	 * @param activity
	 *            the activity
	 * @param listener
	 *            the listener
	 */
	public static void show(Activity activity, SimpleCallback listener) {
		mActivity = activity;
		mQuitSDKCallback = listener;
		// Static fields are set before launching so the new activity instance can reach the
		// callback.
		PopupWindow(activity, JodoQuitActivity.class);
	}
}
