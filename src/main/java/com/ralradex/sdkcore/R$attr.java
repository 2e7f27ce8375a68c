/*
 * Holds integer identifiers for custom attribute names, such as ad size, map camera and gesture
 * options, wallet fragment and buy button styling, and picker and login view settings, so code can
 * refer to each attribute by a named constant rather than a bare number.
 */
package com.ralradex.sdkcore;

/**
 * Every field is a static final int set from a literal, so each is a compile-time constant that
 * Java copies into any class using it; an edited value only reaches those callers once they are
 * recompiled.
 */
public final class R$attr {
	   /**
	    * Values run consecutively: each field is exactly one greater than the field above it, from
	    * 2130771968 here to 2130772025 on the last field, with no gaps or repeats.
	    */
	   public static final int adSize = 2130771968;
	    public static final int adSizes = 2130771969;
	    public static final int adUnitId = 2130771970;
	    public static final int hidedChildViewWhenInputExists = 2130771971;
	    /**
	     * mapType through zOrderOnTop form the map options group; camera position and each UI
	     * gesture toggle are separate attributes rather than one combined value.
	     */
	    public static final int mapType = 2130771972;
	    public static final int cameraBearing = 2130771973;
	    public static final int cameraTargetLat = 2130771974;
	    public static final int cameraTargetLng = 2130771975;
	    public static final int cameraTilt = 2130771976;
	    public static final int cameraZoom = 2130771977;
	    public static final int uiCompass = 2130771978;
	    public static final int uiRotateGestures = 2130771979;
	    public static final int uiScrollGestures = 2130771980;
	    public static final int uiTiltGestures = 2130771981;
	    public static final int uiZoomControls = 2130771982;
	    public static final int uiZoomGestures = 2130771983;
	    public static final int useViewLifecycle = 2130771984;
	    public static final int zOrderOnTop = 2130771985;
	    public static final int header_view_id = 2130771986;
	    public static final int content_view_id = 2130771987;
	    /**
	     * apptheme through maskedWalletDetailsLogoImageType cover the wallet fragment and buy
	     * button appearance, still one apart each.
	     */
	    public static final int apptheme = 2130771988;
	    public static final int environment = 2130771989;
	    public static final int fragmentStyle = 2130771990;
	    public static final int fragmentMode = 2130771991;
	    public static final int buyButtonHeight = 2130771992;
	    public static final int buyButtonWidth = 2130771993;
	    public static final int buyButtonText = 2130771994;
	    public static final int buyButtonAppearance = 2130771995;
	    public static final int maskedWalletDetailsTextAppearance = 2130771996;
	    public static final int maskedWalletDetailsHeaderTextAppearance = 2130771997;
	    public static final int maskedWalletDetailsBackground = 2130771998;
	    public static final int maskedWalletDetailsButtonTextAppearance = 2130771999;
	    public static final int maskedWalletDetailsButtonBackground = 2130772000;
	    public static final int maskedWalletDetailsLogoTextColor = 2130772001;
	    public static final int maskedWalletDetailsLogoImageType = 2130772002;
	    /**
	     * Fields from here down use snake_case names, unlike the camelCase ones above, and
	     * references must match that exact spelling.
	     */
	    public static final int multi_select = 2130772003;
	    public static final int foreground_color = 2130772004;
	    public static final int object_id = 2130772005;
	    public static final int style = 2130772006;
	    public static final int auxiliary_view_position = 2130772007;
	    public static final int horizontal_alignment = 2130772008;
	    public static final int confirm_logout = 2130772009;
	    public static final int fetch_user_info = 2130772010;
	    public static final int login_text = 2130772011;
	    public static final int logout_text = 2130772012;
	    public static final int show_pictures = 2130772013;
	    public static final int extra_fields = 2130772014;
	    public static final int show_title_bar = 2130772015;
	    public static final int title_text = 2130772016;
	    public static final int done_button_text = 2130772017;
	    public static final int title_bar_background = 2130772018;
	    public static final int done_button_background = 2130772019;
	    public static final int radius_in_meters = 2130772020;
	    public static final int results_limit = 2130772021;
	    public static final int search_text = 2130772022;
	    public static final int show_search_box = 2130772023;
	    public static final int preset_size = 2130772024;
	    /**
	     * This is the highest value in the class; any new field needs a value not already taken,
	     * or two names would resolve to the same attribute.
	     */
	    public static final int is_cropped = 2130772025;
	}
