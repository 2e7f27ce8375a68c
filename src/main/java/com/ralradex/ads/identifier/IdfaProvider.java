/*
 * Binds to the Play services advertising-id service and waits on a one-slot queue for the binder
 * that the connection callback delivers. It then makes a raw binder call and reads the id text
 * from the reply. Once bindService has returned true, the service is unbound on every path out,
 * including returns and exceptions.
 */
package com.ralradex.ads.identifier;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import com.ralradex.common.util.LogUtil;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The device's advertising id, asked of Google Play services' advertising-id service over its
 * binder. Blocks, so never on the main thread. Null when Play services is not there or does not
 * answer.
 */
public final class IdfaProvider {

	private static final String ACTION = "com.google.android.gms.ads.identifier.service.START";
	private static final String GMS_PACKAGE = "com.google.android.gms";
	private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

	public static String getIdfa(Context context) {
		// Capacity one: the first binder the callback offers is kept, and offer drops any later
		// one instead of blocking the callback.
		final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (service != null) {
					binders.offer(service);
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}
		};
		Intent intent = new Intent(ACTION);
		intent.setPackage(GMS_PACKAGE);
		boolean bound = false;
		try {
			bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
			if (!bound) {
				return null;
			}
			// Waits at most 10 seconds for onServiceConnected; poll gives null on time-out.
			IBinder binder = binders.poll(10, TimeUnit.SECONDS);
			if (binder == null) {
				return null;
			}
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				// The request carries only the interface token and uses the first transaction
				// code; readException turns an error header in the reply into a thrown exception,
				// and the id text follows the header.
				data.writeInterfaceToken(DESCRIPTOR);
				binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
				reply.readException();
				return reply.readString();
			} finally {
				reply.recycle();
				data.recycle();
			}
		} catch (Exception e) {
			LogUtil.e(e);
			return null;
		} finally {
			// bound becomes true only after bindService succeeds, so a failed bind is never
			// unbound.
			if (bound) {
				context.unbindService(connection);
			}
		}
	}
}
