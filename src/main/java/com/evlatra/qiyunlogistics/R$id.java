/*
 * Holds 2027 named int constants and no behavior. Each field is static and final, so callers read
 * a value as R$id.name without creating an instance. The values form one unbroken run from
 * 0x7f090000 to 0x7f0907ea, rising by exactly one per field in the order the names are listed. The
 * names are listed in case-sensitive character-code order: capitals sort before lower case, and a
 * shorter prefix sorts before its longer forms. Every initializer is a literal, so each field is a
 * compile-time constant that Java copies into the compiled code of any class that reads it.
 */
package com.evlatra.qiyunlogistics;

/**
 * Declared final and given only a private constructor, so the class can be neither subclassed nor
 * instantiated from outside, and every member is reached statically. Readers get the values
 * inlined at compile time, so a changed number here reaches a reader only when that reader is
 * recompiled. For that reason, callers should use the field name rather than copying the hex
 * literal.
 */
public final class R$id {
  /**
   * First value in the run, at offset 0; 0x7f090000 is 2131296256 in decimal. The top byte 0x7f
   * leaves the sign bit clear, so this value and every later one is a positive int. No value here
   * is 0 or -1, so none can be mistaken for a zero default or a -1 sentinel that a caller may test
   * against.
   */
  public static final int ALT = 0x7f090000;

  public static final int BaseQuickAdapter_databinding_support = 0x7f090001;

  public static final int BaseQuickAdapter_dragging_support = 0x7f090002;

  public static final int BaseQuickAdapter_swiping_support = 0x7f090003;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f090004;

  public static final int CTRL = 0x7f090005;

  /**
   * FUNCTION comes before FixedBehind because the second letter 'U' (0x55) has a lower code than
   * 'i' (0x69). Ordering is by raw character code, not by a case-insensitive comparison.
   */
  public static final int FUNCTION = 0x7f090006;

  public static final int FixedBehind = 0x7f090007;

  public static final int FixedFront = 0x7f090008;

  /**
   * META (offset 9) comes before MatchLayout (offset 10) because 'E' (0x45) is below 'a' (0x61).
   * All capital letters sort ahead of all lower-case ones in the same position.
   */
  public static final int META = 0x7f090009;

  public static final int MatchLayout = 0x7f09000a;

  public static final int SHIFT = 0x7f09000b;

  public static final int SYM = 0x7f09000c;

  public static final int Scale = 0x7f09000d;

  /**
   * Translate is the last name starting with a capital, at offset 14 (0x7f09000e), so 15 such
   * names open the list. The next field, account_top_border, takes offset 15 with no gap, so the
   * lower-case names continue the same sequence.
   */
  public static final int Translate = 0x7f09000e;

  public static final int account_top_border = 0x7f09000f;

  /**
   * action0 sorts before action_bar because '0' (0x30) is below '_' (0x5f). The action-prefixed
   * names fill offsets 0x10 through 0x22, which is 19 fields. The list closes with actions after
   * action_text, because '_' is below 's'.
   */
  public static final int action0 = 0x7f090010;

  public static final int action_bar = 0x7f090011;

  public static final int action_bar_activity_content = 0x7f090012;

  public static final int action_bar_container = 0x7f090013;

  public static final int action_bar_root = 0x7f090014;

  public static final int action_bar_spinner = 0x7f090015;

  public static final int action_bar_subtitle = 0x7f090016;

  public static final int action_bar_title = 0x7f090017;

  public static final int action_container = 0x7f090018;

  public static final int action_context_bar = 0x7f090019;

  public static final int action_divider = 0x7f09001a;

  public static final int action_image = 0x7f09001b;

  public static final int action_menu_divider = 0x7f09001c;

  public static final int action_menu_presenter = 0x7f09001d;

  public static final int action_mode_bar = 0x7f09001e;

  public static final int action_mode_bar_stub = 0x7f09001f;

  public static final int action_mode_close_button = 0x7f090020;

  public static final int action_text = 0x7f090021;

  public static final int actions = 0x7f090022;

  /**
   * The activity_ names fill offsets 0x23 through 0x34: 0x34 − 0x23 + 1 = 18 fields. Each one is
   * placed by spelling alone, so activity_chooser_view_content falls between activity_about_us and
   * activity_customer_add.
   */
  public static final int activity_about_us = 0x7f090023;

  public static final int activity_chooser_view_content = 0x7f090024;

  public static final int activity_customer_add = 0x7f090025;

  public static final int activity_customer_list = 0x7f090026;

  public static final int activity_feedback = 0x7f090027;

  public static final int activity_login = 0x7f090028;

  public static final int activity_login_pwd_change = 0x7f090029;

  public static final int activity_message_detail = 0x7f09002a;

  public static final int activity_messages = 0x7f09002b;

  public static final int activity_modify_pay_psw_val = 0x7f09002c;

  public static final int activity_qr = 0x7f09002d;

  public static final int activity_signup = 0x7f09002e;

  public static final int activity_splash = 0x7f09002f;

  public static final int activity_trans_detail = 0x7f090030;

  public static final int activity_transition_detail = 0x7f090031;

  public static final int activity_upload_photo = 0x7f090032;

  public static final int activity_user_detail = 0x7f090033;

  public static final int activity_user_info = 0x7f090034;

  public static final int add = 0x7f090035;

  public static final int album_button = 0x7f090036;

  public static final int alertTitle = 0x7f090037;

  public static final int all = 0x7f090038;

  public static final int always = 0x7f090039;

  public static final int appBarLayout = 0x7f09003a;

  public static final int async = 0x7f09003b;

  public static final int auto = 0x7f09003c;

  public static final int banner = 0x7f09003d;

  public static final int bannerContainer = 0x7f09003e;

  public static final int bannerDefaultImage = 0x7f09003f;

  public static final int bannerTitle = 0x7f090040;

  public static final int bannerViewPager = 0x7f090041;

  public static final int barrier = 0x7f090042;

  public static final int beginning = 0x7f090043;

  public static final int blocking = 0x7f090044;

  public static final int bottom = 0x7f090045;

  public static final int bottomLine = 0x7f090046;

  /**
   * The btn_ names fill offsets 0x47 through 0x77: 0x77 − 0x47 = 48, plus 1, gives 49 fields.
   * Adding or removing a name anywhere before this point would move every value from here on,
   * which is one more reason readers should use the names and not the numbers.
   */
  public static final int btn_account_cancel_confirm = 0x7f090047;

  public static final int btn_action = 0x7f090048;

  public static final int btn_add = 0x7f090049;

  public static final int btn_add_goods = 0x7f09004a;

  public static final int btn_agree = 0x7f09004b;

  public static final int btn_apply = 0x7f09004c;

  public static final int btn_apply_now = 0x7f09004d;

  public static final int btn_back = 0x7f09004e;

  public static final int btn_cancel = 0x7f09004f;

  public static final int btn_carrier_left = 0x7f090050;

  public static final int btn_carrier_right = 0x7f090051;

  public static final int btn_carsource_action = 0x7f090052;

  public static final int btn_carsource_action_more = 0x7f090053;

  public static final int btn_change_to_offline = 0x7f090054;

  public static final int btn_charge_add = 0x7f090055;

  public static final int btn_check = 0x7f090056;

  public static final int btn_confirm = 0x7f090057;

  public static final int btn_confirm_main = 0x7f090058;

  public static final int btn_confirm_signup = 0x7f090059;

  public static final int btn_contact_customer_service = 0x7f09005a;

  public static final int btn_contact_salesman = 0x7f09005b;

  public static final int btn_create_order = 0x7f09005c;

  public static final int btn_customer_left = 0x7f09005d;

  public static final int btn_customer_right = 0x7f09005e;

  public static final int btn_deny = 0x7f09005f;

  public static final int btn_detail_bottom = 0x7f090060;

  public static final int btn_finish = 0x7f090061;

  public static final int btn_insure = 0x7f090062;

  public static final int btn_integral_detail = 0x7f090063;

  public static final int btn_invoice = 0x7f090064;

  public static final int btn_login = 0x7f090065;

  public static final int btn_logout = 0x7f090066;

  public static final int btn_modify_password = 0x7f090067;

  public static final int btn_negative = 0x7f090068;

  public static final int btn_next = 0x7f090069;

  public static final int btn_oil_loan_apply = 0x7f09006a;

  public static final int btn_oil_recharge_record = 0x7f09006b;

  public static final int btn_oilcard_detail_btn_confirm = 0x7f09006c;

  public static final int btn_oilcard_detail_btn_confirm_right = 0x7f09006d;

  public static final int btn_oilcard_detail_btn_driver = 0x7f09006e;

  public static final int btn_owncar_action = 0x7f09006f;

  public static final int btn_pay = 0x7f090070;

  public static final int btn_positive = 0x7f090071;

  public static final int btn_signup = 0x7f090072;

  public static final int btn_skip = 0x7f090073;

  public static final int btn_split_balance = 0x7f090074;

  public static final int btn_submit = 0x7f090075;

  public static final int btn_upload = 0x7f090076;

  public static final int btn_user_verify = 0x7f090077;

  public static final int buttonPanel = 0x7f090078;

  public static final int camera_view = 0x7f090079;

  public static final int cancel_action = 0x7f09007a;

  public static final int cancel_button = 0x7f09007b;

  public static final int car_add_car_length = 0x7f09007c;

  public static final int carriage_tab_all = 0x7f09007d;

  public static final int carriage_tab_new = 0x7f09007e;

  public static final int carriage_tab_onroad = 0x7f09007f;

  public static final int carriage_tab_unconfirm = 0x7f090080;

  public static final int cash_out_dialog_cancel = 0x7f090081;

  public static final int center = 0x7f090082;

  /**
   * centerCrop (0x7f090083) and center_crop (0x7f090084) are two separate constants with different
   * values. A comparison against one never matches the other, so the exact spelling a caller uses
   * decides which id it gets.
   */
  public static final int centerCrop = 0x7f090083;

  public static final int center_crop = 0x7f090084;

  public static final int center_horizontal = 0x7f090085;

  public static final int center_inside = 0x7f090086;

  public static final int center_vertical = 0x7f090087;

  public static final int chains = 0x7f090088;

  public static final int checkbox = 0x7f090089;

  public static final int chronometer = 0x7f09008a;

  /**
   * circleIndicator (0x8b) and circle_indicator (0x8c) are also distinct values that differ only
   * in word style. Uppercase 'I' (0x49) sorts below '_' (0x5f), so the camel-case form comes
   * first.
   */
  public static final int circleIndicator = 0x7f09008b;

  public static final int circle_indicator = 0x7f09008c;

  public static final int clip_horizontal = 0x7f09008d;

  public static final int clip_vertical = 0x7f09008e;

  public static final int collapseActionView = 0x7f09008f;

  public static final int confirm_button = 0x7f090090;

  public static final int confirm_result_container = 0x7f090091;

  public static final int container = 0x7f090092;

  public static final int content = 0x7f090093;

  public static final int contentPanel = 0x7f090094;

  public static final int coordinator = 0x7f090095;

  public static final int coordinator_carriage = 0x7f090096;

  public static final int coordinator_start = 0x7f090097;

  public static final int countdownProgressView = 0x7f090098;

  public static final int coupon_use_top_border = 0x7f090099;

  public static final int credit_top_border = 0x7f09009a;

  public static final int crop_container = 0x7f09009b;

  public static final int crop_mask_view = 0x7f09009c;

  public static final int crop_view = 0x7f09009d;

  public static final int crop_view_container = 0x7f09009e;

  public static final int custom = 0x7f09009f;

  public static final int customPanel = 0x7f0900a0;

  public static final int dbv_custom = 0x7f0900a1;

  public static final int decor_content_parent = 0x7f0900a2;

  public static final int default_activity_button = 0x7f0900a3;

  public static final int design_bottom_sheet = 0x7f0900a4;

  public static final int design_menu_item_action_area = 0x7f0900a5;

  public static final int design_menu_item_action_area_stub = 0x7f0900a6;

  public static final int design_menu_item_text = 0x7f0900a7;

  public static final int design_navigation_view = 0x7f0900a8;

  public static final int dimensions = 0x7f0900a9;

  public static final int direct = 0x7f0900aa;

  public static final int disableHome = 0x7f0900ab;

  public static final int display_image_view = 0x7f0900ac;

  public static final int driver_license = 0x7f0900ad;

  public static final int drivering_license = 0x7f0900ae;

  public static final int edit_query = 0x7f0900af;

  public static final int edit_view = 0x7f0900b0;

  public static final int edittext = 0x7f0900b1;

  public static final int end = 0x7f0900b2;

  public static final int end_padder = 0x7f0900b3;

  public static final int enterAlways = 0x7f0900b4;

  public static final int enterAlwaysCollapsed = 0x7f0900b5;

  /**
   * The et_ names fill offsets 0xb6 through 0x101. In decimal that is 182 to 257, so 257 − 182 + 1
   * = 76 fields.
   */
  public static final int et_account_name = 0x7f0900b6;

  public static final int et_account_phone = 0x7f0900b7;

  public static final int et_address = 0x7f0900b8;

  public static final int et_bank = 0x7f0900b9;

  public static final int et_bank_code = 0x7f0900ba;

  public static final int et_card_number = 0x7f0900bb;

  public static final int et_com_info = 0x7f0900bc;

  public static final int et_com_name = 0x7f0900bd;

  public static final int et_confirm = 0x7f0900be;

  public static final int et_content = 0x7f0900bf;

  public static final int et_credit_application_address = 0x7f0900c0;

  public static final int et_customer_search = 0x7f0900c1;

  public static final int et_driver_search = 0x7f0900c2;

  public static final int et_email = 0x7f0900c3;

  public static final int et_email_val = 0x7f0900c4;

  public static final int et_fee_reason = 0x7f0900c5;

  public static final int et_freight = 0x7f0900c6;

  public static final int et_goods_gross_weight = 0x7f0900c7;

  public static final int et_goods_name = 0x7f0900c8;

  public static final int et_goods_name_info = 0x7f0900c9;

  public static final int et_goods_quantity = 0x7f0900ca;

  public static final int et_goods_remark = 0x7f0900cb;

  public static final int et_goods_spec_info = 0x7f0900cc;

  public static final int et_goods_unit_info = 0x7f0900cd;

  public static final int et_goods_value = 0x7f0900ce;

  public static final int et_goods_weight = 0x7f0900cf;

  public static final int et_header_center = 0x7f0900d0;

  public static final int et_insurance_code = 0x7f0900d1;

  public static final int et_invite_code = 0x7f0900d2;

  public static final int et_invoice_title = 0x7f0900d3;

  public static final int et_lanker = 0x7f0900d4;

  public static final int et_lanker_info = 0x7f0900d5;

  public static final int et_legal = 0x7f0900d6;

  public static final int et_legal_id = 0x7f0900d7;

  public static final int et_licence = 0x7f0900d8;

  public static final int et_licence_code = 0x7f0900d9;

  public static final int et_linker = 0x7f0900da;

  public static final int et_mail_code = 0x7f0900db;

  public static final int et_money_offline = 0x7f0900dc;

  public static final int et_money_relation = 0x7f0900dd;

  public static final int et_name = 0x7f0900de;

  public static final int et_new = 0x7f0900df;

  public static final int et_oil_card = 0x7f0900e0;

  public static final int et_oil_card_recharge = 0x7f0900e1;

  public static final int et_oil_toll_fee = 0x7f0900e2;

  public static final int et_old = 0x7f0900e3;

  public static final int et_order_remark = 0x7f0900e4;

  public static final int et_pass = 0x7f0900e5;

  public static final int et_pass_confirm = 0x7f0900e6;

  public static final int et_password = 0x7f0900e7;

  public static final int et_password_confirm = 0x7f0900e8;

  public static final int et_pay = 0x7f0900e9;

  public static final int et_pay_amount = 0x7f0900ea;

  public static final int et_phone = 0x7f0900eb;

  public static final int et_phone_info = 0x7f0900ec;

  public static final int et_phone_val = 0x7f0900ed;

  public static final int et_policy_code = 0x7f0900ee;

  public static final int et_receipt_code = 0x7f0900ef;

  public static final int et_referrer = 0x7f0900f0;

  public static final int et_register_address = 0x7f0900f1;

  public static final int et_register_phone = 0x7f0900f2;

  public static final int et_road_transport_business_scope = 0x7f0900f3;

  public static final int et_road_transport_permit_number = 0x7f0900f4;

  public static final int et_search = 0x7f0900f5;

  public static final int et_search_carrier = 0x7f0900f6;

  public static final int et_search_insurance = 0x7f0900f7;

  public static final int et_search_onway = 0x7f0900f8;

  public static final int et_search_order = 0x7f0900f9;

  public static final int et_search_order_payment = 0x7f0900fa;

  public static final int et_split_action_info = 0x7f0900fb;

  public static final int et_taxpayer_id = 0x7f0900fc;

  public static final int et_tel_info = 0x7f0900fd;

  public static final int et_temp_money = 0x7f0900fe;

  public static final int et_username = 0x7f0900ff;

  public static final int et_val = 0x7f090100;

  public static final int et_verify_code = 0x7f090101;

  public static final int exitUntilCollapsed = 0x7f090102;

  public static final int expand_activities_button = 0x7f090103;

  public static final int expanded_menu = 0x7f090104;

  public static final int fill = 0x7f090105;

  public static final int fill_horizontal = 0x7f090106;

  public static final int fill_vertical = 0x7f090107;

  public static final int filled = 0x7f090108;

  /**
   * fitCenter (0x109) and fitXY (0x10a) come before fit_center (0x10b) and fit_xy (0x10e), because
   * 'C' and 'X' both sort below '_'. The snake-case pair is therefore split from its camel-case
   * twins by fit_end and fit_start.
   */
  public static final int fitCenter = 0x7f090109;

  public static final int fitXY = 0x7f09010a;

  public static final int fit_center = 0x7f09010b;

  public static final int fit_end = 0x7f09010c;

  public static final int fit_start = 0x7f09010d;

  public static final int fit_xy = 0x7f09010e;

  public static final int fixed = 0x7f09010f;

  public static final int fl_bottom = 0x7f090110;

  public static final int fl_button = 0x7f090111;

  public static final int fl_header = 0x7f090112;

  public static final int forever = 0x7f090113;

  public static final int fr_header = 0x7f090114;

  public static final int fr_layout = 0x7f090115;

  public static final int ghost_view = 0x7f090116;

  public static final int gone = 0x7f090117;

  public static final int gray_mask = 0x7f090118;

  public static final int group_divider = 0x7f090119;

  public static final int groups = 0x7f09011a;

  public static final int header = 0x7f09011b;

  public static final int home = 0x7f09011c;

  public static final int homeAsUp = 0x7f09011d;

  public static final int icon = 0x7f09011e;

  public static final int icon_group = 0x7f09011f;

  public static final int icon_order_after_insure = 0x7f090120;

  public static final int icon_order_before_insure = 0x7f090121;

  public static final int icon_right_arrow_address = 0x7f090122;

  public static final int icon_right_arrow_type = 0x7f090123;

  public static final int ifRoom = 0x7f090124;

  public static final int image = 0x7f090125;

  public static final int image_cert_check = 0x7f090126;

  public static final int image_view_crop = 0x7f090127;

  public static final int image_view_logo = 0x7f090128;

  public static final int image_view_state_aspect_ratio = 0x7f090129;

  public static final int image_view_state_rotate = 0x7f09012a;

  public static final int image_view_state_scale = 0x7f09012b;

  /**
   * The img_ names fill offsets 0x12c through 0x1cd. In decimal that is 300 to 461, so 461 − 300 +
   * 1 = 162 fields, the third-largest prefix group in the list.
   */
  public static final int img_about_us_logo = 0x7f09012c;

  public static final int img_account_balance_choose = 0x7f09012d;

  public static final int img_add = 0x7f09012e;

  public static final int img_address = 0x7f09012f;

  public static final int img_address_delete = 0x7f090130;

  public static final int img_address_icon = 0x7f090131;

  public static final int img_address_same_false = 0x7f090132;

  public static final int img_address_same_true = 0x7f090133;

  public static final int img_address_swap = 0x7f090134;

  public static final int img_address_type = 0x7f090135;

  public static final int img_announcement = 0x7f090136;

  public static final int img_avatar = 0x7f090137;

  public static final int img_avatar_qr = 0x7f090138;

  public static final int img_background = 0x7f090139;

  public static final int img_bg_dayIntegral = 0x7f09013a;

  public static final int img_bg_oil_loan_detail = 0x7f09013b;

  public static final int img_blue_back = 0x7f09013c;

  public static final int img_bottom_dot = 0x7f09013d;

  public static final int img_btn_check_onway_info = 0x7f09013e;

  public static final int img_btn_play = 0x7f09013f;

  public static final int img_business_licence = 0x7f090140;

  public static final int img_call = 0x7f090141;

  public static final int img_cancel = 0x7f090142;

  public static final int img_cancel_marquee = 0x7f090143;

  public static final int img_card_type = 0x7f090144;

  public static final int img_carriage_onroad_dot = 0x7f090145;

  public static final int img_carriage_tab_all = 0x7f090146;

  public static final int img_carriage_tab_dot = 0x7f090147;

  public static final int img_carriage_tab_new = 0x7f090148;

  public static final int img_carriage_tab_onroad = 0x7f090149;

  public static final int img_carriage_tab_unconfirm = 0x7f09014a;

  public static final int img_carriage_unconfirm_dot = 0x7f09014b;

  public static final int img_center_dot = 0x7f09014c;

  public static final int img_center_dot_blue = 0x7f09014d;

  public static final int img_center_dot_gray = 0x7f09014e;

  public static final int img_cert_checked = 0x7f09014f;

  public static final int img_check = 0x7f090150;

  /**
   * img_check, img_check1 and img_check_all show the tie-breaking rules at work. The shorter
   * prefix comes first, then '1' (0x31) comes before '_' (0x5f), which gives offsets 0x150, 0x151
   * and 0x152.
   */
  public static final int img_check1 = 0x7f090151;

  public static final int img_check_all = 0x7f090152;

  public static final int img_check_balance_pay = 0x7f090153;

  public static final int img_choose = 0x7f090154;

  public static final int img_clear = 0x7f090155;

  public static final int img_company = 0x7f090156;

  public static final int img_coupon_type = 0x7f090157;

  public static final int img_credit_apply_intro_header = 0x7f090158;

  public static final int img_customer = 0x7f090159;

  public static final int img_del = 0x7f09015a;

  public static final int img_disclaimer_checkbox = 0x7f09015b;

  public static final int img_dot = 0x7f09015c;

  public static final int img_driver_avatar = 0x7f09015d;

  public static final int img_driver_verify = 0x7f09015e;

  public static final int img_driving_license = 0x7f09015f;

  public static final int img_edit = 0x7f090160;

  public static final int img_empty = 0x7f090161;

  public static final int img_end_time = 0x7f090162;

  public static final int img_extra_del = 0x7f090163;

  public static final int img_fail = 0x7f090164;

  public static final int img_goods = 0x7f090165;

  public static final int img_goods_del = 0x7f090166;

  public static final int img_goods_edit = 0x7f090167;

  public static final int img_header_avatar = 0x7f090168;

  public static final int img_header_background = 0x7f090169;

  public static final int img_header_gif = 0x7f09016a;

  public static final int img_home_activity = 0x7f09016b;

  public static final int img_icon = 0x7f09016c;

  public static final int img_icon_bill = 0x7f09016d;

  public static final int img_icon_left_bottom = 0x7f09016e;

  public static final int img_icon_loan = 0x7f09016f;

  public static final int img_icon_location = 0x7f090170;

  public static final int img_icon_repayment = 0x7f090171;

  public static final int img_icon_wait = 0x7f090172;

  public static final int img_id_licence = 0x7f090173;

  public static final int img_ignore = 0x7f090174;

  public static final int img_insurance_record = 0x7f090175;

  public static final int img_insurance_top = 0x7f090176;

  public static final int img_insure_check = 0x7f090177;

  public static final int img_insure_clause = 0x7f090178;

  public static final int img_insure_inform = 0x7f090179;

  public static final int img_insure_need = 0x7f09017a;

  public static final int img_integral = 0x7f09017b;

  public static final int img_integral_number = 0x7f09017c;

  public static final int img_integral_small_man = 0x7f09017d;

  public static final int img_left_dot = 0x7f09017e;

  public static final int img_licence = 0x7f09017f;

  public static final int img_licence_back = 0x7f090180;

  public static final int img_licence_front = 0x7f090181;

  public static final int img_load = 0x7f090182;

  public static final int img_loan_apply_enter = 0x7f090183;

  public static final int img_location = 0x7f090184;

  public static final int img_message = 0x7f090185;

  public static final int img_my_qr = 0x7f090186;

  public static final int img_notice_check = 0x7f090187;

  public static final int img_oil_card = 0x7f090188;

  public static final int img_oil_loan_balance_choose = 0x7f090189;

  public static final int img_oilcard_type = 0x7f09018a;

  public static final int img_onway = 0x7f09018b;

  public static final int img_order_ic = 0x7f09018c;

  public static final int img_order_pay_state_relation = 0x7f09018d;

  public static final int img_order_remark = 0x7f09018e;

  public static final int img_outstanding_accounts = 0x7f09018f;

  public static final int img_overdue = 0x7f090190;

  public static final int img_overtime = 0x7f090191;

  public static final int img_phone = 0x7f090192;

  public static final int img_pingan = 0x7f090193;

  public static final int img_product_detail = 0x7f090194;

  public static final int img_progress_icon = 0x7f090195;

  public static final int img_pull_up = 0x7f090196;

  public static final int img_qr = 0x7f090197;

  public static final int img_qr_order = 0x7f090198;

  public static final int img_qr_order_center = 0x7f090199;

  public static final int img_receipt = 0x7f09019a;

  public static final int img_receipt_type = 0x7f09019b;

  public static final int img_red_dot = 0x7f09019c;

  public static final int img_red_hook = 0x7f09019d;

  public static final int img_refresh = 0x7f09019e;

  public static final int img_right_dot = 0x7f09019f;

  public static final int img_risk_msg_clear = 0x7f0901a0;

  public static final int img_road_permit_back = 0x7f0901a1;

  public static final int img_road_permit_front = 0x7f0901a2;

  public static final int img_scan = 0x7f0901a3;

  public static final int img_secure = 0x7f0901a4;

  public static final int img_settlement_of_claim = 0x7f0901a5;

  public static final int img_setup = 0x7f0901a6;

  public static final int img_share = 0x7f0901a7;

  public static final int img_show_licence = 0x7f0901a8;

  public static final int img_show_licence_back = 0x7f0901a9;

  public static final int img_show_licence_front = 0x7f0901aa;

  public static final int img_sign_in_dot = 0x7f0901ab;

  public static final int img_speed1 = 0x7f0901ac;

  public static final int img_speed2 = 0x7f0901ad;

  public static final int img_speed4 = 0x7f0901ae;

  public static final int img_speedhalf = 0x7f0901af;

  public static final int img_splash = 0x7f0901b0;

  public static final int img_start_tab_all = 0x7f0901b1;

  public static final int img_start_tab_dot = 0x7f0901b2;

  public static final int img_start_tab_new = 0x7f0901b3;

  public static final int img_start_tab_onroad = 0x7f0901b4;

  public static final int img_start_tab_unconfirm_receipt = 0x7f0901b5;

  public static final int img_start_time = 0x7f0901b6;

  public static final int img_start_unconfirm_receipt_dot = 0x7f0901b7;

  public static final int img_state = 0x7f0901b8;

  public static final int img_step1 = 0x7f0901b9;

  public static final int img_step2 = 0x7f0901ba;

  public static final int img_step3 = 0x7f0901bb;

  public static final int img_step4 = 0x7f0901bc;

  public static final int img_tab_carriage = 0x7f0901bd;

  public static final int img_tab_home = 0x7f0901be;

  public static final int img_tab_me = 0x7f0901bf;

  public static final int img_tab_ontheway = 0x7f0901c0;

  public static final int img_tab_start = 0x7f0901c1;

  public static final int img_tax_registration = 0x7f0901c2;

  public static final int img_taxpayer_prove = 0x7f0901c3;

  public static final int img_time_filter = 0x7f0901c4;

  public static final int img_top = 0x7f0901c5;

  public static final int img_top_dot = 0x7f0901c6;

  public static final int img_trans_onroad_dot = 0x7f0901c7;

  public static final int img_tv_interest_free_endnd_date = 0x7f0901c8;

  public static final int img_tv_order_code = 0x7f0901c9;

  public static final int img_verify_auth_state = 0x7f0901ca;

  public static final int img_verify_dialog_top = 0x7f0901cb;

  public static final int img_verify_state = 0x7f0901cc;

  public static final int img_vip_state = 0x7f0901cd;

  /**
   * indicator (0x1ce) and indicatorInside (0x1cf) are adjacent because the shorter name sorts
   * first. The similarly named numIndicator pair further on has its own, unrelated values.
   */
  public static final int indicator = 0x7f0901ce;

  public static final int indicatorInside = 0x7f0901cf;

  public static final int info = 0x7f0901d0;

  public static final int insure_top_border = 0x7f0901d1;

  public static final int invisible = 0x7f0901d2;

  public static final int invoice_amount_title = 0x7f0901d3;

  public static final int invoice_top_border = 0x7f0901d4;

  public static final int italic = 0x7f0901d5;

  public static final int item_coupon = 0x7f0901d6;

  public static final int item_message_detail = 0x7f0901d7;

  public static final int item_touch_helper_previous_elevation = 0x7f0901d8;

  public static final int item_withdraw_view = 0x7f0901d9;

  /**
   * lLayout_content (0x1da) sits between item_withdraw_view and labeled. Its second character 'L'
   * (0x4c) sorts below 'a' (0x61), so capitals inside a name affect position just as they do at
   * the start.
   */
  public static final int lLayout_content = 0x7f0901da;

  public static final int labeled = 0x7f0901db;

  public static final int largeLabel = 0x7f0901dc;

  /**
   * The layout_ names fill offsets 0x1dd through 0x324. In decimal that is 477 to 804, so 804 −
   * 477 + 1 = 328 fields. layout_CreditDetailList leads the group because 'C' is below every
   * lower-case letter.
   */
  public static final int layout_CreditDetailList = 0x7f0901dd;

  public static final int layout_about_us = 0x7f0901de;

  public static final int layout_account_code = 0x7f0901df;

  public static final int layout_account_phone = 0x7f0901e0;

  public static final int layout_account_prompt = 0x7f0901e1;

  public static final int layout_account_security = 0x7f0901e2;

  public static final int layout_action_bottom_double = 0x7f0901e3;

  public static final int layout_add_carrier = 0x7f0901e4;

  public static final int layout_add_customer = 0x7f0901e5;

  public static final int layout_add_friend = 0x7f0901e6;

  public static final int layout_add_owncar = 0x7f0901e7;

  public static final int layout_address = 0x7f0901e8;

  public static final int layout_address_list = 0x7f0901e9;

  public static final int layout_address_mail = 0x7f0901ea;

  public static final int layout_address_same_false = 0x7f0901eb;

  public static final int layout_address_same_true = 0x7f0901ec;

  public static final int layout_address_title = 0x7f0901ed;

  public static final int layout_all_actions = 0x7f0901ee;

  public static final int layout_apply = 0x7f0901ef;

  public static final int layout_apply_intro = 0x7f0901f0;

  public static final int layout_apply_martial = 0x7f0901f1;

  public static final int layout_apply_record = 0x7f0901f2;

  public static final int layout_applying_tags = 0x7f0901f3;

  public static final int layout_arrival_oilcard = 0x7f0901f4;

  public static final int layout_aspect_ratio = 0x7f0901f5;

  public static final int layout_authentication_info = 0x7f0901f6;

  public static final int layout_avatar = 0x7f0901f7;

  public static final int layout_balance = 0x7f0901f8;

  public static final int layout_balance_pay = 0x7f0901f9;

  public static final int layout_bill = 0x7f0901fa;

  public static final int layout_bill_all = 0x7f0901fb;

  public static final int layout_bill_info = 0x7f0901fc;

  public static final int layout_black_back = 0x7f0901fd;

  public static final int layout_bottom = 0x7f0901fe;

  public static final int layout_bottom_btn = 0x7f0901ff;

  public static final int layout_bottom_info = 0x7f090200;

  public static final int layout_btn = 0x7f090201;

  public static final int layout_btn_oil_screen = 0x7f090202;

  public static final int layout_button = 0x7f090203;

  public static final int layout_buttons = 0x7f090204;

  public static final int layout_call = 0x7f090205;

  public static final int layout_call_content = 0x7f090206;

  public static final int layout_car = 0x7f090207;

  public static final int layout_car_action = 0x7f090208;

  public static final int layout_car_info = 0x7f090209;

  public static final int layout_car_weight = 0x7f09020a;

  public static final int layout_card_code = 0x7f09020b;

  public static final int layout_card_type = 0x7f09020c;

  public static final int layout_cargo_category = 0x7f09020d;

  public static final int layout_carrier = 0x7f09020e;

  public static final int layout_carrier_action = 0x7f09020f;

  public static final int layout_carrier_action_agree = 0x7f090210;

  public static final int layout_carrier_info = 0x7f090211;

  public static final int layout_carsource_first = 0x7f090212;

  public static final int layout_carsource_other = 0x7f090213;

  public static final int layout_center = 0x7f090214;

  public static final int layout_cert = 0x7f090215;

  public static final int layout_charge_code = 0x7f090216;

  public static final int layout_charge_pom = 0x7f090217;

  public static final int layout_charge_type = 0x7f090218;

  public static final int layout_choose_day = 0x7f090219;

  public static final int layout_choose_driver = 0x7f09021a;

  public static final int layout_choose_month = 0x7f09021b;

  public static final int layout_client = 0x7f09021c;

  public static final int layout_com = 0x7f09021d;

  public static final int layout_company = 0x7f09021e;

  public static final int layout_confirm = 0x7f09021f;

  public static final int layout_content = 0x7f090220;

  public static final int layout_cooperation_count = 0x7f090221;

  public static final int layout_cost = 0x7f090222;

  public static final int layout_cost_content = 0x7f090223;

  public static final int layout_coupon = 0x7f090224;

  public static final int layout_coupon_amount = 0x7f090225;

  public static final int layout_coupon_info = 0x7f090226;

  public static final int layout_coupon_title = 0x7f090227;

  public static final int layout_create_order = 0x7f090228;

  public static final int layout_credit = 0x7f090229;

  public static final int layout_credit_application_operating_address = 0x7f09022a;

  public static final int layout_credit_info_check = 0x7f09022b;

  public static final int layout_customer_action = 0x7f09022c;

  public static final int layout_customer_action_agree = 0x7f09022d;

  public static final int layout_customer_cooperation_info = 0x7f09022e;

  public static final int layout_customer_info = 0x7f09022f;

  public static final int layout_date = 0x7f090230;

  public static final int layout_date_and_credit = 0x7f090231;

  public static final int layout_default = 0x7f090232;

  public static final int layout_del_goods = 0x7f090233;

  public static final int layout_delete = 0x7f090234;

  public static final int layout_des = 0x7f090235;

  public static final int layout_dialog = 0x7f090236;

  public static final int layout_dialog_judge = 0x7f090237;

  public static final int layout_distribute_record = 0x7f090238;

  public static final int layout_district = 0x7f090239;

  public static final int layout_driver = 0x7f09023a;

  public static final int layout_driver_info = 0x7f09023b;

  public static final int layout_driver_name = 0x7f09023c;

  public static final int layout_edit = 0x7f09023d;

  public static final int layout_email_val = 0x7f09023e;

  public static final int layout_end_address = 0x7f09023f;

  public static final int layout_end_address_add = 0x7f090240;

  public static final int layout_end_address_list = 0x7f090241;

  public static final int layout_end_time = 0x7f090242;

  public static final int layout_extra = 0x7f090243;

  public static final int layout_extra_action = 0x7f090244;

  public static final int layout_extra_add = 0x7f090245;

  public static final int layout_extra_checked = 0x7f090246;

  public static final int layout_extra_checked_list = 0x7f090247;

  public static final int layout_extra_item = 0x7f090248;

  public static final int layout_extra_list = 0x7f090249;

  public static final int layout_extra_uncheched_list = 0x7f09024a;

  public static final int layout_extra_unchecked = 0x7f09024b;

  public static final int layout_fail = 0x7f09024c;

  public static final int layout_feedback = 0x7f09024d;

  public static final int layout_filter = 0x7f09024e;

  public static final int layout_filter_adapter = 0x7f09024f;

  public static final int layout_filter_and_time_picker = 0x7f090250;

  public static final int layout_filter_order = 0x7f090251;

  public static final int layout_filter_other = 0x7f090252;

  public static final int layout_filter_time = 0x7f090253;

  public static final int layout_first = 0x7f090254;

  public static final int layout_first_car_info = 0x7f090255;

  public static final int layout_fixed_touch = 0x7f090256;

  public static final int layout_from_signup = 0x7f090257;

  public static final int layout_goods = 0x7f090258;

  public static final int layout_goods_add = 0x7f090259;

  public static final int layout_goods_gross_weight = 0x7f09025a;

  public static final int layout_goods_list = 0x7f09025b;

  public static final int layout_goods_list_title = 0x7f09025c;

  public static final int layout_goods_name = 0x7f09025d;

  public static final int layout_goods_pack = 0x7f09025e;

  public static final int layout_goods_quantity = 0x7f09025f;

  public static final int layout_goods_remark = 0x7f090260;

  public static final int layout_goods_spec = 0x7f090261;

  public static final int layout_goods_type = 0x7f090262;

  public static final int layout_goods_unit = 0x7f090263;

  public static final int layout_goods_weight = 0x7f090264;

  public static final int layout_goto_coupon = 0x7f090265;

  public static final int layout_header = 0x7f090266;

  public static final int layout_header_all = 0x7f090267;

  public static final int layout_header_fr = 0x7f090268;

  public static final int layout_header_left = 0x7f090269;

  public static final int layout_header_onway = 0x7f09026a;

  public static final int layout_header_out = 0x7f09026b;

  public static final int layout_header_top = 0x7f09026c;

  public static final int layout_header_user = 0x7f09026d;

  public static final int layout_hint = 0x7f09026e;

  public static final int layout_icon = 0x7f09026f;

  public static final int layout_icons = 0x7f090270;

  public static final int layout_in_time = 0x7f090271;

  public static final int layout_indicator = 0x7f090272;

  public static final int layout_info = 0x7f090273;

  public static final int layout_instalment = 0x7f090274;

  public static final int layout_insurance = 0x7f090275;

  public static final int layout_insurance_company = 0x7f090276;

  public static final int layout_insurance_order = 0x7f090277;

  public static final int layout_insurance_order_number = 0x7f090278;

  public static final int layout_insurance_record = 0x7f090279;

  public static final int layout_insure_clause = 0x7f09027a;

  public static final int layout_insure_detail = 0x7f09027b;

  public static final int layout_insure_inform = 0x7f09027c;

  public static final int layout_insure_need = 0x7f09027d;

  public static final int layout_insured = 0x7f09027e;

  public static final int layout_integral = 0x7f09027f;

  public static final int layout_invoice_amount = 0x7f090280;

  public static final int layout_invoice_info = 0x7f090281;

  public static final int layout_invoice_manage = 0x7f090282;

  public static final int layout_invoice_manage_info = 0x7f090283;

  public static final int layout_invoice_type = 0x7f090284;

  public static final int layout_is_default = 0x7f090285;

  public static final int layout_item = 0x7f090286;

  public static final int layout_item_oils_screen = 0x7f090287;

  public static final int layout_lanker = 0x7f090288;

  public static final int layout_left = 0x7f090289;

  public static final int layout_left_bottom = 0x7f09028a;

  public static final int layout_licence_type = 0x7f09028b;

  public static final int layout_linker = 0x7f09028c;

  public static final int layout_load_state = 0x7f09028d;

  public static final int layout_loading_view = 0x7f09028e;

  public static final int layout_loan_account = 0x7f09028f;

  public static final int layout_login_password = 0x7f090290;

  public static final int layout_mail_code = 0x7f090291;

  public static final int layout_manage_invoice_info = 0x7f090292;

  public static final int layout_manage_mail_address = 0x7f090293;

  /**
   * The layout_me_ names fill eight consecutive offsets, 0x294 through 0x29b, running from
   * layout_me_bill to layout_me_startaddress.
   */
  public static final int layout_me_bill = 0x7f090294;

  public static final int layout_me_car_source = 0x7f090295;

  public static final int layout_me_customer = 0x7f090296;

  public static final int layout_me_endaddress = 0x7f090297;

  public static final int layout_me_loan = 0x7f090298;

  public static final int layout_me_login_pwd = 0x7f090299;

  public static final int layout_me_repayment = 0x7f09029a;

  public static final int layout_me_startaddress = 0x7f09029b;

  public static final int layout_modify_invoice_info_tip = 0x7f09029c;

  public static final int layout_my_qr = 0x7f09029d;

  public static final int layout_name = 0x7f09029e;

  public static final int layout_name_info = 0x7f09029f;

  public static final int layout_net_order_part = 0x7f0902a0;

  public static final int layout_new_customer_num = 0x7f0902a1;

  public static final int layout_no_bill = 0x7f0902a2;

  public static final int layout_no_bill_content = 0x7f0902a3;

  public static final int layout_no_click_option_container = 0x7f0902a4;

  public static final int layout_nominal_carrier = 0x7f0902a5;

  public static final int layout_normal_order_part = 0x7f0902a6;

  public static final int layout_not_vip = 0x7f0902a7;

  public static final int layout_offline = 0x7f0902a8;

  /**
   * layout_oil (0x2a9) comes first, then the layout_oil_ names through 0x2b5, and only then the
   * layout_oilcard_ names at 0x2b6 and 0x2b7. This order follows from '_' (0x5f) sorting below 'c'
   * (0x63).
   */
  public static final int layout_oil = 0x7f0902a9;

  public static final int layout_oil_account = 0x7f0902aa;

  public static final int layout_oil_apply_new_card = 0x7f0902ab;

  public static final int layout_oil_card = 0x7f0902ac;

  public static final int layout_oil_coupon = 0x7f0902ad;

  public static final int layout_oil_invoice = 0x7f0902ae;

  public static final int layout_oil_loan = 0x7f0902af;

  public static final int layout_oil_loan_apply_all = 0x7f0902b0;

  public static final int layout_oil_loan_info = 0x7f0902b1;

  public static final int layout_oil_loan_info_all = 0x7f0902b2;

  public static final int layout_oil_management = 0x7f0902b3;

  public static final int layout_oil_toll_fee = 0x7f0902b4;

  public static final int layout_oil_toll_fee_money = 0x7f0902b5;

  public static final int layout_oilcard_detail_btn_driver = 0x7f0902b6;

  public static final int layout_oilcard_type = 0x7f0902b7;

  public static final int layout_onway_driver = 0x7f0902b8;

  public static final int layout_onway_fixed = 0x7f0902b9;

  public static final int layout_onway_info = 0x7f0902ba;

  public static final int layout_onway_info_location = 0x7f0902bb;

  public static final int layout_onway_info_route = 0x7f0902bc;

  public static final int layout_onway_marquee = 0x7f0902bd;

  public static final int layout_onway_slide = 0x7f0902be;

  public static final int layout_option_container = 0x7f0902bf;

  public static final int layout_order = 0x7f0902c0;

  public static final int layout_order_action = 0x7f0902c1;

  public static final int layout_order_after_insure = 0x7f0902c2;

  public static final int layout_order_back = 0x7f0902c3;

  public static final int layout_order_before_insure = 0x7f0902c4;

  public static final int layout_order_code = 0x7f0902c5;

  public static final int layout_order_goods_close = 0x7f0902c6;

  public static final int layout_order_id = 0x7f0902c7;

  public static final int layout_order_info = 0x7f0902c8;

  public static final int layout_order_info_close = 0x7f0902c9;

  public static final int layout_order_info_open = 0x7f0902ca;

  public static final int layout_order_info_title = 0x7f0902cb;

  public static final int layout_order_pay_state_relation = 0x7f0902cc;

  public static final int layout_order_payment_content_offline = 0x7f0902cd;

  public static final int layout_order_payment_content_relation = 0x7f0902ce;

  public static final int layout_order_remark = 0x7f0902cf;

  public static final int layout_over_day = 0x7f0902d0;

  public static final int layout_over_time = 0x7f0902d1;

  public static final int layout_overtime_pack_code = 0x7f0902d2;

  public static final int layout_owncar_carinfo = 0x7f0902d3;

  public static final int layout_pay_amount = 0x7f0902d4;

  public static final int layout_pay_detail = 0x7f0902d5;

  public static final int layout_pay_point = 0x7f0902d6;

  public static final int layout_pay_record = 0x7f0902d7;

  public static final int layout_pay_type = 0x7f0902d8;

  public static final int layout_pay_type_credit = 0x7f0902d9;

  public static final int layout_pay_type_offline = 0x7f0902da;

  public static final int layout_payback_level0 = 0x7f0902db;

  public static final int layout_payback_level1 = 0x7f0902dc;

  public static final int layout_payment_date = 0x7f0902dd;

  public static final int layout_payment_list = 0x7f0902de;

  public static final int layout_phone = 0x7f0902df;

  public static final int layout_phone_code = 0x7f0902e0;

  public static final int layout_phone_second_all = 0x7f0902e1;

  public static final int layout_pingan = 0x7f0902e2;

  public static final int layout_policy_goods = 0x7f0902e3;

  public static final int layout_policy_holder = 0x7f0902e4;

  public static final int layout_product = 0x7f0902e5;

  public static final int layout_product_detail = 0x7f0902e6;

  public static final int layout_progress_list = 0x7f0902e7;

  public static final int layout_pwd = 0x7f0902e8;

  public static final int layout_pwd_confirm = 0x7f0902e9;

  public static final int layout_qr = 0x7f0902ea;

  public static final int layout_reason = 0x7f0902eb;

  public static final int layout_receipt = 0x7f0902ec;

  public static final int layout_receipt_code = 0x7f0902ed;

  public static final int layout_receipt_img = 0x7f0902ee;

  public static final int layout_receipt_type = 0x7f0902ef;

  public static final int layout_recharge = 0x7f0902f0;

  public static final int layout_relation = 0x7f0902f1;

  public static final int layout_remainingtime = 0x7f0902f2;

  public static final int layout_reset = 0x7f0902f3;

  public static final int layout_right = 0x7f0902f4;

  public static final int layout_risk = 0x7f0902f5;

  public static final int layout_risk_msg = 0x7f0902f6;

  public static final int layout_road_permit_back = 0x7f0902f7;

  public static final int layout_road_permit_front = 0x7f0902f8;

  public static final int layout_road_trans = 0x7f0902f9;

  public static final int layout_rotate_wheel = 0x7f0902fa;

  public static final int layout_rv = 0x7f0902fb;

  public static final int layout_salesman = 0x7f0902fc;

  public static final int layout_scale_wheel = 0x7f0902fd;

  public static final int layout_scan = 0x7f0902fe;

  public static final int layout_search = 0x7f0902ff;

  public static final int layout_search_record = 0x7f090300;

  public static final int layout_search_title = 0x7f090301;

  public static final int layout_second = 0x7f090302;

  public static final int layout_selector = 0x7f090303;

  public static final int layout_settlement_of_claim = 0x7f090304;

  public static final int layout_shopping_record = 0x7f090305;

  public static final int layout_sign_in = 0x7f090306;

  public static final int layout_split_action = 0x7f090307;

  public static final int layout_split_record = 0x7f090308;

  public static final int layout_start_address = 0x7f090309;

  public static final int layout_start_address_add = 0x7f09030a;

  public static final int layout_start_address_list = 0x7f09030b;

  public static final int layout_start_time = 0x7f09030c;

  public static final int layout_state = 0x7f09030d;

  public static final int layout_tab = 0x7f09030e;

  public static final int layout_tax_registration = 0x7f09030f;

  public static final int layout_taxpayer_prove = 0x7f090310;

  public static final int layout_tel = 0x7f090311;

  public static final int layout_text = 0x7f090312;

  public static final int layout_third = 0x7f090313;

  public static final int layout_time_filter = 0x7f090314;

  public static final int layout_tip = 0x7f090315;

  public static final int layout_title = 0x7f090316;

  public static final int layout_top = 0x7f090317;

  public static final int layout_total_order_money = 0x7f090318;

  public static final int layout_trans_code = 0x7f090319;

  public static final int layout_trans_money_title = 0x7f09031a;

  public static final int layout_truck_code = 0x7f09031b;

  public static final int layout_truck_first = 0x7f09031c;

  public static final int layout_truck_info = 0x7f09031d;

  public static final int layout_upload_back = 0x7f09031e;

  public static final int layout_upload_front = 0x7f09031f;

  public static final int layout_upload_licence = 0x7f090320;

  public static final int layout_val = 0x7f090321;

  public static final int layout_verify_code = 0x7f090322;

  public static final int layout_vip = 0x7f090323;

  public static final int layout_wait = 0x7f090324;

  public static final int left = 0x7f090325;

  public static final int light_button = 0x7f090326;

  public static final int line = 0x7f090327;

  /**
   * There is no field named line2, so line1 is 0x328 and line3 is 0x329. Offsets follow position
   * in the list, not the digit in the name.
   */
  public static final int line1 = 0x7f090328;

  public static final int line3 = 0x7f090329;

  public static final int line_bottom = 0x7f09032a;

  public static final int line_bottom2 = 0x7f09032b;

  public static final int line_divider = 0x7f09032c;

  public static final int line_driver_truck = 0x7f09032d;

  public static final int line_oil_loan = 0x7f09032e;

  public static final int line_oil_loan_info = 0x7f09032f;

  public static final int line_repayment_center = 0x7f090330;

  public static final int line_repayment_top = 0x7f090331;

  public static final int listMode = 0x7f090332;

  public static final int list_item = 0x7f090333;

  public static final int ll_bill_repay_id = 0x7f090334;

  public static final int ll_header = 0x7f090335;

  /**
   * The three load_more_ names take consecutive offsets 0x336, 0x337 and 0x338.
   */
  public static final int load_more_load_end_view = 0x7f090336;

  public static final int load_more_load_fail_view = 0x7f090337;

  public static final int load_more_loading_view = 0x7f090338;

  public static final int loading_progress = 0x7f090339;

  public static final int loading_text = 0x7f09033a;

  public static final int map = 0x7f09033b;

  public static final int masked = 0x7f09033c;

  public static final int matrix = 0x7f09033d;

  /**
   * The mdtp_ names fill offsets 0x33e through 0x35b. In decimal that is 830 to 859, so 30 fields.
   */
  public static final int mdtp_am_label = 0x7f09033e;

  public static final int mdtp_ampm_layout = 0x7f09033f;

  public static final int mdtp_animator = 0x7f090340;

  public static final int mdtp_cancel = 0x7f090341;

  public static final int mdtp_center_view = 0x7f090342;

  public static final int mdtp_date_picker_day = 0x7f090343;

  public static final int mdtp_date_picker_header = 0x7f090344;

  public static final int mdtp_date_picker_month = 0x7f090345;

  public static final int mdtp_date_picker_month_and_day = 0x7f090346;

  public static final int mdtp_date_picker_year = 0x7f090347;

  public static final int mdtp_day_picker_selected_date_layout = 0x7f090348;

  public static final int mdtp_done_background = 0x7f090349;

  public static final int mdtp_hour_space = 0x7f09034a;

  public static final int mdtp_hours = 0x7f09034b;

  public static final int mdtp_minutes = 0x7f09034c;

  public static final int mdtp_minutes_space = 0x7f09034d;

  public static final int mdtp_month_text_view = 0x7f09034e;

  public static final int mdtp_ok = 0x7f09034f;

  public static final int mdtp_pager = 0x7f090350;

  public static final int mdtp_pm_label = 0x7f090351;

  public static final int mdtp_seconds = 0x7f090352;

  public static final int mdtp_seconds_space = 0x7f090353;

  public static final int mdtp_separator = 0x7f090354;

  public static final int mdtp_separator_seconds = 0x7f090355;

  public static final int mdtp_tabs = 0x7f090356;

  public static final int mdtp_time_display = 0x7f090357;

  public static final int mdtp_time_display_background = 0x7f090358;

  public static final int mdtp_time_picker = 0x7f090359;

  public static final int mdtp_time_picker_dialog = 0x7f09035a;

  public static final int mdtp_time_picker_header = 0x7f09035b;

  public static final int media_actions = 0x7f09035c;

  public static final int medium = 0x7f09035d;

  public static final int menu_crop = 0x7f09035e;

  public static final int menu_loader = 0x7f09035f;

  public static final int message = 0x7f090360;

  public static final int middle = 0x7f090361;

  public static final int mini = 0x7f090362;

  public static final int mtrl_child_content_container = 0x7f090363;

  public static final int mtrl_internal_children_alpha_tag = 0x7f090364;

  public static final int multiply = 0x7f090365;

  public static final int navigation_header_container = 0x7f090366;

  public static final int negative = 0x7f090367;

  public static final int nestedScrollView = 0x7f090368;

  public static final int never = 0x7f090369;

  public static final int none = 0x7f09036a;

  public static final int normal = 0x7f09036b;

  public static final int notification_background = 0x7f09036c;

  public static final int notification_main_column = 0x7f09036d;

  public static final int notification_main_column_container = 0x7f09036e;

  /**
   * numIndicator (0x36f) and numIndicatorInside (0x370) are separate ids. Code that tells them
   * apart has to test each one by name.
   */
  public static final int numIndicator = 0x7f09036f;

  public static final int numIndicatorInside = 0x7f090370;

  public static final int number = 0x7f090371;

  public static final int oil_loan_quota_top_border = 0x7f090372;

  public static final int onway_detail_map = 0x7f090373;

  public static final int outline = 0x7f090374;

  public static final int overlay_view = 0x7f090375;

  public static final int packed = 0x7f090376;

  public static final int parallax = 0x7f090377;

  public static final int parent = 0x7f090378;

  public static final int parentPanel = 0x7f090379;

  public static final int parent_matrix = 0x7f09037a;

  public static final int pay_empty_view = 0x7f09037b;

  public static final int paybackRecord_top_border = 0x7f09037c;

  public static final int pb_loading = 0x7f09037d;

  public static final int pd_play = 0x7f09037e;

  public static final int pdfView = 0x7f09037f;

  public static final int percent = 0x7f090380;

  public static final int pin = 0x7f090381;

  public static final int positive = 0x7f090382;

  public static final int progressBar = 0x7f090383;

  public static final int progress_circular = 0x7f090384;

  public static final int progress_horizontal = 0x7f090385;

  public static final int pv_item = 0x7f090386;

  public static final int radio = 0x7f090387;

  public static final int right = 0x7f090388;

  public static final int right_icon = 0x7f090389;

  public static final int right_side = 0x7f09038a;

  public static final int rotate_button = 0x7f09038b;

  public static final int rotate_scroll_wheel = 0x7f09038c;

  /**
   * The rv_ names fill offsets 0x38d through 0x3d1. In decimal that is 909 to 977, so 977 − 909 +
   * 1 = 69 fields.
   */
  public static final int rv_account = 0x7f09038d;

  public static final int rv_address = 0x7f09038e;

  public static final int rv_address_mail = 0x7f09038f;

  public static final int rv_apply_record = 0x7f090390;

  public static final int rv_bill = 0x7f090391;

  public static final int rv_bill_detail = 0x7f090392;

  public static final int rv_carriage = 0x7f090393;

  public static final int rv_choose_coupon = 0x7f090394;

  public static final int rv_city = 0x7f090395;

  public static final int rv_coupon = 0x7f090396;

  public static final int rv_coupon_use = 0x7f090397;

  public static final int rv_customer = 0x7f090398;

  public static final int rv_customer_new = 0x7f090399;

  public static final int rv_customer_order = 0x7f09039a;

  public static final int rv_customer_self = 0x7f09039b;

  public static final int rv_distribute_progress = 0x7f09039c;

  public static final int rv_district = 0x7f09039d;

  public static final int rv_district_record = 0x7f09039e;

  public static final int rv_driver = 0x7f09039f;

  public static final int rv_driver_list = 0x7f0903a0;

  public static final int rv_driver_order = 0x7f0903a1;

  public static final int rv_goods = 0x7f0903a2;

  public static final int rv_goods_info = 0x7f0903a3;

  public static final int rv_goods_list = 0x7f0903a4;

  public static final int rv_instalment = 0x7f0903a5;

  public static final int rv_insurance_order = 0x7f0903a6;

  public static final int rv_integral_record = 0x7f0903a7;

  public static final int rv_integral_task = 0x7f0903a8;

  public static final int rv_interest = 0x7f0903a9;

  public static final int rv_invoice = 0x7f0903aa;

  public static final int rv_list = 0x7f0903ab;

  public static final int rv_loan = 0x7f0903ac;

  public static final int rv_logistics = 0x7f0903ad;

  public static final int rv_message = 0x7f0903ae;

  public static final int rv_message_detail = 0x7f0903af;

  public static final int rv_nominal_carrier = 0x7f0903b0;

  public static final int rv_oil_state = 0x7f0903b1;

  public static final int rv_oil_third = 0x7f0903b2;

  public static final int rv_oil_type = 0x7f0903b3;

  public static final int rv_oilcard = 0x7f0903b4;

  public static final int rv_option = 0x7f0903b5;

  public static final int rv_order = 0x7f0903b6;

  public static final int rv_order_payment = 0x7f0903b7;

  public static final int rv_order_search = 0x7f0903b8;

  public static final int rv_payback = 0x7f0903b9;

  public static final int rv_payback_record = 0x7f0903ba;

  public static final int rv_photo = 0x7f0903bb;

  public static final int rv_policy = 0x7f0903bc;

  public static final int rv_policy_holder = 0x7f0903bd;

  public static final int rv_policy_state = 0x7f0903be;

  public static final int rv_progress = 0x7f0903bf;

  public static final int rv_province = 0x7f0903c0;

  public static final int rv_quota_detail = 0x7f0903c1;

  public static final int rv_receipt = 0x7f0903c2;

  public static final int rv_recharge_record = 0x7f0903c3;

  public static final int rv_record_detail = 0x7f0903c4;

  public static final int rv_record_single = 0x7f0903c5;

  public static final int rv_repayment = 0x7f0903c6;

  public static final int rv_repayment_record = 0x7f0903c7;

  public static final int rv_share = 0x7f0903c8;

  public static final int rv_sign_in = 0x7f0903c9;

  public static final int rv_splite_record = 0x7f0903ca;

  public static final int rv_start = 0x7f0903cb;

  public static final int rv_time = 0x7f0903cc;

  public static final int rv_truck_info = 0x7f0903cd;

  public static final int rv_type = 0x7f0903ce;

  public static final int rv_unpaid = 0x7f0903cf;

  public static final int rv_upload = 0x7f0903d0;

  public static final int rv_use_record = 0x7f0903d1;

  /**
   * sLayout_content (0x3d2) comes after rv_use_record because 'r' is below 's'. It comes before
   * same_level because 'L' (0x4c) is below 'a' (0x61).
   */
  public static final int sLayout_content = 0x7f0903d2;

  public static final int same_level = 0x7f0903d3;

  public static final int save_image_matrix = 0x7f0903d4;

  public static final int save_non_transition_alpha = 0x7f0903d5;

  public static final int save_scale_type = 0x7f0903d6;

  public static final int sc_detail = 0x7f0903d7;

  public static final int scale_scroll_wheel = 0x7f0903d8;

  public static final int screen = 0x7f0903d9;

  public static final int scroll = 0x7f0903da;

  public static final int scrollIndicatorDown = 0x7f0903db;

  public static final int scrollIndicatorUp = 0x7f0903dc;

  public static final int scrollView = 0x7f0903dd;

  public static final int scrollable = 0x7f0903de;

  /**
   * The search_ names fill ten consecutive offsets, 0x3df through 0x3e8.
   */
  public static final int search_badge = 0x7f0903df;

  public static final int search_bar = 0x7f0903e0;

  public static final int search_button = 0x7f0903e1;

  public static final int search_close_btn = 0x7f0903e2;

  public static final int search_edit_frame = 0x7f0903e3;

  public static final int search_go_btn = 0x7f0903e4;

  public static final int search_mag_icon = 0x7f0903e5;

  public static final int search_plate = 0x7f0903e6;

  public static final int search_src_text = 0x7f0903e7;

  public static final int search_voice_btn = 0x7f0903e8;

  public static final int select_dialog_listview = 0x7f0903e9;

  public static final int selected = 0x7f0903ea;

  public static final int shape_id = 0x7f0903eb;

  public static final int shengyu = 0x7f0903ec;

  public static final int shortcut = 0x7f0903ed;

  public static final int showCustom = 0x7f0903ee;

  public static final int showHome = 0x7f0903ef;

  public static final int showTitle = 0x7f0903f0;

  public static final int smallLabel = 0x7f0903f1;

  public static final int snackbar_action = 0x7f0903f2;

  public static final int snackbar_text = 0x7f0903f3;

  public static final int snap = 0x7f0903f4;

  public static final int snapMargins = 0x7f0903f5;

  public static final int spacer = 0x7f0903f6;

  public static final int split_action_bar = 0x7f0903f7;

  public static final int spread = 0x7f0903f8;

  public static final int spread_inside = 0x7f0903f9;

  public static final int src_atop = 0x7f0903fa;

  public static final int src_in = 0x7f0903fb;

  public static final int src_over = 0x7f0903fc;

  public static final int standard = 0x7f0903fd;

  public static final int start = 0x7f0903fe;

  public static final int start_tab_all = 0x7f0903ff;

  public static final int start_tab_new = 0x7f090400;

  public static final int start_tab_onroad = 0x7f090401;

  public static final int start_tab_unconfirm_receipt = 0x7f090402;

  public static final int state_aspect_ratio = 0x7f090403;

  public static final int state_rotate = 0x7f090404;

  public static final int state_scale = 0x7f090405;

  public static final int status_bar_latest_event_content = 0x7f090406;

  public static final int stretch = 0x7f090407;

  public static final int submenuarrow = 0x7f090408;

  public static final int submit_area = 0x7f090409;

  public static final int sv_oil_fragment = 0x7f09040a;

  /**
   * The sw_ names fill offsets 0x40b through 0x42d. In decimal that is 1035 to 1069, so 35 fields.
   * After them come switch_default_info (0x42e), the four swlayout_ names (0x42f to 0x432) and
   * swr_layout (0x433), because '_' is below 'i', 'i' is below 'l', and 'l' is below 'r'.
   */
  public static final int sw_address = 0x7f09040b;

  public static final int sw_address_mail = 0x7f09040c;

  public static final int sw_apply_record = 0x7f09040d;

  public static final int sw_carrier = 0x7f09040e;

  public static final int sw_carsource = 0x7f09040f;

  public static final int sw_coupon = 0x7f090410;

  public static final int sw_coupon_use = 0x7f090411;

  public static final int sw_customer = 0x7f090412;

  public static final int sw_customer_new = 0x7f090413;

  public static final int sw_customer_order = 0x7f090414;

  public static final int sw_distribute_card = 0x7f090415;

  public static final int sw_distribute_record = 0x7f090416;

  public static final int sw_goods_list = 0x7f090417;

  public static final int sw_integral = 0x7f090418;

  public static final int sw_integral_record = 0x7f090419;

  public static final int sw_invoice = 0x7f09041a;

  public static final int sw_loan = 0x7f09041b;

  public static final int sw_message = 0x7f09041c;

  public static final int sw_message_detail = 0x7f09041d;

  public static final int sw_oil_fragment = 0x7f09041e;

  public static final int sw_oilcard = 0x7f09041f;

  public static final int sw_order_payment = 0x7f090420;

  public static final int sw_owncar = 0x7f090421;

  public static final int sw_payback_record = 0x7f090422;

  public static final int sw_policy = 0x7f090423;

  public static final int sw_policy_holder = 0x7f090424;

  public static final int sw_quota_detail = 0x7f090425;

  public static final int sw_recharge_record = 0x7f090426;

  public static final int sw_record_detail = 0x7f090427;

  public static final int sw_record_single = 0x7f090428;

  public static final int sw_repayment = 0x7f090429;

  public static final int sw_repayment_record = 0x7f09042a;

  public static final int sw_split_record = 0x7f09042b;

  public static final int sw_unpaid = 0x7f09042c;

  public static final int sw_use_record = 0x7f09042d;

  public static final int switch_default_info = 0x7f09042e;

  public static final int swlayout_account = 0x7f09042f;

  public static final int swlayout_carriage = 0x7f090430;

  public static final int swlayout_driver = 0x7f090431;

  public static final int swlayout_start = 0x7f090432;

  public static final int swr_layout = 0x7f090433;

  /**
   * tabMode (0x434) comes before tab_carrier because 'M' (0x4d) is below '_' (0x5f). The tab_
   * names then fill offsets 0x435 through 0x440, which is 12 fields.
   */
  public static final int tabMode = 0x7f090434;

  public static final int tab_carrier = 0x7f090435;

  public static final int tab_driver = 0x7f090436;

  public static final int tab_home = 0x7f090437;

  public static final int tab_layout_account = 0x7f090438;

  public static final int tab_layout_credit = 0x7f090439;

  public static final int tab_layout_credit_payment = 0x7f09043a;

  public static final int tab_layout_other_payment = 0x7f09043b;

  public static final int tab_me = 0x7f09043c;

  public static final int tab_oilcard = 0x7f09043d;

  public static final int tab_ontheway = 0x7f09043e;

  public static final int tab_repayment_record = 0x7f09043f;

  public static final int tab_start = 0x7f090440;

  public static final int tag_transition_group = 0x7f090441;

  public static final int tag_unhandled_key_event_manager = 0x7f090442;

  public static final int tag_unhandled_key_listeners = 0x7f090443;

  public static final int take_photo_button = 0x7f090444;

  public static final int take_picture_container = 0x7f090445;

  /**
   * The tb_ names fill six consecutive offsets, 0x446 through 0x44b.
   */
  public static final int tb_card_apply_record_detail = 0x7f090446;

  public static final int tb_create_order = 0x7f090447;

  public static final int tb_distribute_detail = 0x7f090448;

  public static final int tb_invoice_detail = 0x7f090449;

  public static final int tb_onway_detail = 0x7f09044a;

  public static final int tb_trans_detail = 0x7f09044b;

  public static final int tcaptcha_container = 0x7f09044c;

  public static final int tcaptcha_indicator_layout = 0x7f09044d;

  public static final int text = 0x7f09044e;

  public static final int text2 = 0x7f09044f;

  public static final int textSpacerNoButtons = 0x7f090450;

  public static final int textSpacerNoTitle = 0x7f090451;

  public static final int textStart = 0x7f090452;

  public static final int text_input_password_toggle = 0x7f090453;

  public static final int text_view_rotate = 0x7f090454;

  public static final int text_view_scale = 0x7f090455;

  public static final int textinput_counter = 0x7f090456;

  public static final int textinput_error = 0x7f090457;

  public static final int textinput_helper_text = 0x7f090458;

  public static final int time = 0x7f090459;

  public static final int title = 0x7f09045a;

  public static final int titleDividerNoCustom = 0x7f09045b;

  public static final int titleView = 0x7f09045c;

  public static final int title_template = 0x7f09045d;

  public static final int toolbar = 0x7f09045e;

  public static final int toolbar_title = 0x7f09045f;

  public static final int top = 0x7f090460;

  public static final int topPanel = 0x7f090461;

  public static final int top_border = 0x7f090462;

  public static final int touch_outside = 0x7f090463;

  /**
   * The transition_ names fill five consecutive offsets, 0x464 through 0x468.
   */
  public static final int transition_current_scene = 0x7f090464;

  public static final int transition_layout_save = 0x7f090465;

  public static final int transition_position = 0x7f090466;

  public static final int transition_scene_layoutid_cache = 0x7f090467;

  public static final int transition_transform = 0x7f090468;

  public static final int triangle = 0x7f090469;

  /**
   * The tv_ names fill offsets 0x46a through 0x76c. In decimal that is 1130 to 1900, so 771
   * fields, more than a third of the 2027. The 19 names whose suffix starts with a capital, from
   * here to tv_TruckCode (0x47c), come before every lower-case suffix.
   */
  public static final int tv_CreditDetailListSize = 0x7f09046a;

  public static final int tv_CreditInterest = 0x7f09046b;

  public static final int tv_CreditMoney = 0x7f09046c;

  public static final int tv_OrderBillCode = 0x7f09046d;

  /**
   * tv_PackDate (0x46e) precedes tv_PackageBillCode (0x46f). The names first differ at the fifth
   * suffix character, where 'D' (0x44) is below 'a' (0x61).
   */
  public static final int tv_PackDate = 0x7f09046e;

  public static final int tv_PackageBillCode = 0x7f09046f;

  public static final int tv_PackageBillCode_over = 0x7f090470;

  public static final int tv_PackageBillCode_title = 0x7f090471;

  public static final int tv_PayDate = 0x7f090472;

  public static final int tv_PayeeName = 0x7f090473;

  public static final int tv_PetroChina_card_num = 0x7f090474;

  public static final int tv_PetroChina_remains_title = 0x7f090475;

  public static final int tv_RepayBillCode = 0x7f090476;

  public static final int tv_RepayDate = 0x7f090477;

  public static final int tv_Sinopec_card_num = 0x7f090478;

  public static final int tv_Sinopec_remains_title = 0x7f090479;

  public static final int tv_TotalMoney = 0x7f09047a;

  public static final int tv_TotalMoney_over = 0x7f09047b;

  public static final int tv_TruckCode = 0x7f09047c;

  public static final int tv_about_us = 0x7f09047d;

  public static final int tv_about_us_cn = 0x7f09047e;

  public static final int tv_about_us_eng = 0x7f09047f;

  public static final int tv_account = 0x7f090480;

  public static final int tv_account_balance = 0x7f090481;

  public static final int tv_account_balance_title = 0x7f090482;

  public static final int tv_account_bank_driver = 0x7f090483;

  public static final int tv_account_bank_platform = 0x7f090484;

  public static final int tv_account_cancel_notice = 0x7f090485;

  public static final int tv_account_cancel_username = 0x7f090486;

  public static final int tv_account_code_driver = 0x7f090487;

  public static final int tv_account_code_platform = 0x7f090488;

  public static final int tv_account_month = 0x7f090489;

  public static final int tv_account_name = 0x7f09048a;

  public static final int tv_account_name_driver = 0x7f09048b;

  public static final int tv_account_name_platform = 0x7f09048c;

  public static final int tv_account_phone_title = 0x7f09048d;

  public static final int tv_account_prompt = 0x7f09048e;

  public static final int tv_account_security = 0x7f09048f;

  public static final int tv_accumulative_use = 0x7f090490;

  public static final int tv_add_customer = 0x7f090491;

  public static final int tv_add_days_count = 0x7f090492;

  public static final int tv_address = 0x7f090493;

  public static final int tv_address_add = 0x7f090494;

  public static final int tv_address_info = 0x7f090495;

  public static final int tv_address_same_false = 0x7f090496;

  public static final int tv_address_same_true = 0x7f090497;

  public static final int tv_address_star = 0x7f090498;

  public static final int tv_addresses = 0x7f090499;

  public static final int tv_agreed_repayment_date = 0x7f09049a;

  public static final int tv_agreement = 0x7f09049b;

  public static final int tv_agreement_content_2 = 0x7f09049c;

  public static final int tv_agreement_content_3 = 0x7f09049d;

  public static final int tv_all_integral = 0x7f09049e;

  public static final int tv_all_money = 0x7f09049f;

  public static final int tv_amount = 0x7f0904a0;

  public static final int tv_amount_driver = 0x7f0904a1;

  public static final int tv_amount_platform = 0x7f0904a2;

  public static final int tv_amount_title = 0x7f0904a3;

  public static final int tv_amount_used = 0x7f0904a4;

  public static final int tv_announcement = 0x7f0904a5;

  public static final int tv_applicable_scene = 0x7f0904a6;

  public static final int tv_apply = 0x7f0904a7;

  public static final int tv_apply_apply_insurance = 0x7f0904a8;

  public static final int tv_apply_apply_time = 0x7f0904a9;

  public static final int tv_apply_card_number = 0x7f0904aa;

  public static final int tv_apply_code = 0x7f0904ab;

  public static final int tv_apply_des = 0x7f0904ac;

  public static final int tv_apply_oilcard_type = 0x7f0904ad;

  public static final int tv_apply_order_code = 0x7f0904ae;

  public static final int tv_apply_record = 0x7f0904af;

  public static final int tv_apply_record_arrow = 0x7f0904b0;

  public static final int tv_apply_record_number = 0x7f0904b1;

  public static final int tv_apply_state = 0x7f0904b2;

  public static final int tv_apply_time = 0x7f0904b3;

  public static final int tv_apply_tip = 0x7f0904b4;

  public static final int tv_arrive_time = 0x7f0904b5;

  public static final int tv_arrow_avatar = 0x7f0904b6;

  public static final int tv_arrow_cancel = 0x7f0904b7;

  public static final int tv_arrow_phone = 0x7f0904b8;

  public static final int tv_arrow_right = 0x7f0904b9;

  public static final int tv_arrow_right_truck_code = 0x7f0904ba;

  public static final int tv_avatar = 0x7f0904bb;

  public static final int tv_balance = 0x7f0904bc;

  public static final int tv_balance_hint = 0x7f0904bd;

  public static final int tv_balance_info = 0x7f0904be;

  public static final int tv_balance_pay_text = 0x7f0904bf;

  /**
   * tv_bankAccountNum (0x4c0) comes before tv_bank_code_star (0x4c1) because 'A' is below '_'.
   */
  public static final int tv_bankAccountNum = 0x7f0904c0;

  public static final int tv_bank_code_star = 0x7f0904c1;

  public static final int tv_bank_num = 0x7f0904c2;

  public static final int tv_bank_star = 0x7f0904c3;

  public static final int tv_behavior_listener = 0x7f0904c4;

  public static final int tv_bill_num = 0x7f0904c5;

  public static final int tv_bill_period = 0x7f0904c6;

  public static final int tv_bill_repay_date = 0x7f0904c7;

  public static final int tv_bill_repay_id = 0x7f0904c8;

  public static final int tv_bill_repay_money = 0x7f0904c9;

  public static final int tv_bill_repay_serial = 0x7f0904ca;

  public static final int tv_bill_repay_state = 0x7f0904cb;

  public static final int tv_borrower = 0x7f0904cc;

  public static final int tv_btn_action = 0x7f0904cd;

  public static final int tv_btn_add_goods = 0x7f0904ce;

  public static final int tv_btn_agree = 0x7f0904cf;

  public static final int tv_btn_apply = 0x7f0904d0;

  public static final int tv_btn_cancel = 0x7f0904d1;

  public static final int tv_btn_carrier_bottom = 0x7f0904d2;

  public static final int tv_btn_confirm = 0x7f0904d3;

  public static final int tv_btn_customer_bottom = 0x7f0904d4;

  public static final int tv_btn_deny = 0x7f0904d5;

  public static final int tv_btn_integral_task = 0x7f0904d6;

  public static final int tv_btn_left = 0x7f0904d7;

  public static final int tv_btn_login = 0x7f0904d8;

  public static final int tv_btn_oils_screen = 0x7f0904d9;

  public static final int tv_btn_reset = 0x7f0904da;

  public static final int tv_btn_right = 0x7f0904db;

  public static final int tv_btn_sign_in = 0x7f0904dc;

  public static final int tv_btn_submit = 0x7f0904dd;

  public static final int tv_business_address = 0x7f0904de;

  public static final int tv_business_license_code = 0x7f0904df;

  public static final int tv_button = 0x7f0904e0;

  public static final int tv_button_pay = 0x7f0904e1;

  public static final int tv_cancel = 0x7f0904e2;

  public static final int tv_capital = 0x7f0904e3;

  public static final int tv_car_isown = 0x7f0904e4;

  public static final int tv_car_length = 0x7f0904e5;

  public static final int tv_car_length_more = 0x7f0904e6;

  public static final int tv_car_type = 0x7f0904e7;

  public static final int tv_car_type_more = 0x7f0904e8;

  public static final int tv_car_weight = 0x7f0904e9;

  public static final int tv_car_weight_more = 0x7f0904ea;

  public static final int tv_card_code = 0x7f0904eb;

  public static final int tv_card_code_title = 0x7f0904ec;

  public static final int tv_card_no = 0x7f0904ed;

  public static final int tv_card_num = 0x7f0904ee;

  public static final int tv_card_type = 0x7f0904ef;

  public static final int tv_cargo_category = 0x7f0904f0;

  public static final int tv_carriage = 0x7f0904f1;

  public static final int tv_carriage_tab_all = 0x7f0904f2;

  public static final int tv_carriage_tab_new = 0x7f0904f3;

  public static final int tv_carriage_tab_onroad = 0x7f0904f4;

  public static final int tv_carriage_tab_unconfirm = 0x7f0904f5;

  public static final int tv_carrier = 0x7f0904f6;

  public static final int tv_carrier_action_agree = 0x7f0904f7;

  public static final int tv_carrier_action_deny = 0x7f0904f8;

  public static final int tv_carrier_arrow = 0x7f0904f9;

  public static final int tv_carrier_name = 0x7f0904fa;

  public static final int tv_carrier_title = 0x7f0904fb;

  public static final int tv_cert = 0x7f0904fc;

  public static final int tv_change_to_line = 0x7f0904fd;

  public static final int tv_charge_code = 0x7f0904fe;

  public static final int tv_charge_code_title = 0x7f0904ff;

  public static final int tv_charge_method = 0x7f090500;

  public static final int tv_charge_pay_point_info = 0x7f090501;

  public static final int tv_charge_pay_type = 0x7f090502;

  public static final int tv_charge_pom = 0x7f090503;

  public static final int tv_charge_pom_info = 0x7f090504;

  public static final int tv_charge_time = 0x7f090505;

  public static final int tv_charge_type = 0x7f090506;

  public static final int tv_charge_type_info = 0x7f090507;

  public static final int tv_check_all = 0x7f090508;

  public static final int tv_check_authentication_info = 0x7f090509;

  public static final int tv_check_detail = 0x7f09050a;

  public static final int tv_check_insure = 0x7f09050b;

  public static final int tv_check_more = 0x7f09050c;

  public static final int tv_check_order_info = 0x7f09050d;

  public static final int tv_check_truck = 0x7f09050e;

  public static final int tv_choose_from_album = 0x7f09050f;

  public static final int tv_choose_month = 0x7f090510;

  public static final int tv_choose_type = 0x7f090511;

  public static final int tv_cities = 0x7f090512;

  public static final int tv_city_name = 0x7f090513;

  public static final int tv_clear_record = 0x7f090514;

  public static final int tv_client = 0x7f090515;

  public static final int tv_client_arrow = 0x7f090516;

  public static final int tv_client_name = 0x7f090517;

  public static final int tv_client_title = 0x7f090518;

  public static final int tv_cnpc_card_number = 0x7f090519;

  public static final int tv_cnpc_money = 0x7f09051a;

  public static final int tv_com = 0x7f09051b;

  public static final int tv_com_name = 0x7f09051c;

  public static final int tv_company = 0x7f09051d;

  public static final int tv_confirm = 0x7f09051e;

  public static final int tv_confirm_time = 0x7f09051f;

  public static final int tv_contact = 0x7f090520;

  public static final int tv_content = 0x7f090521;

  public static final int tv_content_first = 0x7f090522;

  public static final int tv_content_second = 0x7f090523;

  public static final int tv_content_time = 0x7f090524;

  public static final int tv_cooperation_count = 0x7f090525;

  public static final int tv_coupon_amount = 0x7f090526;

  public static final int tv_coupon_amount_bottom = 0x7f090527;

  public static final int tv_coupon_balance = 0x7f090528;

  public static final int tv_coupon_count = 0x7f090529;

  public static final int tv_coupon_null = 0x7f09052a;

  public static final int tv_coupon_num = 0x7f09052b;

  public static final int tv_coupon_state = 0x7f09052c;

  public static final int tv_coupon_total_balance = 0x7f09052d;

  public static final int tv_coupon_total_money = 0x7f09052e;

  public static final int tv_coupon_type = 0x7f09052f;

  public static final int tv_coupon_use_month = 0x7f090530;

  /**
   * tv_creditPayFeeRate (0x531) sorts ahead of tv_credit_all (0x532) by the same rule that a
   * capital is below '_'.
   */
  public static final int tv_creditPayFeeRate = 0x7f090531;

  public static final int tv_credit_all = 0x7f090532;

  public static final int tv_credit_and_fee = 0x7f090533;

  public static final int tv_credit_application_operating_address = 0x7f090534;

  public static final int tv_credit_fee_rate = 0x7f090535;

  public static final int tv_credit_frozen = 0x7f090536;

  public static final int tv_credit_line = 0x7f090537;

  public static final int tv_credit_money = 0x7f090538;

  public static final int tv_credit_month = 0x7f090539;

  public static final int tv_credit_pay = 0x7f09053a;

  public static final int tv_credit_payment = 0x7f09053b;

  public static final int tv_credit_status = 0x7f09053c;

  public static final int tv_credit_term_end = 0x7f09053d;

  public static final int tv_credit_term_start = 0x7f09053e;

  public static final int tv_credit_used = 0x7f09053f;

  public static final int tv_current_phone = 0x7f090540;

  public static final int tv_customer = 0x7f090541;

  public static final int tv_customer_action_agree = 0x7f090542;

  public static final int tv_customer_action_deny = 0x7f090543;

  public static final int tv_customer_name = 0x7f090544;

  public static final int tv_customer_new_num = 0x7f090545;

  public static final int tv_customer_title_normal = 0x7f090546;

  public static final int tv_customer_title_self = 0x7f090547;

  public static final int tv_date = 0x7f090548;

  public static final int tv_date_sum = 0x7f090549;

  public static final int tv_date_sum_money = 0x7f09054a;

  public static final int tv_dayIntegral = 0x7f09054b;

  public static final int tv_dead = 0x7f09054c;

  public static final int tv_default = 0x7f09054d;

  public static final int tv_del = 0x7f09054e;

  public static final int tv_del_driver = 0x7f09054f;

  public static final int tv_delete = 0x7f090550;

  public static final int tv_des = 0x7f090551;

  public static final int tv_description = 0x7f090552;

  public static final int tv_destination = 0x7f090553;

  public static final int tv_destrict_info = 0x7f090554;

  public static final int tv_detail_company = 0x7f090555;

  public static final int tv_detail_order_bottom = 0x7f090556;

  public static final int tv_detail_phone = 0x7f090557;

  public static final int tv_detail_vip = 0x7f090558;

  public static final int tv_dialog_text = 0x7f090559;

  public static final int tv_dialog_title = 0x7f09055a;

  public static final int tv_disable_time = 0x7f09055b;

  public static final int tv_disclaimer = 0x7f09055c;

  public static final int tv_discount_amount = 0x7f09055d;

  public static final int tv_distance = 0x7f09055e;

  public static final int tv_distribute_amount = 0x7f09055f;

  public static final int tv_distribute_detail = 0x7f090560;

  public static final int tv_distribute_money = 0x7f090561;

  public static final int tv_distribute_time = 0x7f090562;

  public static final int tv_distributed = 0x7f090563;

  public static final int tv_distributed_des = 0x7f090564;

  public static final int tv_distributed_tip = 0x7f090565;

  public static final int tv_district = 0x7f090566;

  public static final int tv_district_info = 0x7f090567;

  public static final int tv_driver = 0x7f090568;

  public static final int tv_driver_action = 0x7f090569;

  public static final int tv_driver_name = 0x7f09056a;

  public static final int tv_driver_phone = 0x7f09056b;

  public static final int tv_edit = 0x7f09056c;

  public static final int tv_edit_title = 0x7f09056d;

  public static final int tv_email = 0x7f09056e;

  /**
   * tv_endDate (0x56f) comes before tv_end_address (0x570). 'D' (0x44) is below '_' (0x5f), even
   * though the underscore name looks like the shorter word.
   */
  public static final int tv_endDate = 0x7f09056f;

  public static final int tv_end_address = 0x7f090570;

  public static final int tv_end_address_add = 0x7f090571;

  public static final int tv_end_address_title = 0x7f090572;

  public static final int tv_end_date = 0x7f090573;

  public static final int tv_end_time = 0x7f090574;

  public static final int tv_end_time_arrow = 0x7f090575;

  public static final int tv_estimated_time = 0x7f090576;

  public static final int tv_expiredDate = 0x7f090577;

  public static final int tv_extra_fee = 0x7f090578;

  public static final int tv_extra_fee_status = 0x7f090579;

  public static final int tv_extra_fee_type = 0x7f09057a;

  public static final int tv_extra_name = 0x7f09057b;

  public static final int tv_extra_num = 0x7f09057c;

  public static final int tv_extra_price = 0x7f09057d;

  public static final int tv_extra_remark = 0x7f09057e;

  public static final int tv_extra_remarkline = 0x7f09057f;

  public static final int tv_extra_status = 0x7f090580;

  public static final int tv_fail_reason = 0x7f090581;

  /**
   * tv_fee (0x582), tv_feeRate (0x583) and tv_fee_reason (0x584) show the three tie-break cases in
   * a row: the bare prefix first, then a capital, then '_'.
   */
  public static final int tv_fee = 0x7f090582;

  public static final int tv_feeRate = 0x7f090583;

  public static final int tv_fee_reason = 0x7f090584;

  public static final int tv_feedback = 0x7f090585;

  public static final int tv_feedback_add_photo_title = 0x7f090586;

  public static final int tv_filter_icon = 0x7f090587;

  public static final int tv_filter_icon_order = 0x7f090588;

  public static final int tv_filter_icon_time = 0x7f090589;

  public static final int tv_filter_order = 0x7f09058a;

  public static final int tv_filter_result = 0x7f09058b;

  public static final int tv_filter_text = 0x7f09058c;

  public static final int tv_filter_time = 0x7f09058d;

  public static final int tv_filter_time_icon = 0x7f09058e;

  public static final int tv_filter_time_text = 0x7f09058f;

  public static final int tv_finance_confirm = 0x7f090590;

  public static final int tv_finance_confirm_des = 0x7f090591;

  public static final int tv_finance_confirm_tip = 0x7f090592;

  public static final int tv_finance_more = 0x7f090593;

  public static final int tv_finish_time = 0x7f090594;

  public static final int tv_first_choose_type = 0x7f090595;

  public static final int tv_first_end_time = 0x7f090596;

  public static final int tv_first_reset = 0x7f090597;

  public static final int tv_first_start_time = 0x7f090598;

  public static final int tv_first_title = 0x7f090599;

  public static final int tv_flowLayout = 0x7f09059a;

  public static final int tv_fold = 0x7f09059b;

  public static final int tv_free_date = 0x7f09059c;

  public static final int tv_from_to = 0x7f09059d;

  public static final int tv_frozen_hint = 0x7f09059e;

  public static final int tv_getval = 0x7f09059f;

  public static final int tv_gift_date = 0x7f0905a0;

  public static final int tv_gift_time = 0x7f0905a1;

  public static final int tv_good_quantity = 0x7f0905a2;

  public static final int tv_goods = 0x7f0905a3;

  public static final int tv_goods_address = 0x7f0905a4;

  public static final int tv_goods_address_info = 0x7f0905a5;

  public static final int tv_goods_code = 0x7f0905a6;

  public static final int tv_goods_des = 0x7f0905a7;

  public static final int tv_goods_gross_weight = 0x7f0905a8;

  public static final int tv_goods_name = 0x7f0905a9;

  public static final int tv_goods_name_arrow = 0x7f0905aa;

  public static final int tv_goods_pack = 0x7f0905ab;

  public static final int tv_goods_pack_arrow = 0x7f0905ac;

  public static final int tv_goods_policy_amount = 0x7f0905ad;

  public static final int tv_goods_remark_line = 0x7f0905ae;

  public static final int tv_goods_spec = 0x7f0905af;

  public static final int tv_goods_title = 0x7f0905b0;

  public static final int tv_goods_total_money = 0x7f0905b1;

  public static final int tv_goods_type = 0x7f0905b2;

  public static final int tv_goods_type_arrow = 0x7f0905b3;

  public static final int tv_goods_unit = 0x7f0905b4;

  public static final int tv_header_add = 0x7f0905b5;

  public static final int tv_header_all = 0x7f0905b6;

  public static final int tv_header_back = 0x7f0905b7;

  public static final int tv_header_cancel = 0x7f0905b8;

  public static final int tv_header_center = 0x7f0905b9;

  public static final int tv_header_empty = 0x7f0905ba;

  public static final int tv_header_gif = 0x7f0905bb;

  public static final int tv_header_left = 0x7f0905bc;

  public static final int tv_header_left_close = 0x7f0905bd;

  public static final int tv_header_location = 0x7f0905be;

  public static final int tv_header_onway = 0x7f0905bf;

  public static final int tv_header_right = 0x7f0905c0;

  public static final int tv_header_right_text = 0x7f0905c1;

  public static final int tv_header_search = 0x7f0905c2;

  public static final int tv_hint = 0x7f0905c3;

  public static final int tv_html_content1 = 0x7f0905c4;

  public static final int tv_html_content2 = 0x7f0905c5;

  public static final int tv_html_content_title1 = 0x7f0905c6;

  public static final int tv_html_content_title2 = 0x7f0905c7;

  /**
   * tv_icCode (0x5c8) comes before tv_icid_edit (0x5c9) because 'C' (0x43) is below 'i' (0x69).
   */
  public static final int tv_icCode = 0x7f0905c8;

  public static final int tv_icid_edit = 0x7f0905c9;

  public static final int tv_icon_camera = 0x7f0905ca;

  public static final int tv_icon_cancel = 0x7f0905cb;

  public static final int tv_icon_del = 0x7f0905cc;

  public static final int tv_icon_edit = 0x7f0905cd;

  public static final int tv_icon_edit_mail = 0x7f0905ce;

  public static final int tv_icon_end_address_add = 0x7f0905cf;

  public static final int tv_icon_header_location = 0x7f0905d0;

  public static final int tv_icon_prompt = 0x7f0905d1;

  public static final int tv_icon_start_address_add = 0x7f0905d2;

  public static final int tv_icon_tip = 0x7f0905d3;

  public static final int tv_id = 0x7f0905d4;

  /**
   * The tv_img_ names fill offsets 0x5d5 through 0x610. In decimal that is 1493 to 1552, so 60
   * fields. The first seven, ending at tv_img_RepayDate (0x5db), have a capital after the prefix
   * and so come first.
   */
  public static final int tv_img_OrderBillCode = 0x7f0905d5;

  public static final int tv_img_PackDate = 0x7f0905d6;

  public static final int tv_img_PackageBillCode = 0x7f0905d7;

  public static final int tv_img_PackageBillCode_over = 0x7f0905d8;

  public static final int tv_img_PayDate = 0x7f0905d9;

  public static final int tv_img_RepayBillCode = 0x7f0905da;

  public static final int tv_img_RepayDate = 0x7f0905db;

  public static final int tv_img_add = 0x7f0905dc;

  public static final int tv_img_address = 0x7f0905dd;

  public static final int tv_img_address_icon = 0x7f0905de;

  public static final int tv_img_arrow = 0x7f0905df;

  public static final int tv_img_arrow_right = 0x7f0905e0;

  public static final int tv_img_call = 0x7f0905e1;

  public static final int tv_img_credit_payment = 0x7f0905e2;

  public static final int tv_img_cross = 0x7f0905e3;

  public static final int tv_img_date = 0x7f0905e4;

  public static final int tv_img_date_icon = 0x7f0905e5;

  public static final int tv_img_delete = 0x7f0905e6;

  public static final int tv_img_edit = 0x7f0905e7;

  public static final int tv_img_end_address = 0x7f0905e8;

  public static final int tv_img_end_time = 0x7f0905e9;

  public static final int tv_img_feedback = 0x7f0905ea;

  public static final int tv_img_filter = 0x7f0905eb;

  public static final int tv_img_hint = 0x7f0905ec;

  public static final int tv_img_icon = 0x7f0905ed;

  public static final int tv_img_icon_about_us = 0x7f0905ee;

  public static final int tv_img_icon_avatar = 0x7f0905ef;

  public static final int tv_img_icon_charge_pom = 0x7f0905f0;

  public static final int tv_img_icon_charge_type = 0x7f0905f1;

  public static final int tv_img_icon_check = 0x7f0905f2;

  public static final int tv_img_icon_company = 0x7f0905f3;

  public static final int tv_img_icon_district = 0x7f0905f4;

  public static final int tv_img_icon_feedback = 0x7f0905f5;

  public static final int tv_img_icon_filter = 0x7f0905f6;

  public static final int tv_img_icon_goods_address = 0x7f0905f7;

  public static final int tv_img_icon_pay_point = 0x7f0905f8;

  public static final int tv_img_icon_pay_type = 0x7f0905f9;

  public static final int tv_img_icon_phone = 0x7f0905fa;

  public static final int tv_img_icon_product = 0x7f0905fb;

  public static final int tv_img_icon_qr = 0x7f0905fc;

  public static final int tv_img_icon_vip = 0x7f0905fd;

  public static final int tv_img_id_licence_valid_date = 0x7f0905fe;

  public static final int tv_img_my_qr = 0x7f0905ff;

  public static final int tv_img_name = 0x7f090600;

  public static final int tv_img_order_back = 0x7f090601;

  public static final int tv_img_other_payment = 0x7f090602;

  public static final int tv_img_payment_content_offline = 0x7f090603;

  public static final int tv_img_payment_content_relation = 0x7f090604;

  public static final int tv_img_payment_date = 0x7f090605;

  public static final int tv_img_phone = 0x7f090606;

  public static final int tv_img_right_arrow = 0x7f090607;

  public static final int tv_img_scan = 0x7f090608;

  public static final int tv_img_search = 0x7f090609;

  public static final int tv_img_search_icon = 0x7f09060a;

  public static final int tv_img_secure = 0x7f09060b;

  public static final int tv_img_start_address = 0x7f09060c;

  public static final int tv_img_start_time = 0x7f09060d;

  public static final int tv_img_tel = 0x7f09060e;

  public static final int tv_img_time = 0x7f09060f;

  public static final int tv_img_time_filter = 0x7f090610;

  public static final int tv_indicator = 0x7f090611;

  public static final int tv_info = 0x7f090612;

  public static final int tv_installment_fee = 0x7f090613;

  public static final int tv_insurance_arrow = 0x7f090614;

  public static final int tv_insurance_company = 0x7f090615;

  public static final int tv_insurance_detail = 0x7f090616;

  public static final int tv_insurance_order_number = 0x7f090617;

  public static final int tv_insurance_prompt = 0x7f090618;

  public static final int tv_insurance_type = 0x7f090619;

  public static final int tv_insure = 0x7f09061a;

  public static final int tv_insure_balance = 0x7f09061b;

  public static final int tv_insure_clause_arrow = 0x7f09061c;

  public static final int tv_insure_id = 0x7f09061d;

  public static final int tv_insure_inform_arrow = 0x7f09061e;

  public static final int tv_insure_money = 0x7f09061f;

  public static final int tv_insure_month = 0x7f090620;

  public static final int tv_insure_need_arrow = 0x7f090621;

  public static final int tv_insured = 0x7f090622;

  public static final int tv_insured_arrow = 0x7f090623;

  public static final int tv_integral = 0x7f090624;

  /**
   * tv_integralName (0x625) comes before tv_integral_add_driver (0x626) because 'N' is below '_'.
   */
  public static final int tv_integralName = 0x7f090625;

  public static final int tv_integral_add_driver = 0x7f090626;

  public static final int tv_integral_fee = 0x7f090627;

  public static final int tv_integral_number = 0x7f090628;

  public static final int tv_integral_oil = 0x7f090629;

  public static final int tv_integral_tomorrow = 0x7f09062a;

  public static final int tv_interest = 0x7f09062b;

  public static final int tv_interest_date = 0x7f09062c;

  public static final int tv_interest_fee_date = 0x7f09062d;

  public static final int tv_interest_fee_title = 0x7f09062e;

  public static final int tv_interest_free_endnd_date = 0x7f09062f;

  public static final int tv_interest_rate = 0x7f090630;

  public static final int tv_invite_code = 0x7f090631;

  public static final int tv_invoice_code = 0x7f090632;

  public static final int tv_invoice_info = 0x7f090633;

  public static final int tv_invoice_money = 0x7f090634;

  public static final int tv_invoice_month = 0x7f090635;

  public static final int tv_invoice_time = 0x7f090636;

  public static final int tv_invoice_title = 0x7f090637;

  public static final int tv_invoice_type = 0x7f090638;

  public static final int tv_is_default = 0x7f090639;

  public static final int tv_lanker = 0x7f09063a;

  public static final int tv_last_integral = 0x7f09063b;

  public static final int tv_late_fee = 0x7f09063c;

  public static final int tv_left_bottom = 0x7f09063d;

  public static final int tv_legal = 0x7f09063e;

  public static final int tv_legal_id = 0x7f09063f;

  public static final int tv_legal_id_valid_date = 0x7f090640;

  public static final int tv_legal_id_valid_date_info = 0x7f090641;

  public static final int tv_licence = 0x7f090642;

  public static final int tv_licence_code = 0x7f090643;

  public static final int tv_licence_number = 0x7f090644;

  public static final int tv_licence_number_more = 0x7f090645;

  public static final int tv_licence_type = 0x7f090646;

  public static final int tv_licence_type_arrow = 0x7f090647;

  public static final int tv_license_back_bottom = 0x7f090648;

  public static final int tv_license_font_bottom = 0x7f090649;

  public static final int tv_line_bottom = 0x7f09064a;

  public static final int tv_line_up = 0x7f09064b;

  public static final int tv_linker = 0x7f09064c;

  public static final int tv_loan_code = 0x7f09064d;

  public static final int tv_loan_money_lowercase = 0x7f09064e;

  public static final int tv_loan_money_uppercase = 0x7f09064f;

  public static final int tv_loan_purpose = 0x7f090650;

  public static final int tv_loan_term_end = 0x7f090651;

  public static final int tv_loan_term_start = 0x7f090652;

  public static final int tv_location = 0x7f090653;

  public static final int tv_location_address = 0x7f090654;

  public static final int tv_location_date = 0x7f090655;

  public static final int tv_location_hint = 0x7f090656;

  public static final int tv_mail_code = 0x7f090657;

  public static final int tv_margin = 0x7f090658;

  public static final int tv_marquee = 0x7f090659;

  public static final int tv_marquee_title = 0x7f09065a;

  public static final int tv_max_credit = 0x7f09065b;

  public static final int tv_max_credit_money = 0x7f09065c;

  public static final int tv_max_credit_title = 0x7f09065d;

  public static final int tv_money = 0x7f09065e;

  public static final int tv_money_left = 0x7f09065f;

  public static final int tv_money_use_driver = 0x7f090660;

  public static final int tv_money_use_platform = 0x7f090661;

  public static final int tv_month = 0x7f090662;

  public static final int tv_month_choose_center = 0x7f090663;

  public static final int tv_month_choose_left = 0x7f090664;

  public static final int tv_month_choose_right = 0x7f090665;

  public static final int tv_more = 0x7f090666;

  public static final int tv_my_qr = 0x7f090667;

  public static final int tv_name = 0x7f090668;

  public static final int tv_name_and_phone = 0x7f090669;

  public static final int tv_name_truck_code = 0x7f09066a;

  public static final int tv_negative = 0x7f09066b;

  public static final int tv_neutral = 0x7f09066c;

  public static final int tv_no_repay = 0x7f09066d;

  public static final int tv_node_content = 0x7f09066e;

  public static final int tv_nominal_carrier = 0x7f09066f;

  public static final int tv_nominal_carrier_arrow = 0x7f090670;

  public static final int tv_nominal_carrier_name = 0x7f090671;

  public static final int tv_number = 0x7f090672;

  public static final int tv_offline_money = 0x7f090673;

  public static final int tv_offline_pay = 0x7f090674;

  public static final int tv_oil = 0x7f090675;

  public static final int tv_oil_card = 0x7f090676;

  public static final int tv_oil_loan_apply_refuse = 0x7f090677;

  public static final int tv_oil_loan_applying = 0x7f090678;

  public static final int tv_oil_loan_balance = 0x7f090679;

  public static final int tv_oil_loan_balance_title = 0x7f09067a;

  public static final int tv_oil_loan_quota_money = 0x7f09067b;

  public static final int tv_oil_loan_quota_month = 0x7f09067c;

  public static final int tv_oil_more = 0x7f09067d;

  public static final int tv_oil_split_balance = 0x7f09067e;

  public static final int tv_oil_toll_fee_money = 0x7f09067f;

  public static final int tv_oil_type = 0x7f090680;

  public static final int tv_oilcard_code = 0x7f090681;

  public static final int tv_oilcard_state = 0x7f090682;

  public static final int tv_oilcard_type = 0x7f090683;

  public static final int tv_ok = 0x7f090684;

  public static final int tv_onway_record = 0x7f090685;

  public static final int tv_option_title = 0x7f090686;

  public static final int tv_order_accept = 0x7f090687;

  public static final int tv_order_back = 0x7f090688;

  public static final int tv_order_bill_code = 0x7f090689;

  public static final int tv_order_code = 0x7f09068a;

  public static final int tv_order_credit_small = 0x7f09068b;

  public static final int tv_order_date = 0x7f09068c;

  public static final int tv_order_deny = 0x7f09068d;

  public static final int tv_order_detail = 0x7f09068e;

  public static final int tv_order_extra = 0x7f09068f;

  public static final int tv_order_id = 0x7f090690;

  public static final int tv_order_info_more = 0x7f090691;

  public static final int tv_order_money = 0x7f090692;

  public static final int tv_order_net_tag = 0x7f090693;

  public static final int tv_order_num = 0x7f090694;

  public static final int tv_order_pay_state_relation = 0x7f090695;

  public static final int tv_order_remark = 0x7f090696;

  public static final int tv_order_state = 0x7f090697;

  public static final int tv_order_title = 0x7f090698;

  public static final int tv_other_payment = 0x7f090699;

  public static final int tv_over_days = 0x7f09069a;

  public static final int tv_overdue_rate = 0x7f09069b;

  public static final int tv_owncar = 0x7f09069c;

  public static final int tv_pack_title = 0x7f09069d;

  public static final int tv_pages = 0x7f09069e;

  public static final int tv_pass = 0x7f09069f;

  public static final int tv_pass_confirm = 0x7f0906a0;

  public static final int tv_pay_amount = 0x7f0906a1;

  public static final int tv_pay_point = 0x7f0906a2;

  public static final int tv_pay_record = 0x7f0906a3;

  public static final int tv_pay_record_arrow = 0x7f0906a4;

  public static final int tv_pay_state = 0x7f0906a5;

  public static final int tv_pay_type = 0x7f0906a6;

  public static final int tv_payment = 0x7f0906a7;

  public static final int tv_payment_arrive = 0x7f0906a8;

  public static final int tv_payment_content_offline = 0x7f0906a9;

  public static final int tv_payment_content_relation = 0x7f0906aa;

  public static final int tv_payment_date = 0x7f0906ab;

  public static final int tv_payment_finance_type = 0x7f0906ac;

  public static final int tv_payment_line = 0x7f0906ad;

  public static final int tv_payment_method = 0x7f0906ae;

  public static final int tv_payment_money = 0x7f0906af;

  public static final int tv_payment_money_offline = 0x7f0906b0;

  public static final int tv_payment_money_relation = 0x7f0906b1;

  public static final int tv_payment_offline = 0x7f0906b2;

  public static final int tv_payment_rate = 0x7f0906b3;

  public static final int tv_payment_relation = 0x7f0906b4;

  public static final int tv_payment_type = 0x7f0906b5;

  public static final int tv_period_num = 0x7f0906b6;

  public static final int tv_person_name = 0x7f0906b7;

  public static final int tv_phone = 0x7f0906b8;

  public static final int tv_phone_star = 0x7f0906b9;

  public static final int tv_pingan_arrow = 0x7f0906ba;

  public static final int tv_policy_create = 0x7f0906bb;

  public static final int tv_policy_holder = 0x7f0906bc;

  public static final int tv_policy_holder_arrow = 0x7f0906bd;

  public static final int tv_policy_money = 0x7f0906be;

  public static final int tv_policy_money_all = 0x7f0906bf;

  public static final int tv_policy_state = 0x7f0906c0;

  public static final int tv_positive = 0x7f0906c1;

  public static final int tv_pre_pay = 0x7f0906c2;

  public static final int tv_price = 0x7f0906c3;

  public static final int tv_price_with_unit = 0x7f0906c4;

  public static final int tv_product_detail_arrow = 0x7f0906c5;

  public static final int tv_product_info = 0x7f0906c6;

  public static final int tv_progress_name = 0x7f0906c7;

  public static final int tv_progress_state = 0x7f0906c8;

  public static final int tv_progress_time = 0x7f0906c9;

  public static final int tv_prompt = 0x7f0906ca;

  public static final int tv_pswd_title = 0x7f0906cb;

  public static final int tv_pwd_confirm_icon = 0x7f0906cc;

  public static final int tv_pwd_icon = 0x7f0906cd;

  public static final int tv_qr = 0x7f0906ce;

  public static final int tv_quantity = 0x7f0906cf;

  public static final int tv_quantity_and_unit = 0x7f0906d0;

  public static final int tv_query_date = 0x7f0906d1;

  public static final int tv_reason = 0x7f0906d2;

  public static final int tv_reason_title = 0x7f0906d3;

  public static final int tv_receipt_code = 0x7f0906d4;

  public static final int tv_receipt_img = 0x7f0906d5;

  public static final int tv_receipt_number = 0x7f0906d6;

  public static final int tv_receipt_type = 0x7f0906d7;

  public static final int tv_receipt_type_arrow = 0x7f0906d8;

  public static final int tv_received_money = 0x7f0906d9;

  public static final int tv_record_time = 0x7f0906da;

  public static final int tv_record_title = 0x7f0906db;

  public static final int tv_record_type = 0x7f0906dc;

  public static final int tv_relation_start_date = 0x7f0906dd;

  public static final int tv_release_date = 0x7f0906de;

  public static final int tv_remainingtime = 0x7f0906df;

  public static final int tv_remains_amount = 0x7f0906e0;

  public static final int tv_remains_title = 0x7f0906e1;

  public static final int tv_remark = 0x7f0906e2;

  public static final int tv_remark_line = 0x7f0906e3;

  public static final int tv_repay = 0x7f0906e4;

  public static final int tv_repay_date = 0x7f0906e5;

  public static final int tv_repay_money = 0x7f0906e6;

  public static final int tv_repay_month = 0x7f0906e7;

  public static final int tv_repay_serial = 0x7f0906e8;

  public static final int tv_repay_state = 0x7f0906e9;

  public static final int tv_repayment_date = 0x7f0906ea;

  public static final int tv_repayment_date_bottom = 0x7f0906eb;

  public static final int tv_repayment_date_center = 0x7f0906ec;

  public static final int tv_repayment_date_state_bottom = 0x7f0906ed;

  public static final int tv_repayment_date_state_center = 0x7f0906ee;

  public static final int tv_repayment_date_state_top = 0x7f0906ef;

  public static final int tv_repayment_date_top = 0x7f0906f0;

  public static final int tv_repayment_record_state = 0x7f0906f1;

  public static final int tv_repayment_state = 0x7f0906f2;

  public static final int tv_reset = 0x7f0906f3;

  public static final int tv_right_arrow = 0x7f0906f4;

  public static final int tv_right_arrow_distribute = 0x7f0906f5;

  public static final int tv_right_arrow_shopping = 0x7f0906f6;

  public static final int tv_risk_msg = 0x7f0906f7;

  public static final int tv_risk_name = 0x7f0906f8;

  public static final int tv_rmb = 0x7f0906f9;

  public static final int tv_road_trans = 0x7f0906fa;

  public static final int tv_road_trans_state = 0x7f0906fb;

  public static final int tv_road_trans_state_arrow = 0x7f0906fc;

  public static final int tv_road_transport_business_scope = 0x7f0906fd;

  public static final int tv_road_transport_permit_number = 0x7f0906fe;

  public static final int tv_salesman = 0x7f0906ff;

  public static final int tv_scan = 0x7f090700;

  public static final int tv_search_null_tip = 0x7f090701;

  public static final int tv_search_title = 0x7f090702;

  public static final int tv_second_choose_type = 0x7f090703;

  public static final int tv_second_end_time = 0x7f090704;

  public static final int tv_second_reset = 0x7f090705;

  public static final int tv_second_start_time = 0x7f090706;

  public static final int tv_second_title = 0x7f090707;

  public static final int tv_secondline_bottom = 0x7f090708;

  public static final int tv_secondline_up = 0x7f090709;

  public static final int tv_sender_info = 0x7f09070a;

  public static final int tv_sender_loc = 0x7f09070b;

  public static final int tv_service_charge = 0x7f09070c;

  public static final int tv_service_phone = 0x7f09070d;

  public static final int tv_settlement_of_claim_arrow = 0x7f09070e;

  public static final int tv_share = 0x7f09070f;

  public static final int tv_share_order = 0x7f090710;

  public static final int tv_share_title = 0x7f090711;

  public static final int tv_shipmentState = 0x7f090712;

  public static final int tv_signDays = 0x7f090713;

  public static final int tv_signup = 0x7f090714;

  public static final int tv_signup_success = 0x7f090715;

  public static final int tv_sinopec_card_number = 0x7f090716;

  public static final int tv_sinopec_money = 0x7f090717;

  public static final int tv_skip = 0x7f090718;

  public static final int tv_skip_insurance = 0x7f090719;

  public static final int tv_specification = 0x7f09071a;

  public static final int tv_split_action = 0x7f09071b;

  public static final int tv_split_money = 0x7f09071c;

  public static final int tv_split_product = 0x7f09071d;

  public static final int tv_split_record = 0x7f09071e;

  public static final int tv_split_record_arrow = 0x7f09071f;

  public static final int tv_split_state = 0x7f090720;

  public static final int tv_split_time = 0x7f090721;

  public static final int tv_start_address = 0x7f090722;

  public static final int tv_start_address_add = 0x7f090723;

  public static final int tv_start_address_title = 0x7f090724;

  public static final int tv_start_date = 0x7f090725;

  /**
   * The tv_start_tab_ names fill four consecutive offsets, 0x726 through 0x729.
   */
  public static final int tv_start_tab_all = 0x7f090726;

  public static final int tv_start_tab_new = 0x7f090727;

  public static final int tv_start_tab_onroad = 0x7f090728;

  public static final int tv_start_tab_unconfirm_receipt = 0x7f090729;

  public static final int tv_start_time = 0x7f09072a;

  public static final int tv_start_time_arrow = 0x7f09072b;

  public static final int tv_state = 0x7f09072c;

  public static final int tv_status = 0x7f09072d;

  public static final int tv_tab_carrier = 0x7f09072e;

  public static final int tv_tab_home = 0x7f09072f;

  public static final int tv_tab_me = 0x7f090730;

  public static final int tv_tab_ontheway = 0x7f090731;

  public static final int tv_tab_start = 0x7f090732;

  public static final int tv_tans_money = 0x7f090733;

  public static final int tv_target_address = 0x7f090734;

  public static final int tv_tax_registration = 0x7f090735;

  public static final int tv_taxpayer_prove = 0x7f090736;

  public static final int tv_tel = 0x7f090737;

  public static final int tv_text_empty = 0x7f090738;

  public static final int tv_third_title = 0x7f090739;

  public static final int tv_thirdline_up = 0x7f09073a;

  public static final int tv_time = 0x7f09073b;

  public static final int tv_time_filter = 0x7f09073c;

  public static final int tv_tip = 0x7f09073d;

  public static final int tv_title = 0x7f09073e;

  public static final int tv_title_city = 0x7f09073f;

  public static final int tv_title_district = 0x7f090740;

  public static final int tv_title_province = 0x7f090741;

  public static final int tv_title_second = 0x7f090742;

  public static final int tv_total = 0x7f090743;

  public static final int tv_total_amount = 0x7f090744;

  public static final int tv_total_assets = 0x7f090745;

  public static final int tv_total_interest = 0x7f090746;

  public static final int tv_total_money = 0x7f090747;

  public static final int tv_total_order_money = 0x7f090748;

  public static final int tv_total_quota = 0x7f090749;

  public static final int tv_total_repay_money = 0x7f09074a;

  public static final int tv_trans = 0x7f09074b;

  public static final int tv_trans_code = 0x7f09074c;

  public static final int tv_trans_code_title = 0x7f09074d;

  public static final int tv_trans_time = 0x7f09074e;

  public static final int tv_trans_type = 0x7f09074f;

  public static final int tv_transition_fee = 0x7f090750;

  public static final int tv_truck_code = 0x7f090751;

  public static final int tv_truck_info = 0x7f090752;

  public static final int tv_truck_load = 0x7f090753;

  public static final int tv_truck_type = 0x7f090754;

  public static final int tv_truckcode = 0x7f090755;

  public static final int tv_type_info = 0x7f090756;

  public static final int tv_type_title = 0x7f090757;

  public static final int tv_unit = 0x7f090758;

  public static final int tv_unpaid_total_money = 0x7f090759;

  public static final int tv_unread = 0x7f09075a;

  public static final int tv_usage_limit = 0x7f09075b;

  public static final int tv_use_quota = 0x7f09075c;

  public static final int tv_use_type = 0x7f09075d;

  public static final int tv_used_quota = 0x7f09075e;

  public static final int tv_user_phone = 0x7f09075f;

  public static final int tv_username = 0x7f090760;

  public static final int tv_username_icon = 0x7f090761;

  public static final int tv_val = 0x7f090762;

  public static final int tv_val_icon = 0x7f090763;

  public static final int tv_val_title = 0x7f090764;

  public static final int tv_verify_btn = 0x7f090765;

  public static final int tv_verify_code = 0x7f090766;

  public static final int tv_version = 0x7f090767;

  public static final int tv_vip = 0x7f090768;

  public static final int tv_weight = 0x7f090769;

  /**
   * The tv_year_choose_ names take the last three tv_ offsets, 0x76a through 0x76c. txt_cancel
   * follows at 0x76d because 'v' is below 'x'.
   */
  public static final int tv_year_choose_center = 0x7f09076a;

  public static final int tv_year_choose_left = 0x7f09076b;

  public static final int tv_year_choose_right = 0x7f09076c;

  public static final int txt_cancel = 0x7f09076d;

  public static final int txt_title = 0x7f09076e;

  public static final int ucrop = 0x7f09076f;

  public static final int ucrop_frame = 0x7f090770;

  public static final int ucrop_photobox = 0x7f090771;

  public static final int underline = 0x7f090772;

  public static final int uniform = 0x7f090773;

  public static final int unlabeled = 0x7f090774;

  public static final int up = 0x7f090775;

  public static final int us_currency = 0x7f090776;

  public static final int useLogo = 0x7f090777;

  public static final int val = 0x7f090778;

  /**
   * viewStub_pswd (0x779) comes before every view_ name because 'S' (0x53) is below '_'. The
   * lower-case viewstub_ names land after the view_ group at 0x7b3, which is 1971 − 1913 = 58
   * offsets later.
   */
  public static final int viewStub_pswd = 0x7f090779;

  /**
   * The view_ names fill offsets 0x77a through 0x7b2. In decimal that is 1914 to 1970, so 57
   * fields.
   */
  public static final int view_application_address = 0x7f09077a;

  public static final int view_below_dead = 0x7f09077b;

  public static final int view_below_tip = 0x7f09077c;

  public static final int view_center = 0x7f09077d;

  public static final int view_choose_month = 0x7f09077e;

  public static final int view_des = 0x7f09077f;

  public static final int view_divider = 0x7f090780;

  public static final int view_divider_bottom = 0x7f090781;

  public static final int view_divider_goods = 0x7f090782;

  public static final int view_email_val = 0x7f090783;

  public static final int view_end_time = 0x7f090784;

  public static final int view_filter_bottom_line = 0x7f090785;

  public static final int view_first_end_time = 0x7f090786;

  public static final int view_first_start_time = 0x7f090787;

  public static final int view_firstline_bottom = 0x7f090788;

  public static final int view_fixed_touch = 0x7f090789;

  public static final int view_goods_type = 0x7f09078a;

  public static final int view_gray = 0x7f09078b;

  public static final int view_header = 0x7f09078c;

  public static final int view_header_all = 0x7f09078d;

  public static final int view_header_onway = 0x7f09078e;

  public static final int view_horizontal_line = 0x7f09078f;

  public static final int view_horizontal_line1 = 0x7f090790;

  public static final int view_indicator = 0x7f090791;

  public static final int view_info_bottom = 0x7f090792;

  public static final int view_info_bottom_empty = 0x7f090793;

  public static final int view_info_top = 0x7f090794;

  public static final int view_item_decoration = 0x7f090795;

  public static final int view_left = 0x7f090796;

  public static final int view_line_bottom = 0x7f090797;

  public static final int view_line_date = 0x7f090798;

  public static final int view_line_filter = 0x7f090799;

  public static final int view_line_tablayout = 0x7f09079a;

  public static final int view_line_top = 0x7f09079b;

  public static final int view_line_up = 0x7f09079c;

  public static final int view_mid = 0x7f09079d;

  public static final int view_offset_helper = 0x7f09079e;

  public static final int view_operating_address = 0x7f09079f;

  public static final int view_order_header = 0x7f0907a0;

  public static final int view_overlay = 0x7f0907a1;

  public static final int view_progress_bottom = 0x7f0907a2;

  public static final int view_progress_inter = 0x7f0907a3;

  public static final int view_progress_top = 0x7f0907a4;

  public static final int view_quantity = 0x7f0907a5;

  public static final int view_right = 0x7f0907a6;

  public static final int view_second_end_time = 0x7f0907a7;

  public static final int view_second_start_time = 0x7f0907a8;

  public static final int view_shadow = 0x7f0907a9;

  public static final int view_specification_line = 0x7f0907aa;

  public static final int view_start_time = 0x7f0907ab;

  public static final int view_status_bar = 0x7f0907ac;

  public static final int view_toast = 0x7f0907ad;

  public static final int view_top = 0x7f0907ae;

  public static final int view_top_border = 0x7f0907af;

  public static final int view_top_empty = 0x7f0907b0;

  public static final int view_triangle = 0x7f0907b1;

  public static final int view_unEnable = 0x7f0907b2;

  public static final int viewstub_cancel_fail = 0x7f0907b3;

  public static final int viewstub_cancel_success = 0x7f0907b4;

  public static final int visible = 0x7f0907b5;

  /**
   * The vp_ names fill 14 consecutive offsets, 0x7b6 through 0x7c3.
   */
  public static final int vp_account = 0x7f0907b6;

  public static final int vp_card_apply_record_detail = 0x7f0907b7;

  public static final int vp_content = 0x7f0907b8;

  public static final int vp_create_order = 0x7f0907b9;

  public static final int vp_credit = 0x7f0907ba;

  public static final int vp_distribute_detail = 0x7f0907bb;

  public static final int vp_driver = 0x7f0907bc;

  public static final int vp_invoice_detail = 0x7f0907bd;

  public static final int vp_login_edit = 0x7f0907be;

  public static final int vp_oilcard = 0x7f0907bf;

  public static final int vp_receipt = 0x7f0907c0;

  public static final int vp_repayment_record = 0x7f0907c1;

  public static final int vp_splash = 0x7f0907c2;

  public static final int vp_trans_detail = 0x7f0907c3;

  public static final int weChat = 0x7f0907c4;

  /**
   * The six wheel_date_picker_ names (0x7c5 to 0x7ca) come before wheel_day, wheel_month and
   * wheel_year (0x7cb to 0x7cd), because in "wheel_da…" 't' is below 'y'.
   */
  public static final int wheel_date_picker_day = 0x7f0907c5;

  public static final int wheel_date_picker_day_tv = 0x7f0907c6;

  public static final int wheel_date_picker_month = 0x7f0907c7;

  public static final int wheel_date_picker_month_tv = 0x7f0907c8;

  public static final int wheel_date_picker_year = 0x7f0907c9;

  public static final int wheel_date_picker_year_tv = 0x7f0907ca;

  public static final int wheel_day = 0x7f0907cb;

  public static final int wheel_month = 0x7f0907cc;

  public static final int wheel_year = 0x7f0907cd;

  public static final int withText = 0x7f0907ce;

  /**
   * The wp_ names fill seven consecutive offsets, 0x7cf through 0x7d5.
   */
  public static final int wp_bank = 0x7f0907cf;

  public static final int wp_city = 0x7f0907d0;

  public static final int wp_day = 0x7f0907d1;

  public static final int wp_district = 0x7f0907d2;

  public static final int wp_month = 0x7f0907d3;

  public static final int wp_province = 0x7f0907d4;

  public static final int wp_year = 0x7f0907d5;

  public static final int wrap = 0x7f0907d6;

  public static final int wrap_content = 0x7f0907d7;

  public static final int wrapper_controls = 0x7f0907d8;

  public static final int wrapper_reset_rotate = 0x7f0907d9;

  public static final int wrapper_rotate_by_angle = 0x7f0907da;

  public static final int wrapper_states = 0x7f0907db;

  /**
   * wv (0x7dc) comes before wv_about_us, wv_eula and wv_rule because a shorter prefix sorts first.
   */
  public static final int wv = 0x7f0907dc;

  public static final int wv_about_us = 0x7f0907dd;

  public static final int wv_eula = 0x7f0907de;

  public static final int wv_rule = 0x7f0907df;

  /**
   * The zxing_ names fill the last 11 offsets, 0x7e0 through 0x7ea.
   */
  public static final int zxing_back_button = 0x7f0907e0;

  public static final int zxing_barcode_scanner = 0x7f0907e1;

  public static final int zxing_barcode_surface = 0x7f0907e2;

  public static final int zxing_camera_error = 0x7f0907e3;

  public static final int zxing_decode = 0x7f0907e4;

  public static final int zxing_decode_failed = 0x7f0907e5;

  public static final int zxing_decode_succeeded = 0x7f0907e6;

  public static final int zxing_possible_result_points = 0x7f0907e7;

  public static final int zxing_prewiew_size_ready = 0x7f0907e8;

  public static final int zxing_status_view = 0x7f0907e9;

  /**
   * Last value, at offset 0x7ea = 2026, so the run holds 2027 fields. Its decimal value is
   * 2131296256 + 2026 = 2131298282, still well below Integer.MAX_VALUE (2147483647).
   */
  public static final int zxing_viewfinder_view = 0x7f0907ea;

  /**
   * The only constructor is private and nothing in this class calls it, so no instance is ever
   * created; the fields are reached only through the class.
   */
  private R$id() {}
}
