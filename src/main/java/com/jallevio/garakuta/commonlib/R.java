package com.jallevio.garakuta.commonlib;

public final class R {

	private R () {}

	public static final class color {
		public static final int material_blue_050 = 0x7f0501ad;
		public static final int material_blue_100 = 0x7f0501ae;
		public static final int material_blue_200 = 0x7f0501af;
		public static final int material_blue_300 = 0x7f0501b0;
		public static final int material_blue_400 = 0x7f0501b1;
		public static final int material_blue_500 = 0x7f0501b2;
		public static final int material_blue_600 = 0x7f0501b3;
		public static final int material_blue_700 = 0x7f0501b4;
		public static final int material_blue_800 = 0x7f0501b5;
		public static final int material_blue_900 = 0x7f0501b6;
		public static final int material_blue_a100 = 0x7f0501b7;
		public static final int material_blue_a200 = 0x7f0501b8;
		public static final int material_blue_a400 = 0x7f0501b9;
		public static final int material_blue_a700 = 0x7f0501ba;
		public static final int material_gray_050 = 0x7f050203;
		public static final int material_gray_100 = 0x7f050204;
		public static final int material_gray_200 = 0x7f050205;
		public static final int material_gray_300 = 0x7f050206;
		public static final int material_gray_400 = 0x7f050207;
		public static final int material_gray_500 = 0x7f050208;
		public static final int material_gray_600 = 0x7f050209;
		public static final int material_gray_700 = 0x7f05020a;
		public static final int material_gray_800 = 0x7f05020b;
		public static final int material_gray_900 = 0x7f05020c;
		public static final int material_gray_a400 = 0x7f05020d;
		public static final int material_gray_a700 = 0x7f05020e;
		public static final int material_green_050 = 0x7f05020f;
		public static final int material_green_100 = 0x7f050210;
		public static final int material_green_200 = 0x7f050211;
		public static final int material_green_300 = 0x7f050212;
		public static final int material_green_400 = 0x7f050213;
		public static final int material_green_500 = 0x7f050214;
		public static final int material_green_600 = 0x7f050215;
		public static final int material_green_700 = 0x7f050216;
		public static final int material_green_800 = 0x7f050217;
		public static final int material_green_900 = 0x7f050218;
		public static final int material_green_a100 = 0x7f050219;
		public static final int material_green_a200 = 0x7f05021a;
		public static final int material_green_a400 = 0x7f05021b;
		public static final int material_green_a700 = 0x7f05021c;
		public static final int material_lime_050 = 0x7f050228;
		public static final int material_lime_100 = 0x7f050229;
		public static final int material_lime_200 = 0x7f05022a;
		public static final int material_lime_300 = 0x7f05022b;
		public static final int material_lime_400 = 0x7f05022c;
		public static final int material_lime_500 = 0x7f05022d;
		public static final int material_lime_600 = 0x7f05022e;
		public static final int material_lime_700 = 0x7f05022f;
		public static final int material_lime_800 = 0x7f050230;
		public static final int material_lime_900 = 0x7f050231;
		public static final int material_lime_a100 = 0x7f050232;
		public static final int material_lime_a200 = 0x7f050233;
		public static final int material_lime_a400 = 0x7f050234;
		public static final int material_lime_a700 = 0x7f050235;
		public static final int material_orange_050 = 0x7f050240;
		public static final int material_orange_100 = 0x7f050241;
		public static final int material_orange_200 = 0x7f050242;
		public static final int material_orange_300 = 0x7f050243;
		public static final int material_orange_400 = 0x7f050244;
		public static final int material_orange_500 = 0x7f050245;
		public static final int material_orange_600 = 0x7f050246;
		public static final int material_orange_700 = 0x7f050247;
		public static final int material_orange_800 = 0x7f050248;
		public static final int material_orange_900 = 0x7f050249;
		public static final int material_orange_a100 = 0x7f05024a;
		public static final int material_orange_a200 = 0x7f05024b;
		public static final int material_orange_a400 = 0x7f05024c;
		public static final int material_orange_a700 = 0x7f05024d;
		public static final int material_pink_050 = 0x7f05024e;
		public static final int material_pink_100 = 0x7f05024f;
		public static final int material_pink_200 = 0x7f050250;
		public static final int material_pink_300 = 0x7f050251;
		public static final int material_pink_400 = 0x7f050252;
		public static final int material_pink_500 = 0x7f050253;
		public static final int material_pink_600 = 0x7f050254;
		public static final int material_pink_700 = 0x7f050255;
		public static final int material_pink_800 = 0x7f050256;
		public static final int material_pink_900 = 0x7f050257;
		public static final int material_pink_a100 = 0x7f050258;
		public static final int material_pink_a200 = 0x7f050259;
		public static final int material_pink_a400 = 0x7f05025a;
		public static final int material_pink_a700 = 0x7f05025b;
		public static final int material_purple_050 = 0x7f05025c;
		public static final int material_purple_100 = 0x7f05025d;
		public static final int material_purple_200 = 0x7f05025e;
		public static final int material_purple_300 = 0x7f05025f;
		public static final int material_purple_400 = 0x7f050260;
		public static final int material_purple_500 = 0x7f050261;
		public static final int material_purple_600 = 0x7f050262;
		public static final int material_purple_700 = 0x7f050263;
		public static final int material_purple_800 = 0x7f050264;
		public static final int material_purple_900 = 0x7f050265;
		public static final int material_purple_a100 = 0x7f050266;
		public static final int material_purple_a200 = 0x7f050267;
		public static final int material_purple_a400 = 0x7f050268;
		public static final int material_purple_a700 = 0x7f050269;
		public static final int material_red_050 = 0x7f05026a;
		public static final int material_red_100 = 0x7f05026b;
		public static final int material_red_200 = 0x7f05026c;
		public static final int material_red_300 = 0x7f05026d;
		public static final int material_red_400 = 0x7f05026e;
		public static final int material_red_500 = 0x7f05026f;
		public static final int material_red_600 = 0x7f050270;
		public static final int material_red_700 = 0x7f050271;
		public static final int material_red_800 = 0x7f050272;
		public static final int material_red_900 = 0x7f050273;
		public static final int material_red_a100 = 0x7f050274;
		public static final int material_red_a200 = 0x7f050275;
		public static final int material_red_a400 = 0x7f050276;
		public static final int material_red_a700 = 0x7f050277;
		public static final int material_teal_050 = 0x7f05027e;
		public static final int material_teal_100 = 0x7f05027f;
		public static final int material_teal_200 = 0x7f050280;
		public static final int material_teal_300 = 0x7f050281;
		public static final int material_teal_400 = 0x7f050282;
		public static final int material_teal_500 = 0x7f050283;
		public static final int material_teal_600 = 0x7f050284;
		public static final int material_teal_700 = 0x7f050285;
		public static final int material_teal_800 = 0x7f050286;
		public static final int material_teal_900 = 0x7f050287;
		public static final int material_teal_a100 = 0x7f050288;
		public static final int material_teal_a200 = 0x7f050289;
		public static final int material_teal_a400 = 0x7f05028a;
		public static final int material_teal_a700 = 0x7f05028b;
		public static final int selector_black_focused = 0x7f0502da;
		public static final int selector_black_pressed = 0x7f0502db;
		public static final int selector_blue_focused = 0x7f0502dc;
		public static final int selector_blue_pressed = 0x7f0502dd;
		public static final int selector_green_focused = 0x7f0502de;
		public static final int selector_green_pressed = 0x7f0502df;
		public static final int selector_lime_focused = 0x7f0502e0;
		public static final int selector_lime_pressed = 0x7f0502e1;
		public static final int selector_normal = 0x7f0502e2;
		public static final int selector_orange_focused = 0x7f0502e3;
		public static final int selector_orange_pressed = 0x7f0502e4;
		public static final int selector_purple_focused = 0x7f0502e5;
		public static final int selector_purple_pressed = 0x7f0502e6;
		public static final int selector_red_focused = 0x7f0502e7;
		public static final int selector_red_pressed = 0x7f0502e8;
		public static final int selector_teal_focused = 0x7f0502e9;
		public static final int selector_teal_pressed = 0x7f0502ea;
		public static final int selector_white_focused = 0x7f0502eb;
		public static final int selector_white_pressed = 0x7f0502ec;

		private color () {}
	}

	public static final class dimen {
		public static final int card_corner_radius = 0x7f060055;
		public static final int card_elevation = 0x7f060056;
		public static final int content_spacing_horizontal = 0x7f060062;
		public static final int content_spacing_vertical = 0x7f060063;
		public static final int explain_string_size = 0x7f060098;
		public static final int floating_action_button_spacing = 0x7f06009d;
		public static final int item_vertical_margin = 0x7f0600a8;
		public static final int option_left_margin = 0x7f060241;
		public static final int screen_spacing_horizontal = 0x7f060249;
		public static final int screen_spacing_vertical = 0x7f06024a;
		public static final int selectable_rounded_rect_corner_radius = 0x7f06024b;
		public static final int string_size_large = 0x7f06024e;
		public static final int string_size_middle = 0x7f06024f;
		public static final int string_size_small = 0x7f060250;
		public static final int tab_min_width = 0x7f060255;
		public static final int title_left_margin = 0x7f060263;
		public static final int view_1line_height = 0x7f06026c;
		public static final int view_spacing_ex_large = 0x7f06026d;
		public static final int view_spacing_extra_small = 0x7f06026e;
		public static final int view_spacing_large = 0x7f06026f;
		public static final int view_spacing_medium = 0x7f060270;
		public static final int view_spacing_small = 0x7f060271;

		private dimen () {}
	}

	public static final class drawable {
		public static final int state_list_selectable_rect_black = 0x7f0700c5;
		public static final int state_list_selectable_rect_blue = 0x7f0700c6;
		public static final int state_list_selectable_rect_gray = 0x7f0700c7;
		public static final int state_list_selectable_rect_green = 0x7f0700c8;
		public static final int state_list_selectable_rect_lime = 0x7f0700c9;
		public static final int state_list_selectable_rect_orange = 0x7f0700ca;
		public static final int state_list_selectable_rect_purple = 0x7f0700cb;
		public static final int state_list_selectable_rect_red = 0x7f0700cc;
		public static final int state_list_selectable_rect_teal = 0x7f0700cd;
		public static final int state_list_selectable_rect_white = 0x7f0700ce;
		public static final int state_list_selectable_rounded_rect_black = 0x7f0700cf;
		public static final int state_list_selectable_rounded_rect_blue = 0x7f0700d0;
		public static final int state_list_selectable_rounded_rect_gray = 0x7f0700d1;
		public static final int state_list_selectable_rounded_rect_green = 0x7f0700d2;
		public static final int state_list_selectable_rounded_rect_lime = 0x7f0700d3;
		public static final int state_list_selectable_rounded_rect_orange = 0x7f0700d4;
		public static final int state_list_selectable_rounded_rect_purple = 0x7f0700d5;
		public static final int state_list_selectable_rounded_rect_red = 0x7f0700d6;
		public static final int state_list_selectable_rounded_rect_teal = 0x7f0700d7;
		public static final int state_list_selectable_rounded_rect_white = 0x7f0700d8;

		private drawable () {}
	}

	public static final class string {

		public static final int dialog_cancel = 0x7f110045;
		public static final int dialog_no = 0x7f110048;
		public static final int dialog_ok = 0x7f110049;
		public static final int dialog_title_error = 0x7f11004a;
		public static final int dialog_yes = 0x7f11004b;
		public static final int material_theme_blue = 0x7f110087;
		public static final int material_theme_gray = 0x7f110088;
		public static final int material_theme_green = 0x7f110089;
		public static final int material_theme_lime = 0x7f11008a;
		public static final int material_theme_orange = 0x7f11008b;
		public static final int material_theme_pink = 0x7f11008c;
		public static final int material_theme_purple = 0x7f11008d;
		public static final int material_theme_red = 0x7f11008e;
		public static final int material_theme_teal = 0x7f11008f;
		public static final int set_theme_dialog_button_negative = 0x7f1100e8;
		public static final int set_theme_dialog_button_positive = 0x7f1100e9;
		public static final int set_theme_dialog_title = 0x7f1100ea;

		private string () {}
	}

	public static final class style {
		public static final int AppTheme = 0x7f120008;
		public static final int AppTheme_AppBar_Dark = 0x7f120009;
		public static final int AppTheme_AppBar_Light = 0x7f12000a;
		public static final int AppTheme_Blue = 0x7f12000b;
		public static final int AppTheme_Dialog = 0x7f12000c;
		public static final int AppTheme_Dialog_Alert = 0x7f12000d;
		public static final int AppTheme_Dialog_Alert_Blue = 0x7f12000e;
		public static final int AppTheme_Dialog_Alert_Gray = 0x7f12000f;
		public static final int AppTheme_Dialog_Alert_Green = 0x7f120010;
		public static final int AppTheme_Dialog_Alert_Lime = 0x7f120011;
		public static final int AppTheme_Dialog_Alert_Orange = 0x7f120012;
		public static final int AppTheme_Dialog_Alert_Pink = 0x7f120013;
		public static final int AppTheme_Dialog_Alert_Purple = 0x7f120014;
		public static final int AppTheme_Dialog_Alert_Red = 0x7f120015;
		public static final int AppTheme_Dialog_Alert_Teal = 0x7f120016;
		public static final int AppTheme_Dialog_Blue = 0x7f120017;
		public static final int AppTheme_Dialog_Gray = 0x7f120018;
		public static final int AppTheme_Dialog_Green = 0x7f120019;
		public static final int AppTheme_Dialog_Lime = 0x7f12001a;
		public static final int AppTheme_Dialog_Orange = 0x7f12001b;
		public static final int AppTheme_Dialog_Pink = 0x7f12001c;
		public static final int AppTheme_Dialog_Purple = 0x7f12001d;
		public static final int AppTheme_Dialog_Red = 0x7f12001e;
		public static final int AppTheme_Dialog_Teal = 0x7f12001f;
		public static final int AppTheme_Gray = 0x7f120020;
		public static final int AppTheme_Green = 0x7f120021;
		public static final int AppTheme_Lime = 0x7f120022;
		public static final int AppTheme_Orange = 0x7f120023;
		public static final int AppTheme_Overlay_Dark = 0x7f120024;
		public static final int AppTheme_Overlay_Light = 0x7f120025;
		public static final int AppTheme_Picker = 0x7f120026;
		public static final int AppTheme_Pink = 0x7f120027;
		public static final int AppTheme_Purple = 0x7f120028;
		public static final int AppTheme_Red = 0x7f120029;
		public static final int AppTheme_Teal = 0x7f12002a;
		public static final int BaseTheme = 0x7f120131;
		public static final int BaseTheme_Blue = 0x7f120132;
		public static final int BaseTheme_Gray = 0x7f120133;
		public static final int BaseTheme_Green = 0x7f120134;
		public static final int BaseTheme_Lime = 0x7f120135;
		public static final int BaseTheme_Orange = 0x7f120136;
		public static final int BaseTheme_Pink = 0x7f120137;
		public static final int BaseTheme_Purple = 0x7f120138;
		public static final int BaseTheme_Red = 0x7f120139;
		public static final int BaseTheme_Teal = 0x7f12013a;
		public static final int ButtonStyle = 0x7f12013b;
		public static final int ButtonStyle_Borderless = 0x7f12013c;
		public static final int ButtonStyle_Borderless_ColoredText = 0x7f12013d;
		public static final int ButtonStyle_Colored = 0x7f12013e;
		public static final int ButtonStyle_Colored_NoRaise = 0x7f12013f;
		public static final int ButtonStyle_NoRaise = 0x7f120140;
		public static final int CheckBoxStyle = 0x7f120144;
		public static final int EditTextStyle = 0x7f120145;
		public static final int FloatingActionButtonStyle = 0x7f120147;
		public static final int ImageStyle = 0x7f120148;
		public static final int ImageStyle_Colored = 0x7f120149;
		public static final int ProgressBarStyle = 0x7f12018b;
		public static final int ProgressBarStyle_Horizontal = 0x7f12018c;
		public static final int RadioButtonStyle = 0x7f12018d;
		public static final int SeekbarStyle = 0x7f12019f;
		public static final int SelectableItemStyle = 0x7f1201a0;
		public static final int SelectableItemStyle_Rect = 0x7f1201a1;
		public static final int SelectableItemStyle_Rect_Colored = 0x7f1201a2;
		public static final int SelectableItemStyle_Rect_Inverse = 0x7f1201a3;
		public static final int SelectableItemStyle_RoundedRect = 0x7f1201a4;
		public static final int SelectableItemStyle_RoundedRect_Colored = 0x7f1201a5;
		public static final int SelectableItemStyle_RoundedRect_Inverse = 0x7f1201a6;
		public static final int SpinnerStyle = 0x7f1201d9;
		public static final int SpinnerStyle_Underlined = 0x7f1201da;
		public static final int SwitchStyle = 0x7f1201db;
		public static final int TabText = 0x7f1201dc;
		public static final int TextInputLayoutStyle = 0x7f120265;
		public static final int TextStyle = 0x7f120266;
		public static final int TextStyle_Body1 = 0x7f120267;
		public static final int TextStyle_Body2 = 0x7f120268;
		public static final int TextStyle_Title = 0x7f120269;
		public static final int settingCategoryTitleStyle = 0x7f120495;
		public static final int settingItemExplainStyle = 0x7f120496;
		public static final int settingItemRowStyle = 0x7f120497;
		public static final int settingItemRowStyle_vertical = 0x7f120498;
		public static final int settingItemTitleStyle = 0x7f120499;
		public static final int settingItemValueStyle = 0x7f12049a;
		public static final int settingSeparator = 0x7f12049b;

		private style () {}
	}

	public static final class styleable {
		public static final int[] AppThemeAttributes = {
				0x7f030396,
				0x7f030397,
				0x7f030398,
				0x7f030399,
				0x7f03039a,
				0x7f03039b,
		};
		public static final int AppThemeAttributes_selectableRectDrawable = 0;
		public static final int AppThemeAttributes_selectableRectDrawableColored = 1;
		public static final int AppThemeAttributes_selectableRectDrawableInverse = 2;
		public static final int AppThemeAttributes_selectableRoundedRectDrawable = 3;
		public static final int AppThemeAttributes_selectableRoundedRectDrawableColored = 4;
		public static final int AppThemeAttributes_selectableRoundedRectDrawableInverse = 5;

		private styleable () {}
	}

	public static final class anim {
		public static final int fade_in = 0x7f01001c;
		public static final int fade_out = 0x7f01001d;
		public static final int in_left = 0x7f01001f;
		public static final int in_right = 0x7f010020;
		public static final int in_up = 0x7f010021;
		public static final int out_down = 0x7f010029;
		public static final int out_left = 0x7f01002a;
		public static final int out_right = 0x7f01002b;
		public static final int rotate = 0x7f01002c;
		public static final int stay = 0x7f01002d;

		private anim () {}
	}

	public static final class attr {
		public static final int selectableRectDrawable = 0x7f030396;
		public static final int selectableRectDrawableColored = 0x7f030397;
		public static final int selectableRectDrawableInverse = 0x7f030398;
		public static final int selectableRoundedRectDrawable = 0x7f030399;
		public static final int selectableRoundedRectDrawableColored = 0x7f03039a;
		public static final int selectableRoundedRectDrawableInverse = 0x7f03039b;

		private attr () {}
	}
}
