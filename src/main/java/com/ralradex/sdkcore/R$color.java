/*
 * Maps color resource names to integer identifiers, grouped by name prefix: shared sign-in button
 * colors, a block of like, login and picker widget colors, the largest block of list, font, border
 * and service screen colors, and wallet holo theme colors. Callers pass these constants wherever a
 * color identifier is expected instead of writing the number. Together the values fill one
 * unbroken run from 2131296256 to 2131296338 with no repeats, but declaration order does not
 * follow numeric order.
 */
package com.ralradex.sdkcore;

/**
 * As in the attribute class, each field is a compile-time constant inlined into callers, so it can
 * serve as a switch case label, and an edited value only reaches callers after they are
 * recompiled.
 */
public final class R$color {
	/**
	 * The first field declared is not the lowest: 2131296267 sits just above the 2131296256 to
	 * 2131296266 block declared further down, and just below the sign-in button colors that start
	 * at 2131296268.
	 */
	public static final int common_action_bar_splitter = 2131296267;
    public static final int common_signin_btn_dark_text_default = 2131296268;
    public static final int common_signin_btn_dark_text_disabled = 2131296269;
    public static final int common_signin_btn_dark_text_focused = 2131296270;
    public static final int common_signin_btn_dark_text_pressed = 2131296271;
    public static final int common_signin_btn_default_background = 2131296272;
    public static final int common_signin_btn_light_text_default = 2131296273;
    public static final int common_signin_btn_light_text_disabled = 2131296274;
    public static final int common_signin_btn_light_text_focused = 2131296275;
    public static final int common_signin_btn_light_text_pressed = 2131296276;
    /**
     * These two sign-in text colors leave their group's sequence: the button colors above end at
     * 2131296276, but these take 2131296333 and 2131296334, between the wallet link color at
     * 2131296332 and the entries from 2131296335 near the end.
     */
    public static final int common_signin_btn_text_dark = 2131296333;
    public static final int common_signin_btn_text_light = 2131296334;
    /**
     * This prefix group holds the lowest values in the class, 2131296256 through 2131296266, each
     * one above the last.
     */
    public static final int com_facebook_blue = 2131296256;
    public static final int com_facebook_likeboxcountview_border_color = 2131296257;
    public static final int com_facebook_likeboxcountview_text_color = 2131296258;
    public static final int com_facebook_likebutton_text_color = 2131296259;
    public static final int com_facebook_likeview_text_color = 2131296260;
    public static final int com_facebook_loginview_text_color = 2131296261;
    public static final int com_facebook_picker_search_bar_background = 2131296262;
    public static final int com_facebook_picker_search_bar_text = 2131296263;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131296264;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 2131296265;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131296266;
    /**
     * The largest group runs consecutively from 2131296277 to 2131296319, continuing straight on
     * from the last sign-in button color at 2131296276.
     */
    public static final int jodoplay_b_full = 2131296277;
    public static final int jodoplay_bg = 2131296278;
    public static final int jodoplay_bg_transparent_black = 2131296279;
    public static final int jodoplay_buoy_scrollbar_thumb = 2131296280;
    public static final int jodoplay_buoy_scrollbar_track = 2131296281;
    public static final int jodoplay_buoyview_hide_tips_font_cross = 2131296282;
    public static final int jodoplay_buoyview_hide_tips_font_normal = 2131296283;
    public static final int jodoplay_f_b = 2131296284;
    public static final int jodoplay_f_g = 2131296285;
    public static final int jodoplay_f_l = 2131296286;
    public static final int jodoplay_f_m = 2131296287;
    public static final int jodoplay_f_red = 2131296288;
    public static final int jodoplay_f_s = 2131296289;
    public static final int jodoplay_f_w = 2131296290;
    public static final int jodoplay_f_xs = 2131296291;
    public static final int jodoplay_g_gray = 2131296292;
    public static final int jodoplay_g_green = 2131296293;
    public static final int jodoplay_g_lorange = 2131296294;
    public static final int jodoplay_g_orange = 2131296295;
    public static final int jodoplay_highlight = 2131296296;
    public static final int jodoplay_link = 2131296297;
    public static final int jodoplay_list_border = 2131296298;
    public static final int jodoplay_list_even = 2131296299;
    public static final int jodoplay_list_light = 2131296300;
    public static final int jodoplay_list_line = 2131296301;
    public static final int jodoplay_oauth_textcolor_normal = 2131296302;
    public static final int jodoplay_oauth_textcolor_pressed = 2131296303;
    public static final int jodoplay_service_bgcolor = 2131296304;
    public static final int jodoplay_service_bgcolor_pressed = 2131296305;
    public static final int jodoplay_service_black = 2131296306;
    public static final int jodoplay_service_border_color = 2131296307;
    public static final int jodoplay_service_chatting_fontcolor = 2131296308;
    public static final int jodoplay_service_disabled = 2131296309;
    public static final int jodoplay_service_disabled_ui_fontcolor = 2131296310;
    public static final int jodoplay_service_divider_color = 2131296311;
    public static final int jodoplay_service_input_email_bg = 2131296312;
    public static final int jodoplay_service_tips_bgcolor = 2131296313;
    public static final int jodoplay_service_ui_fontcolor = 2131296314;
    public static final int jodoplay_service_white = 2131296315;
    public static final int jodoplay_strip = 2131296316;
    public static final int jodoplay_transparent = 2131296317;
    public static final int jodoplay_transparent2 = 2131296318;
    public static final int jodoplay_widget_border = 2131296319;
    /**
     * Wallet holo colors continue the run at 2131296320 through 2131296332; two more wallet text
     * colors appear at the very end with 2131296337 and 2131296338.
     */
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296320;
    public static final int wallet_bright_foreground_holo_dark = 2131296321;
    public static final int wallet_bright_foreground_holo_light = 2131296322;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296323;
    public static final int wallet_dim_foreground_holo_dark = 2131296324;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296325;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296326;
    public static final int wallet_highlighted_text_holo_dark = 2131296327;
    public static final int wallet_highlighted_text_holo_light = 2131296328;
    public static final int wallet_hint_foreground_holo_dark = 2131296329;
    public static final int wallet_hint_foreground_holo_light = 2131296330;
    public static final int wallet_holo_blue_light = 2131296331;
    public static final int wallet_link_text_light = 2131296332;
    /**
     * These four fields take the values left after the two sign-in text colors, so the name group
     * a field is listed with does not tell a reader where its number falls.
     */
    public static final int jodoplay_service_chatting_input_tips_bg = 2131296335;
    public static final int jodoplay_service_selection_text = 2131296336;
    public static final int wallet_primary_text_holo_light = 2131296337;
    /**
     * 2131296338 is the highest value; a new color needs one not already used, and because the
     * listing is not in numeric order, checking only neighbouring lines can miss a clash.
     */
    public static final int wallet_secondary_text_holo_dark = 2131296338;
}
