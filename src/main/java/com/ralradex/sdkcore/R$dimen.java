/*
 * Holds integer constants that identify dimension resources, one field per named size, so Java
 * code can ask the Android resource system for a length by identifier instead of by string name.
 * Nothing here computes a value. A caller passes a field such as jodoplay_buoy_icon_size to a
 * Resources method like getDimension or getDimensionPixelSize, and the platform resolves it to the
 * size defined for the running device configuration. The class keeps no state beyond these
 * compile-time constants, and the fields may be read in any order.
 */
package com.ralradex.sdkcore;

/**
 * The class is final and has only static fields, so it is used through qualified references and
 * never instantiated for state or extended. Because every field is a compile-time constant, the
 * Java compiler inlines its value into any class that reads it. If a value here changes without
 * recompiling those callers, they keep the old number.
 */
public final class R$dimen {
    /**
     * Each value is a resource identifier, not a measurement: 0x7f070046 is not a length in any
     * unit. The real size in pixels comes only from passing this identifier to a Resources lookup
     * on the running device.
     */
    public static final int activity_horizontal_margin = 0x7f070046;
    public static final int activity_vertical_margin = 0x7f070047;
    /**
     * Fields with the com_facebook_ prefix are read exactly like every other field in this class.
     * The prefix groups them by name only and changes nothing about how their identifiers resolve.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f070048;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f070049;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f07004a;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f07004b;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f07004c;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f07004d;
    public static final int com_facebook_likebutton_compound_drawable_padding = 0x7f07004e;
    public static final int com_facebook_likebutton_padding_bottom = 0x7f07004f;
    public static final int com_facebook_likebutton_padding_left = 0x7f070050;
    public static final int com_facebook_likebutton_padding_right = 0x7f070051;
    public static final int com_facebook_likebutton_padding_top = 0x7f070052;
    public static final int com_facebook_likebutton_text_size = 0x7f070053;
    public static final int com_facebook_likeview_edge_padding = 0x7f070054;
    public static final int com_facebook_likeview_internal_padding = 0x7f070055;
    public static final int com_facebook_likeview_text_size = 0x7f070056;
    public static final int com_facebook_loginview_compound_drawable_padding = 0x7f070057;
    public static final int com_facebook_loginview_padding_bottom = 0x7f070058;
    public static final int com_facebook_loginview_padding_left = 0x7f070059;
    public static final int com_facebook_loginview_padding_right = 0x7f07005a;
    public static final int com_facebook_loginview_padding_top = 0x7f07005b;
    public static final int com_facebook_loginview_text_size = 0x7f07005c;
    /**
     * Identifiers are not assigned in name order. This field holds 0x7f070000, while the field
     * just above holds 0x7f07005c. Code must look dimensions up by field and never by comparing,
     * sorting or adding offsets to the numbers.
     */
    public static final int com_facebook_picker_divider_width = 0x7f070000;
    public static final int com_facebook_picker_place_image_size = 0x7f07005d;
    /**
     * The large, normal and small presets are three independent identifiers. Choosing a preset
     * means choosing which field to pass, because none of them can be derived from another.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f07005e;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f07005f;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f070060;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f070061;
    public static final int com_facebook_usersettingsfragment_profile_picture_height = 0x7f070062;
    public static final int com_facebook_usersettingsfragment_profile_picture_width = 0x7f070063;
    /**
     * A single identifier for one text size; it is read like any other field here.
     */
    public static final int demo_text_size = 0x7f070064;
    public static final int jodoplay_activity_horizontal_margin = 0x7f070065;
    public static final int jodoplay_activity_vertical_margin = 0x7f070066;
    /**
     * Adjacent names need not have adjacent values. jodoplay_activity_vertical_margin above holds
     * 0x7f070066, while this entry and the autologin and base entries after it start again at
     * 0x7f070001.
     */
    public static final int jodoplay_autologin_btn_padding_horizontal = 0x7f070001;
    public static final int jodoplay_autologin_btn_padding_vertical = 0x7f070002;
    public static final int jodoplay_autologin_btn_textsize = 0x7f070003;
    public static final int jodoplay_autologin_inner_margin_horizontal = 0x7f070004;
    public static final int jodoplay_autologin_inner_margin_vertical = 0x7f070005;
    public static final int jodoplay_autologin_outer_marigin_horizontal = 0x7f070006;
    public static final int jodoplay_autologin_outer_marigin_vertical = 0x7f070007;
    public static final int jodoplay_autologin_text_textsize = 0x7f070008;
    /**
     * An _all margin and the per-side margins below it are separate identifiers with unrelated
     * values: 0x7f07003d here, 0x7f070009 for _left. Reading one says nothing about the others, so
     * a layout that needs both kinds must fetch each one.
     */
    public static final int jodoplay_base_layout_margin_all = 0x7f07003d;
    public static final int jodoplay_base_layout_margin_bottom = 0x7f07003e;
    public static final int jodoplay_base_layout_margin_left = 0x7f070009;
    public static final int jodoplay_base_layout_margin_right = 0x7f07000a;
    public static final int jodoplay_base_mid_layout_margin_bottom = 0x7f07000b;
    public static final int jodoplay_base_mid_layout_margin_inner = 0x7f07000c;
    public static final int jodoplay_base_mid_layout_margin_top = 0x7f07000d;
    public static final int jodoplay_base_title_divider_margin_horizontal = 0x7f07000e;
    public static final int jodoplay_base_title_divider_margin_left = 0x7f07000f;
    public static final int jodoplay_base_title_divider_margin_right = 0x7f070010;
    /**
     * The buoy entries are split across two identifier runs. For example, this one holds
     * 0x7f070040 and jodoplay_buoy_container_padding_all below holds 0x7f070067. Code that needs
     * several buoy sizes has to name each field rather than walk a range.
     */
    public static final int jodoplay_buoy_container_item_textsize = 0x7f070040;
    public static final int jodoplay_buoy_container_margin_horizontal = 0x7f070041;
    public static final int jodoplay_buoy_container_padding_all = 0x7f070067;
    public static final int jodoplay_buoy_container_padding_horizontal = 0x7f070042;
    public static final int jodoplay_buoy_container_padding_vertical = 0x7f070043;
    public static final int jodoplay_buoy_container_scrollbar_corner = 0x7f070068;
    public static final int jodoplay_buoy_container_scrollbar_size = 0x7f070069;
    public static final int jodoplay_buoy_detail_margin_horizontal = 0x7f070044;
    /**
     * getDimensionPixelSize on this identifier returns the icon size as a whole number of pixels,
     * rounded from the scaled value. getDimension returns the same size as an unrounded float.
     */
    public static final int jodoplay_buoy_icon_size = 0x7f070045;
    public static final int jodoplay_buoy_redpoint_padding_ctrl = 0x7f07006a;
    public static final int jodoplay_buoy_redpoint_padding_detail = 0x7f07006b;
    public static final int jodoplay_buoy_redpoint_size_ctrl = 0x7f07006c;
    public static final int jodoplay_buoy_redpoint_size_detail = 0x7f07006d;
    public static final int jodoplay_buoy_redpoint_size_detail_gm = 0x7f07006e;
    public static final int jodoplay_buoyview_hide_tips_margin_inner = 0x7f07006f;
    /**
     * Landscape and portrait sizes for the init window are separate pairs of identifiers. The
     * caller that reads them decides which pair matches the current orientation, since a lookup
     * resolves only the single identifier it is given.
     */
    public static final int jodoplay_init_window_land_height = 0x7f070070;
    public static final int jodoplay_init_window_land_width = 0x7f070071;
    public static final int jodoplay_init_window_logo_size = 0x7f070072;
    public static final int jodoplay_init_window_margin_top = 0x7f070073;
    public static final int jodoplay_init_window_port_height = 0x7f070074;
    public static final int jodoplay_init_window_port_width = 0x7f070075;
    public static final int jodoplay_init_window_progressbar_land_length = 0x7f070076;
    public static final int jodoplay_init_window_progressbar_port_length = 0x7f070077;
    /**
     * Text sizes are read through the same calls, and getDimension returns pixels. To apply the
     * result to a TextView without rescaling it, pass TypedValue.COMPLEX_UNIT_PX to setTextSize,
     * because the one-argument form treats its number as scaled pixels.
     */
    public static final int jodoplay_init_window_prompt_textsize = 0x7f070078;
    public static final int jodoplay_init_window_textview_margin = 0x7f070079;
    public static final int jodoplay_init_window_title = 0x7f07007a;
    /**
     * jodoplay_landscape_width and jodoplay_portrait_width further down are two unrelated
     * identifiers, 0x7f070011 and 0x7f070022. Neither value can be computed from the other.
     */
    public static final int jodoplay_landscape_width = 0x7f070011;
    public static final int jodoplay_loading_progress_margin = 0x7f070012;
    public static final int jodoplay_loading_progress_size = 0x7f070013;
    /**
     * The plain jodoplay_login_bottom_inner_margin holds 0x7f07003f, apart from its _hori and
     * _vert siblings at 0x7f070014 and 0x7f070015. All three must be fetched separately when a
     * layout uses them together.
     */
    public static final int jodoplay_login_bottom_inner_margin = 0x7f07003f;
    public static final int jodoplay_login_bottom_inner_margin_hori = 0x7f070014;
    public static final int jodoplay_login_bottom_inner_margin_vert = 0x7f070015;
    public static final int jodoplay_login_bottom_layout_margin_bottom = 0x7f070016;
    public static final int jodoplay_login_bottom_layout_margin_top = 0x7f070017;
    public static final int jodoplay_login_bottom_textsize = 0x7f070018;
    public static final int jodoplay_login_btn_margin_bottom = 0x7f070019;
    public static final int jodoplay_login_btn_margin_top = 0x7f07001a;
    public static final int jodoplay_login_mid_forgetpw_height = 0x7f07001b;
    public static final int jodoplay_login_mid_forgetpw_padding_horizontal = 0x7f07001c;
    public static final int jodoplay_login_mid_forgetpw_padding_vertical = 0x7f07001d;
    public static final int jodoplay_login_mid_forgetpw_textsize = 0x7f07001e;
    /**
     * Heights such as this one resolve to a single length. Any padding around the input box comes
     * from its own identifiers, not from this value.
     */
    public static final int jodoplay_login_mid_inputbox_height = 0x7f07001f;
    public static final int jodoplay_login_trynow_padding = 0x7f070020;
    public static final int jodoplay_login_trynow_textsize = 0x7f070021;
    public static final int jodoplay_portrait_width = 0x7f070022;
    public static final int jodoplay_reg_bottom_inner_margin = 0x7f070023;
    public static final int jodoplay_reg_bottom_layout_margin_bottom = 0x7f070024;
    public static final int jodoplay_reg_hint_textsize = 0x7f070025;
    public static final int jodoplay_reg_hint_vertical_margin = 0x7f070026;
    public static final int jodoplay_reg_login_bottom_textsize = 0x7f070027;
    public static final int jodoplay_reg_login_btn_height = 0x7f070028;
    public static final int jodoplay_reg_login_btn_textsize = 0x7f070029;
    public static final int jodoplay_reg_login_edittext_padding = 0x7f07002a;
    public static final int jodoplay_reg_login_edittext_textsize = 0x7f07002b;
    public static final int jodoplay_reg_login_topedittext_margin_top = 0x7f07002c;
    public static final int jodoplay_regconfirm_btn_margin_bottom = 0x7f07002d;
    public static final int jodoplay_regconfirm_btn_margin_top = 0x7f07002e;
    public static final int jodoplay_regconfirm_topedittext_margin_top = 0x7f07002f;
    /**
     * The jodoplay_service_ entries run in name order from 0x7f07007b here to 0x7f0700d0 on
     * jodoplay_service_your_selection_text, rising by one per field. That gives 86 consecutive
     * identifiers, though code should still reference them by field.
     */
    public static final int jodoplay_service_bottom_edittext_padding = 0x7f07007b;
    public static final int jodoplay_service_bottom_edittext_textsize = 0x7f07007c;
    public static final int jodoplay_service_bottom_inner_margin_hori = 0x7f07007d;
    public static final int jodoplay_service_bottom_padding_hori = 0x7f07007e;
    public static final int jodoplay_service_bottom_padding_vert = 0x7f07007f;
    public static final int jodoplay_service_bottom_sendbtn_textsize = 0x7f070080;
    public static final int jodoplay_service_bottom_sendemoji_btn_padding = 0x7f070081;
    public static final int jodoplay_service_bottom_sendemoji_btn_size = 0x7f070082;
    public static final int jodoplay_service_bottom_sendimage_btn_padding = 0x7f070083;
    public static final int jodoplay_service_bottom_sendimage_btn_size = 0x7f070084;
    public static final int jodoplay_service_chatting_datetime_noti_margin_vert = 0x7f070085;
    public static final int jodoplay_service_chatting_datetime_noti_padding_hori = 0x7f070086;
    public static final int jodoplay_service_chatting_datetime_noti_padding_vert = 0x7f070087;
    public static final int jodoplay_service_chatting_datetime_noti_textsize = 0x7f070088;
    public static final int jodoplay_service_chatting_head_margin = 0x7f070089;
    public static final int jodoplay_service_chatting_head_size = 0x7f07008a;
    public static final int jodoplay_service_chatting_imageshow = 0x7f07008b;
    /**
     * A minimum height and, just below, a maximum width are plain lengths like the rest. The
     * identifier carries no bound; the bound comes only from the code or layout that applies the
     * resolved size.
     */
    public static final int jodoplay_service_chatting_item_minheight = 0x7f07008c;
    public static final int jodoplay_service_chatting_msg_maxwidth = 0x7f07008d;
    public static final int jodoplay_service_chatting_msg_size = 0x7f07008e;
    public static final int jodoplay_service_chatting_padding_middle = 0x7f07008f;
    public static final int jodoplay_service_chatting_solved_noti_padding_hori = 0x7f070090;
    public static final int jodoplay_service_chatting_solved_noti_padding_vert = 0x7f070091;
    public static final int jodoplay_service_chatting_solved_noti_textsize = 0x7f070092;
    /**
     * Height, margin and text padding for the same solved-question control are three separate
     * lookups. Changing one of these resources leaves the other two untouched.
     */
    public static final int jodoplay_service_chatting_solvedask_btn_height = 0x7f070093;
    public static final int jodoplay_service_chatting_solvedask_btn_margin = 0x7f070094;
    public static final int jodoplay_service_chatting_solvedask_text_padding = 0x7f070095;
    public static final int jodoplay_service_chatting_status_size = 0x7f070096;
    public static final int jodoplay_service_chatting_submittoentry_btn_padding_hori = 0x7f070097;
    public static final int jodoplay_service_chatting_text_margin_hori = 0x7f070098;
    public static final int jodoplay_service_chatting_textpadding_hori = 0x7f070099;
    public static final int jodoplay_service_chatting_textsize = 0x7f07009a;
    /**
     * Border and corner sizes resolve to pixel lengths the same way margins do. Drawing code that
     * wants a stroke width or corner radius reads them with getDimension and uses the float
     * directly.
     */
    public static final int jodoplay_service_chatting_tips_border = 0x7f07009b;
    public static final int jodoplay_service_chatting_tips_corner = 0x7f07009c;
    public static final int jodoplay_service_chatting_tips_margin_hori = 0x7f07009d;
    public static final int jodoplay_service_chatting_tips_margin_vert = 0x7f07009e;
    public static final int jodoplay_service_chatting_tips_padding_hori = 0x7f07009f;
    public static final int jodoplay_service_chatting_tips_padding_vert = 0x7f0700a0;
    public static final int jodoplay_service_complain_content_tag_height = 0x7f0700a1;
    public static final int jodoplay_service_complaint_button_height = 0x7f0700a2;
    public static final int jodoplay_service_complaint_button_width = 0x7f0700a3;
    public static final int jodoplay_service_complaint_editext_height = 0x7f0700a4;
    public static final int jodoplay_service_complaint_tip_textsize = 0x7f0700a5;
    public static final int jodoplay_service_cpmplaint_radiobutton_height = 0x7f0700a6;
    /**
     * A divider height is often tiny. getDimensionPixelSize gives at least one pixel for any
     * nonzero size, while getDimensionPixelOffset truncates and can yield zero, so the choice of
     * call affects whether a thin divider shows.
     */
    public static final int jodoplay_service_divider_height = 0x7f0700a7;
    public static final int jodoplay_service_exit_comment_btn_bg_corner = 0x7f0700a8;
    public static final int jodoplay_service_exit_comment_inner_margin_big = 0x7f0700a9;
    public static final int jodoplay_service_exit_comment_inner_margin_hori_half = 0x7f0700aa;
    public static final int jodoplay_service_exit_comment_inner_margin_small = 0x7f0700ab;
    public static final int jodoplay_service_exit_comment_padding_hori = 0x7f0700ac;
    public static final int jodoplay_service_exit_comment_padding_vert = 0x7f0700ad;
    /**
     * The big, normal and small exit-comment text sizes are three independent identifiers. Scaling
     * between them is whatever the defined resource values give, not a fixed ratio held here.
     */
    public static final int jodoplay_service_exit_comment_text_size_big = 0x7f0700ae;
    public static final int jodoplay_service_exit_comment_text_size_normal = 0x7f0700af;
    public static final int jodoplay_service_exit_comment_text_size_small = 0x7f0700b0;
    public static final int jodoplay_service_gotocomplain_textsize = 0x7f0700b1;
    public static final int jodoplay_service_input_email_padding = 0x7f0700b2;
    public static final int jodoplay_service_margin_above_email_input = 0x7f0700b3;
    public static final int jodoplay_service_new_msg_tip_margin = 0x7f0700b4;
    public static final int jodoplay_service_new_msg_tip_size = 0x7f0700b5;
    public static final int jodoplay_service_new_msg_tip_textsize = 0x7f0700b6;
    public static final int jodoplay_service_problem_submit_bottom_height = 0x7f0700b7;
    public static final int jodoplay_service_problem_submit_margin_mail_hori = 0x7f0700b8;
    public static final int jodoplay_service_problem_submit_margin_mail_vert = 0x7f0700b9;
    public static final int jodoplay_service_problem_submit_padding_middle_vert = 0x7f0700ba;
    public static final int jodoplay_service_problem_summit_bottom_padding = 0x7f0700bb;
    public static final int jodoplay_service_problemsubmit_content_title = 0x7f0700bc;
    /**
     * Radius fields here and jodoplay_service_submit_btn_bg_radius below are distinct identifiers.
     * A shared corner look between selection items and the submit button holds only if both
     * resources resolve to the same length.
     */
    public static final int jodoplay_service_selection_bg_radius = 0x7f0700bd;
    public static final int jodoplay_service_selection_margin_hori = 0x7f0700be;
    public static final int jodoplay_service_selection_margin_vert = 0x7f0700bf;
    public static final int jodoplay_service_selection_padding_hori = 0x7f0700c0;
    public static final int jodoplay_service_selection_padding_vert = 0x7f0700c1;
    public static final int jodoplay_service_selection_textsize = 0x7f0700c2;
    public static final int jodoplay_service_sorry_textsize = 0x7f0700c3;
    public static final int jodoplay_service_submit_btn_bg_radius = 0x7f0700c4;
    public static final int jodoplay_service_submit_btn_margin_top = 0x7f0700c5;
    public static final int jodoplay_service_submit_btn_padding_hori = 0x7f0700c6;
    public static final int jodoplay_service_submit_btn_padding_vert = 0x7f0700c7;
    public static final int jodoplay_service_submit_btn_textsize = 0x7f0700c8;
    public static final int jodoplay_service_title_back_btn_size = 0x7f0700c9;
    public static final int jodoplay_service_title_height = 0x7f0700ca;
    public static final int jodoplay_service_title_padding_hori = 0x7f0700cb;
    public static final int jodoplay_service_title_padding_vert = 0x7f0700cc;
    public static final int jodoplay_service_title_textsize = 0x7f0700cd;
    public static final int jodoplay_service_to_customer_service_icon_size = 0x7f0700ce;
    public static final int jodoplay_service_to_history_text_margin_top = 0x7f0700cf;
    public static final int jodoplay_service_your_selection_text = 0x7f0700d0;
    /**
     * After the service run ends at 0x7f0700d0, the sysnotice entries drop back to 0x7f070030
     * through 0x7f070038. The title entries that follow continue that lower run to 0x7f07003c.
     */
    public static final int jodoplay_sysnotice_btn_textsize = 0x7f070030;
    public static final int jodoplay_sysnotice_button_margin_left = 0x7f070031;
    public static final int jodoplay_sysnotice_button_margin_right = 0x7f070032;
    public static final int jodoplay_sysnotice_quit_adv_height = 0x7f070033;
    public static final int jodoplay_sysnotice_quit_adv_margin = 0x7f070034;
    public static final int jodoplay_sysnotice_quit_button_margin_all = 0x7f070035;
    public static final int jodoplay_sysnotice_quit_button_padding = 0x7f070036;
    public static final int jodoplay_sysnotice_title_margin_all = 0x7f070037;
    public static final int jodoplay_sysnotice_title_textsize = 0x7f070038;
    public static final int jodoplay_title_layout_margin_top = 0x7f070039;
    public static final int jodoplay_title_reg_login_textsize = 0x7f07003a;
    /**
     * Split height and split width are fetched separately. Together they give the size of the
     * title separator, and neither is derived from the other.
     */
    public static final int jodoplay_title_split_height = 0x7f07003b;
    public static final int jodoplay_title_split_width = 0x7f07003c;
    /**
     * The update-window entries pick up at 0x7f0700d1, right after the last service entry, and
     * rise by one per field.
     */
    public static final int jodoplay_update_window_button_margin_top = 0x7f0700d1;
    public static final int jodoplay_update_window_progressbar = 0x7f0700d2;
    public static final int jodoplay_update_window_textview_margin_buttom = 0x7f0700d3;
    public static final int jodoplay_update_window_two_buttons_margin = 0x7f0700d4;
    /**
     * 0x7f0700d5 is the highest identifier in this class. Like every other field, it must be
     * resolved through Resources before it means a size.
     */
    public static final int jodoplay_update_window_update_prompt = 0x7f0700d5;
}
