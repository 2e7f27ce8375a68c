/*
 * Shows the system-announcement popup that follows a login and then finishes the login flow.
 * OnLoginSuccess records the auto-login flag and context, marks the user as logged in, and
 * installs a SysNoticeLoginListener as the close callback. If the announcement page is enabled in
 * config, the popup opens; otherwise the callback runs at once. The popup loads the configured
 * announcement URL into an embedded WebPage, and its confirm button finishes the popup and then
 * calls the close callback. show reopens the popup later for a logged-in user with no callback, so
 * confirming then only closes it.
 */
package com.ralradex.paysdk;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.air.dynamic.DynamicManager;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.acitivity.BaseActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.http.jodohttp.UrlBuilder;
import com.ralradex.paysdk.webviews.WebPage;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.paysdk.webviews.js2.Base_Webview_Js_Interface;
import com.ralradex.paysdk.webviews.js2.Js_Interface;

/**
 * The Class JodoSysNoticeActivity.
 */
public class JodoSysNoticeActivity extends BaseActivity implements OnClickListener, WebViewContainer {

	/** The mcontext. */
	static Context mContext;

	/** The m is auto login. */
	static boolean mIsAutoLogin = false;

	/** The mweb page container. */
	RelativeLayout mWebPageContainer;

	/** The mconfirm btn. */
	Button mConfirmBtn;

	/** The mweb page. */
	WebPage mWebPage;

	/** The m is login success. */
	static boolean mIsLoginSuccess = false;

	/** The close callback. */
	static LoginSuccessListener closeCallback = null;

	@Override
	public void initView() {
		try {
			setupViews();
		} catch (Throwable t) {
			// Setup errors are logged rather than thrown, so a missing resource does not crash the
			// login flow.
			LogUtil.e(t);
		}
	}

	/**
	 * Setup views.
	 */
	private void setupViews() {
		int layoutId = ResourceUtil.getResId(getContext(), "layout", "jodoplay_layout_sys_notice");
		setContentLayout(layoutId);
		findViews();
		// The JS bridge is looked up by class name through DynamicManager and must implement
		// Js_Interface for the cast.
		Js_Interface js = (Js_Interface) DynamicManager.getInstance().getJSInterface(getContext(), this, Base_Webview_Js_Interface.class.getName(), getContext(), this);
		mWebPage = new WebPage(getContext(), js, 1, this, "", "", 0, false);
		String url = JodoConfig.getAnnoucepageurl(getContext());
		// The configured announcement URL goes through UrlBuilder before loading.
		url = UrlBuilder.build(url);
		mWebPage.loadUrl(url);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mWebPageContainer.addView(mWebPage.getView(), lp);
	}

	/**
	 * Show.
	 *
	 * @param context
	 *            the context
	 */
	public static void show(Context context) {
		if (mIsLoginSuccess) {
			// The callback is cleared so a manual reopening cannot re-run the login completion.
			closeCallback = null;
			PopupWindow(context, JodoSysNoticeActivity.class);
		} else {
			// Without a recorded login, only a "please log in" toast appears.
			ToastUtil.show("请登录", context);
		}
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
		if (v.equals(mConfirmBtn)) {
			// The popup closes before the callback runs.
			Finish();
			if (closeCallback != null) {
				closeCallback.onLoginSuccess();
			}
		}
	}

	/**
	 * Finds the views.
	 */
	private void findViews() {
		View v = getMainView();
		mWebPageContainer = (RelativeLayout) v.findViewById(ResourceUtil.getResId(getContext(), "id",
				"jodoplay_sys_notice_adv"));
		mConfirmBtn = (Button) v.findViewById(ResourceUtil.getResId(getContext(), "id", "jodoplay_sys_notice_confirm"));
		mConfirmBtn.setOnClickListener(this);
	}

	/**
	 * LOGIN success.
	 */
	static void LoginSuccess() {
		// Reads the current account and the saved auto-login flag, so OnLoginSuccess must have set
		// mContext and mIsAutoLogin first.
		JodoAccount account = JodoAccountManager.getInstance(mContext).getCurrentAccount();
		SdkManager.onLoginSuccess(mContext, account, mIsAutoLogin);
	}

	/**
	 * Called when login success.
	 *
	 * @param context
	 *            the context
	 * @param isAutoLogin
	 *            the is auto login
	 */
	public static void OnLoginSuccess(Context context, boolean isAutoLogin) {
		mIsAutoLogin = isAutoLogin;
		mContext = context;
		mIsLoginSuccess = true;
		// Installed before the config check so both branches finish the login through the same
		// listener.
		closeCallback = new SysNoticeLoginListener();
		// When the announcement page is disabled, login completes immediately without any UI.
		if (JodoConfig.getEnableannouncepage(context)) {
			PopupWindow(context, JodoSysNoticeActivity.class);
		} else {
			closeCallback.onLoginSuccess();
		}
	}

}
