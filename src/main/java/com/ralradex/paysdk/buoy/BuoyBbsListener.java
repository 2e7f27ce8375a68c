/*
 * Click handler for a floating-menu item: it first toggles the detail menu, then opens a web view
 * on a login address that carries the cp id, the game id and the configured board address,
 * percent-encoded as UTF-8, as the redirect parameter.
 */
package com.ralradex.paysdk.buoy;

import android.view.View;

import com.ralradex.paysdk.JodoWebviewActivity;
import com.ralradex.paysdk.config.JodoConfig;
import com.ralradex.paysdk.config.ManifestConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class BuoyBbsListener implements View.OnClickListener {

	final OnCtrlViewTouchListener listener;

	BuoyBbsListener(final OnCtrlViewTouchListener listener) {
		this.listener = listener;
	}

	@Override
	public final void onClick(final View v) {
		// 先隐藏业务功能菜单
		this.listener.buoy.touchListener.toggleDetail();
		final String cpId = ManifestConfig.instance.getCpId();
		final String gameId = ManifestConfig.instance.getGameId();
		// The raw address is the fallback: if encoding throws, it goes into the redirect parameter
		// unencoded.
		String url = JodoConfig.getBuoyBbsUrl(this.listener.buoy.context);
		try
		{
			url = URLEncoder.encode(JodoConfig.getBuoyBbsUrl(this.listener.buoy.context), "UTF-8");
		}
		catch(UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		final String callUrl = "https://account.gamesdk.example/web/mloginAction?cpid="
									+cpId
									+"&gameid="+gameId+ "&redirect="+url;
		JodoWebviewActivity.startWithCallback(this.listener.buoy.context, callUrl, 3993, null);
	}
}
