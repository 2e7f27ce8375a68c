/*
 * The runnables of this package answer several of these calls under the same names through
 * returnJs. For example, StartAppRunnable answers "startApp" with {"pkgname":...} and status 0 or
 * 1. closeWindows, setCancelable, toast, loadUrl and newWindows get no answer from them.
 */
package com.ralradex.paysdk.webviews.js2;

/**
 * What a web page of the SDK may call on its JS object. DynamicManager builds the object by
 * reflection and the screens hold it by this type.
 */
public interface Js_Interface
{

	void addPing(String ip, int timeout, int count);

	void addShortcut(String name, String packageName, String src);

	/**
	 * The pressed button comes back to the page as 1, 2 or 3 for label1, label2 or label3,
	 * together with this id.
	 */
	void alertDialog(Integer id, String title, String content, String label1, String label2, String label3);

	void bringToFront(String packageName);

	void callbackOverrideCloseAnim();

	void callbackOverrideEnterAnim();

	void clearUncaughtExceptionLog();

	void closeWindows();

	void cmd(String cmd);

	void exitApp();

	void getAllInstalledPkgName();

	void getAllInstalledPkgName(int flag);

	void getHeaders();

	void getPkgInfo(String packageName);

	void getSelfPkgInfo();

	void getUncaughtExceptionLog();

	String getUrl();

	void goBack();

	void goForward();

	void gotoMarket(String packageName);

	void handlerUriList(String uri);

	void installApk(String url, String packageName, int flag);

	boolean loadUrl(String url);

	void log(String message);

	/**
	 * flag reaches the new window as its int extra glc_kf.
	 */
	void newWindows(String url, int flag);

	void onModifyPwdFinished();

	void openBBS();

	void openCS(String agentuid, String agentname);

	void openGiftCardCenter();

	void openHelpShift();

	/**
	 * PingCallback answers under "pingRun" once per finished ping, each time with all results so
	 * far.
	 */
	void pingRun();

	boolean pkgNameAddToCareList(String packageName);

	boolean pkgNameDeleteFromCareList(String packageName);

	void removeShortcut(String name, String packageName);

	void saveParam(String key, String value);

	/**
	 * Any non-zero flag makes the container cancelable; 0 makes it not cancelable.
	 */
	void setCancelable(int flag);

	void showFreeJPoint(String url, String params, boolean showBg, String title);

	void showLoadingView(int show);

	void startApp(String packageName);

	void startUri(String uri);

	void toast(String message);

	void uploadLog(String key, String json);
}
