package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.config.ManifestConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class WebpayClickListener implements View.OnClickListener {
	final OnCtrlViewTouchListener listener;

	WebpayClickListener(OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(View view) {
		this.listener.buoy.touchListener.toggleDetail();
		String cpId = ManifestConfig.instance.getCpId();
		String gameId = ManifestConfig.instance.getGameId();
		// The unencoded value stays as the fallback if encoding throws. Encoding keeps the
		// redirect's own query characters from splitting the outer URL.
		String enRedirect = JodoConfig.getBuoyWebpayRedirectUrl(this.listener.buoy.context);
		try {
			enRedirect = URLEncoder.encode(JodoConfig.getBuoyWebpayRedirectUrl(this.listener.buoy.context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "https://account.gamesdk.example/web/mloginAction" + "?cpid=" + cpId + "&gameid=" + gameId + "&redirect=" + enRedirect;
		// Only the redirect value is encoded; cpid and gameid are appended as they are.
		JodoWebviewActivity.startWithCallback(this.listener.buoy.context, url, 3843, null);
	}
}
