package com.ralradex.paysdk.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.ralradex.common.helper.IntentResolver;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.care.CareListStore;

/**
 * Watches app installs while the care list has names: when a listed package is installed, it
 * leaves the list and the new app is opened, so the user can start it for the points offered.
 * The service stops itself when the list is empty.
 */
public class JPointAPR_Service extends Service {

	public static boolean running = false;

	private static JPointAPR_Service service;

	private BroadcastReceiver receiver;

	public static void start(Context context) {
		context.startService(new Intent(context, JPointAPR_Service.class));
	}

	public static void stop() {
		if (service != null) {
			service.stopSelf();
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		service = this;
		running = true;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getData() != null) {
					onPackageAdded(intent.getData().getSchemeSpecificPart());
				}
			}
		};
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		registerReceiver(receiver, filter);
	}

	void onPackageAdded(String packageName) {
		CareListStore store = new CareListStore(this);
		if (packageName == null || !store.remove(packageName)) {
			return;
		}
		LogUtil.d("JPointAPR_Service: installed " + packageName);
		Intent launch = IntentResolver.getLaunchIntent(this, packageName);
		if (launch != null) {
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(launch);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		if (store.getAll().isEmpty()) {
			stopSelf();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(receiver);
		running = false;
		service = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
