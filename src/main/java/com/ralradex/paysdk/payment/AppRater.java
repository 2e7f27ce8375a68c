/*
 * Decides on each call whether to show a rating prompt, keeping its state in the private
 * preferences file apprater: a launch count, the first-launch time, and the dontshowagain and
 * remindmelater flags. With version tracking on, a changed version name or code resets that state.
 * The prompt appears once both the launch threshold and the days since first launch are met, with
 * text picked by locale, and its button listeners get the same editor. saveMarketInstaller stores
 * the installer that the rate button later reads.
 */
package com.ralradex.paysdk.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.WindowManager;

import com.ralradex.paysdk.config.JodoConfig;

import java.util.Locale;

/**
 * 应用评分类
 * 
 */
public final class AppRater {

	private static Dialog dialog = null;
	/**
	 * These switches are private with no setter in this class, so tracking and the holo theme stay
	 * off and the no-thanks button stays hidden.
	 */
	private static boolean holoTheme = false;
	private static boolean darkTheme = false;
	private static boolean trackVersionCode = false;
	private static boolean trackVersionName = false;
	private static boolean hideNoThanks = true;

	/**
	 * Show the rating dialog if the specified number of days and launches have
	 * elapsed. Don't prompt for rating if the user has already rated the app.
	 * The rating button will take the user to the market. The remind button
	 * will reset the counters and dismiss the dialog.
	 * 
	 * @param context
	 * @param daysUntilPrompt
	 * @param launchesUntilPrompt
	 */
	public static void showRateDialogIfNeeded(final Context context, int daysUntilPrompt, int launchesUntilPrompt) {
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		// 获取当前游戏的版本 名称和号码
		final AppVersionInfo app = AppVersionInfo.get(context);
		// Stored values default to none and -1, so the first tracked call always counts as a
		// change.
		if (AppRater.trackVersionName && !app.getVersionName().equals(prefs.getString("app_version_name", "none"))) {
			editor.putString("app_version_name", app.getVersionName());
			// The reset applies through its own editor, which updates the in-memory values at
			// once, so the reads below see the zeroed count.
			AppRater.resetRatingPrefs(context);
			commitEditor(editor);
		}
		if (AppRater.trackVersionCode && app.getVersionCode() != prefs.getInt("app_version_code", -1)) {
			editor.putInt("app_version_code", app.getVersionCode());
			AppRater.resetRatingPrefs(context);
			commitEditor(editor);
		}

		// 如果用户选择过不再显示则直接返回
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		} else if (prefs.getBoolean("remindmelater", false)) {
			// 从配置参数中取
			final int remindDays = JodoConfig.getDaysUntilPromptForRemindLater(context);
			final int remindLaunches = JodoConfig.getLaunchesUntilPromptForRemindLater(context);
			// 如果是以后提醒我，那么以配置文件中的为准
			launchesUntilPrompt = remindLaunches;
			daysUntilPrompt = remindDays;
		}

		// 获得游戏当前启动的次数并保存到xml中
		final long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// 获得游戏首次启动时间
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// 0 means never stored; stamping now means the day check fails on this first call whenever
		// daysUntilPrompt is above 0.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// 启动次数和距首次启动的天数都达到要求才弹出
		if (launch_count >= launchesUntilPrompt) {
			// 24L makes the product long so large day counts don't overflow int; 3 days adds
			// 259,200,000 ms.
			if (System.currentTimeMillis() >= date_firstLaunch + daysUntilPrompt * 24L * 60 * 60 * 1000) {

				/* 选择本地语言 */
				Locale.getDefault().getLanguage();
				final RateStrings rs = new RateStrings(Locale.getDefault().getLanguage(), Locale.getDefault().getCountry());
				// Language zh gets simplified text for country CN and traditional text for any
				// other country; every other language gets English.
				if (rs.lang.equals("zh")) {
					if (rs.country.equals("CN")) {
						rs.strings.put("dialog_title", "支持 %s");
						rs.strings.put("rate_message", "如果您觉得我们游戏不错，请花片刻时间到市场给我们一个5星好评！感谢您的支持！");
						rs.strings.put("rate", "5星好评");
						rs.strings.put("later", "稍后提醒我");
						rs.strings.put("no_thanks", "不够好用");
					} else {
						rs.strings.put("dialog_title", "支持 %s");
						rs.strings.put("rate_message", "如果您覺得我們App不錯，請花片刻時間到市場給我們一個5星好評！感謝你的支持！");
						rs.strings.put("rate", "5星好評");
						rs.strings.put("later", "稍後提醒我");
						rs.strings.put("no_thanks", "不夠好用");
					}
				}
				else {
					rs.strings.put("dialog_title", "Rate %s");
					rs.strings.put("rate_message", "If you enjoy using this app, please take a moment to rate it. Thanks for your support!");
					rs.strings.put("rate", "Rate Now");
					rs.strings.put("later", "Later");
					rs.strings.put("no_thanks", "thanks");
				}

				// 选择弹出提示框的样式
				AlertDialog.Builder builder = null;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && AppRater.holoTheme) {
					builder = new AlertDialog.Builder(context, AppRater.darkTheme ? AlertDialog.THEME_HOLO_DARK : AlertDialog.THEME_HOLO_LIGHT);
				} else {
					builder = new AlertDialog.Builder(context);
				}

				final AppVersionInfo app_Info = AppVersionInfo.get(context);

				// The title's %s takes the app name; the message has no %s, so String.format
				// ignores the extra argument.
				builder.setTitle(String.format((String) rs.strings.get("dialog_title"), app_Info.getAppName()));
				builder.setMessage(String.format((String) rs.strings.get("rate_message"), app_Info.getAppName()));

				builder.setPositiveButton((CharSequence) rs.strings.get("rate"), new RatePositiveListener(context, editor));
				builder.setNeutralButton((CharSequence) rs.strings.get("later"), new RateLaterListener(editor));

				if (!AppRater.hideNoThanks) {
					builder.setNegativeButton((CharSequence) rs.strings.get("no_thanks"), new RateNoThanksListener(editor));
				}
				AppRater.dialog = new Dialog(context);
				AppRater.dialog = builder.create();
				// TYPE_SYSTEM_ALERT lets the dialog appear without an Activity window token, and
				// it requires the system alert window permission.
				AppRater.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				AppRater.dialog.show();
			}
		}

		// 组装完成，提交资料
		commitEditor(editor);
	}

	/**
	 * 保存应用的安装来源
	 */
	public static void saveMarketInstaller(final Context c, final String installer) {
		final SharedPreferences prefs = c.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString("market_who_install_me", installer);
		commitEditor(editor);
	}

	/**
	 * 重设评分框的状态
	 * 
	 * @param context
	 */
	private static void resetRatingPrefs(final Context context) {
		// The first-launch time becomes now, not 0, so the day threshold counts from the reset.
		final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("dontshowagain", false);
		editor.putBoolean("remindmelater", false);
		editor.putLong("launch_count", 0);
		editor.putLong("date_firstlaunch", System.currentTimeMillis());
		commitEditor(editor);
	}

	/**
	 * 提交SharedPreferences
	 * 
	 * @param editor
	 */
	@SuppressLint("NewApi")
	private static void commitEditor(final SharedPreferences.Editor editor) {
		// apply, used from API 9, writes to memory at once and to disk in the background; commit
		// writes synchronously.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			editor.apply();
		} else {
			editor.commit();
		}
	}
}
