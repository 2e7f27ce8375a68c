/*
 * Turns the online config into typed values. Every public getter goes through getString,
 * getBoolean or getInt, and each of those calls config(), so the stored text is read from
 * preferences and parsed again on every call and nothing is kept in memory. A config written later
 * is therefore seen by the next call with no reset, at the cost of one parse per read. Missing or
 * unreadable text becomes an empty object, so every getter then falls back to its default.
 */
package com.ralradex.paysdk.config;

import android.content.Context;

import com.ralradex.common.helper.JsonUtil;
import com.ralradex.common.tools.PrefUtil;
import com.ralradex.common.util.LogUtil;

import org.json.JSONObject;

/**
 * The online config that SDK init fetches, read through typed getters with working defaults.
 *
 * Store: the SharedPreferences file "jodo_config" (FILE), key "online_info" (KEY), holds the
 * online-info JSON object as text; InitSDKCallback writes it there whole when init succeeds.
 * Each getter reads the field named as the getter in lower case without "get", e.g.
 * getInnerPayview -> "innerpayview", getGwItemList -> "gwitemlist", getIsOpenHelpCenter and
 * isHelpCenterOpen -> "isopenhelpcenter", isLiveChatOpen -> "islivechatopen". Booleans may be
 * given as true/false, 1/0 or their texts; ints as numbers or digits. A missing field, or no
 * stored config, gives the default written beside each getter (texts default to "").
 */
public final class JodoConfig {

	/**
	 * Changing either name leaves text stored under the old names unread here, and every getter
	 * then returns its default.
	 */
	public static final String FILE = "jodo_config";
	public static final String KEY = "online_info";

	/**
	 * A missing entry (null is passed as the default) skips parsing. Text that is not a JSON
	 * object is logged and also gives an empty object, so callers never get null.
	 */
	private static JSONObject config(Context context) {
		String text = PrefUtil.getString(context, FILE, KEY, null);
		if (text != null) {
			try {
				return new JSONObject(text);
			} catch (Exception e) {
				LogUtil.e(e);
			}
		}
		return new JSONObject();
	}

	/**
	 * Passes "" as the fallback, so text getters are tested for emptiness rather than null.
	 */
	private static String getString(Context context, String key) {
		return JsonUtil.optString(config(context), key, "");
	}

	/**
	 * Four encodings are accepted. A Boolean is used as is. A number counts by its int part, so 1
	 * gives true, 0 gives false and 0.5 becomes 0 and gives false. A string is trimmed and
	 * compared, so " TRUE " gives true and "0" gives false. Anything else, such as "yes", "2",
	 * JSON null or a missing key, gives def.
	 */
	private static boolean getBoolean(Context context, String key, boolean def) {
		Object v = config(context).opt(key);
		if (v instanceof Boolean) {
			return ((Boolean) v).booleanValue();
		}
		if (v instanceof Number) {
			return ((Number) v).intValue() != 0;
		}
		if (v instanceof String) {
			String s = ((String) v).trim();
			if ("true".equalsIgnoreCase(s) || "1".equals(s)) {
				return true;
			}
			if ("false".equalsIgnoreCase(s) || "0".equals(s)) {
				return false;
			}
		}
		return def;
	}

	/**
	 * def is passed through to JsonUtil.optInt as its fallback.
	 */
	private static int getInt(Context context, String key, int def) {
		return JsonUtil.optInt(config(context), key, def);
	}

	public static String getAnnoucepageurl(Context context) {
		return getString(context, "annoucepageurl");
	}

	public static String getQuitpageurl(Context context) {
		return getString(context, "quitpageurl");
	}

	public static String getAppsflykey(Context context) {
		return getString(context, "appsflykey");
	}

	public static String getCurrencyCode(Context context) {
		return getString(context, "currencycode");
	}

	public static String getBuoyBbsUrl(Context context) {
		return getString(context, "buoybbsurl");
	}

	public static String getBuoyFacebookFansUrl(Context context) {
		return getString(context, "buoyfacebookfansurl");
	}

	public static String getBuoyJpointUrl(Context context) {
		return getString(context, "buoyjpointurl");
	}

	public static String getBuoyWebpayRedirectUrl(Context context) {
		return getString(context, "buoywebpayredirecturl");
	}

	public static String getChartboostId(Context context) {
		return getString(context, "chartboostid");
	}

	public static String getChartboostKey(Context context) {
		return getString(context, "chartboostkey");
	}

	public static String getFacebookPromoAppid(Context context) {
		return getString(context, "facebookpromoappid");
	}

	public static String getCsContact(Context context) {
		return getString(context, "cscontact");
	}

	public static String getCsProblemUrl(Context context) {
		return getString(context, "csproblemurl");
	}

	public static String getGwProductPrefix(Context context) {
		return getString(context, "gwproductprefix");
	}

	public static String getGwPublickey(Context context) {
		return getString(context, "gwpublickey");
	}

	public static String getJodowalletPn(Context context) {
		return getString(context, "jodowalletpn");
	}

	public static String getOtherpay(Context context) {
		return getString(context, "otherpay");
	}

	public static String getOtherpayurl(Context context) {
		return getString(context, "otherpayurl");
	}

	public static String getQuickpaytype(Context context) {
		return getString(context, "quickpaytype");
	}

	public static String getGwItemList(Context context) {
		return getString(context, "gwitemlist");
	}

	/**
	 * Defaults differ by flag. Buoy expand, bbs, Google Wallet base and selector, announce page
	 * and the down-pay button are off when absent. Gift card center, web pay, remember password,
	 * visitor view, help center and live chat are on.
	 */
	public static boolean getBuoyAutoexpand(Context context) {
		return getBoolean(context, "buoyautoexpand", false);
	}

	public static boolean getBuoyBbsEnabled(Context context) {
		return getBoolean(context, "buoybbsenabled", false);
	}

	public static boolean getBuoyGiftcardcenterEnabled(Context context) {
		return getBoolean(context, "buoygiftcardcenterenabled", true);
	}

	public static boolean getBuoyWebpayEnabled(Context context) {
		return getBoolean(context, "buoywebpayenabled", true);
	}

	public static boolean getEnableGoogleWalletBase(Context context) {
		return getBoolean(context, "enablegooglewalletbase", false);
	}

	public static boolean getEnableGoogleWalletSelector(Context context) {
		return getBoolean(context, "enablegooglewalletselector", false);
	}

	public static boolean getEnableannouncepage(Context context) {
		return getBoolean(context, "enableannouncepage", false);
	}

	public static boolean getEnabledRememberPsw(Context context) {
		return getBoolean(context, "enabledrememberpsw", true);
	}

	public static boolean getEnabledVisitorView(Context context) {
		return getBoolean(context, "enabledvisitorview", true);
	}

	public static boolean getShowDownPayButton(Context context) {
		return getBoolean(context, "showdownpaybutton", false);
	}

	public static boolean getIsOpenHelpCenter(Context context) {
		return getBoolean(context, "isopenhelpcenter", true);
	}

	/**
	 * Delegates to getIsOpenHelpCenter, so both names share one key and the default true.
	 */
	public static boolean isHelpCenterOpen(Context context) {
		return getIsOpenHelpCenter(context);
	}

	public static boolean isLiveChatOpen(Context context) {
		return getBoolean(context, "islivechatopen", true);
	}

	/**
	 * Int defaults when the field is absent: 3 for the auto-login interval count and the
	 * remind-later days, 7 for remind-later launches, 0 for the rest.
	 */
	public static int getAutoLoginIntervalCount(Context context) {
		return getInt(context, "autologinintervalcount", 3);
	}

	public static int getCollectTk(Context context) {
		return getInt(context, "collecttk", 0);
	}

	public static int getDaysUntilPromptForRemindLater(Context context) {
		return getInt(context, "daysuntilpromptforremindlater", 3);
	}

	public static int getLaunchesUntilPromptForRemindLater(Context context) {
		return getInt(context, "launchesuntilpromptforremindlater", 7);
	}

	public static int getEnableGoogleWalletRoleLevel(Context context) {
		return getInt(context, "enablegooglewalletrolelevel", 0);
	}

	public static int getInnerPayview(Context context) {
		return getInt(context, "innerpayview", 0);
	}
}
