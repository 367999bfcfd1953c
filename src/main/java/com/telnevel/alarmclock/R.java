package com.telnevel.alarmclock;

public final class R {
    private R() {}

    public static final class anim {
        public static final int advert_scroll_in = 0x7f01000c;
        public static final int advert_scroll_out = 0x7f01000d;
        public static final int anim_b2t_enter = 0x7f01000e;
        public static final int anim_b2t_exit = 0x7f01000f;
        public static final int anim_pop = 0x7f010010;
        public static final int dialog_enter = 0x7f010021;
        public static final int dialog_exit = 0x7f010022;
        public static final int popup_alpha_in = 0x7f01002b;
        public static final int popup_alpha_out = 0x7f01002c;
        public static final int popup_in = 0x7f01002d;
        public static final int popup_out = 0x7f01002e;
        public static final int scale_top_in = 0x7f01002f;
        public static final int scale_top_out = 0x7f010030;
        public static final int slide_from_left = 0x7f010031;
        public static final int slide_from_right = 0x7f010032;
        public static final int slide_to_left = 0x7f010033;
        public static final int slide_to_right = 0x7f010034;

        private anim() {}
    }

    public static final class attr {
        public static final int circleRadius = 0x7f0300b7;
        public static final int effectiveLength = 0x7f030165;
        public static final int effectiveVelocity = 0x7f030166;
        public static final int isPreview = 0x7f0301fd;
        public static final int maskText = 0x7f030284;
        public static final int maskTextMarginLeft = 0x7f030285;
        public static final int maskTextMarginTop = 0x7f030286;
        public static final int maskTextSize = 0x7f030287;
        public static final int num = 0x7f0302ec;
        public static final int slidableLength = 0x7f03035a;
        public static final int slider = 0x7f03035b;
        public static final int sliderMarginLeft = 0x7f03035c;
        public static final int sliderMarginTop = 0x7f03035d;

        private attr() {}
    }

    public static final class color {
        public static final int banner_bo = 0x7f050021;
        public static final int black = 0x7f050022;
        public static final int colorAccent = 0x7f050030;
        public static final int colorPrimary = 0x7f050031;
        public static final int colorPrimaryDark = 0x7f050032;
        public static final int color_80 = 0x7f050033;
        public static final int color_eb = 0x7f050034;
        public static final int color_f6 = 0x7f050035;
        public static final int green = 0x7f050064;
        public static final int main_green = 0x7f0501a2;
        public static final int main_green_50 = 0x7f0501a3;
        public static final int red = 0x7f05024f;
        public static final int text_color_333 = 0x7f05025f;
        public static final int text_color_666 = 0x7f050260;
        public static final int text_color_6d = 0x7f050261;
        public static final int text_color_999 = 0x7f050262;
        public static final int transparent = 0x7f050265;
        public static final int white = 0x7f050266;

        private color() {}
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int baseDialogRadius = 0x7f060055;
        public static final int effective_length = 0x7f060095;
        public static final int effective_velocity = 0x7f060096;
        public static final int mask_text_margin_left = 0x7f060140;
        public static final int mask_text_margin_top = 0x7f060141;
        public static final int mask_text_size = 0x7f060142;
        public static final int slidable_length = 0x7f06023f;
        public static final int slider_margin_left = 0x7f060240;
        public static final int slider_margin_top = 0x7f060241;

        private dimen() {}
    }

    public static final class drawable {
        public static final int add_alarm_icon = 0x7f070056;
        public static final int allocation_title_bg = 0x7f070057;
        public static final int allocation_view_bg = 0x7f070058;
        public static final int bg_alert = 0x7f07005b;
        public static final int bg_btn_base_dialog_left = 0x7f07005c;
        public static final int bg_btn_base_dialog_left_nor = 0x7f07005d;
        public static final int bg_btn_base_dialog_left_pre = 0x7f07005e;
        public static final int bg_btn_base_dialog_right = 0x7f07005f;
        public static final int bg_btn_base_dialog_right_nor = 0x7f070060;
        public static final int bg_btn_base_dialog_right_pre = 0x7f070061;
        public static final int bg_correct = 0x7f070062;
        public static final int bg_custom_dialog = 0x7f070063;
        public static final int bg_edit_remind = 0x7f070064;
        public static final int bg_incorrect = 0x7f070065;
        public static final int bg_remind = 0x7f070066;
        public static final int bg_toast_view = 0x7f070067;
        public static final int btn_agree = 0x7f070068;
        public static final int btn_preview = 0x7f07006d;
        public static final int btn_save = 0x7f070072;
        public static final int btn_sleep = 0x7f070073;
        public static final int btn_start_task = 0x7f070074;
        public static final int count_vew_bg = 0x7f070075;
        public static final int custom_tab_circle = 0x7f070076;
        public static final int cycle_check = 0x7f070077;
        public static final int dialog_bg = 0x7f07007d;
        public static final int drop_down_box = 0x7f07007e;
        public static final int fuzhi_icon = 0x7f07007f;
        public static final int gray_radius_5 = 0x7f070080;
        public static final int green_radius_10 = 0x7f070081;
        public static final int green_radius_5 = 0x7f070082;
        public static final int ic_add = 0x7f070083;
        public static final int ic_alarm_empty = 0x7f070084;
        public static final int ic_back = 0x7f070085;
        public static final int ic_battery = 0x7f070086;
        public static final int ic_checked = 0x7f070087;
        public static final int ic_clear = 0x7f070088;
        public static final int ic_complete = 0x7f07008a;
        public static final int ic_correct = 0x7f07008b;
        public static final int ic_del = 0x7f07008c;
        public static final int ic_del_white = 0x7f07008d;
        public static final int ic_dialog_selected = 0x7f07008e;
        public static final int ic_disable = 0x7f07008f;
        public static final int ic_enable = 0x7f070090;
        public static final int ic_feedback = 0x7f070091;
        public static final int ic_forward = 0x7f070092;
        public static final int ic_incorrect = 0x7f070093;
        public static final int ic_launcher_background = 0x7f070095;
        public static final int ic_launcher_foreground = 0x7f070096;
        public static final int ic_mobile_flag = 0x7f07009a;
        public static final int ic_more = 0x7f07009b;
        public static final int ic_nosilent = 0x7f0700a0;
        public static final int ic_notification = 0x7f0700a1;
        public static final int ic_notification_alarm = 0x7f0700a2;
        public static final int ic_password_flag = 0x7f0700a3;
        public static final int ic_permission = 0x7f0700a4;
        public static final int ic_play = 0x7f0700a5;
        public static final int ic_popwin_bg = 0x7f0700a6;
        public static final int ic_preview_white = 0x7f0700a7;
        public static final int ic_protocol = 0x7f0700a8;
        public static final int ic_protocol2 = 0x7f0700a9;
        public static final int ic_protocol3 = 0x7f0700aa;
        public static final int ic_shake = 0x7f0700ab;
        public static final int ic_silent = 0x7f0700ac;
        public static final int ic_startup = 0x7f0700ad;
        public static final int ic_suspend = 0x7f0700ae;
        public static final int ic_tab_alarm_0 = 0x7f0700af;
        public static final int ic_tab_alarm_1 = 0x7f0700b0;
        public static final int ic_tab_personal_0 = 0x7f0700b1;
        public static final int ic_tab_personal_1 = 0x7f0700b2;
        public static final int ic_task_add = 0x7f0700b3;
        public static final int ic_task_math = 0x7f0700b4;
        public static final int ic_task_pattern = 0x7f0700b5;
        public static final int ic_task_picture = 0x7f0700b6;
        public static final int ic_task_poem = 0x7f0700b7;
        public static final int ic_task_shake = 0x7f0700b8;
        public static final int ic_task_slide = 0x7f0700b9;
        public static final int ic_task_touch = 0x7f0700ba;
        public static final int ic_unchecked = 0x7f0700bb;
        public static final int ic_version = 0x7f0700bc;
        public static final int ic_volume = 0x7f0700bd;
        public static final int img_task_add = 0x7f0700be;
        public static final int img_task_math = 0x7f0700bf;
        public static final int img_task_pattern = 0x7f0700c0;
        public static final int img_task_picture = 0x7f0700c1;
        public static final int img_task_poem = 0x7f0700c2;
        public static final int img_task_shake = 0x7f0700c3;
        public static final int img_task_slide = 0x7f0700c4;
        public static final int img_task_touch = 0x7f0700c5;
        public static final int loading_anima = 0x7f0700c6;
        public static final int loading_progress_bg = 0x7f0700c7;
        public static final int main_green_radius_10 = 0x7f0700d0;
        public static final int main_hui_radius_10 = 0x7f0700d1;
        public static final int pass_gone = 0x7f0700f3;
        public static final int pass_visuable = 0x7f0700f4;
        public static final int personal_item_arrow = 0x7f0700f5;
        public static final int pink_radius_10 = 0x7f0700f6;
        public static final int radius_black_bg = 0x7f0700f7;
        public static final int scan_bg_num_error = 0x7f0700f8;
        public static final int scan_num_bg = 0x7f0700f9;
        public static final int scan_num_tip_error = 0x7f0700fa;
        public static final int shape_bg_white = 0x7f0700fc;
        public static final int spinner_0 = 0x7f0700fd;
        public static final int spinner_1 = 0x7f0700fe;
        public static final int spinner_10 = 0x7f0700ff;
        public static final int spinner_11 = 0x7f070100;
        public static final int spinner_2 = 0x7f070101;
        public static final int spinner_3 = 0x7f070102;
        public static final int spinner_4 = 0x7f070103;
        public static final int spinner_5 = 0x7f070104;
        public static final int spinner_6 = 0x7f070105;
        public static final int spinner_7 = 0x7f070106;
        public static final int spinner_8 = 0x7f070107;
        public static final int spinner_9 = 0x7f070108;
        public static final int svg_back_black = 0x7f070109;
        public static final int svg_back_gree = 0x7f07010a;
        public static final int tab_line_style = 0x7f07010b;
        public static final int test_image = 0x7f07010d;
        public static final int tiaoguo_icon = 0x7f07010f;
        public static final int type_huadong_icon = 0x7f070112;
        public static final int type_jisuan_icon = 0x7f070113;
        public static final int type_shici_icon = 0x7f070114;
        public static final int white_radius_10 = 0x7f070115;
        public static final int white_radius_2 = 0x7f070116;
        public static final int white_radius_8 = 0x7f070117;

        private drawable() {}
    }

    public static final class id {
        public static final int WeekButton = 0x7f08000e;
        public static final int actionBarTitle = 0x7f080031;
        public static final int alarmVolumeSeekBar = 0x7f080049;
        public static final int back = 0x7f08005a;
        public static final int btn_Friday = 0x7f080068;
        public static final int btn_Monday = 0x7f080069;
        public static final int btn_Saturday = 0x7f08006a;
        public static final int btn_Sunday = 0x7f08006b;
        public static final int btn_Thursday = 0x7f08006c;
        public static final int btn_Tuesday = 0x7f08006d;
        public static final int btn_Webnesday = 0x7f08006e;
        public static final int btn_add = 0x7f08006f;
        public static final int btn_agree = 0x7f080070;
        public static final int btn_disagree = 0x7f080071;
        public static final int btn_nag = 0x7f080072;
        public static final int btn_pos = 0x7f080073;
        public static final int checkBox_alarm_active = 0x7f08007f;
        public static final int container = 0x7f080092;
        public static final int copy = 0x7f080099;
        public static final int et_answer = 0x7f0800c8;
        public static final int et_remind = 0x7f0800c9;
        public static final int et_remind2 = 0x7f0800ca;
        public static final int fragment_container = 0x7f0800d8;
        public static final int frameLayout = 0x7f0800da;
        public static final int imageView = 0x7f0800f2;
        public static final int image_shake = 0x7f0800f3;
        public static final int image_volume = 0x7f0800f4;
        public static final int iv_back = 0x7f0800fc;
        public static final int iv_del = 0x7f0800fd;
        public static final int iv_more = 0x7f0800fe;
        public static final int iv_option = 0x7f0800ff;
        public static final int iv_shake = 0x7f080100;
        public static final int iv_silent = 0x7f080101;
        public static final int iv_spare = 0x7f080102;
        public static final int iv_speak = 0x7f080103;
        public static final int iv_state = 0x7f080104;
        public static final int iv_switch = 0x7f080105;
        public static final int iv_task = 0x7f080106;
        public static final int iv_volume = 0x7f080107;
        public static final int layoutDel = 0x7f08010c;
        public static final int layoutEmpty = 0x7f08010d;
        public static final int layoutOriginalImage = 0x7f08010e;
        public static final int layoutPreview = 0x7f08010f;
        public static final int layoutRoot = 0x7f080110;
        public static final int layout_answer = 0x7f080111;
        public static final int layout_bottom = 0x7f080112;
        public static final int layout_nap = 0x7f080113;
        public static final int layout_time = 0x7f080114;
        public static final int layout_volume = 0x7f080115;
        public static final int line = 0x7f080119;
        public static final int line_affirm = 0x7f08011c;
        public static final int line_again = 0x7f08011d;
        public static final int line_enhance = 0x7f08011e;
        public static final int line_item = 0x7f08011f;
        public static final int line_remind = 0x7f080120;
        public static final int listView = 0x7f080123;
        public static final int ll_battery = 0x7f080125;
        public static final int ll_dialog_view = 0x7f080126;
        public static final int ll_feedback = 0x7f080127;
        public static final int ll_notification = 0x7f080128;
        public static final int ll_permission = 0x7f080129;
        public static final int ll_privacy_policy = 0x7f08012a;
        public static final int ll_startup = 0x7f08012b;
        public static final int ll_suspend = 0x7f08012c;
        public static final int ll_user_protocol = 0x7f08012d;
        public static final int lock_pattern_view = 0x7f08012e;
        public static final int logo = 0x7f08012f;
        public static final int message = 0x7f080146;
        public static final int originalImage = 0x7f080183;
        public static final int pbCountdown = 0x7f080191;
        public static final int progress = 0x7f080197;
        public static final int progressBar = 0x7f080198;
        public static final int recyclerView = 0x7f08019e;
        public static final int recycler_view = 0x7f08019f;
        public static final int recycler_view_task = 0x7f0801a0;
        public static final int seekbar = 0x7f0801be;
        public static final int skip = 0x7f0801c9;
        public static final int space = 0x7f0801d2;
        public static final int space_left_top = 0x7f0801d3;
        public static final int space_right_bottom = 0x7f0801d4;
        public static final int spinnerImageView = 0x7f0801d7;
        public static final int switch_spare = 0x7f0801ed;
        public static final int switch_time = 0x7f0801ee;
        public static final int switch_volume = 0x7f0801ef;
        public static final int tabs_ll = 0x7f0801f1;
        public static final int tagText = 0x7f0801f2;
        public static final int textView3 = 0x7f08020b;
        public static final int textView_alarm_days = 0x7f08020c;
        public static final int textView_alarm_time = 0x7f08020d;
        public static final int timePicker = 0x7f080218;
        public static final int title = 0x7f08021a;
        public static final int title_text = 0x7f08021d;
        public static final int toast_img = 0x7f08021e;
        public static final int tvCountDown = 0x7f08022b;
        public static final int tvHelpCenter = 0x7f08022c;
        public static final int tvIWillNot = 0x7f08022d;
        public static final int tv_affirm = 0x7f08022f;
        public static final int tv_again = 0x7f080230;
        public static final int tv_alarm = 0x7f080231;
        public static final int tv_alarm_type = 0x7f080232;
        public static final int tv_answer1 = 0x7f080233;
        public static final int tv_answer2 = 0x7f080234;
        public static final int tv_author = 0x7f080235;
        public static final int tv_battery = 0x7f080236;
        public static final int tv_cancel = 0x7f080237;
        public static final int tv_confirm = 0x7f080238;
        public static final int tv_content = 0x7f080239;
        public static final int tv_count = 0x7f08023a;
        public static final int tv_date = 0x7f08023b;
        public static final int tv_delay = 0x7f08023c;
        public static final int tv_dialog_msg = 0x7f08023d;
        public static final int tv_dialog_title = 0x7f08023e;
        public static final int tv_difficulty = 0x7f08023f;
        public static final int tv_enhance = 0x7f080240;
        public static final int tv_example = 0x7f080241;
        public static final int tv_exit = 0x7f080242;
        public static final int tv_nap_number = 0x7f080243;
        public static final int tv_next_alarm = 0x7f080244;
        public static final int tv_notification = 0x7f080245;
        public static final int tv_ok = 0x7f080246;
        public static final int tv_option = 0x7f080247;
        public static final int tv_original = 0x7f080248;
        public static final int tv_personal = 0x7f080249;
        public static final int tv_pickerview = 0x7f08024a;
        public static final int tv_preview = 0x7f08024b;
        public static final int tv_privacy_policy = 0x7f08024c;
        public static final int tv_progress = 0x7f08024d;
        public static final int tv_question = 0x7f08024e;
        public static final int tv_remind = 0x7f08024f;
        public static final int tv_repeat = 0x7f080250;
        public static final int tv_repeat_custom = 0x7f080251;
        public static final int tv_repeat_everyday = 0x7f080252;
        public static final int tv_repeat_never = 0x7f080253;
        public static final int tv_repeat_workday = 0x7f080254;
        public static final int tv_right_title = 0x7f080255;
        public static final int tv_ringtone = 0x7f080256;
        public static final int tv_save = 0x7f080257;
        public static final int tv_select_volume = 0x7f080258;
        public static final int tv_sleep = 0x7f080259;
        public static final int tv_sleep_remaining_times = 0x7f08025a;
        public static final int tv_start_task = 0x7f08025b;
        public static final int tv_startup = 0x7f08025c;
        public static final int tv_suspend = 0x7f08025d;
        public static final int tv_task = 0x7f08025e;
        public static final int tv_time = 0x7f08025f;
        public static final int tv_tip = 0x7f080260;
        public static final int tv_title = 0x7f080261;
        public static final int tv_user_agreement = 0x7f080262;
        public static final int tv_version = 0x7f080263;
        public static final int tv_volume = 0x7f080264;
        public static final int tv_volume_set = 0x7f080265;
        public static final int tv_week = 0x7f080266;
        public static final int view_1 = 0x7f08026d;
        public static final int view_2 = 0x7f08026e;
        public static final int webView = 0x7f080277;
        public static final int webView2 = 0x7f080278;
        public static final int webView3 = 0x7f080279;
        public static final int wheel_view = 0x7f08027b;

        private id() {}
    }

    public static final class layout {
        public static final int activity_alarm_set = 0x7f0b001c;
        public static final int activity_alert = 0x7f0b001d;
        public static final int activity_alert_confirm = 0x7f0b001e;
        public static final int activity_base_title = 0x7f0b001f;
        public static final int activity_confirm_wakeup = 0x7f0b0020;
        public static final int activity_do_task = 0x7f0b0021;
        public static final int activity_feedback = 0x7f0b0022;
        public static final int activity_home = 0x7f0b0023;
        public static final int activity_main = 0x7f0b0024;
        public static final int activity_nap_number = 0x7f0b0025;
        public static final int activity_pause_again_ring = 0x7f0b0026;
        public static final int activity_permission = 0x7f0b0027;
        public static final int activity_remind = 0x7f0b0028;
        public static final int activity_set_enhance = 0x7f0b0029;
        public static final int activity_set_math_task = 0x7f0b002a;
        public static final int activity_set_pattern_task = 0x7f0b002b;
        public static final int activity_set_picture_puzzle_task = 0x7f0b002c;
        public static final int activity_set_poem_task = 0x7f0b002d;
        public static final int activity_set_ringtone = 0x7f0b002e;
        public static final int activity_task_complete = 0x7f0b002f;
        public static final int activity_task_list = 0x7f0b0030;
        public static final int activity_webview = 0x7f0b0031;
        public static final int activity_webview2 = 0x7f0b0032;
        public static final int activity_webview3 = 0x7f0b0033;
        public static final int activity_welcome = 0x7f0b0034;
        public static final int base_layout_title = 0x7f0b0035;
        public static final int dialog_select_repeat = 0x7f0b0046;
        public static final int dialog_select_repeat_week = 0x7f0b0047;
        public static final int fragment_alarm = 0x7f0b0048;
        public static final int fragment_do_math_task = 0x7f0b0049;
        public static final int fragment_do_pattern_task = 0x7f0b004a;
        public static final int fragment_do_pic_puzzle_task = 0x7f0b004b;
        public static final int fragment_do_poem_task = 0x7f0b004c;
        public static final int fragment_personal = 0x7f0b004d;
        public static final int item_alarm_list_exist_task = 0x7f0b004f;
        public static final int item_alarm_set_exist_task = 0x7f0b0050;
        public static final int item_custom_week = 0x7f0b0051;
        public static final int item_option = 0x7f0b0052;
        public static final int item_pause_time = 0x7f0b0053;
        public static final int item_picture_puzzle = 0x7f0b0054;
        public static final int item_task = 0x7f0b0055;
        public static final int layout_base_dialog = 0x7f0b0056;
        public static final int layout_popwrapwin = 0x7f0b0058;
        public static final int layout_setalarm_more = 0x7f0b0059;
        public static final int list_element = 0x7f0b005a;
        public static final int loading_progress = 0x7f0b005b;
        public static final int middle_title_actionbar = 0x7f0b006d;
        public static final int popup_layout = 0x7f0b0093;
        public static final int preferences = 0x7f0b0094;
        public static final int simple_edit_text = 0x7f0b0098;
        public static final int time_picker = 0x7f0b00a9;
        public static final int view_toast = 0x7f0b00aa;
        public static final int week_button = 0x7f0b00ab;

        private layout() {}
    }

    public static final class mipmap {
        public static final int allocation_error = 0x7f0c0000;
        public static final int app_icon = 0x7f0c0001;
        public static final int app_icon2 = 0x7f0c0002;
        public static final int arrow = 0x7f0c0003;
        public static final int back_icon = 0x7f0c0004;
        public static final int bg_box = 0x7f0c0005;
        public static final int bg_circle = 0x7f0c0006;
        public static final int computer_icon = 0x7f0c0007;
        public static final int count_bg = 0x7f0c0008;
        public static final int fabric_bg_img = 0x7f0c0009;
        public static final int fabric_icon = 0x7f0c000a;
        public static final int fabric_item_image = 0x7f0c000b;
        public static final int hospital_bg_img = 0x7f0c000c;
        public static final int hospital_icon = 0x7f0c000d;
        public static final int hospital_img = 0x7f0c000e;
        public static final int hospital_item_img = 0x7f0c000f;
        public static final int hotel_img = 0x7f0c0010;
        public static final int label_icon = 0x7f0c0011;
        public static final int launch_fail = 0x7f0c0012;
        public static final int launch_icon = 0x7f0c0013;
        public static final int launch_success = 0x7f0c0014;
        public static final int launcher_icon = 0x7f0c0015;
        public static final int pop_radio_true = 0x7f0c0016;
        public static final int qr_complete = 0x7f0c0017;
        public static final int qr_label = 0x7f0c0018;
        public static final int qr_scan = 0x7f0c0019;
        public static final int rotate_img = 0x7f0c001a;
        public static final int scan_qr_icon = 0x7f0c001b;
        public static final int slideviewbg = 0x7f0c001c;
        public static final int success_view_bg = 0x7f0c001d;
        public static final int tab_background = 0x7f0c001e;
        public static final int tab_logo = 0x7f0c001f;
        public static final int type_icon = 0x7f0c0020;
        public static final int user_bg_img = 0x7f0c0021;
        public static final int user_icon = 0x7f0c0022;
        public static final int user_item_img = 0x7f0c0023;

        private mipmap() {}
    }

    public static final class raw {
        public static final int alarm_default = 0x7f0e0000;
        public static final int beep = 0x7f0e0001;
        public static final int in_call_alarm = 0x7f0e0002;
        public static final int notification = 0x7f0e0003;

        private raw() {}
    }

    public static final class string {
        public static final int AlarmStatus = 0x7f0f0000;
        public static final int AlertText = 0x7f0f0001;
        public static final int Introduction = 0x7f0f0002;
        public static final int NoClockAlert = 0x7f0f0003;
        public static final int Thank = 0x7f0f0004;
        public static final int _0 = 0x7f0f0005;
        public static final int _1 = 0x7f0f0006;
        public static final int _2 = 0x7f0f0007;
        public static final int _3 = 0x7f0f0008;
        public static final int _4 = 0x7f0f0009;
        public static final int _5 = 0x7f0f000a;
        public static final int _6 = 0x7f0f000b;
        public static final int _7 = 0x7f0f000c;
        public static final int _8 = 0x7f0f000d;
        public static final int _9 = 0x7f0f000e;
        public static final int app_name = 0x7f0f002b;
        public static final int clear_button_text = 0x7f0f0033;
        public static final int decimal_button_text = 0x7f0f0035;
        public static final int minus_button_text = 0x7f0f006a;
        public static final int slider_text = 0x7f0f009d;

        private string() {}
    }

    public static final class style {
        public static final int AnimTop = 0x7f100003;
        public static final int Anim_bottom2Top = 0x7f100004;
        public static final int AppTheme = 0x7f10000a;
        public static final int Base_Theme_TexCloudAndroid = 0x7f100076;
        public static final int Theme_TexCloudAndroid = 0x7f100241;
        public static final int anim_fade = 0x7f1003ff;
        public static final int custom_progress = 0x7f100401;

        private style() {}
    }

    public static final class styleable {
        public static final int LockPatternView_circleRadius = 0;
        public static final int LockPatternView_isPreview = 1;
        public static final int LockPatternView_num = 2;
        public static final int SlideView_effectiveLength = 0;
        public static final int SlideView_effectiveVelocity = 1;
        public static final int SlideView_maskText = 2;
        public static final int SlideView_maskTextMarginLeft = 3;
        public static final int SlideView_maskTextMarginTop = 4;
        public static final int SlideView_maskTextSize = 5;
        public static final int SlideView_slidableLength = 6;
        public static final int SlideView_slider = 7;
        public static final int SlideView_sliderMarginLeft = 8;
        public static final int SlideView_sliderMarginTop = 9;
        public static final int[] LockPatternView = {0x7f0300b7, 0x7f0301fd, 0x7f0302ec};
        public static final int[] SlideView = {
                0x7f030165, 0x7f030166, 0x7f030284, 0x7f030285, 0x7f030286,
                0x7f030287, 0x7f03035a, 0x7f03035b, 0x7f03035c, 0x7f03035d
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f120000;
        public static final int data_extraction_rules = 0x7f120001;
        public static final int path = 0x7f120002;

        private xml() {}
    }
}
