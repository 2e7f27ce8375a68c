/*
 * Gives each name a fixed int identifier, using only public static final int fields with no
 * methods and no changing state. Each initializer is a constant expression, so javac copies the
 * value into every class that reads it. A changed number here therefore reaches a caller only
 * after that caller is recompiled too. Every value lies between 2131492864 (0x7F0C0000) and
 * 2131493112 (0x7F0C00F8), so all of them share the upper 16 bits 0x7F0C. The order of declaration
 * says nothing about numeric order.
 */
package com.ralradex.sdkcore;

/**
 * Declared final, so it cannot be subclassed. Its constants can serve as switch case labels, and
 * javac rejects any switch that lists two names holding the same value.
 */
public final class R$id {
	/**
	 * The five jodoplay_mapType_ values run from 2131492864 for hybrid up to 2131492868 for
	 * terrain, and terrain is declared further down among the wallet ids.
	 */
	public static final int jodoplay_mapType_satellite=2131492867;
	public static final int jodoplay_mapType_none=2131492865;
	public static final int jodoplay_mapType_normal=2131492866;
	public static final int jodoplay_mapType_hybrid=2131492864;
	/**
	 * The three like view style ids take 2131492888 to 2131492890: box_count is lowest, button
	 * next and standard highest, whatever order they are written in here.
	 */
	public static final int com_facebook_like_view_style_button=2131492889;
	public static final int com_facebook_like_view_style_box_count=2131492888;
	public static final int com_facebook_like_view_style_standard=2131492890;
	/**
	 * Alignment values follow the alphabetical order of their suffixes: center is lowest at
	 * 2131492894, then left, then right at 2131492896.
	 */
	public static final int com_facebook_horizontal_alignment_right=2131492896;
	public static final int com_facebook_horizontal_alignment_center=2131492894;
	public static final int com_facebook_horizontal_alignment_left=2131492895;
	/**
	 * The auxiliary position ids fill 2131492891 to 2131492893 in the order bottom, inline, top,
	 * which is why bottom is written last yet holds the lowest value.
	 */
	public static final int com_facebook_auxiliary_view_position_inline=2131492892;
	public static final int com_facebook_auxiliary_view_position_top=2131492893;
	public static final int com_facebook_auxiliary_view_position_bottom=2131492891;
	/**
	 * The large, normal and small preset sizes take 2131492897, 2131492898 and 2131492899,
	 * carrying on straight from the alignment block that ends at 2131492896.
	 */
	public static final int com_facebook_preset_size_large=2131492897;
	public static final int com_facebook_preset_size_small=2131492899;
	public static final int com_facebook_preset_size_normal=2131492898;
	/**
	 * From the list view at 2131492900 through the subtitle at 2131492915, each id is exactly one
	 * above the line before it, so here declaration order and numeric order agree.
	 */
	public static final int com_facebook_picker_list_view=2131492900;
	public static final int com_facebook_picker_activity_circle=2131492901;
	public static final int com_facebook_login_activity_progress_bar=2131492902;
	public static final int com_facebook_picker_row_activity_circle=2131492903;
	public static final int com_facebook_picker_checkbox=2131492904;
	public static final int com_facebook_picker_image=2131492905;
	public static final int com_facebook_picker_profile_pic_stub=2131492906;
	public static final int com_facebook_picker_title=2131492907;
	public static final int com_facebook_picker_checkbox_stub=2131492908;
	public static final int com_facebook_picker_list_section_header=2131492909;
	public static final int com_facebook_picker_top_bar=2131492910;
	public static final int com_facebook_picker_done_button=2131492911;
	public static final int com_facebook_picker_divider=2131492912;
	public static final int com_facebook_picker_title_bar_stub=2131492913;
	public static final int com_facebook_picker_title_bar=2131492914;
	public static final int com_facebook_picker_subtitle=2131492915;
	/**
	 * The search bar view and search text take 2131492916 and 2131492917, carrying the running
	 * count on from the picker block.
	 */
	public static final int com_facebook_search_bar_view=2131492916;
	public static final int com_facebook_picker_search_text=2131492917;
	public static final int com_facebook_body_frame=2131492918;
	public static final int com_facebook_tooltip_bubble_view_top_pointer=2131492919;
	public static final int com_facebook_button_xout=2131492920;
	/**
	 * The order breaks here: bottom_pointer is written before text_body yet holds 2131492922, one
	 * above text_body's 2131492921. Code must not assume that neighbouring lines hold consecutive
	 * values.
	 */
	public static final int com_facebook_tooltip_bubble_view_bottom_pointer=2131492922;
	public static final int com_facebook_tooltip_bubble_view_text_body=2131492921;
	/**
	 * The three usersettingsfragment ids take 2131492923 to 2131492925 in the order written.
	 */
	public static final int com_facebook_usersettingsfragment_logo_image=2131492923;
	public static final int com_facebook_usersettingsfragment_profile_name=2131492924;
	public static final int com_facebook_usersettingsfragment_login_button=2131492925;
	/**
	 * The next five short names fill 2131492926 to 2131492930 but are not written in value order:
	 * progressBar holds the lowest, 2131492926, and ImageVeiwLayout3 the highest, 2131492930.
	 */
	public static final int ImageVeiwLayout3=2131492930;
	public static final int LikeViewLayout=2131492929;
	public static final int progressBar=2131492926;
	public static final int textView2=2131492927;
	public static final int textView=2131492928;
	/**
	 * The wallet ids span 2131492869 to 2131492887, between the map type block and the like view
	 * style block. Within each wallet group the values rise with the alphabetical order of the
	 * suffix, as with sandbox at 2131492872 and strict_sandbox at 2131492873.
	 */
	public static final int wallet_fragmentMode_selectionDetails=2131492875;
	public static final int wallet_environment_strict_sandbox=2131492873;
	public static final int wallet_environment_sandbox=2131492872;
	public static final int wallet_environment_production=2131492871;
	public static final int wallet_apptheme_holo_light=2131492870;
	public static final int wallet_apptheme_holo_dark=2131492869;
	public static final int wallet_fragmentMode_buyButton=2131492874;
	/**
	 * Terrain, at 2131492868, closes the map type run even though it is declared among the wallet
	 * ids; its place in the file has no effect on its value.
	 */
	public static final int jodoplay_mapType_terrain=2131492868;
	public static final int wallet_buyButtonHeight_match_parent=2131492876;
	public static final int wallet_buyButtonHeight_wrap_content=2131492877;
	public static final int wallet_buyButtonWidth_match_parent=2131492878;
	public static final int wallet_buyButtonWidth_wrap_content=2131492879;
	/**
	 * The three buy button text ids take 2131492880 to 2131492882 in the order written, right
	 * after the width pair that ends at 2131492879.
	 */
	public static final int wallet_buyButtonText_book_now=2131492880;
	public static final int wallet_buyButtonText_buy_now=2131492881;
	public static final int wallet_buyButtonText_buy_with_google=2131492882;
	public static final int wallet_buyButtonAppearance_classic=2131492883;
	public static final int wallet_buyButtonAppearance_grayscale=2131492884;
	public static final int wallet_buyButtonAppearance_monochrome=2131492885;
	/**
	 * The logo image type pair is written monochrome first but numbered classic 2131492886, then
	 * monochrome 2131492887, the last value before the like view styles begin at 2131492888.
	 */
	public static final int wallet_maskedWalletDetailsLogoImageType_monochrome=2131492887;
	public static final int wallet_maskedWalletDetailsLogoImageType_classic=2131492886;
	/**
	 * action_settings holds 2131493111, the second highest value in the class, one below
	 * jodoplay_demo_menu_logout at 2131493112.
	 */
	public static final int action_settings=2131493111;
	/**
	 * The demo ids fill 2131492965 to 2131492970 in this order: main layout, buttons 2 and 3, then
	 * the test, zhengshi and local mode ids.
	 */
	public static final int jodoplay_demo_button3=2131492967;
	public static final int jodoplay_demo_main_layout=2131492965;
	public static final int jodoplay_demo_button2=2131492966;
	/**
	 * These three ids take 2131492962 to 2131492964, directly below the demo block that starts at
	 * 2131492965.
	 */
	public static final int tv_title_check_jodowallet=2131492962;
	public static final int bt_check_jumptomarket=2131492963;
	public static final int bt_check_cancel=2131492964;
	public static final int jodoplay_demo_test_mode=2131492968;
	public static final int jodoplay_demo_zhengshi_mode=2131492969;
	public static final int jodoplay_demo_local_mode=2131492970;
	/**
	 * From here on the ids are written in no numeric order. To find a free or neighbouring value
	 * you have to search the whole class rather than read the next line.
	 */
	public static final int jodoplay_base_content=2131492936;
	public static final int jodoplay_to_next_page=2131492934;
	public static final int jodoplay_account_btn=2131493110;
	public static final int jodoplay_logo_in_title=2131492938;
	public static final int jodoplay_title_close=2131492941;
	public static final int jodoplay_divider_in_title=2131492939;
	public static final int jodoplay_loading_progress_ly=2131492937;
	public static final int jodoplay_title_text=2131492940;
	public static final int jodoplay_auto_login_text=2131492932;
	public static final int jodoplay_auto_login_swtich_account_btn=2131492933;
	/**
	 * service_sdk_version, at 2131493091, sits in the block from 2131493024 to 2131493095 that the
	 * service, complain and input ids share.
	 */
	public static final int jodoplay_service_sdk_version=2131493091;
	/**
	 * The ten download and unzip ids fill 2131492973 to 2131492982: the landscape download ids
	 * come first, then the portrait download ids, then the unzip ids, whose landscape and portrait
	 * values interleave.
	 */
	public static final int jodoplay_unzip_progress_landscape=2131492980;
	public static final int jodoplay_unzip_progress_portrait=2131492981;
	public static final int jodoplay_download_below_landscape=2131492975;
	public static final int jodoplay_download_below_portrait=2131492978;
	public static final int jodoplay_other_text=2131493011;
	public static final int jodoplay_icon_fb=2131493012;
	/**
	 * The problem submit ids run from 2131493077 to 2131493089, starting with the bottom part and
	 * going through the selection, input and submit button ids.
	 */
	public static final int jodoplay_service_problem_submit_selection=2131493079;
	public static final int jodoplay_sys_notice_adv=2131492997;
	public static final int jodoplay_gwallet_dialog_item_text=2131492983;
	public static final int jodoplay_quit_adv=2131492990;
	public static final int jodoplay_register_confirm_btn=2131492995;
	/**
	 * The complain ids take 2131493064 to 2131493076, from complain_title to
	 * cancel_submit_complain, with the contact email id just below at 2131493063.
	 */
	public static final int jodoplay_service_complain_title=2131493064;
	public static final int jodoplay_service_problem_complain_selection=2131493070;
	public static final int jodoplay_service_title_complain=2131493066;
	public static final int jodoplay_service_complain_content=2131493067;
	/**
	 * The eleven buoy_detail_window ids take 2131492945 to 2131492955, from horiscrollview to
	 * container_ll. They come just after buoy_ctrl_layout, buoy_logo_bg and buoy_logo at
	 * 2131492942 to 2131492944.
	 */
	public static final int jodoplay_buoy_detail_window_jpoint=2131492950;
	public static final int jodoplay_service_input_problem_desc=2131493088;
	public static final int jodoplay_reselect_pay_text=2131493003;
	public static final int jodoplay_buoy_detail_window_usercenter=2131492946;
	public static final int jodoplay_title_quit=2131492989;
	public static final int jodoplay_v_line=2131493000;
	public static final int jodoplay_viewflipper=2131493010;
	/**
	 * bottom_layout, at 2131492999, opens a run up to 2131493023 that holds the back and reselect
	 * pay buttons, the name and password boxes, the pay buttons and the loading views, and ends
	 * with register_btn.
	 */
	public static final int jodoplay_bottom_layout=2131492999;
	public static final int jodoplay_payviewloading_tips=2131493019;
	public static final int jodoplay_btn_back_to_game=2131493001;
	public static final int jodoplay_forget_psw_btn=2131493008;
	public static final int jodoplay_psw_view_btn=2131493022;
	public static final int jodoplay_title_register=2131492992;
	/**
	 * init_window_viewfilper, at 2131493102, comes directly before the update ids: updateRightnow
	 * at 2131493103, updateLater at 2131493104 and update_progressbar at 2131493105.
	 */
	public static final int jodoplay_init_window_viewfilper=2131493102;
	public static final int jodoplay_otherlogin_prelogin=2131492988;
	public static final int jodoplay_service_bad_service_attitude=2131493071;
	/**
	 * The chatting ids split into two runs. The first, 2131493024 to 2131493032, covers the
	 * container, answer buttons, message and image parts. The second, 2131493041 to 2131493062,
	 * covers the title bar, list, input area and faq parts.
	 */
	public static final int jodoplay_service_chatting_datetime_noti=2131493031;
	public static final int jodoplay_service_title_chatting=2131493043;
	public static final int jodoplay_service_chatlist=2131493046;
	public static final int jodoplay_service_new_msg_tip=2131493048;
	public static final int jodoplay_register_btn=2131493023;
	/**
	 * The eight exit comment ids fill 2131493033 to 2131493040, between the two chatting runs,
	 * with title first and not_solved last.
	 */
	public static final int jodoplay_service_exit_comment_title=2131493033;
	public static final int jodoplay_service_selection_account=2131493081;
	public static final int jodoplay_service_chatting_progressBar=2131493029;
	public static final int jodoplay_name_box=2131493005;
	public static final int jodoplay_service_top_backbtn=2131493042;
	public static final int jodoplay_service_problemsubmit_bottom_part=2131493077;
	public static final int jodoplay_pay_btn_laid=2131493017;
	public static final int jodoplay_service_goto_complain=2131493044;
	public static final int jodoplay_service_chatting_ptr_head=2131493047;
	public static final int jodoplay_service_response_slow=2131493072;
	public static final int jodoplay_service_submit_btn=2131493089;
	public static final int jodoplay_service_exit_comment_not_solved=2131493040;
	public static final int jodoplay_service_bottom_input_area=2131493051;
	public static final int jodoplay_service_title=2131493041;
	public static final int jodoplay_update_progressbar=2131493105;
	public static final int jodoplay_service_bottom_inputtext=2131493053;
	public static final int jodoplay_service_chatting_head=2131493092;
	public static final int jodoplay_service_input_nickname=2131493086;
	/**
	 * init_window_tv, at 2131492984, sits between gwallet_dialog_item_text at 2131492983 and
	 * base_container at 2131492985, which closes the gap before the title ids begin at 2131492986.
	 */
	public static final int jodoplay_init_window_tv=2131492984;
	public static final int jodoplay_service_msg_sender_failed=2131493095;
	public static final int jodoplay_service_exit_comment_rate_description=2131493037;
	public static final int jodoplay_service_selection_deposit=2131493082;
	public static final int jodoplay_download_above_landscape=2131492973;
	public static final int jodoplay_service_solvedask_selection_text=2131493030;
	public static final int jodoplay_download_above_portrait=2131492976;
	public static final int jodoplay_service_complain_advice=2131493074;
	public static final int jodoplay_service_input_email=2131493087;
	public static final int jodoplay_service_msg_sender_sending=2131493094;
	public static final int jodoplay_service_selection_login=2131493080;
	public static final int jodoplay_pay_btn_left=2131493015;
	public static final int jodoplay_submit_complain=2131493075;
	public static final int jodoplay_pre_login_login_btn=2131493021;
	/**
	 * The six sharesdklocal ids take 2131493096 to 2131493101, with appIcon lowest and paused_text
	 * highest.
	 */
	public static final int jodoplay_sharesdklocal_title=2131493098;
	public static final int jodoplay_service_selection_other=2131493084;
	public static final int jodoplay_service_chatting_ptr=2131493045;
	public static final int jodoplay_sharesdklocal_appIcon=2131493096;
	public static final int jodoplay_service_problem_submit_contact_email=2131493063;
	public static final int jodoplay_service_chatting_ans_positive=2131493026;
	public static final int jodoplay_quit_game=2131492991;
	public static final int jodoplay_loading=2131493018;
	public static final int jodoplay_buoy_logo_bg=2131492943;
	/**
	 * The toast ids are content at 2131493106, title at 2131493108 and text at 2131493109, with
	 * game_icon at 2131493107 between them.
	 */
	public static final int jodoplay_wmtoast_content=2131493106;
	public static final int jodoplay_sys_notice_title=2131492996;
	public static final int jodoplay_login_trynow=2131493013;
	public static final int jodoplay_sharesdklocal_paused_text=2131493101;
	public static final int jodoplay_login_btn=2131493009;
	public static final int jodoplay_pay_tv_title=2131493014;
	/**
	 * At 2131492931, this is the lowest jodoplay_ id apart from the map types. It opens the base
	 * and title bar run that ends with title_close at 2131492941.
	 */
	public static final int jodoplay_agreemeng_textview=2131492931;
	public static final int jodoplay_psw_box=2131493007;
	/**
	 * The buoyview_hide_tips ids fill 2131492956 to 2131492961, from inner to dialog_btn, and
	 * close the run that buoy_ctrl_layout opens at 2131492942.
	 */
	public static final int jodoplay_buoyview_hide_tips_font=2131492958;
	public static final int jodoplay_download_progress_portrait=2131492977;
	public static final int jodoplay_service_click_to_create_problem_in_chatting=2131493056;
	public static final int jodoplay_service_container=2131493024;
	public static final int jodoplay_service_chatting_ans_negative=2131493025;
	public static final int jodoplay_wmtoast_title=2131493108;
	public static final int jodoplay_cancel_submit_complain=2131493076;
	/**
	 * At 2131493112, this is the largest value in the class.
	 */
	public static final int jodoplay_demo_menu_logout=2131493112;
	public static final int jodoplay_detail_description=2131493073;
	public static final int jodoplay_buoy_detail_container_ll=2131492955;
	public static final int jodoplay_base_container=2131492985;
	public static final int jodoplay_base=2131492935;
	public static final int jodoplay_buoy_detail_window_fb_fans=2131492949;
	public static final int jodoplay_service_complain_top_backbtn=2131493065;
	public static final int jodoplay_pre_login_try_btn=2131493020;
	public static final int jodoplay_buoy_detail_window_giftcardcenter=2131492947;
	public static final int jodoplay_buoy_detail_window_livechat=2131492954;
	public static final int jodoplay_service_complain_content_tag=2131493068;
	public static final int jodoplay_title_register_confirm=2131492994;
	public static final int jodoplay_buoy_detail_window_webpay=2131492948;
	public static final int jodoplay_service_selection_game=2131493083;
	public static final int jodoplay_buoyview_hide_tips_dialog_btn=2131492961;
	public static final int jodoplay_download_progress_landscape=2131492974;
	public static final int jodoplay_sharesdklocal_progress_text=2131493097;
	public static final int jodoplay_service_bottom_sendimage_btn=2131493052;
	public static final int jodoplay_buoy_detail_window_sys_notice=2131492951;
	public static final int jodoplay_service_input_bottom=2131493050;
	public static final int jodoplay_sharesdklocal_progress_bar=2131493099;
	/**
	 * The title, quit, register, agreement and sys notice ids fill 2131492986 to 2131492998,
	 * starting with title_login and ending with sys_notice_confirm.
	 */
	public static final int jodoplay_title_login=2131492986;
	public static final int jodoplay_input_container=2131493085;
	public static final int jodoplay_service_webview=2131493060;
	public static final int jodoplay_buoy_ctrl_layout=2131492942;
	public static final int jodoplay_sys_notice_confirm=2131492998;
	public static final int jodoplay_buoy_detail_window_bbs=2131492952;
	public static final int jodoplay_buoyview_hide_tips_dialog_checkbox=2131492960;
	public static final int jodoplay_service_to_chat_history=2131493090;
	public static final int jodoplay_buoyview_hide_tips_inner=2131492956;
	public static final int jodoplay_complaintype=2131493069;
	public static final int jodoplay_buoy_detail_window_horiscrollview=2131492945;
	public static final int jodoplay_account_select_btn=2131493006;
	public static final int jodoplay_service_to_customer_service=2131493059;
	public static final int jodoplay_buoy_detail_window_helpcenter=2131492953;
	public static final int jodoplay_sharesdklocal_description=2131493100;
	public static final int jodoplay_agreement_area=2131492993;
	public static final int jodoplay_buoy_logo=2131492944;
	public static final int jodoplay_unzip_below_portrait=2131492982;
	public static final int jodoplay_unzip_below_landscape=2131492979;
	public static final int jodoplay_service_bottom_sendemoji_btn=2131493054;
	public static final int jodoplay_service_faq_bottom_divider=2131493061;
	public static final int jodoplay_service_exit_comment_subtitle=2131493034;
	public static final int jodoplay_service_faq_title=2131493057;
	public static final int jodoplay_service_exit_comment_rate_title=2131493035;
	public static final int jodoplay_service_bottom_sendbtn=2131493055;
	public static final int jodoplay_service_chatitem_entrytosubmit_btn=2131493027;
	public static final int jodoplay_service_exit_comment_refuse_rate=2131493038;
	public static final int jodoplay_service_gestureImageView=2131493032;
	public static final int jodoplay_btn_reselect_pay=2131493002;
	public static final int jodoplay_buoyview_hide_tips_circle=2131492957;
	public static final int jodoplay_buoyview_hide_tips_dialog_img=2131492959;
	public static final int jodoplay_game_icon=2131493107;
	/**
	 * landscape at 2131492971 and portrait at 2131492972 come right before the download ids, which
	 * start at 2131492973.
	 */
	public static final int jodoplay_landscape=2131492971;
	public static final int jodoplay_otherlogin_login=2131492987;
	public static final int jodoplay_pay_btn_right=2131493016;
	public static final int jodoplay_portrait=2131492972;
	public static final int jodoplay_service_chatting_msg=2131493028;
	public static final int jodoplay_service_content=2131493093;
	public static final int jodoplay_service_creating_tips_in_chatting=2131493049;
	public static final int jodoplay_service_exit_comment_commit_rate=2131493039;
	public static final int jodoplay_service_exit_comment_rate_bar=2131493036;
	public static final int jodoplay_service_faq_bottom_area=2131493062;
	public static final int jodoplay_service_faq_top_backbtn=2131493058;
	public static final int jodoplay_service_selection_title=2131493078;
	public static final int jodoplay_updateLater=2131493104;
	public static final int jodoplay_updateRightnow=2131493103;
	public static final int jodoplay_webview_layout=2131493004;
	/**
	 * The only values above wmtoast_text's 2131493109 belong to jodoplay_account_btn,
	 * action_settings and jodoplay_demo_menu_logout, at 2131493110 to 2131493112.
	 */
	public static final int jodoplay_wmtoast_text=2131493109;
}
