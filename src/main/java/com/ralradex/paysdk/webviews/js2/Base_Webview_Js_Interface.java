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

public class Base_Webview_Js_Interface extends JsBridge implements Js_Interface
{

	protected Context mAppContext;

	protected WebViewContainer mWebViewHandler;

	int						mStatus		= 0;

	String					mMessage	= "";

	JSONObject				mData		= null;

	static List				ipTaskList	= null;

	JSONArray				mResultArray;

	IpCallback				mIPCallback	= new PingCallback(this);

	public Base_Webview_Js_Interface(Context paramApplicationContext, WebViewContainer webViewHandler)
	{
		this.mAppContext = paramApplicationContext;
		this.mWebViewHandler = webViewHandler;
	}

	final String toResult(JSONObject paramJSONObject)
	{
		String paramJSONObject1 = "exceiptin error";
		try
		{
			JSONObject request = paramJSONObject;
			paramJSONObject = new JSONObject();
			paramJSONObject.put("status", mStatus);
			paramJSONObject.put("message", mMessage);
			if (mData == null)
			{
				mData = new JSONObject();
			}
			mData.put("request_params", request == null ? (Object) false : request);
			paramJSONObject.put("data", mData);

			mStatus = 1;
			mMessage = "";
			mData = null;

			paramJSONObject1 = paramJSONObject.toString();
		}
		catch (Exception localException)
		{
		}

		return paramJSONObject1;
	}

	/**
	 * 添加一个ping任务，由pingRun统一执行。
	 */
	@Override
	@JavascriptInterface
	public void addPing(String ip, final int timeout, final int count)
	{

		if (ipTaskList == null)
		{
			ipTaskList = new ArrayList();
		}

		JSONObject paramJSONObject = new JSONObject();
		try
		{
			paramJSONObject.put("ip", ip);
			paramJSONObject.put("timeout", timeout);
			paramJSONObject.put("times", count);
			ipTaskList.add(paramJSONObject);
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
		new Thread(new AddShortcutRunnable(this, name, packageName, src)).start();;
	}

	@Override
	@JavascriptInterface
	public void alertDialog(final Integer paramInt, String paramString1, String paramString2, String paramString3, String paramString4, String paramString5)
	{
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 1");
		final JSONObject paramJSONObject = new JSONObject();
		final JSONObject localJSONObject = new JSONObject();
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 2");
		try
		{

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 21");
			paramJSONObject.put("id", paramInt);
			paramJSONObject.put("title", paramString1);
			paramJSONObject.put("content", paramString2);
			paramJSONObject.put("label1", paramString3);
			paramJSONObject.put("label2", paramString4);
			paramJSONObject.put("label3", paramString5);

			AlertDialog.Builder localBuilder = new AlertDialog.Builder(mAppContext);
			localBuilder.setTitle(paramString1).setMessage(paramString2);

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 22");
			if (paramString3 == null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 221");
				localBuilder.setPositiveButton("OK", null);
			}
			else
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 221");
				localBuilder.setPositiveButton(paramString3, new AlertPositiveListener(this, localJSONObject, paramInt, paramJSONObject));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 23");
			if (paramString4 != null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 231");
				localBuilder.setNeutralButton(paramString4, new AlertNeutralListener(this, localJSONObject, paramInt, paramJSONObject));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 24");
			if (paramString5 != null)
			{
				LogUtil.d("Base_Webview_Js_Interface.alertDialog 241");
				localBuilder.setNegativeButton(paramString5, new AlertNegativeListener(this, localJSONObject, paramInt, paramJSONObject));
			}

			LogUtil.d("Base_Webview_Js_Interface.alertDialog 25");
			localBuilder.show();
		}
		catch (Exception localException)
		{
			LogUtil.d("Base_Webview_Js_Interface.alertDialog 21");
			mStatus = 1;
			mMessage = localException.toString();
			returnJs("alertDialog", toResult(paramJSONObject));
		}
		LogUtil.d("Base_Webview_Js_Interface.alertDialog 3");

	}

	@Override
	@JavascriptInterface
	public void bringToFront(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.bringToFront.1");
		TaskRunner.post(new BringToFrontRunnable(this, paramString), 100L);
	}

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
	public void cmd(String paramString)
	{
		JSONObject localJSONObject = new JSONObject();
		try
		{
			localJSONObject.put("cmd", paramString);
		}
		catch (Exception localException)
		{
		}
		String s = new Exception().getStackTrace()[0].getMethodName();
		int status = 1;
		mStatus = status;
		returnJs(s, toResult(localJSONObject));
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
		getAllInstalledPkgName(1);
	}

	@Override
	@JavascriptInterface
	public void getAllInstalledPkgName(int paramInt)
	{
		LogUtil.d("Base_Webview_Js_Interface.getAllInstalledPkgName.1");
		TaskRunner.post(new InstalledPkgsRunnable(this, paramInt));
	}

	@Override
	@JavascriptInterface
	public void getHeaders()
	{
		JSONObject jData = new JSONObject();
		try
		{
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

		returnJs("getHeaders", toResult(jData));
	}

	@Override
	@JavascriptInterface
	public void getPkgInfo(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.getPkgInfo.1");
		TaskRunner.post(new PkgInfoRunnable(this, paramString));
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

			BufferedReader br = new BufferedReader(new FileReader(LogFileHelper.getLogPath(mAppContext)));
			StringBuffer sb = new StringBuffer();
			try
			{
				String line = br.readLine();
				while (line != null)
				{
					sb.append(line);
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
		String paramString = null;
		try
		{
			paramString = mWebViewHandler.getWebPage().getUrl();
			LogUtil.d("getUrl:" + paramString);
		}
		catch (Exception localException)
		{
			LogUtil.d("getUrl:null with reason" + localException.toString());
		}
		return paramString;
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
	public void gotoMarket(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.gotoMarket.1");
		TaskRunner.post(new GotoMarketRunnable(this, paramString));
	}

	@Override
	@JavascriptInterface
	public void handlerUriList(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.handlerUriList 1");
		JSONObject jData = new JSONObject();

		try
		{
			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 11");
			jData.put("uri_Intent", paramString);
			JSONObject localJSONObject = new JSONObject();
			JSONArray localJSONArray = new JSONArray();
			PackageManager localPackageManager = mAppContext.getPackageManager();

			Intent localIntent1 = Intent.parseUri(paramString, 0);
			List<ResolveInfo> localList = localPackageManager.queryIntentActivities(localIntent1, 0);
			int i = localList.size();

			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 12");
			for (int k = 0; k < i; k++)
			{
				ResolveInfo localResolveInfo = (ResolveInfo) localList.get(k);
				String str1 = localResolveInfo.activityInfo.packageName;
				String str2 = localResolveInfo.activityInfo.name;
				Intent localIntent2 = new Intent();

				localIntent2.setClassName(str1, str2);
				localIntent2.setAction(localIntent1.getAction());
				localIntent2.setDataAndType(localIntent1.getData(), localIntent1.getType());

				Set set = localIntent1.getCategories();
				if (set != null)
				{
					Iterator localIterator = set.iterator();
					while (localIterator.hasNext())
					{
						String str3 = (String) localIterator.next();
						localIntent2.addCategory(str3);
					}
				}

				localIntent2.setFlags(localIntent1.getFlags());
				String str4 = localIntent2.toUri(0);
				localJSONArray.put(str4);
			}

			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 13");
			localJSONObject.put("request_Uri", paramString);
			localJSONObject.put("result_List", localJSONArray);

			mStatus = 0;
			mData = localJSONObject;
			LogUtil.d("Base_Webview_Js_Interface.handlerUriList 14");
		}
		catch (Exception localException)
		{
			mStatus = 1;
			mMessage = localException.toString();
		}

		LogUtil.d("Base_Webview_Js_Interface.handlerUriList 2");
		returnJs("handlerUriList", toResult(jData));
	}

	@Override
	@JavascriptInterface
	public void installApk(String paramString1, String paramString2, int paramInt)
	{
	}

	@Override
	@JavascriptInterface
	public boolean loadUrl(String paramString)
	{
		boolean rst = false;
		try
		{
			LogUtil.d("Base_Webview_Js_Interface.loadUrl.1");
			TaskRunner.post(new LoadUrlRunnable(this, paramString));
			rst = true;
		}
		catch (Exception localException)
		{
		}
		return rst;
	}

	@Override
	@JavascriptInterface
	public void log(String paramString)
	{
		LogUtil.e(paramString);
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
		JodoAccountManager localGDAccountManager = JodoAccountManager.getInstance(mAppContext);
		JodoAccount localGDAccount = localGDAccountManager.getCurrentAccount();
		localGDAccount.setPassword("");
		JodoAccountManager.getInstance(mAppContext).saveAccount(mAppContext, localGDAccount);
	}

	@Override
	@JavascriptInterface
	public void openBBS()
	{
		if (JodoConfig.getBuoyBbsEnabled(mAppContext))
		{
			String cpid = ManifestConfig.instance.getCpId();
			String gmid = ManifestConfig.instance.getGameId();
			String userRedirect = "http://bbs.vendor.example/";
			try
			{
				userRedirect = URLEncoder.encode(JodoConfig.getBuoyBbsUrl(mAppContext), "UTF-8");
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			String url = "http://account.vendor.example/web/mloginAction?cpid=" + cpid + "&gameid=" + gmid + "&redirect=" + userRedirect;
			JodoWebviewActivity.startWithCallback(mAppContext, url, 3993, null);
		}
	}

	@Override
	@JavascriptInterface
	public void openCS(String agentuid, String agentname)
	{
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

		if (ipTaskList != null)
		{
			if (mResultArray == null)
			{
				mResultArray = new JSONArray();
			}
			try
			{
				for (Iterator localIterator = ipTaskList.iterator(); localIterator.hasNext();)
				{
					JSONObject localObject2 = (JSONObject) localIterator.next();
					int count = localObject2.getInt("times");
					String ip = localObject2.getString("ip");
					int timeOut = localObject2.getInt("timeout");

					final PingTask pingTask = new PingTask();
					pingTask.ip = ip;
					pingTask.timeout = timeOut;
					pingTask.counts = new int[] { 0, count, 0, 0 };

					PingRunner.start(mAppContext, pingTask, mIPCallback);
				}
				ipTaskList = null;

			}
			catch (JSONException e)
			{
				ipTaskList = null;
				LogUtil.e(e);
			}

		}
	}

	@Override
	@JavascriptInterface
	public boolean pkgNameAddToCareList(String paramString)
	{
		boolean bool2 = false;
		if (!TextUtils.isEmpty(paramString))
		{
			CareListStore localJodoCareStore = new CareListStore(mAppContext);
			boolean bool1 = localJodoCareStore.add(paramString);
			bool2 = bool1;
			if (bool2)
			{
				if (!JPointAPR_Service.running)
				{
					JPointAPR_Service.start(mAppContext);
				}
			}
		}

		return bool2;
	}

	@Override
	@JavascriptInterface
	public boolean pkgNameDeleteFromCareList(String paramString)
	{
		boolean bool2 = false;
		if (!TextUtils.isEmpty(paramString))
		{
			CareListStore localJodoCareStore = new CareListStore(mAppContext);
			boolean bool1 = localJodoCareStore.remove(paramString);
			bool2 = bool1;
			List localObject = localJodoCareStore.getAll();
			if ((bool2) && (((localObject == null) || (((List) localObject).isEmpty()))) && (JPointAPR_Service.running))
			{
				JPointAPR_Service.stop();
			}
		}
		return bool2;
	}

	@Override
	@JavascriptInterface
	public void removeShortcut(String paramString1, String paramString2)
	{
		LogUtil.d("Base_Webview_Js_Interface.removeShortcut.1");
		TaskRunner.post(new RemoveShortcutRunnable(this, paramString1, paramString2));
	}

	@Override
	@JavascriptInterface
	public void saveParam(String paramString1, String paramString2)
	{
		SdkManager.putExtra(paramString1, paramString2);
	}

	@Override
	@JavascriptInterface
	public void setCancelable(int paramInt)
	{
		LogUtil.d("Base_Webview_Js_Interface.setCancelable.1");
		TaskRunner.post(new SetCancelableRunnable(this, paramInt));
	}

	public void setWebViewHandler(WebViewContainer paramWebViewContainer)
	{
		this.mWebViewHandler = paramWebViewContainer;
	}

	@Override
	@JavascriptInterface
	public void showFreeJPoint(String paramString1, String paramString2, boolean paramBoolean, String paramString3)
	{
		FreeJPointHelper.show(mAppContext, paramString1, paramString2, paramBoolean, paramString3);
	}

	@Override
	@JavascriptInterface
	public void showLoadingView(final int show)
	{
		try
		{
			this.mWebViewHandler.getWebPage().setLoadingVisible(show > 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	@JavascriptInterface
	public void startApp(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.startApp.1");
		TaskRunner.post(new StartAppRunnable(this, paramString), 1000L);
	}

	@Override
	@JavascriptInterface
	public void startUri(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.startUri.1");
		TaskRunner.post(new StartUriRunnable(this, paramString));
	}

	@Override
	@JavascriptInterface
	public void toast(String paramString)
	{
		LogUtil.d("Base_Webview_Js_Interface.toast.1");
		TaskRunner.post(new ToastRunnable(this, paramString));
	}

	@Override
	@JavascriptInterface
	public void uploadLog(String key, String json)
	{
		Context localContext = mAppContext;
		List headers = HeaderManager.INSTANCE.getHeaders();
		List localArrayList = new ArrayList();
		FingerInfo finger = FingerInfo.getFinger(localContext);
		String packageName = localContext.getPackageName();
		String versionCode = "" + PackageInfoUtil.getPackageInfo(localContext, packageName).versionCode;

		localArrayList.add(new BasicNameValuePair("puid", finger.getUid(localContext)));
		localArrayList.add(new BasicNameValuePair("pn", packageName));
		localArrayList.add(new BasicNameValuePair("gameVc", versionCode));
		localArrayList.add(new BasicNameValuePair("cpid", ManifestConfig.instance.getCpId()));
		localArrayList.add(new BasicNameValuePair("gameid", ManifestConfig.instance.getGameId()));
		localArrayList.add(new BasicNameValuePair("channel", ManifestConfig.instance.getChannel()));
		localArrayList.add(new BasicNameValuePair("key", key));
		localArrayList.add(new BasicNameValuePair("data", json));
		HttpRequestBuilder.create(localContext, "http://gstat.vendor.example/gamestat/clientlog", localArrayList, headers).setRetry(false).setCache(false).execute();
	}
}
