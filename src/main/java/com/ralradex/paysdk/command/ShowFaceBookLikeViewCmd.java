package com.ralradex.paysdk.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralradex.paysdk.FBLikeActivity;
import com.ralradex.paysdk.auth.SdkManager;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;

/**
 * Params: [0] String page id, [1] FaceBookLikeCallbaskListener. Starts FBLikeActivity, which likes
 * the page and reports one of the FBLIKE_CALLBACK codes to the listener.
 */
public class ShowFaceBookLikeViewCmd extends ICommand {

	@Override
	public void invoke(InvokeParam param) {
		Context context = param.getContext();
		SdkManager.setFacebookLikeListener((FaceBookLikeCallbaskListener) param.getParams()[1]);
		// The extra names are the ones FBLikeActivity reads; type 1 is "like this object".
		Intent intent = new Intent(context, FBLikeActivity.class);
		intent.putExtra("FBActivityType", 1);
		intent.putExtra("LikeObject", (String) param.getParams()[0]);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	public Object returnValue(String functionName, Object... params) {
		return null;
	}

}
