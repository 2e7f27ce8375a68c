package com.ralradex.paysdk.command;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.UnzipInfo;
import com.ralradex.paysdk.payment.PayHelper;

/**
 * Params: [0] UnzipInfo, [1] UnzipCallbackListener. Unzips the game's resource package into the
 * info's target folder; the listener hears the progress (200) and the result (201) on the main
 * thread.
 */
public class UnzipExtFile2SpecificFolderCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		UnzipInfo info = (UnzipInfo) param.getParams()[0];
		final UnzipCallbackListener listener = (UnzipCallbackListener) param.getParams()[1];
		Handler handler = new Handler(Looper.getMainLooper()) {

			@Override
			public void handleMessage(Message msg) {
				listener.onUnzipCallback(msg.what, msg.arg1, msg.arg2);
			}
		};
		PayHelper.unzipResources(param.getContext(), info.getTargetDir(), info.isOverwrite(), handler);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
