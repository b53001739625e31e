package com.belledor.om;

/**
 * Holds int handles for Android string resources, grouped by resource type in nested classes. The
 * class is final, and every member is a static constant, so it is only read and never instantiated
 * or extended.
 */
public final class R2 {

  /**
   * The nested class is lowercase to match the resource type name "string". Callers refer to
   * entries as R2.string.name, so renaming this class breaks every such reference.
   */
  public static final class string {

    /**
     * StringRes lets Android lint flag any place where one of these ints is passed to a parameter
     * expecting a different resource type, or where an arbitrary int is passed as a string
     * resource. Every constant in this class carries the same annotation, so that check covers all
     * of them.
     */
    @android.support.annotation.StringRes
    public static final int Add_a_button_was_clicked = 2131623936;
    /**
     * The entries are ordered by name in plain character-code order. All capitalised names come
     * before the lowercase ones, starting at abc_action_bar_home_description. Each ID is the
     * previous one plus one, so inserting a name in the middle shifts every later ID by one.
     */
    @android.support.annotation.StringRes
    public static final int Add_a_friend = 2131623937;
    @android.support.annotation.StringRes
    public static final int Add_group_members_fail = 2131623938;
    @android.support.annotation.StringRes
    public static final int Agree_with_failure = 2131623939;
    @android.support.annotation.StringRes
    public static final int Agreed_to_your_group_chat_application = 2131623940;
    @android.support.annotation.StringRes
    public static final int Application_and_notify = 2131623941;
    @android.support.annotation.StringRes
    public static final int Apply_to_the_group_of = 2131623942;
    @android.support.annotation.StringRes
    public static final int Are_agree_with = 2131623943;
    @android.support.annotation.StringRes
    public static final int Are_connected_to_each_other = 2131623944;
    @android.support.annotation.StringRes
    public static final int Are_logged_out = 2131623945;
    @android.support.annotation.StringRes
    public static final int Are_moving_to_blacklist = 2131623946;
    @android.support.annotation.StringRes
    public static final int Are_removed = 2131623947;
    @android.support.annotation.StringRes
    public static final int Cant_chat_with_yourself = 2131623948;
    @android.support.annotation.StringRes
    public static final int Change_the_group_name = 2131623949;
    /**
     * This ID and the one for Password_cannot_be_empty are separate entries. Code that checks a
     * login or registration form must pick the right one, because both pass the same StringRes
     * check.
     */
    @android.support.annotation.StringRes
    public static final int Confirm_password_cannot_be_empty = 2131623950;
    @android.support.annotation.StringRes
    public static final int Connection_failure = 2131623951;
    @android.support.annotation.StringRes
    public static final int Current_version = 2131623952;
    @android.support.annotation.StringRes
    public static final int Delete_failed = 2131623953;
    @android.support.annotation.StringRes
    public static final int Delete_the_contact = 2131623954;
    @android.support.annotation.StringRes
    public static final int Did_not_download = 2131623955;
    @android.support.annotation.StringRes
    public static final int Dissolve_group_chat_tofail = 2131623956;
    @android.support.annotation.StringRes
    public static final int Download_the_pictures = 2131623957;
    @android.support.annotation.StringRes
    public static final int Download_the_pictures_new = 2131623958;
    @android.support.annotation.StringRes
    public static final int Empty_the_chat_record = 2131623959;
    @android.support.annotation.StringRes
    public static final int Exit_the_group_chat = 2131623960;
    @android.support.annotation.StringRes
    public static final int Exit_the_group_chat_failure = 2131623961;
    @android.support.annotation.StringRes
    public static final int Failed_to_create_groups = 2131623962;
    @android.support.annotation.StringRes
    public static final int Failed_to_download_file = 2131623963;
    @android.support.annotation.StringRes
    public static final int Failed_to_get_group_chat_information = 2131623964;
    @android.support.annotation.StringRes
    public static final int Failed_to_join_the_group_chat = 2131623965;
    @android.support.annotation.StringRes
    public static final int File_does_not_exist = 2131623966;
    @android.support.annotation.StringRes
    public static final int Group_chat = 2131623967;
    @android.support.annotation.StringRes
    public static final int Group_chat_information = 2131623968;
    @android.support.annotation.StringRes
    public static final int Group_chat_profile = 2131623969;
    @android.support.annotation.StringRes
    public static final int Group_name_cannot_be_empty = 2131623970;
    @android.support.annotation.StringRes
    public static final int Group_of_Lord = 2131623971;
    @android.support.annotation.StringRes
    public static final int Hands_free = 2131623972;
    @android.support.annotation.StringRes
    public static final int Has_agreed_to = 2131623973;
    @android.support.annotation.StringRes
    public static final int Has_agreed_to_your_friend_request = 2131623974;
    @android.support.annotation.StringRes
    public static final int Has_been_cancelled = 2131623975;
    @android.support.annotation.StringRes
    public static final int Has_refused_to = 2131623976;
    @android.support.annotation.StringRes
    public static final int Have_downloaded = 2131623977;
    @android.support.annotation.StringRes
    public static final int In_the_call = 2131623978;
    @android.support.annotation.StringRes
    public static final int Into_the_blacklist = 2131623979;
    @android.support.annotation.StringRes
    public static final int Introduction = 2131623980;
    @android.support.annotation.StringRes
    public static final int Invite_you_to_join_a_group_chat = 2131623981;
    @android.support.annotation.StringRes
    public static final int Is_download_voice_click_later = 2131623982;
    @android.support.annotation.StringRes
    public static final int Is_landing = 2131623983;
    @android.support.annotation.StringRes
    public static final int Is_moved_into_blacklist = 2131623984;
    @android.support.annotation.StringRes
    public static final int Is_not_yet_connected_to_the_server = 2131623985;
    @android.support.annotation.StringRes
    public static final int Is_sending_a_request = 2131623986;
    @android.support.annotation.StringRes
    public static final int Is_the_registered = 2131623987;
    @android.support.annotation.StringRes
    public static final int Is_to_create_a_group_chat = 2131623988;
    @android.support.annotation.StringRes
    public static final int Is_unblock = 2131623989;
    @android.support.annotation.StringRes
    public static final int Join_the_group_chat = 2131623990;
    @android.support.annotation.StringRes
    public static final int Log_Upload_failed = 2131623991;
    @android.support.annotation.StringRes
    public static final int Log_uploaded_successfully = 2131623992;
    @android.support.annotation.StringRes
    public static final int Login_failed = 2131623993;
    @android.support.annotation.StringRes
    public static final int Logoff_notification = 2131623994;
    @android.support.annotation.StringRes
    public static final int Making_sure_your_location = 2131623995;
    @android.support.annotation.StringRes
    public static final int Modify_the_group_name_successful = 2131623996;
    @android.support.annotation.StringRes
    public static final int Move_into_blacklist_failure = 2131623997;
    @android.support.annotation.StringRes
    public static final int Move_into_blacklist_success = 2131623998;
    @android.support.annotation.StringRes
    public static final int Move_into_the_blacklist_new = 2131623999;
    @android.support.annotation.StringRes
    public static final int Network_error = 2131624000;
    @android.support.annotation.StringRes
    public static final int Not_Set = 2131624001;
    @android.support.annotation.StringRes
    public static final int Open_group_chat = 2131624002;
    @android.support.annotation.StringRes
    public static final int Open_group_members_invited = 2131624003;
    @android.support.annotation.StringRes
    public static final int Open_the_equipment_failure = 2131624004;
    @android.support.annotation.StringRes
    public static final int Password_cannot_be_empty = 2131624005;
    @android.support.annotation.StringRes
    public static final int Please_enter_a_username = 2131624006;
    @android.support.annotation.StringRes
    public static final int Recording_without_permission = 2131624007;
    @android.support.annotation.StringRes
    public static final int Refused = 2131624008;
    @android.support.annotation.StringRes
    public static final int Registered_successfully = 2131624009;
    @android.support.annotation.StringRes
    public static final int Remove_the_notification = 2131624010;
    @android.support.annotation.StringRes
    public static final int Removed_from_the_failure = 2131624011;
    @android.support.annotation.StringRes
    public static final int Request_add_buddy_failure = 2131624012;
    @android.support.annotation.StringRes
    public static final int Request_to_add_you_as_a_friend = 2131624013;
    @android.support.annotation.StringRes
    public static final int Request_to_join = 2131624014;
    @android.support.annotation.StringRes
    public static final int Select_the_contact = 2131624015;
    @android.support.annotation.StringRes
    public static final int Send_the_following_pictures = 2131624016;
    @android.support.annotation.StringRes
    public static final int Send_voice_need_sdcard_support = 2131624017;
    @android.support.annotation.StringRes
    public static final int Shielding_of_the_message = 2131624018;
    @android.support.annotation.StringRes
    public static final int Sync_Groups_From_Server = 2131624019;
    @android.support.annotation.StringRes
    public static final int The_delete_button_is_clicked = 2131624020;
    /**
     * The 10 in this name is only part of the resource key. No size limit is enforced anywhere in
     * this class.
     */
    @android.support.annotation.StringRes
    public static final int The_file_is_not_greater_than_10_m = 2131624021;
    @android.support.annotation.StringRes
    public static final int The_new_group_chat = 2131624022;
    @android.support.annotation.StringRes
    public static final int The_other_is_hang_up = 2131624023;
    @android.support.annotation.StringRes
    public static final int The_other_is_not_online = 2131624024;
    @android.support.annotation.StringRes
    public static final int The_other_is_on_the_phone = 2131624025;
    @android.support.annotation.StringRes
    public static final int The_other_is_on_the_phone_please = 2131624026;
    @android.support.annotation.StringRes
    public static final int The_other_party_did_not_answer = 2131624027;
    @android.support.annotation.StringRes
    public static final int The_other_party_did_not_answer_new = 2131624028;
    @android.support.annotation.StringRes
    public static final int The_other_party_has_refused_to = 2131624029;
    @android.support.annotation.StringRes
    public static final int The_other_party_is_not_online = 2131624030;
    @android.support.annotation.StringRes
    public static final int The_other_party_refused_to_accept = 2131624031;
    @android.support.annotation.StringRes
    public static final int The_recording_time_is_too_short = 2131624032;
    @android.support.annotation.StringRes
    public static final int The_video_to_start = 2131624033;
    @android.support.annotation.StringRes
    public static final int This_user_is_already_your_friend = 2131624034;
    @android.support.annotation.StringRes
    public static final int To_join_the_chat = 2131624035;
    @android.support.annotation.StringRes
    public static final int Two_input_password = 2131624036;
    @android.support.annotation.StringRes
    public static final int Upload_the_log = 2131624037;
    @android.support.annotation.StringRes
    public static final int User_already_exists = 2131624038;
    @android.support.annotation.StringRes
    public static final int User_name_cannot_be_empty = 2131624039;
    @android.support.annotation.StringRes
    public static final int Version_number_is_wrong = 2131624040;
    @android.support.annotation.StringRes
    public static final int Video_footage = 2131624041;
    @android.support.annotation.StringRes
    public static final int Whether_the_public = 2131624042;
    @android.support.annotation.StringRes
    public static final int Whether_to_empty_all_chats = 2131624043;
    @android.support.annotation.StringRes
    public static final int Whether_to_send = 2131624044;
    /**
     * From this entry on, the names begin with lowercase letters. The IDs carry on from the
     * capitalised block without a gap: this is 2131623936 + 109, entry 0x6D.
     */
    @android.support.annotation.StringRes
    public static final int abc_action_bar_home_description = 2131624045;
    @android.support.annotation.StringRes
    public static final int abc_action_bar_home_description_format = 2131624046;
    @android.support.annotation.StringRes
    public static final int abc_action_bar_home_subtitle_description_format = 2131624047;
    @android.support.annotation.StringRes
    public static final int abc_action_bar_up_description = 2131624048;
    @android.support.annotation.StringRes
    public static final int abc_action_menu_overflow_description = 2131624049;
    @android.support.annotation.StringRes
    public static final int abc_action_mode_done = 2131624050;
    @android.support.annotation.StringRes
    public static final int abc_activity_chooser_view_see_all = 2131624051;
    @android.support.annotation.StringRes
    public static final int abc_activitychooserview_choose_application = 2131624052;
    @android.support.annotation.StringRes
    public static final int abc_capital_off = 2131624053;
    @android.support.annotation.StringRes
    public static final int abc_capital_on = 2131624054;
    /**
     * The abc_font_family entries are typed as strings even though they name font families. Any
     * code that reads them has to treat the resolved text as a family name, not as display text.
     */
    @android.support.annotation.StringRes
    public static final int abc_font_family_body_1_material = 2131624055;
    @android.support.annotation.StringRes
    public static final int abc_font_family_body_2_material = 2131624056;
    @android.support.annotation.StringRes
    public static final int abc_font_family_button_material = 2131624057;
    @android.support.annotation.StringRes
    public static final int abc_font_family_caption_material = 2131624058;
    @android.support.annotation.StringRes
    public static final int abc_font_family_display_1_material = 2131624059;
    @android.support.annotation.StringRes
    public static final int abc_font_family_display_2_material = 2131624060;
    @android.support.annotation.StringRes
    public static final int abc_font_family_display_3_material = 2131624061;
    @android.support.annotation.StringRes
    public static final int abc_font_family_display_4_material = 2131624062;
    @android.support.annotation.StringRes
    public static final int abc_font_family_headline_material = 2131624063;
    @android.support.annotation.StringRes
    public static final int abc_font_family_menu_material = 2131624064;
    @android.support.annotation.StringRes
    public static final int abc_font_family_subhead_material = 2131624065;
    @android.support.annotation.StringRes
    public static final int abc_font_family_title_material = 2131624066;
    @android.support.annotation.StringRes
    public static final int abc_search_hint = 2131624067;
    @android.support.annotation.StringRes
    public static final int abc_searchview_description_clear = 2131624068;
    @android.support.annotation.StringRes
    public static final int abc_searchview_description_query = 2131624069;
    @android.support.annotation.StringRes
    public static final int abc_searchview_description_search = 2131624070;
    @android.support.annotation.StringRes
    public static final int abc_searchview_description_submit = 2131624071;
    @android.support.annotation.StringRes
    public static final int abc_searchview_description_voice = 2131624072;
    @android.support.annotation.StringRes
    public static final int abc_shareactionprovider_share_with = 2131624073;
    @android.support.annotation.StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131624074;
    @android.support.annotation.StringRes
    public static final int abc_toolbar_collapse_description = 2131624075;
    @android.support.annotation.StringRes
    public static final int about = 2131624076;
    @android.support.annotation.StringRes
    public static final int action_back = 2131624077;
    @android.support.annotation.StringRes
    public static final int action_cancel = 2131624078;
    @android.support.annotation.StringRes
    public static final int action_create = 2131624079;
    @android.support.annotation.StringRes
    public static final int action_join = 2131624080;
    @android.support.annotation.StringRes
    public static final int action_ok = 2131624081;
    @android.support.annotation.StringRes
    public static final int add_friend = 2131624082;
    @android.support.annotation.StringRes
    public static final int add_public_chat_room = 2131624083;
    @android.support.annotation.StringRes
    public static final int add_public_group_chat = 2131624084;
    @android.support.annotation.StringRes
    public static final int address_book = 2131624085;
    @android.support.annotation.StringRes
    public static final int agree = 2131624086;
    @android.support.annotation.StringRes
    public static final int all_members = 2131624087;
    @android.support.annotation.StringRes
    public static final int answer = 2131624088;
    @android.support.annotation.StringRes
    public static final int app_name = 2131624089;
    @android.support.annotation.StringRes
    public static final int app_version = 2131624090;
    /**
     * This entry and bottom_sheet_behavior further down hold names that layouts can read as text.
     * Changing the text they resolve to changes which behavior a layout looks up, not just what
     * the user sees.
     */
    @android.support.annotation.StringRes
    public static final int appbar_scrolling_view_behavior = 2131624091;
    @android.support.annotation.StringRes
    public static final int are_empty_group_of_news = 2131624092;
    @android.support.annotation.StringRes
    public static final int attach_file = 2131624093;
    @android.support.annotation.StringRes
    public static final int attach_location = 2131624094;
    @android.support.annotation.StringRes
    public static final int attach_picture = 2131624095;
    @android.support.annotation.StringRes
    public static final int attach_smile = 2131624096;
    @android.support.annotation.StringRes
    public static final int attach_take_pic = 2131624097;
    @android.support.annotation.StringRes
    public static final int attach_video = 2131624098;
    @android.support.annotation.StringRes
    public static final int attach_video_call = 2131624099;
    @android.support.annotation.StringRes
    public static final int attach_voice_call = 2131624100;
    @android.support.annotation.StringRes
    public static final int back = 2131624101;
    @android.support.annotation.StringRes
    public static final int be_removing = 2131624102;
    @android.support.annotation.StringRes
    public static final int being_added = 2131624103;
    @android.support.annotation.StringRes
    public static final int black_item = 2131624104;
    @android.support.annotation.StringRes
    public static final int blacklist = 2131624105;
    @android.support.annotation.StringRes
    public static final int book_black = 2131624106;
    @android.support.annotation.StringRes
    public static final int bottom_sheet_behavior = 2131624107;
    @android.support.annotation.StringRes
    public static final int button_add = 2131624108;
    @android.support.annotation.StringRes
    public static final int button_cancel = 2131624109;
    @android.support.annotation.StringRes
    public static final int button_logout = 2131624110;
    @android.support.annotation.StringRes
    public static final int button_pushtotalk = 2131624111;
    @android.support.annotation.StringRes
    public static final int button_save = 2131624112;
    @android.support.annotation.StringRes
    public static final int button_search = 2131624113;
    @android.support.annotation.StringRes
    public static final int button_send = 2131624114;
    @android.support.annotation.StringRes
    public static final int button_uploadlog = 2131624115;
    @android.support.annotation.StringRes
    public static final int call_duration = 2131624116;
    @android.support.annotation.StringRes
    public static final int can_not_connect_chat_server_connection = 2131624117;
    @android.support.annotation.StringRes
    public static final int cancel = 2131624118;
    @android.support.annotation.StringRes
    public static final int cant_find_pictures = 2131624119;
    @android.support.annotation.StringRes
    public static final int change_the_group_name_failed_please = 2131624120;
    /**
     * This resource is a pattern rather than plain text. Whoever formats it has to pass arguments
     * that match its placeholders, and the StringRes check does not verify that.
     */
    @android.support.annotation.StringRes
    public static final int character_counter_pattern = 2131624121;
    @android.support.annotation.StringRes
    public static final int chat_room = 2131624122;
    @android.support.annotation.StringRes
    public static final int chatroom_allow_owner_leave = 2131624123;
    @android.support.annotation.StringRes
    public static final int chatset = 2131624124;
    @android.support.annotation.StringRes
    public static final int chatting_is_dissolution = 2131624125;
    @android.support.annotation.StringRes
    public static final int clear_all_records = 2131624126;
    @android.support.annotation.StringRes
    public static final int clear_records = 2131624127;
    @android.support.annotation.StringRes
    public static final int code_hint = 2131624128;
    @android.support.annotation.StringRes
    public static final int code_txt = 2131624129;
    @android.support.annotation.StringRes
    public static final int comment_like_author = 2131624130;
    @android.support.annotation.StringRes
    public static final int comment_like_comment_list = 2131624131;
    @android.support.annotation.StringRes
    public static final int comment_like_id = 2131624132;
    @android.support.annotation.StringRes
    public static final int comment_like_publich_time = 2131624133;
    @android.support.annotation.StringRes
    public static final int comment_like_title = 2131624134;
    @android.support.annotation.StringRes
    public static final int company = 2131624135;
    @android.support.annotation.StringRes
    public static final int confirm_forward_to = 2131624136;
    @android.support.annotation.StringRes
    public static final int confirm_resend = 2131624137;
    @android.support.annotation.StringRes
    public static final int confirm_the_members = 2131624138;
    @android.support.annotation.StringRes
    public static final int confirmpassword = 2131624139;
    @android.support.annotation.StringRes
    public static final int connect_conflict = 2131624140;
    @android.support.annotation.StringRes
    public static final int connect_failuer_toast = 2131624141;
    @android.support.annotation.StringRes
    public static final int copy = 2131624142;
    @android.support.annotation.StringRes
    public static final int copy_message = 2131624143;
    @android.support.annotation.StringRes
    public static final int delete = 2131624144;
    @android.support.annotation.StringRes
    public static final int delete_conversation = 2131624145;
    @android.support.annotation.StringRes
    public static final int delete_conversation_messages = 2131624146;
    @android.support.annotation.StringRes
    public static final int delete_message = 2131624147;
    @android.support.annotation.StringRes
    public static final int delete_video = 2131624148;
    @android.support.annotation.StringRes
    public static final int delete_voice = 2131624149;
    @android.support.annotation.StringRes
    public static final int deleting = 2131624150;
    @android.support.annotation.StringRes
    public static final int diagnose = 2131624151;
    @android.support.annotation.StringRes
    public static final int did_not_answer = 2131624152;
    @android.support.annotation.StringRes
    public static final int direct_call = 2131624153;
    @android.support.annotation.StringRes
    public static final int dismiss_group = 2131624154;
    @android.support.annotation.StringRes
    public static final int dissolution_group_hint = 2131624155;
    @android.support.annotation.StringRes
    public static final int dl_cancel = 2131624156;
    @android.support.annotation.StringRes
    public static final int dl_msg_local_upload = 2131624157;
    @android.support.annotation.StringRes
    public static final int dl_msg_take_photo = 2131624158;
    @android.support.annotation.StringRes
    public static final int dl_ok = 2131624159;
    @android.support.annotation.StringRes
    public static final int dl_title_upload_photo = 2131624160;
    @android.support.annotation.StringRes
    public static final int dl_update_nick = 2131624161;
    @android.support.annotation.StringRes
    public static final int dl_update_photo = 2131624162;
    @android.support.annotation.StringRes
    public static final int dl_waiting = 2131624163;
    @android.support.annotation.StringRes
    public static final int douban = 2131624164;
    @android.support.annotation.StringRes
    public static final int downwaiting = 2131624165;
    @android.support.annotation.StringRes
    public static final int dropbox = 2131624166;
    @android.support.annotation.StringRes
    public static final int dynamic_expression = 2131624167;
    @android.support.annotation.StringRes
    public static final int ease_user_remove = 2131624168;
    @android.support.annotation.StringRes
    public static final int email = 2131624169;
    @android.support.annotation.StringRes
    public static final int error_send_invalid_content = 2131624170;
    @android.support.annotation.StringRes
    public static final int error_send_not_in_the_group = 2131624171;
    @android.support.annotation.StringRes
    public static final int evernote = 2131624172;
    @android.support.annotation.StringRes
    public static final int exit_group = 2131624173;
    @android.support.annotation.StringRes
    public static final int exit_group_hint = 2131624174;
    @android.support.annotation.StringRes
    public static final int expression = 2131624175;
    @android.support.annotation.StringRes
    public static final int facebook = 2131624176;
    @android.support.annotation.StringRes
    public static final int failed_to_load_data = 2131624177;
    @android.support.annotation.StringRes
    public static final int failed_to_move_into = 2131624178;
    @android.support.annotation.StringRes
    public static final int file = 2131624179;
    @android.support.annotation.StringRes
    public static final int finish = 2131624180;
    @android.support.annotation.StringRes
    public static final int flickr = 2131624181;
    @android.support.annotation.StringRes
    public static final int forget = 2131624182;
    @android.support.annotation.StringRes
    public static final int forward = 2131624183;
    @android.support.annotation.StringRes
    public static final int foursquare = 2131624184;
    @android.support.annotation.StringRes
    public static final int get_failed_please_check = 2131624185;
    @android.support.annotation.StringRes
    public static final int google_plus_client_inavailable = 2131624186;
    @android.support.annotation.StringRes
    public static final int googleplus = 2131624187;
    @android.support.annotation.StringRes
    public static final int gorup_not_found = 2131624188;
    /**
     * group_chat and Group_chat above are different names with different IDs, 2131624189 and
     * 2131623967. Names here are case-sensitive, so a caller must use the exact case of the entry
     * it wants.
     */
    @android.support.annotation.StringRes
    public static final int group_chat = 2131624189;
    @android.support.annotation.StringRes
    public static final int group_id = 2131624190;
    @android.support.annotation.StringRes
    public static final int group_is_blocked = 2131624191;
    @android.support.annotation.StringRes
    public static final int group_name = 2131624192;
    @android.support.annotation.StringRes
    public static final int group_not_existed = 2131624193;
    @android.support.annotation.StringRes
    public static final int group_of_shielding = 2131624194;
    @android.support.annotation.StringRes
    public static final int group_search_failed = 2131624195;
    @android.support.annotation.StringRes
    public static final int hang_up = 2131624196;
    @android.support.annotation.StringRes
    public static final int hanging_up = 2131624197;
    @android.support.annotation.StringRes
    public static final int have_you_removed = 2131624198;
    @android.support.annotation.StringRes
    public static final int illegal_user_name = 2131624199;
    @android.support.annotation.StringRes
    public static final int input_new_nick_hint = 2131624200;
    @android.support.annotation.StringRes
    public static final int instagram = 2131624201;
    @android.support.annotation.StringRes
    public static final int instagram_client_inavailable = 2131624202;
    @android.support.annotation.StringRes
    public static final int is_down_please_wait = 2131624203;
    @android.support.annotation.StringRes
    public static final int is_modify_the_group_name = 2131624204;
    @android.support.annotation.StringRes
    public static final int is_quit_the_group_chat = 2131624205;
    @android.support.annotation.StringRes
    public static final int join_public_group = 2131624206;
    @android.support.annotation.StringRes
    public static final int kaixin = 2131624207;
    @android.support.annotation.StringRes
    public static final int like_fail = 2131624208;
    @android.support.annotation.StringRes
    public static final int like_success = 2131624209;
    @android.support.annotation.StringRes
    public static final int linkedin = 2131624210;
    @android.support.annotation.StringRes
    public static final int list_friends = 2131624211;
    @android.support.annotation.StringRes
    public static final int list_is_for = 2131624212;
    @android.support.annotation.StringRes
    public static final int location_message = 2131624213;
    @android.support.annotation.StringRes
    public static final int location_prefix = 2131624214;
    @android.support.annotation.StringRes
    public static final int location_recv = 2131624215;
    @android.support.annotation.StringRes
    public static final int login = 2131624216;
    @android.support.annotation.StringRes
    public static final int loginStart = 2131624217;
    @android.support.annotation.StringRes
    public static final int login_failure_failed = 2131624218;
    @android.support.annotation.StringRes
    public static final int logout = 2131624219;
    @android.support.annotation.StringRes
    public static final int logout_hint = 2131624220;
    @android.support.annotation.StringRes
    public static final int message_tip = 2131624221;
    @android.support.annotation.StringRes
    public static final int mobile_tip = 2131624222;
    @android.support.annotation.StringRes
    public static final int move_out_backlist = 2131624223;
    @android.support.annotation.StringRes
    public static final int move_up_to_cancel = 2131624224;
    @android.support.annotation.StringRes
    public static final int multi_share = 2131624225;
    @android.support.annotation.StringRes
    public static final int mute = 2131624226;
    @android.support.annotation.StringRes
    public static final int myplatform = 2131624227;
    @android.support.annotation.StringRes
    public static final int name = 2131624228;
    @android.support.annotation.StringRes
    public static final int neteasemicroblog = 2131624229;
    @android.support.annotation.StringRes
    public static final int network_anomalies = 2131624230;
    @android.support.annotation.StringRes
    public static final int network_isnot_available = 2131624231;
    @android.support.annotation.StringRes
    public static final int network_unavailable = 2131624232;
    @android.support.annotation.StringRes
    public static final int newchat = 2131624233;
    @android.support.annotation.StringRes
    public static final int newnotify = 2131624234;
    @android.support.annotation.StringRes
    public static final int next = 2131624235;
    @android.support.annotation.StringRes
    public static final int nickname = 2131624236;
    @android.support.annotation.StringRes
    public static final int nickname_description = 2131624237;
    @android.support.annotation.StringRes
    public static final int no_more_messages = 2131624238;
    @android.support.annotation.StringRes
    public static final int not_add_myself = 2131624239;
    @android.support.annotation.StringRes
    public static final int not_connect_to_server = 2131624240;
    @android.support.annotation.StringRes
    public static final int not_delete_myself = 2131624241;
    @android.support.annotation.StringRes
    public static final int not_download = 2131624242;
    @android.support.annotation.StringRes
    public static final int notify = 2131624243;
    @android.support.annotation.StringRes
    public static final int now_refresh_list = 2131624244;
    @android.support.annotation.StringRes
    public static final int ok = 2131624245;
    @android.support.annotation.StringRes
    public static final int password = 2131624246;
    @android.support.annotation.StringRes
    public static final int password_toggle_content_description = 2131624247;
    /**
     * The path_password entries are string resources that hold path data. Whatever resolves them
     * needs that text exactly, so they should not be edited as if they were user-facing wording.
     */
    @android.support.annotation.StringRes
    public static final int path_password_eye = 2131624248;
    @android.support.annotation.StringRes
    public static final int path_password_eye_mask_strike_through = 2131624249;
    @android.support.annotation.StringRes
    public static final int path_password_eye_mask_visible = 2131624250;
    @android.support.annotation.StringRes
    public static final int path_password_strike_through = 2131624251;
    @android.support.annotation.StringRes
    public static final int people = 2131624252;
    @android.support.annotation.StringRes
    public static final int personal = 2131624253;
    @android.support.annotation.StringRes
    public static final int phone_tip = 2131624254;
    @android.support.annotation.StringRes
    public static final int picture = 2131624255;
    @android.support.annotation.StringRes
    public static final int pinterest = 2131624256;
    @android.support.annotation.StringRes
    public static final int pinterest_client_inavailable = 2131624257;
    @android.support.annotation.StringRes
    public static final int please_check = 2131624258;
    @android.support.annotation.StringRes
    public static final int please_set_the_current = 2131624259;
    @android.support.annotation.StringRes
    public static final int proj_name = 2131624260;
    @android.support.annotation.StringRes
    public static final int project_tip = 2131624261;
    @android.support.annotation.StringRes
    public static final int prompt = 2131624262;
    @android.support.annotation.StringRes
    public static final int pull_to_refresh = 2131624263;
    @android.support.annotation.StringRes
    public static final int push_nick = 2131624264;
    /**
     * qq is the last entry, at 2131624265 = 0x7F0E0149, which is entry 329. That gives 330
     * constants in all. A new constant whose name sorts after this one would take 2131624266.
     */
    @android.support.annotation.StringRes
    public static final int qq = 2131624265;
  }
}
