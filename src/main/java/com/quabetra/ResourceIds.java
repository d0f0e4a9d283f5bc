/*
 * Maps drawable names to fixed int identifiers, held as compile-time constants in the nested
 * Drawable class. Each field is a static final int with a literal initializer, so the Java
 * compiler copies its value into every class that reads it, and a changed number reaches only
 * callers that are recompiled. The fields are listed in name order and their values increase down
 * the list, all sharing the upper half 0x7f08.
 */
package com.quabetra;

/**
 * Serves only as a namespace: it declares no instance fields or methods, and its one member is the
 * static nested Drawable class.
 */
public final class ResourceIds {
    /**
     * Static nested, so its constants are reached as ResourceIds.Drawable plus the field name
     * without any instance of the outer class. Every value lies between 0x7f08002e and 0x7f0801da.
     */
    public static final class Drawable {
        /**
         * The lowest value in the table; the next two fields follow it in steps of one, 0x7f08002f
         * and 0x7f080030.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002e;
        public static final int abc_action_bar_item_background_material = 0x7f08002f;
        public static final int abc_btn_borderless_material = 0x7f080030;
        public static final int abc_btn_check_material = 0x7f080031;
        /**
         * Two fields must keep distinct values: a switch that uses both as case labels compiles
         * only while they differ, since Java rejects duplicate case constants.
         */
        public static final int abc_btn_check_material_anim = 0x7f080032;
        /**
         * Suffixes made of digits, such as _000 and _015, compare as text, so these two sit side
         * by side at 0x7f080033 and 0x7f080034.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080033;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080034;
        public static final int abc_btn_colored_material = 0x7f080035;
        public static final int abc_btn_default_mtrl_shape = 0x7f080036;
        public static final int abc_btn_radio_material = 0x7f080037;
        public static final int abc_btn_radio_material_anim = 0x7f080038;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080039;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003a;
        /**
         * Likewise _00001 sorts just before _00012, giving consecutive values 0x7f08003b and
         * 0x7f08003c.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003b;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08003c;
        public static final int abc_cab_background_internal_bg = 0x7f08003d;
        public static final int abc_cab_background_top_material = 0x7f08003e;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003f;
        public static final int abc_control_background_material = 0x7f080040;
        public static final int abc_dialog_material_background = 0x7f080041;
        public static final int abc_edit_text_material = 0x7f080042;
        public static final int abc_ic_ab_back_material = 0x7f080043;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080044;
        public static final int abc_ic_clear_material = 0x7f080045;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080046;
        public static final int abc_ic_go_search_api_material = 0x7f080047;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080048;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080049;
        public static final int abc_ic_menu_overflow_material = 0x7f08004a;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004b;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08004c;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004d;
        public static final int abc_ic_search_api_material = 0x7f08004e;
        public static final int abc_ic_star_black_16dp = 0x7f08004f;
        public static final int abc_ic_star_black_36dp = 0x7f080050;
        public static final int abc_ic_star_black_48dp = 0x7f080051;
        public static final int abc_ic_star_half_black_16dp = 0x7f080052;
        public static final int abc_ic_star_half_black_36dp = 0x7f080053;
        public static final int abc_ic_star_half_black_48dp = 0x7f080054;
        public static final int abc_ic_voice_search_api_material = 0x7f080055;
        public static final int abc_item_background_holo_dark = 0x7f080056;
        public static final int abc_item_background_holo_light = 0x7f080057;
        public static final int abc_list_divider_material = 0x7f080058;
        public static final int abc_list_divider_mtrl_alpha = 0x7f080059;
        public static final int abc_list_focused_holo = 0x7f08005a;
        public static final int abc_list_longpressed_holo = 0x7f08005b;
        public static final int abc_list_pressed_holo_dark = 0x7f08005c;
        public static final int abc_list_pressed_holo_light = 0x7f08005d;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005e;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f08005f;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080060;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080061;
        public static final int abc_list_selector_holo_dark = 0x7f080062;
        public static final int abc_list_selector_holo_light = 0x7f080063;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080064;
        public static final int abc_popup_background_mtrl_mult = 0x7f080065;
        public static final int abc_ratingbar_indicator_material = 0x7f080066;
        public static final int abc_ratingbar_material = 0x7f080067;
        public static final int abc_ratingbar_small_material = 0x7f080068;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080069;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08006a;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08006b;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006c;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006d;
        public static final int abc_seekbar_thumb_material = 0x7f08006e;
        public static final int abc_seekbar_tick_mark_material = 0x7f08006f;
        public static final int abc_seekbar_track_material = 0x7f080070;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080071;
        public static final int abc_spinner_textfield_background_material = 0x7f080072;
        public static final int abc_switch_thumb_material = 0x7f080073;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
        public static final int abc_tab_indicator_material = 0x7f080075;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
        public static final int abc_text_cursor_material = 0x7f080077;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080078;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f080079;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08007a;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08007b;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08007c;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f08007d;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007e;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f08007f;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080080;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080081;
        public static final int abc_textfield_search_material = 0x7f080082;
        public static final int abc_vector_test = 0x7f080083;
        /**
         * The value jumps here from 0x7f080083 on the line above to 0x7f08009f, a step of 0x1c
         * (28), so no field holds the values in between.
         */
        public static final int avd_hide_password = 0x7f08009f;
        public static final int avd_show_password = 0x7f0800a0;
        public static final int background_circle = 0x7f0800a1;
        public static final int bg_btn_doublecoins = 0x7f0800a2;
        public static final int bg_btn_doublecoins_ok = 0x7f0800a3;
        public static final int bg_btn_nativead_action = 0x7f0800a4;
        public static final int bg_btn_newuser = 0x7f0800a5;
        public static final int bg_btn_privacy_unuse = 0x7f0800a6;
        public static final int bg_btn_privacy_use = 0x7f0800a7;
        public static final int bg_checkin_circle = 0x7f0800a8;
        public static final int bg_doublecoins_card = 0x7f0800a9;
        public static final int bg_doublecoins_nativead = 0x7f0800aa;
        public static final int bg_gameidiom_shape1 = 0x7f0800ab;
        public static final int bg_gameidiom_shape2 = 0x7f0800ac;
        public static final int bg_gameidiom_shape3 = 0x7f0800ad;
        public static final int bg_gameidiom_shape4 = 0x7f0800ae;
        public static final int bg_gift_nativead_bg1 = 0x7f0800af;
        public static final int bg_gift_nativead_bg2 = 0x7f0800b0;
        public static final int bg_gift_nativead_bg3 = 0x7f0800b1;
        public static final int bg_mission_card = 0x7f0800b2;
        public static final int bg_nativead_s1_bg1 = 0x7f0800b3;
        public static final int bg_nativead_s1_bg2 = 0x7f0800b4;
        public static final int bg_newuserdialog_card = 0x7f0800b5;
        public static final int bg_privacy = 0x7f0800b6;
        public static final int bg_themelock = 0x7f0800b7;
        public static final int bg_withdraw_item_ch = 0x7f0800b8;
        public static final int btn_checkbox_checked_mtrl = 0x7f0800b9;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800ba;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f0800bb;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bc;
        public static final int btn_popdialog_ok_rounded_rect = 0x7f0800bd;
        public static final int btn_radio_off_mtrl = 0x7f0800be;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800bf;
        public static final int btn_radio_on_mtrl = 0x7f0800c0;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c1;
        public static final int btn_recordb_rounded_rect = 0x7f0800c2;
        public static final int btn_recordb_rounded_rect_l = 0x7f0800c3;
        public static final int btn_recordb_rounded_rect_l_unable = 0x7f0800c4;
        public static final int btn_recordb_rounded_rect_unable = 0x7f0800c5;
        public static final int btn_withdraw_enable_ch = 0x7f0800c6;
        public static final int btn_withdraw_unable_ch = 0x7f0800c7;
        /**
         * Follows both btn_withdraw_ entries because the underscore sorts before the letter s, and
         * its value 0x7f0800c8 is the highest of the three.
         */
        public static final int btn_withdrawselector_ch = 0x7f0800c8;
        public static final int coinbox1_close = 0x7f0800c9;
        public static final int coinbox1_open = 0x7f0800ca;
        public static final int coinbox2_close = 0x7f0800cb;
        public static final int coinbox2_open = 0x7f0800cc;
        public static final int coinbox3_close = 0x7f0800cd;
        public static final int coinbox3_open = 0x7f0800ce;
        public static final int coinbox4_close = 0x7f0800cf;
        public static final int coinbox4_open = 0x7f0800d0;
        /**
         * Comes after coinbox4_open because the digit 4 sorts before the underscore, so 0x7f0800d0
         * precedes 0x7f0800d1.
         */
        public static final int coinbox_coin = 0x7f0800d1;
        public static final int coinbox_coin2 = 0x7f0800d2;
        public static final int coinbox_hadpicked = 0x7f0800d3;
        public static final int coinbox_null = 0x7f0800d4;
        public static final int coinbox_zjzl = 0x7f0800d5;
        /**
         * Another jump, from coinbox_zjzl at 0x7f0800d5 to 0x7f0800ed, a step of 0x18 (24).
         */
        public static final int common_full_open_on_phone = 0x7f0800ed;
        public static final int common_google_signin_btn_icon_dark = 0x7f0800ee;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f0800ef;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f0800f0;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f0800f1;
        public static final int common_google_signin_btn_icon_disabled = 0x7f0800f2;
        public static final int common_google_signin_btn_icon_light = 0x7f0800f3;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f0800f4;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f0800f5;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800f6;
        public static final int common_google_signin_btn_text_dark = 0x7f0800f7;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0800f8;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f0800f9;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800fa;
        public static final int common_google_signin_btn_text_disabled = 0x7f0800fb;
        public static final int common_google_signin_btn_text_light = 0x7f0800fc;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0800fd;
        public static final int common_google_signin_btn_text_light_normal = 0x7f0800fe;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800ff;
        public static final int custom_edittext_background = 0x7f080100;
        public static final int design_bottom_navigation_item_background = 0x7f080103;
        public static final int design_fab_background = 0x7f080104;
        public static final int design_ic_visibility = 0x7f080105;
        public static final int design_ic_visibility_off = 0x7f080106;
        public static final int design_password_eye = 0x7f080107;
        public static final int design_snackbar_background = 0x7f080108;
        public static final int flag_onlyfornewuser = 0x7f080109;
        public static final int googleg_disabled_color_18 = 0x7f08010a;
        public static final int googleg_standard_color_18 = 0x7f08010b;
        /**
         * Digits sort before letters, so this name precedes ic_alipay and takes the lower value,
         * 0x7f08010c against 0x7f08010d.
         */
        public static final int ic_3goldcoins = 0x7f08010c;
        public static final int ic_alipay = 0x7f08010d;
        public static final int ic_back = 0x7f080110;
        public static final int ic_bg_btn_mission_disable = 0x7f080111;
        public static final int ic_bg_btn_mission_enable = 0x7f080112;
        public static final int ic_dialog_box = 0x7f080117;
        public static final int ic_dialog_checkin_ok = 0x7f080118;
        public static final int ic_divideline1 = 0x7f080119;
        public static final int ic_double_dialog_devider = 0x7f08011a;
        public static final int ic_double_dialog_x2 = 0x7f08011b;
        public static final int ic_flag_coin_ch = 0x7f08011c;
        public static final int ic_game_back = 0x7f080120;
        public static final int ic_gameidiom_topbg = 0x7f080121;
        public static final int ic_gift_nativead_bg3 = 0x7f080122;
        public static final int ic_gift_nativead_btnget = 0x7f080123;
        public static final int ic_gift_nativead_close = 0x7f080124;
        public static final int ic_goldrain_1 = 0x7f080125;
        public static final int ic_goldrain_2 = 0x7f080126;
        public static final int ic_goldrain_3 = 0x7f080127;
        public static final int ic_goldrain_4 = 0x7f080128;
        public static final int ic_goldrain_5 = 0x7f080129;
        public static final int ic_goldrain_6 = 0x7f08012a;
        public static final int ic_goldrain_7 = 0x7f08012b;
        public static final int ic_goldrain_8 = 0x7f08012c;
        public static final int ic_goldrain_9 = 0x7f08012d;
        public static final int ic_head_withdraw_ch = 0x7f08012e;
        public static final int ic_head_withdrawfillinfo_ch = 0x7f08012f;
        /**
         * The values skip by two here, 0x7f080131 to 0x7f080133 on the next line, so not every
         * number in the range belongs to a field.
         */
        public static final int ic_item_default = 0x7f080131;
        public static final int ic_launcher_background = 0x7f080133;
        public static final int ic_listitem_checkin = 0x7f080134;
        public static final int ic_listitem_contant = 0x7f080135;
        public static final int ic_listitem_drink3 = 0x7f080136;
        public static final int ic_listitem_drink8 = 0x7f080137;
        public static final int ic_listitem_exercise = 0x7f080138;
        public static final int ic_listitem_getup = 0x7f080139;
        public static final int ic_listitem_gotobed = 0x7f08013a;
        public static final int ic_listitem_meditation = 0x7f08013b;
        public static final int ic_listitem_nofast = 0x7f08013c;
        public static final int ic_listitem_reading = 0x7f08013d;
        public static final int ic_listitem_smile3 = 0x7f08013e;
        public static final int ic_listitem_smile5 = 0x7f08013f;
        public static final int ic_listitem_watchad = 0x7f080140;
        public static final int ic_luckywheel_gift_anibg = 0x7f080141;
        public static final int ic_mission_circle_bg = 0x7f080142;
        public static final int ic_mission_coins_disable = 0x7f080143;
        public static final int ic_mission_coins_enable = 0x7f080144;
        public static final int ic_mission_coins_got = 0x7f080145;
        public static final int ic_mission_giftbox = 0x7f080146;
        public static final int ic_mission_giftbox_bg1 = 0x7f080147;
        public static final int ic_mission_giftbox_light = 0x7f080148;
        public static final int ic_mission_giftbox_light2 = 0x7f080149;
        public static final int ic_mission_giftbox_lightbg = 0x7f08014a;
        public static final int ic_mission_giftcoin_bg = 0x7f08014b;
        public static final int ic_mission_topbg = 0x7f08014c;
        public static final int ic_mission_videoplay = 0x7f08014d;
        public static final int ic_mtrl_chip_checked_black = 0x7f08014e;
        public static final int ic_mtrl_chip_checked_circle = 0x7f08014f;
        public static final int ic_mtrl_chip_close_circle = 0x7f080150;
        public static final int ic_nativead_dialog_board1 = 0x7f080151;
        public static final int ic_nativead_dialog_board2 = 0x7f080152;
        public static final int ic_newuser_head = 0x7f080153;
        public static final int ic_notice_remove = 0x7f080154;
        public static final int ic_noticeflag = 0x7f080155;
        public static final int ic_notifications_black_24dp = 0x7f080156;
        public static final int ic_popwindow_bg = 0x7f080159;
        public static final int ic_privacy_permission = 0x7f08015a;
        public static final int ic_privacy_safe = 0x7f08015b;
        public static final int ic_red_add = 0x7f08015c;
        /**
         * From ic_red_add at 0x7f08015c the values step by 4 to this field, then by 6 to
         * ic_themelock_bg2 at 0x7f080166.
         */
        public static final int ic_settings = 0x7f080160;
        public static final int ic_themelock_bg2 = 0x7f080166;
        public static final int ic_timebg = 0x7f080167;
        public static final int ic_withdraw_back = 0x7f080169;
        public static final int ic_withdraw_bg = 0x7f08016a;
        public static final int ic_withdraw_card = 0x7f08016b;
        public static final int ic_withdraw_coin = 0x7f08016c;
        public static final int ic_withdraw_departline = 0x7f08016d;
        public static final int ic_withdraw_fillinfo_head = 0x7f08016e;
        public static final int ic_withdraw_head = 0x7f08016f;
        public static final int ic_withdraw_history_noneflag = 0x7f080170;
        public static final int ic_withdraw_history_noneflag_ch = 0x7f080171;
        public static final int ic_withdraw_money_flag_white = 0x7f080172;
        public static final int ic_withdraw_moneysymbol = 0x7f080173;
        public static final int ic_withdraw_moneytext = 0x7f080174;
        public static final int ic_withdraw_paypaylog = 0x7f080175;
        public static final int ic_withdraw_popcoin = 0x7f080176;
        public static final int ic_withdraw_popcoin_ch = 0x7f080177;
        public static final int ic_withdraw_sameinput = 0x7f080178;
        public static final int ic_withdraw_topbg = 0x7f080179;
        public static final int img_doublecoins_rainbg = 0x7f08017a;
        public static final int img_launcher = 0x7f08017b;
        public static final int img_network_error = 0x7f08017c;
        public static final int img_none_reocrd = 0x7f08017d;
        /**
         * The luckwheel_ names take 0x7f08017e to 0x7f080183 and sort ahead of the luckywheel_
         * ones, because w precedes y; the two prefixes form separate runs even though they differ
         * by one letter.
         */
        public static final int luckwheel_autobtn_auto = 0x7f08017e;
        public static final int luckwheel_autobtn_close = 0x7f08017f;
        public static final int luckwheel_bg = 0x7f080180;
        public static final int luckwheel_bottombase = 0x7f080181;
        public static final int luckwheel_selector_btn_auto = 0x7f080182;
        public static final int luckwheel_startbtn_inner = 0x7f080183;
        public static final int luckywheel_bg_luckwheel = 0x7f080184;
        public static final int luckywheel_btn = 0x7f080185;
        public static final int luckywheel_camera = 0x7f080186;
        public static final int luckywheel_indicator = 0x7f080187;
        public static final int luckywheel_timesbg = 0x7f080188;
        public static final int ly_splash = 0x7f080189;
        public static final int md_btn_selected = 0x7f08018a;
        public static final int md_btn_selected_dark = 0x7f08018b;
        public static final int md_btn_selector = 0x7f08018c;
        public static final int md_btn_selector_dark = 0x7f08018d;
        /**
         * md_btn_selector_ripple and its _dark form sort before md_btn_shape since e precedes h,
         * so they hold 0x7f08018e and 0x7f08018f and md_btn_shape follows at 0x7f080190.
         */
        public static final int md_btn_selector_ripple = 0x7f08018e;
        public static final int md_btn_selector_ripple_dark = 0x7f08018f;
        public static final int md_btn_shape = 0x7f080190;
        public static final int md_item_selected = 0x7f080191;
        public static final int md_item_selected_dark = 0x7f080192;
        public static final int md_nav_back = 0x7f080193;
        public static final int md_selector = 0x7f080194;
        public static final int md_selector_dark = 0x7f080195;
        public static final int md_transparent = 0x7f080196;
        /**
         * The values jump by 0xf (15) here, from md_transparent at 0x7f080196 to 0x7f0801a5.
         */
        public static final int mtrl_snackbar_background = 0x7f0801a5;
        public static final int mtrl_tabs_default_indicator = 0x7f0801a6;
        public static final int navigation_empty_icon = 0x7f0801a8;
        public static final int notification_action_background = 0x7f0801a9;
        public static final int notification_bg = 0x7f0801aa;
        public static final int notification_bg_low = 0x7f0801ab;
        public static final int notification_bg_low_normal = 0x7f0801ac;
        public static final int notification_bg_low_pressed = 0x7f0801ad;
        public static final int notification_bg_normal = 0x7f0801ae;
        public static final int notification_bg_normal_pressed = 0x7f0801af;
        public static final int notification_icon_background = 0x7f0801b0;
        public static final int notification_template_icon_bg = 0x7f0801b1;
        public static final int notification_template_icon_low_bg = 0x7f0801b2;
        public static final int notification_tile_bg = 0x7f0801b3;
        public static final int notify_panel_notification_icon_bg = 0x7f0801b5;
        public static final int red_point = 0x7f0801b6;
        public static final int repeat_center_rounded_rect_normal = 0x7f0801b7;
        public static final int repeat_center_rounded_rect_selected = 0x7f0801b8;
        public static final int repeat_left_rounded_rect_normal = 0x7f0801b9;
        public static final int repeat_left_rounded_rect_selected = 0x7f0801ba;
        public static final int repeat_right_rounded_rect_normal = 0x7f0801bb;
        public static final int repeat_right_rounded_rect_selected = 0x7f0801bc;
        /**
         * repeat_right_ names sort before repeat_rounded_ ones because i precedes o, so 0x7f0801bb
         * and 0x7f0801bc come ahead of 0x7f0801bd.
         */
        public static final int repeat_rounded_rect_normal = 0x7f0801bd;
        public static final int repeat_rounded_rect_selected = 0x7f0801be;
        public static final int rounded_rect = 0x7f0801bf;
        public static final int selector_repeat_center_rounded_rect = 0x7f0801c0;
        public static final int selector_repeat_left_rounded_rect = 0x7f0801c1;
        public static final int selector_repeat_right_rounded_rect = 0x7f0801c2;
        public static final int slotmachine_bg = 0x7f0801c3;
        public static final int slotmachine_btn = 0x7f0801c4;
        public static final int slotmachine_button_bg = 0x7f0801c5;
        /**
         * The coin suffixes compare as text, not numbers: _5 falls after _30 and before _50, so
         * its value 0x7f0801c9 sits between 0x7f0801c8 and 0x7f0801ca.
         */
        public static final int slotmachine_coin_10 = 0x7f0801c6;
        public static final int slotmachine_coin_20 = 0x7f0801c7;
        public static final int slotmachine_coin_30 = 0x7f0801c8;
        public static final int slotmachine_coin_5 = 0x7f0801c9;
        public static final int slotmachine_coin_50 = 0x7f0801ca;
        public static final int slotmachine_no_chance_icon = 0x7f0801cb;
        public static final int slotmachine_no_win_icon = 0x7f0801cc;
        public static final int slotmachine_pmd_one = 0x7f0801cd;
        public static final int slotmachine_pmd_two = 0x7f0801ce;
        public static final int splash_launch_icon = 0x7f0801cf;
        public static final int syscoin_back = 0x7f0801d0;
        public static final int test_gold_bg = 0x7f0801d1;
        /**
         * The values skip by two around this pair: from test_gold_bg at 0x7f0801d1 to 0x7f0801d3,
         * and from 0x7f0801d4 to withdraw_tab_rounded_rect at 0x7f0801d6.
         */
        public static final int tooltip_frame_dark = 0x7f0801d3;
        public static final int tooltip_frame_light = 0x7f0801d4;
        public static final int withdraw_tab_rounded_rect = 0x7f0801d6;
        public static final int withdrawhistory_bottombg = 0x7f0801d7;
        public static final int withdrawhistory_centerbg = 0x7f0801d8;
        public static final int withdrawhistory_topbg = 0x7f0801d9;
        /**
         * The last and highest value; keeping the list increasing means any field placed after it
         * in name order needs a value above 0x7f0801da that no other field already holds.
         */
        public static final int xml_start_launcher = 0x7f0801da;
    }
}
