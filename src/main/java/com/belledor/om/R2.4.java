package com.belledor.om;

import android.support.annotation.DrawableRes;

/**
 * Holds resource ids as static final int constants. Being compile-time constants, they can be used
 * where Java requires one, such as annotation arguments and switch case labels. Callers that
 * compile against them copy the number into their own class files, so a changed value only reaches
 * them when they are recompiled.
 */
public final class R2 {

  /**
   * Ids are listed by name, and each value is one above the previous entry's. For example,
   * ease_open_icon is 0x7f080102 and ease_read_bg is 0x7f080103. Adding or removing an entry in
   * the middle shifts every later value, so keep each value tied to its name and never store it.
   */
  public static final class drawable {
    @DrawableRes public static final int ease_open_icon=0x7f080102;
    @DrawableRes public static final int ease_read_bg=0x7f080103;
    /**
     * The fourteen animation frames run 01 through 14 with zero padding, so name order and value
     * order match: 0x7f080104 through 0x7f080111. Code that steps through the frames by adding to
     * the first id relies on this, and on no entry being inserted between them.
     */
    @DrawableRes public static final int ease_record_animate_01=0x7f080104;
    @DrawableRes public static final int ease_record_animate_02=0x7f080105;
    @DrawableRes public static final int ease_record_animate_03=0x7f080106;
    @DrawableRes public static final int ease_record_animate_04=0x7f080107;
    @DrawableRes public static final int ease_record_animate_05=0x7f080108;
    @DrawableRes public static final int ease_record_animate_06=0x7f080109;
    @DrawableRes public static final int ease_record_animate_07=0x7f08010a;
    @DrawableRes public static final int ease_record_animate_08=0x7f08010b;
    @DrawableRes public static final int ease_record_animate_09=0x7f08010c;
    @DrawableRes public static final int ease_record_animate_10=0x7f08010d;
    @DrawableRes public static final int ease_record_animate_11=0x7f08010e;
    @DrawableRes public static final int ease_record_animate_12=0x7f08010f;
    @DrawableRes public static final int ease_record_animate_13=0x7f080110;
    @DrawableRes public static final int ease_record_animate_14=0x7f080111;
    @DrawableRes public static final int ease_recording_hint_bg=0x7f080112;
    @DrawableRes public static final int ease_recording_text_hint_bg=0x7f080113;
    @DrawableRes public static final int ease_seabar_input=0x7f080114;
    @DrawableRes public static final int ease_search_bar_icon_normal=0x7f080115;
    @DrawableRes public static final int ease_search_clear=0x7f080116;
    @DrawableRes public static final int ease_search_clear_normal=0x7f080117;
    @DrawableRes public static final int ease_search_clear_pressed=0x7f080118;
    @DrawableRes public static final int ease_settings_normal=0x7f080119;
    @DrawableRes public static final int ease_settings_selected=0x7f08011a;
    @DrawableRes public static final int ease_show_head_toast_bg=0x7f08011b;
    @DrawableRes public static final int ease_sidebar_background_pressed=0x7f08011c;
    @DrawableRes public static final int ease_slidetab_bg_press=0x7f08011d;
    @DrawableRes public static final int ease_timestampe_bg=0x7f08011e;
    @DrawableRes public static final int ease_to_group_details_normal=0x7f08011f;
    @DrawableRes public static final int ease_type_select_btn=0x7f080120;
    @DrawableRes public static final int ease_type_select_btn_nor=0x7f080121;
    @DrawableRes public static final int ease_type_select_btn_pressed=0x7f080122;
    @DrawableRes public static final int ease_unread_count_bg=0x7f080123;
    @DrawableRes public static final int ease_unread_dot=0x7f080124;
    @DrawableRes public static final int ease_video_download_btn_nor=0x7f080125;
    @DrawableRes public static final int ease_video_play_btn_small_nor=0x7f080126;
    @DrawableRes public static final int ease_video_recorder_start_btn=0x7f080127;
    @DrawableRes public static final int ease_video_recorder_stop_btn=0x7f080128;
    @DrawableRes public static final int ease_voice_unread=0x7f080129;
    @DrawableRes public static final int edit_bg=0x7f08012a;
    @DrawableRes public static final int edit_bg_blue=0x7f08012b;
    @DrawableRes public static final int edit_bg_white=0x7f08012c;
    @DrawableRes public static final int edittext_back=0x7f08012d;
    /**
     * The ee_ entries follow string order, not numeric order. ee_1 is 0x7f08012e, ee_10 is
     * 0x7f08012f, and ee_2 only comes at 0x7f080139, after ee_19. Look up the ee_ images by name
     * rather than by adding an index to ee_1.
     */
    @DrawableRes public static final int ee_1=0x7f08012e;
    @DrawableRes public static final int ee_10=0x7f08012f;
    @DrawableRes public static final int ee_11=0x7f080130;
    @DrawableRes public static final int ee_12=0x7f080131;
    @DrawableRes public static final int ee_13=0x7f080132;
    @DrawableRes public static final int ee_14=0x7f080133;
    @DrawableRes public static final int ee_15=0x7f080134;
    @DrawableRes public static final int ee_16=0x7f080135;
    @DrawableRes public static final int ee_17=0x7f080136;
    @DrawableRes public static final int ee_18=0x7f080137;
    @DrawableRes public static final int ee_19=0x7f080138;
    /**
     * ee_2 sits eleven ids after ee_1 because ee_10 through ee_19 sort between them.
     */
    @DrawableRes public static final int ee_2=0x7f080139;
    @DrawableRes public static final int ee_20=0x7f08013a;
    @DrawableRes public static final int ee_21=0x7f08013b;
    @DrawableRes public static final int ee_22=0x7f08013c;
    @DrawableRes public static final int ee_23=0x7f08013d;
    @DrawableRes public static final int ee_24=0x7f08013e;
    @DrawableRes public static final int ee_25=0x7f08013f;
    @DrawableRes public static final int ee_26=0x7f080140;
    @DrawableRes public static final int ee_27=0x7f080141;
    @DrawableRes public static final int ee_28=0x7f080142;
    @DrawableRes public static final int ee_29=0x7f080143;
    /**
     * Likewise ee_3 follows ee_29, and ee_4 through ee_9 come after ee_35. Counting 1 to 35 does
     * not map onto consecutive values.
     */
    @DrawableRes public static final int ee_3=0x7f080144;
    @DrawableRes public static final int ee_30=0x7f080145;
    @DrawableRes public static final int ee_31=0x7f080146;
    @DrawableRes public static final int ee_32=0x7f080147;
    @DrawableRes public static final int ee_33=0x7f080148;
    @DrawableRes public static final int ee_34=0x7f080149;
    @DrawableRes public static final int ee_35=0x7f08014a;
    @DrawableRes public static final int ee_4=0x7f08014b;
    @DrawableRes public static final int ee_5=0x7f08014c;
    @DrawableRes public static final int ee_6=0x7f08014d;
    @DrawableRes public static final int ee_7=0x7f08014e;
    @DrawableRes public static final int ee_8=0x7f08014f;
    @DrawableRes public static final int ee_9=0x7f080150;
    @DrawableRes public static final int em_app_pref_bg=0x7f080151;
    @DrawableRes public static final int em_appitem_del_btn=0x7f080152;
    @DrawableRes public static final int em_btn_logout_normal_shape=0x7f080153;
    @DrawableRes public static final int em_btn_logout_pressed_shape=0x7f080154;
    @DrawableRes public static final int em_btn_style_alert_dialog_special=0x7f080155;
    @DrawableRes public static final int em_msg_state_fail_resend=0x7f080156;
    @DrawableRes public static final int em_smiley_add_btn=0x7f080157;
    @DrawableRes public static final int em_smiley_add_btn_nor=0x7f080158;
    @DrawableRes public static final int em_smiley_add_btn_pressed=0x7f080159;
    @DrawableRes public static final int eye_gray=0x7f08015a;
    @DrawableRes public static final int filter_daily=0x7f08015b;
    @DrawableRes public static final int filter_project=0x7f08015c;
    @DrawableRes public static final int filter_select=0x7f08015d;
    @DrawableRes public static final int gray=0x7f08015e;
    @DrawableRes public static final int gray_oval=0x7f08015f;
    @DrawableRes public static final int gray_point=0x7f080160;
    /**
     * Each entry is a distinct id. No two names in this class share a value, so comparing ids with
     * == tells the drawables apart.
     */
    @DrawableRes public static final int ic_launcher=0x7f080161;
    @DrawableRes public static final int icon_active_blue_arrow=0x7f080162;
    @DrawableRes public static final int icon_active_down=0x7f080163;
    @DrawableRes public static final int icon_active_down_blue=0x7f080164;
    @DrawableRes public static final int icon_active_red=0x7f080165;
    @DrawableRes public static final int icon_active_type=0x7f080166;
    @DrawableRes public static final int icon_active_up=0x7f080167;
    @DrawableRes public static final int icon_add_white=0x7f080168;
    @DrawableRes public static final int icon_admin=0x7f080169;
    @DrawableRes public static final int icon_admin_gray=0x7f08016a;
    @DrawableRes public static final int icon_aite=0x7f08016b;
    @DrawableRes public static final int icon_archive=0x7f08016c;
    @DrawableRes public static final int icon_arrow=0x7f08016d;
    @DrawableRes public static final int icon_arrow_down=0x7f08016e;
    @DrawableRes public static final int icon_arrow_up=0x7f08016f;
    @DrawableRes public static final int icon_arrow_up_1=0x7f080170;
    @DrawableRes public static final int icon_chat=0x7f080171;
    @DrawableRes public static final int icon_check_hov=0x7f080172;
    @DrawableRes public static final int icon_check_nor=0x7f080173;
    @DrawableRes public static final int icon_check_nor2=0x7f080174;
    @DrawableRes public static final int icon_client_add=0x7f080175;
    @DrawableRes public static final int icon_clound_active=0x7f080176;
    @DrawableRes public static final int icon_clound_client=0x7f080177;
    @DrawableRes public static final int icon_clound_colleague=0x7f080178;
    @DrawableRes public static final int icon_clound_footpist=0x7f080179;
    @DrawableRes public static final int icon_clound_holiday=0x7f08017a;
    @DrawableRes public static final int icon_clound_performance=0x7f08017b;
    @DrawableRes public static final int icon_clound_ranking=0x7f08017c;
    @DrawableRes public static final int icon_clound_richeng=0x7f08017d;
    @DrawableRes public static final int icon_clound_richeng2=0x7f08017e;
    @DrawableRes public static final int icon_clound_schedule=0x7f08017f;
    @DrawableRes public static final int icon_clound_sign=0x7f080180;
    @DrawableRes public static final int icon_clound_staff_manage=0x7f080181;
    @DrawableRes public static final int icon_clound_system=0x7f080182;
    @DrawableRes public static final int icon_comment=0x7f080183;
    @DrawableRes public static final int icon_comment_white=0x7f080184;
    @DrawableRes public static final int icon_complete=0x7f080185;
    @DrawableRes public static final int icon_create_company=0x7f080186;
    @DrawableRes public static final int icon_daily=0x7f080187;
    @DrawableRes public static final int icon_daily_hover=0x7f080188;
    @DrawableRes public static final int icon_delete=0x7f080189;
    @DrawableRes public static final int icon_delete_gray=0x7f08018a;
    @DrawableRes public static final int icon_down_add=0x7f08018b;
    @DrawableRes public static final int icon_down_chat=0x7f08018c;
    @DrawableRes public static final int icon_down_edit=0x7f08018d;
    @DrawableRes public static final int icon_down_mine=0x7f08018e;
    @DrawableRes public static final int icon_down_rank=0x7f08018f;
    @DrawableRes public static final int icon_down_sign=0x7f080190;
    @DrawableRes public static final int icon_down_word=0x7f080191;
    @DrawableRes public static final int icon_end_time=0x7f080192;
    @DrawableRes public static final int icon_filter=0x7f080193;
    @DrawableRes public static final int icon_filter_select=0x7f080194;
    @DrawableRes public static final int icon_footpints=0x7f080195;
    @DrawableRes public static final int icon_gou=0x7f080196;
    @DrawableRes public static final int icon_join_company=0x7f080197;
    @DrawableRes public static final int icon_location_gray=0x7f080198;
    @DrawableRes public static final int icon_location_select=0x7f080199;
    @DrawableRes public static final int icon_location_sign=0x7f08019a;
    @DrawableRes public static final int icon_login_back=0x7f08019b;
    @DrawableRes public static final int icon_login_code=0x7f08019c;
    @DrawableRes public static final int icon_login_password=0x7f08019d;
    @DrawableRes public static final int icon_login_phone=0x7f08019e;
    @DrawableRes public static final int icon_new_message=0x7f08019f;
    @DrawableRes public static final int icon_nocomplete=0x7f0801a0;
    @DrawableRes public static final int icon_object=0x7f0801a1;
    @DrawableRes public static final int icon_phone=0x7f0801a2;
    @DrawableRes public static final int icon_phone2=0x7f0801a3;
    @DrawableRes public static final int icon_progess_delete=0x7f0801a4;
    @DrawableRes public static final int icon_project=0x7f0801a5;
    @DrawableRes public static final int icon_project_arrow=0x7f0801a6;
    @DrawableRes public static final int icon_project_arrow_down=0x7f0801a7;
    @DrawableRes public static final int icon_project_arrow_up=0x7f0801a8;
    @DrawableRes public static final int icon_project_hover=0x7f0801a9;
    @DrawableRes public static final int icon_project_phone=0x7f0801aa;
    @DrawableRes public static final int icon_ranking_white=0x7f0801ab;
    @DrawableRes public static final int icon_select_down=0x7f0801ac;
    @DrawableRes public static final int icon_start_time=0x7f0801ad;
    @DrawableRes public static final int icon_switch=0x7f0801ae;
    @DrawableRes public static final int icon_task_mine=0x7f0801af;
    @DrawableRes public static final int icon_task_people=0x7f0801b0;
    @DrawableRes public static final int icon_task_principal=0x7f0801b1;
    @DrawableRes public static final int icon_update_progess=0x7f0801b2;
    @DrawableRes public static final int icon_update_project=0x7f0801b3;
    @DrawableRes public static final int icon_walk=0x7f0801b4;
    @DrawableRes public static final int icon_walk_left=0x7f0801b5;
    @DrawableRes public static final int icon_white_go=0x7f0801b6;
    @DrawableRes public static final int icon_zan_white=0x7f0801b7;
    @DrawableRes public static final int img_add=0x7f0801b8;
    @DrawableRes public static final int img_add_blue=0x7f0801b9;
    @DrawableRes public static final int img_back=0x7f0801ba;
    @DrawableRes public static final int img_back_white=0x7f0801bb;
    @DrawableRes public static final int img_caiwu=0x7f0801bc;
    @DrawableRes public static final int img_cancel=0x7f0801bd;
    @DrawableRes public static final int img_center_hover=0x7f0801be;
    @DrawableRes public static final int img_center_normal=0x7f0801bf;
    @DrawableRes public static final int img_clock=0x7f0801c0;
    @DrawableRes public static final int img_clock2=0x7f0801c1;
    @DrawableRes public static final int img_company=0x7f0801c2;
    @DrawableRes public static final int img_create_rc1=0x7f0801c3;
    @DrawableRes public static final int img_create_rc2=0x7f0801c4;
    @DrawableRes public static final int img_cuman=0x7f0801c5;
    @DrawableRes public static final int img_daiban=0x7f0801c6;
    @DrawableRes public static final int img_daiban_hover=0x7f0801c7;
    @DrawableRes public static final int img_del_pic=0x7f0801c8;
    @DrawableRes public static final int img_delete=0x7f0801c9;
    @DrawableRes public static final int img_delete2=0x7f0801ca;
    @DrawableRes public static final int img_delete_progress=0x7f0801cb;
    @DrawableRes public static final int img_double=0x7f0801cc;
    @DrawableRes public static final int img_dynamic=0x7f0801cd;
    @DrawableRes public static final int img_dynamic_hover=0x7f0801ce;
    @DrawableRes public static final int img_edit=0x7f0801cf;
    @DrawableRes public static final int img_edit_progress=0x7f0801d0;
    @DrawableRes public static final int img_go=0x7f0801d1;
    @DrawableRes public static final int img_huibao=0x7f0801d2;
    @DrawableRes public static final int img_invite=0x7f0801d3;
    @DrawableRes public static final int img_jia=0x7f0801d4;
    @DrawableRes public static final int img_login_logo=0x7f0801d5;
    @DrawableRes public static final int img_man=0x7f0801d6;
    @DrawableRes public static final int img_map_point=0x7f0801d7;
    @DrawableRes public static final int img_me=0x7f0801d8;
    @DrawableRes public static final int img_me_hover=0x7f0801d9;
    @DrawableRes public static final int img_message=0x7f0801da;
    @DrawableRes public static final int img_message_hover=0x7f0801db;
    @DrawableRes public static final int img_more2=0x7f0801dc;
    @DrawableRes public static final int img_more_function=0x7f0801dd;
    @DrawableRes public static final int img_notice=0x7f0801de;
    @DrawableRes public static final int img_phone=0x7f0801df;
    @DrawableRes public static final int img_photo=0x7f0801e0;
    @DrawableRes public static final int img_photo2=0x7f0801e1;
    @DrawableRes public static final int img_photo3=0x7f0801e2;
    @DrawableRes public static final int img_progress=0x7f0801e3;
    @DrawableRes public static final int img_project=0x7f0801e4;
    @DrawableRes public static final int img_project_hover=0x7f0801e5;
    @DrawableRes public static final int img_question=0x7f0801e6;
    @DrawableRes public static final int img_rc=0x7f0801e7;
    @DrawableRes public static final int img_rc_hover=0x7f0801e8;
    @DrawableRes public static final int img_rc_normal=0x7f0801e9;
    @DrawableRes public static final int img_re=0x7f0801ea;
    @DrawableRes public static final int img_register_bg=0x7f0801eb;
    @DrawableRes public static final int img_search=0x7f0801ec;
    @DrawableRes public static final int img_setting=0x7f0801ed;
    @DrawableRes public static final int img_share=0x7f0801ee;
    @DrawableRes public static final int img_shield=0x7f0801ef;
    @DrawableRes public static final int img_sort_drag=0x7f0801f0;
    @DrawableRes public static final int img_star=0x7f0801f1;
    @DrawableRes public static final int img_sure=0x7f0801f2;
    @DrawableRes public static final int img_system=0x7f0801f3;
    @DrawableRes public static final int img_ta=0x7f0801f4;
    @DrawableRes public static final int img_ta_see=0x7f0801f5;
    @DrawableRes public static final int img_toadd=0x7f0801f6;
    @DrawableRes public static final int img_toadd2=0x7f0801f7;
    @DrawableRes public static final int img_todel=0x7f0801f8;
    @DrawableRes public static final int img_toshare=0x7f0801f9;
    @DrawableRes public static final int img_tuijian=0x7f0801fa;
    /**
     * index_me1 through index_me7 have single-digit suffixes, so here name order and value order
     * agree: 0x7f0801fe through 0x7f080204.
     */
    @DrawableRes public static final int index_06=0x7f0801fb;
    @DrawableRes public static final int index_item_bg=0x7f0801fc;
    @DrawableRes public static final int index_logo=0x7f0801fd;
    @DrawableRes public static final int index_me1=0x7f0801fe;
    @DrawableRes public static final int index_me2=0x7f0801ff;
    @DrawableRes public static final int index_me3=0x7f080200;
    @DrawableRes public static final int index_me4=0x7f080201;
    @DrawableRes public static final int index_me5=0x7f080202;
    @DrawableRes public static final int index_me6=0x7f080203;
    @DrawableRes public static final int index_me7=0x7f080204;
    /**
     * The hover, normal and onclick variants are separate ids. Picking a state by adding an offset
     * to a base id would break as soon as a name is added that sorts between them.
     */
    @DrawableRes public static final int item_hover=0x7f080205;
    @DrawableRes public static final int item_hover_bottom=0x7f080206;
    @DrawableRes public static final int item_normal=0x7f080207;
    @DrawableRes public static final int item_normal_bottom=0x7f080208;
    @DrawableRes public static final int item_onclick=0x7f080209;
    @DrawableRes public static final int item_onclick2=0x7f08020a;
    @DrawableRes public static final int item_onclick2_noripple=0x7f08020b;
    @DrawableRes public static final int item_onclick_bottom=0x7f08020c;
    @DrawableRes public static final int item_onclick_bottom_noripple=0x7f08020d;
    @DrawableRes public static final int item_onclick_noripple=0x7f08020e;
    @DrawableRes public static final int like=0x7f08020f;
    @DrawableRes public static final int loading=0x7f080210;
    @DrawableRes public static final int location_marker=0x7f080211;
    @DrawableRes public static final int login_bg=0x7f080212;
    @DrawableRes public static final int login_btn=0x7f080213;
    @DrawableRes public static final int login_btn_hover=0x7f080214;
    @DrawableRes public static final int login_btn_noripple=0x7f080215;
    @DrawableRes public static final int login_btn_normal=0x7f080216;
    @DrawableRes public static final int login_btn_oval=0x7f080217;
    @DrawableRes public static final int login_btn_oval_hover=0x7f080218;
    @DrawableRes public static final int login_btn_oval_noripple=0x7f080219;
    @DrawableRes public static final int login_btn_oval_normal=0x7f08021a;
    @DrawableRes public static final int logo_qq=0x7f08021b;
    @DrawableRes public static final int logo_wechat=0x7f08021c;
    @DrawableRes public static final int logo_wechatmoments=0x7f08021d;
    @DrawableRes public static final int message_new=0x7f08021e;
    @DrawableRes public static final int navigation_empty_icon=0x7f08021f;
    @DrawableRes public static final int none_onclick_hover=0x7f080220;
    @DrawableRes public static final int notification_action_background=0x7f080221;
    @DrawableRes public static final int notification_bg=0x7f080222;
    @DrawableRes public static final int notification_bg_low=0x7f080223;
    @DrawableRes public static final int notification_bg_low_normal=0x7f080224;
    @DrawableRes public static final int notification_bg_low_pressed=0x7f080225;
    @DrawableRes public static final int notification_bg_normal=0x7f080226;
    @DrawableRes public static final int notification_bg_normal_pressed=0x7f080227;
    @DrawableRes public static final int notification_icon_background=0x7f080228;
    @DrawableRes public static final int notification_template_icon_bg=0x7f080229;
    @DrawableRes public static final int notification_template_icon_low_bg=0x7f08022a;
    @DrawableRes public static final int notification_tile_bg=0x7f08022b;
    @DrawableRes public static final int notify_panel_notification_icon_bg=0x7f08022c;
    @DrawableRes public static final int oval_blue=0x7f08022d;
    @DrawableRes public static final int oval_gray=0x7f08022e;
    @DrawableRes public static final int oval_white=0x7f08022f;
    @DrawableRes public static final int pin=0x7f080230;
    @DrawableRes public static final int point=0x7f080231;
    @DrawableRes public static final int point2=0x7f080232;
    @DrawableRes public static final int pop_comment_back=0x7f080233;
    @DrawableRes public static final int progress_background_color=0x7f080234;
    @DrawableRes public static final int radio_active_back=0x7f080235;
    @DrawableRes public static final int radio_active_back_hover=0x7f080236;
    @DrawableRes public static final int radio_active_back_normal=0x7f080237;
    @DrawableRes public static final int radio_active_type=0x7f080238;
    @DrawableRes public static final int radio_complete=0x7f080239;
    /**
     * This is the last and highest value in the class, 0x7f08023a. A new name sorting after it
     * would take the next value, 0x7f08023b.
     */
    @DrawableRes public static final int rigister_btn=0x7f08023a;
  }
}
