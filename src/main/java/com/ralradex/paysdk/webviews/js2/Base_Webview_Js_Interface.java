/*
 * Exposes native operations to page JavaScript. Most bridge methods either act at once or hand a
 * runnable to TaskRunner, and results go back through returnJs as a JSON envelope built by
 * toResult. Handlers and runnables share mStatus, mMessage and mData as a scratch result. Each one
 * sets those fields and then calls toResult, which serializes them and resets them, so setting and
 * serializing belong together for every call. Ping probes need two calls in order: addPing queues
 * tasks in a static list shared by every instance, and pingRun starts them all and empties the
 * list.
 */
package com.ralradex.paysdk.webviews.js2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.air.webview.js.JsBridge;
import com.ralradex.common.tools.CodecUtil;
import com.ralradex.common.tools.HeaderCache;
import com.ralradex.common.helper.IpCallback;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.helper.PingRunner;
import com.ralradex.common.helper.PingTask;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.CustomerServiceActivity;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.care.CareListStore;
import com.ralradex.paysdk.account.JodoAccount;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.auth.HeaderManager;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.crash.LogFileHelper;
import com.ralradex.paysdk.http.request.HttpRequestBuilder;
import com.ralradex.paysdk.payment.FreeJPointHelper;
import com.ralradex.paysdk.service.JPointAPR_Service;
import com.ralradex.paysdk.webviews.container.WebViewContainer;
import com.ralradex.pccs3.view.ChatActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base for page bridges. Subclasses can change how results reach the page by overriding returnJs,
 * as ExecuteScriptJsInterface does.
 */
public class Base_Webview_Js_Interface extends JsBridge implements Js_Interface
{

	protected Context mAppContext;

	protected WebViewContainer mWebViewHandler;

	/**
	 * Status of the pending result. It starts at 0, but toResult resets it to 1, so a handler that
	 * reports success must set 0 itself.
	 */
	int						mStatus		= 0;

	String					mMessage	= "";

	/**
	 * Payload of the pending result. When it is null, toResult creates an empty object before
	 * adding request_params.
	 */
	JSONObject				mData		= null;

	/**
	 * Static, so ping tasks queued through any bridge instance are started by the next pingRun on
	 * any instance. It is null when nothing is queued.
	 */
	static List				ipTaskList	= null;

	/**
	 * pingRun creates this array lazily before starting any probe.
	 */
	JSONArray				mResultArray;

	/**
	 * Receives the results of every probe started by pingRun, with this bridge as its owner.
	 */
	IpCallback				mIPCallback	= new PingCallback(this);

	public Base_Webview_Js_Interface(Context context, WebViewContainer webViewHandler)
	{
		this.mAppContext = context;
		this.mWebViewHandler = webViewHandler;
	}

	/**
	 * Builds the {status, message, data} envelope, where data.request_params echoes the request,
	 * or false when the request is null. It then resets status to 1, message to empty and data to
	 * null for the next call. Example: status 0, data {"pkgs":[…]} and request {"pkgname":"a.b"}
	 * give {"status":0,"message":"","data":{"pkgs":[…],"request_params":{"pkgname":"a.b"}}}. If
	 * building fails, the fixed error text is returned and the fields keep their values.
	 */
	final String toResult(JSONObject request)
	{
		String result = "exceiptin error";
		try
		{
			JSONObject json = new JSONObject();
			json.put("status", mStatus);
			json.put("message", mMessage);
			if (mData == null)
			{
				mData = new JSONObject();
			}
			// The cast makes both branches Object, so put stores either the boolean or the request
			// object.
			mData.put("request_params", request == null ? (Object) false : request);
			json.put("data", mData);

			mStatus = 1;
			mMessage = "";
			mData = null;

			result = json.toString();
		}
		catch (Exception e)
		{
		}

		return result;
	}

	/**
	 * 添加一个ping任务，由pingRun统一执行。
	 */
	@Override
	@JavascriptInterface
	public void addPing(String ip, final int timeout, final int count)
	{

		// Created lazily. pingRun sets it back to null after starting the tasks, so the next
		// addPing begins a fresh queue.
		if (ipTaskList == null)
		{
			ipTaskList = new ArrayList();
		}

		JSONObject task = new JSONObject();
		try
		{
			// Stored under "times", the key pingRun reads back as the probe count.
			task.put("ip", ip);
			task.put("timeout", timeout);
			task.put("times", count);
			ipTaskList.add(task);
		}
		catch (JSONException e)
		{
			LogUtil.e(e);
		}
	}

	@Override
	@JavascriptInterface
	public void addShortcut(String name, String packageName, String src)
	{
		// Runs on a new thread rather than through TaskRunner, so the bridge call returns at once.
		new Thread(new AddShortcutRunnable(this, name, packageName, src)).start();;
	}

	@Override
	@JavascriptInterface
	public void alertDialog(final Integer id, String title, String content, String label1, String label2, String label3)
	{
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 1");
		final JSONObject request = new JSONObject();
		final JSONObject result = new JSONObject();
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 2");
		try
		{

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 21");
			request.put("id", id);
			request.put("title", title);
			request.put("content", content);
			request.put("label1", label1);
			request.put("label2", label2);
			request.put("label3", label3);

			// Showing the dialog needs mAppContext to be able to host windows, such as an
			// activity. Otherwise show throws and the catch below reports the failure.
			AlertDialog.Builder builder = new AlertDialog.Builder(mAppContext);
			builder.setTitle(title).setMessage(content);

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 22");
			// Without label1 the positive button reads "OK" and only dismisses the dialog. Its
			// null listener means the page gets no callback for that press.
			if (label1 == null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 221");
				builder.setPositiveButton("OK", null);
			}
			else
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 221");
				builder.setPositiveButton(label1, new AlertPositiveListener(this, result, id, request));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 23");
			// The neutral and negative buttons appear only when their labels are given. All
			// listeners share the same result and request objects and the same id.
			if (label2 != null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 231");
				builder.setNeutralButton(label2, new AlertNeutralListener(this, result, id, request));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 24");
			if (label3 != null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 241");
				builder.setNegativeButton(label3, new AlertNegativeListener(this, result, id, request));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 25");
			builder.show();
		}
		catch (Exception e)
		{
			LogUtil.d("Base_Webview_Js_Interface.alertDialog 21");
			// Only failures while building or showing the dialog reach the page here, with status
			// 1 and the exception text. Button presses report through the listeners.
			mStatus = 1;
			mMessage = e.toString();
			returnJs("alertDialog", toResult(request));
		}
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 3");

	}

	@Override
	@JavascriptInterface
	public void bringToFront(String packageName)
	{
		LogUtil.d("Base_Webview_Js_Interface.bringToFront.1");
		// Posted with a 100 ms delay. Any result comes from the runnable.
		TaskRunner.post(new BringToFrontRunnable(this, packageName), 100L);
	}

	/**
	 * Hook called after actions that open another screen; GotoMarketRunnable calls the enter hook.
	 * Both hooks are empty here, for subclasses to override.
	 */
	@Override
	public void callbackOverrideCloseAnim()
	{
	}

	@Override
	public void callbackOverrideEnterAnim()
	{
	}

	@Override
	@JavascriptInterface
	public void clearUncaughtExceptionLog()
	{
		try
		{
			// Deleting a missing file just returns false, so clearing twice does no harm. Only
			// exceptions, such as a failing path lookup, are logged.
			File file = new File(LogFileHelper.getLogPath(mAppContext));
			file.delete();
		}
		catch (Exception e)
		{
			LogUtil.e(e);
		}
	}

	@Override
	@JavascriptInterface
	public void closeWindows()
	{
		LogUtil.d("Base_Webview_Js_Interface.closeWindows.1");
		TaskRunner.post(new CloseWindowsRunnable(this));
	}

	@Override
	@JavascriptInterface
	public void cmd(String cmd)
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("cmd", cmd);
		}
		catch (Exception e)
		{
		}
		// Frame 0 of a new exception is this method, so the result goes back under the name "cmd".
		String s = new Exception().getStackTrace()[0].getMethodName();
		// Status 1 is reported for every command. The command itself is only echoed in
		// request_params.
		mStatus = 1;
		returnJs(s, toResult(request));
	}

	@Override
	@JavascriptInterface
	public void exitApp()
	{
		LogUtil.d("Base_Webview_Js_Interface.exitApp.1");
		TaskRunner.post(new ExitAppRunnable(this), 100L);
	}

	@Override
	@JavascriptInterface
	public void getAllInstalledPkgName()
	{
		// Uses scan flag 1 by default; that value is then echoed back in data.flag.
		getAllInstalledPkgName(1);
	}

	@Override
	@JavascriptInterface
	public void getAllInstalledPkgName(int flag)
	{
		LogUtil.d("Base_Webview_Js_Interface.getAllInstalledPkgName.1");
		TaskRunner.post(new InstalledPkgsRunnable(this, flag));
	}

	@Override
	@JavascriptInterface
	public void getHeaders()
	{
		JSONObject jData = new JSONObject();
		try
		{
			// Headers cached under the "webview" key. Each name maps to its value, so a repeated
			// name keeps its last value.
			List<Header> headers = HeaderCache.loadHeaders(mAppContext, "webview");
			JSONObject headersJ = new JSONObject();
			for (Header header : headers)
			{
				String key = header.getName();
				String value = header.getValue();
				headersJ.put(key, value);
			}
			mStatus = 0;
			mData = headersJ;
		}
		catch (Exception e)
		{
			mStatus = 1;
			mMessage = e.toString();
		}

		// jData is empty here, so request_params is {}. The headers travel in data.
		returnJs("getHeaders", toResult(jData));
	}

	@Override
	@JavascriptInterface
	public void getPkgInfo(String packageName)
	{
		LogUtil.d("Base_Webview_Js_Interface.getPkgInfo.1");
		TaskRunner.post(new PkgInfoRunnable(this, packageName));
	}

	@Override
	@JavascriptInterface
	public void getSelfPkgInfo()
	{
		LogUtil.d("Base_Webview_Js_Interface.getSelfPkgInfo.1");
		TaskRunner.post(new SelfPkgInfoRunnable(this));
	}

	@Override
	@JavascriptInterface
	public void getUncaughtExceptionLog()
	{
		try
		{

			// A missing log file throws here. The error is only logged, and the page gets no
			// callback.
			BufferedReader br = new BufferedReader(new FileReader(LogFileHelper.getLogPath(mAppContext)));
			StringBuffer sb = new StringBuffer();
			try
			{
				String line = br.readLine();
				while (line != null)
				{
					sb.append(line);
					// Lines are rejoined with "\n", so the result ends with a newline even if the
					// file did not.
					sb.append("\n");
					line = br.readLine();
				}
			}
			finally
			{
				br.close();
			}
			String content = sb.toString();
			String encode = CodecUtil.encode(content, "utf-8");
			// Sent as the bare encoded text, outside the toResult envelope, and without touching
			// the shared result fields.
			returnJs("getUncaughtExceptionLog", encode);
		}
		catch (Exception e)
		{
			LogUtil.e(e);
		}
	}

	@Override
	@JavascriptInterface
	public String getUrl()
	{
		String url = null;
		try
		{
			// Returned synchronously to JavaScript. A missing container or page yields null
			// through the catch.
			url = mWebViewHandler.getWebPage().getUrl();
			LogUtil.d("getUrl:" + url);
		}
		catch (Exception e)
		{
			LogUtil.d("getUrl:null with reason" + e.toString());
		}
		return url;
	}

	@Override
	@JavascriptInterface
	public void goBack()
	{
		LogUtil.d("Base_Webview_Js_Interface.goBack.1");
		TaskRunner.post(new GoBackRunnable(this));
	}

	@Override
	@JavascriptInterface
	public void goForward()
	{
		LogUtil.d("Base_Webview_Js_Interface.goForward.1");
		TaskRunner.post(new GoForwardRunnable(this));
	}

	@Override
	@JavascriptInterface
	public void gotoMarket(String packageName)
	{
		LogUtil.d("Base_Webview_Js_Interface.gotoMarket.1");
		TaskRunner.post(new GotoMarketRunnable(this, packageName));
	}

	@Override
	@JavascriptInterface
	public void handlerUriList(String uri)
	{
		LogUtil.d("Base_Webview_Js_Interface.handlerUriList 1");
		JSONObject jData = new JSONObject();

		try
		{
			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 11");
			jData.put("uri_Intent", uri);
			JSONObject data = new JSONObject();
			JSONArray resultList = new JSONArray();
			PackageManager packageManager = mAppContext.getPackageManager();

			// A malformed URI throws and is reported with status 1 and the exception text.
			Intent intent = Intent.parseUri(uri, 0);
			// Lists every activity that can handle the intent. If none match, result_List is empty
			// and status is 0.
			List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
			int i = activities.size();

			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 12");
			for (int k = 0; k < i; k++)
			{
				ResolveInfo info = activities.get(k);
				String packageName = info.activityInfo.packageName;
				String className = info.activityInfo.name;
				// Each match becomes an explicit intent: its own component plus the parsed
				// intent's action, data, type, categories and flags, serialized back to a URI
				// string.
				Intent target = new Intent();

				target.setClassName(packageName, className);
				target.setAction(intent.getAction());
				target.setDataAndType(intent.getData(), intent.getType());

				Set set = intent.getCategories();
				if (set != null)
				{
					Iterator iterator = set.iterator();
					while (iterator.hasNext())
					{
						String category = (String) iterator.next();
						target.addCategory(category);
					}
				}

				target.setFlags(intent.getFlags());
				resultList.put(target.toUri(0));
			}

			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 13");
			data.put("request_Uri", uri);
			data.put("result_List", resultList);

			mStatus = 0;
			mData = data;
			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 14");
		}
		catch (Exception e)
		{
			mStatus = 1;
			mMessage = e.toString();
		}

		LogUtil.d("Base_Webview_Js_Interface.handlerUriList 2");
		// jData carries uri_Intent, so request_params echoes the requested URI even on failure.
		returnJs("handlerUriList", toResult(jData));
	}

	@Override
	@JavascriptInterface
	public void installApk(String url, String packageName, int flag)
	{
	}

	@Override
	@JavascriptInterface
	public boolean loadUrl(String url)
	{
		boolean rst = false;
		try
		{
			LogUtil.d("Base_Webview_Js_Interface.loadUrl.1");
			// True only means the load was queued. It does not reflect whether loading succeeds.
			TaskRunner.post(new LoadUrlRunnable(this, url));
			rst = true;
		}
		catch (Exception e)
		{
		}
		return rst;
	}

	@Override
	@JavascriptInterface
	public void log(String message)
	{
		// Page messages are logged at error level.
		LogUtil.e(message);
	}

	@Override
	@JavascriptInterface
	public void newWindows(String url, int flag)
	{
		LogUtil.d("Base_Webview_Js_Interface.newWindows.1");
		TaskRunner.post(new NewWindowRunnable(this, url, flag));
	}

	@Override
	@JavascriptInterface
	public void onModifyPwdFinished()
	{
		// Blanks the stored password of the current account and saves the account, so the old
		// password is no longer kept.
		JodoAccountManager accountManager = JodoAccountManager.getInstance(mAppContext);
		JodoAccount account = accountManager.getCurrentAccount();
		account.setPassword("");
		JodoAccountManager.getInstance(mAppContext).saveAccount(mAppContext, account);
	}

	@Override
	@JavascriptInterface
	public void openBBS()
	{
		// Does nothing when the forum entry is disabled in config.
		if (JodoConfig.getBuoyBbsEnabled(mAppContext))
		{
			String cpid = ManifestConfig.instance.getCpId();
			String gmid = ManifestConfig.instance.getGameId();
			String userRedirect = "http://bbs.vendor.example/";
			try
			{
				// If encoding fails, the default redirect stays, unencoded.
				userRedirect = URLEncoder.encode(JodoConfig.getBuoyBbsUrl(mAppContext), "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			// The redirect is encoded so its own query characters stay inside the redirect
			// parameter.
			String url = "http://account.vendor.example/web/mloginAction?cpid=" + cpid + "&gameid=" + gmid + "&redirect=" + userRedirect;
			// Opened with request code 3993 and no callback, the same way openGiftCardCenter opens
			// its page.
			JodoWebviewActivity.startWithCallback(mAppContext, url, 3993, null);
		}
	}

	@Override
	@JavascriptInterface
	public void openCS(String agentuid, String agentname)
	{
		// The cast requires mAppContext to be a FragmentActivity. Any other context throws
		// ClassCastException to the caller.
		ChatActivity.start((FragmentActivity) this.mAppContext, agentuid, agentname);
	}

	@Override
	@JavascriptInterface
	public void openGiftCardCenter()
	{
		if (JodoConfig.getBuoyGiftcardcenterEnabled(mAppContext))
		{
			String cpid = ManifestConfig.instance.getCpId();
			String gmid = ManifestConfig.instance.getGameId();
			String pkgn = this.mAppContext.getPackageName();
			String url = "http://giftcard.vendor.example/gift/list?cpid=" + cpid + "&gameid=" + gmid + "&pn=" + pkgn;
			JodoWebviewActivity.startWithCallback(mAppContext, url, 3993, null);
		}
		else
		{
			// When the gift center is disabled, the user sees a long toast with the tips string
			// from resources.
			String string = ResourceUtil.getString(mAppContext, "jodoplay_no_gift_tips", "");
			Toast.makeText(mAppContext, string, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	@JavascriptInterface
	public void openHelpShift()
	{
		CustomerServiceActivity.open(mAppContext, 2, "", "");
	}

	/**
	 * pingrun 需要配合addPing使用。
	 */
	@Override
	@JavascriptInterface
	public void pingRun()
	{

		// With no prior addPing there is nothing to run, and the call does nothing.
		if (ipTaskList != null)
		{
			if (mResultArray == null)
			{
				mResultArray = new JSONArray();
			}
			try
			{
				// Each queued task starts its own probe through PingRunner. Results arrive
				// asynchronously through mIPCallback, not from this call.
				for (Iterator iterator = ipTaskList.iterator(); iterator.hasNext();)
				{
					JSONObject task = (JSONObject) iterator.next();
					int count = task.getInt("times");
					String ip = task.getString("ip");
					int timeOut = task.getInt("timeout");

					final PingTask pingTask = new PingTask();
					pingTask.ip = ip;
					pingTask.timeout = timeOut;
					// times goes into the second slot; the other slots start at 0.
					pingTask.counts = new int[] { 0, count, 0, 0 };

					PingRunner.start(mAppContext, pingTask, mIPCallback);
				}
				// Cleared after starting, so a later pingRun does not start the same tasks again.
				ipTaskList = null;

			}
			catch (JSONException e)
			{
				// A task with a missing key throws. Probes already started keep running, and the
				// rest of the queue is dropped.
				ipTaskList = null;
				LogUtil.e(e);
			}

		}
	}

	@Override
	@JavascriptInterface
	public boolean pkgNameAddToCareList(String packageName)
	{
		boolean added = false;
		// A null or empty name returns false without touching the store.
		if (!TextUtils.isEmpty(packageName))
		{
			CareListStore careStore = new CareListStore(mAppContext);
			added = careStore.add(packageName);
			if (added)
			{
				// The service starts only after a successful add, and only if it is not already
				// running. An add that returns false leaves the service as it is.
				if (!JPointAPR_Service.running)
				{
					JPointAPR_Service.start(mAppContext);
				}
			}
		}

		return added;
	}

	@Override
	@JavascriptInterface
	public boolean pkgNameDeleteFromCareList(String packageName)
	{
		boolean removed = false;
		if (!TextUtils.isEmpty(packageName))
		{
			CareListStore careStore = new CareListStore(mAppContext);
			removed = careStore.remove(packageName);
			List remaining = careStore.getAll();
			// The service stops only when this call removed something, the list is now empty or
			// null, and the service is running.
			if ((removed) && (((remaining == null) || (remaining.isEmpty()))) && (JPointAPR_Service.running))
			{
				JPointAPR_Service.stop();
			}
		}
		return removed;
	}

	@Override
	@JavascriptInterface
	public void removeShortcut(String name, String packageName)
	{
		LogUtil.d("Base_Webview_Js_Interface.removeShortcut.1");
		TaskRunner.post(new RemoveShortcutRunnable(this, name, packageName));
	}

	@Override
	@JavascriptInterface
	public void saveParam(String key, String value)
	{
		// The value is stored through SdkManager, and nothing is reported back.
		SdkManager.putExtra(key, value);
	}

	@Override
	@JavascriptInterface
	public void setCancelable(int flag)
	{
		LogUtil.d("Base_Webview_Js_Interface.setCancelable.1");
		TaskRunner.post(new SetCancelableRunnable(this, flag));
	}

	public void setWebViewHandler(WebViewContainer webViewHandler)
	{
		this.mWebViewHandler = webViewHandler;
	}

	@Override
	@JavascriptInterface
	public void showFreeJPoint(String url, String params, boolean showBg, String title)
	{
		FreeJPointHelper.show(mAppContext, url, params, showBg, title);
	}

	@Override
	@JavascriptInterface
	public void showLoadingView(final int show)
	{
		try
		{
			// Any positive value shows the loading view, and zero or negative hides it. A missing
			// container or page is caught and printed.
			this.mWebViewHandler.getWebPage().setLoadingVisible(show > 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	@JavascriptInterface
	public void startApp(String packageName)
	{
		LogUtil.d("Base_Webview_Js_Interface.startApp.1");
		// Posted with a 1000 ms delay, longer than the 100 ms used by bringToFront and exitApp.
		TaskRunner.post(new StartAppRunnable(this, packageName), 1000L);
	}

	@Override
	@JavascriptInterface
	public void startUri(String uri)
	{
		LogUtil.d("Base_Webview_Js_Interface.startUri.1");
		TaskRunner.post(new StartUriRunnable(this, uri));
	}

	@Override
	@JavascriptInterface
	public void toast(String message)
	{
		LogUtil.d("Base_Webview_Js_Interface.toast.1");
		TaskRunner.post(new ToastRunnable(this, message));
	}

	@Override
	@JavascriptInterface
	public void uploadLog(String key, String json)
	{
		Context context = mAppContext;
		// Sent as a form request with the SDK headers. It carries the device uid, package name,
		// installed version code and manifest ids, plus the page's key and raw JSON string.
		List headers = HeaderManager.INSTANCE.getHeaders();
		List params = new ArrayList();
		FingerInfo finger = FingerInfo.getFinger(context);
		String packageName = context.getPackageName();
		// Reads this app's own version code; the concatenation turns the number into text.
		String versionCode = "" + PackageInfoUtil.getPackageInfo(context, packageName).versionCode;

		params.add(new BasicNameValuePair("puid", finger.getUid(context)));
		params.add(new BasicNameValuePair("pn", packageName));
		params.add(new BasicNameValuePair("gameVc", versionCode));
		params.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
		params.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
		params.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));
		params.add(new BasicNameValuePair("key", key));
		params.add(new BasicNameValuePair("data", json));
		// Fire-and-forget: no retry, no cache, and nothing is returned to the page.
		HttpRequestBuilder.create(context, "http://gstat.vendor.example/gamestat/clientlog", params, headers).setRetry(false).setCache(false).execute();
	}
}
