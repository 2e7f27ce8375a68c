/*
 * Maps each named string resource to a fixed int identifier, so code can fetch text through
 * Android's resource lookups such as Resources.getString(int) or Context.getString(int) instead of
 * holding literals. There are no methods and no mutable state; every member is a public static
 * final int, so no call order applies. The 320 values cover 2131099648 through 2131099967 with no
 * gap and no repeat, so each identifier leads back to exactly one name. Names group by prefix:
 * com_facebook_, common_google_play_services_ and common_signin_ come first, followed mostly by
 * jodoplay_ entries for login, registration, payment, the buoy menu, customer service and
 * sharesdklocal downloads.
 */
package com.ralradex.sdkcore;

/**
 * The class is final and built only from compile-time constants, so the compiler inlines each
 * field's int into every class that reads it. If a value here changes, each reader must be
 * recompiled, or it keeps using the old number.
 */
public final class R$string {

    /**
     * Each value must equal the identifier that the packaged resource table gives the same name.
     * If the two drift apart, a lookup returns some other string, or throws
     * Resources.NotFoundException when no string has that id. In this first stretch the values
     * rise by one per line in name order: 2131099648 here, then 2131099649 on the next line, and
     * so on up to 2131099869.
     */
    public static final int com_facebook_choose_friends=2131099648;
    public static final int com_facebook_dialogloginactivity_ok_button=2131099649;
    public static final int com_facebook_image_download_unknown_error=2131099650;
    public static final int com_facebook_internet_permission_error_message=2131099651;
    public static final int com_facebook_internet_permission_error_title=2131099652;
    public static final int com_facebook_loading=2131099653;
    public static final int com_facebook_loginview_cancel_action=2131099654;
    public static final int com_facebook_loginview_log_in_button=2131099655;
    public static final int com_facebook_loginview_log_out_action=2131099656;
    public static final int com_facebook_loginview_log_out_button=2131099657;
    public static final int com_facebook_loginview_logged_in_as=2131099658;
    public static final int com_facebook_loginview_logged_in_using_facebook=2131099659;
    public static final int com_facebook_logo_content_description=2131099660;
    public static final int com_facebook_nearby=2131099661;
    public static final int com_facebook_picker_done_button_text=2131099662;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format=2131099663;
    public static final int com_facebook_placepicker_subtitle_format=2131099664;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format=2131099665;
    /**
     * The five requesterror_ entries take consecutive values from 2131099666 to 2131099670. Each
     * one resolves to its own string, even though the names differ only in their last word.
     */
    public static final int com_facebook_requesterror_password_changed=2131099666;
    public static final int com_facebook_requesterror_permissions=2131099667;
    public static final int com_facebook_requesterror_reconnect=2131099668;
    public static final int com_facebook_requesterror_relogin=2131099669;
    public static final int com_facebook_requesterror_web_login=2131099670;
    public static final int com_facebook_usersettingsfragment_log_in_button=2131099671;
    public static final int com_facebook_usersettingsfragment_logged_in=2131099672;
    public static final int com_facebook_usersettingsfragment_not_logged_in=2131099673;
    /**
     * The common_google_play_services_ group continues the same ascending run without a break,
     * from 2131099674 through 2131099696.
     */
    public static final int common_google_play_services_enable_button=2131099674;
    public static final int common_google_play_services_enable_text=2131099675;
    public static final int common_google_play_services_enable_title=2131099676;
    public static final int common_google_play_services_error_notification_requested_by_msg=2131099677;
    public static final int common_google_play_services_install_button=2131099678;
    public static final int common_google_play_services_install_text_phone=2131099679;
    public static final int common_google_play_services_install_text_tablet=2131099680;
    public static final int common_google_play_services_install_title=2131099681;
    public static final int common_google_play_services_invalid_account_text=2131099682;
    public static final int common_google_play_services_invalid_account_title=2131099683;
    public static final int common_google_play_services_needs_enabling_title=2131099684;
    public static final int common_google_play_services_network_error_text=2131099685;
    public static final int common_google_play_services_network_error_title=2131099686;
    public static final int common_google_play_services_notification_needs_installation_title=2131099687;
    public static final int common_google_play_services_notification_needs_update_title=2131099688;
    public static final int common_google_play_services_notification_ticker=2131099689;
    public static final int common_google_play_services_unknown_issue=2131099690;
    public static final int common_google_play_services_unsupported_date_text=2131099691;
    public static final int common_google_play_services_unsupported_text=2131099692;
    public static final int common_google_play_services_unsupported_title=2131099693;
    public static final int common_google_play_services_update_button=2131099694;
    public static final int common_google_play_services_update_text=2131099695;
    public static final int common_google_play_services_update_title=2131099696;
    /**
     * These two signin entries take 2131099697 and 2131099698, which closes the com_ and common_
     * prefixes before the jodoplay-style names begin.
     */
    public static final int common_signin_button_text=2131099697;
    public static final int common_signin_button_text_long=2131099698;
    /**
     * Name order puts this entry ahead of every jodoplay_ name. It takes 2131099699, the next
     * value after common_signin_button_text_long, and jodoplay_account_center follows at
     * 2131099700.
     */
    public static final int jdooplay_register_tips=2131099699;
    public static final int jodoplay_account_center=2131099700;
    public static final int jodoplay_allow_present_time=2131099701;
    public static final int jodoplay_always_allow=2131099702;
    public static final int jodoplay_auto_login_toast=2131099703;
    public static final int jodoplay_autologin_please_wait=2131099704;
    public static final int jodoplay_back_to_game=2131099705;
    public static final int jodoplay_back_to_login=2131099706;
    public static final int jodoplay_back_to_pay=2131099707;
    /**
     * The nine buoy entries run from 2131099708 to 2131099716 in name order. Each field can be
     * passed to a lookup on its own, so adding or removing one menu label does not shift the
     * values of the others.
     */
    public static final int jodoplay_buoy_bbs=2131099708;
    public static final int jodoplay_buoy_fb_fans=2131099709;
    public static final int jodoplay_buoy_giftcardcenter=2131099710;
    public static final int jodoplay_buoy_helpcenter=2131099711;
    public static final int jodoplay_buoy_jpoint=2131099712;
    public static final int jodoplay_buoy_livechat=2131099713;
    public static final int jodoplay_buoy_sys_notice=2131099714;
    public static final int jodoplay_buoy_usercenter=2131099715;
    public static final int jodoplay_buoy_webpay=2131099716;
    public static final int jodoplay_buoyview_hide_tips_dialog_btn_text=2131099717;
    public static final int jodoplay_buoyview_hide_tips_dialog_not_again=2131099718;
    public static final int jodoplay_buoyview_hide_tips_dialog_text=2131099719;
    public static final int jodoplay_buoyview_hide_tips_text=2131099720;
    public static final int jodoplay_cancel=2131099721;
    public static final int jodoplay_cancel_auto_login=2131099722;
    public static final int jodoplay_cancel_login=2131099723;
    public static final int jodoplay_channel=2131099724;
    public static final int jodoplay_checking_order=2131099725;
    public static final int jodoplay_create_order_error=2131099726;
    public static final int jodoplay_ctk_get_google_account=2131099727;
    public static final int jodoplay_ctk_get_google_account_failed=2131099728;
    public static final int jodoplay_ctk_get_google_account_success=2131099729;
    public static final int jodoplay_ctk_prompt=2131099730;
    public static final int jodoplay_ctk_quick_login=2131099731;
    public static final int jodoplay_ctk_safe_login=2131099732;
    public static final int jodoplay_ctk_toast=2131099733;
    public static final int jodoplay_enter_game=2131099734;
    public static final int jodoplay_facebook_account_appNotInstalled=2131099735;
    public static final int jodoplay_facebook_account_expired=2131099736;
    public static final int jodoplay_facebook_account_invalidAccessToken=2131099737;
    public static final int jodoplay_facebook_account_login=2131099738;
    public static final int jodoplay_facebook_account_pswchanged=2131099739;
    public static final int jodoplay_facebook_account_userUncheckpointed=2131099740;
    public static final int jodoplay_facebook_login=2131099741;
    public static final int jodoplay_facebook_privacy_policy=2131099742;
    public static final int jodoplay_forget_password=2131099743;
    public static final int jodoplay_free_jpoint=2131099744;
    public static final int jodoplay_get_fackbook_account_message_failed=2131099745;
    public static final int jodoplay_get_payment_message=2131099746;
    public static final int jodoplay_get_user_message_failed=2131099747;
    public static final int jodoplay_icon_desc_facebook=2131099748;
    public static final int jodoplay_icon_desc_google=2131099749;
    /**
     * The init_fail variants (plain, with_login, with_pay, network_error) are separate resources
     * with ids 2131099750 through 2131099753. A caller chooses one of them by field, and none of
     * them falls back to another.
     */
    public static final int jodoplay_init_fail=2131099750;
    public static final int jodoplay_init_fail_with_login=2131099751;
    public static final int jodoplay_init_fail_with_pay=2131099752;
    public static final int jodoplay_init_failed_network_error=2131099753;
    public static final int jodoplay_init_window_loding_wait=2131099754;
    public static final int jodoplay_is_initing=2131099755;
    public static final int jodoplay_is_waiting=2131099756;
    public static final int jodoplay_login=2131099757;
    public static final int jodoplay_login_failed=2131099758;
    public static final int jodoplay_login_failed_network_error=2131099759;
    public static final int jodoplay_login_failed_unknow_error=2131099760;
    public static final int jodoplay_login_message_failed=2131099761;
    public static final int jodoplay_login_message_failed_1008=2131099762;
    public static final int jodoplay_login_message_failed_hit=2131099763;
    public static final int jodoplay_login_name_already_exists=2131099764;
    public static final int jodoplay_login_name_format_wrong=2131099765;
    public static final int jodoplay_login_name_hint=2131099766;
    public static final int jodoplay_login_name_no_empty=2131099767;
    public static final int jodoplay_login_name_too_long=2131099768;
    public static final int jodoplay_login_name_too_short=2131099769;
    public static final int jodoplay_login_psw_hint=2131099770;
    public static final int jodoplay_must_agree_jodoplay_terms=2131099771;
    public static final int jodoplay_network_communicating=2131099772;
    public static final int jodoplay_nextstep_2_login=2131099773;
    public static final int jodoplay_nextstep_2_register=2131099774;
    public static final int jodoplay_no_gift_tips=2131099775;
    public static final int jodoplay_one_step_to_finish=2131099776;
    public static final int jodoplay_other_login=2131099777;
    public static final int jodoplay_other_payments=2131099778;
    public static final int jodoplay_password_format_wrong=2131099779;
    public static final int jodoplay_password_no_empty=2131099780;
    public static final int jodoplay_password_too_long=2131099781;
    public static final int jodoplay_password_too_short=2131099782;
    public static final int jodoplay_please_connect_network_before_payment=2131099783;
    public static final int jodoplay_prompt=2131099784;
    public static final int jodoplay_quick_trial=2131099785;
    public static final int jodoplay_quit_game=2131099786;
    public static final int jodoplay_register=2131099787;
    public static final int jodoplay_register_confirm_account=2131099788;
    public static final int jodoplay_register_confirm_pwd=2131099789;
    public static final int jodoplay_register_failed_network_error=2131099790;
    public static final int jodoplay_register_failed_unknow_error=2131099791;
    public static final int jodoplay_reject=2131099792;
    public static final int jodoplay_reselect_pay_method=2131099793;
    public static final int jodoplay_save_account_tips=2131099794;
    public static final int jodoplay_save_screen_image_tips=2131099795;
    public static final int jodoplay_select_payment_price=2131099796;
    public static final int jodoplay_select_payment_type=2131099797;
    public static final int jodoplay_send_pic_title=2131099798;
    /**
     * The jodoplay_service_ block is the largest contiguous group. It runs from 2131099799 here to
     * 2131099869 at jodoplay_service_you_have_feedback, and that is the last value before the
     * numbering jumps.
     */
    public static final int jodoplay_service_ask_to_detailize_problem_prefix=2131099799;
    public static final int jodoplay_service_ask_to_detailize_problem_rarefix=2131099800;
    public static final int jodoplay_service_bad_attitute=2131099801;
    public static final int jodoplay_service_bottom_sendbtn=2131099802;
    public static final int jodoplay_service_cancel=2131099803;
    public static final int jodoplay_service_chat_solved_text=2131099804;
    public static final int jodoplay_service_chatting_ans_negative=2131099805;
    public static final int jodoplay_service_chatting_ans_positive=2131099806;
    public static final int jodoplay_service_chatting_ptr_header_on_prepare_to_refresh=2131099807;
    public static final int jodoplay_service_chatting_ptr_header_on_pull=2131099808;
    public static final int jodoplay_service_chatting_ptr_header_on_refresh=2131099809;
    public static final int jodoplay_service_chatting_solvedask_text=2131099810;
    public static final int jodoplay_service_choose_complaint_type=2131099811;
    public static final int jodoplay_service_complaint_type=2131099812;
    public static final int jodoplay_service_connect_success=2131099813;
    public static final int jodoplay_service_contactus=2131099814;
    public static final int jodoplay_service_copied_noti=2131099815;
    public static final int jodoplay_service_create_conversation_tips=2131099816;
    public static final int jodoplay_service_datetime_pattern=2131099817;
    public static final int jodoplay_service_detail_description=2131099818;
    public static final int jodoplay_service_done_problem_to_new_problem_tips=2131099819;
    public static final int jodoplay_service_entrytosubmit_text=2131099820;
    public static final int jodoplay_service_exit_comment_commit_rate_text=2131099821;
    /**
     * The star-rating labels are separate fields and are not an indexed array. Code that maps a
     * star count to text has to name each field, because the values follow name order (err_zero,
     * five, four, not_solved, one, ...) and not star order.
     */
    public static final int jodoplay_service_exit_comment_err_zero_star=2131099822;
    public static final int jodoplay_service_exit_comment_five_star=2131099823;
    public static final int jodoplay_service_exit_comment_four_star=2131099824;
    public static final int jodoplay_service_exit_comment_not_solved_text=2131099825;
    public static final int jodoplay_service_exit_comment_one_star=2131099826;
    public static final int jodoplay_service_exit_comment_rate_title_text=2131099827;
    public static final int jodoplay_service_exit_comment_refuse_rate_text=2131099828;
    public static final int jodoplay_service_exit_comment_subtitle_text=2131099829;
    public static final int jodoplay_service_exit_comment_three_star=2131099830;
    public static final int jodoplay_service_exit_comment_thx_support=2131099831;
    public static final int jodoplay_service_exit_comment_title_text=2131099832;
    public static final int jodoplay_service_exit_comment_two_star=2131099833;
    public static final int jodoplay_service_exit_comment_zero_star=2131099834;
    public static final int jodoplay_service_failed=2131099835;
    public static final int jodoplay_service_helpcenter_closed_tips=2131099836;
    public static final int jodoplay_service_input_email_hint=2131099837;
    public static final int jodoplay_service_input_nickname_hint=2131099838;
    public static final int jodoplay_service_input_problem_desc_hint=2131099839;
    public static final int jodoplay_service_input_suggestion=2131099840;
    public static final int jodoplay_service_livechat_closed_tips=2131099841;
    public static final int jodoplay_service_no_resovled_tips=2131099842;
    public static final int jodoplay_service_nolify_content=2131099843;
    public static final int jodoplay_service_nolify_title=2131099844;
    public static final int jodoplay_service_pick_a_image_text=2131099845;
    public static final int jodoplay_service_repick_a_image_text=2131099846;
    public static final int jodoplay_service_selection_account=2131099847;
    public static final int jodoplay_service_selection_deposit=2131099848;
    public static final int jodoplay_service_selection_game=2131099849;
    public static final int jodoplay_service_selection_login=2131099850;
    public static final int jodoplay_service_selection_other=2131099851;
    public static final int jodoplay_service_selection_title=2131099852;
    public static final int jodoplay_service_send_content_null=2131099853;
    public static final int jodoplay_service_slow_response=2131099854;
    public static final int jodoplay_service_solvedask_ans_negative=2131099855;
    public static final int jodoplay_service_solvedask_ans_positive=2131099856;
    public static final int jodoplay_service_sorry=2131099857;
    public static final int jodoplay_service_submit=2131099858;
    public static final int jodoplay_service_submit_btn_text=2131099859;
    public static final int jodoplay_service_thanks_feedback=2131099860;
    public static final int jodoplay_service_tips_cant_send_yet=2131099861;
    public static final int jodoplay_service_tips_illegal_email=2131099862;
    public static final int jodoplay_service_tips_the_problem_solved_cant_send_msg=2131099863;
    public static final int jodoplay_service_title_chatting=2131099864;
    public static final int jodoplay_service_title_complain=2131099865;
    public static final int jodoplay_service_title_go_complain=2131099866;
    public static final int jodoplay_service_title_problem_submit=2131099867;
    public static final int jodoplay_service_to_chat_history=2131099868;
    public static final int jodoplay_service_you_have_feedback=2131099869;
    /**
     * Name order places the sharesdklocal entries here, but their values jump to the range
     * 2131099927 through 2131099963 instead of continuing from 2131099869. A field's position in
     * this list therefore does not predict its value. Only the pairing of each name with its value
     * matters to a lookup.
     */
    public static final int jodoplay_sharesdklocal_action_settings=2131099927;
    public static final int jodoplay_sharesdklocal_app_label=2131099928;
    public static final int jodoplay_sharesdklocal_button_cancel_download=2131099929;
    public static final int jodoplay_sharesdklocal_button_queue_for_wifi=2131099930;
    public static final int jodoplay_sharesdklocal_button_start_now=2131099931;
    public static final int jodoplay_sharesdklocal_dialog_title=2131099932;
    public static final int jodoplay_sharesdklocal_download_unknown_title=2131099933;
    public static final int jodoplay_sharesdklocal_later=2131099934;
    public static final int jodoplay_sharesdklocal_no_thanks=2131099935;
    public static final int jodoplay_sharesdklocal_notification_apk_download_complete=2131099936;
    public static final int jodoplay_sharesdklocal_notification_download_complete=2131099937;
    public static final int jodoplay_sharesdklocal_notification_download_failed=2131099938;
    public static final int jodoplay_sharesdklocal_notification_filename_extras=2131099939;
    public static final int jodoplay_sharesdklocal_notification_filename_separator=2131099940;
    public static final int jodoplay_sharesdklocal_notification_need_wifi_for_size=2131099941;
    public static final int jodoplay_sharesdklocal_permdesc_accessAllDownloads=2131099942;
    public static final int jodoplay_sharesdklocal_permdesc_downloadCacheNonPurgeable=2131099943;
    public static final int jodoplay_sharesdklocal_permdesc_downloadCompletedIntent=2131099944;
    public static final int jodoplay_sharesdklocal_permdesc_downloadManager=2131099945;
    public static final int jodoplay_sharesdklocal_permdesc_downloadManagerAdvanced=2131099946;
    public static final int jodoplay_sharesdklocal_permdesc_downloadWithoutNotification=2131099947;
    public static final int jodoplay_sharesdklocal_permdesc_seeAllExternal=2131099948;
    public static final int jodoplay_sharesdklocal_permlab_accessAllDownloads=2131099949;
    public static final int jodoplay_sharesdklocal_permlab_downloadCacheNonPurgeable=2131099950;
    public static final int jodoplay_sharesdklocal_permlab_downloadCompletedIntent=2131099951;
    public static final int jodoplay_sharesdklocal_permlab_downloadManager=2131099952;
    public static final int jodoplay_sharesdklocal_permlab_downloadManagerAdvanced=2131099953;
    public static final int jodoplay_sharesdklocal_permlab_downloadWithoutNotification=2131099954;
    public static final int jodoplay_sharesdklocal_permlab_seeAllExternal=2131099955;
    public static final int jodoplay_sharesdklocal_rate=2131099956;
    public static final int jodoplay_sharesdklocal_rate_message=2131099957;
    public static final int jodoplay_sharesdklocal_update_notify_content=2131099958;
    public static final int jodoplay_sharesdklocal_update_notify_title=2131099959;
    public static final int jodoplay_sharesdklocal_wifi_recommended_body=2131099960;
    public static final int jodoplay_sharesdklocal_wifi_recommended_title=2131099961;
    public static final int jodoplay_sharesdklocal_wifi_required_body=2131099962;
    public static final int jodoplay_sharesdklocal_wifi_required_title=2131099963;
    /**
     * The alphabetical run picks up again at 2131099870, one past
     * jodoplay_service_you_have_feedback's 2131099869. So the numbering in this part of the list
     * skipped only the sharesdklocal block: 2131099869 + 1 = 2131099870.
     */
    public static final int jodoplay_skip_to_store_value=2131099870;
    public static final int jodoplay_switch_account_btn=2131099871;
    public static final int jodoplay_synchronize_store_value_result=2131099872;
    public static final int jodoplay_sys_notice_confirm=2131099873;
    public static final int jodoplay_sys_notice_title=2131099874;
    public static final int jodoplay_term_of_service=2131099875;
    public static final int jodoplay_title=2131099876;
    public static final int jodoplay_title_login=2131099877;
    /**
     * This value is out of sequence. At 2131099964 it sits between 2131099877 above and 2131099878
     * below, and it is one past the last sharesdklocal value, 2131099963. It does not collide with
     * anything, because no other field in the list uses 2131099964.
     */
    public static final int jodoplay_title_pre_login=2131099964;
    public static final int jodoplay_title_quit_game=2131099878;
    public static final int jodoplay_title_register=2131099879;
    public static final int jodoplay_title_register_confirm=2131099880;
    public static final int jodoplay_tos_prefix=2131099881;
    public static final int jodoplay_tv_check_jodowallet=2131099882;
    public static final int jodoplay_tv_check_jodowallet_title=2131099883;
    public static final int jodoplay_update_options_update=2131099884;
    public static final int jodoplay_update_options_updateLater=2131099885;
    public static final int jodoplay_update_window_cancelUpdate=2131099886;
    public static final int jodoplay_update_window_updatePrompt=2131099887;
    public static final int jodoplay_use_exist_account=2131099888;
    public static final int jodoplay_use_new_account=2131099889;
    public static final int jodoplay_visitor_user=2131099890;
    public static final int jodoplay_want_to_get_you_location=2131099891;
    public static final int jodoplay_welcome=2131099892;
    public static final int jodoplay_welcome_back=2131099893;
    public static final int jodoplay_what_identity=2131099894;
    /**
     * By name this entry would sort well above its current place. Its value, 2131099895, still
     * continues the count directly after jodoplay_what_identity's 2131099894.
     */
    public static final int jodoplay_have_read_and_agree=2131099895;

    /**
     * From this block on, the fields are no longer in one sorted list. The values keep climbing by
     * one across unrelated prefixes, from 2131099896 here to 2131099902 at hello_world.
     */
    public static final int jodoplay_service_shortcut_text=2131099896;
    public static final int jodoplay_service_title_faq=2131099897;
    public static final int app_name=2131099898;
    /**
     * The like-button and tooltip entries share the com_facebook_ prefix with the first block, but
     * they take 2131099899 through 2131099901 from this later count. A prefix therefore says
     * nothing about where a value falls.
     */
    public static final int com_facebook_like_button_liked=2131099899;
    public static final int com_facebook_like_button_not_liked=2131099900;
    public static final int com_facebook_tooltip_default=2131099901;
    public static final int hello_world=2131099902;

    /**
     * Values 2131099903 through 2131099926 continue the same count. The run ends one below
     * 2131099927, the first sharesdklocal value, so that block fills the next stretch of numbers
     * without overlapping this one.
     */
    public static final int jodoplay_buoy_livechat_click_to_show=2131099903;
    public static final int jodoplay_buoy_livechat_got_new_answers=2131099904;
    public static final int jodoplay_buoy_livechat_message=2131099905;
    public static final int jodoplay_buoy_should_login_first=2131099906;
    public static final int jodoplay_demo_app_name=2131099907;
    public static final int jodoplay_download_tips=2131099908;
    public static final int jodoplay_empty_text=2131099909;
    public static final int jodoplay_float_tips=2131099910;
    /**
     * The jodoplay_o2_ entries repeat the suffixes of the com_facebook_ internet-permission,
     * loading and requesterror entries, but they have their own ids, 2131099911 through
     * 2131099918. Each set resolves independently, so editing the text behind one set leaves the
     * other unchanged.
     */
    public static final int jodoplay_o2_internet_permission_error_message=2131099911;
    public static final int jodoplay_o2_internet_permission_error_title=2131099912;
    public static final int jodoplay_o2_loading=2131099913;
    public static final int jodoplay_o2_requesterror_password_changed=2131099914;
    public static final int jodoplay_o2_requesterror_permissions=2131099915;
    public static final int jodoplay_o2_requesterror_reconnect=2131099916;
    public static final int jodoplay_o2_requesterror_relogin=2131099917;
    public static final int jodoplay_o2_requesterror_web_login=2131099918;
    public static final int jodoplay_service_chatting_exitconfirm_text=2131099919;
    /**
     * The service init entries (fail, retry_toast, start, initing_tips) are distinct ids from
     * 2131099920 to 2131099923. Code that reports the different stages of starting up picks each
     * stage's text by its own field.
     */
    public static final int jodoplay_service_init_fail=2131099920;
    public static final int jodoplay_service_init_retry_toast=2131099921;
    public static final int jodoplay_service_init_start=2131099922;
    public static final int jodoplay_service_initing_tips=2131099923;
    public static final int jodoplay_service_receive_message_invalid=2131099924;
    public static final int jodoplay_service_retry_connect=2131099925;
    public static final int jodoplay_service_sdk_version=2131099926;
    /**
     * The last three fields take 2131099965 through 2131099967, just past
     * jodoplay_title_pre_login's 2131099964, and 2131099967 is the top of the range. A new field
     * must use the id that the resource table assigns to its name and must not reuse any value
     * already here, or two names would fetch the same text.
     */
    public static final int menu_settings=2131099965;
    public static final int title_activity_core_demo=2131099966;
    public static final int wallet_buy_button_place_holder=2131099967;


}
