package com.belledor.om;
import android.support.annotation.IdRes;

/**
 * Holds view id values as compile-time constants. Because each field is static final with a
 * literal value, the compiler copies the number into every class that reads it, so changing a
 * value here has no effect on callers until they are recompiled too.
 */
public final class R2 {
    /**
     * The 359 ids run without gaps from 0x7f080256 (progress_bar) to 0x7f0803bc (view4), and 0x3bc
     * - 0x256 = 0x166 = 358 steps. Each value is one more than the one before, so no two fields
     * share a value.
     */
    public static final class id {
        @IdRes
        public static final int progress_bar = 0x7f080256;
        @IdRes
        public static final int progress_circular = 0x7f080257;
        @IdRes
        public static final int progress_horizontal = 0x7f080258;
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
        @IdRes
        public static final int tv_contact = 0x7f08031c;
        @IdRes
        public static final int tv_contactName = 0x7f08031d;
        @IdRes
        public static final int tv_contact_name = 0x7f08031e;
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
        @IdRes
        public static final int txtTNull = 0x7f0803b0;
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
        @IdRes
        public static final int view1 = 0x7f0803b9;
        @IdRes
        public static final int view2 = 0x7f0803ba;
        @IdRes
        public static final int view3 = 0x7f0803bb;
        @IdRes
        public static final int view4 = 0x7f0803bc;
    }

}
