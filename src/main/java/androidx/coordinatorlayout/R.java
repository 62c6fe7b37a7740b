package androidx.coordinatorlayout;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha = 0x7f040034;

    public static int coordinatorLayoutStyle = 0x7f040177;

    public static int font = 0x7f04024e;

    public static int fontProviderAuthority = 0x7f040250;

    public static int fontProviderCerts = 0x7f040251;

    public static int fontProviderFetchStrategy = 0x7f040253;

    public static int fontProviderFetchTimeout = 0x7f040254;

    public static int fontProviderPackage = 0x7f040255;

    public static int fontProviderQuery = 0x7f040256;

    public static int fontStyle = 0x7f040258;

    public static int fontVariationSettings = 0x7f040259;

    public static int fontWeight = 0x7f04025a;

    public static int keylines = 0x7f0402cb;

    public static int layout_anchor = 0x7f0402db;

    public static int layout_anchorGravity = 0x7f0402dc;

    public static int layout_behavior = 0x7f0402dd;

    public static int layout_dodgeInsetEdges = 0x7f04030e;

    public static int layout_insetEdge = 0x7f040318;

    public static int layout_keyline = 0x7f040319;

    public static int statusBarBackground = 0x7f0404b6;

    public static int ttcIndex = 0x7f0405a7;

    private attr() {
    }
  }

  public static final class color {
    public static int notification_action_color_filter = 0x7f0603ae;

    public static int notification_icon_bg_color = 0x7f0603af;

    public static int ripple_material_light = 0x7f0603ba;

    public static int secondary_text_default_material_light = 0x7f0603bc;

    private color() {
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f070056;

    public static int compat_button_inset_vertical_material = 0x7f070057;

    public static int compat_button_padding_horizontal_material = 0x7f070058;

    public static int compat_button_padding_vertical_material = 0x7f070059;

    public static int compat_control_corner_material = 0x7f07005a;

    public static int compat_notification_large_icon_max_height = 0x7f07005b;

    public static int compat_notification_large_icon_max_width = 0x7f07005c;

    public static int notification_action_icon_size = 0x7f070418;

    public static int notification_action_text_size = 0x7f070419;

    public static int notification_big_circle_margin = 0x7f07041a;

    public static int notification_content_margin_start = 0x7f07041b;

    public static int notification_large_icon_height = 0x7f07041c;

    public static int notification_large_icon_width = 0x7f07041d;

    public static int notification_main_column_padding_top = 0x7f07041e;

    public static int notification_media_narrow_margin = 0x7f07041f;

    public static int notification_right_icon_size = 0x7f070420;

    public static int notification_right_side_padding_top = 0x7f070421;

    public static int notification_small_icon_background_padding = 0x7f070422;

    public static int notification_small_icon_size_as_large = 0x7f070423;

    public static int notification_subtext_size = 0x7f070424;

    public static int notification_top_pad = 0x7f070425;

    public static int notification_top_pad_large_text = 0x7f070426;

    private dimen() {
    }
  }

  public static final class drawable {
    public static int notification_action_background = 0x7f080663;

    public static int notification_bg = 0x7f080664;

    public static int notification_bg_low = 0x7f080665;

    public static int notification_bg_low_normal = 0x7f080666;

    public static int notification_bg_low_pressed = 0x7f080667;

    public static int notification_bg_normal = 0x7f080668;

    public static int notification_bg_normal_pressed = 0x7f080669;

    public static int notification_icon_background = 0x7f08066a;

    public static int notification_template_icon_bg = 0x7f08066c;

    public static int notification_template_icon_low_bg = 0x7f08066d;

    public static int notification_tile_bg = 0x7f08066e;

    public static int notify_panel_notification_icon_bg = 0x7f08066f;

    private drawable() {
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 0x7f0a000f;

    public static int accessibility_custom_action_0 = 0x7f0a0010;

    public static int accessibility_custom_action_1 = 0x7f0a0011;

    public static int accessibility_custom_action_10 = 0x7f0a0012;

    public static int accessibility_custom_action_11 = 0x7f0a0013;

    public static int accessibility_custom_action_12 = 0x7f0a0014;

    public static int accessibility_custom_action_13 = 0x7f0a0015;

    public static int accessibility_custom_action_14 = 0x7f0a0016;

    public static int accessibility_custom_action_15 = 0x7f0a0017;

    public static int accessibility_custom_action_16 = 0x7f0a0018;

    public static int accessibility_custom_action_17 = 0x7f0a0019;

    public static int accessibility_custom_action_18 = 0x7f0a001a;

    public static int accessibility_custom_action_19 = 0x7f0a001b;

    public static int accessibility_custom_action_2 = 0x7f0a001c;

    public static int accessibility_custom_action_20 = 0x7f0a001d;

    public static int accessibility_custom_action_21 = 0x7f0a001e;

    public static int accessibility_custom_action_22 = 0x7f0a001f;

    public static int accessibility_custom_action_23 = 0x7f0a0020;

    public static int accessibility_custom_action_24 = 0x7f0a0021;

    public static int accessibility_custom_action_25 = 0x7f0a0022;

    public static int accessibility_custom_action_26 = 0x7f0a0023;

    public static int accessibility_custom_action_27 = 0x7f0a0024;

    public static int accessibility_custom_action_28 = 0x7f0a0025;

    public static int accessibility_custom_action_29 = 0x7f0a0026;

    public static int accessibility_custom_action_3 = 0x7f0a0027;

    public static int accessibility_custom_action_30 = 0x7f0a0028;

    public static int accessibility_custom_action_31 = 0x7f0a0029;

    public static int accessibility_custom_action_4 = 0x7f0a002a;

    public static int accessibility_custom_action_5 = 0x7f0a002b;

    public static int accessibility_custom_action_6 = 0x7f0a002c;

    public static int accessibility_custom_action_7 = 0x7f0a002d;

    public static int accessibility_custom_action_8 = 0x7f0a002e;

    public static int accessibility_custom_action_9 = 0x7f0a002f;

    public static int action_container = 0x7f0a003b;

    public static int action_divider = 0x7f0a003d;

    public static int action_image = 0x7f0a003e;

    public static int action_text = 0x7f0a0044;

    public static int actions = 0x7f0a0045;

    public static int async = 0x7f0a0059;

    public static int blocking = 0x7f0a0068;

    public static int bottom = 0x7f0a0069;

    public static int chronometer = 0x7f0a0083;

    public static int dialog_button = 0x7f0a00b3;

    public static int end = 0x7f0a00d2;

    public static int forever = 0x7f0a0120;

    public static int icon = 0x7f0a0136;

    public static int icon_group = 0x7f0a0137;

    public static int info = 0x7f0a013f;

    public static int italic = 0x7f0a0144;

    public static int left = 0x7f0a014d;

    public static int line1 = 0x7f0a0150;

    public static int line3 = 0x7f0a0151;

    public static int none = 0x7f0a01aa;

    public static int normal = 0x7f0a01ab;

    public static int notification_background = 0x7f0a01ad;

    public static int notification_main_column = 0x7f0a01ae;

    public static int notification_main_column_container = 0x7f0a01af;

    public static int right = 0x7f0a01e0;

    public static int right_icon = 0x7f0a01e2;

    public static int right_side = 0x7f0a01e3;

    public static int start = 0x7f0a021a;

    public static int tag_accessibility_actions = 0x7f0a022a;

    public static int tag_accessibility_clickable_spans = 0x7f0a022b;

    public static int tag_accessibility_heading = 0x7f0a022c;

    public static int tag_accessibility_pane_title = 0x7f0a022d;

    public static int tag_screen_reader_focusable = 0x7f0a0232;

    public static int tag_transition_group = 0x7f0a0235;

    public static int tag_unhandled_key_event_manager = 0x7f0a0236;

    public static int tag_unhandled_key_listeners = 0x7f0a0237;

    public static int text = 0x7f0a0239;

    public static int text2 = 0x7f0a023a;

    public static int time = 0x7f0a024a;

    public static int title = 0x7f0a024c;

    public static int top = 0x7f0a0252;

    private id() {
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0b0048;

    private integer() {
    }
  }

  public static final class layout {
    public static int custom_dialog = 0x7f0d001c;

    public static int notification_action = 0x7f0d0088;

    public static int notification_action_tombstone = 0x7f0d0089;

    public static int notification_template_custom_big = 0x7f0d0090;

    public static int notification_template_icon_group = 0x7f0d0091;

    public static int notification_template_part_chronometer = 0x7f0d0095;

    public static int notification_template_part_time = 0x7f0d0096;

    private layout() {
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow = 0x7f1204f0;

    private string() {
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f13020e;

    public static int TextAppearance_Compat_Notification_Info = 0x7f13020f;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f130211;

    public static int TextAppearance_Compat_Notification_Time = 0x7f130214;

    public static int TextAppearance_Compat_Notification_Title = 0x7f130216;

    public static int Widget_Compat_NotificationActionContainer = 0x7f1303a6;

    public static int Widget_Compat_NotificationActionText = 0x7f1303a7;

    public static int Widget_Support_CoordinatorLayout = 0x7f1304f9;

    private style() {
    }
  }

  public static final class styleable {
    public static int ColorStateListItem_alpha = 0x00000003;

    public static int ColorStateListItem_android_alpha = 0x00000001;

    public static int ColorStateListItem_android_color = 0x00000000;

    public static int ColorStateListItem_android_lStar = 0x00000002;

    public static int ColorStateListItem_lStar = 0x00000004;

    public static int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;

    public static int CoordinatorLayout_Layout_layout_anchor = 0x00000001;

    public static int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;

    public static int CoordinatorLayout_Layout_layout_behavior = 0x00000003;

    public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;

    public static int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;

    public static int CoordinatorLayout_Layout_layout_keyline = 0x00000006;

    public static int CoordinatorLayout_keylines = 0x00000000;

    public static int CoordinatorLayout_statusBarBackground = 0x00000001;

    public static int FontFamilyFont_android_font = 0x00000000;

    public static int FontFamilyFont_android_fontStyle = 0x00000002;

    public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;

    public static int FontFamilyFont_android_fontWeight = 0x00000001;

    public static int FontFamilyFont_android_ttcIndex = 0x00000003;

    public static int FontFamilyFont_font = 0x00000005;

    public static int FontFamilyFont_fontStyle = 0x00000006;

    public static int FontFamilyFont_fontVariationSettings = 0x00000007;

    public static int FontFamilyFont_fontWeight = 0x00000008;

    public static int FontFamilyFont_ttcIndex = 0x00000009;

    public static int FontFamily_fontProviderAuthority = 0x00000000;

    public static int FontFamily_fontProviderCerts = 0x00000001;

    public static int FontFamily_fontProviderFallbackQuery = 0x00000002;

    public static int FontFamily_fontProviderFetchStrategy = 0x00000003;

    public static int FontFamily_fontProviderFetchTimeout = 0x00000004;

    public static int FontFamily_fontProviderPackage = 0x00000005;

    public static int FontFamily_fontProviderQuery = 0x00000006;

    public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;

    public static int GradientColorItem_android_color = 0x00000000;

    public static int GradientColorItem_android_offset = 0x00000001;

    public static int GradientColor_android_centerColor = 0x00000007;

    public static int GradientColor_android_centerX = 0x00000003;

    public static int GradientColor_android_centerY = 0x00000004;

    public static int GradientColor_android_endColor = 0x00000001;

    public static int GradientColor_android_endX = 0x0000000a;

    public static int GradientColor_android_endY = 0x0000000b;

    public static int GradientColor_android_gradientRadius = 0x00000005;

    public static int GradientColor_android_startColor = 0x00000000;

    public static int GradientColor_android_startX = 0x00000008;

    public static int GradientColor_android_startY = 0x00000009;

    public static int GradientColor_android_tileMode = 0x00000006;

    public static int GradientColor_android_type = 0x00000002;

    public static int[] ColorStateListItem = new int[] {
        16843173, 16843551, 16844359, 2130968628, 2130969292, };

    public static int[] CoordinatorLayout = new int[] {
        2130969291, 2130969782, };

    public static int[] CoordinatorLayout_Layout = new int[] {
        16842931, 2130969307, 2130969308, 2130969309, 2130969358, 2130969368, 2130969369, };

    public static int[] FontFamily = new int[] {
        2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, };

    public static int[] FontFamilyFont = new int[] {
        16844082, 16844083, 16844095, 16844143, 16844144, 2130969166, 2130969176, 2130969177, 2130969178, 2130970023, };

    public static int[] GradientColor = new int[] {
        16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051, };

    public static int[] GradientColorItem = new int[] {
        16843173, 16844052, };

    private styleable() {
    }
  }
}
