/*
 * Maps each drawable name to a fixed int resource id, so other code can refer to an image or shape
 * by a checked Java name instead of a bare number. Every value is a compile-time constant of the
 * form 0x7f08XXXX. The top byte 0x7f and the next byte 0x08 are shared by all fields, and only the
 * low 16 bits differ. Fields are ordered by the character codes of their names, and each value is
 * exactly one more than the value of the field before it, from 0x7f080007 to 0x7f0801fe. Nothing
 * is computed or stored at run time, and no instance can be created, so every field is read
 * statically.
 */
package com.evlatra.qiyunlogistics;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated, and its 504 int fields are its whole content. Each field is a constant variable in
 * the Java sense: static, final, primitive and initialised by a literal. javac therefore copies
 * the number into every class that reads it instead of linking to the field, and the values can
 * also serve as switch case labels. A class compiled against one set of values keeps those numbers
 * until it is recompiled, so this class and its users must be built together for the ids to agree.
 */
public final class R$drawable {
        /**
         * Under the Android resource-id layout 0xPPTTEEEE, the first value splits into package
         * byte 0x7f, type byte 0x08 and entry index 0x0007, which is 7 in decimal. The last field
         * carries entry 0x01fe, which is 510, and 510 − 7 + 1 = 504 matches the field count, so
         * the entries in between run with no gap and no repeat. Because the top byte is 0x7f,
         * every value lies between 2131230727 and 2131231230 in decimal, so none is negative or 0.
         */
        public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
        public static final int abc_action_bar_item_background_material=0x7f080008;
        public static final int abc_btn_borderless_material=0x7f080009;
        public static final int abc_btn_check_material=0x7f08000a;
        /**
         * The suffixes _000 and _015 are compared character by character, giving 0x7f08000b and
         * then 0x7f08000c. That text order agrees with numeric order only because both suffixes
         * have the same width of three digits.
         */
        public static final int abc_btn_check_to_on_mtrl_000=0x7f08000b;
        public static final int abc_btn_check_to_on_mtrl_015=0x7f08000c;
        public static final int abc_btn_colored_material=0x7f08000d;
        public static final int abc_btn_default_mtrl_shape=0x7f08000e;
        public static final int abc_btn_radio_material=0x7f08000f;
        public static final int abc_btn_radio_to_on_mtrl_000=0x7f080010;
        public static final int abc_btn_radio_to_on_mtrl_015=0x7f080011;
        public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080012;
        public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080013;
        public static final int abc_cab_background_internal_bg=0x7f080014;
        public static final int abc_cab_background_top_material=0x7f080015;
        public static final int abc_cab_background_top_mtrl_alpha=0x7f080016;
        public static final int abc_control_background_material=0x7f080017;
        public static final int abc_dialog_material_background=0x7f080018;
        public static final int abc_edit_text_material=0x7f080019;
        public static final int abc_ic_ab_back_material=0x7f08001a;
        public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;
        public static final int abc_ic_clear_material=0x7f08001c;
        public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;
        public static final int abc_ic_go_search_api_material=0x7f08001e;
        public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;
        public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;
        public static final int abc_ic_menu_overflow_material=0x7f080021;
        public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;
        public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;
        public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;
        public static final int abc_ic_search_api_material=0x7f080025;
        /**
         * The 16dp, 36dp and 48dp variants get 0x7f080026, 0x7f080027 and 0x7f080028. The sizes
         * are two-digit strings of equal width, so text order and numeric order coincide here,
         * unlike in the dir, poi_marker and trucks_gif groups further down.
         */
        public static final int abc_ic_star_black_16dp=0x7f080026;
        public static final int abc_ic_star_black_36dp=0x7f080027;
        public static final int abc_ic_star_black_48dp=0x7f080028;
        public static final int abc_ic_star_half_black_16dp=0x7f080029;
        public static final int abc_ic_star_half_black_36dp=0x7f08002a;
        public static final int abc_ic_star_half_black_48dp=0x7f08002b;
        public static final int abc_ic_voice_search_api_material=0x7f08002c;
        public static final int abc_item_background_holo_dark=0x7f08002d;
        public static final int abc_item_background_holo_light=0x7f08002e;
        public static final int abc_list_divider_material=0x7f08002f;
        public static final int abc_list_divider_mtrl_alpha=0x7f080030;
        public static final int abc_list_focused_holo=0x7f080031;
        public static final int abc_list_longpressed_holo=0x7f080032;
        public static final int abc_list_pressed_holo_dark=0x7f080033;
        public static final int abc_list_pressed_holo_light=0x7f080034;
        public static final int abc_list_selector_background_transition_holo_dark=0x7f080035;
        public static final int abc_list_selector_background_transition_holo_light=0x7f080036;
        public static final int abc_list_selector_disabled_holo_dark=0x7f080037;
        public static final int abc_list_selector_disabled_holo_light=0x7f080038;
        public static final int abc_list_selector_holo_dark=0x7f080039;
        public static final int abc_list_selector_holo_light=0x7f08003a;
        public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003b;
        public static final int abc_popup_background_mtrl_mult=0x7f08003c;
        public static final int abc_ratingbar_indicator_material=0x7f08003d;
        public static final int abc_ratingbar_material=0x7f08003e;
        public static final int abc_ratingbar_small_material=0x7f08003f;
        public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080040;
        public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080041;
        public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080042;
        public static final int abc_scrubber_primary_mtrl_alpha=0x7f080043;
        public static final int abc_scrubber_track_mtrl_alpha=0x7f080044;
        public static final int abc_seekbar_thumb_material=0x7f080045;
        public static final int abc_seekbar_tick_mark_material=0x7f080046;
        public static final int abc_seekbar_track_material=0x7f080047;
        public static final int abc_spinner_mtrl_am_alpha=0x7f080048;
        public static final int abc_spinner_textfield_background_material=0x7f080049;
        public static final int abc_switch_thumb_material=0x7f08004a;
        public static final int abc_switch_track_mtrl_alpha=0x7f08004b;
        public static final int abc_tab_indicator_material=0x7f08004c;
        public static final int abc_tab_indicator_mtrl_alpha=0x7f08004d;
        public static final int abc_text_cursor_material=0x7f08004e;
        public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004f;
        public static final int abc_text_select_handle_left_mtrl_light=0x7f080050;
        public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080051;
        public static final int abc_text_select_handle_middle_mtrl_light=0x7f080052;
        public static final int abc_text_select_handle_right_mtrl_dark=0x7f080053;
        public static final int abc_text_select_handle_right_mtrl_light=0x7f080054;
        public static final int abc_textfield_activated_mtrl_alpha=0x7f080055;
        public static final int abc_textfield_default_mtrl_alpha=0x7f080056;
        public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080057;
        public static final int abc_textfield_search_default_mtrl_alpha=0x7f080058;
        public static final int abc_textfield_search_material=0x7f080059;
        /**
         * This is the last abc_ name, at 0x7f08005a. actionsheet_bottom_selector takes the next
         * value, 0x7f08005b, because at the second character 'b' (0x62) sorts before 'c' (0x63).
         */
        public static final int abc_vector_test=0x7f08005a;
        public static final int actionsheet_bottom_selector=0x7f08005b;
        public static final int actionsheet_middle_selector=0x7f08005c;
        public static final int actionsheet_single_selector=0x7f08005d;
        public static final int actionsheet_top_normal=0x7f08005e;
        public static final int actionsheet_top_selector=0x7f08005f;
        /**
         * Names that share a prefix stay adjacent because sorting uses the full name. The seven
         * amap_ names hold 0x7f080060 to 0x7f080066 in a row. While values keep following name
         * order with no gap, a name sorting inside this group would take a value inside it and
         * raise every later value by one.
         */
        public static final int amap_bus=0x7f080060;
        public static final int amap_car=0x7f080061;
        public static final int amap_end=0x7f080062;
        public static final int amap_man=0x7f080063;
        public static final int amap_ride=0x7f080064;
        public static final int amap_start=0x7f080065;
        public static final int amap_through=0x7f080066;
        public static final int arrow=0x7f080067;
        public static final int arrow_right_blue=0x7f080068;
        public static final int avd_hide_password=0x7f080069;
        public static final int avd_show_password=0x7f08006a;
        public static final int back=0x7f08006b;
        public static final int badge_sa=0x7f08006c;
        public static final int badge_wa=0x7f08006d;
        public static final int bd_ocr_cancel=0x7f08006e;
        public static final int bd_ocr_close=0x7f08006f;
        public static final int bd_ocr_confirm=0x7f080070;
        public static final int bd_ocr_gallery=0x7f080071;
        public static final int bd_ocr_hint_align_bank_card=0x7f080072;
        public static final int bd_ocr_hint_align_id_card=0x7f080073;
        public static final int bd_ocr_hint_align_id_card_back=0x7f080074;
        public static final int bd_ocr_id_card_locator_back=0x7f080075;
        public static final int bd_ocr_id_card_locator_front=0x7f080076;
        public static final int bd_ocr_light_off=0x7f080077;
        public static final int bd_ocr_light_on=0x7f080078;
        public static final int bd_ocr_reset=0x7f080079;
        public static final int bd_ocr_rotate=0x7f08007a;
        public static final int bd_ocr_round_corner=0x7f08007b;
        public static final int bd_ocr_take_photo_highlight=0x7f08007c;
        public static final int bd_ocr_take_photo_normal=0x7f08007d;
        public static final int bd_ocr_take_photo_selector=0x7f08007e;
        /**
         * The bg_ names run from 0x7f08007f here to bg_square_btn_selector at 0x7f0800bb, which is
         * 0xbb − 0x7f + 1 = 61 consecutive entries. black_background follows at 0x7f0800bc because
         * 'g' sorts before 'l'.
         */
        public static final int bg_bill_form_bottom=0x7f08007f;
        public static final int bg_bill_form_top=0x7f080080;
        public static final int bg_blue_btn_with_disable=0x7f080081;
        public static final int bg_bottom_bar=0x7f080082;
        public static final int bg_btn_add_goods=0x7f080083;
        public static final int bg_btn_apply_credit_wait=0x7f080084;
        public static final int bg_btn_bound_driver=0x7f080085;
        public static final int bg_btn_credit_apply=0x7f080086;
        public static final int bg_btn_integral_detail=0x7f080087;
        public static final int bg_btn_invoice_apply=0x7f080088;
        public static final int bg_btn_oilcard_detail_left=0x7f080089;
        public static final int bg_btn_oilcard_detail_right=0x7f08008a;
        public static final int bg_btn_orange=0x7f08008b;
        public static final int bg_circle_create_order=0x7f08008c;
        public static final int bg_create_order_add_address=0x7f08008d;
        public static final int bg_create_order_button=0x7f08008e;
        public static final int bg_credit_apply=0x7f08008f;
        public static final int bg_credit_email_val=0x7f080090;
        public static final int bg_dialog_edit_text=0x7f080091;
        public static final int bg_driver_search=0x7f080092;
        public static final int bg_extra=0x7f080093;
        public static final int bg_extra_offline=0x7f080094;
        public static final int bg_extra_relation=0x7f080095;
        public static final int bg_home_second_title=0x7f080096;
        public static final int bg_instalment_checked=0x7f080097;
        public static final int bg_instalment_unchecked=0x7f080098;
        public static final int bg_isown=0x7f080099;
        public static final int bg_item_oilcard_apply_record=0x7f08009a;
        public static final int bg_item_policy_bottom=0x7f08009b;
        public static final int bg_item_policy_top=0x7f08009c;
        public static final int bg_license_view_bottom=0x7f08009d;
        public static final int bg_me_verify=0x7f08009e;
        public static final int bg_my_qr=0x7f08009f;
        public static final int bg_my_qr_avatar=0x7f0800a0;
        public static final int bg_oil_divide_remains=0x7f0800a1;
        public static final int bg_oil_recharge=0x7f0800a2;
        public static final int bg_oilcard_apply_result=0x7f0800a3;
        public static final int bg_oilcard_manage_remains_bottom=0x7f0800a4;
        public static final int bg_oilcard_manage_remains_top=0x7f0800a5;
        public static final int bg_onway_blue_card=0x7f0800a6;
        public static final int bg_onway_detail_bottom=0x7f0800a7;
        public static final int bg_onway_info=0x7f0800a8;
        public static final int bg_onway_search_record=0x7f0800a9;
        /**
         * bg_onway_search_record (0x7f0800a9) precedes this name (0x7f0800aa) because, after the
         * shared "bg_onway_se", 'a' (0x61) sorts before 'r' (0x72). A reference has to use the
         * name exactly as spelled here.
         */
        public static final int bg_onway_serach=0x7f0800aa;
        public static final int bg_onway_yellow_card=0x7f0800ab;
        public static final int bg_order_net_tag=0x7f0800ac;
        public static final int bg_order_pay_type_credit=0x7f0800ad;
        public static final int bg_order_pay_type_offline=0x7f0800ae;
        public static final int bg_pop_oil_choose=0x7f0800af;
        public static final int bg_pop_oil_chosen=0x7f0800b0;
        public static final int bg_pop_oil_coupon_chosen=0x7f0800b1;
        public static final int bg_pop_oil_et=0x7f0800b2;
        public static final int bg_progressdialog=0x7f0800b3;
        public static final int bg_pswd_edit=0x7f0800b4;
        public static final int bg_qrmy=0x7f0800b5;
        public static final int bg_repayment_end=0x7f0800b6;
        public static final int bg_repayment_fail=0x7f0800b7;
        public static final int bg_repayment_over=0x7f0800b8;
        public static final int bg_repayment_underway=0x7f0800b9;
        public static final int bg_repayment_wait=0x7f0800ba;
        public static final int bg_square_btn_selector=0x7f0800bb;
        public static final int black_background=0x7f0800bc;
        public static final int black_circle=0x7f0800bd;
        public static final int blue_card=0x7f0800be;
        public static final int blue_dot=0x7f0800bf;
        public static final int blue_light_dot=0x7f0800c0;
        public static final int border_bg=0x7f0800c1;
        public static final int border_bluebg_nobd=0x7f0800c2;
        public static final int border_create_order_pay_edit=0x7f0800c3;
        public static final int border_graybg_nobd=0x7f0800c4;
        public static final int border_orgbg_nobd=0x7f0800c5;
        public static final int border_style=0x7f0800c6;
        public static final int border_topandbottom=0x7f0800c7;
        public static final int border_whitebg_blackbd=0x7f0800c8;
        public static final int border_whitebg_bluebd=0x7f0800c9;
        /**
         * The btn_ names run from 0x7f0800ca to btn_white_22_border at 0x7f0800fb, fifty entries.
         * In each base/variant pair, such as btn_white_22 and btn_white_22_border, the shorter
         * name comes first.
         */
        public static final int btn_apply_reason=0x7f0800ca;
        public static final int btn_apply_record_white=0x7f0800cb;
        public static final int btn_arrival_confirm=0x7f0800cc;
        public static final int btn_bottom_black=0x7f0800cd;
        public static final int btn_bottom_blue=0x7f0800ce;
        public static final int btn_cash_out=0x7f0800cf;
        public static final int btn_circle_square_white=0x7f0800d0;
        public static final int btn_color_primary_gradient=0x7f0800d1;
        public static final int btn_color_primary_gradient_22=0x7f0800d2;
        public static final int btn_create_order=0x7f0800d3;
        public static final int btn_customer_click_left=0x7f0800d4;
        public static final int btn_customer_click_right=0x7f0800d5;
        public static final int btn_customer_new_add_check=0x7f0800d6;
        /**
         * A name that is a prefix of another sorts first. btn_default_small is 0x7f0800d7, and
         * btn_default_small_normal, its _disable variant and btn_default_small_pressed follow at
         * 0x7f0800d8, 0x7f0800d9 and 0x7f0800da.
         */
        public static final int btn_default_small=0x7f0800d7;
        public static final int btn_default_small_normal=0x7f0800d8;
        public static final int btn_default_small_normal_disable=0x7f0800d9;
        public static final int btn_default_small_pressed=0x7f0800da;
        public static final int btn_dialog_multiple_selection_cancel=0x7f0800db;
        public static final int btn_filter_dialog_confirm=0x7f0800dc;
        public static final int btn_filter_dialog_reset=0x7f0800dd;
        public static final int btn_insurance_dialog=0x7f0800de;
        public static final int btn_insurance_order_choose=0x7f0800df;
        public static final int btn_integral_task_complete=0x7f0800e0;
        public static final int btn_integral_task_incomplete=0x7f0800e1;
        public static final int btn_integral_task_sign=0x7f0800e2;
        public static final int btn_integral_task_signed=0x7f0800e3;
        public static final int btn_loading_insurance_detail=0x7f0800e4;
        public static final int btn_loan_detail=0x7f0800e5;
        public static final int btn_map_poi=0x7f0800e6;
        public static final int btn_nav_drag_down=0x7f0800e7;
        public static final int btn_nav_drag_down_normal=0x7f0800e8;
        public static final int btn_nav_drag_down_pressed=0x7f0800e9;
        public static final int btn_oil_card_pay_type_choose_dialog_confirm=0x7f0800ea;
        public static final int btn_onway_detail_bottom=0x7f0800eb;
        public static final int btn_orange_22=0x7f0800ec;
        public static final int btn_poi_search_normal=0x7f0800ed;
        public static final int btn_policy_create=0x7f0800ee;
        public static final int btn_policy_next_step=0x7f0800ef;
        public static final int btn_route_next=0x7f0800f0;
        public static final int btn_route_pre=0x7f0800f1;
        public static final int btn_user_detail_carrier_add=0x7f0800f2;
        public static final int btn_user_detail_carrier_wait=0x7f0800f3;
        public static final int btn_user_detail_customer_add=0x7f0800f4;
        public static final int btn_user_detail_customer_wait=0x7f0800f5;
        public static final int btn_user_detail_del=0x7f0800f6;
        public static final int btn_user_detail_deny=0x7f0800f7;
        public static final int btn_val_blue=0x7f0800f8;
        public static final int btn_verify=0x7f0800f9;
        public static final int btn_white_22=0x7f0800fa;
        public static final int btn_white_22_border=0x7f0800fb;
        /**
         * bus (0x7f0800fc) and car (0x7f0800fd) are separate entries from amap_bus (0x7f080060)
         * and amap_car (0x7f080061). A shared ending does not share an id, and each name maps to
         * exactly one value.
         */
        public static final int bus=0x7f0800fc;
        public static final int car=0x7f0800fd;
        public static final int circle_bill_purple=0x7f0800fe;
        public static final int color_primary_gradient=0x7f0800ff;
        public static final int custom_info_bubble=0x7f080100;
        public static final int customer_list_search=0x7f080101;
        public static final int custtexture=0x7f080102;
        public static final int default_scroll_handle_bottom=0x7f080103;
        public static final int default_scroll_handle_left=0x7f080104;
        public static final int default_scroll_handle_right=0x7f080105;
        public static final int default_scroll_handle_top=0x7f080106;
        public static final int defaultcluster=0x7f080107;
        public static final int design_bottom_navigation_item_background=0x7f080108;
        public static final int design_fab_background=0x7f080109;
        public static final int design_ic_visibility=0x7f08010a;
        public static final int design_ic_visibility_off=0x7f08010b;
        public static final int design_password_eye=0x7f08010c;
        public static final int design_snackbar_background=0x7f08010d;
        /**
         * dir1 is 0x7f08010e, but dir2 is 0x7f080116, eight entries later, because dir10 to dir16
         * sort between them as text: "10" begins with '1' and so precedes "2". Adding 1 to the
         * dir1 id yields dir10, not dir2, so this numbered series has to be named field by field,
         * not reached by arithmetic on ids.
         */
        public static final int dir1=0x7f08010e;
        public static final int dir10=0x7f08010f;
        public static final int dir11=0x7f080110;
        public static final int dir12=0x7f080111;
        public static final int dir13=0x7f080112;
        public static final int dir14=0x7f080113;
        public static final int dir15=0x7f080114;
        public static final int dir16=0x7f080115;
        public static final int dir2=0x7f080116;
        public static final int dir3=0x7f080117;
        public static final int dir4=0x7f080118;
        public static final int dir5=0x7f080119;
        public static final int dir6=0x7f08011a;
        public static final int dir7=0x7f08011b;
        public static final int dir8=0x7f08011c;
        public static final int dir9=0x7f08011d;
        /**
         * dir_end (0x7f08011e) sorts after dir9 because '_' (0x5F) comes after '9' (0x39).
         * Likewise direct_mapsearch (0x7f080121) comes after dir_station because 'e' (0x65) comes
         * after '_'.
         */
        public static final int dir_end=0x7f08011e;
        public static final int dir_start=0x7f08011f;
        public static final int dir_station=0x7f080120;
        public static final int direct_mapsearch=0x7f080121;
        public static final int direct_mapsearch_pressed=0x7f080122;
        public static final int divider=0x7f080123;
        public static final int divider_for_recyclerview=0x7f080124;
        public static final int down=0x7f080125;
        public static final int downarrow=0x7f080126;
        public static final int empty_view_border=0x7f080127;
        public static final int end=0x7f080128;
        public static final int fab_shadow=0x7f080129;
        public static final int fab_shadow_mini=0x7f08012a;
        public static final int fragment_me_border=0x7f08012b;
        public static final int frame_header=0x7f08012c;
        public static final int giffina=0x7f08012d;
        public static final int gifloading=0x7f08012e;
        public static final int gps_point=0x7f08012f;
        public static final int gray_dot=0x7f080130;
        public static final int gray_radius=0x7f080131;
        public static final int groundoverlay=0x7f080132;
        /**
         * ic_launcher and its _background and _foreground variants take 0x7f080133 to 0x7f080135,
         * shortest name first. icon_car (0x7f080139) follows every ic_ name because '_' (0x5F)
         * sorts before 'o' (0x6F).
         */
        public static final int ic_launcher=0x7f080133;
        public static final int ic_launcher_background=0x7f080134;
        public static final int ic_launcher_foreground=0x7f080135;
        public static final int ic_mtrl_chip_checked_black=0x7f080136;
        public static final int ic_mtrl_chip_checked_circle=0x7f080137;
        public static final int ic_mtrl_chip_close_circle=0x7f080138;
        public static final int icon_car=0x7f080139;
        public static final int icon_cluster=0x7f08013a;
        public static final int icon_header=0x7f08013b;
        public static final int icon_openmap_mark=0x7f08013c;
        public static final int icon_poisearch=0x7f08013d;
        public static final int indicator_tablayout=0x7f08013e;
        public static final int infowindow_bg=0x7f08013f;
        public static final int integral_signin_gray_dot=0x7f080140;
        public static final int item_carriage_btn_left=0x7f080141;
        public static final int item_carriage_btn_right=0x7f080142;
        public static final int item_carriage_btn_right_gray=0x7f080143;
        public static final int item_trans_btn_left=0x7f080144;
        public static final int item_trans_btn_left_orange=0x7f080145;
        public static final int item_trans_btn_right=0x7f080146;
        public static final int item_trans_btn_right_orange=0x7f080147;
        public static final int left_back=0x7f080148;
        public static final int location_marker=0x7f080149;
        public static final int login_btn_selector=0x7f08014a;
        public static final int logout_btn=0x7f08014b;
        public static final int man=0x7f08014c;
        public static final int map_alr=0x7f08014d;
        public static final int map_alr_night=0x7f08014e;
        public static final int map_indoor_select=0x7f08014f;
        public static final int map_link_dott=0x7f080150;
        public static final int marker_blue=0x7f080151;
        public static final int marker_other_highlight=0x7f080152;
        public static final int mdtp_done_background_color=0x7f080153;
        public static final int mdtp_done_background_color_dark=0x7f080154;
        public static final int mdtp_material_button_background=0x7f080155;
        public static final int mdtp_material_button_selected=0x7f080156;
        /**
         * mode_driving at 0x7f080157 is followed by its _focused, _off and _on variants at
         * 0x7f080158 to 0x7f08015a. The same four-entry block repeats for mode_transit from
         * 0x7f08015b and mode_walk from 0x7f08015f, so matching variants in neighbouring blocks
         * differ by exactly 4. That holds only while no other name sorts into these blocks.
         */
        public static final int mode_driving=0x7f080157;
        public static final int mode_driving_focused=0x7f080158;
        public static final int mode_driving_off=0x7f080159;
        public static final int mode_driving_on=0x7f08015a;
        public static final int mode_transit=0x7f08015b;
        public static final int mode_transit_focused=0x7f08015c;
        public static final int mode_transit_off=0x7f08015d;
        public static final int mode_transit_on=0x7f08015e;
        public static final int mode_walk=0x7f08015f;
        public static final int mode_walk_focused=0x7f080160;
        public static final int mode_walk_off=0x7f080161;
        public static final int mode_walk_on=0x7f080162;
        public static final int mtrl_snackbar_background=0x7f080163;
        public static final int mtrl_tabs_default_indicator=0x7f080164;
        public static final int navi_map_gps_locked=0x7f080165;
        public static final int navigation_empty_icon=0x7f080166;
        /**
         * next (0x7f080167) and next_disable (0x7f080168) are adjacent, but prev and prev_disable
         * sit far away at 0x7f08019f and 0x7f0801a0. Position depends only on spelling, not on
         * which names belong together.
         */
        public static final int next=0x7f080167;
        public static final int next_disable=0x7f080168;
        public static final int no_banner=0x7f080169;
        /**
         * notification_action_background to notification_tile_bg hold 0x7f08016a to 0x7f080174.
         * notify_panel_notification_icon_bg follows at 0x7f080175 because after "notif" 'i' (0x69)
         * sorts before 'y' (0x79).
         */
        public static final int notification_action_background=0x7f08016a;
        public static final int notification_bg=0x7f08016b;
        public static final int notification_bg_low=0x7f08016c;
        public static final int notification_bg_low_normal=0x7f08016d;
        public static final int notification_bg_low_pressed=0x7f08016e;
        public static final int notification_bg_normal=0x7f08016f;
        public static final int notification_bg_normal_pressed=0x7f080170;
        public static final int notification_icon_background=0x7f080171;
        public static final int notification_template_icon_bg=0x7f080172;
        public static final int notification_template_icon_low_bg=0x7f080173;
        public static final int notification_tile_bg=0x7f080174;
        public static final int notify_panel_notification_icon_bg=0x7f080175;
        /**
         * offline_back to offline_common_title_btn_selector take 0x7f080176 to 0x7f080178. The
         * offlinearrow_ names begin at 0x7f080179 because '_' (0x5F) sorts before 'a' (0x61).
         */
        public static final int offline_back=0x7f080176;
        public static final int offline_common_bar_bg=0x7f080177;
        public static final int offline_common_title_btn_selector=0x7f080178;
        public static final int offlinearrow_but_normal=0x7f080179;
        public static final int offlinearrow_but_pressed=0x7f08017a;
        public static final int offlinearrow_down=0x7f08017b;
        public static final int offlinearrow_download=0x7f08017c;
        public static final int offlinearrow_start=0x7f08017d;
        public static final int offlinearrow_stop=0x7f08017e;
        public static final int offlinearrow_tab1_normal=0x7f08017f;
        public static final int offlinearrow_tab1_pressed=0x7f080180;
        public static final int offlinearrow_tab2_normal=0x7f080181;
        public static final int offlinearrow_tab2_pressed=0x7f080182;
        public static final int only_radius_border=0x7f080183;
        public static final int only_radius_border_sm=0x7f080184;
        public static final int onway_detail_gray_dot=0x7f080185;
        public static final int onway_licence_bg=0x7f080186;
        public static final int onway_main_item_bg=0x7f080187;
        public static final int order_add_border=0x7f080188;
        public static final int pay_border_selector=0x7f080189;
        public static final int payment_finance_qt_border=0x7f08018a;
        public static final int payment_finance_sx_border=0x7f08018b;
        /**
         * poi_marker_1 is 0x7f08018c and poi_marker_10 comes next at 0x7f08018d, with poi_marker_2
         * at 0x7f08018e. For n from 2 to 9 the value is 0x7f08018c + n; for example, poi_marker_9
         * is 0x7f080195. 10 breaks this pattern, and poi_marker_pressed closes the group at
         * 0x7f080196 because 'p' sorts after every digit.
         */
        public static final int poi_marker_1=0x7f08018c;
        public static final int poi_marker_10=0x7f08018d;
        public static final int poi_marker_2=0x7f08018e;
        public static final int poi_marker_3=0x7f08018f;
        public static final int poi_marker_4=0x7f080190;
        public static final int poi_marker_5=0x7f080191;
        public static final int poi_marker_6=0x7f080192;
        public static final int poi_marker_7=0x7f080193;
        public static final int poi_marker_8=0x7f080194;
        public static final int poi_marker_9=0x7f080195;
        public static final int poi_marker_pressed=0x7f080196;
        /**
         * point and point1 to point6 run from 0x7f080197 to 0x7f08019d. With single-digit
         * suffixes, text order equals numeric order, so pointN is 0x7f080197 + N for N from 1 to
         * 6; for example, point4 is 0x7f08019b.
         */
        public static final int point=0x7f080197;
        public static final int point1=0x7f080198;
        public static final int point2=0x7f080199;
        public static final int point3=0x7f08019a;
        public static final int point4=0x7f08019b;
        public static final int point5=0x7f08019c;
        public static final int point6=0x7f08019d;
        public static final int pop_background=0x7f08019e;
        public static final int prev=0x7f08019f;
        public static final int prev_disable=0x7f0801a0;
        public static final int progressbar_web=0x7f0801a1;
        public static final int purple_pin=0x7f0801a2;
        public static final int red_circle_square=0x7f0801a3;
        /**
         * red_dot_count (0x7f0801a5) and red_dot_msg (0x7f0801a6) follow red_dot under the prefix
         * rule. red_light_dot comes next at 0x7f0801a7 because 'd' sorts before 'l'.
         */
        public static final int red_dot=0x7f0801a4;
        public static final int red_dot_count=0x7f0801a5;
        public static final int red_dot_msg=0x7f0801a6;
        public static final int red_light_dot=0x7f0801a7;
        public static final int repayment_gradient=0x7f0801a8;
        public static final int repayment_gradient_center=0x7f0801a9;
        public static final int rightarrow=0x7f0801aa;
        /**
         * The bus, drive and walk pairs each sit side by side, so within a pair the _select value
         * is the _normal value plus 1, for example 0x7f0801ad and 0x7f0801ae for drive. This works
         * because 'n' sorts before 's' and no other name begins with the same text.
         */
        public static final int route_bus_normal=0x7f0801ab;
        public static final int route_bus_select=0x7f0801ac;
        public static final int route_drive_normal=0x7f0801ad;
        public static final int route_drive_select=0x7f0801ae;
        public static final int route_walk_normal=0x7f0801af;
        public static final int route_walk_select=0x7f0801b0;
        public static final int sample_footer_loading=0x7f0801b1;
        public static final int sample_footer_loading_progress=0x7f0801b2;
        public static final int search_bar_blue=0x7f0801b3;
        public static final int search_icon_white=0x7f0801b4;
        public static final int search_input=0x7f0801b5;
        public static final int search_input_half=0x7f0801b6;
        public static final int search_plate_global=0x7f0801b7;
        public static final int selector_create_order_btn_textcolor=0x7f0801b8;
        public static final int shape_circle_square_white=0x7f0801b9;
        public static final int shape_ffffff_5=0x7f0801ba;
        public static final int shape_test=0x7f0801bb;
        public static final int splash_button_bg=0x7f0801bc;
        public static final int start=0x7f0801bd;
        public static final int start_uri=0x7f0801be;
        public static final int startaddress_border=0x7f0801bf;
        public static final int tcaptcha_white_bg=0x7f0801c0;
        public static final int test=0x7f0801c1;
        public static final int text_search=0x7f0801c2;
        public static final int text_search_default=0x7f0801c3;
        public static final int text_search_pressed=0x7f0801c4;
        public static final int text_search_selected=0x7f0801c5;
        public static final int title_background=0x7f0801c6;
        public static final int tooltip_frame_dark=0x7f0801c7;
        public static final int tooltip_frame_light=0x7f0801c8;
        public static final int transparent=0x7f0801c9;
        public static final int triangle_for_pop=0x7f0801ca;
        /**
         * trucks_gif_1 is 0x7f0801cb, but trucks_gif_2 is 0x7f0801d6, eleven entries later,
         * because trucks_gif_10 to trucks_gif_19 fall between them. trucks_gif_20 to _25 then
         * follow _2, and _3 to _9 close the group at 0x7f0801e3. Showing the 25 frames in numeric
         * order therefore needs an explicit list of names, not a loop over a range of values.
         */
        public static final int trucks_gif_1=0x7f0801cb;
        public static final int trucks_gif_10=0x7f0801cc;
        public static final int trucks_gif_11=0x7f0801cd;
        public static final int trucks_gif_12=0x7f0801ce;
        public static final int trucks_gif_13=0x7f0801cf;
        public static final int trucks_gif_14=0x7f0801d0;
        public static final int trucks_gif_15=0x7f0801d1;
        public static final int trucks_gif_16=0x7f0801d2;
        public static final int trucks_gif_17=0x7f0801d3;
        public static final int trucks_gif_18=0x7f0801d4;
        public static final int trucks_gif_19=0x7f0801d5;
        public static final int trucks_gif_2=0x7f0801d6;
        public static final int trucks_gif_20=0x7f0801d7;
        public static final int trucks_gif_21=0x7f0801d8;
        public static final int trucks_gif_22=0x7f0801d9;
        public static final int trucks_gif_23=0x7f0801da;
        public static final int trucks_gif_24=0x7f0801db;
        public static final int trucks_gif_25=0x7f0801dc;
        public static final int trucks_gif_3=0x7f0801dd;
        public static final int trucks_gif_4=0x7f0801de;
        public static final int trucks_gif_5=0x7f0801df;
        public static final int trucks_gif_6=0x7f0801e0;
        public static final int trucks_gif_7=0x7f0801e1;
        public static final int trucks_gif_8=0x7f0801e2;
        public static final int trucks_gif_9=0x7f0801e3;
        /**
         * The twelve ucrop_ names occupy 0x7f0801e4 to 0x7f0801ef. ucrop_vector_loader precedes
         * ucrop_vector_loader_animated because a name sorts before any longer name it begins.
         */
        public static final int ucrop_ic_angle=0x7f0801e4;
        public static final int ucrop_ic_crop=0x7f0801e5;
        public static final int ucrop_ic_cross=0x7f0801e6;
        public static final int ucrop_ic_done=0x7f0801e7;
        public static final int ucrop_ic_next=0x7f0801e8;
        public static final int ucrop_ic_reset=0x7f0801e9;
        public static final int ucrop_ic_rotate=0x7f0801ea;
        public static final int ucrop_ic_scale=0x7f0801eb;
        public static final int ucrop_shadow_upside=0x7f0801ec;
        public static final int ucrop_vector_ic_crop=0x7f0801ed;
        public static final int ucrop_vector_loader=0x7f0801ee;
        public static final int ucrop_vector_loader_animated=0x7f0801ef;
        public static final int up=0x7f0801f0;
        public static final int val_selector=0x7f0801f1;
        /**
         * The seven vpi__ names keep their double underscore and run from 0x7f0801f2 to
         * 0x7f0801f8. Each _selected_ variant comes before the _unselected_ ones because 's' sorts
         * before 'u'.
         */
        public static final int vpi__tab_indicator=0x7f0801f2;
        public static final int vpi__tab_selected_focused_holo=0x7f0801f3;
        public static final int vpi__tab_selected_holo=0x7f0801f4;
        public static final int vpi__tab_selected_pressed_holo=0x7f0801f5;
        public static final int vpi__tab_unselected_focused_holo=0x7f0801f6;
        public static final int vpi__tab_unselected_holo=0x7f0801f7;
        public static final int vpi__tab_unselected_pressed_holo=0x7f0801f8;
        public static final int welcome_bg_xml=0x7f0801f9;
        public static final int white_press_bg=0x7f0801fa;
        public static final int white_radius=0x7f0801fb;
        public static final int whiteborder=0x7f0801fc;
        public static final int yellow_card=0x7f0801fd;
        /**
         * This field holds the highest value, 0x7f0801fe, which is entry index 510. Since 510 is
         * below 512, the entries used here fit in the low nine bits of the 16-bit entry field,
         * well short of its 0xffff limit, and the type byte stays 0x08 throughout.
         */
        public static final int yellow_dot=0x7f0801fe;

        /**
         * Declaring this private constructor removes the implicit public one, so new R$drawable()
         * is rejected outside the class. Together with final, it keeps the class a holder of
         * constants only.
         */
        private R$drawable() {}
}
