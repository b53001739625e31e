/*
 * Holds Android resource ids as int constants, grouped by resource kind into three nested holders:
 * string ids, view ids and drawable ids. Each field is a static final int with a literal
 * initializer. That makes it a compile-time constant, which javac copies into every class that
 * reads it, and which may appear in switch case labels and annotation element values. Each
 * constant carries a support-library resource annotation, so lint can flag an int of one kind
 * passed where another kind is expected. Nothing here runs code or holds mutable state; the values
 * only matter when handed to Android lookups of the matching kind.
 */
package com.belledor.om;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Declares no fields or methods of its own and only namespaces the three holders, so callers write
 * R2.string.x, R2.id.x or R2.drawable.x. Because every field below is a constant variable, a class
 * compiled against it keeps the number it saw at its own compile time. Editing a value here
 * therefore reaches other classes only once they are recompiled too; a partial rebuild can leave
 * them holding the old number.
 */
public final class R2 {

  /**
   * Holds 330 string-resource ids written in decimal, from 2131623936 to 2131624265, each one
   * higher than the field above it. In hex that run is 0x7F0E0000 to 0x7F0E0149, since 2131624265
   * − 2131623936 = 329 = 0x149; this helps when matching ids printed in hex. Names run in ASCII
   * order, so the 109 capitalized names, Add_a_button_was_clicked to Whether_to_send, come before
   * the 221 lowercase ones, abc_action_bar_home_description to qq.
   */
  public static final class string {

    @android.support.annotation.StringRes
    public static final int Add_a_button_was_clicked = 2131623936;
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
    /**
     * Are_moving_to_blacklist sorts after Are_logged_out and before Are_removed because 'l' < 'm'
     * < 'r' at the fifth character. That gives the three entries the consecutive values
     * 2131623945, 2131623946 and 2131623947.
     */
    @android.support.annotation.StringRes
    public static final int Are_moving_to_blacklist = 2131623946;
    @android.support.annotation.StringRes
    public static final int Are_removed = 2131623947;
    @android.support.annotation.StringRes
    public static final int Cant_chat_with_yourself = 2131623948;
    @android.support.annotation.StringRes
    public static final int Change_the_group_name = 2131623949;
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
    /**
     * The _new variant sorts directly after its base name because the base is a prefix of it, and
     * a prefix sorts first. So Download_the_pictures holds 2131623957 and this field holds
     * 2131623958. These are two separate resources: swapping one for the other changes which text
     * a lookup returns.
     */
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
    /**
     * Has_agreed_to (2131623973) and Has_agreed_to_your_friend_request (2131623974) are adjacent
     * because the shorter name is a prefix of the longer. Has_been_cancelled then follows at
     * 2131623975 because 'a' < 'b' at the fifth character.
     */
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
    /**
     * Is_landing (2131623983) is a different entry from the lowercase is_ names much further down.
     * For example, is_down_please_wait is 2131624203, 220 values later, because every lowercase
     * initial sorts after every capital one.
     */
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
    /**
     * Log_Upload_failed holds 2131623991 and Log_uploaded_successfully holds 2131623992. Capital
     * 'U' (0x55) sorts before lowercase 'u' (0x75), so case alone decides the order of these two
     * otherwise similar names.
     */
    @android.support.annotation.StringRes
    public static final int Log_Upload_failed = 2131623991;
    @android.support.annotation.StringRes
    public static final int Log_uploaded_successfully = 2131623992;
    /**
     * Login_failed (2131623993) comes after both Log_ entries above because '_' (0x5F) sorts
     * before 'i' (0x69) at the fourth character. A name that reads as the same word can therefore
     * land on either side of a neighbour, depending on punctuation.
     */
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
    /**
     * Move_into_blacklist_failure (2131623997) and Move_into_blacklist_success (2131623998)
     * precede this field (2131623999). At the tenth character 'b' sorts before 't'. Between the
     * first two, 'f' before 's' sets their order.
     */
    @android.support.annotation.StringRes
    public static final int Move_into_the_blacklist_new = 2131623999;
    /**
     * Network_error sits 64 entries after the first string, so its value is 2131623936 + 64 =
     * 2131624000, or 0x7F0E0040 in hex. The lowercase network_ entries further down are separate
     * resources with their own values, 2131624230 to 2131624232.
     */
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
    @android.support.annotation.StringRes
    public static final int The_file_is_not_greater_than_10_m = 2131624021;
    @android.support.annotation.StringRes
    public static final int The_new_group_chat = 2131624022;
    @android.support.annotation.StringRes
    public static final int The_other_is_hang_up = 2131624023;
    /**
     * The_other_is_not_online (2131624024) and The_other_party_is_not_online (2131624030) are
     * distinct ids six apart. They are split by the The_other_is_on_the_phone entries, because
     * "is" sorts before "party".
     */
    @android.support.annotation.StringRes
    public static final int The_other_is_not_online = 2131624024;
    @android.support.annotation.StringRes
    public static final int The_other_is_on_the_phone = 2131624025;
    /**
     * The _please variant is adjacent to its prefix The_other_is_on_the_phone (2131624025 and
     * 2131624026). The two are independent resources, even though their names share everything up
     * to the suffix.
     */
    @android.support.annotation.StringRes
    public static final int The_other_is_on_the_phone_please = 2131624026;
    @android.support.annotation.StringRes
    public static final int The_other_party_did_not_answer = 2131624027;
    /**
     * The_other_party_did_not_answer (2131624027) and its _new variant (2131624028) are adjacent
     * for the same prefix reason. The_other_party_has_refused_to follows at 2131624029 because 'd'
     * < 'h'.
     */
    @android.support.annotation.StringRes
    public static final int The_other_party_did_not_answer_new = 2131624028;
    @android.support.annotation.StringRes
    public static final int The_other_party_has_refused_to = 2131624029;
    @android.support.annotation.StringRes
    public static final int The_other_party_is_not_online = 2131624030;
    @android.support.annotation.StringRes
    public static final int The_other_party_refused_to_accept = 2131624031;
    /**
     * The_recording_time_is_too_short (2131624032) follows all The_other_ entries because 'r'
     * sorts after 'o' at the fifth character. The_video_to_start then takes 2131624033.
     */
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
    /**
     * Whether_to_send is the last capitalized name, at offset 108 with value 2131624044. That
     * accounts for 109 capitalized entries, offsets 0 through 108.
     */
    @android.support.annotation.StringRes
    public static final int Whether_to_send = 2131624044;
    /**
     * First lowercase name, at offset 109: 2131624045, or 0x7F0E006D in hex. Every later string id
     * is above this value and every capitalized one is below it, so a numeric range check on these
     * ids separates the two name groups.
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
    @android.support.annotation.StringRes
    public static final int abc_font_family_body_1_material = 2131624055;
    @android.support.annotation.StringRes
    public static final int abc_font_family_body_2_material = 2131624056;
    @android.support.annotation.StringRes
    public static final int abc_font_family_button_material = 2131624057;
    @android.support.annotation.StringRes
    public static final int abc_font_family_caption_material = 2131624058;
    /**
     * abc_font_family_display_1_material to display_4 hold 2131624059 to 2131624062. Their name
     * order matches the digit order only because each suffix is a single digit. A display_10 would
     * sort between display_1 and display_2.
     */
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
    /**
     * abc_search_hint (2131624067) comes before the five abc_searchview_ entries (2131624068 to
     * 2131624072) because '_' (0x5F) sorts before 'v' (0x76) after the shared "abc_search" stem.
     */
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
    /**
     * about sits at offset 140: 2131623936 + 140 = 2131624076, which is 0x7F0E008C in hex.
     */
    @android.support.annotation.StringRes
    public static final int about = 2131624076;
    @android.support.annotation.StringRes
    public static final int action_back = 2131624077;
    /**
     * action_back to action_ok run 2131624077 to 2131624081. action_cancel here (2131624078),
     * button_cancel (2131624109), cancel (2131624118) and dl_cancel (2131624156) are four
     * different ids. A lookup with one of them never returns the text of another.
     */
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
    /**
     * app_name is at offset 153: 2131623936 + 153 = 2131624089, or 0x7F0E0099 in hex.
     */
    @android.support.annotation.StringRes
    public static final int app_name = 2131624089;
    @android.support.annotation.StringRes
    public static final int app_version = 2131624090;
    @android.support.annotation.StringRes
    public static final int appbar_scrolling_view_behavior = 2131624091;
    @android.support.annotation.StringRes
    public static final int are_empty_group_of_news = 2131624092;
    /**
     * The eight attach_ entries, attach_file to attach_voice_call, hold 2131624093 to 2131624100
     * in a gapless run. attach_video (2131624098) precedes attach_video_call (2131624099) because
     * the shorter name is a prefix of the longer.
     */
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
    /**
     * The eight button_ entries, button_add to button_uploadlog, run 2131624108 to 2131624115.
     * button_save precedes button_search and button_send because 'a' < 'e' at the second character
     * after "button_s".
     */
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
    /**
     * The five comment_like_ entries run 2131624130 to 2131624134 in the order author,
     * comment_list, id, publich_time, title. This follows letter order, not any order of meaning.
     */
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
    /**
     * delete (2131624144) heads a run of delete_ entries up to delete_voice (2131624149). It comes
     * first because a bare name sorts before any name that extends it.
     */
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
    /**
     * The eight dl_ entries run 2131624156 (dl_cancel) to 2131624163 (dl_waiting). douban follows
     * at 2131624164 because 'l' < 'o' at the second character.
     */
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
     * group_chat (2131624189) through group_search_failed (2131624195) form one run. Group_chat
     * with a capital G is a separate id, 2131623967, 222 values lower.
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
    /**
     * is_down_please_wait (2131624203) opens a short lowercase is_ run with
     * is_modify_the_group_name and is_quit_the_group_chat (2131624204 and 2131624205). The
     * capitalized Is_ entries sit much lower, between 2131623982 and 2131623989.
     */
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
    /**
     * loginStart (2131624217) precedes login_failure_failed (2131624218). Capital 'S' (0x53) sorts
     * before '_' (0x5F), so a camel-case name lands ahead of an underscore name with the same
     * stem.
     */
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
    /**
     * not_add_myself to not_download hold 2131624239 to 2131624242, and notify follows at
     * 2131624243. '_' (0x5F) sorts before 'i' (0x69), so every not_ name precedes notify.
     */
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
    /**
     * ok is at offset 309: 2131623936 + 309 = 2131624245, or 0x7F0E0135 in hex.
     */
    @android.support.annotation.StringRes
    public static final int ok = 2131624245;
    @android.support.annotation.StringRes
    public static final int password = 2131624246;
    @android.support.annotation.StringRes
    public static final int password_toggle_content_description = 2131624247;
    /**
     * The four path_ entries hold 2131624248 to 2131624251. They follow password (2131624246) and
     * password_toggle_content_description (2131624247) because "pas" sorts before "pat".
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
    /**
     * proj_name (2131624260) precedes project_tip (2131624261) because '_' (0x5F) sorts before 'e'
     * (0x65). prompt follows at 2131624262 because 'j' < 'm' at the fourth character.
     */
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
     * qq is the last string id, offset 329, with value 2131624265 (0x7F0E0149).
     * Resources.getString throws Resources.NotFoundException for an id that has no string in the
     * loaded resources.
     */
    @android.support.annotation.StringRes
    public static final int qq = 2131624265;
  }

    /**
     * Holds 377 view-id constants written in hex. The first 359, progress_bar 0x7f080256 through
     * view4 0x7f0803bc, use a two-line layout and step up by one in ASCII name order. The 18
     * one-line fields after them run viewPager 0x7f0903bd through wrap_content 0x7f0903ce, also
     * one apart. View.findViewById returns null when no view in the searched hierarchy carries the
     * id passed to it.
     */
    public static final class id {
        /**
         * IdRes lets lint warn when one of these ints reaches a parameter marked for another
         * resource kind. In decimal progress_bar is 2131231318: 0x7f080000 is 2131230720, plus
         * 0x256 (598). Use that figure when an id shows up as a plain decimal int.
         */
        @IdRes
        public static final int progress_bar = 0x7f080256;
        @IdRes
        public static final int progress_circular = 0x7f080257;
        @IdRes
        public static final int progress_horizontal = 0x7f080258;
        /**
         * progressbar (0x7f080259) follows progress_bar, progress_circular and progress_horizontal
         * because '_' (0x5F) sorts before 'b' (0x62). It is a fourth, separate id, not an alias of
         * progress_bar.
         */
        @IdRes
        public static final int progressbar = 0x7f080259;
        @IdRes
        public static final int projectName = 0x7f08025a;
        @IdRes
        public static final int projectType = 0x7f08025b;
        @IdRes
        public static final int protocol = 0x7f08025c;
        @IdRes
        public static final int puzzleView = 0x7f08025d;
        @IdRes
        public static final int qcBar = 0x7f08025e;
        @IdRes
        public static final int query = 0x7f08025f;
        @IdRes
        public static final int radio = 0x7f080260;
        @IdRes
        public static final int radioGroup = 0x7f080261;
        @IdRes
        public static final int radio_complete = 0x7f080262;
        @IdRes
        public static final int radio_conduct = 0x7f080263;
        @IdRes
        public static final int recording_hint = 0x7f080264;
        @IdRes
        public static final int rectangle = 0x7f080265;
        /**
         * recycler, recyclerQuery, recyclerTags, recycler_view and recyclerview take 0x266 to
         * 0x26a: uppercase before '_' before lowercase. These are five distinct ids. A view tagged
         * with one of them is not found by a findViewById call that passes another.
         */
        @IdRes
        public static final int recycler = 0x7f080266;
        @IdRes
        public static final int recyclerQuery = 0x7f080267;
        @IdRes
        public static final int recyclerTags = 0x7f080268;
        @IdRes
        public static final int recycler_view = 0x7f080269;
        @IdRes
        public static final int recyclerview = 0x7f08026a;
        @IdRes
        public static final int recyler = 0x7f08026b;
        @IdRes
        public static final int register_btn = 0x7f08026c;
        @IdRes
        public static final int replyContent = 0x7f08026d;
        @IdRes
        public static final int replyIcon = 0x7f08026e;
        @IdRes
        public static final int replyName = 0x7f08026f;
        @IdRes
        public static final int replyTime = 0x7f080270;
        @IdRes
        public static final int resumePush = 0x7f080271;
        @IdRes
        public static final int right = 0x7f080272;
        @IdRes
        public static final int right_icon = 0x7f080273;
        @IdRes
        public static final int right_image = 0x7f080274;
        @IdRes
        public static final int right_layout = 0x7f080275;
        @IdRes
        public static final int right_menu_layout = 0x7f080276;
        @IdRes
        public static final int right_side = 0x7f080277;
        @IdRes
        public static final int rl_bottom = 0x7f080278;
        @IdRes
        public static final int rl_change_group_description = 0x7f080279;
        @IdRes
        public static final int rl_change_group_name = 0x7f08027a;
        @IdRes
        public static final int rl_content = 0x7f08027b;
        @IdRes
        public static final int rl_face = 0x7f08027c;
        @IdRes
        public static final int rl_group_id = 0x7f08027d;
        @IdRes
        public static final int rl_picture = 0x7f08027e;
        @IdRes
        public static final int rl_project = 0x7f08027f;
        @IdRes
        public static final int rl_switch_block_groupmsg = 0x7f080280;
        @IdRes
        public static final int rl_switch_block_offline_message = 0x7f080281;
        /**
         * rl_tab1 to rl_tab5 run 0x282 to 0x286 with no gap, so rl_tab1 + (n − 1) yields rl_tab n
         * for n = 1 to 5. For example, n = 3 gives 0x282 + 2 = 0x284, which is rl_tab3.
         */
        @IdRes
        public static final int rl_tab1 = 0x7f080282;
        @IdRes
        public static final int rl_tab2 = 0x7f080283;
        @IdRes
        public static final int rl_tab3 = 0x7f080284;
        @IdRes
        public static final int rl_tab4 = 0x7f080285;
        @IdRes
        public static final int rl_tab5 = 0x7f080286;
        @IdRes
        public static final int rl_title = 0x7f080287;
        @IdRes
        public static final int root = 0x7f080288;
        @IdRes
        public static final int root_layout = 0x7f080289;
        @IdRes
        public static final int round = 0x7f08028a;
        @IdRes
        public static final int screen = 0x7f08028b;
        @IdRes
        public static final int scroll = 0x7f08028c;
        /**
         * scrollIndicatorDown 0x28d, scrollIndicatorUp 0x28e, scrollView 0x28f, scroll_view 0x290
         * and scrollable 0x291 sit in that order because 'I' < 'V' < '_' < 'a'. scrollView and
         * scroll_view are two different ids.
         */
        @IdRes
        public static final int scrollIndicatorDown = 0x7f08028d;
        @IdRes
        public static final int scrollIndicatorUp = 0x7f08028e;
        @IdRes
        public static final int scrollView = 0x7f08028f;
        @IdRes
        public static final int scroll_view = 0x7f080290;
        @IdRes
        public static final int scrollable = 0x7f080291;
        @IdRes
        public static final int search = 0x7f080292;
        @IdRes
        public static final int search_badge = 0x7f080293;
        @IdRes
        public static final int search_bar = 0x7f080294;
        @IdRes
        public static final int search_bar_view = 0x7f080295;
        @IdRes
        public static final int search_button = 0x7f080296;
        @IdRes
        public static final int search_clear = 0x7f080297;
        @IdRes
        public static final int search_close_btn = 0x7f080298;
        @IdRes
        public static final int search_edit_frame = 0x7f080299;
        @IdRes
        public static final int search_go_btn = 0x7f08029a;
        @IdRes
        public static final int search_layout = 0x7f08029b;
        @IdRes
        public static final int search_mag_icon = 0x7f08029c;
        @IdRes
        public static final int search_plate = 0x7f08029d;
        @IdRes
        public static final int search_src_text = 0x7f08029e;
        @IdRes
        public static final int search_tv = 0x7f08029f;
        @IdRes
        public static final int search_voice_btn = 0x7f0802a0;
        @IdRes
        public static final int select_dialog_listview = 0x7f0802a1;
        @IdRes
        public static final int send = 0x7f0802a2;
        @IdRes
        public static final int sendContacts = 0x7f0802a3;
        @IdRes
        public static final int sendDaiban = 0x7f0802a4;
        @IdRes
        public static final int sendMessage = 0x7f0802a5;
        @IdRes
        public static final int setStyle1 = 0x7f0802a6;
        @IdRes
        public static final int setStyle2 = 0x7f0802a7;
        @IdRes
        public static final int setting = 0x7f0802a8;
        @IdRes
        public static final int shortcut = 0x7f0802a9;
        @IdRes
        public static final int showBtn = 0x7f0802aa;
        @IdRes
        public static final int showCount = 0x7f0802ab;
        @IdRes
        public static final int showCustom = 0x7f0802ac;
        @IdRes
        public static final int showHome = 0x7f0802ad;
        @IdRes
        public static final int showNum = 0x7f0802ae;
        @IdRes
        public static final int showSend = 0x7f0802af;
        @IdRes
        public static final int showText = 0x7f0802b0;
        @IdRes
        public static final int showTitle = 0x7f0802b1;
        /**
         * sideBar (0x2b2) and sidebar (0x2b3) differ only in case and hold different values.
         * Capital 'B' (0x42) sorts before 'b' (0x62), which puts sideBar first.
         */
        @IdRes
        public static final int sideBar = 0x7f0802b2;
        @IdRes
        public static final int sidebar = 0x7f0802b3;
        @IdRes
        public static final int signature = 0x7f0802b4;
        @IdRes
        public static final int small = 0x7f0802b5;
        @IdRes
        public static final int smallLabel = 0x7f0802b6;
        @IdRes
        public static final int snackbar_action = 0x7f0802b7;
        @IdRes
        public static final int snackbar_text = 0x7f0802b8;
        @IdRes
        public static final int snap = 0x7f0802b9;
        @IdRes
        public static final int soundSwitch = 0x7f0802ba;
        @IdRes
        public static final int spacer = 0x7f0802bb;
        @IdRes
        public static final int splash_root = 0x7f0802bc;
        @IdRes
        public static final int split_action_bar = 0x7f0802bd;
        /**
         * src_atop, src_in and src_over hold 0x2be, 0x2bf and 0x2c0; srcollview follows at 0x2c1
         * because '_' (0x5F) sorts before 'o' (0x6F).
         */
        @IdRes
        public static final int src_atop = 0x7f0802be;
        @IdRes
        public static final int src_in = 0x7f0802bf;
        @IdRes
        public static final int src_over = 0x7f0802c0;
        @IdRes
        public static final int srcollview = 0x7f0802c1;
        @IdRes
        public static final int start = 0x7f0802c2;
        @IdRes
        public static final int start_time = 0x7f0802c3;
        @IdRes
        public static final int statu = 0x7f0802c4;
        @IdRes
        public static final int status = 0x7f0802c5;
        @IdRes
        public static final int status_bar_latest_event_content = 0x7f0802c6;
        @IdRes
        public static final int stopPush = 0x7f0802c7;
        @IdRes
        public static final int submenuarrow = 0x7f0802c8;
        @IdRes
        public static final int submit_area = 0x7f0802c9;
        @IdRes
        public static final int sureJoin = 0x7f0802ca;
        @IdRes
        public static final int swipe = 0x7f0802cb;
        @IdRes
        public static final int swipe_content = 0x7f0802cc;
        @IdRes
        public static final int swipe_left = 0x7f0802cd;
        @IdRes
        public static final int swipe_right = 0x7f0802ce;
        @IdRes
        public static final int switchButton = 0x7f0802cf;
        @IdRes
        public static final int switch_block_offline_message = 0x7f0802d0;
        @IdRes
        public static final int switch_btn = 0x7f0802d1;
        @IdRes
        public static final int tabMode = 0x7f0802d2;
        @IdRes
        public static final int tab_bar = 0x7f0802d3;
        @IdRes
        public static final int tab_container = 0x7f0802d4;
        @IdRes
        public static final int tagTopLine = 0x7f0802d5;
        @IdRes
        public static final int tags_line = 0x7f0802d6;
        /**
         * text (0x2d7) and text2 (0x2d8) are adjacent. The bare name comes first, and the digit
         * '2' (0x32) precedes the uppercase letters that begin textCounterTextView and the other
         * text-prefixed ids.
         */
        @IdRes
        public static final int text = 0x7f0802d7;
        @IdRes
        public static final int text2 = 0x7f0802d8;
        @IdRes
        public static final int textCounterTextView = 0x7f0802d9;
        @IdRes
        public static final int textEditText = 0x7f0802da;
        @IdRes
        public static final int textJpush = 0x7f0802db;
        @IdRes
        public static final int textLoading = 0x7f0802dc;
        @IdRes
        public static final int textPassword = 0x7f0802dd;
        @IdRes
        public static final int textSearch = 0x7f0802de;
        @IdRes
        public static final int textSpacerNoButtons = 0x7f0802df;
        @IdRes
        public static final int textSpacerNoTitle = 0x7f0802e0;
        @IdRes
        public static final int textView = 0x7f0802e1;
        @IdRes
        public static final int textVisiblePassword = 0x7f0802e2;
        @IdRes
        public static final int textWebPassword = 0x7f0802e3;
        @IdRes
        public static final int text_input_password_toggle = 0x7f0802e4;
        @IdRes
        public static final int textinput_counter = 0x7f0802e5;
        @IdRes
        public static final int textinput_error = 0x7f0802e6;
        /**
         * time 0x2e7, timeDay 0x2e8, timeToday 0x2e9, time_tip 0x2ea, time_type 0x2eb, timepicker
         * 0x2ec and timestamp 0x2ed follow the rule uppercase < '_' < lowercase after the shared
         * "time" stem.
         */
        @IdRes
        public static final int time = 0x7f0802e7;
        @IdRes
        public static final int timeDay = 0x7f0802e8;
        @IdRes
        public static final int timeToday = 0x7f0802e9;
        @IdRes
        public static final int time_tip = 0x7f0802ea;
        @IdRes
        public static final int time_type = 0x7f0802eb;
        @IdRes
        public static final int timepicker = 0x7f0802ec;
        @IdRes
        public static final int timestamp = 0x7f0802ed;
        @IdRes
        public static final int tip = 0x7f0802ee;
        @IdRes
        public static final int tipMsg = 0x7f0802ef;
        @IdRes
        public static final int title = 0x7f0802f0;
        @IdRes
        public static final int titleDividerNoCustom = 0x7f0802f1;
        @IdRes
        public static final int titleEditText = 0x7f0802f2;
        @IdRes
        public static final int titleLayout = 0x7f0802f3;
        @IdRes
        public static final int title_bar = 0x7f0802f4;
        @IdRes
        public static final int title_selectUser = 0x7f0802f5;
        @IdRes
        public static final int title_template = 0x7f0802f6;
        @IdRes
        public static final int toast_layout_root = 0x7f0802f7;
        @IdRes
        public static final int toast_name = 0x7f0802f8;
        @IdRes
        public static final int top = 0x7f0802f9;
        @IdRes
        public static final int topPanel = 0x7f0802fa;
        @IdRes
        public static final int total = 0x7f0802fb;
        @IdRes
        public static final int touch_outside = 0x7f0802fc;
        @IdRes
        public static final int tr_right = 0x7f0802fd;
        @IdRes
        public static final int transition_current_scene = 0x7f0802fe;
        @IdRes
        public static final int transition_scene_layoutid_cache = 0x7f0802ff;
        @IdRes
        public static final int tvCatalog = 0x7f080300;
        @IdRes
        public static final int tvCatalog_line = 0x7f080301;
        @IdRes
        public static final int tvShowNone = 0x7f080302;
        @IdRes
        public static final int tvText = 0x7f080303;
        /**
         * tv_Version (0x304) is the first tv_ id because capital 'V' sorts before every lowercase
         * letter. tv_version, 0xa5 entries later at 0x3a9, is a separate id.
         */
        @IdRes
        public static final int tv_Version = 0x7f080304;
        @IdRes
        public static final int tv_ack = 0x7f080305;
        @IdRes
        public static final int tv_action = 0x7f080306;
        @IdRes
        public static final int tv_activeRateDesc = 0x7f080307;
        @IdRes
        public static final int tv_active_content = 0x7f080308;
        @IdRes
        public static final int tv_active_type = 0x7f080309;
        @IdRes
        public static final int tv_add = 0x7f08030a;
        @IdRes
        public static final int tv_addDaiBan = 0x7f08030b;
        @IdRes
        public static final int tv_address = 0x7f08030c;
        @IdRes
        public static final int tv_aite = 0x7f08030d;
        @IdRes
        public static final int tv_annex = 0x7f08030e;
        @IdRes
        public static final int tv_appkey = 0x7f08030f;
        @IdRes
        public static final int tv_at = 0x7f080310;
        @IdRes
        public static final int tv_back = 0x7f080311;
        @IdRes
        public static final int tv_before = 0x7f080312;
        @IdRes
        public static final int tv_buttomDel = 0x7f080313;
        @IdRes
        public static final int tv_call = 0x7f080314;
        @IdRes
        public static final int tv_category_name = 0x7f080315;
        @IdRes
        public static final int tv_chatcontent = 0x7f080316;
        @IdRes
        public static final int tv_client = 0x7f080317;
        @IdRes
        public static final int tv_client_name = 0x7f080318;
        @IdRes
        public static final int tv_close = 0x7f080319;
        @IdRes
        public static final int tv_company = 0x7f08031a;
        @IdRes
        public static final int tv_confirm = 0x7f08031b;
        /**
         * tv_contact 0x31c, tv_contactName 0x31d and tv_contact_name 0x31e are three separate ids.
         * A camel-case name and an underscore name with the same words do not resolve to the same
         * view.
         */
        @IdRes
        public static final int tv_contact = 0x7f08031c;
        @IdRes
        public static final int tv_contactName = 0x7f08031d;
        @IdRes
        public static final int tv_contact_name = 0x7f08031e;
        /**
         * tv_content, tv_content1 and tv_content2 hold 0x31f, 0x320 and 0x321. Here tv_content + n
         * gives tv_contentn for n = 1 or 2.
         */
        @IdRes
        public static final int tv_content = 0x7f08031f;
        @IdRes
        public static final int tv_content1 = 0x7f080320;
        @IdRes
        public static final int tv_content2 = 0x7f080321;
        @IdRes
        public static final int tv_contract = 0x7f080322;
        @IdRes
        public static final int tv_create = 0x7f080323;
        @IdRes
        public static final int tv_createGroup = 0x7f080324;
        @IdRes
        public static final int tv_create_lien = 0x7f080325;
        @IdRes
        public static final int tv_create_task = 0x7f080326;
        @IdRes
        public static final int tv_create_time = 0x7f080327;
        /**
         * tv_create 0x323, tv_createGroup 0x324, tv_create_lien 0x325, tv_create_task 0x326,
         * tv_create_time 0x327 and tv_creater 0x328 run in that order: 'G' (0x47) < '_' (0x5F) <
         * 'r' (0x72).
         */
        @IdRes
        public static final int tv_creater = 0x7f080328;
        @IdRes
        public static final int tv_cuName = 0x7f080329;
        @IdRes
        public static final int tv_curr_phone = 0x7f08032a;
        @IdRes
        public static final int tv_custor = 0x7f08032b;
        @IdRes
        public static final int tv_daily = 0x7f08032c;
        @IdRes
        public static final int tv_date = 0x7f08032d;
        @IdRes
        public static final int tv_day = 0x7f08032e;
        @IdRes
        public static final int tv_del = 0x7f08032f;
        @IdRes
        public static final int tv_delete = 0x7f080330;
        @IdRes
        public static final int tv_delivered = 0x7f080331;
        @IdRes
        public static final int tv_district = 0x7f080332;
        @IdRes
        public static final int tv_emply = 0x7f080333;
        @IdRes
        public static final int tv_empty = 0x7f080334;
        @IdRes
        public static final int tv_endTime = 0x7f080335;
        @IdRes
        public static final int tv_end_time = 0x7f080336;
        @IdRes
        public static final int tv_file_name = 0x7f080337;
        @IdRes
        public static final int tv_file_size = 0x7f080338;
        @IdRes
        public static final int tv_file_state = 0x7f080339;
        @IdRes
        public static final int tv_follow = 0x7f08033a;
        @IdRes
        public static final int tv_font = 0x7f08033b;
        @IdRes
        public static final int tv_forget = 0x7f08033c;
        @IdRes
        public static final int tv_group = 0x7f08033d;
        @IdRes
        public static final int tv_group_id = 0x7f08033e;
        @IdRes
        public static final int tv_group_id_value = 0x7f08033f;
        @IdRes
        public static final int tv_group_name_value = 0x7f080340;
        @IdRes
        public static final int tv_header = 0x7f080341;
        @IdRes
        public static final int tv_imei = 0x7f080342;
        @IdRes
        public static final int tv_invite = 0x7f080343;
        @IdRes
        public static final int tv_item = 0x7f080344;
        @IdRes
        public static final int tv_jjg = 0x7f080345;
        @IdRes
        public static final int tv_join = 0x7f080346;
        @IdRes
        public static final int tv_join_num = 0x7f080347;
        @IdRes
        public static final int tv_label = 0x7f080348;
        @IdRes
        public static final int tv_left = 0x7f080349;
        @IdRes
        public static final int tv_length = 0x7f08034a;
        @IdRes
        public static final int tv_line = 0x7f08034b;
        @IdRes
        public static final int tv_listName = 0x7f08034c;
        @IdRes
        public static final int tv_location = 0x7f08034d;
        @IdRes
        public static final int tv_login = 0x7f08034e;
        @IdRes
        public static final int tv_me = 0x7f08034f;
        @IdRes
        public static final int tv_message = 0x7f080350;
        @IdRes
        public static final int tv_mobile = 0x7f080351;
        @IdRes
        public static final int tv_money = 0x7f080352;
        @IdRes
        public static final int tv_month = 0x7f080353;
        @IdRes
        public static final int tv_msg = 0x7f080354;
        @IdRes
        public static final int tv_msg2 = 0x7f080355;
        /**
         * tv_name is 0x7f080356, exactly 0x100 = 256 entries after progress_bar at 0x7f080256.
         * That distance is the count of names sorting between them.
         */
        @IdRes
        public static final int tv_name = 0x7f080356;
        @IdRes
        public static final int tv_new_progress = 0x7f080357;
        @IdRes
        public static final int tv_next = 0x7f080358;
        @IdRes
        public static final int tv_no_sign = 0x7f080359;
        @IdRes
        public static final int tv_none = 0x7f08035a;
        @IdRes
        public static final int tv_num = 0x7f08035b;
        @IdRes
        public static final int tv_number = 0x7f08035c;
        @IdRes
        public static final int tv_numbering = 0x7f08035d;
        @IdRes
        public static final int tv_object = 0x7f08035e;
        @IdRes
        public static final int tv_ok = 0x7f08035f;
        @IdRes
        public static final int tv_package = 0x7f080360;
        @IdRes
        public static final int tv_personl = 0x7f080361;
        @IdRes
        public static final int tv_phone = 0x7f080362;
        @IdRes
        public static final int tv_point = 0x7f080363;
        @IdRes
        public static final int tv_previous = 0x7f080364;
        @IdRes
        public static final int tv_principal = 0x7f080365;
        @IdRes
        public static final int tv_process = 0x7f080366;
        @IdRes
        public static final int tv_progess = 0x7f080367;
        @IdRes
        public static final int tv_progress = 0x7f080368;
        @IdRes
        public static final int tv_progress_msg = 0x7f080369;
        /**
         * tv_project 0x36a is followed by tv_projectDesc, tv_projectJoin, tv_projectMoney,
         * tv_projectMoneyAll, tv_projectMoneyNo and tv_projectMoneyShou, then tv_projectName
         * 0x371. After those come tv_project_name 0x372 and tv_project_tip 0x373. tv_projectName
         * and tv_project_name are different ids.
         */
        @IdRes
        public static final int tv_project = 0x7f08036a;
        @IdRes
        public static final int tv_projectDesc = 0x7f08036b;
        @IdRes
        public static final int tv_projectJoin = 0x7f08036c;
        @IdRes
        public static final int tv_projectMoney = 0x7f08036d;
        @IdRes
        public static final int tv_projectMoneyAll = 0x7f08036e;
        @IdRes
        public static final int tv_projectMoneyNo = 0x7f08036f;
        @IdRes
        public static final int tv_projectMoneyShou = 0x7f080370;
        @IdRes
        public static final int tv_projectName = 0x7f080371;
        @IdRes
        public static final int tv_project_name = 0x7f080372;
        @IdRes
        public static final int tv_project_tip = 0x7f080373;
        @IdRes
        public static final int tv_protocol = 0x7f080374;
        @IdRes
        public static final int tv_pz = 0x7f080375;
        @IdRes
        public static final int tv_ranking = 0x7f080376;
        @IdRes
        public static final int tv_read_people = 0x7f080377;
        @IdRes
        public static final int tv_receipt = 0x7f080378;
        @IdRes
        public static final int tv_reserve = 0x7f080379;
        @IdRes
        public static final int tv_reset = 0x7f08037a;
        @IdRes
        public static final int tv_richeng_name = 0x7f08037b;
        @IdRes
        public static final int tv_richeng_num = 0x7f08037c;
        @IdRes
        public static final int tv_richeng_text = 0x7f08037d;
        @IdRes
        public static final int tv_right = 0x7f08037e;
        @IdRes
        public static final int tv_rigister = 0x7f08037f;
        @IdRes
        public static final int tv_seach = 0x7f080380;
        @IdRes
        public static final int tv_see = 0x7f080381;
        @IdRes
        public static final int tv_select = 0x7f080382;
        @IdRes
        public static final int tv_selectUser = 0x7f080383;
        @IdRes
        public static final int tv_send = 0x7f080384;
        @IdRes
        public static final int tv_sendMsg = 0x7f080385;
        @IdRes
        public static final int tv_share = 0x7f080386;
        @IdRes
        public static final int tv_shield = 0x7f080387;
        @IdRes
        public static final int tv_sign = 0x7f080388;
        @IdRes
        public static final int tv_staffID = 0x7f080389;
        @IdRes
        public static final int tv_startTime = 0x7f08038a;
        @IdRes
        public static final int tv_start_time = 0x7f08038b;
        @IdRes
        public static final int tv_state = 0x7f08038c;
        @IdRes
        public static final int tv_statistic_statis = 0x7f08038d;
        @IdRes
        public static final int tv_statistic_update = 0x7f08038e;
        /**
         * tv_tab1 0x38f, tv_tab2 0x390, tv_tab4 0x391 and tv_tab5 0x392 have no tv_tab3 between
         * them. Counting tv_tab1 + (n − 1) gives tv_tab4 for n = 3 and tv_tab5 for n = 4, unlike
         * the gapless rl_tab1 to rl_tab5 run.
         */
        @IdRes
        public static final int tv_tab1 = 0x7f08038f;
        @IdRes
        public static final int tv_tab2 = 0x7f080390;
        @IdRes
        public static final int tv_tab4 = 0x7f080391;
        @IdRes
        public static final int tv_tab5 = 0x7f080392;
        @IdRes
        public static final int tv_tag = 0x7f080393;
        @IdRes
        public static final int tv_tagName = 0x7f080394;
        @IdRes
        public static final int tv_task = 0x7f080395;
        @IdRes
        public static final int tv_task_desc = 0x7f080396;
        @IdRes
        public static final int tv_task_num = 0x7f080397;
        @IdRes
        public static final int tv_taxID = 0x7f080398;
        @IdRes
        public static final int tv_team = 0x7f080399;
        @IdRes
        public static final int tv_temp = 0x7f08039a;
        @IdRes
        public static final int tv_theme = 0x7f08039b;
        @IdRes
        public static final int tv_time = 0x7f08039c;
        @IdRes
        public static final int tv_timeOut = 0x7f08039d;
        @IdRes
        public static final int tv_tip = 0x7f08039e;
        @IdRes
        public static final int tv_tip_name = 0x7f08039f;
        @IdRes
        public static final int tv_tip_time = 0x7f0803a0;
        @IdRes
        public static final int tv_title_name = 0x7f0803a1;
        @IdRes
        public static final int tv_toName = 0x7f0803a2;
        @IdRes
        public static final int tv_tourists = 0x7f0803a3;
        @IdRes
        public static final int tv_type = 0x7f0803a4;
        @IdRes
        public static final int tv_type_statistic = 0x7f0803a5;
        @IdRes
        public static final int tv_type_update = 0x7f0803a6;
        @IdRes
        public static final int tv_update_project = 0x7f0803a7;
        @IdRes
        public static final int tv_userid = 0x7f0803a8;
        @IdRes
        public static final int tv_version = 0x7f0803a9;
        @IdRes
        public static final int tv_walk = 0x7f0803aa;
        @IdRes
        public static final int tv_who = 0x7f0803ab;
        @IdRes
        public static final int tv_xc = 0x7f0803ac;
        @IdRes
        public static final int tv_yesterday_num = 0x7f0803ad;
        @IdRes
        public static final int tv_zan = 0x7f0803ae;
        @IdRes
        public static final int tv_zan_people = 0x7f0803af;
        /**
         * txtTNull (0x3b0) comes after every tv_ id because 'x' (0x78) sorts after 'v' (0x76) at
         * the second character.
         */
        @IdRes
        public static final int txtTNull = 0x7f0803b0;
        /**
         * unread_daiban_number 0x3b1, unread_msg_number 0x3b2, unread_point 0x3b3 and
         * unread_point_right 0x3b4 are adjacent. unread_point precedes unread_point_right because
         * it is a prefix of it.
         */
        @IdRes
        public static final int unread_daiban_number = 0x7f0803b1;
        @IdRes
        public static final int unread_msg_number = 0x7f0803b2;
        @IdRes
        public static final int unread_point = 0x7f0803b3;
        @IdRes
        public static final int unread_point_right = 0x7f0803b4;
        @IdRes
        public static final int up = 0x7f0803b5;
        @IdRes
        public static final int useLogo = 0x7f0803b6;
        @IdRes
        public static final int vPager = 0x7f0803b7;
        @IdRes
        public static final int vibrateSwitch = 0x7f0803b8;
        /**
         * view1 to view4 hold 0x3b9 to 0x3bc, so view1 + (n − 1) gives viewn for n = 1 to 4. view4
         * is the last field in the two-line layout.
         */
        @IdRes
        public static final int view1 = 0x7f0803b9;
        @IdRes
        public static final int view2 = 0x7f0803ba;
        @IdRes
        public static final int view3 = 0x7f0803bb;
        @IdRes
        public static final int view4 = 0x7f0803bc;
    @IdRes public static final int viewPager = 0x7f0903bd;
    /**
     * view_1, view_2 and view_3 (0x7f0903be to 0x7f0903c0) follow viewPager because '_' (0x5F)
     * sorts after 'P' (0x50). They are different ids from view1, view2 and view3 above, which
     * differ only by the underscore.
     */
    @IdRes public static final int view_1 = 0x7f0903be;
    @IdRes public static final int view_2 = 0x7f0903bf;
    @IdRes public static final int view_3 = 0x7f0903c0;
    @IdRes public static final int view_bottom = 0x7f0903c1;
    @IdRes public static final int view_bottom1 = 0x7f0903c2;
    @IdRes public static final int view_circle = 0x7f0903c3;
    @IdRes public static final int view_commit = 0x7f0903c4;
    @IdRes public static final int view_line = 0x7f0903c5;
    /**
     * view_offset_helper (0x7f0903c6) sorts after view_line and before view_qun because 'l' < 'o'
     * < 'q' at the sixth character.
     */
    @IdRes public static final int view_offset_helper = 0x7f0903c6;
    @IdRes public static final int view_qun = 0x7f0903c7;
    @IdRes public static final int view_receipt = 0x7f0903c8;
    @IdRes public static final int view_top = 0x7f0903c9;
    @IdRes public static final int view_zan = 0x7f0903ca;
    @IdRes public static final int visible = 0x7f0903cb;
    @IdRes public static final int voice_recorder = 0x7f0903cc;
    @IdRes public static final int withText = 0x7f0903cd;
    /**
     * wrap_content is the last id, 0x7f0903ce, the 18th one-line field: 0x3ce − 0x3bd = 17 steps
     * after viewPager.
     */
    @IdRes public static final int wrap_content = 0x7f0903ce;
  }

  /**
   * Holds 565 drawable ids in hex, from abc_ab_share_pack_mtrl_alpha 0x7f080006 to rigister_btn
   * 0x7f08023a, one higher per field in ASCII name order: 0x23a − 0x6 = 0x234 = 564 steps. For
   * drawable lookups such as Resources.getDrawable, an id with no drawable in the loaded resources
   * makes the call throw Resources.NotFoundException.
   */
  public static final class drawable {
    /**
     * DrawableRes lets lint warn when one of these ints is passed where a string or view id is
     * expected. In decimal this first value is 2131230726, that is 0x7f080000 (2131230720) plus 6.
     */
    @DrawableRes public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
    @DrawableRes public static final int abc_action_bar_item_background_material = 0x7f080007;
    @DrawableRes public static final int abc_btn_borderless_material = 0x7f080008;
    @DrawableRes public static final int abc_btn_check_material = 0x7f080009;
    /**
     * abc_btn_check_to_on_mtrl_000 (0x0a) and _015 (0x0b) use three-digit padded suffixes, so name
     * order and numeric order agree. The same holds for the five-digit
     * abc_btn_switch_to_on_mtrl_00001 and _00012 further on.
     */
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
    /**
     * abc_ic_star_black_16dp, 36dp and 48dp hold 0x25 to 0x27, and the half_ variants follow at
     * 0x28 to 0x2a. The equal-width two-digit sizes keep 16 < 36 < 48 in name order, and "black_"
     * sorts before "half_".
     */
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
    /**
     * arrow_gray (0x59) is the first name past the abc_ prefix. The abc_ run spans 0x06 to 0x58,
     * which is 0x58 − 0x06 + 1 = 83 entries.
     */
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
    /**
     * btn_while 0x71, btn_while_hover 0x72, btn_while_noripple 0x73 and btn_while_normal 0x74 are
     * in that order because "nori" precedes "norm" ('i' < 'm'). The base name comes first as a
     * prefix of the rest.
     */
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
    /**
     * date_circle1 to date_circle4 run 0x85 to 0x88 with no gap, so date_circle1 + (n − 1) gives
     * date_circlen for n = 1 to 4.
     */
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
    /**
     * The ease_ run spans ease_app_panel_video_icon 0xa8 to ease_voice_unread 0x129: 0x129 − 0xa8
     * + 1 = 130 entries in a gapless block.
     */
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
    /**
     * ease_chatfrom_voice_playing is 0xcd and its frames f1 to f3 are 0xce to 0xd0. Base + n
     * therefore gives frame fn for n = 1 to 3.
     */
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
    /**
     * The ease_chatto_ counterpart follows the same pattern: base 0xdc, frames f1 to f3 at 0xdd to
     * 0xdf. The chatto and chatfrom sets are independent, 0x0f apart.
     */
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
    @DrawableRes public static final int ease_open_icon=0x7f080102;
    @DrawableRes public static final int ease_read_bg=0x7f080103;
    /**
     * ease_record_animate_01 to _14 use two-digit padding, so name order matches numeric order and
     * frame n is 0x7f080103 + n. For example, n = 14 gives 0x103 + 0xe = 0x111, which is
     * ease_record_animate_14.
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
     * ee_1 through ee_35 are not in numeric order, because names sort as text: ee_1 0x12e, then
     * ee_10 to ee_19 at 0x12f to 0x138, ee_2 at 0x139, ee_20 to ee_29, ee_3, ee_30 to ee_35, and
     * finally ee_4 to ee_9. So ee_1 + 1 is ee_10, not ee_2. The run holds 35 entries, 0x12e to
     * 0x150.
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
     * ee_2 is 0x139 = ee_1 + 11, because the ten ids ee_10 to ee_19 sit between them.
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
    @DrawableRes public static final int ee_3=0x7f080144;
    @DrawableRes public static final int ee_30=0x7f080145;
    @DrawableRes public static final int ee_31=0x7f080146;
    @DrawableRes public static final int ee_32=0x7f080147;
    @DrawableRes public static final int ee_33=0x7f080148;
    @DrawableRes public static final int ee_34=0x7f080149;
    @DrawableRes public static final int ee_35=0x7f08014a;
    /**
     * ee_4 (0x14b) to ee_9 (0x150) are consecutive, because no two-digit name starts with 4 to 9.
     * This is the only stretch of the ee_ set where single-digit neighbours are adjacent values.
     */
    @DrawableRes public static final int ee_4=0x7f08014b;
    @DrawableRes public static final int ee_5=0x7f08014c;
    @DrawableRes public static final int ee_6=0x7f08014d;
    @DrawableRes public static final int ee_7=0x7f08014e;
    @DrawableRes public static final int ee_8=0x7f08014f;
    @DrawableRes public static final int ee_9=0x7f080150;
    /**
     * The seven em_ entries, 0x151 to 0x157, plus em_smiley_add_btn_nor and _pressed up to 0x159,
     * sit after the ee_ run because 'm' (0x6D) sorts after 'e' (0x65) at the second character.
     */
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
    /**
     * icon_check_hov 0x172, icon_check_nor 0x173 and icon_check_nor2 0x174 are three separate ids.
     * nor2 follows nor because the shorter name is a prefix of it.
     */
    @DrawableRes public static final int icon_check_hov=0x7f080172;
    @DrawableRes public static final int icon_check_nor=0x7f080173;
    @DrawableRes public static final int icon_check_nor2=0x7f080174;
    @DrawableRes public static final int icon_client_add=0x7f080175;
    /**
     * The icon_clound_ run holds 13 entries, 0x176 to 0x182. icon_clound_richeng (0x17d) and
     * icon_clound_richeng2 (0x17e) are adjacent by the same prefix rule.
     */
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
    /**
     * The seven icon_down_ entries, add, chat, edit, mine, rank, sign and word, run 0x18b to 0x191
     * in letter order.
     */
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
    /**
     * The img_ run covers img_add 0x1b8 to img_tuijian 0x1fa: 0x1fa − 0x1b8 + 1 = 67 entries.
     */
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
    /**
     * img_create_rc1 (0x1c3) and img_create_rc2 (0x1c4) are adjacent, and img_cuman follows at
     * 0x1c5 because 'r' < 'u' at the fifth character.
     */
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
    /**
     * img_rc 0x1e7, img_rc_hover 0x1e8 and img_rc_normal 0x1e9 come before img_re 0x1ea, because
     * 'c' (0x63) sorts before 'e' (0x65) at the sixth character.
     */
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
    @DrawableRes public static final int index_06=0x7f0801fb;
    @DrawableRes public static final int index_item_bg=0x7f0801fc;
    @DrawableRes public static final int index_logo=0x7f0801fd;
    /**
     * index_me1 to index_me7 run 0x1fe to 0x204 with no gap, so index_me1 + (n − 1) gives
     * index_men for n = 1 to 7. For example, n = 7 gives 0x1fe + 6 = 0x204.
     */
    @DrawableRes public static final int index_me1=0x7f0801fe;
    @DrawableRes public static final int index_me2=0x7f0801ff;
    @DrawableRes public static final int index_me3=0x7f080200;
    @DrawableRes public static final int index_me4=0x7f080201;
    @DrawableRes public static final int index_me5=0x7f080202;
    @DrawableRes public static final int index_me6=0x7f080203;
    @DrawableRes public static final int index_me7=0x7f080204;
    @DrawableRes public static final int item_hover=0x7f080205;
    @DrawableRes public static final int item_hover_bottom=0x7f080206;
    @DrawableRes public static final int item_normal=0x7f080207;
    @DrawableRes public static final int item_normal_bottom=0x7f080208;
    /**
     * item_onclick 0x209, item_onclick2 0x20a and item_onclick2_noripple 0x20b come before
     * item_onclick_bottom 0x20c, because '2' (0x32) sorts before '_' (0x5F).
     */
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
    /**
     * login_btn 0x213 through login_btn_oval_normal 0x21a form eight entries. The plain variants
     * (hover, noripple, normal) precede every oval_ variant because 'h' and 'n' sort before 'o'.
     */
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
    /**
     * The notification_ run holds 11 entries, 0x221 to 0x22b. notify_panel_notification_icon_bg
     * follows at 0x22c because "notif" sorts before "notify" ('i' < 'y').
     */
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
    /**
     * point (0x231) and point2 (0x232) are adjacent by the prefix rule, and pop_comment_back
     * follows at 0x233 because 'i' < 'p' at the third character.
     */
    @DrawableRes public static final int point=0x7f080231;
    @DrawableRes public static final int point2=0x7f080232;
    @DrawableRes public static final int pop_comment_back=0x7f080233;
    @DrawableRes public static final int progress_background_color=0x7f080234;
    /**
     * radio_active_back 0x235, radio_active_back_hover 0x236 and radio_active_back_normal 0x237
     * precede radio_active_type 0x238, because 'b' < 't'. radio_complete follows at 0x239.
     */
    @DrawableRes public static final int radio_active_back=0x7f080235;
    @DrawableRes public static final int radio_active_back_hover=0x7f080236;
    @DrawableRes public static final int radio_active_back_normal=0x7f080237;
    @DrawableRes public static final int radio_active_type=0x7f080238;
    @DrawableRes public static final int radio_complete=0x7f080239;
    /**
     * rigister_btn is the last drawable id, 0x7f08023a, which is 2131231290 in decimal (2131230720
     * + 570).
     */
    @DrawableRes public static final int rigister_btn=0x7f08023a;
  }
}
