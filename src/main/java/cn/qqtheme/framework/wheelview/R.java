package cn.qqtheme.framework.wheelview;

public final class R {

    private R() {
    }

    public static final class attr {
        public static final int WheelDateTimeStyle = 2130968576;
        public static final int WheelLinkageStyle = 2130968577;
        public static final int WheelStyle = 2130968578;
        public static final int font = 2130968854;
        public static final int fontProviderAuthority = 2130968856;
        public static final int fontProviderCerts = 2130968857;
        public static final int fontProviderFetchStrategy = 2130968858;
        public static final int fontProviderFetchTimeout = 2130968859;
        public static final int fontProviderPackage = 2130968860;
        public static final int fontProviderQuery = 2130968861;
        public static final int fontStyle = 2130968862;
        public static final int fontWeight = 2130968864;
        public static final int wheel_atmospheric = 2130969301;
        public static final int wheel_curtain = 2130969302;
        public static final int wheel_curtainColor = 2130969303;
        public static final int wheel_curved = 2130969304;
        public static final int wheel_cyclic = 2130969305;
        public static final int wheel_displayDay = 2130969306;
        public static final int wheel_displayHour = 2130969307;
        public static final int wheel_displayMinute = 2130969308;
        public static final int wheel_displayMonth = 2130969309;
        public static final int wheel_displaySecond = 2130969310;
        public static final int wheel_displayYear = 2130969311;
        public static final int wheel_hasSameWidth = 2130969312;
        public static final int wheel_indicator = 2130969313;
        public static final int wheel_indicatorColor = 2130969314;
        public static final int wheel_indicatorSize = 2130969315;
        public static final int wheel_itemAlign = 2130969316;
        public static final int wheel_itemDefaultPosition = 2130969317;
        public static final int wheel_itemSpace = 2130969318;
        public static final int wheel_itemTextColor = 2130969319;
        public static final int wheel_itemTextColorSelected = 2130969320;
        public static final int wheel_itemTextSize = 2130969321;
        public static final int wheel_itemVisibleCount = 2130969322;
        public static final int wheel_maxWidthText = 2130969323;
        public static final int wheel_maxWidthTextPosition = 2130969324;
        public static final int wheel_onlyTwoLevel = 2130969325;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099838;
        public static final int notification_icon_bg_color = 2131099839;
        public static final int notification_material_background_media_default_color = 2131099840;
        public static final int primary_text_default_material_dark = 2131099856;
        public static final int ripple_material_light = 2131099870;
        public static final int secondary_text_default_material_dark = 2131099872;
        public static final int secondary_text_default_material_light = 2131099873;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165265;
        public static final int compat_button_inset_vertical_material = 2131165266;
        public static final int compat_button_padding_horizontal_material = 2131165267;
        public static final int compat_button_padding_vertical_material = 2131165268;
        public static final int compat_control_corner_material = 2131165269;
        public static final int notification_action_icon_size = 2131165395;
        public static final int notification_action_text_size = 2131165396;
        public static final int notification_big_circle_margin = 2131165397;
        public static final int notification_content_margin_start = 2131165398;
        public static final int notification_large_icon_height = 2131165399;
        public static final int notification_large_icon_width = 2131165400;
        public static final int notification_main_column_padding_top = 2131165401;
        public static final int notification_media_narrow_margin = 2131165402;
        public static final int notification_right_icon_size = 2131165403;
        public static final int notification_right_side_padding_top = 2131165404;
        public static final int notification_small_icon_background_padding = 2131165405;
        public static final int notification_small_icon_size_as_large = 2131165406;
        public static final int notification_subtext_size = 2131165407;
        public static final int notification_top_pad = 2131165408;
        public static final int notification_top_pad_large_text = 2131165409;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231205;
        public static final int notification_bg = 2131231206;
        public static final int notification_bg_low = 2131231207;
        public static final int notification_bg_low_normal = 2131231208;
        public static final int notification_bg_low_pressed = 2131231209;
        public static final int notification_bg_normal = 2131231210;
        public static final int notification_bg_normal_pressed = 2131231211;
        public static final int notification_icon_background = 2131231212;
        public static final int notification_template_icon_bg = 2131231213;
        public static final int notification_template_icon_low_bg = 2131231214;
        public static final int notification_tile_bg = 2131231215;
        public static final int notify_panel_notification_icon_bg = 2131231216;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131296271;
        public static final int action_container = 2131296279;
        public static final int action_divider = 2131296281;
        public static final int action_image = 2131296282;
        public static final int action_text = 2131296289;
        public static final int actions = 2131296290;
        public static final int async = 2131296296;
        public static final int blocking = 2131296312;
        public static final int cancel_action = 2131296384;
        public static final int center = 2131296399;
        public static final int chronometer = 2131296464;
        public static final int day_wheel_view = 2131296493;
        public static final int end_padder = 2131296558;
        public static final int first_wheel_view = 2131296597;
        public static final int forever = 2131296630;
        public static final int hour_wheel_view = 2131296651;
        public static final int icon = 2131296652;
        public static final int icon_group = 2131296653;
        public static final int info = 2131296743;
        public static final int italic = 2131296749;
        public static final int left = 2131296841;
        public static final int line1 = 2131296987;
        public static final int line3 = 2131296988;
        public static final int media_actions = 2131297107;
        public static final int minute_wheel_view = 2131297112;
        public static final int month_wheel_view = 2131297118;
        public static final int normal = 2131297129;
        public static final int notification_background = 2131297131;
        public static final int notification_main_column = 2131297132;
        public static final int notification_main_column_container = 2131297133;
        public static final int right = 2131297282;
        public static final int right_icon = 2131297283;
        public static final int right_side = 2131297284;
        public static final int second_wheel_view = 2131297369;
        public static final int status_bar_latest_event_content = 2131297418;
        public static final int tag_transition_group = 2131297424;
        public static final int text = 2131297429;
        public static final int text2 = 2131297430;
        public static final int third_wheel_view = 2131297440;
        public static final int time = 2131297442;
        public static final int title = 2131297445;
        public static final int tv_day_label = 2131297561;
        public static final int tv_hour_label = 2131297648;
        public static final int tv_minute_label = 2131297810;
        public static final int tv_month_label = 2131297812;
        public static final int tv_second_label = 2131297952;
        public static final int tv_year_label = 2131297990;
        public static final int year_wheel_view = 2131298085;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131361797;
        public static final int status_bar_notification_info_maxnum = 2131361808;

        private integer() {
        }
    }

    public static final class layout {
        public static final int include_date_time = 2131493123;
        public static final int include_linkage = 2131493124;
        public static final int notification_action = 2131493261;
        public static final int notification_action_tombstone = 2131493262;
        public static final int notification_media_action = 2131493263;
        public static final int notification_media_cancel_action = 2131493264;
        public static final int notification_template_big_media = 2131493265;
        public static final int notification_template_big_media_custom = 2131493266;
        public static final int notification_template_big_media_narrow = 2131493267;
        public static final int notification_template_big_media_narrow_custom = 2131493268;
        public static final int notification_template_custom_big = 2131493269;
        public static final int notification_template_icon_group = 2131493270;
        public static final int notification_template_lines_media = 2131493271;
        public static final int notification_template_media = 2131493272;
        public static final int notification_template_media_custom = 2131493273;
        public static final int notification_template_part_chronometer = 2131493274;
        public static final int notification_template_part_time = 2131493275;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131689847;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131755296;
        public static final int TextAppearance_Compat_Notification_Info = 2131755297;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131755298;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131755299;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131755300;
        public static final int TextAppearance_Compat_Notification_Media = 2131755301;
        public static final int TextAppearance_Compat_Notification_Time = 2131755302;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131755303;
        public static final int TextAppearance_Compat_Notification_Title = 2131755304;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131755305;
        public static final int WheelDateTime = 2131755402;
        public static final int WheelDefault = 2131755403;
        public static final int WheelLinkage = 2131755404;
        public static final int Widget_Compat_NotificationActionContainer = 2131755477;
        public static final int Widget_Compat_NotificationActionText = 2131755478;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] DateTimeWheelLayout=new int[]{ 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324 };
        public static final int DateTimeWheelLayout_wheel_atmospheric = 0;
        public static final int DateTimeWheelLayout_wheel_curtain = 1;
        public static final int DateTimeWheelLayout_wheel_curtainColor = 2;
        public static final int DateTimeWheelLayout_wheel_curved = 3;
        public static final int DateTimeWheelLayout_wheel_cyclic = 4;
        public static final int DateTimeWheelLayout_wheel_displayDay = 5;
        public static final int DateTimeWheelLayout_wheel_displayHour = 6;
        public static final int DateTimeWheelLayout_wheel_displayMinute = 7;
        public static final int DateTimeWheelLayout_wheel_displayMonth = 8;
        public static final int DateTimeWheelLayout_wheel_displaySecond = 9;
        public static final int DateTimeWheelLayout_wheel_displayYear = 10;
        public static final int DateTimeWheelLayout_wheel_hasSameWidth = 11;
        public static final int DateTimeWheelLayout_wheel_indicator = 12;
        public static final int DateTimeWheelLayout_wheel_indicatorColor = 13;
        public static final int DateTimeWheelLayout_wheel_indicatorSize = 14;
        public static final int DateTimeWheelLayout_wheel_itemAlign = 15;
        public static final int DateTimeWheelLayout_wheel_itemDefaultPosition = 16;
        public static final int DateTimeWheelLayout_wheel_itemSpace = 17;
        public static final int DateTimeWheelLayout_wheel_itemTextColor = 18;
        public static final int DateTimeWheelLayout_wheel_itemTextColorSelected = 19;
        public static final int DateTimeWheelLayout_wheel_itemTextSize = 20;
        public static final int DateTimeWheelLayout_wheel_itemVisibleCount = 21;
        public static final int DateTimeWheelLayout_wheel_maxWidthText = 22;
        public static final int DateTimeWheelLayout_wheel_maxWidthTextPosition = 23;
        public static final int[] FontFamily = new int[]{ 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861 };
        public static final int[] FontFamilyFont = new int[]{ 16844082, 16844083, 16844095, 16844143, 16844144, 2130968854, 2130968862, 2130968863, 2130968864, 2130969280 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] LinkageWheelLayout=new int[]{ 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325 };
        public static final int LinkageWheelLayout_wheel_atmospheric = 0;
        public static final int LinkageWheelLayout_wheel_curtain = 1;
        public static final int LinkageWheelLayout_wheel_curtainColor = 2;
        public static final int LinkageWheelLayout_wheel_curved = 3;
        public static final int LinkageWheelLayout_wheel_cyclic = 4;
        public static final int LinkageWheelLayout_wheel_hasSameWidth = 5;
        public static final int LinkageWheelLayout_wheel_indicator = 6;
        public static final int LinkageWheelLayout_wheel_indicatorColor = 7;
        public static final int LinkageWheelLayout_wheel_indicatorSize = 8;
        public static final int LinkageWheelLayout_wheel_itemAlign = 9;
        public static final int LinkageWheelLayout_wheel_itemDefaultPosition = 10;
        public static final int LinkageWheelLayout_wheel_itemSpace = 11;
        public static final int LinkageWheelLayout_wheel_itemTextColor = 12;
        public static final int LinkageWheelLayout_wheel_itemTextColorSelected = 13;
        public static final int LinkageWheelLayout_wheel_itemTextSize = 14;
        public static final int LinkageWheelLayout_wheel_itemVisibleCount = 15;
        public static final int LinkageWheelLayout_wheel_maxWidthText = 16;
        public static final int LinkageWheelLayout_wheel_maxWidthTextPosition = 17;
        public static final int LinkageWheelLayout_wheel_onlyTwoLevel = 18;

        public static final int[] WheelView=new int[]{ 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324 };
        public static final int WheelView_wheel_atmospheric = 0;
        public static final int WheelView_wheel_curtain = 1;
        public static final int WheelView_wheel_curtainColor = 2;
        public static final int WheelView_wheel_curved = 3;
        public static final int WheelView_wheel_cyclic = 4;
        public static final int WheelView_wheel_hasSameWidth = 5;
        public static final int WheelView_wheel_indicator = 6;
        public static final int WheelView_wheel_indicatorColor = 7;
        public static final int WheelView_wheel_indicatorSize = 8;
        public static final int WheelView_wheel_itemAlign = 9;
        public static final int WheelView_wheel_itemDefaultPosition = 10;
        public static final int WheelView_wheel_itemSpace = 11;
        public static final int WheelView_wheel_itemTextColor = 12;
        public static final int WheelView_wheel_itemTextColorSelected = 13;
        public static final int WheelView_wheel_itemTextSize = 14;
        public static final int WheelView_wheel_itemVisibleCount = 15;
        public static final int WheelView_wheel_maxWidthText = 16;
        public static final int WheelView_wheel_maxWidthTextPosition = 17;

        private styleable() {
        }
    }
}
