package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.ManifestConfig;

final class GiftCardClickListener implements View.OnClickListener {
	final OnCtrlViewTouchListener listener;

	GiftCardClickListener(OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View v) {
		this.listener.buoy.touchListener.toggleDetail();
		String cpId = ManifestConfig.instance.getCpId();
		String gameId = ManifestConfig.instance.getGameId();
		String pn = this.listener.buoy.context.getPackageName();
		// The query values are appended as they are, without URL encoding, unlike the redirect in
		// the web pay listener.
		String url = "https://giftcard.gamesdk.example/gift/list" + "?cpid=" + cpId + "&gameid=" + gameId + "&pn=" + pn;
		JodoWebviewActivity.startWithCallback(this.listener.buoy.context, url, 3993, null);
	}
}
