/*
 * Starts a signed resource download and shows a full-screen progress overlay, keeping its state in
 * package-visible static fields. start loads manifest values, signs them, registers the completion
 * receiver and a content observer on the downloads table, and adds the overlay window. It enqueues
 * the request only when the info asks for extension files, and saves that request's id.
 * sendProgress turns the current byte counts for that id into a progress message, and
 * unregisterListeners detaches the receiver and observer.
 */
package com.ralradex.paysdk.payment;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.ViewManager;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralradex.common.model.AppInfo;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.tools.AppScanner;
import com.ralradex.common.tools.PackageInfoUtil;
import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.DynamicAPK;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.ViewResourceHelper;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.model.UnzipInfo;
import com.ralradex.shares.net.shares.DownloadHelper;

import java.io.File;

/**
 * 下载管理器类
 * 
 */
public final class UnzipManager {

	/**
	 * Package-visible static state set by start; a later start replaces it, so only the most
	 * recent download is tracked.
	 */
	static Context context;
	static long downloadId;
	static DownloadObserver observer;
	private static boolean autoDownloadExt;
	static UnzipInfo unzipInfo;
	static DownloadHelper downloadHelper;
	static ViewManager windowManager;
	static RelativeLayout progressLayout;
	static ProgressBar progressBar;
	static TextView belowText;
	static Handler callback;
	static String targetDir;
	static boolean overwrite;
	private static String downloadUrl = "https://res.gamesdk.example/resource/down?";

	/**
	 * Created once at class load, so every start reuses the same handler and receiver objects.
	 */
	static Handler handler = new DownloadProgressHandler();
	static BroadcastReceiver receiver = new DownloadStatusReceiver();

	/**
	 * The observer registered on this URI with descendants included is notified of changes to this
	 * app's download rows.
	 */
	private static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");

	/**
	 * 查询下载进度并发送给进度处理器
	 */
	static void sendProgress() {
		// getProgress yields bytes, total and status; the first two are sent as arg1 and arg2 of message 77.
		final int[] progress = downloadHelper.getProgress(downloadId);
		handler.sendMessage(handler.obtainMessage(JodoPlaySDKStatusCode.DOWNLOAD_PROGRESS, progress[0], progress[1]));
	}

	/**
	 * 开始下载
	 * 
	 * @param ctx
	 * @param info
	 * @param resultHandler
	 */
	public static void start(final Context ctx, final UnzipInfo info, final Handler resultHandler) {
		LogUtil.d("JodoDownload.startDownload 1");
		context = ctx;

		// Loaded first because the cp id, game id and channel read next come from the manifest
		// metadata.
		ManifestConfig.instance.loadMetaData(context);
		final String cpid = ManifestConfig.instance.getCpId();
		final String gameId = ManifestConfig.instance.getGameId();
		final String channel = ManifestConfig.instance.getChannel();
		final String gameVc = String.valueOf(PackageInfoUtil.getVersionCode(context));
		final String gamePkg = context.getPackageName();

		// 计算finger
		final FingerInfo fingerInfo = FingerInfo.getFinger(context);
		final String cuid = fingerInfo.getUid(ctx);

		// The signed text joins six values with no separators in this order: cp id 10, game id 20,
		// channel gp, package a.b, version 7 and uid u1 give 1020gpa.b7u1. The query below uses a
		// different order, which does not affect psw.
		final StringBuilder sb = new StringBuilder();
		sb.append(cpid);
		sb.append(gameId);
		sb.append(channel);
		sb.append(gamePkg);
		sb.append(gameVc);
		sb.append(cuid);

		final String priUrl = sb.toString();
		final String psw = PayHelper.signParams(priUrl);

		// Query values are appended without URL encoding.
		final StringBuilder url = new StringBuilder(downloadUrl);
		url.append("channel=");
		url.append(channel);
		url.append("&cpid=");
		url.append(cpid);
		url.append("&gameid=");
		url.append(gameId);
		url.append("&push_uid=");
		url.append(cuid);
		url.append("&gameVc=");
		url.append(gameVc);
		url.append("&gamePkg=");
		url.append(gamePkg);
		url.append("&psw=");
		url.append(psw);

		// The full address is what gets enqueued below; the base address stays for the next start.
		final String downloadUrl = url.toString();

		unzipInfo = info;
		targetDir = info.getTargetDir();
		overwrite = info.isOverwrite();
		autoDownloadExt = info.isAutoDownloadExtFiles();
		callback = resultHandler;
		// 实例化下载管理器
		downloadHelper = new DownloadHelper(context, false);
		// 注册下载完成的广播
		context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		// 显示下载进度
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// A full-screen system-alert overlay; NOT_FOCUSABLE keeps key input with the app beneath
		// it.
		final LayoutParams mDownloadParams = new LayoutParams();
		mDownloadParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		mDownloadParams.format = PixelFormat.RGBA_8888;
		mDownloadParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mDownloadParams.width = LayoutParams.MATCH_PARENT;
		mDownloadParams.height = LayoutParams.MATCH_PARENT;

		LayoutInflater.from(context);
		final Resources r = DynamicAPK.getResources(context);
		// Orientation is read once, so the layout chosen here stays even if the screen later
		// rotates.
		final int orientation = r.getConfiguration().orientation;
		LogUtil.d("JodoDownload.getDownloadView 2");
		// 横屏
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			LogUtil.d("JodoDownload.getDownloadView 21");
			progressLayout = (RelativeLayout) ViewResourceHelper
					.inflateView(context, ResourceUtil.getIdentifier(context, "layout", "jodoplay_download_landscape"));
			progressBar = (ProgressBar) progressLayout
					.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_download_progress_landscape"));
			belowText = (TextView) progressLayout
					.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_download_below_landscape"));
		} else { // 竖屏
			progressLayout = (RelativeLayout) ViewResourceHelper
					.inflateView(context, ResourceUtil.getIdentifier(context, "layout", "jodoplay_download_portrait"));
			LogUtil.d("JodoDownload.getDownloadView 21");
			progressLayout = (RelativeLayout) ViewResourceHelper
					.inflateView(context, ResourceUtil.getIdentifier(context, "layout", "jodoplay_download_portrait"));
			progressBar = (ProgressBar) progressLayout
					.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_download_progress_portrait"));
			belowText = (TextView) progressLayout
					.findViewById(ResourceUtil.getIdentifier(context, "id", "jodoplay_download_below_portrait"));
		}
		LogUtil.d("JodoDownload.getDownloadView 3");
		// A freshly inflated layout has no parent, so this adds it to the window.
		if (progressLayout.getParent() == null) {
			LogUtil.d("JodoDownload.getDownloadView 31");
			windowManager.addView(progressLayout, mDownloadParams);
		} else {
			LogUtil.d("JodoDownload.getDownloadView 31");
			windowManager.removeView(progressLayout);
		}
		LogUtil.d("JodoDownload.getDownloadView 4");
		// An observer from an earlier start is detached first, leaving one observer on the
		// downloads table.
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
		observer = new DownloadObserver();
		context.getContentResolver().registerContentObserver(downloadsUri, true, observer);

		// 启动
		LogUtil.d("JodoDownload.startDownloadExtFiles 1");
		// -1 marks that no request was enqueued.
		long id = -1;
			// With extension files off, nothing is enqueued, yet the overlay, receiver and
			// observer are still set up.
			if (autoDownloadExt) {
				LogUtil.d("JodoDownload.startDownloadExtFiles 12");
				final Uri apkUri = Uri.parse(downloadUrl);
				final DownloadManager.Request req = new DownloadManager.Request(apkUri);
				// Mobile and Wi-Fi are allowed but roaming is not; the MIME type comes from the
				// address's file extension and is null when none is known.
				req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
				req.setAllowedOverRoaming(false);
				req.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downloadUrl)));
				req.setShowRunningNotification(true);
				req.setVisibleInDownloadsUi(true);

				final AppInfo app = AppScanner.getAppInfo(context, context.getPackageName());
				req.setTitle(app.label);
				String downloadDir = null;
				// getObbDir exists from API 11; older releases build Android/obb/<package>/ under
				// external storage by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					downloadDir = context.getObbDir().getPath() + File.separator;
				} else {
					downloadDir = Environment.getExternalStorageDirectory() + File.separator + 
								"Android" + File.separator + "obb" + File.separator + context.getPackageName()
									+ File.separator;
				}
				final String fileName = app.label;
				String uniqueTime = "";
				final Time now = new Time();
				now.setToNow();
				// Time months are 0-based, hence +1, and the parts join without padding: month
				// index 2, day 5, hour 9 and minute 7 append 3597 after the year, so the name
				// changes at most once a minute.
				uniqueTime = ""+now.year+(now.month+1)+now.monthDay+now.hour+now.minute;
				// Saved in the obb folder under a name PayHelper.unzipResources looks for there.
				req.setDestinationUri(Uri.fromFile(new File(downloadDir, "main." + uniqueTime + "." + context.getPackageName() + ".obb")));
				id = downloadHelper.enqueue(req);
				LogUtil.d("JodoDownload.startDownloadExtFiles 13");
		} else {
			LogUtil.d("JodoDownload.startDownloadExtFiles 2");
		}
		// sendProgress queries whatever id ends up here.
		downloadId = id;
		LogUtil.d("JodoDownload.startDownload 2");
	}

	/**
	 * 注销下载完成广播和下载进度监听
	 */
	static void unregisterListeners() {
		// Uses the context saved by the last start, so start must have run first.
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
		}
	}
}
