package com.ralradex.pccs3.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.avos.avoscloud.PushService;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.CustomerServiceActivity;
import com.ralradex.pccs3.PCCSManager;

/**
 * Subscribes this device to the push channel of its chat client, so that replies to the client can
 * be pushed to the device; such a push opens the customer service.
 */
public class PCCSPushInfoService extends IntentService {

	public PCCSPushInfoService() {
		super("PCCSPushInfoService");
	}

	public static void start(Context context) {
		context.startService(new Intent(context, PCCSPushInfoService.class));
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String clientId = PCCSManager.getInstance().getClientId();
		LogUtil.d("PCCSPushInfoService " + clientId);
		PushService.subscribe(this, clientId, CustomerServiceActivity.class);
	}
}
