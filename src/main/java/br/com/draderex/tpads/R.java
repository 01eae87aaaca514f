package br.com.draderex.tpads;

public final class R {
    public static final class attr {
        public static final int adSize = 0x7f020022;
        public static final int adSizes = 0x7f020023;
        public static final int adUnitId = 0x7f020024;
        public static final int coordinatorLayoutStyle = 0x7f020081;
        public static final int font = 0x7f02009c;
        public static final int fontProviderAuthority = 0x7f02009e;
        public static final int fontProviderCerts = 0x7f02009f;
        public static final int fontProviderFetchStrategy = 0x7f0200a0;
        public static final int fontProviderFetchTimeout = 0x7f0200a1;
        public static final int fontProviderPackage = 0x7f0200a2;
        public static final int fontProviderQuery = 0x7f0200a3;
        public static final int fontStyle = 0x7f0200a4;
        public static final int fontWeight = 0x7f0200a5;
        public static final int keylines = 0x7f0200b8;
        public static final int layout_anchor = 0x7f0200bb;
        public static final int layout_anchorGravity = 0x7f0200bc;
        public static final int layout_behavior = 0x7f0200bd;
        public static final int layout_dodgeInsetEdges = 0x7f0200be;
        public static final int layout_insetEdge = 0x7f0200bf;
        public static final int layout_keyline = 0x7f0200c0;
        public static final int statusBarBackground = 0x7f020107;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 0x7f030000;
    }

    public static final class color {
        public static final int browser_actions_bg_grey = 0x7f040024;
        public static final int browser_actions_divider_color = 0x7f040025;
        public static final int browser_actions_text_color = 0x7f040026;
        public static final int browser_actions_title_color = 0x7f040027;
        public static final int notification_action_color_filter = 0x7f040081;
        public static final int notification_icon_bg_color = 0x7f040082;
        public static final int notification_material_background_media_default_color = 0x7f040083;
        public static final int primary_text_default_material_dark = 0x7f040088;
        public static final int ripple_material_light = 0x7f04008d;
        public static final int secondary_text_default_material_dark = 0x7f04008e;
        public static final int secondary_text_default_material_light = 0x7f04008f;
    }

    public static final class dimen {
        public static final int browser_actions_context_menu_max_width = 0x7f05004d;
        public static final int browser_actions_context_menu_min_padding = 0x7f05004e;
        public static final int compat_button_inset_horizontal_material = 0x7f050065;
        public static final int compat_button_inset_vertical_material = 0x7f050066;
        public static final int compat_button_padding_horizontal_material = 0x7f050067;
        public static final int compat_button_padding_vertical_material = 0x7f050068;
        public static final int compat_control_corner_material = 0x7f050069;
        public static final int notification_action_icon_size = 0x7f05007c;
        public static final int notification_action_text_size = 0x7f05007d;
        public static final int notification_big_circle_margin = 0x7f05007e;
        public static final int notification_content_margin_start = 0x7f05007f;
        public static final int notification_large_icon_height = 0x7f050080;
        public static final int notification_large_icon_width = 0x7f050081;
        public static final int notification_main_column_padding_top = 0x7f050082;
        public static final int notification_media_narrow_margin = 0x7f050083;
        public static final int notification_right_icon_size = 0x7f050084;
        public static final int notification_right_side_padding_top = 0x7f050085;
        public static final int notification_small_icon_background_padding = 0x7f050086;
        public static final int notification_small_icon_size_as_large = 0x7f050087;
        public static final int notification_subtext_size = 0x7f050088;
        public static final int notification_top_pad = 0x7f050089;
        public static final int notification_top_pad_large_text = 0x7f05008a;
    }

    public static final class drawable {
        public static final int notification_action_background = 0x7f0600df;
        public static final int notification_bg = 0x7f0600e0;
        public static final int notification_bg_low = 0x7f0600e1;
        public static final int notification_bg_low_normal = 0x7f0600e2;
        public static final int notification_bg_low_pressed = 0x7f0600e3;
        public static final int notification_bg_normal = 0x7f0600e4;
        public static final int notification_bg_normal_pressed = 0x7f0600e5;
        public static final int notification_icon_background = 0x7f0600e7;
        public static final int notification_template_icon_bg = 0x7f0600e8;
        public static final int notification_template_icon_low_bg = 0x7f0600e9;
        public static final int notification_tile_bg = 0x7f0600ea;
        public static final int notify_panel_notification_icon_bg = 0x7f0600eb;
    }

    public static final class id {
        public static final int action0 = 0x7f07000e;
        public static final int action_container = 0x7f070016;
        public static final int action_divider = 0x7f070018;
        public static final int action_image = 0x7f070019;
        public static final int action_text = 0x7f07001f;
        public static final int actions = 0x7f070020;
        public static final int async = 0x7f070029;
        public static final int blocking = 0x7f07002d;
        public static final int bottom = 0x7f07002e;
        public static final int browser_actions_header_text = 0x7f070030;
        public static final int browser_actions_menu_item_icon = 0x7f070031;
        public static final int browser_actions_menu_item_text = 0x7f070032;
        public static final int browser_actions_menu_items = 0x7f070033;
        public static final int browser_actions_menu_view = 0x7f070034;
        public static final int cancel_action = 0x7f070037;
        public static final int chronometer = 0x7f07003d;
        public static final int end = 0x7f070055;
        public static final int end_padder = 0x7f070056;
        public static final int forever = 0x7f07006e;
        public static final int icon = 0x7f070071;
        public static final int icon_group = 0x7f070072;
        public static final int info = 0x7f070077;
        public static final int italic = 0x7f070079;
        public static final int left = 0x7f07007c;
        public static final int line1 = 0x7f07007e;
        public static final int line3 = 0x7f07007f;
        public static final int media_actions = 0x7f070083;
        public static final int none = 0x7f0700f6;
        public static final int normal = 0x7f0700f7;
        public static final int notification_background = 0x7f0700f8;
        public static final int notification_main_column = 0x7f0700f9;
        public static final int notification_main_column_container = 0x7f0700fa;
        public static final int right = 0x7f070104;
        public static final int right_icon = 0x7f070105;
        public static final int right_side = 0x7f070106;
        public static final int start = 0x7f070121;
        public static final int status_bar_latest_event_content = 0x7f070122;
        public static final int tag_transition_group = 0x7f070127;
        public static final int text = 0x7f070128;
        public static final int text2 = 0x7f070129;
        public static final int time = 0x7f07012e;
        public static final int title = 0x7f07012f;
        public static final int top = 0x7f070132;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 0x7f080002;
        public static final int google_play_services_version = 0x7f080004;
        public static final int status_bar_notification_info_maxnum = 0x7f080006;
    }

    public static final class layout {
        public static final int browser_actions_context_menu_page = 0x7f09001b;
        public static final int browser_actions_context_menu_row = 0x7f09001c;
        public static final int notification_action = 0x7f09003f;
        public static final int notification_action_tombstone = 0x7f090040;
        public static final int notification_media_action = 0x7f090041;
        public static final int notification_media_cancel_action = 0x7f090042;
        public static final int notification_template_big_media = 0x7f090043;
        public static final int notification_template_big_media_custom = 0x7f090044;
        public static final int notification_template_big_media_narrow = 0x7f090045;
        public static final int notification_template_big_media_narrow_custom = 0x7f090046;
        public static final int notification_template_custom_big = 0x7f090047;
        public static final int notification_template_icon_group = 0x7f090048;
        public static final int notification_template_lines_media = 0x7f090049;
        public static final int notification_template_media = 0x7f09004a;
        public static final int notification_template_media_custom = 0x7f09004b;
        public static final int notification_template_part_chronometer = 0x7f09004c;
        public static final int notification_template_part_time = 0x7f09004d;
    }

    public static final class string {
        public static final int common_google_play_services_unknown_issue = 0x7f0b0042;
        public static final int s1 = 0x7f0b0069;
        public static final int s2 = 0x7f0b006a;
        public static final int s3 = 0x7f0b006b;
        public static final int s4 = 0x7f0b006c;
        public static final int s5 = 0x7f0b006d;
        public static final int s6 = 0x7f0b006e;
        public static final int s7 = 0x7f0b006f;
        public static final int status_bar_notification_info_overflow = 0x7f0b0071;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 0x7f0c0101;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0c0102;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0c0103;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0c0104;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0c0105;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0c0106;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0c0107;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0c0108;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0c0109;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0c010a;
        public static final int Theme_IAPTheme = 0x7f0c0125;
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0c0175;
        public static final int Widget_Compat_NotificationActionText = 0x7f0c0176;
        public static final int Widget_Support_CoordinatorLayout = 0x7f0c0177;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f020022, 0x7f020023, 0x7f020024 };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] CoordinatorLayout = { 0x7f0200b8, 0x7f020107 };
        public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f0200bb, 0x7f0200bc, 0x7f0200bd,
                0x7f0200be, 0x7f0200bf, 0x7f0200c0 };
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
        public static final int CoordinatorLayout_keylines = 0;
        public static final int CoordinatorLayout_statusBarBackground = 1;
        public static final int[] FontFamily = { 0x7f02009e, 0x7f02009f, 0x7f0200a0, 0x7f0200a1, 0x7f0200a2,
                0x7f0200a3 };
        public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x7f02009c, 0x7f0200a4,
                0x7f0200a5 };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }
}
