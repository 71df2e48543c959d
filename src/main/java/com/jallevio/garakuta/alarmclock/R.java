package com.jallevio.garakuta.alarmclock;

public final class R {

    public static final class color {
        public static final int black = 2131034145;
        public static final int icon_background_color = 2131034222;
        public static final int purple_200 = 2131034832;
        public static final int purple_500 = 2131034833;
        public static final int purple_700 = 2131034834;
        public static final int teal_200 = 2131034867;
        public static final int teal_700 = 2131034868;
        public static final int white = 2131034874;

        private color() {
        }
    }

    public static final class dimen {
        public static final int fab_margin = 2131099801;
        public static final int string_size_clock = 2131100237;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int alarm_large = 2131165271;
        public static final int bg_day_selected = 2131165274;
        public static final int frame_item_event = 2131165307;
        public static final int ic_add = 2131165310;
        public static final int ic_alarm_bell = 2131165311;
        public static final int ic_alarm_clock_notify = 2131165312;
        public static final int ic_alarm_off = 2131165313;
        public static final int ic_delete = 2131165316;
        public static final int ic_edit = 2131165317;
        public static final int ic_launcher_background = 2131165319;
        public static final int ic_launcher_foreground = 2131165320;
        public static final int ic_launcher_monochrome = 2131165321;
        public static final int ic_picture = 2131165329;
        public static final int ic_play = 2131165330;
        public static final int ic_schedule = 2131165331;
        public static final int ic_schedule_off = 2131165332;
        public static final int ic_settings = 2131165333;
        public static final int ic_speaker = 2131165334;
        public static final int ic_stop = 2131165335;
        public static final int ic_vibration = 2131165336;
        public static final int layout_list_background = 2131165337;
        public static final int layout_list_background_selected = 2131165338;
        public static final int toggle_circle = 2131165403;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FragmentAlarmList = 2131230725;
        public static final int FragmentHolidayList = 2131230726;
        public static final int action_FragmentAlarmList_to_fragmentSettings = 2131230774;
        public static final int action_fragmentSettings_to_FragmentHolidayList = 2131230785;
        public static final int activity_home_appbar_layout = 2131230795;
        public static final int ad_container_view = 2131230796;
        public static final int background = 2131230817;
        public static final int button_add_note = 2131230835;
        public static final int button_play = 2131230836;
        public static final int button_stop = 2131230837;
        public static final int button_stop_alarm = 2131230838;
        public static final int checkbox_fri = 2131230853;
        public static final int checkbox_mon = 2131230854;
        public static final int checkbox_sat = 2131230855;
        public static final int checkbox_sun = 2131230856;
        public static final int checkbox_thu = 2131230857;
        public static final int checkbox_tue = 2131230858;
        public static final int checkbox_vibration = 2131230859;
        public static final int checkbox_wed = 2131230860;
        public static final int disable_view = 2131230910;
        public static final int edit = 2131230927;
        public static final int fragmentSettings = 2131230954;
        public static final int imageView_alarm = 2131230981;
        public static final int image_alarm_type1 = 2131230982;
        public static final int image_no_note = 2131230983;
        public static final int image_picture = 2131230984;
        public static final int image_speaker = 2131230985;
        public static final int image_vibration = 2131230986;
        public static final int image_wallpaper = 2131230987;
        public static final int layout_day_of_week = 2131230999;
        public static final int layout_snooze = 2131231000;
        public static final int list = 2131231008;
        public static final int menu_delete = 2131231037;
        public static final int menu_setting = 2131231038;
        public static final int nav_graph = 2131231074;
        public static final int nav_host_fragment_content_main = 2131231076;
        public static final int radioButton_sound1 = 2131231121;
        public static final int radioButton_sound2 = 2131231122;
        public static final int radioButton_sound3 = 2131231123;
        public static final int radioButton_sound4 = 2131231124;
        public static final int radioButton_tts = 2131231125;
        public static final int radioButton_user_sound = 2131231126;
        public static final int radioGroup = 2131231127;
        public static final int switch_is_enable1 = 2131231207;
        public static final int textHoliday = 2131231229;
        public static final int textView_Clock = 2131231234;
        public static final int textView_date = 2131231235;
        public static final int textView_user_sound = 2131231236;
        public static final int text_for_tts = 2131231237;
        public static final int text_no_note = 2131231241;
        public static final int textview_alarm_type1 = 2131231248;
        public static final int textview_sound1 = 2131231249;
        public static final int textview_time1 = 2131231250;
        public static final int textview_vibration = 2131231251;
        public static final int textview_wallpaper = 2131231252;
        public static final int toolbar = 2131231258;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_alarm = 2131427356;
        public static final int activity_main = 2131427357;
        public static final int content_main = 2131427360;
        public static final int dialog_select_sound_type = 2131427377;
        public static final int fragment_alarm_list = 2131427379;
        public static final int fragment_holiday_list = 2131427380;
        public static final int item_alarm = 2131427382;
        public static final int item_holiday = 2131427383;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_alarm_list = 2131492864;
        public static final int menu_alarm_list_edit_mode = 2131492865;
        public static final int menu_holiday_list = 2131492866;
        public static final int menu_holiday_list_edit_mode = 2131492867;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class navigation {
        public static final int nav_graph = 2131623936;

        private navigation() {
        }
    }

    public static final class raw {
        public static final int alarm_01 = 2131755008;
        public static final int alarm_02 = 2131755009;
        public static final int alarm_03 = 2131755010;
        public static final int alarm_04 = 2131755011;
        public static final int alarm_expire = 2131755012;
        public static final int timer_expire = 2131755046;

        private raw() {
        }
    }

    public static final class string {
        public static final int add = 2131820571;
        public static final int admob_banner_id = 2131820572;
        public static final int alarm_type_date_of_the_week = 2131820573;
        public static final int alarm_type_everyday = 2131820574;
        public static final int alarm_type_holiday = 2131820575;
        public static final int alarm_type_onetime = 2131820576;
        public static final int alarm_type_weekday = 2131820577;
        public static final int alarm_wallpaper_exist = 2131820578;
        public static final int alarm_wallpaper_none = 2131820579;
        public static final int app_name = 2131820581;
        public static final int button_more_sleep = 2131820585;
        public static final int button_stop_alarm = 2131820586;
        public static final int delete = 2131820612;
        public static final int dialog_msg_error_cant_play_file = 2131820614;
        public static final int dialog_msg_error_not_init_tts = 2131820615;
        public static final int edit = 2131820620;
        public static final int fragment_alarm_list_title = 2131820629;
        public static final int fragment_holiday_list_title = 2131820630;
        public static final int friday = 2131820631;
        public static final int label_alarm_select = 2131820636;
        public static final int label_alarm_setting = 2131820637;
        public static final int label_custom_holiday = 2131820638;
        public static final int label_custom_holiday_explain = 2131820639;
        public static final int label_explain_3rdparty_license = 2131820640;
        public static final int label_explain_wallpaper = 2131820641;
        public static final int label_info_3rdparty_license = 2131820642;
        public static final int label_theme = 2131820643;
        public static final int label_theme_explain = 2131820644;
        public static final int label_title_app = 2131820645;
        public static final int label_title_appearance = 2131820646;
        public static final int label_title_info = 2131820647;
        public static final int label_wallpaper_option_file = 2131820648;
        public static final int label_wallpaper_option_no = 2131820649;
        public static final int label_wallpaper_setting = 2131820650;
        public static final int message_add_alarm = 2131820695;
        public static final int message_add_holiday = 2131820696;
        public static final int message_not_allow_notification = 2131820697;
        public static final int monday = 2131820698;
        public static final int no_text_for_tts = 2131820737;
        public static final int note_list_message_confirm_delete = 2131820739;
        public static final int note_list_message_select_file = 2131820740;
        public static final int note_list_title_mode_delete = 2131820741;
        public static final int notification_alarm = 2131820745;
        public static final int notification_next_alarm = 2131820746;
        public static final int notification_skip_alarm = 2131820747;
        public static final int saturday = 2131820773;
        public static final int select_sound_file = 2131820775;
        public static final int setting = 2131820779;
        public static final int sound_type_1 = 2131820780;
        public static final int sound_type_2 = 2131820781;
        public static final int sound_type_3 = 2131820782;
        public static final int sound_type_4 = 2131820783;
        public static final int sound_type_external = 2131820784;
        public static final int sound_type_tts = 2131820785;
        public static final int sunday = 2131820788;
        public static final int thursday = 2131820789;
        public static final int toast_alarm_warning = 2131820790;
        public static final int tuesday = 2131820791;
        public static final int vibration = 2131820794;
        public static final int wednesday = 2131820795;
        public static final int worker_notification_channel = 2131820796;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_AlarmClock = 2131886698;
        public static final int Theme_AlarmClock_AppBarOverlay = 2131886699;
        public static final int Theme_AlarmClock_NoActionBar = 2131886700;
        public static final int Theme_AlarmClock_PopupOverlay = 2131886701;

        private style() {
        }
    }

    public static final class xml {
        public static final int preferences = 2132017153;

        private xml() {
        }
    }

    private R() {
    }
}
