/*
 * Sends analytics events to the AppsFlyer library on the IntentService worker thread. Each static
 * sender first checks that an AppsFlyer key is configured. If one is, it starts this service with
 * an integer "event_type" (1 init, 2 login, 3 order) and that event's payload. onHandleIntent then
 * handles each intent on its own in a switch. The login case also keeps a stored preference flag
 * so that the registration events go out only on the first login it sees.
 */
package com.ralradex.paysdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.appsflyer.AppsFlyerLib;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.model.FingerInfo;
import com.ralradex.common.util.StringUtil;
import com.ralradex.paysdk.config.JodoConfig;

public class AppsflyerService extends IntentService {

    public AppsflyerService() {
        super("AppsflyerService");
    }

    /**
     * Does nothing when the configured AppsFlyer key is blank, so no service is started. The other
     * two senders apply the same guard.
     */
    public static void sendInitEvent(Context c) {
        if (!StringUtil.isBlank(JodoConfig.getAppsflykey(c))) {
            Intent it = new Intent();
            it.setClass(c, AppsflyerService.class);
            it.putExtra("event_type", 1);
            c.startService(it);
        }
    }

    /**
     * accountType becomes a suffix of the event names, so accountType 3 produces "registration_3"
     * and "user_login_3".
     */
    public static void sendLoginEvent(Context c, int accountType) {
        if (!StringUtil.isBlank(JodoConfig.getAppsflykey(c))) {
            Intent it = new Intent();
            it.setClass(c, AppsflyerService.class);
            it.putExtra("event_type", 2);
            it.putExtra("account_type", accountType);
            c.startService(it);
        }
    }

    public static void sendOrderEvent(Context c, String orderPrice) {
        if (!StringUtil.isBlank(JodoConfig.getAppsflykey(c))) {
            Intent it = new Intent();
            it.setClass(c, AppsflyerService.class);
            it.putExtra("event_type", 3);
            it.putExtra("order_price", orderPrice);
            c.startService(it);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // An intent without "event_type" reads as 0, which matches no case, so nothing is sent.
        int eventType = intent.getIntExtra("event_type", 0);
        switch (eventType) {
            case 1:
                try {
                    AppsFlyerLib.setAppsFlyerKey(JodoConfig.getAppsflykey(this));
                    AppsFlyerLib.setUseHTTPFalback(true);
                    // The AppsFlyer user id comes from the device finger record. Only when that
                    // record is null does it fall back to AppsFlyer's own UID.
                    FingerInfo finger = FingerInfo.getFinger(this);
                    if (finger != null) {
                        AppsFlyerLib.setAppUserId(finger.getUid(this));
                    } else {
                        AppsFlyerLib.setAppUserId(AppsFlyerLib.getAppsFlyerUID(this));
                    }
                    AppsFlyerLib.sendTracking(this);
                    AppsFlyerLib.setCurrencyCode(JodoConfig.getCurrencyCode(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                // If "account_type" is missing, the -1 default yields event names such as
                // "user_login_-1".
                int accountType = intent.getIntExtra("account_type", -1);

                // The "first_login" flag in the "appsflyer" preferences defaults to true. Each
                // registration send catches its own exceptions, so the flag is cleared even when
                // both sends fail, and these events are not retried.
                if (PrefUtil.getBoolean(this, "appsflyer", "first_login", true)) {
                    try {
                        AppsFlyerLib.sendTrackingWithEvent(this, "registration", "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // These 200 ms sleeps block the worker thread, and any intents queued
                        // behind this one wait until the whole case finishes.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    try {
                        AppsFlyerLib.sendTrackingWithEvent(this, "registration_" + String.valueOf(accountType), "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    PrefUtil.putBoolean(this, "appsflyer", "first_login", false);
                }

                // Unlike the registration sends, the two login sends are not inside try blocks.
                AppsFlyerLib.sendTrackingWithEvent(this, "user_login", "");
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                AppsFlyerLib.sendTrackingWithEvent(this, "user_login_" + String.valueOf(accountType), "");
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                break;

            case 3:
                try {
                    // The price string goes to AppsFlyer unchanged as the event value. It is null
                    // if the sender's extra was absent.
                    AppsFlyerLib.sendTrackingWithEvent(this, "order_completed", intent.getStringExtra("order_price"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
