/*
 * Runs the SDK's startup work on an IntentService worker thread. startInitService stores the
 * caller's callback in a static field and starts the service with a "cs_mode" flag. onHandleIntent
 * loads manifest metadata first. In normal mode it also initializes payment and dynamic modules.
 * It then refreshes online config, sets up logging, starts polling, launches RA_Service and
 * records the IDFA. Finally it starts an online info fetch with 3 retries. initAccountManager
 * separately turns online info JSON into the account manager's "lns" list.
 */
package com.ralradex.paysdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.air.dynamic.DynamicManager;
import com.ralradex.ads.identifier.IdfaProvider;
import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.helper.TaskRunner;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.account.JodoAccountManager;
import com.ralradex.paysdk.config.ManifestConfig;
import com.ralradex.paysdk.payment.PaymentInitializer;
import com.ralradex.pccs3.callback.ResultCallback;
import com.ralradex.shares.net.shares.OnlineConfig;
import com.ralradex.shares.net.shares.alarm.PollScheduler;
import com.ralradex.shares.net.shares.service.RA_Service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InitSDKService extends IntentService {

    public InitSDKService() {
        super("InitSDK");
    }

    public static void startInit(Context c) {
        // Passes a null callback, which also clears any callback stored by an earlier start.
        startInitService(c, false, null);
    }

    /**
     * Initializes the account manager with the "lns" entries of the given JSON text.
     */
    static void initAccountManager(Context c, String onlineInfo) {
        JSONObject json;
        // Any text that fails to parse is replaced by an empty object, because the catch takes any
        // Exception. The account manager is then still initialized, with an empty list.
        try {
            json = new JSONObject(onlineInfo);
        } catch (Exception e) {
            json = new JSONObject();
        }
        String[] values = JsonUtil.getStringArray(json, "lns");
        List<String> list = new ArrayList<String>();
        // A null or empty "lns" array leaves the list empty instead of failing.
        if (values != null && values.length != 0) {
            for (String value : values) {
                list.add(value);
            }
        }
        try {
            JodoAccountManager.getInstance(c).init(c, list);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Shared static state. Each startInitService call overwrites it, so if two starts happen
     * before the service handles them, only the later callback is kept.
     */
    public static ResultCallback initCallback = null;

    /**
     * 启动伴随初始化
     */
    public static void startInitService(Context c, boolean csMode, ResultCallback callback) {

        LogUtil.d("InitSDKService.call 1");

        Intent intent = new Intent(c, InitSDKService.class);
        intent.putExtra("cs_mode", csMode);
        initCallback = callback;
        c.startService(intent);

        LogUtil.d("InitSDKService.call 2");
    }

    final void fetchOnlineInfo(final Context c, boolean csMode, int retryCount, boolean isFirstRun) {
        LogUtil.d("InitSDKService.fetchOnlineInfo 1");
        // The retry count and first-run flag travel inside InitSDKCallback. The reporter runs
        // asynchronously, so this method returns before any online info arrives.
        InitSDKCallback callback = new InitSDKCallback(this, c, csMode, isFirstRun, retryCount);
        LogUtil.d("InitSDKService.fetchOnlineInfo 2");
        TaskRunner.runAsync(new LaunchStatReporter(this, c, csMode, callback));
        LogUtil.d("InitSDKService.fetchOnlineInfo 3");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.d("InitSDKService.onHandleIntent 1");

        boolean csMode = intent.getBooleanExtra("cs_mode", false);

        // Loaded at the start of every intent, before the mode-specific and common steps.
        ManifestConfig.instance.loadMetaData(this);

        LogUtil.d("InitSDKService.onHandleIntent 2");

        // Customer-service mode skips payment and dynamic module init and runs only the common
        // startup steps below.
        if (!csMode) {

            LogUtil.d("InitSDKService.onHandleIntent 21");

            PaymentInitializer.INSTANCE.init(this);

            DynamicManager.getInstance().init(this);
        }

        LogUtil.d("InitSDKService.onHandleIntent 3");

        OnlineConfig.updateOnlineConfig(this);
        getPackageName();
        LogUtil.setTag(getPackageName());
        LogUtil.d("SDKManager.initSDK 1");
        LogUtil.d("SDKManager.initSDK 12");
        // The level is first set to INFO, then replaced by the debug "log_level" value, which
        // defaults to the current level. A non-numeric value makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        LogUtil.setLevel(Log.INFO);
        LogUtil.d("SDKManager.initSDK 2");
        LogUtil.setLevel(Integer.parseInt(JodoDebugConfig.getDebugConfig(this, "log_level", "" + LogUtil.getLogLevel())));
        LogUtil.d("SDKManager.initSDK 3");
        PollScheduler.getInstance(this).start();
        LogUtil.d("SDKManager.initSDK 4");

        String packageName = getPackageName();
        // A failure to launch RA_Service is logged, and the remaining startup steps still run.
        try {
            LogUtil.d("SDKManager.onLaunch 1");
            RA_Service.launch(this, packageName);
            LogUtil.d("SDKManager.onLaunch 2");
        } catch (Exception e) {
            LogUtil.e(e);
            LogUtil.d("SDKManager.onLaunch 3");
        }

        LogUtil.d("InitSDKService.onHandleIntent 4");

        try {

            LogUtil.d("InitSDKService.onHandleIntent 41");

            // Catches Throwable, so even an Error from the IDFA lookup does not stop init. The
            // value is stored on FingerInfo before the finger is read back for logging.
            FingerInfo.tmpIdfa = IdfaProvider.getIdfa(this);
            LogUtil.i("InitSDKService: idfa=" + FingerInfo.getFinger(this).getIdfa());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        LogUtil.d("InitSDKService.onHandleIntent 5");

        // Always starts with a retry budget of 3 and marks the fetch as the first run.
        fetchOnlineInfo(this, csMode, 3, true);

        LogUtil.d("InitSDKService.onHandleIntent 6");
    }
}
