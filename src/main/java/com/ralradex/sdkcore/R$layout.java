/*
 * Gives each name in this set a fixed int identifier through public static final int fields, which
 * javac inlines into callers just as it does the ids in R$id. Values run from 2130903040
 * (0x7F030000) to 2130903116 (0x7F03004C). Their upper 16 bits, 0x7F03, differ from the 0x7F0C
 * shared by every value in R$id, so no value here can equal one there.
 */
package com.ralradex.sdkcore;

/**
 * The names are written in scrambled order, but their numbers rise with the alphabetical order of
 * the names, which tells a maintainer where a value falls.
 */
public final class R$layout {
	/**
	 * The fifteen com_facebook_ names take 2130903040 to 2130903054 in alphabetical order, from
	 * friendpickerfragment to usersettingsfragment. That is why placepickerfragment, at
	 * 2130903050, comes after the picker names that sort before it.
	 */
	public static final int com_facebook_placepickerfragment=2130903050;
	public static final int com_facebook_search_bar_layout=2130903052;
	public static final int com_facebook_usersettingsfragment=2130903054;
	public static final int com_facebook_picker_checkbox=2130903043;
	public static final int com_facebook_placepickerfragment_list_row=2130903051;
	public static final int com_facebook_picker_title_bar_stub=2130903049;
	public static final int com_facebook_picker_list_section_header=2130903046;
	public static final int com_facebook_friendpickerfragment=2130903040;
	public static final int com_facebook_login_activity_layout=2130903041;
	public static final int com_facebook_tooltip_bubble=2130903053;
	public static final int com_facebook_picker_image=2130903044;
	public static final int com_facebook_picker_activity_circle_row=2130903042;
	public static final int com_facebook_picker_title_bar=2130903048;
	public static final int com_facebook_picker_list_row=2130903045;
	public static final int com_facebook_picker_search_box=2130903047;
	/**
	 * The jodoplay_ names continue from 2130903055 to 2130903116. jodoplay_2quickreg gets the
	 * first of these because the digit 2 sorts before every letter.
	 */
	public static final int jodoplay_check_jodowallet_dialog=2130903068;
	public static final int jodoplay_base_title=2130903062;
	public static final int jodoplay_regconfirm_accountbox=2130903093;
	public static final int jodoplay_wmtoast_layout=2130903116;
	public static final int jodoplay_buoy_ctrl_window=2130903063;
	public static final int jodoplay_service_ans_btns=2130903096;
	/**
	 * activity_fblike2, at 2130903057, follows activity_fblike at 2130903056 because a longer name
	 * sorts after its own prefix. The same rule puts update_window at 2130903112 before
	 * update_window_force and update_window_options.
	 */
	public static final int jodoplay_activity_fblike2=2130903057;
	public static final int jodoplay_agreement=2130903058;
	public static final int jodoplay_service_fragment_common_problems=2130903106;
	public static final int jodoplay_buoyview_hide_tips=2130903066;
	public static final int jodoplay_update_window_options=2130903114;
	public static final int jodoplay_sharesdklocal_dm_status_bar_ongoing_event_progress_bar=2130903111;
	public static final int jodoplay_service_receiver_container=2130903109;
	public static final int jodoplay_back2login=2130903060;
	public static final int jodoplay_download_landscape=2130903072;
	public static final int jodoplay_service_chat_item_entrytosubmit=2130903097;
	public static final int jodoplay_service_chat_item_problemsolved=2130903099;
	public static final int jodoplay_update_window=2130903112;
	public static final int jodoplay_buoy_detail_window_container=2130903065;
	public static final int jodoplay_autologin_layout=2130903059;
	public static final int jodoplay_update_window_force=2130903113;
	public static final int jodoplay_float_portrait=2130903075;
	public static final int jodoplay_gwallet_dialog_item=2130903076;
	public static final int jodoplay_service_fragment_problem_submit=2130903108;
	public static final int jodoplay_demo_activity_main=2130903070;
	public static final int jodoplay_layout_login=2130903080;
	public static final int jodoplay_service_send_container=2130903110;
	public static final int jodoplay_register_account_box=2130903094;
	/**
	 * The service names fill 2130903095 to 2130903110. The chat_item_ names at 2130903097 to
	 * 2130903100 sort before the chatting_ names at 2130903101 and 2130903102 because the
	 * underscore sorts before the letter t.
	 */
	public static final int jodoplay_service_fragment_chatting=2130903105;
	public static final int jodoplay_pre_login_account_box=2130903092;
	public static final int jodoplay_main=2130903088;
	public static final int jodoplay_service_chat_item_textmsg_sender=2130903100;
	public static final int jodoplay_init_prompt_title=2130903077;
	public static final int jodoplay_base=2130903061;
	public static final int jodoplay_layout_quit=2130903082;
	public static final int jodoplay_service_chat_item_imagemsg_sender=2130903098;
	public static final int jodoplay_jpoint_splash=2130903079;
	public static final int jodoplay_buoy_detail_window=2130903064;
	public static final int jodoplay_init_window_prompt=2130903078;
	public static final int jodoplay_otherlogin=2130903089;
	public static final int jodoplay_service_activity_container=2130903095;
	public static final int jodoplay_activity_fblike=2130903056;
	public static final int jodoplay_pay_select_dialog=2130903090;
	public static final int jodoplay_demo_selectoractivity=2130903071;
	public static final int jodoplay_download_portrait=2130903073;
	public static final int jodoplay_payviewloading=2130903091;
	public static final int jodoplay_service_fragment_complain=2130903107;
	public static final int jodoplay_service_exit_comment=2130903103;
	public static final int jodoplay_service_exit_confirm=2130903104;
	public static final int jodoplay_service_chatting_datetime=2130903101;
	public static final int jodoplay_service_chatting_showimage=2130903102;
	public static final int jodoplay_login_account_box=2130903087;
	public static final int jodoplay_layout_register=2130903083;
	public static final int jodoplay_layout_webviewpage=2130903086;
	public static final int jodoplay_2quickreg=2130903055;
	public static final int jodoplay_buoyview_hide_tips_dialog=2130903067;
	public static final int jodoplay_core_demo_activity=2130903069;
	public static final int jodoplay_float_landscape=2130903074;
	public static final int jodoplay_layout_pre_login=2130903081;
	public static final int jodoplay_layout_register_confirm=2130903084;
	public static final int jodoplay_layout_sys_notice=2130903085;
	/**
	 * updating_window, at 2130903115, is one below wmtoast_layout at 2130903116, the highest value
	 * in this class.
	 */
	public static final int jodoplay_updating_window=2130903115;
}
