package com.galrivia.translatecnja;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int actionbarBg = 2131034139;
        public static int almost_alpha_white = 2131034140;
        public static int background1 = 2131034143;
        public static int background2 = 2131034144;
        public static int background3 = 2131034145;
        public static int background4 = 2131034146;
        public static int background5 = 2131034147;
        public static int background6 = 2131034148;
        public static int background7 = 2131034149;
        public static int bg1 = 2131034154;
        public static int bg10 = 2131034155;
        public static int bg11 = 2131034156;
        public static int bg12 = 2131034157;
        public static int bg13 = 2131034158;
        public static int bg14 = 2131034159;
        public static int bg15 = 2131034160;
        public static int bg2 = 2131034161;
        public static int bg3 = 2131034162;
        public static int bg4 = 2131034163;
        public static int bg5 = 2131034164;
        public static int bg6 = 2131034165;
        public static int bg7 = 2131034166;
        public static int bg8 = 2131034167;
        public static int bg9 = 2131034168;
        public static int bg_3f51b5 = 2131034169;
        public static int bg_blue = 2131034170;
        public static int bg_d2d1d1 = 2131034171;
        public static int bg_white = 2131034172;
        public static int black = 2131034173;
        public static int bottom_velocimeter = 2131034174;
        public static int buttonBackground = 2131034185;
        public static int cardview_light_background = 2131034189;
        public static int circle_in = 2131034193;
        public static int circle_out = 2131034194;
        public static int colorAccent = 2131034195;
        public static int colorPrimary = 2131034196;
        public static int colorPrimary2 = 2131034197;
        public static int colorPrimaryDark = 2131034198;
        public static int color_B6B6B6 = 2131034199;
        public static int color_d2d1d1 = 2131034200;
        public static int color_d7d7d7 = 2131034201;
        public static int color_ff1b70b1 = 2131034202;
        public static int color_ff303030 = 2131034203;
        public static int digital_number = 2131034253;
        public static int external_progress = 2131034260;
        public static int ic_launcher_background = 2131034265;
        public static int inside_progress = 2131034266;
        public static int internal_velocimeter = 2131034267;
        public static int lightgray = 2131034268;
        public static int needle = 2131034354;
        public static int textColor = 2131034380;
        public static int textColor2 = 2131034381;
        public static int text_dark = 2131034382;
        public static int text_yellow = 2131034383;
        public static int textdark = 2131034384;
        public static int txt_black = 2131034387;
        public static int txt_black_light = 2131034388;
        public static int white = 2131034389;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int color_circle_size = 2131099737;
        public static int dialog_title_height = 2131099793;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int app_cion = 2131165273;
        public static int back = 2131165276;
        public static int bg_loading_dialog = 2131165277;
        public static int btn_background = 2131165278;
        public static int btn_normal_background = 2131165283;
        public static int btn_pressed_background = 2131165284;
        public static int checkbox_style = 2131165289;
        public static int china = 2131165290;
        public static int common_listitem_bg = 2131165310;
        public static int delete = 2131165311;
        public static int ic_action_cancel = 2131165320;
        public static int ic_action_cancel_default = 2131165321;
        public static int ic_action_cancel_disabled = 2131165322;
        public static int ic_action_cancel_pressed = 2131165323;
        public static int ic_arrow = 2131165324;
        public static int ic_category_1 = 2131165325;
        public static int ic_category_2 = 2131165326;
        public static int ic_category_3 = 2131165327;
        public static int ic_category_4 = 2131165328;
        public static int ic_category_5 = 2131165329;
        public static int ic_category_6 = 2131165330;
        public static int ic_category_7 = 2131165331;
        public static int ic_category_8 = 2131165332;
        public static int ic_category_9 = 2131165333;
        public static int ic_category_bg1 = 2131165334;
        public static int ic_category_bg2 = 2131165335;
        public static int ic_category_bg3 = 2131165336;
        public static int ic_category_bg4 = 2131165337;
        public static int ic_category_bg5 = 2131165338;
        public static int ic_category_bg6 = 2131165339;
        public static int ic_category_bg7 = 2131165340;
        public static int ic_close = 2131165342;
        public static int ic_copy = 2131165343;
        public static int ic_copy2 = 2131165344;
        public static int ic_copy_2 = 2131165345;
        public static int ic_event = 2131165346;
        public static int ic_event1 = 2131165347;
        public static int ic_favorite = 2131165348;
        public static int ic_forum = 2131165349;
        public static int ic_forum1 = 2131165350;
        public static int ic_headset = 2131165351;
        public static int ic_headset1 = 2131165352;
        public static int ic_launcher = 2131165354;
        public static int ic_launcher_background = 2131165355;
        public static int ic_launcher_foreground = 2131165356;
        public static int ic_mic = 2131165357;
        public static int ic_mic2 = 2131165358;
        public static int ic_paste = 2131165363;
        public static int ic_player = 2131165364;
        public static int ic_rate_star = 2131165365;
        public static int ic_rate_star22 = 2131165366;
        public static int ic_send = 2131165367;
        public static int ic_send2 = 2131165368;
        public static int ic_share = 2131165369;
        public static int ic_speak = 2131165370;
        public static int ic_speak2 = 2131165371;
        public static int ic_speak_2 = 2131165372;
        public static int ic_speaking = 2131165373;
        public static int ic_speaking1 = 2131165374;
        public static int ic_swap = 2131165375;
        public static int menu_delete = 2131165386;
        public static int menu_favorite = 2131165387;
        public static int menu_favorited = 2131165388;
        public static int pic_loading = 2131165413;
        public static int score_button_radio = 2131165414;
        public static int score_button_radio_on = 2131165415;
        public static int search_icon = 2131165416;
        public static int sel_check = 2131165417;
        public static int sel_nor = 2131165418;
        public static int shap_search_border = 2131165419;
        public static int share = 2131165420;
        public static int speaker = 2131165421;
        public static int taiwan = 2131165422;
        public static int united_kindom = 2131165426;
    }

    public static final class id {
        private id() {
        }

        public static int about_layout = 2131230734;
        public static int ad_view_container = 2131230788;
        public static int bg = 2131230808;
        public static int btn_back = 2131230817;
        public static int btn_clear = 2131230818;
        public static int btn_copy = 2131230819;
        public static int btn_mic = 2131230820;
        public static int btn_paste = 2131230821;
        public static int btn_share = 2131230822;
        public static int btn_speak_target = 2131230823;
        public static int btn_speak_translation = 2131230824;
        public static int btn_speak_word = 2131230825;
        public static int btn_swap = 2131230826;
        public static int btn_translate = 2131230827;
        public static int card_view = 2131230831;
        public static int card_view2 = 2131230832;
        public static int card_view_bottom = 2131230833;
        public static int card_view_top = 2131230834;
        public static int change_font_layout = 2131230840;
        public static int change_font_tv = 2131230841;
        public static int checkbox = 2131230842;
        public static int close_button = 2131230855;
        public static int color_group = 2131230857;
        public static int contact_layout = 2131230859;
        public static int content_layout = 2131230863;
        public static int delete_all = 2131230877;
        public static int dialog_title = 2131230886;
        public static int download_tts = 2131230893;
        public static int download_url = 2131230894;
        public static int fl_adplaceholder = 2131230921;
        public static int footer_buttons_container = 2131230924;
        public static int from = 2131230927;
        public static int fromText = 2131230928;
        public static int from_flag_image = 2131230929;
        public static int from_layout = 2131230930;
        public static int gridd = 2131230936;
        public static int help_image = 2131230942;
        public static int help_layout = 2131230943;
        public static int historyContent = 2131230945;
        public static int historyEmpty = 2131230946;
        public static int home_page = 2131230949;
        public static int id_tab_home_img = 2131230954;
        public static int id_tab_home_text = 2131230955;
        public static int id_tab_log_img = 2131230956;
        public static int id_tab_log_text = 2131230957;
        public static int id_tab_settings_img = 2131230958;
        public static int id_tab_settings_text = 2131230959;
        public static int id_tab_speaking_img = 2131230960;
        public static int id_tab_speaking_text = 2131230961;
        public static int imgItem = 2131230966;
        public static int imgSubBg = 2131230967;
        public static int input = 2131230969;
        public static int line_bg = 2131230985;
        public static int linearLayout = 2131230987;
        public static int linearLayouthelp = 2131230988;
        public static int list_item = 2131230990;
        public static int list_words = 2131230991;
        public static int llSwitcher = 2131230992;
        public static int main_history_layout = 2131230993;
        public static int message = 2131231014;
        public static int no = 2131231050;
        public static int noshowagain = 2131231054;
        public static int noshowagain_layout = 2131231055;
        public static int noshowagain_tv = 2131231056;
        public static int rate = 2131231084;
        public static int rateImg = 2131231085;
        public static int rateTextView = 2131231086;
        public static int rate_layout = 2131231087;
        public static int rate_star_img1 = 2131231088;
        public static int rate_star_img2 = 2131231089;
        public static int rate_star_img3 = 2131231090;
        public static int rate_star_img4 = 2131231091;
        public static int rate_star_img5 = 2131231092;
        public static int remove_id_layout = 2131231095;
        public static int result_layout = 2131231096;
        public static int result_list_view = 2131231097;
        public static int result_page = 2131231098;
        public static int scroll_view = 2131231115;
        public static int search = 2131231117;
        public static int setBgTextView = 2131231131;
        public static int set_bg_layout = 2131231132;
        public static int setbg_image = 2131231133;
        public static int settings_page = 2131231134;
        public static int shareImg = 2131231135;
        public static int shareTextView = 2131231136;
        public static int share_layout = 2131231137;
        public static int source_country = 2131231150;
        public static int source_flag = 2131231151;
        public static int source_sound = 2131231152;
        public static int speaking_page = 2131231154;
        public static int swap_country = 2131231175;
        public static int tag_first = 2131231181;
        public static int tag_second = 2131231186;
        public static int tag_source_copy = 2131231187;
        public static int tag_target_copy = 2131231189;
        public static int target_country = 2131231194;
        public static int target_flag = 2131231195;
        public static int target_sound = 2131231196;
        public static int target_text = 2131231197;
        public static int tb = 2131231198;
        public static int textView1 = 2131231210;
        public static int title = 2131231221;
        public static int to = 2131231224;
        public static int toCopy = 2131231225;
        public static int toCopy2 = 2131231226;
        public static int toShare = 2131231227;
        public static int toSound = 2131231228;
        public static int toSound2 = 2131231229;
        public static int toText = 2131231230;
        public static int to_button_layout = 2131231231;
        public static int to_flag_image = 2131231232;
        public static int to_layout = 2131231233;
        public static int todelete = 2131231234;
        public static int toolbar = 2131231236;
        public static int top_from_layout = 2131231239;
        public static int translation_history_layout = 2131231248;
        public static int tvSubTitle = 2131231250;
        public static int tvTitle = 2131231251;
        public static int tv_sourcelan = 2131231252;
        public static int tv_targetlan = 2131231253;
        public static int tv_translation = 2131231254;
        public static int txtBox_sentence = 2131231255;
        public static int unitImg = 2131231258;
        public static int unitTextView = 2131231259;
        public static int unit_layout = 2131231260;
        public static int voice_decription = 2131231270;
        public static int voice_speed_layout = 2131231271;
        public static int yes = 2131231277;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_favorite = 2131427356;
        public static int activity_help = 2131427357;
        public static int activity_main = 2131427358;
        public static int activity_main_griditem = 2131427359;
        public static int activity_main_title_view = 2131427360;
        public static int activity_search = 2131427361;
        public static int activity_speaking_view = 2131427362;
        public static int activity_subtitle_lisitem = 2131427363;
        public static int bottom = 2131427365;
        public static int color_picker_dialog_layout = 2131427368;
        public static int content_tran = 2131427369;
        public static int dialog = 2131427386;
        public static int exit_rate_layout = 2131427387;
        public static int fragment_history = 2131427388;
        public static int gridview_row = 2131427389;
        public static int home_fragment = 2131427390;
        public static int setting = 2131427443;
        public static int subtitle_list_row = 2131427444;
        public static int translation_list_row = 2131427460;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int auto_voice = 2131492864;
        public static int contactus = 2131492865;
        public static int ic_launcher = 2131492866;
        public static int ic_launcher_background = 2131492867;
        public static int ic_launcher_foreground = 2131492868;
        public static int ic_launcher_round = 2131492869;
        public static int ic_rate = 2131492870;
        public static int ic_setting = 2131492871;
        public static int ic_share = 2131492872;
        public static int menu_bg = 2131492873;
        public static int menu_change_font = 2131492874;
        public static int menu_help = 2131492875;
        public static int menu_remove_id = 2131492876;
        public static int menu_voice_speed = 2131492877;
        public static int policy = 2131492878;
        public static int tubiao1 = 2131492879;
        public static int tubiao3 = 2131492880;
    }

    public static final class string {
        private string() {
        }

        public static int about = 2131689499;
        public static int adaptive_banner_ad_unit_id = 2131689500;
        public static int app_name = 2131689502;
        public static int auto_voice = 2131689504;
        public static int buy_fail = 2131689507;
        public static int buy_successful = 2131689508;
        public static int chinese = 2131689512;
        public static int contact_us = 2131689533;
        public static int delete_all = 2131689535;
        public static int delete_all_sure = 2131689536;
        public static int dlg_cancel = 2131689537;
        public static int dlg_noshowagian = 2131689538;
        public static int download_tts = 2131689539;
        public static int english = 2131689540;
        public static int favorite = 2131689548;
        public static int grid_title1 = 2131689549;
        public static int grid_title2 = 2131689550;
        public static int grid_title3 = 2131689551;
        public static int grid_title4 = 2131689552;
        public static int grid_title5 = 2131689553;
        public static int grid_title6 = 2131689554;
        public static int grid_title7 = 2131689555;
        public static int history_no_favorite = 2131689557;
        public static int history_no_result = 2131689558;
        public static int input_text = 2131689560;
        public static int loading = 2131689562;
        public static int menu_help = 2131689578;
        public static int menu_home = 2131689579;
        public static int menu_remove_id = 2131689580;
        public static int menu_result = 2131689581;
        public static int menu_set_bg = 2131689582;
        public static int menu_setting = 2131689583;
        public static int menu_speaking = 2131689584;
        public static int menu_voice_speed = 2131689585;
        public static int network_not_connect = 2131689624;
        public static int no = 2131689625;
        public static int no_network = 2131689626;
        public static int privacy_policy = 2131689643;
        public static int rate = 2131689644;
        public static int rate_button = 2131689645;
        public static int rate_comments = 2131689646;
        public static int rate_for_us = 2131689647;
        public static int rate_message = 2131689648;
        public static int rate_rate_button_title = 2131689649;
        public static int rate_rate_yes = 2131689650;
        public static int select_bg = 2131689659;
        public static int setting = 2131689660;
        public static int share = 2131689661;
        public static int simple_chinese = 2131689662;
        public static int source_language = 2131689663;
        public static int switch_unit = 2131689665;
        public static int target_language = 2131689666;
        public static int traditional_chinese = 2131689667;
        public static int translate_fail = 2131689668;
        public static int translate_str_null = 2131689669;
        public static int tts_install = 2131689670;
        public static int tts_not_support = 2131689671;
        public static int voice_description = 2131689672;
        public static int voice_speed1 = 2131689673;
        public static int voice_speed2 = 2131689674;
        public static int voice_speed3 = 2131689675;
        public static int voice_speed4 = 2131689676;
        public static int voice_speed_title = 2131689677;
        public static int voice_title = 2131689678;
        public static int write_here = 2131689680;
        public static int yes = 2131689681;
    }

    public static final class style {
        private style() {
        }

        public static int AppTheme = 2131755016;
        public static int AppTheme_AdAttribution = 2131755017;
        public static int AppTheme_AppBarOverlay = 2131755018;
        public static int AppTheme_PopupOverlay = 2131755019;
        public static int CustomCheckBoxTheme = 2131755241;
        public static int CustomTheme = 2131755242;
        public static int MyDialog = 2131755254;
    }
}
