package com.example.module_home;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = 2131099683;
        public static final int color_1e4290 = 2131099787;
        public static final int color_1e4290_30 = 2131099788;
        public static final int color_333333 = 2131099789;
        public static final int color_cccccc = 2131099790;
        public static final int color_ffc2c3c6 = 2131099791;
        public static final int common_F5F5F5 = 2131099792;
        public static final int design_text_normal = 2131099923;
        public static final int design_text_support = 2131099924;
        public static final int essential_color = 2131099932;
        public static final int purple_200 = 2131100059;
        public static final int purple_500 = 2131100060;
        public static final int purple_700 = 2131100061;
        public static final int teal_200 = 2131100087;
        public static final int teal_700 = 2131100088;
        public static final int white = 2131100107;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_height_large = 2131165268;
        public static final int btn_margin_bottom = 2131165269;
        public static final int btn_margin_left = 2131165270;
        public static final int btn_margin_middle = 2131165271;
        public static final int btn_margin_right = 2131165272;
        public static final int btn_margin_top = 2131165273;
        public static final int btn_padding_left = 2131165274;
        public static final int btn_padding_right = 2131165275;
        public static final int demo_logout_btn_height = 2131165378;
        public static final int demo_profile_account_text_size = 2131165379;
        public static final int demo_profile_face_margin_left = 2131165380;
        public static final int demo_profile_face_margin_right = 2131165381;
        public static final int demo_profile_face_margin_top = 2131165382;
        public static final int demo_profile_face_radius = 2131165383;
        public static final int demo_profile_face_size = 2131165384;
        public static final int demo_profile_item_height = 2131165385;
        public static final int demo_profile_nick_name_text_size = 2131165386;
        public static final int demo_profile_self_height = 2131165387;
        public static final int demo_profile_signature_text_size = 2131165388;
        public static final int demo_profile_text_margin = 2131165389;
        public static final int demo_self_detail_face_area_height = 2131165390;
        public static final int demo_self_profile_text_size = 2131165391;
        public static final int demo_tab_bottom_item_width = 2131165392;
        public static final int demo_title_bar_icon_size = 2131165393;
        public static final int page_margin = 2131165709;
        public static final int page_title_height = 2131165710;
        public static final int switch_thumb_height = 2131165739;
        public static final int switch_thumb_padding = 2131165740;
        public static final int switch_thumb_radius = 2131165741;
        public static final int switch_thumb_width = 2131165742;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int arrow_right = 2131230811;
        public static final int back_icon = 2131230814;
        public static final int btn_select_time_icon = 2131230824;
        public static final int chat_icon = 2131230863;
        public static final int chat_read_num_bg = 2131230967;
        public static final int check_box_selected = 2131230981;
        public static final int check_box_unselected = 2131230982;
        public static final int create_c2c = 2131231074;
        public static final int demo_add_friend = 2131231076;
        public static final int demo_add_group = 2131231077;
        public static final int demo_back = 2131231078;
        public static final int demo_cancel_account_red_icon = 2131231079;
        public static final int demo_community_not_selected = 2131231080;
        public static final int demo_contact_not_selected = 2131231081;
        public static final int demo_conversation_not_selected = 2131231082;
        public static final int demo_login_select_list = 2131231083;
        public static final int demo_minimalist_recent_calls_not_selected = 2131231084;
        public static final int demo_minimalist_recent_calls_selected = 2131231085;
        public static final int demo_permission_icon_camera = 2131231086;
        public static final int demo_permission_icon_file = 2131231087;
        public static final int demo_permission_icon_mic = 2131231088;
        public static final int demo_profile_not_selected = 2131231089;
        public static final int demo_search_icon = 2131231090;
        public static final int empty_date_icon = 2131231098;
        public static final int error_icon = 2131231099;
        public static final int group_icon = 2131231103;
        public static final int home_icon = 2131231105;
        public static final int ic_contact_join_group = 2131231112;
        public static final int ic_launcher = 2131231117;
        public static final int ic_launcher_round = 2131231120;
        public static final int ic_personal_member = 2131231132;
        public static final int info_bg = 2131231151;
        public static final int input_phone_bg = 2131231152;
        public static final int intention_confirm_select_btn = 2131231153;
        public static final int jiao_icon = 2131231154;
        public static final int learning_icon = 2131231157;
        public static final int live_normal = 2131231159;
        public static final int live_selected = 2131231160;
        public static final int loading_image0 = 2131231161;
        public static final int loading_image1 = 2131231162;
        public static final int loading_image2 = 2131231163;
        public static final int loading_image3 = 2131231164;
        public static final int loading_image4 = 2131231165;
        public static final int loading_image5 = 2131231166;
        public static final int loading_image6 = 2131231167;
        public static final int loading_image7 = 2131231168;
        public static final int login_select_line = 2131231169;
        public static final int logo_bottom = 2131231170;
        public static final int logo_sub_title = 2131231171;
        public static final int logo_title = 2131231172;
        public static final int my_icon = 2131231208;
        public static final int new_gradual_color_bg = 2131231211;
        public static final int new_layer_tab_indicator = 2131231212;
        public static final int new_tab_bg = 2131231213;
        public static final int no_chat_icon = 2131231214;
        public static final int no_home_icon = 2131231215;
        public static final int no_learning_icon = 2131231216;
        public static final int no_my_icon = 2131231217;
        public static final int personal_info_icon = 2131231230;
        public static final int phone_record_icon = 2131231232;
        public static final int progress_bar_bg = 2131231243;
        public static final int pwd_hint_icon = 2131231245;
        public static final int pwd_show_icon = 2131231246;
        public static final int redius_000_10dp_t20 = 2131231252;
        public static final int redius_1e4290_21dp = 2131231253;
        public static final int redius_1e4290_30_21dp = 2131231254;
        public static final int redius_e7ebf3_12dp = 2131231255;
        public static final int redius_ffffff_12dp = 2131231256;
        public static final int redius_ffffff_6dp = 2131231257;
        public static final int redius_top_ffffff_10dp = 2131231258;
        public static final int shape_edittext_cursor = 2131231275;
        public static final int title_bar_left_icon = 2131231285;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about_im = 2131296285;
        public static final int action_bar = 2131296322;
        public static final int bar_layout = 2131296374;
        public static final int btn_back = 2131296393;
        public static final int btn_call = 2131296394;
        public static final int btn_cancel = 2131296395;
        public static final int btn_chat = 2131296396;
        public static final int btn_learning = 2131296399;
        public static final int btn_login = 2131296400;
        public static final int btn_my = 2131296402;
        public static final int btn_open_camera = 2131296404;
        public static final int btn_open_file_select = 2131296405;
        public static final int btn_personal_info = 2131296406;
        public static final int btn_phone = 2131296407;
        public static final int btn_phone_record = 2131296408;
        public static final int btn_remove = 2131296410;
        public static final int btn_right = 2131296411;
        public static final int btn_select_time = 2131296412;
        public static final int btn_show_pwd = 2131296413;
        public static final int btn_update = 2131296414;
        public static final int btn_uplode = 2131296415;
        public static final int cl_bg = 2131296459;
        public static final int cl_bottom = 2131296460;
        public static final int cl_coupon = 2131296461;
        public static final int cl_empty_date = 2131296462;
        public static final int cl_error = 2131296463;
        public static final int cl_error_layout = 2131296464;
        public static final int cl_phone = 2131296465;
        public static final int empty_date_icon = 2131296572;
        public static final int et_name = 2131296578;
        public static final int et_phone = 2131296579;
        public static final int et_pwd = 2131296580;
        public static final int iv_chat = 2131296750;
        public static final int iv_chat_icon = 2131296751;
        public static final int iv_info_bg = 2131296752;
        public static final int iv_learning = 2131296753;
        public static final int iv_my = 2131296754;
        public static final int iv_personal_info = 2131296755;
        public static final int iv_phone_icon = 2131296756;
        public static final int iv_phone_record = 2131296757;
        public static final int lcv_circleload = 2131296767;
        public static final int ll_settings_container = 2131296785;
        public static final int logout_btn = 2131296792;
        public static final int message_read_setting_area = 2131296833;
        public static final int message_read_setting_text = 2131296834;
        public static final int message_read_status_subtitle = 2131296835;
        public static final int message_read_switch = 2131296836;
        public static final int modify_allow_type = 2131296850;
        public static final int name_line = 2131296925;
        public static final int profile_view = 2131297010;
        public static final int progress_bar = 2131297011;
        public static final int pwd_line = 2131297015;
        public static final int recycler_view = 2131297044;
        public static final int refresh_layout = 2131297045;
        public static final int rl_loading = 2131297077;
        public static final int rv_content = 2131297080;
        public static final int select_style = 2131297118;
        public static final int select_theme = 2131297119;
        public static final int select_time_icon = 2131297120;
        public static final int self_account = 2131297128;
        public static final int self_account_tag = 2131297129;
        public static final int self_detail_area = 2131297130;
        public static final int self_icon = 2131297131;
        public static final int self_nick_name = 2131297132;
        public static final int show_recent_calls = 2131297143;
        public static final int tab_layout = 2131297188;
        public static final int title = 2131297241;
        public static final int top_bg = 2131297249;
        public static final int top_layout = 2131297250;
        public static final int tv_chat = 2131297266;
        public static final int tv_chat_read_num = 2131297267;
        public static final int tv_chat_title = 2131297268;
        public static final int tv_duration = 2131297270;
        public static final int tv_duration_title = 2131297271;
        public static final int tv_info_content = 2131297272;
        public static final int tv_info_title = 2131297273;
        public static final int tv_lable = 2131297274;
        public static final int tv_lable1 = 2131297275;
        public static final int tv_learning = 2131297276;
        public static final int tv_line = 2131297277;
        public static final int tv_line2 = 2131297278;
        public static final int tv_my = 2131297279;
        public static final int tv_name = 2131297280;
        public static final int tv_name_title = 2131297281;
        public static final int tv_phone = 2131297282;
        public static final int tv_phone_title = 2131297283;
        public static final int tv_self_title = 2131297285;
        public static final int tv_switch = 2131297286;
        public static final int tv_time = 2131297287;
        public static final int tv_title = 2131297288;
        public static final int tv_title_time = 2131297289;
        public static final int tv_user_title = 2131297290;
        public static final int user_status_layout = 2131297313;
        public static final int user_status_setting = 2131297314;
        public static final int user_status_subtitle = 2131297315;
        public static final int user_status_switch = 2131297316;
        public static final int view_page = 2131297342;
        public static final int web_view = 2131297353;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131492893;
        public static final int activity_personal_info = 2131492895;
        public static final int activity_phone_record = 2131492896;
        public static final int activity_web = 2131492897;
        public static final int bar_layout = 2131492898;
        public static final int image_select_dialog = 2131493029;
        public static final int login_activity = 2131493044;
        public static final int personal_fragment = 2131493157;
        public static final int profile_fragment = 2131493165;
        public static final int profile_layout = 2131493167;
        public static final int profile_settings_about_im = 2131493168;
        public static final int profile_settings_allow_type = 2131493169;
        public static final int profile_settings_recent_calls = 2131493170;
        public static final int profile_settings_select_style = 2131493171;
        public static final int profile_settings_select_theme = 2131493172;
        public static final int profile_status_layout = 2131493173;
        public static final int recorder_item = 2131493176;
        public static final int recorder_refresh_layout = 2131493177;
        public static final int refresh_layout = 2131493178;
        public static final int rl_error_layout = 2131493180;
        public static final int rl_loading_layout = 2131493181;

        private layout() {
        }
    }

    public static final class string {
        public static final int about_im = 2131689786;
        public static final int add_rule = 2131689797;
        public static final int allow_type_allow_any = 2131689804;
        public static final int allow_type_deny_any = 2131689805;
        public static final int allow_type_need_confirm = 2131689806;
        public static final int app_name = 2131689810;
        public static final int appkit_show_recent_calls = 2131689812;
        public static final int change_style = 2131689848;
        public static final int change_theme = 2131689849;
        public static final int course_search_string = 2131689978;
        public static final int demo_buying_tips = 2131690004;
        public static final int demo_message_read_switch_close_text = 2131690005;
        public static final int demo_message_read_switch_open_text = 2131690006;
        public static final int demo_message_read_switch_open_tip = 2131690007;
        public static final int demo_message_read_switch_title = 2131690008;
        public static final int demo_permission_camera_dialog_alert = 2131690009;
        public static final int demo_permission_camera_reason = 2131690010;
        public static final int demo_permission_camera_reason_title = 2131690011;
        public static final int demo_permission_mic_dialog_alert = 2131690012;
        public static final int demo_permission_mic_reason = 2131690013;
        public static final int demo_permission_mic_reason_title = 2131690014;
        public static final int demo_permission_storage_dialog_alert = 2131690015;
        public static final int demo_permission_storage_reason = 2131690016;
        public static final int demo_permission_storage_reason_title = 2131690017;
        public static final int demo_user_status_switch_off_text = 2131690018;
        public static final int demo_user_status_switch_on_text = 2131690019;
        public static final int demo_user_status_switch_title = 2131690020;
        public static final int design_srl_footer_failed = 2131690022;
        public static final int design_srl_footer_finish = 2131690023;
        public static final int design_srl_footer_loading = 2131690024;
        public static final int design_srl_footer_nothing = 2131690025;
        public static final int design_srl_footer_pulling = 2131690026;
        public static final int design_srl_footer_refreshing = 2131690027;
        public static final int design_srl_footer_release = 2131690028;
        public static final int design_srl_header_failed = 2131690029;
        public static final int design_srl_header_finish = 2131690030;
        public static final int design_srl_header_loading = 2131690031;
        public static final int design_srl_header_pulling = 2131690032;
        public static final int design_srl_header_refreshing = 2131690033;
        public static final int design_srl_header_release = 2131690034;
        public static final int design_srl_header_secondary = 2131690035;
        public static final int design_srl_header_update = 2131690036;
        public static final int design_srl_header_update_today = 2131690037;
        public static final int light_theme = 2131690177;
        public static final int lively_theme = 2131690187;
        public static final int low_version = 2131690194;
        public static final int modify_language = 2131690234;
        public static final int modify_style = 2131690237;
        public static final int modify_theme = 2131690238;
        public static final int serious_theme = 2131690392;
        public static final int style_classic = 2131690428;
        public static final int style_minimalist = 2131690429;
        public static final int you_app = 2131690484;

        private string() {
        }
    }

    public static final class style {
        public static final int BaseDialog = 2131755238;

        private style() {
        }
    }
}
