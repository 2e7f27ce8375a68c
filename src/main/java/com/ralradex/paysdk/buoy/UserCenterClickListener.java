package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.common.helper.ResourceUtil;
import com.ralradex.common.helper.ToastUtil;
import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.auth.SdkManager;

final class UserCenterClickListener implements View.OnClickListener {
	final OnCtrlViewTouchListener listener;

	UserCenterClickListener(OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		// The panel closes in both branches. The user center opens only after login; otherwise a
		// toast asks the user to log in first.
		this.listener.buoy.touchListener.toggleDetail();
		if (SdkManager.isLoggedIn()){
			JodoWebviewActivity.startWithCallback(this.listener.buoy.context, "https://account.gamesdk.example/usercenter/mainpage", 3993, null);
		}else{
			ToastUtil.show(ResourceUtil.getString(this.listener.buoy.context, "jodoplay_buoy_should_login_first", ""), this.listener.buoy.context);
		}
	}
}
