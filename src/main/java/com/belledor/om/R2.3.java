package com.belledor.om;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Holds resource IDs as compile-time int constants. Code that reads a static final int field
 * copies its value in at compile time, so any change to a value here only reaches callers once
 * they are recompiled. Each value must equal the ID the resource table assigns to the same name,
 * or lookups resolve to the wrong resource.
 */
public final class R2 {

  /**
   * Drawable IDs. Every value here shares the upper 16 bits 0x7f08, and the low 16 bits rise by
   * one per entry in name order, from 0x0006 to 0x0101. Inserting or renaming an entry shifts
   * every later value, so the IDs cannot be edited by hand one at a time. The whole block has to
   * be replaced together.
   */
  public static final class drawable {
    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f080007;
    @DrawableRes public static final int abc_btn_borderless_material = 0x7f080008;
    @DrawableRes public static final int abc_btn_check_material = 0x7f080009;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;
    @DrawableRes public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;
    @DrawableRes public static final int abc_btn_colored_material = 0x7f08000c;
    @DrawableRes public static final int abc_btn_default_mtrl_shape = 0x7f08000d;
    @DrawableRes public static final int abc_btn_radio_material = 0x7f08000e;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;
    @DrawableRes public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;
    @DrawableRes public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;
    @DrawableRes public static final int abc_cab_background_internal_bg = 0x7f080013;
    @DrawableRes public static final int abc_cab_background_top_material = 0x7f080014;
    @DrawableRes public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;
    @DrawableRes public static final int abc_control_background_material = 0x7f080016;
    @DrawableRes public static final int abc_dialog_material_background = 0x7f080017;
    @DrawableRes public static final int abc_edit_text_material = 0x7f080018;
    @DrawableRes public static final int abc_ic_ab_back_material = 0x7f080019;
    @DrawableRes public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;
    @DrawableRes public static final int abc_ic_clear_material = 0x7f08001b;
    @DrawableRes public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;
    @DrawableRes public static final int abc_ic_go_search_api_material = 0x7f08001d;
    @DrawableRes public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;
    @DrawableRes public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;
    @DrawableRes public static final int abc_ic_menu_overflow_material = 0x7f080020;
    @DrawableRes public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;
    @DrawableRes public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;
    @DrawableRes public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;
    @DrawableRes public static final int abc_ic_search_api_material = 0x7f080024;
    @DrawableRes public static final int abc_ic_star_black_16dp = 0x7f080025;
    @DrawableRes public static final int abc_ic_star_black_36dp = 0x7f080026;
    @DrawableRes public static final int abc_ic_star_black_48dp = 0x7f080027;
    @DrawableRes public static final int abc_ic_star_half_black_16dp = 0x7f080028;
    @DrawableRes public static final int abc_ic_star_half_black_36dp = 0x7f080029;
    @DrawableRes public static final int abc_ic_star_half_black_48dp = 0x7f08002a;
    @DrawableRes public static final int abc_ic_voice_search_api_material = 0x7f08002b;
    @DrawableRes public static final int abc_item_background_holo_dark = 0x7f08002c;
    @DrawableRes public static final int abc_item_background_holo_light = 0x7f08002d;
    @DrawableRes public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
    @DrawableRes public static final int abc_list_focused_holo = 0x7f08002f;
    @DrawableRes public static final int abc_list_longpressed_holo = 0x7f080030;
    @DrawableRes public static final int abc_list_pressed_holo_dark = 0x7f080031;
    @DrawableRes public static final int abc_list_pressed_holo_light = 0x7f080032;
    @DrawableRes public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
    @DrawableRes public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
    @DrawableRes public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
    @DrawableRes public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
    @DrawableRes public static final int abc_list_selector_holo_dark = 0x7f080037;
    @DrawableRes public static final int abc_list_selector_holo_light = 0x7f080038;
    @DrawableRes public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
    @DrawableRes public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
    @DrawableRes public static final int abc_ratingbar_indicator_material = 0x7f08003b;
    @DrawableRes public static final int abc_ratingbar_material = 0x7f08003c;
    @DrawableRes public static final int abc_ratingbar_small_material = 0x7f08003d;
    @DrawableRes public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
    @DrawableRes public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
    @DrawableRes public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
    @DrawableRes public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
    @DrawableRes public static final int abc_seekbar_thumb_material = 0x7f080043;
    @DrawableRes public static final int abc_seekbar_tick_mark_material = 0x7f080044;
    @DrawableRes public static final int abc_seekbar_track_material = 0x7f080045;
    @DrawableRes public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
    @DrawableRes public static final int abc_spinner_textfield_background_material = 0x7f080047;
    @DrawableRes public static final int abc_switch_thumb_material = 0x7f080048;
    @DrawableRes public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    @DrawableRes public static final int abc_tab_indicator_material = 0x7f08004a;
    @DrawableRes public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    @DrawableRes public static final int abc_text_cursor_material = 0x7f08004c;
    @DrawableRes public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004d;
    @DrawableRes public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004e;
    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004f;
    @DrawableRes public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080050;
    @DrawableRes public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080051;
    @DrawableRes public static final int abc_text_select_handle_right_mtrl_light = 0x7f080052;
    @DrawableRes public static final int abc_textfield_activated_mtrl_alpha = 0x7f080053;
    @DrawableRes public static final int abc_textfield_default_mtrl_alpha = 0x7f080054;
    @DrawableRes public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080055;
    @DrawableRes public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080056;
    @DrawableRes public static final int abc_textfield_search_material = 0x7f080057;
    @DrawableRes public static final int abc_vector_test = 0x7f080058;
    @DrawableRes public static final int arrow_gray = 0x7f080059;
    @DrawableRes public static final int auth_follow_bg = 0x7f08005a;
    @DrawableRes public static final int auth_follow_cb_chd = 0x7f08005b;
    @DrawableRes public static final int auth_follow_cb_unc = 0x7f08005c;
    @DrawableRes public static final int auth_title_back = 0x7f08005d;
    @DrawableRes public static final int avd_hide_password = 0x7f08005e;
    @DrawableRes public static final int avd_show_password = 0x7f08005f;
    @DrawableRes public static final int back_progress = 0x7f080060;
    @DrawableRes public static final int background_item = 0x7f080061;
    @DrawableRes public static final int background_item_pint = 0x7f080062;
    @DrawableRes public static final int background_main = 0x7f080063;
    @DrawableRes public static final int bg_active_edittext = 0x7f080064;
    @DrawableRes public static final int bg_hotspots_comment = 0x7f080065;
    @DrawableRes public static final int bg_join_company = 0x7f080066;
    @DrawableRes public static final int bg_join_company_noripple = 0x7f080067;
    @DrawableRes public static final int bg_my_card = 0x7f080068;
    @DrawableRes public static final int bg_new_active = 0x7f080069;
    @DrawableRes public static final int bg_popuwindows = 0x7f08006a;
    @DrawableRes public static final int bg_top_bottom_line = 0x7f08006b;
    @DrawableRes public static final int blue_stroke = 0x7f08006c;
    @DrawableRes public static final int btn_back_nor = 0x7f08006d;
    @DrawableRes public static final int btn_back_pre = 0x7f08006e;
    @DrawableRes public static final int btn_cancel_back = 0x7f08006f;
    @DrawableRes public static final int btn_map_back_pressed = 0x7f080070;
    @DrawableRes public static final int btn_while = 0x7f080071;
    @DrawableRes public static final int btn_while_hover = 0x7f080072;
    @DrawableRes public static final int btn_while_noripple = 0x7f080073;
    @DrawableRes public static final int btn_while_normal = 0x7f080074;
    @DrawableRes public static final int calendar_bg_tag = 0x7f080075;
    @DrawableRes public static final int calendar_day_bg = 0x7f080076;
    @DrawableRes public static final int calendar_last_focused = 0x7f080077;
    @DrawableRes public static final int calendar_next_focused = 0x7f080078;
    @DrawableRes public static final int calendar_next_focused_gray = 0x7f080079;
    @DrawableRes public static final int circle_blue = 0x7f08007a;
    @DrawableRes public static final int circle_blue_kong = 0x7f08007b;
    @DrawableRes public static final int circle_close_normal = 0x7f08007c;
    @DrawableRes public static final int circle_gray = 0x7f08007d;
    @DrawableRes public static final int circle_gray_kong = 0x7f08007e;
    @DrawableRes public static final int circle_red = 0x7f08007f;
    @DrawableRes public static final int circle_white = 0x7f080080;
    @DrawableRes public static final int circle_yellow = 0x7f080081;
    @DrawableRes public static final int classic_platform_corners_bg = 0x7f080082;
    @DrawableRes public static final int contacts_char_bg = 0x7f080083;
    @DrawableRes public static final int create_rc = 0x7f080084;
    @DrawableRes public static final int date_circle1 = 0x7f080085;
    @DrawableRes public static final int date_circle2 = 0x7f080086;
    @DrawableRes public static final int date_circle3 = 0x7f080087;
    @DrawableRes public static final int date_circle4 = 0x7f080088;
    @DrawableRes public static final int day_btn1 = 0x7f080089;
    @DrawableRes public static final int day_btn2 = 0x7f08008a;
    @DrawableRes public static final int day_btn_blue = 0x7f08008b;
    @DrawableRes public static final int day_btn_hover = 0x7f08008c;
    @DrawableRes public static final int day_btn_hover1 = 0x7f08008d;
    @DrawableRes public static final int day_btn_hover2 = 0x7f08008e;
    @DrawableRes public static final int day_btn_normal = 0x7f08008f;
    @DrawableRes public static final int default_avatar = 0x7f080090;
    @DrawableRes public static final int default_ptr_rotate = 0x7f080091;
    @DrawableRes public static final int design_bottom_navigation_item_background = 0x7f080092;
    @DrawableRes public static final int design_fab_background = 0x7f080093;
    @DrawableRes public static final int design_ic_visibility = 0x7f080094;
    @DrawableRes public static final int design_ic_visibility_off = 0x7f080095;
    @DrawableRes public static final int design_password_eye = 0x7f080096;
    @DrawableRes public static final int design_snackbar_background = 0x7f080097;
    @DrawableRes public static final int detail_icon = 0x7f080098;
    @DrawableRes public static final int dialog_box = 0x7f080099;
    @DrawableRes public static final int dialog_cancle = 0x7f08009a;
    @DrawableRes public static final int dialog_cancle_hover = 0x7f08009b;
    @DrawableRes public static final int dialog_cancle_normal = 0x7f08009c;
    @DrawableRes public static final int dialog_ensure = 0x7f08009d;
    @DrawableRes public static final int dialog_ensure_hover = 0x7f08009e;
    @DrawableRes public static final int dialog_ensure_normal = 0x7f08009f;
    @DrawableRes public static final int drawable_progressactivity = 0x7f0800a0;
    @DrawableRes public static final int drwawable_keword = 0x7f0800a1;
    @DrawableRes public static final int drwawable_onclick = 0x7f0800a2;
    @DrawableRes public static final int drwawable_onclick_hover = 0x7f0800a3;
    @DrawableRes public static final int drwawable_submit = 0x7f0800a4;
    @DrawableRes public static final int drwawable_submit_hover = 0x7f0800a5;
    @DrawableRes public static final int drwawable_submit_normal = 0x7f0800a6;
    @DrawableRes public static final int drwawable_textview_corner = 0x7f0800a7;
    @DrawableRes public static final int ease_app_panel_video_icon = 0x7f0800a8;
    @DrawableRes public static final int ease_appitem_del_btn_normal = 0x7f0800a9;
    @DrawableRes public static final int ease_appitem_del_btn_pressed = 0x7f0800aa;
    @DrawableRes public static final int ease_blue_add = 0x7f0800ab;
    @DrawableRes public static final int ease_btn_blue_normal_shape = 0x7f0800ac;
    @DrawableRes public static final int ease_btn_blue_pressed_shape = 0x7f0800ad;
    @DrawableRes public static final int ease_btn_blue_selector = 0x7f0800ae;
    @DrawableRes public static final int ease_btn_cancel_bj = 0x7f0800af;
    @DrawableRes public static final int ease_btn_cancel_normal_shape = 0x7f0800b0;
    @DrawableRes public static final int ease_btn_cancel_pressed_shape = 0x7f0800b1;
    @DrawableRes public static final int ease_chat_edit_normal = 0x7f0800b2;
    @DrawableRes public static final int ease_chat_face_normal = 0x7f0800b3;
    @DrawableRes public static final int ease_chat_face_pressed = 0x7f0800b4;
    @DrawableRes public static final int ease_chat_image_normal = 0x7f0800b5;
    @DrawableRes public static final int ease_chat_image_pressed = 0x7f0800b6;
    @DrawableRes public static final int ease_chat_image_selector = 0x7f0800b7;
    @DrawableRes public static final int ease_chat_item_file = 0x7f0800b8;
    @DrawableRes public static final int ease_chat_location_normal = 0x7f0800b9;
    @DrawableRes public static final int ease_chat_location_pressed = 0x7f0800ba;
    @DrawableRes public static final int ease_chat_location_selector = 0x7f0800bb;
    @DrawableRes public static final int ease_chat_press_speak_btn = 0x7f0800bc;
    @DrawableRes public static final int ease_chat_press_speak_btn_normal = 0x7f0800bd;
    @DrawableRes public static final int ease_chat_press_speak_btn_pressed = 0x7f0800be;
    @DrawableRes public static final int ease_chat_send_btn_normal = 0x7f0800bf;
    @DrawableRes public static final int ease_chat_send_btn_pressed = 0x7f0800c0;
    @DrawableRes public static final int ease_chat_send_btn_selector = 0x7f0800c1;
    @DrawableRes public static final int ease_chat_takepic_normal = 0x7f0800c2;
    @DrawableRes public static final int ease_chat_takepic_pressed = 0x7f0800c3;
    @DrawableRes public static final int ease_chat_takepic_selector = 0x7f0800c4;
    @DrawableRes public static final int ease_chat_video_call_receive = 0x7f0800c5;
    @DrawableRes public static final int ease_chat_video_call_self = 0x7f0800c6;
    @DrawableRes public static final int ease_chat_video_mask_to = 0x7f0800c7;
    @DrawableRes public static final int ease_chat_voice_call_receive = 0x7f0800c8;
    @DrawableRes public static final int ease_chat_voice_call_self = 0x7f0800c9;
    @DrawableRes public static final int ease_chatfrom_bg = 0x7f0800ca;
    @DrawableRes public static final int ease_chatfrom_bg_focused = 0x7f0800cb;
    @DrawableRes public static final int ease_chatfrom_bg_normal = 0x7f0800cc;
    @DrawableRes public static final int ease_chatfrom_voice_playing = 0x7f0800cd;
    @DrawableRes public static final int ease_chatfrom_voice_playing_f1 = 0x7f0800ce;
    @DrawableRes public static final int ease_chatfrom_voice_playing_f2 = 0x7f0800cf;
    @DrawableRes public static final int ease_chatfrom_voice_playing_f3 = 0x7f0800d0;
    @DrawableRes public static final int ease_chatting_biaoqing_btn_enable = 0x7f0800d1;
    @DrawableRes public static final int ease_chatting_biaoqing_btn_normal = 0x7f0800d2;
    @DrawableRes public static final int ease_chatting_setmode_keyboard_btn = 0x7f0800d3;
    @DrawableRes public static final int ease_chatting_setmode_keyboard_btn_normal = 0x7f0800d4;
    @DrawableRes public static final int ease_chatting_setmode_keyboard_btn_pressed = 0x7f0800d5;
    @DrawableRes public static final int ease_chatting_setmode_voice_btn = 0x7f0800d6;
    @DrawableRes public static final int ease_chatting_setmode_voice_btn_normal = 0x7f0800d7;
    @DrawableRes public static final int ease_chatting_setmode_voice_btn_pressed = 0x7f0800d8;
    @DrawableRes public static final int ease_chatto_bg = 0x7f0800d9;
    @DrawableRes public static final int ease_chatto_bg_focused = 0x7f0800da;
    @DrawableRes public static final int ease_chatto_bg_normal = 0x7f0800db;
    @DrawableRes public static final int ease_chatto_voice_playing = 0x7f0800dc;
    @DrawableRes public static final int ease_chatto_voice_playing_f1 = 0x7f0800dd;
    @DrawableRes public static final int ease_chatto_voice_playing_f2 = 0x7f0800de;
    @DrawableRes public static final int ease_chatto_voice_playing_f3 = 0x7f0800df;
    @DrawableRes public static final int ease_circle_red = 0x7f0800e0;
    @DrawableRes public static final int ease_close_icon = 0x7f0800e1;
    @DrawableRes public static final int ease_common_tab_bg = 0x7f0800e2;
    @DrawableRes public static final int ease_contact_list_normal = 0x7f0800e3;
    @DrawableRes public static final int ease_contact_list_selected = 0x7f0800e4;
    @DrawableRes public static final int ease_conversation_normal = 0x7f0800e5;
    @DrawableRes public static final int ease_conversation_selected = 0x7f0800e6;
    @DrawableRes public static final int ease_default_expression = 0x7f0800e7;
    @DrawableRes public static final int ease_default_image = 0x7f0800e8;
    @DrawableRes public static final int ease_delete_expression = 0x7f0800e9;
    @DrawableRes public static final int ease_dot_emojicon_selected = 0x7f0800ea;
    @DrawableRes public static final int ease_dot_emojicon_unselected = 0x7f0800eb;
    @DrawableRes public static final int ease_dx_checkbox_gray_on = 0x7f0800ec;
    @DrawableRes public static final int ease_dx_checkbox_off = 0x7f0800ed;
    @DrawableRes public static final int ease_dx_checkbox_on = 0x7f0800ee;
    @DrawableRes public static final int ease_edit_text_bg = 0x7f0800ef;
    @DrawableRes public static final int ease_ic_launcher = 0x7f0800f0;
    @DrawableRes public static final int ease_icon_marka = 0x7f0800f1;
    @DrawableRes public static final int ease_input_bar_bg_active = 0x7f0800f2;
    @DrawableRes public static final int ease_input_bar_bg_normal = 0x7f0800f3;
    @DrawableRes public static final int ease_location_msg = 0x7f0800f4;
    @DrawableRes public static final int ease_login_error_icon = 0x7f0800f5;
    @DrawableRes public static final int ease_mm_listitem = 0x7f0800f6;
    @DrawableRes public static final int ease_mm_listitem_disable = 0x7f0800f7;
    @DrawableRes public static final int ease_mm_listitem_grey = 0x7f0800f8;
    @DrawableRes public static final int ease_mm_listitem_grey_normal = 0x7f0800f9;
    @DrawableRes public static final int ease_mm_listitem_pressed = 0x7f0800fa;
    @DrawableRes public static final int ease_mm_listitem_simple = 0x7f0800fb;
    @DrawableRes public static final int ease_mm_title_back = 0x7f0800fc;
    @DrawableRes public static final int ease_mm_title_remove = 0x7f0800fd;
    @DrawableRes public static final int ease_msg_state_fail_resend = 0x7f0800fe;
    @DrawableRes public static final int ease_msg_state_fail_resend_pressed = 0x7f0800ff;
    @DrawableRes public static final int ease_msg_state_failed_resend = 0x7f080100;
    @DrawableRes public static final int ease_new_friends_icon = 0x7f080101;
  }

  /**
   * View IDs. Every value here shares the upper 16 bits 0x7f09, which keeps them from colliding
   * with the drawable block's 0x7f08 values. Here too the entries are consecutive, from 0x03bd to
   * 0x03ce, in name order.
   */
  public static final class id {
    @IdRes public static final int viewPager = 0x7f0903bd;
    @IdRes public static final int view_1 = 0x7f0903be;
    @IdRes public static final int view_2 = 0x7f0903bf;
    @IdRes public static final int view_3 = 0x7f0903c0;
    @IdRes public static final int view_bottom = 0x7f0903c1;
    @IdRes public static final int view_bottom1 = 0x7f0903c2;
    @IdRes public static final int view_circle = 0x7f0903c3;
    @IdRes public static final int view_commit = 0x7f0903c4;
    @IdRes public static final int view_line = 0x7f0903c5;
    @IdRes public static final int view_offset_helper = 0x7f0903c6;
    @IdRes public static final int view_qun = 0x7f0903c7;
    @IdRes public static final int view_receipt = 0x7f0903c8;
    @IdRes public static final int view_top = 0x7f0903c9;
    @IdRes public static final int view_zan = 0x7f0903ca;
    @IdRes public static final int visible = 0x7f0903cb;
    @IdRes public static final int voice_recorder = 0x7f0903cc;
    /**
     * Some entries carry layout-attribute names, such as withText, visible and wrap_content. They
     * are still ordinary view ID constants like the rest of this block, and they must not be
     * confused with the framework's layout constants.
     */
    @IdRes public static final int withText = 0x7f0903cd;
    @IdRes public static final int wrap_content = 0x7f0903ce;
  }
}
