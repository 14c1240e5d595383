package com.drasadex.anytag_hz;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int pop_in = 2130772012;
        public static int pop_out = 2130772013;
        public static int rotateanim = 2130772014;
        public static int translate_anim = 2130772015;

        private anim() {
        }
    }

    public static final class attr {
        public static int box_draw_type = 2130903191;
        public static int box_input_color = 2130903192;
        public static int box_no_input_color = 2130903193;
        public static int draw_box_line_size = 2130903509;
        public static int draw_txt_size = 2130903510;
        public static int input_line_color = 2130903704;
        public static int interval_width = 2130903706;
        public static int is_show_input_line = 2130903711;
        public static int item_height = 2130903742;
        public static int item_width = 2130903743;
        public static int pass_inputed_type = 2130904033;
        public static int pass_leng = 2130904034;
        public static int text_input_color = 2130904413;

        private attr() {
        }
    }

    public static final class color {
        public static int app_bacgroud_grey = 2131034141;
        public static int app_color = 2131034142;
        public static int app_text_grey = 2131034143;
        public static int bg_activity = 2131034149;
        public static int bg_progress = 2131034150;
        public static int black = 2131034151;
        public static int colorAccent = 2131034166;
        public static int colorPrimary = 2131034167;
        public static int colorPrimaryDark = 2131034168;
        public static int edit_layout_bg = 2131034213;
        public static int editlayout_textcolor = 2131034214;
        public static int grey = 2131034219;
        public static int ic_launcher_background = 2131034223;
        public static int ic_launcher_customer_background = 2131034224;
        public static int imagebt_bg = 2131034225;
        public static int orange_light = 2131034882;
        public static int pass_view_rect_input = 2131034883;
        public static int popwindow_bg = 2131034884;
        public static int red = 2131034893;
        public static int regi_line_color = 2131034894;
        public static int text_activity_gallery = 2131034908;
        public static int top_layout_bg = 2131034913;
        public static int transt_bg = 2131034914;
        public static int white = 2131034916;
        public static int white_grey = 2131034917;
        public static int yellow = 2131034918;

        private color() {
        }
    }

    public static final class dimen {
        public static int app_text_size = 2131099730;
        public static int app_text_size_large = 2131099731;
        public static int app_text_size_large_more = 2131099732;
        public static int app_text_size_middle = 2131099733;
        public static int app_text_size_small = 2131099734;
        public static int app_text_size_small_more = 2131099735;
        public static int dp_1 = 2131099803;
        public static int dp_10 = 2131099804;
        public static int dp_12 = 2131099805;
        public static int dp_14 = 2131099806;
        public static int dp_16 = 2131099807;
        public static int dp_18 = 2131099808;
        public static int dp_20 = 2131099809;
        public static int dp_5 = 2131099810;
        public static int edit_fragment_height = 2131099811;
        public static int edit_view_height = 2131099812;
        public static int first_open_img_padding = 2131099816;
        public static int img_height = 2131099824;
        public static int img_marinTop = 2131099825;
        public static int img_marinbottom = 2131099826;
        public static int img_padding = 2131099827;
        public static int img_width = 2131099828;
        public static int layout_top_height = 2131099832;
        public static int marginHorizontal = 2131100221;
        public static int marginRight = 2131100222;
        public static int marginVertical = 2131100223;
        public static int margin_20 = 2131100224;
        public static int margin_left = 2131100225;
        public static int margin_text = 2131100226;
        public static int marginbottom = 2131100227;
        public static int tab_text = 2131100478;
        public static int takepic_right = 2131100479;
        public static int text_width = 2131100480;
        public static int trans_data_dialog = 2131100489;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int activate_page = 2131165304;
        public static int bg_activite_dialog = 2131165307;
        public static int bg_activite_red_round = 2131165308;
        public static int bg_block = 2131165309;
        public static int bg_dialog = 2131165310;
        public static int bg_dialog_transdata = 2131165311;
        public static int bg_edit_rotate = 2131165312;
        public static int bg_edit_view = 2131165313;
        public static int bg_seek_bar_thumb = 2131165314;
        public static int bg_seekbar = 2131165315;
        public static int bg_textview = 2131165316;
        public static int bg_white_conner12 = 2131165317;
        public static int bg_xidian = 2131165318;
        public static int bg_xidian3 = 2131165319;
        public static int bgbutton = 2131165320;
        public static int bgpoint0 = 2131165321;
        public static int bgpoint1 = 2131165322;
        public static int bgtextview = 2131165323;
        public static int color_bg = 2131165332;
        public static int delete = 2131165337;
        public static int doodle_ic_eraser = 2131165356;
        public static int doodle_ic_handwrite = 2131165359;
        public static int doodle_ic_undo = 2131165368;
        public static int ic_about_us = 2131165388;
        public static int ic_back = 2131165390;
        public static int ic_bg_shadow = 2131165391;
        public static int ic_bg_src = 2131165392;
        public static int ic_brush = 2131165393;
        public static int ic_brush_pressed = 2131165394;
        public static int ic_camera = 2131165401;
        public static int ic_change_data0 = 2131165402;
        public static int ic_change_data1 = 2131165403;
        public static int ic_crop = 2131165406;
        public static int ic_delete = 2131165407;
        public static int ic_doodle = 2131165408;
        public static int ic_failed = 2131165409;
        public static int ic_feedback = 2131165410;
        public static int ic_help = 2131165411;
        public static int ic_launcher_background = 2131165413;
        public static int ic_launcher_foreground = 2131165414;
        public static int ic_loading = 2131165415;
        public static int ic_logo = 2131165416;
        public static int ic_more = 2131165420;
        public static int ic_no = 2131165425;
        public static int ic_phone = 2131165426;
        public static int ic_pic_add = 2131165427;
        public static int ic_pic_choose = 2131165428;
        public static int ic_recycle = 2131165429;
        public static int ic_rotate = 2131165430;
        public static int ic_rotate_pressed = 2131165431;
        public static int ic_save = 2131165432;
        public static int ic_start = 2131165434;
        public static int ic_success = 2131165435;
        public static int ic_tag = 2131165436;
        public static int ic_text = 2131165437;
        public static int ic_text_black = 2131165438;
        public static int ic_text_pressed = 2131165439;
        public static int ic_text_red = 2131165440;
        public static int ic_text_rotate = 2131165441;
        public static int ic_text_white = 2131165442;
        public static int ic_text_yellow = 2131165443;
        public static int ic_tune = 2131165444;
        public static int ic_tune_pressed = 2131165445;
        public static int ic_white = 2131165446;
        public static int ic_yes = 2131165447;
        public static int icon_brush = 2131165448;
        public static int icon_font = 2131165449;
        public static int icon_photo = 2131165450;
        public static int icon_rotate = 2131165451;
        public static int icon_tiaozheng = 2131165452;
        public static int imageview_bg0 = 2131165453;
        public static int imageview_bg1 = 2131165454;
        public static int instruction_1 = 2131165456;
        public static int instruction_2 = 2131165457;
        public static int instruction_3 = 2131165458;
        public static int instruction_4 = 2131165459;
        public static int logo = 2131165460;
        public static int press_after = 2131165533;
        public static int press_animation = 2131165534;
        public static int press_before = 2131165535;
        public static int recyclerview_divider_horizontal = 2131165536;
        public static int recyclerview_divider_vertical = 2131165537;
        public static int rotate = 2131165538;
        public static int selector_white_bottom_conner12 = 2131165539;
        public static int selector_white_conner12 = 2131165540;
        public static int selector_white_top_conner12 = 2131165541;
        public static int shape_edit_views = 2131165542;
        public static int thumb_point = 2131165544;
        public static int watermark = 2131165548;
        public static int welcome_1 = 2131165549;
        public static int welcome_2 = 2131165550;
        public static int welcome_3 = 2131165551;
        public static int welcome_4 = 2131165552;
        public static int xidian_bg = 2131165553;

        private drawable() {
        }
    }

    public static final class id {
        public static int IV_recycle = 2131230738;
        public static int animation_view = 2131230836;
        public static int bg_color_black = 2131230855;
        public static int bg_color_red = 2131230856;
        public static int bg_color_white = 2131230857;
        public static int bg_color_yellow = 2131230858;
        public static int bg_src = 2131230859;
        public static int bt_commit = 2131230866;
        public static int bt_toMainActivity = 2131230867;
        public static int btn_agress = 2131230869;
        public static int btn_disagress = 2131230873;
        public static int cb_checkbox = 2131230900;
        public static int cl_gallery = 2131230915;
        public static int color_black = 2131230922;
        public static int color_red = 2131230923;
        public static int color_white = 2131230924;
        public static int color_yellow = 2131230925;
        public static int column_line = 2131230926;
        public static int donut_progress = 2131230976;
        public static int doodle_color_black = 2131230982;
        public static int doodle_color_red = 2131230983;
        public static int doodle_color_white = 2131230985;
        public static int doodle_color_yellow = 2131230986;
        public static int doodle_eraser = 2131230988;
        public static int doodle_handwrite = 2131230989;
        public static int doodle_undo = 2131231009;
        public static int dot_1 = 2131231010;
        public static int dot_2 = 2131231011;
        public static int dot_3 = 2131231012;
        public static int dot_4 = 2131231013;
        public static int dot_layout = 2131231014;
        public static int ed_input = 2131231028;
        public static int expanded_image = 2131231042;
        public static int fragment_add = 2131231060;
        public static int fragment_edit_view = 2131231062;
        public static int fragment_views = 2131231063;
        public static int gallery = 2131231066;
        public static int gallery_reLayoutLayout = 2131231067;
        public static int ic_first = 2131231085;
        public static int image = 2131231091;
        public static int imageContentLayout = 2131231092;
        public static int imageView = 2131231093;
        public static int include_edit_view = 2131231095;
        public static int include_large_imageview = 2131231096;
        public static int include_top = 2131231097;
        public static int include_views = 2131231098;
        public static int is_choose_all = 2131231104;
        public static int iv = 2131231108;
        public static int iv_activite_app = 2131231109;
        public static int iv_add_text = 2131231110;
        public static int iv_back = 2131231111;
        public static int iv_brush = 2131231112;
        public static int iv_brush_pic = 2131231113;
        public static int iv_edit_change = 2131231114;
        public static int iv_edit_rotate = 2131231115;
        public static int iv_font_pic = 2131231116;
        public static int iv_font_tiaozheng = 2131231117;
        public static int iv_open_first_edit = 2131231118;
        public static int iv_open_first_large_image = 2131231119;
        public static int iv_open_first_more = 2131231120;
        public static int iv_open_first_press = 2131231121;
        public static int iv_open_first_views = 2131231122;
        public static int iv_phone = 2131231123;
        public static int iv_photo_pic = 2131231124;
        public static int iv_pic0 = 2131231125;
        public static int iv_pic1 = 2131231126;
        public static int iv_pic2 = 2131231127;
        public static int iv_pic3 = 2131231128;
        public static int iv_picture = 2131231129;
        public static int iv_pop_cancel = 2131231130;
        public static int iv_pop_sure = 2131231131;
        public static int iv_rotate_pic = 2131231132;
        public static int iv_src = 2131231133;
        public static int iv_state_logo = 2131231134;
        public static int iv_tag = 2131231135;
        public static int layout_bg_block = 2131231140;
        public static int layout_bottom = 2131231141;
        public static int layout_edit = 2131231142;
        public static int layout_input_pass = 2131231143;
        public static int layout_old_pass = 2131231144;
        public static int layout_pop_cancel = 2131231145;
        public static int layout_pop_sure = 2131231146;
        public static int layout_show_trans_data = 2131231147;
        public static int layout_top = 2131231148;
        public static int line = 2131231152;
        public static int linearlayout_old_pass = 2131231156;
        public static int ll_about = 2131231159;
        public static int ll_bright = 2131231161;
        public static int ll_center = 2131231162;
        public static int ll_color_yellow = 2131231163;
        public static int ll_contrast = 2131231164;
        public static int ll_photo = 2131231165;
        public static int ll_picture_list = 2131231166;
        public static int ll_redrange = 2131231168;
        public static int ll_yellow = 2131231170;
        public static int menu_1 = 2131231198;
        public static int menu_3 = 2131231199;
        public static int menu_4 = 2131231200;
        public static int menuview = 2131231201;
        public static int message = 2131231202;
        public static int more = 2131231211;
        public static int my_toolbar = 2131231238;
        public static int negtive = 2131231246;
        public static int passLayout = 2131231287;
        public static int pb_download_progress = 2131231291;
        public static int positive = 2131231297;
        public static int recycler_view = 2131231309;
        public static int relativeLayout_pic0 = 2131231310;
        public static int relativeLayout_pic1 = 2131231311;
        public static int relativeLayout_pic2 = 2131231312;
        public static int relativeLayout_pic3 = 2131231313;
        public static int rl_new = 2131231323;
        public static int rv = 2131231326;
        public static int scrollView = 2131231335;
        public static int seekbar_brightness = 2131231347;
        public static int seekbar_contrast = 2131231348;
        public static int seekbar_redrange = 2131231349;
        public static int seekbar_textSize = 2131231350;
        public static int sticker_view_bright = 2131231393;
        public static int sticker_view_contrast = 2131231394;
        public static int sticker_view_redrange = 2131231395;
        public static int tab_layout = 2131231402;
        public static int take_pic = 2131231416;
        public static int title = 2131231434;
        public static int tool_bar = 2131231438;
        public static int top = 2131231439;
        public static int tvTitle = 2131231454;
        public static int tv_InOrSure = 2131231455;
        public static int tv_about_us = 2131231456;
        public static int tv_album = 2131231457;
        public static int tv_back = 2131231458;
        public static int tv_cancel = 2131231459;
        public static int tv_content = 2131231460;
        public static int tv_copyright = 2131231461;
        public static int tv_delete = 2131231462;
        public static int tv_delete_pass = 2131231463;
        public static int tv_enter = 2131231464;
        public static int tv_feedback = 2131231465;
        public static int tv_finish = 2131231466;
        public static int tv_forward = 2131231467;
        public static int tv_help = 2131231468;
        public static int tv_local = 2131231469;
        public static int tv_network = 2131231470;
        public static int tv_note = 2131231471;
        public static int tv_ota_state = 2131231472;
        public static int tv_password_title = 2131231473;
        public static int tv_pic_name0 = 2131231474;
        public static int tv_pic_name1 = 2131231475;
        public static int tv_pic_name2 = 2131231476;
        public static int tv_pic_name3 = 2131231477;
        public static int tv_progress_percent = 2131231478;
        public static int tv_shoot = 2131231479;
        public static int tv_state = 2131231480;
        public static int tv_sure = 2131231481;
        public static int tv_time = 2131231482;
        public static int tv_top_picName = 2131231483;
        public static int tv_update_title = 2131231484;
        public static int tv_url_service = 2131231485;
        public static int tv_url_use_privacy = 2131231486;
        public static int tv_version = 2131231487;
        public static int tv_xidian = 2131231488;
        public static int vp_welcome = 2131231504;
        public static int webView = 2131231505;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_about = 2131427356;
        public static int activity_about_us = 2131427357;
        public static int activity_first = 2131427358;
        public static int activity_gallery = 2131427359;
        public static int activity_main = 2131427360;
        public static int activity_new = 2131427361;
        public static int activity_password = 2131427362;
        public static int activity_piecture_list = 2131427363;
        public static int activity_setting = 2131427364;
        public static int activity_welcome = 2131427365;
        public static int dialog_choose_pic = 2131427385;
        public static int dialog_select_item = 2131427386;
        public static int download_dialog = 2131427395;
        public static int image_large = 2131427396;
        public static int item_picture_list = 2131427399;
        public static int layout_bright_contrast = 2131427400;
        public static int layout_choose_color = 2131427401;
        public static int layout_comon_dialog = 2131427402;
        public static int layout_dialog = 2131427403;
        public static int layout_dialog1_agreement_note = 2131427404;
        public static int layout_dialog2_agreement_note = 2131427405;
        public static int layout_dialog_activite_app = 2131427406;
        public static int layout_dialog_input_pass = 2131427407;
        public static int layout_dialog_trans_data = 2131427408;
        public static int layout_doodle = 2131427409;
        public static int layout_edit_view = 2131427410;
        public static int layout_null = 2131427411;
        public static int layout_open_first_fragment_edit = 2131427412;
        public static int layout_open_first_fragment_views = 2131427413;
        public static int layout_open_first_large_image = 2131427414;
        public static int layout_open_first_more = 2131427415;
        public static int layout_pop = 2131427416;
        public static int layout_progress_dialog = 2131427418;
        public static int layout_send_ota_progress_dialog = 2131427419;
        public static int layout_top = 2131427420;
        public static int layout_top1 = 2131427421;
        public static int layout_views = 2131427422;
        public static int lv_gallery_item = 2131427423;
        public static int show_usenfc_dialoglayout = 2131427485;
        public static int test = 2131427487;
        public static int vp_item = 2131427488;

        private layout() {
        }
    }

    public static final class menu {
        public static int menu = 2131558401;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_first = 2131623936;
        public static int ic_launcher = 2131623937;
        public static int ic_launcher_customer = 2131623938;
        public static int ic_launcher_customer_foreground = 2131623939;
        public static int ic_launcher_customer_round = 2131623940;
        public static int ic_launcher_foreground = 2131623941;
        public static int ic_launcher_round = 2131623942;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int code = 2131755008;
        public static int data = 2131755009;
        public static int tip = 2131755010;

        private raw() {
        }
    }

    public static final class string {
        public static int TAG_ID = 2131820544;
        public static int about = 2131820572;
        public static int about_us = 2131820573;
        public static int add_password = 2131820574;
        public static int app_activated = 2131820576;
        public static int app_agree = 2131820577;
        public static int app_and = 2131820578;
        public static int app_copyright_notice_en = 2131820581;
        public static int app_copyright_notice_zh = 2131820582;
        public static int app_disagree = 2131820583;
        public static int app_enter_the_official_website = 2131820584;
        public static int app_exit_app = 2131820585;
        public static int app_name = 2131820599;
        public static int app_please_agree_agreement = 2131820600;
        public static int app_software_license_service_agreenment = 2131820604;
        public static int app_url_software_license_service_agreenment = 2131820606;
        public static int app_url_user_privacy_policy = 2131820607;
        public static int app_use_mean_agree = 2131820608;
        public static int app_use_privacy_policy_agreenment = 2131820609;
        public static int app_version = 2131820610;
        public static int app_welcome_dialog1_content = 2131820611;
        public static int app_welcome_dialog1_foreword = 2131820612;
        public static int app_welcome_dialog1_keynote = 2131820613;
        public static int app_welcome_dialog1_title = 2131820614;
        public static int app_welcome_dialog2_content = 2131820615;
        public static int app_welcome_dialog2_title = 2131820616;
        public static int back_close_phone = 2131820618;
        public static int bundle_bright = 2131820625;
        public static int bundle_cons = 2131820626;
        public static int bundle_picData = 2131820627;
        public static int bundle_red = 2131820628;
        public static int bundle_seekbardata = 2131820629;
        public static int cannot_empty = 2131820637;
        public static int change_password = 2131820638;
        public static int check_password = 2131820642;
        public static int checked_all = 2131820643;
        public static int choose_item = 2131820644;
        public static int commit = 2131820646;
        public static int delete_password = 2131820655;
        public static int dialog_title = 2131820656;
        public static int dialog_transData = 2131820657;
        public static int edit_delete_mode = 2131820697;
        public static int exit = 2131820700;
        public static int exit_app = 2131820701;
        public static int feedback = 2131820705;
        public static int firmware_upgrading = 2131820706;
        public static int flash_OK = 2131820707;
        public static int gallery = 2131820708;
        public static int help = 2131820709;
        public static int history = 2131820711;
        public static int input_password = 2131820713;
        public static int jixu = 2131820715;
        public static int keep_touch = 2131820716;
        public static int new_password = 2131820817;
        public static int not_checked_all = 2131820818;
        public static int notice = 2131820819;
        public static int old_password = 2131820820;
        public static int password = 2131820821;
        public static int pic_black_white = 2131820827;
        public static int pic_black_white_dith = 2131820828;
        public static int pic_black_white_red = 2131820829;
        public static int pic_black_white_red_dith = 2131820830;
        public static int pic_has_delete_all = 2131820831;
        public static int pic_saved = 2131820832;
        public static int pic_src = 2131820833;
        public static int save = 2131820835;
        public static int setting = 2131820840;
        public static int sure_password = 2131820844;
        public static int text_add_pic = 2131820845;
        public static int text_brightness = 2131820846;
        public static int text_brush = 2131820847;
        public static int text_cancel = 2131820848;
        public static int text_change = 2131820849;
        public static int text_contrast = 2131820850;
        public static int text_crop = 2131820851;
        public static int text_delete = 2131820852;
        public static int text_edit = 2131820853;
        public static int text_redrange = 2131820854;
        public static int text_rotate = 2131820855;
        public static int text_sure = 2131820856;
        public static int text_text = 2131820857;
        public static int tips = 2131820858;
        public static int trans_err = 2131820859;
        public static int unchecked_toast = 2131820860;
        public static int update_ota = 2131820861;
        public static int use_tip1 = 2131820862;
        public static int whether_delete = 2131820863;
        public static int whether_quit = 2131820864;
        public static int without_nfc = 2131820865;
        public static int wrong_selection = 2131820866;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131886091;
        public static int AppTheme_AppBarOverlay = 2131886092;
        public static int AppTheme_PopupOverlay = 2131886093;
        public static int CustomAlertDialog = 2131886373;
        public static int CustomButtonBarButton = 2131886374;
        public static int CustomDialog = 2131886375;
        public static int OverflowButtonStyle = 2131886396;
        public static int ShowPicDialog = 2131886490;
        public static int ToolbarPopupTheme = 2131886830;
        public static int TransDataDialog = 2131886831;
        public static int btn_disagree = 2131887216;
        public static int btn_normal = 2131887217;
        public static int check_popwin = 2131887218;
        public static int layout_edit_text_style = 2131887219;
        public static int text_style = 2131887220;

        private style() {
        }
    }

    public static final class styleable {
        public static int PassWordLayoutStyle_box_draw_type = 0x0;
        public static int PassWordLayoutStyle_box_input_color = 0x1;
        public static int PassWordLayoutStyle_box_no_input_color = 0x2;
        public static int PassWordLayoutStyle_draw_box_line_size = 0x3;
        public static int PassWordLayoutStyle_draw_txt_size = 0x4;
        public static int PassWordLayoutStyle_input_line_color = 0x5;
        public static int PassWordLayoutStyle_interval_width = 0x6;
        public static int PassWordLayoutStyle_is_show_input_line = 0x7;
        public static int PassWordLayoutStyle_item_height = 0x8;
        public static int PassWordLayoutStyle_item_width = 0x9;
        public static int PassWordLayoutStyle_pass_inputed_type = 0xa;
        public static int PassWordLayoutStyle_pass_leng = 0xb;
        public static int PassWordLayoutStyle_text_input_color = 0xc;
        public static int[] PassWordLayoutStyle = {2130903191, 2130903192, 2130903193, 2130903509, 2130903510, 2130903704, 2130903706, 2130903711, 2130903742, 2130903743, 2130904033, 2130904034, 2130904413};

        private styleable() {
        }
    }

    public static final class xml {
        public static int file_paths = 2132017152;
        public static int network_config = 2132017153;

        private xml() {
        }
    }
}
