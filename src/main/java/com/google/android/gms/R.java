package com.google.android.gms;

public final class R {
    public static final class array {
        public static int pref_language_entries = 2131623937;
        public static int pref_language_value_entries = 2131623938;
        public static int sections = 2131623936;
    }
    public static final class anim {
        public static int fadein = 2130968576;
        public static int fadeout = 2130968577;
        public static int push_left_in = 2130968578;
        public static int push_left_out = 2130968579;
        public static int push_right_in = 2130968580;
        public static int push_right_out = 2130968581;
    }
    public static final class styleable {
      public static final int[] AdsAttrs = {
       R.attr.adSize,
       R.attr.adSizes,
       R.attr.adUnitId,
      };
      public static int AdsAttrs_adSize = 0;
      public static int AdsAttrs_adSizes = 1;
      public static int AdsAttrs_adUnitId = 2;
      public static final int[] CustomWalletTheme = {
       R.attr.windowTransitionStyle,
      };
      public static int CustomWalletTheme_windowTransitionStyle = 0;
      public static final int[] LoadingImageView = {
       R.attr.imageAspectRatioAdjust,
       R.attr.imageAspectRatio,
       R.attr.circleCrop,
      };
      public static int LoadingImageView_circleCrop = 2;
      public static int LoadingImageView_imageAspectRatio = 1;
      public static int LoadingImageView_imageAspectRatioAdjust = 0;
      public static final int[] MapAttrs = {
       R.attr.mapType,
       R.attr.cameraBearing,
       R.attr.cameraTargetLat,
       R.attr.cameraTargetLng,
       R.attr.cameraTilt,
       R.attr.cameraZoom,
       R.attr.liteMode,
       R.attr.uiCompass,
       R.attr.uiRotateGestures,
       R.attr.uiScrollGestures,
       R.attr.uiTiltGestures,
       R.attr.uiZoomControls,
       R.attr.uiZoomGestures,
       R.attr.useViewLifecycle,
       R.attr.zOrderOnTop,
       R.attr.uiMapToolbar,
      };
      public static int MapAttrs_cameraBearing = 1;
      public static int MapAttrs_cameraTargetLat = 2;
      public static int MapAttrs_cameraTargetLng = 3;
      public static int MapAttrs_cameraTilt = 4;
      public static int MapAttrs_cameraZoom = 5;
      public static int MapAttrs_liteMode = 6;
      public static int MapAttrs_mapType = 0;
      public static int MapAttrs_uiCompass = 7;
      public static int MapAttrs_uiMapToolbar = 15;
      public static int MapAttrs_uiRotateGestures = 8;
      public static int MapAttrs_uiScrollGestures = 9;
      public static int MapAttrs_uiTiltGestures = 10;
      public static int MapAttrs_uiZoomControls = 11;
      public static int MapAttrs_uiZoomGestures = 12;
      public static int MapAttrs_useViewLifecycle = 13;
      public static int MapAttrs_zOrderOnTop = 14;
      public static final int[] SherlockActionBar = {
       R.attr.titleTextStyle,
       R.attr.subtitleTextStyle,
       R.attr.background,
       R.attr.backgroundSplit,
       R.attr.height,
       R.attr.divider,
       R.attr.navigationMode,
       R.attr.displayOptions,
       R.attr.title,
       R.attr.subtitle,
       R.attr.icon,
       R.attr.logo,
       R.attr.backgroundStacked,
       R.attr.customNavigationLayout,
       R.attr.homeLayout,
       R.attr.progressBarStyle,
       R.attr.indeterminateProgressStyle,
       R.attr.progressBarPadding,
       R.attr.itemPadding,
      };
      public static int SherlockActionBar_background = 2;
      public static int SherlockActionBar_backgroundSplit = 3;
      public static int SherlockActionBar_backgroundStacked = 12;
      public static int SherlockActionBar_customNavigationLayout = 13;
      public static int SherlockActionBar_displayOptions = 7;
      public static int SherlockActionBar_divider = 5;
      public static int SherlockActionBar_height = 4;
      public static int SherlockActionBar_homeLayout = 14;
      public static int SherlockActionBar_icon = 10;
      public static int SherlockActionBar_indeterminateProgressStyle = 16;
      public static int SherlockActionBar_itemPadding = 18;
      public static int SherlockActionBar_logo = 11;
      public static int SherlockActionBar_navigationMode = 6;
      public static int SherlockActionBar_progressBarPadding = 17;
      public static int SherlockActionBar_progressBarStyle = 15;
      public static int SherlockActionBar_subtitle = 9;
      public static int SherlockActionBar_subtitleTextStyle = 1;
      public static int SherlockActionBar_title = 8;
      public static int SherlockActionBar_titleTextStyle = 0;
      public static final int[] SherlockActionMenuItemView = {
       android.R.attr.minWidth,
      };
      public static int SherlockActionMenuItemView_android_minWidth = 0;
      public static final int[] SherlockActionMode = {
       R.attr.titleTextStyle,
       R.attr.subtitleTextStyle,
       R.attr.background,
       R.attr.backgroundSplit,
       R.attr.height,
      };
      public static int SherlockActionMode_background = 2;
      public static int SherlockActionMode_backgroundSplit = 3;
      public static int SherlockActionMode_height = 4;
      public static int SherlockActionMode_subtitleTextStyle = 1;
      public static int SherlockActionMode_titleTextStyle = 0;
      public static final int[] SherlockActivityChooserView = {
       android.R.attr.background,
       R.attr.initialActivityCount,
       R.attr.expandActivityOverflowButtonDrawable,
      };
      public static int SherlockActivityChooserView_android_background = 0;
      public static int SherlockActivityChooserView_expandActivityOverflowButtonDrawable = 2;
      public static int SherlockActivityChooserView_initialActivityCount = 1;
      public static final int[] SherlockMenuGroup = {
       android.R.attr.enabled,
       android.R.attr.id,
       android.R.attr.visible,
       android.R.attr.menuCategory,
       android.R.attr.orderInCategory,
       android.R.attr.checkableBehavior,
      };
      public static int SherlockMenuGroup_android_checkableBehavior = 5;
      public static int SherlockMenuGroup_android_enabled = 0;
      public static int SherlockMenuGroup_android_id = 1;
      public static int SherlockMenuGroup_android_menuCategory = 3;
      public static int SherlockMenuGroup_android_orderInCategory = 4;
      public static int SherlockMenuGroup_android_visible = 2;
      public static final int[] SherlockMenuItem = {
       android.R.attr.icon,
       android.R.attr.enabled,
       android.R.attr.id,
       android.R.attr.checked,
       android.R.attr.visible,
       android.R.attr.menuCategory,
       android.R.attr.orderInCategory,
       android.R.attr.title,
       android.R.attr.titleCondensed,
       android.R.attr.alphabeticShortcut,
       android.R.attr.numericShortcut,
       android.R.attr.checkable,
       android.R.attr.onClick,
       android.R.attr.showAsAction,
       android.R.attr.actionLayout,
       android.R.attr.actionViewClass,
       android.R.attr.actionProviderClass,
      };
      public static int SherlockMenuItem_android_actionLayout = 14;
      public static int SherlockMenuItem_android_actionProviderClass = 16;
      public static int SherlockMenuItem_android_actionViewClass = 15;
      public static int SherlockMenuItem_android_alphabeticShortcut = 9;
      public static int SherlockMenuItem_android_checkable = 11;
      public static int SherlockMenuItem_android_checked = 3;
      public static int SherlockMenuItem_android_enabled = 1;
      public static int SherlockMenuItem_android_icon = 0;
      public static int SherlockMenuItem_android_id = 2;
      public static int SherlockMenuItem_android_menuCategory = 5;
      public static int SherlockMenuItem_android_numericShortcut = 10;
      public static int SherlockMenuItem_android_onClick = 12;
      public static int SherlockMenuItem_android_orderInCategory = 6;
      public static int SherlockMenuItem_android_showAsAction = 13;
      public static int SherlockMenuItem_android_title = 7;
      public static int SherlockMenuItem_android_titleCondensed = 8;
      public static int SherlockMenuItem_android_visible = 4;
      public static final int[] SherlockMenuView = {
       R.attr.itemTextAppearance,
       R.attr.horizontalDivider,
       R.attr.verticalDivider,
       R.attr.headerBackground,
       R.attr.itemBackground,
       R.attr.windowAnimationStyle,
       R.attr.itemIconDisabledAlpha,
       R.attr.preserveIconSpacing,
      };
      public static int SherlockMenuView_headerBackground = 3;
      public static int SherlockMenuView_horizontalDivider = 1;
      public static int SherlockMenuView_itemBackground = 4;
      public static int SherlockMenuView_itemIconDisabledAlpha = 6;
      public static int SherlockMenuView_itemTextAppearance = 0;
      public static int SherlockMenuView_preserveIconSpacing = 7;
      public static int SherlockMenuView_verticalDivider = 2;
      public static int SherlockMenuView_windowAnimationStyle = 5;
      public static final int[] SherlockSearchView = {
       android.R.attr.maxWidth,
       android.R.attr.inputType,
       android.R.attr.imeOptions,
       R.attr.iconifiedByDefault,
       R.attr.queryHint,
      };
      public static int SherlockSearchView_android_imeOptions = 2;
      public static int SherlockSearchView_android_inputType = 1;
      public static int SherlockSearchView_android_maxWidth = 0;
      public static int SherlockSearchView_iconifiedByDefault = 3;
      public static int SherlockSearchView_queryHint = 4;
      public static final int[] SherlockSpinner = {
       android.R.attr.gravity,
       android.R.attr.dropDownSelector,
       android.R.attr.popupBackground,
       android.R.attr.prompt,
       android.R.attr.dropDownWidth,
       android.R.attr.dropDownHorizontalOffset,
       android.R.attr.dropDownVerticalOffset,
       16843834,
      };
      public static int SherlockSpinner_android_dropDownHorizontalOffset = 5;
      public static int SherlockSpinner_android_dropDownSelector = 1;
      public static int SherlockSpinner_android_dropDownVerticalOffset = 6;
      public static int SherlockSpinner_android_dropDownWidth = 4;
      public static int SherlockSpinner_android_gravity = 0;
      public static int SherlockSpinner_android_popupBackground = 2;
      public static int SherlockSpinner_android_popupPromptView = 7;
      public static int SherlockSpinner_android_prompt = 3;
      public static final int[] SherlockTheme = {
       R.attr.actionBarTabStyle,
       R.attr.actionBarTabBarStyle,
       R.attr.actionBarTabTextStyle,
       R.attr.actionOverflowButtonStyle,
       R.attr.actionBarStyle,
       R.attr.actionBarSplitStyle,
       R.attr.actionBarWidgetTheme,
       R.attr.actionBarSize,
       R.attr.actionBarDivider,
       R.attr.actionBarItemBackground,
       R.attr.actionMenuTextAppearance,
       R.attr.actionMenuTextColor,
       R.attr.actionModeStyle,
       R.attr.actionModeCloseButtonStyle,
       R.attr.actionModeBackground,
       R.attr.actionModeSplitBackground,
       R.attr.actionModeCloseDrawable,
       R.attr.actionModeShareDrawable,
       R.attr.actionModePopupWindowStyle,
       R.attr.buttonStyleSmall,
       R.attr.selectableItemBackground,
       R.attr.windowContentOverlay,
       R.attr.textAppearanceLargePopupMenu,
       R.attr.textAppearanceSmallPopupMenu,
       R.attr.textAppearanceSmall,
       R.attr.textColorPrimary,
       R.attr.textColorPrimaryDisableOnly,
       R.attr.textColorPrimaryInverse,
       R.attr.spinnerItemStyle,
       R.attr.spinnerDropDownItemStyle,
       R.attr.searchAutoCompleteTextView,
       R.attr.searchDropdownBackground,
       R.attr.searchViewCloseIcon,
       R.attr.searchViewGoIcon,
       R.attr.searchViewSearchIcon,
       R.attr.searchViewVoiceIcon,
       R.attr.searchViewEditQuery,
       R.attr.searchViewEditQueryBackground,
       R.attr.searchViewTextField,
       R.attr.searchViewTextFieldRight,
       R.attr.textColorSearchUrl,
       R.attr.searchResultListItemHeight,
       R.attr.textAppearanceSearchResultTitle,
       R.attr.textAppearanceSearchResultSubtitle,
       R.attr.listPreferredItemHeightSmall,
       R.attr.listPreferredItemPaddingLeft,
       R.attr.listPreferredItemPaddingRight,
       R.attr.textAppearanceListItemSmall,
       R.attr.windowMinWidthMajor,
       R.attr.windowMinWidthMinor,
       R.attr.dividerVertical,
       R.attr.actionDropDownStyle,
       R.attr.actionButtonStyle,
       R.attr.homeAsUpIndicator,
       R.attr.dropDownListViewStyle,
       R.attr.popupMenuStyle,
       R.attr.dropdownListPreferredItemHeight,
       R.attr.actionSpinnerItemStyle,
       R.attr.windowNoTitle,
       R.attr.windowActionBar,
       R.attr.windowActionBarOverlay,
       R.attr.windowActionModeOverlay,
       R.attr.windowSplitActionBar,
       R.attr.listPopupWindowStyle,
       R.attr.activityChooserViewStyle,
       R.attr.activatedBackgroundIndicator,
       R.attr.dropDownHintAppearance,
      };
      public static int SherlockTheme_actionBarDivider = 8;
      public static int SherlockTheme_actionBarItemBackground = 9;
      public static int SherlockTheme_actionBarSize = 7;
      public static int SherlockTheme_actionBarSplitStyle = 5;
      public static int SherlockTheme_actionBarStyle = 4;
      public static int SherlockTheme_actionBarTabBarStyle = 1;
      public static int SherlockTheme_actionBarTabStyle = 0;
      public static int SherlockTheme_actionBarTabTextStyle = 2;
      public static int SherlockTheme_actionBarWidgetTheme = 6;
      public static int SherlockTheme_actionButtonStyle = 52;
      public static int SherlockTheme_actionDropDownStyle = 51;
      public static int SherlockTheme_actionMenuTextAppearance = 10;
      public static int SherlockTheme_actionMenuTextColor = 11;
      public static int SherlockTheme_actionModeBackground = 14;
      public static int SherlockTheme_actionModeCloseButtonStyle = 13;
      public static int SherlockTheme_actionModeCloseDrawable = 16;
      public static int SherlockTheme_actionModePopupWindowStyle = 18;
      public static int SherlockTheme_actionModeShareDrawable = 17;
      public static int SherlockTheme_actionModeSplitBackground = 15;
      public static int SherlockTheme_actionModeStyle = 12;
      public static int SherlockTheme_actionOverflowButtonStyle = 3;
      public static int SherlockTheme_actionSpinnerItemStyle = 57;
      public static int SherlockTheme_activatedBackgroundIndicator = 65;
      public static int SherlockTheme_activityChooserViewStyle = 64;
      public static int SherlockTheme_buttonStyleSmall = 19;
      public static int SherlockTheme_dividerVertical = 50;
      public static int SherlockTheme_dropDownHintAppearance = 66;
      public static int SherlockTheme_dropDownListViewStyle = 54;
      public static int SherlockTheme_dropdownListPreferredItemHeight = 56;
      public static int SherlockTheme_homeAsUpIndicator = 53;
      public static int SherlockTheme_listPopupWindowStyle = 63;
      public static int SherlockTheme_listPreferredItemHeightSmall = 44;
      public static int SherlockTheme_listPreferredItemPaddingLeft = 45;
      public static int SherlockTheme_listPreferredItemPaddingRight = 46;
      public static int SherlockTheme_popupMenuStyle = 55;
      public static int SherlockTheme_searchAutoCompleteTextView = 30;
      public static int SherlockTheme_searchDropdownBackground = 31;
      public static int SherlockTheme_searchResultListItemHeight = 41;
      public static int SherlockTheme_searchViewCloseIcon = 32;
      public static int SherlockTheme_searchViewEditQuery = 36;
      public static int SherlockTheme_searchViewEditQueryBackground = 37;
      public static int SherlockTheme_searchViewGoIcon = 33;
      public static int SherlockTheme_searchViewSearchIcon = 34;
      public static int SherlockTheme_searchViewTextField = 38;
      public static int SherlockTheme_searchViewTextFieldRight = 39;
      public static int SherlockTheme_searchViewVoiceIcon = 35;
      public static int SherlockTheme_selectableItemBackground = 20;
      public static int SherlockTheme_spinnerDropDownItemStyle = 29;
      public static int SherlockTheme_spinnerItemStyle = 28;
      public static int SherlockTheme_textAppearanceLargePopupMenu = 22;
      public static int SherlockTheme_textAppearanceListItemSmall = 47;
      public static int SherlockTheme_textAppearanceSearchResultSubtitle = 43;
      public static int SherlockTheme_textAppearanceSearchResultTitle = 42;
      public static int SherlockTheme_textAppearanceSmall = 24;
      public static int SherlockTheme_textAppearanceSmallPopupMenu = 23;
      public static int SherlockTheme_textColorPrimary = 25;
      public static int SherlockTheme_textColorPrimaryDisableOnly = 26;
      public static int SherlockTheme_textColorPrimaryInverse = 27;
      public static int SherlockTheme_textColorSearchUrl = 40;
      public static int SherlockTheme_windowActionBar = 59;
      public static int SherlockTheme_windowActionBarOverlay = 60;
      public static int SherlockTheme_windowActionModeOverlay = 61;
      public static int SherlockTheme_windowContentOverlay = 21;
      public static int SherlockTheme_windowMinWidthMajor = 48;
      public static int SherlockTheme_windowMinWidthMinor = 49;
      public static int SherlockTheme_windowNoTitle = 58;
      public static int SherlockTheme_windowSplitActionBar = 62;
      public static final int[] SherlockView = {
       android.R.attr.focusable,
      };
      public static int SherlockView_android_focusable = 0;
      public static final int[] WalletFragmentOptions = {
       R.attr.appTheme,
       R.attr.environment,
       R.attr.fragmentStyle,
       R.attr.fragmentMode,
      };
      public static int WalletFragmentOptions_appTheme = 0;
      public static int WalletFragmentOptions_environment = 1;
      public static int WalletFragmentOptions_fragmentMode = 3;
      public static int WalletFragmentOptions_fragmentStyle = 2;
      public static final int[] WalletFragmentStyle = {
       R.attr.buyButtonHeight,
       R.attr.buyButtonWidth,
       R.attr.buyButtonText,
       R.attr.buyButtonAppearance,
       R.attr.maskedWalletDetailsTextAppearance,
       R.attr.maskedWalletDetailsHeaderTextAppearance,
       R.attr.maskedWalletDetailsBackground,
       R.attr.maskedWalletDetailsButtonTextAppearance,
       R.attr.maskedWalletDetailsButtonBackground,
       R.attr.maskedWalletDetailsLogoTextColor,
       R.attr.maskedWalletDetailsLogoImageType,
      };
      public static int WalletFragmentStyle_buyButtonAppearance = 3;
      public static int WalletFragmentStyle_buyButtonHeight = 0;
      public static int WalletFragmentStyle_buyButtonText = 2;
      public static int WalletFragmentStyle_buyButtonWidth = 1;
      public static int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
      public static int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
      public static int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
      public static int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
      public static int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
      public static int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
      public static int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
    }
    public static final class drawable {
        public static int abs__ab_bottom_solid_dark_holo = 2130837504;
        public static int abs__ab_bottom_solid_inverse_holo = 2130837505;
        public static int abs__ab_bottom_solid_light_holo = 2130837506;
        public static int abs__ab_bottom_transparent_dark_holo = 2130837507;
        public static int abs__ab_bottom_transparent_light_holo = 2130837508;
        public static int abs__ab_share_pack_holo_dark = 2130837509;
        public static int abs__ab_share_pack_holo_light = 2130837510;
        public static int abs__ab_solid_dark_holo = 2130837511;
        public static int abs__ab_solid_light_holo = 2130837512;
        public static int abs__ab_solid_shadow_holo = 2130837513;
        public static int abs__ab_stacked_solid_dark_holo = 2130837514;
        public static int abs__ab_stacked_solid_light_holo = 2130837515;
        public static int abs__ab_stacked_transparent_dark_holo = 2130837516;
        public static int abs__ab_stacked_transparent_light_holo = 2130837517;
        public static int abs__ab_transparent_dark_holo = 2130837518;
        public static int abs__ab_transparent_light_holo = 2130837519;
        public static int abs__activated_background_holo_dark = 2130837520;
        public static int abs__activated_background_holo_light = 2130837521;
        public static int abs__btn_cab_done_default_holo_dark = 2130837522;
        public static int abs__btn_cab_done_default_holo_light = 2130837523;
        public static int abs__btn_cab_done_focused_holo_dark = 2130837524;
        public static int abs__btn_cab_done_focused_holo_light = 2130837525;
        public static int abs__btn_cab_done_holo_dark = 2130837526;
        public static int abs__btn_cab_done_holo_light = 2130837527;
        public static int abs__btn_cab_done_pressed_holo_dark = 2130837528;
        public static int abs__btn_cab_done_pressed_holo_light = 2130837529;
        public static int abs__cab_background_bottom_holo_dark = 2130837530;
        public static int abs__cab_background_bottom_holo_light = 2130837531;
        public static int abs__cab_background_top_holo_dark = 2130837532;
        public static int abs__cab_background_top_holo_light = 2130837533;
        public static int abs__ic_ab_back_holo_dark = 2130837534;
        public static int abs__ic_ab_back_holo_light = 2130837535;
        public static int abs__ic_cab_done_holo_dark = 2130837536;
        public static int abs__ic_cab_done_holo_light = 2130837537;
        public static int abs__ic_clear = 2130837538;
        public static int abs__ic_clear_disabled = 2130837539;
        public static int abs__ic_clear_holo_light = 2130837540;
        public static int abs__ic_clear_normal = 2130837541;
        public static int abs__ic_clear_search_api_disabled_holo_light = 2130837542;
        public static int abs__ic_clear_search_api_holo_light = 2130837543;
        public static int abs__ic_commit_search_api_holo_dark = 2130837544;
        public static int abs__ic_commit_search_api_holo_light = 2130837545;
        public static int abs__ic_go = 2130837546;
        public static int abs__ic_go_search_api_holo_light = 2130837547;
        public static int abs__ic_menu_moreoverflow_holo_dark = 2130837548;
        public static int abs__ic_menu_moreoverflow_holo_light = 2130837549;
        public static int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837550;
        public static int abs__ic_menu_moreoverflow_normal_holo_light = 2130837551;
        public static int abs__ic_menu_share_holo_dark = 2130837552;
        public static int abs__ic_menu_share_holo_light = 2130837553;
        public static int abs__ic_search = 2130837554;
        public static int abs__ic_search_api_holo_light = 2130837555;
        public static int abs__ic_voice_search = 2130837556;
        public static int abs__ic_voice_search_api_holo_light = 2130837557;
        public static int abs__item_background_holo_dark = 2130837558;
        public static int abs__item_background_holo_light = 2130837559;
        public static int abs__list_activated_holo = 2130837560;
        public static int abs__list_divider_holo_dark = 2130837561;
        public static int abs__list_divider_holo_light = 2130837562;
        public static int abs__list_focused_holo = 2130837563;
        public static int abs__list_longpressed_holo = 2130837564;
        public static int abs__list_pressed_holo_dark = 2130837565;
        public static int abs__list_pressed_holo_light = 2130837566;
        public static int abs__list_selector_background_transition_holo_dark = 2130837567;
        public static int abs__list_selector_background_transition_holo_light = 2130837568;
        public static int abs__list_selector_disabled_holo_dark = 2130837569;
        public static int abs__list_selector_disabled_holo_light = 2130837570;
        public static int abs__list_selector_holo_dark = 2130837571;
        public static int abs__list_selector_holo_light = 2130837572;
        public static int abs__menu_dropdown_panel_holo_dark = 2130837573;
        public static int abs__menu_dropdown_panel_holo_light = 2130837574;
        public static int abs__progress_bg_holo_dark = 2130837575;
        public static int abs__progress_bg_holo_light = 2130837576;
        public static int abs__progress_horizontal_holo_dark = 2130837577;
        public static int abs__progress_horizontal_holo_light = 2130837578;
        public static int abs__progress_medium_holo = 2130837579;
        public static int abs__progress_primary_holo_dark = 2130837580;
        public static int abs__progress_primary_holo_light = 2130837581;
        public static int abs__progress_secondary_holo_dark = 2130837582;
        public static int abs__progress_secondary_holo_light = 2130837583;
        public static int abs__search_dropdown_dark = 2130837584;
        public static int abs__search_dropdown_light = 2130837585;
        public static int abs__spinner_48_inner_holo = 2130837586;
        public static int abs__spinner_48_outer_holo = 2130837587;
        public static int abs__spinner_ab_default_holo_dark = 2130837588;
        public static int abs__spinner_ab_default_holo_light = 2130837589;
        public static int abs__spinner_ab_disabled_holo_dark = 2130837590;
        public static int abs__spinner_ab_disabled_holo_light = 2130837591;
        public static int abs__spinner_ab_focused_holo_dark = 2130837592;
        public static int abs__spinner_ab_focused_holo_light = 2130837593;
        public static int abs__spinner_ab_holo_dark = 2130837594;
        public static int abs__spinner_ab_holo_light = 2130837595;
        public static int abs__spinner_ab_pressed_holo_dark = 2130837596;
        public static int abs__spinner_ab_pressed_holo_light = 2130837597;
        public static int abs__tab_indicator_ab_holo = 2130837598;
        public static int abs__tab_selected_focused_holo = 2130837599;
        public static int abs__tab_selected_holo = 2130837600;
        public static int abs__tab_selected_pressed_holo = 2130837601;
        public static int abs__tab_unselected_pressed_holo = 2130837602;
        public static int abs__textfield_search_default_holo_dark = 2130837603;
        public static int abs__textfield_search_default_holo_light = 2130837604;
        public static int abs__textfield_search_right_default_holo_dark = 2130837605;
        public static int abs__textfield_search_right_default_holo_light = 2130837606;
        public static int abs__textfield_search_right_selected_holo_dark = 2130837607;
        public static int abs__textfield_search_right_selected_holo_light = 2130837608;
        public static int abs__textfield_search_selected_holo_dark = 2130837609;
        public static int abs__textfield_search_selected_holo_light = 2130837610;
        public static int abs__textfield_searchview_holo_dark = 2130837611;
        public static int abs__textfield_searchview_holo_light = 2130837612;
        public static int abs__textfield_searchview_right_holo_dark = 2130837613;
        public static int abs__textfield_searchview_right_holo_light = 2130837614;
        public static int abs__toast_frame = 2130837615;
        public static int actionbar_tab_bg = 2130837616;
        public static int ad_action_bar_gradient_bak = 2130837617;
        public static int ad_btn_radio_holo_light = 2130837618;
        public static int ad_btn_radio_off_pressed_holo_light = 2130837619;
        public static int ad_btn_radio_on_pressed_holo_light = 2130837620;
        public static int ad_selectable_background = 2130837621;
        public static int ad_tab_selected_holo = 2130837622;
        public static int ad_tab_selected_pressed_holo = 2130837623;
        public static int ad_tab_unselected_holo = 2130837624;
        public static int add = 2130837625;
        public static int add_remark = 2130837626;
        public static int btn_radio_off_holo_light = 2130837627;
        public static int btn_radio_on_holo_light = 2130837628;
        public static int common_full_open_on_phone = 2130837629;
        public static int common_ic_googleplayservices = 2130837630;
        public static int common_signin_btn_icon_dark = 2130837631;
        public static int common_signin_btn_icon_disabled_dark = 2130837632;
        public static int common_signin_btn_icon_disabled_focus_dark = 2130837633;
        public static int common_signin_btn_icon_disabled_focus_light = 2130837634;
        public static int common_signin_btn_icon_disabled_light = 2130837635;
        public static int common_signin_btn_icon_focus_dark = 2130837636;
        public static int common_signin_btn_icon_focus_light = 2130837637;
        public static int common_signin_btn_icon_light = 2130837638;
        public static int common_signin_btn_icon_normal_dark = 2130837639;
        public static int common_signin_btn_icon_normal_light = 2130837640;
        public static int common_signin_btn_icon_pressed_dark = 2130837641;
        public static int common_signin_btn_icon_pressed_light = 2130837642;
        public static int common_signin_btn_text_dark = 2130837643;
        public static int common_signin_btn_text_disabled_dark = 2130837644;
        public static int common_signin_btn_text_disabled_focus_dark = 2130837645;
        public static int common_signin_btn_text_disabled_focus_light = 2130837646;
        public static int common_signin_btn_text_disabled_light = 2130837647;
        public static int common_signin_btn_text_focus_dark = 2130837648;
        public static int common_signin_btn_text_focus_light = 2130837649;
        public static int common_signin_btn_text_light = 2130837650;
        public static int common_signin_btn_text_normal_dark = 2130837651;
        public static int common_signin_btn_text_normal_light = 2130837652;
        public static int common_signin_btn_text_pressed_dark = 2130837653;
        public static int common_signin_btn_text_pressed_light = 2130837654;
        public static int customer_logo = 2130837655;
        public static int empty_image = 2130837656;
        public static int favorite = 2130837657;
        public static int has_remark = 2130837658;
        public static int ic_dialog_alert = 2130837659;
        public static int ic_img_loading = 2130837660;
        public static int ic_info = 2130837661;
        public static int ic_launcher = 2130837662;
        public static int ic_menu_close = 2130837663;
        public static int ic_menu_delete = 2130837664;
        public static int ic_menu_refresh = 2130837665;
        public static int ic_menu_settings = 2130837666;
        public static int ic_pizzaapp = 2130837667;
        public static int ic_plusone_medium_off_client = 2130837668;
        public static int ic_plusone_small_off_client = 2130837669;
        public static int ic_plusone_standard_off_client = 2130837670;
        public static int ic_plusone_tall_off_client = 2130837671;
        public static int listview_selector = 2130837672;
        public static int notification_icon = 2130837673;
        public static int order_accepted = 2130837674;
        public static int order_refused = 2130837675;
        public static int order_rescheduled = 2130837676;
        public static int order_submitted = 2130837677;
        public static int pizza = 2130837678;
        public static int pizza_slice = 2130837679;
        public static int pizzaapp_banner = 2130837680;
        public static int pizzaapp_banner_white = 2130837681;
        public static int pizzaapp_logo_hd = 2130837682;
        public static int powered_by_google_dark = 2130837683;
        public static int powered_by_google_light = 2130837684;
        public static int rectangle_border = 2130837685;
        public static int rectangle_box = 2130837686;
        public static int rounded_corner = 2130837687;
        public static int selected_background = 2130837688;
        public static int shapecount = 2130837689;
        public static int wheel_bg = 2130837690;
        public static int wheel_val = 2130837691;
    }
    public static final class id {
        public static int TheSplashLayout = 2131558571;
        public static int abs__action_bar = 2131558454;
        public static int abs__action_bar_container = 2131558453;
        public static int abs__action_bar_subtitle = 2131558439;
        public static int abs__action_bar_title = 2131558438;
        public static int abs__action_context_bar = 2131558455;
        public static int abs__action_menu_divider = 2131558402;
        public static int abs__action_menu_presenter = 2131558403;
        public static int abs__action_mode_bar = 2131558459;
        public static int abs__action_mode_bar_stub = 2131558458;
        public static int abs__action_mode_close_button = 2131558442;
        public static int abs__activity_chooser_view_content = 2131558443;
        public static int abs__checkbox = 2131558450;
        public static int abs__content = 2131558456;
        public static int abs__default_activity_button = 2131558446;
        public static int abs__expand_activities_button = 2131558444;
        public static int abs__home = 2131558400;
        public static int abs__icon = 2131558448;
        public static int abs__image = 2131558445;
        public static int abs__imageButton = 2131558440;
        public static int abs__list_item = 2131558447;
        public static int abs__progress_circular = 2131558404;
        public static int abs__progress_horizontal = 2131558405;
        public static int abs__radio = 2131558451;
        public static int abs__search_badge = 2131558462;
        public static int abs__search_bar = 2131558461;
        public static int abs__search_button = 2131558463;
        public static int abs__search_close_btn = 2131558468;
        public static int abs__search_edit_frame = 2131558464;
        public static int abs__search_go_btn = 2131558470;
        public static int abs__search_mag_icon = 2131558465;
        public static int abs__search_plate = 2131558466;
        public static int abs__search_src_text = 2131558467;
        public static int abs__search_voice_btn = 2131558471;
        public static int abs__shortcut = 2131558452;
        public static int abs__split_action_bar = 2131558457;
        public static int abs__submit_area = 2131558469;
        public static int abs__textButton = 2131558441;
        public static int abs__title = 2131558449;
        public static int abs__up = 2131558401;
        public static int adjust_height = 2131558406;
        public static int adjust_width = 2131558407;
        public static int book_now = 2131558422;
        public static int buttons = 2131558478;
        public static int buyButton = 2131558418;
        public static int buy_now = 2131558423;
        public static int buy_with_google = 2131558424;
        public static int category_name = 2131558510;
        public static int classic = 2131558426;
        public static int currentorder_option_refresh = 2131558581;
        public static int custom_base_element_spinner = 2131558473;
        public static int custom_pizza_add = 2131558480;
        public static int custom_pizza_cancel = 2131558481;
        public static int custom_pizza_price_spinner = 2131558474;
        public static int custom_pizza_total_cost = 2131558479;
        public static int custom_slice_buttons = 2131558569;
        public static int day = 2131558578;
        public static int dialog_title = 2131558551;
        public static int dialog_title_add = 2131558552;
        public static int disableHome = 2131558432;
        public static int donate_with_google = 2131558425;
        public static int dummy1 = 2131558501;
        public static int edit_query = 2131558460;
        public static int empty_list_view = 2131558483;
        public static int error_dismiss = 2131558493;
        public static int error_message = 2131558492;
        public static int first_row = 2131558472;
        public static int grayscale = 2131558427;
        public static int groupname = 2131558509;
        public static int help_dialog_loading = 2131558495;
        public static int help_dialog_webview = 2131558494;
        public static int help_title = 2131558496;
        public static int help_title_close = 2131558497;
        public static int holo_dark = 2131558413;
        public static int holo_light = 2131558414;
        public static int homeAsUp = 2131558433;
        public static int hour = 2131558579;
        public static int hybrid = 2131558409;
        public static int info_webview = 2131558498;
        public static int ingredient_checkbox = 2131558504;
        public static int ingredient_cost = 2131558502;
        public static int ingredient_cost_currency = 2131558503;
        public static int ingredient_name = 2131558500;
        public static int ingredients_listview = 2131558476;
        public static int layout_root = 2131558491;
        public static int list = 2131558566;
        public static int listMode = 2131558430;
        public static int list_row = 2131558475;
        public static int match_parent = 2131558420;
        public static int menu_empty_text = 2131558508;
        public static int menu_linear_layout = 2131558505;
        public static int menu_listview = 2131558506;
        public static int menu_listview_item_description = 2131558513;
        public static int menu_listview_item_more = 2131558514;
        public static int menu_listview_item_product_image = 2131558511;
        public static int menu_listview_item_title = 2131558512;
        public static int menu_option_refresh = 2131558585;
        public static int mins = 2131558580;
        public static int monochrome = 2131558428;
        public static int none = 2131558408;
        public static int normal = 2131558410;
        public static int numeric_badge_tab_layout = 2131558515;
        public static int option_exit = 2131558583;
        public static int option_help = 2131558584;
        public static int option_info = 2131558582;
        public static int order_listview_item_addremark = 2131558531;
        public static int order_listview_item_description = 2131558532;
        public static int order_listview_item_first_line = 2131558533;
        public static int order_listview_item_price = 2131558535;
        public static int order_listview_item_title = 2131558534;
        public static int order_mainview_btn_cancel = 2131558529;
        public static int order_mainview_btn_pick_time = 2131558528;
        public static int order_mainview_btn_submit = 2131558530;
        public static int order_mainview_delivery_time = 2131558527;
        public static int order_mainview_listview = 2131558518;
        public static int order_mainview_picker_container = 2131558577;
        public static int order_mainview_radiogroup_delivery = 2131558521;
        public static int order_mainview_rb_delivery_home = 2131558522;
        public static int order_mainview_rb_delivery_pickup = 2131558523;
        public static int order_mainview_remarks_btn = 2131558525;
        public static int order_mainview_remarks_label = 2131558524;
        public static int order_mainview_time_container = 2131558526;
        public static int order_mainview_total_label = 2131558519;
        public static int order_mainview_total_value = 2131558520;
        public static int order_userdata_cap = 2131558540;
        public static int order_userdata_city = 2131558541;
        public static int order_userdata_deliverytype_text = 2131558543;
        public static int order_userdata_firstname = 2131558537;
        public static int order_userdata_lastname = 2131558538;
        public static int order_userdata_maincontainer = 2131558536;
        public static int order_userdata_phone = 2131558542;
        public static int order_userdata_rb_group = 2131558544;
        public static int order_userdata_rb_myaddress = 2131558545;
        public static int order_userdata_rb_mycoords = 2131558546;
        public static int order_userdata_streetaddress = 2131558539;
        public static int order_userdata_submit = 2131558547;
        public static int orderhistory_mainview_btn_reschedule_accept = 2131558489;
        public static int orderhistory_mainview_btn_reschedule_decline = 2131558490;
        public static int orderhistory_mainview_label_delivery_time = 2131558485;
        public static int orderhistory_mainview_label_delivery_type = 2131558484;
        public static int orderhistory_mainview_label_status = 2131558486;
        public static int orderhistory_mainview_label_status_text = 2131558488;
        public static int orderhistory_mainview_layout_status = 2131558487;
        public static int orderhistory_mainview_listview = 2131558482;
        public static int product_dialog_img = 2131558548;
        public static int product_dialog_loading = 2131558549;
        public static int product_dialog_webview = 2131558550;
        public static int production = 2131558415;
        public static int progress = 2131558499;
        public static int rest_selector_btn_search_cap = 2131558558;
        public static int rest_selector_cb_use_gps = 2131558559;
        public static int rest_selector_eb_cap = 2131558557;
        public static int rest_selector_listview = 2131558560;
        public static int rest_textview_hint = 2131558561;
        public static int restaurant_item_city = 2131558555;
        public static int restaurant_item_distance = 2131558556;
        public static int restaurant_item_logo = 2131558553;
        public static int restaurant_item_name = 2131558554;
        public static int sandbox = 2131558416;
        public static int satellite = 2131558411;
        public static int second_row = 2131558477;
        public static int selectionDetails = 2131558419;
        public static int showCustom = 2131558434;
        public static int showHome = 2131558435;
        public static int showTitle = 2131558436;
        public static int slice_add = 2131558565;
        public static int slice_listview = 2131558567;
        public static int slice_listview_item_description = 2131558564;
        public static int slice_listview_item_number = 2131558562;
        public static int slice_listview_item_title = 2131558563;
        public static int slide = 2131558429;
        public static int spinner_simple_dropdown_text = 2131558570;
        public static int splash_customer_image = 2131558572;
        public static int splash_footer = 2131558573;
        public static int strict_sandbox = 2131558417;
        public static int tabMode = 2131558431;
        public static int tablayout_content = 2131558574;
        public static int tableRow1 = 2131558507;
        public static int terrain = 2131558412;
        public static int text = 2131558516;
        public static int third_row = 2131558568;
        public static int time2_monthday = 2131558576;
        public static int time2_weekday = 2131558575;
        public static int txtCount = 2131558517;
        public static int useLogo = 2131558437;
        public static int wrap_content = 2131558421;
    }
    public static final class integer {
        public static int abs__max_action_buttons = 2131361793;
        public static int google_play_services_version = 2131361792;
    }
    public static final class layout {
        public static int abs__action_bar_home = 2130903040;
        public static int abs__action_bar_tab = 2130903041;
        public static int abs__action_bar_tab_bar_view = 2130903042;
        public static int abs__action_bar_title_item = 2130903043;
        public static int abs__action_menu_item_layout = 2130903044;
        public static int abs__action_menu_layout = 2130903045;
        public static int abs__action_mode_bar = 2130903046;
        public static int abs__action_mode_close_item = 2130903047;
        public static int abs__activity_chooser_view = 2130903048;
        public static int abs__activity_chooser_view_list_item = 2130903049;
        public static int abs__list_menu_item_checkbox = 2130903050;
        public static int abs__list_menu_item_icon = 2130903051;
        public static int abs__list_menu_item_radio = 2130903052;
        public static int abs__popup_menu_item_layout = 2130903053;
        public static int abs__screen_action_bar = 2130903054;
        public static int abs__screen_action_bar_overlay = 2130903055;
        public static int abs__screen_simple = 2130903056;
        public static int abs__screen_simple_overlay_action_mode = 2130903057;
        public static int abs__search_dropdown_item_icons_2line = 2130903058;
        public static int abs__search_view = 2130903059;
        public static int abs__simple_dropdown_hint = 2130903060;
        public static int complete_custom_pizza_dialog = 2130903061;
        public static int currentorder_mainview = 2130903062;
        public static int error_dialog = 2130903063;
        public static int help_dialog = 2130903064;
        public static int help_dialog_title = 2130903065;
        public static int info = 2130903066;
        public static int ingredient_single_item = 2130903067;
        public static int main = 2130903068;
        public static int menu = 2130903069;
        public static int menu_group_row = 2130903070;
        public static int menu_row = 2130903071;
        public static int numeric_badge_tab = 2130903072;
        public static int order_mainview = 2130903073;
        public static int order_mainview_listview_item = 2130903074;
        public static int order_userdata = 2130903075;
        public static int product_dialog = 2130903076;
        public static int product_dialog_title = 2130903077;
        public static int restaurant_item = 2130903078;
        public static int select_restaurant = 2130903079;
        public static int sherlock_spinner_dropdown_item = 2130903080;
        public static int sherlock_spinner_item = 2130903081;
        public static int size_item = 2130903082;
        public static int slice_listview_item = 2130903083;
        public static int slice_pizza_dialog = 2130903084;
        public static int spinner_simple_dropdown = 2130903085;
        public static int splash = 2130903086;
        public static int tablayout = 2130903087;
        public static int time2_day = 2130903088;
        public static int timer_picker = 2130903089;
    }
    public static final class menu {
        public static int currentorder_option = 2131689472;
        public static int main_option = 2131689473;
        public static int menu_option = 2131689474;
    }
    public static final class xml {
        public static int preferences = 2131034112;
    }

    public static final class raw {
        public static int gtm_analytics = 2131099648;
    }
    public static final class string {
        public static int abs__action_bar_home_description = 2131230758;
        public static int abs__action_bar_up_description = 2131230759;
        public static int abs__action_menu_overflow_description = 2131230760;
        public static int abs__action_mode_done = 2131230761;
        public static int abs__activity_chooser_view_see_all = 2131230762;
        public static int abs__activitychooserview_choose_application = 2131230763;
        public static int abs__searchview_description_clear = 2131230768;
        public static int abs__searchview_description_query = 2131230767;
        public static int abs__searchview_description_search = 2131230766;
        public static int abs__searchview_description_submit = 2131230769;
        public static int abs__searchview_description_voice = 2131230770;
        public static int abs__shareactionprovider_share_with = 2131230764;
        public static int abs__shareactionprovider_share_with_application = 2131230765;
        public static int accept = 2131230722;
        public static int app_name = 2131230774;
        public static int common_android_wear_notification_needs_update_text = 2131230729;
        public static int common_android_wear_update_text = 2131230742;
        public static int common_android_wear_update_title = 2131230740;
        public static int common_google_play_services_enable_button = 2131230738;
        public static int common_google_play_services_enable_text = 2131230737;
        public static int common_google_play_services_enable_title = 2131230736;
        public static int common_google_play_services_error_notification_requested_by_msg = 2131230731;
        public static int common_google_play_services_install_button = 2131230735;
        public static int common_google_play_services_install_text_phone = 2131230733;
        public static int common_google_play_services_install_text_tablet = 2131230734;
        public static int common_google_play_services_install_title = 2131230732;
        public static int common_google_play_services_invalid_account_text = 2131230746;
        public static int common_google_play_services_invalid_account_title = 2131230745;
        public static int common_google_play_services_needs_enabling_title = 2131230730;
        public static int common_google_play_services_network_error_text = 2131230744;
        public static int common_google_play_services_network_error_title = 2131230743;
        public static int common_google_play_services_notification_needs_installation_title = 2131230727;
        public static int common_google_play_services_notification_needs_update_title = 2131230728;
        public static int common_google_play_services_notification_ticker = 2131230726;
        public static int common_google_play_services_sign_in_failed_text = 2131230756;
        public static int common_google_play_services_sign_in_failed_title = 2131230755;
        public static int common_google_play_services_unknown_issue = 2131230747;
        public static int common_google_play_services_unsupported_text = 2131230749;
        public static int common_google_play_services_unsupported_title = 2131230748;
        public static int common_google_play_services_update_button = 2131230750;
        public static int common_google_play_services_update_text = 2131230741;
        public static int common_google_play_services_update_title = 2131230739;
        public static int common_open_on_phone = 2131230753;
        public static int common_signin_button_text = 2131230751;
        public static int common_signin_button_text_long = 2131230752;
        public static int commono_google_play_services_api_unavailable_text = 2131230754;
        public static int create_calendar_message = 2131230725;
        public static int create_calendar_title = 2131230724;
        public static int currentorder_error_refresh_message = 2131230880;
        public static int currentorder_error_refresh_title = 2131230879;
        public static int currentorder_mainview_delivery_home_message = 2131230869;
        public static int currentorder_mainview_delivery_pickup_message = 2131230870;
        public static int currentorder_mainview_empty_listview = 2131230871;
        public static int currentorder_option_refresh = 2131230874;
        public static int currentorder_reschedule_btn_accept = 2131230872;
        public static int currentorder_reschedule_btn_refuse = 2131230873;
        public static int currentorder_reschedule_error_message = 2131230876;
        public static int currentorder_reschedule_error_title = 2131230875;
        public static int currentorder_reschedule_text = 2131230878;
        public static int currentorder_status_text_head = 2131230877;
        public static int custom_category_name = 2131230784;
        public static int custom_pizza_alert_button = 2131230818;
        public static int custom_pizza_alert_message = 2131230817;
        public static int custom_pizza_alert_title = 2131230816;
        public static int custom_pizza_base_element = 2131230895;
        public static int custom_pizza_btn_accept = 2131230814;
        public static int custom_pizza_btn_cancel = 2131230815;
        public static int custom_pizza_ingredients = 2131230813;
        public static int custom_pizza_input_dialog_description = 2131230821;
        public static int custom_pizza_size_cost = 2131230811;
        public static int custom_pizza_size_label = 2131230810;
        public static int custom_pizza_title = 2131230819;
        public static int custom_slice_description = 2131230896;
        public static int custom_slice_max_slices_description = 2131230898;
        public static int custom_slice_title = 2131230897;
        public static int decline = 2131230723;
        public static int errordialog_btn_dismiss = 2131230883;
        public static int errordialog_change_restaurant_message = 2131230886;
        public static int errordialog_change_restaurant_title = 2131230885;
        public static int errordialog_connectivity_error_message = 2131230882;
        public static int errordialog_connectivity_error_title = 2131230881;
        public static int errordialog_inputdata_message = 2131230887;
        public static int errordialog_title = 2131230884;
        public static int gps_fetching_position_message = 2131230859;
        public static int help_dialog_title = 2131230899;
        public static int help_finish = 2131230890;
        public static int help_next = 2131230889;
        public static int help_previous = 2131230888;
        public static int menu_add = 2131230808;
        public static int menu_close = 2131230809;
        public static int menu_custom_pizza_ingredients = 2131230820;
        public static int menu_custom_pizza_title = 2131230812;
        public static int menu_info = 2131230790;
        public static int menu_menu_not_available = 2131230824;
        public static int menu_option_refresh = 2131230807;
        public static int menu_refresh_message = 2131230823;
        public static int menu_refresh_title = 2131230822;
        public static int menu_update_error_message = 2131230806;
        public static int menu_update_error_title = 2131230805;
        public static int option_close = 2131230789;
        public static int order_btn_cancel = 2131230828;
        public static int order_btn_next = 2131230827;
        public static int order_cart_empty_message = 2131230836;
        public static int order_delete_item_message = 2131230826;
        public static int order_delete_item_title = 2131230825;
        public static int order_error_submit_failed_single_message = 2131230838;
        public static int order_error_submit_failed_title = 2131230837;
        public static int order_error_uncompleted_order_text = 2131230840;
        public static int order_error_uncompleted_order_title = 2131230839;
        public static int order_label_total = 2131230829;
        public static int order_mainview_delivery_time_delivery = 2131230833;
        public static int order_mainview_delivery_time_pickup = 2131230834;
        public static int order_mainview_empty_listview = 2131230835;
        public static int order_mainview_no_time_error = 2131230843;
        public static int order_mainview_note_title = 2131230842;
        public static int order_mainview_picker_set = 2131230841;
        public static int order_mainview_rb_delivery_home = 2131230832;
        public static int order_mainview_rb_delivery_pickup = 2131230831;
        public static int order_mainview_time_soon_error = 2131230844;
        public static int order_mainview_today = 2131230830;
        public static int order_remarks_input_add = 2131230893;
        public static int order_remarks_input_cancel = 2131230894;
        public static int order_remarks_input_hint = 2131230891;
        public static int order_remarks_title = 2131230892;
        public static int order_userdata_c2dm_error_message = 2131230868;
        public static int order_userdata_c2dm_error_title = 2131230867;
        public static int order_userdata_cap = 2131230848;
        public static int order_userdata_city = 2131230849;
        public static int order_userdata_delivery_at = 2131230852;
        public static int order_userdata_disclamier = 2131230853;
        public static int order_userdata_firstname = 2131230845;
        public static int order_userdata_gps_location_fetched = 2131230857;
        public static int order_userdata_gpsnotactive_message = 2131230862;
        public static int order_userdata_gpsnotactive_title = 2131230856;
        public static int order_userdata_lastname = 2131230846;
        public static int order_userdata_phone = 2131230850;
        public static int order_userdata_rb_myaddress = 2131230854;
        public static int order_userdata_rb_mycoords = 2131230855;
        public static int order_userdata_streetaddress = 2131230847;
        public static int order_userdata_submit = 2131230851;
        public static int order_userdata_submitorder_message = 2131230864;
        public static int order_userdata_submitorder_title = 2131230863;
        public static int order_userdata_unabletofetchaccuratelocation = 2131230861;
        public static int order_userdata_unabletofetchaccuratelocation_title = 2131230860;
        public static int pizzeria_name = 2131230772;
        public static int pizzeria_slogan = 2131230773;
        public static int pref_language_default_value = 2131230778;
        public static int pref_language_dialog_title = 2131230777;
        public static int pref_language_menu_name = 2131230775;
        public static int pref_language_title = 2131230776;
        public static int remarks_input_add = 2131230782;
        public static int remarks_input_btn = 2131230780;
        public static int remarks_input_cancel = 2131230783;
        public static int remarks_input_hint = 2131230779;
        public static int remarks_label = 2131230781;
        public static int restaurant_gps_failed_message = 2131230800;
        public static int restaurant_gps_failed_title = 2131230799;
        public static int restaurant_search_hint = 2131230793;
        public static int restaurants_btn_search = 2131230794;
        public static int restaurants_cb_gps = 2131230792;
        public static int restaurants_empty_listview = 2131230797;
        public static int restaurants_error_message = 2131230798;
        public static int restaurants_error_title = 2131230796;
        public static int restaurants_placeholder_search_field = 2131230795;
        public static int restaurants_title = 2131230791;
        public static int setting_pull_connectivity_error_message = 2131230801;
        public static int setting_pull_error_message = 2131230804;
        public static int setting_pull_message = 2131230803;
        public static int setting_pull_title = 2131230802;
        public static int splash_powered_by = 2131230785;
        public static int store_picture_message = 2131230721;
        public static int store_picture_title = 2131230720;
        public static int tabMenu = 2131230786;
        public static int tabOrders = 2131230787;
        public static int tabOrdersHistory = 2131230788;
        public static int unit_meters = 2131230858;
        public static int userinfo_validation_error_message = 2131230866;
        public static int userinfo_validation_error_title = 2131230865;
        public static int versionName = 2131230771;
        public static int wallet_buy_button_place_holder = 2131230757;
    }
    public static final class bool {
        public static int abs__action_bar_embed_tabs = 2131427328;
        public static int abs__action_bar_expanded_action_views_exclusive = 2131427330;
        public static int abs__config_actionMenuItemAllCaps = 2131427332;
        public static int abs__config_allowActionMenuItemTextWithIcon = 2131427333;
        public static int abs__config_showMenuShortcutsWhenKeyboardPresent = 2131427331;
        public static int abs__split_action_bar_is_narrow = 2131427329;
    }
    public static final class dimen {
        public static int abs__action_bar_default_height = 2131492865;
        public static int abs__action_bar_icon_vertical_padding = 2131492866;
        public static int abs__action_bar_subtitle_bottom_margin = 2131492870;
        public static int abs__action_bar_subtitle_text_size = 2131492868;
        public static int abs__action_bar_subtitle_top_margin = 2131492869;
        public static int abs__action_bar_title_text_size = 2131492867;
        public static int abs__action_button_min_width = 2131492871;
        public static int abs__config_prefDialogWidth = 2131492864;
        public static int abs__dialog_min_width_major = 2131492877;
        public static int abs__dialog_min_width_minor = 2131492878;
        public static int abs__dropdownitem_icon_width = 2131492874;
        public static int abs__dropdownitem_text_padding_left = 2131492872;
        public static int abs__dropdownitem_text_padding_right = 2131492873;
        public static int abs__search_view_preferred_width = 2131492876;
        public static int abs__search_view_text_min_width = 2131492875;
        public static int frag_rounding_radius = 2131492879;
        public static int progress_action_padding = 2131492880;
    }
    public static final class color {
        public static int abs__background_holo_dark = 2131296279;
        public static int abs__background_holo_light = 2131296280;
        public static int abs__bright_foreground_disabled_holo_dark = 2131296283;
        public static int abs__bright_foreground_disabled_holo_light = 2131296284;
        public static int abs__bright_foreground_holo_dark = 2131296281;
        public static int abs__bright_foreground_holo_light = 2131296282;
        public static int abs__primary_text_disable_only_holo_dark = 2131296305;
        public static int abs__primary_text_disable_only_holo_light = 2131296306;
        public static int abs__primary_text_holo_dark = 2131296307;
        public static int abs__primary_text_holo_light = 2131296308;
        public static int background = 2131296289;
        public static int common_action_bar_splitter = 2131296265;
        public static int common_signin_btn_dark_text_default = 2131296256;
        public static int common_signin_btn_dark_text_disabled = 2131296258;
        public static int common_signin_btn_dark_text_focused = 2131296259;
        public static int common_signin_btn_dark_text_pressed = 2131296257;
        public static int common_signin_btn_default_background = 2131296264;
        public static int common_signin_btn_light_text_default = 2131296260;
        public static int common_signin_btn_light_text_disabled = 2131296262;
        public static int common_signin_btn_light_text_focused = 2131296263;
        public static int common_signin_btn_light_text_pressed = 2131296261;
        public static int common_signin_btn_text_dark = 2131296309;
        public static int common_signin_btn_text_light = 2131296310;
        public static int green = 2131296285;
        public static int green_lighter = 2131296286;
        public static int honeycombish_blue = 2131296287;
        public static int main_background_color = 2131296297;
        public static int main_background_color_white = 2131296290;
        public static int main_text_color = 2131296298;
        public static int order_update_bg_decline_color = 2131296303;
        public static int order_update_bg_reschedule_color = 2131296304;
        public static int soft_grey = 2131296288;
        public static int status_canceled = 2131296302;
        public static int status_okay = 2131296300;
        public static int status_postponed = 2131296301;
        public static int status_submitted = 2131296299;
        public static int tab_background_selected = 2131296292;
        public static int tab_background_unselected = 2131296291;
        public static int tab_divider = 2131296293;
        public static int text_tab_indicator = 2131296311;
        public static int text_tab_selected = 2131296295;
        public static int text_tab_unselected = 2131296296;
        public static int wallet_bright_foreground_disabled_holo_light = 2131296271;
        public static int wallet_bright_foreground_holo_dark = 2131296266;
        public static int wallet_bright_foreground_holo_light = 2131296272;
        public static int wallet_dim_foreground_disabled_holo_dark = 2131296268;
        public static int wallet_dim_foreground_holo_dark = 2131296267;
        public static int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
        public static int wallet_dim_foreground_inverse_holo_dark = 2131296269;
        public static int wallet_highlighted_text_holo_dark = 2131296276;
        public static int wallet_highlighted_text_holo_light = 2131296275;
        public static int wallet_hint_foreground_holo_dark = 2131296274;
        public static int wallet_hint_foreground_holo_light = 2131296273;
        public static int wallet_holo_blue_light = 2131296277;
        public static int wallet_link_text_light = 2131296278;
        public static int wallet_primary_text_holo_light = 2131296312;
        public static int wallet_secondary_text_holo_dark = 2131296313;
        public static int windows_background = 2131296294;
    }
    public static final class attr {
        public static int actionBarDivider = 2130772020;
        public static int actionBarItemBackground = 2130772021;
        public static int actionBarSize = 2130772019;
        public static int actionBarSplitStyle = 2130772017;
        public static int actionBarStyle = 2130772016;
        public static int actionBarTabBarStyle = 2130772013;
        public static int actionBarTabStyle = 2130772012;
        public static int actionBarTabTextStyle = 2130772014;
        public static int actionBarWidgetTheme = 2130772018;
        public static int actionButtonStyle = 2130772064;
        public static int actionDropDownStyle = 2130772063;
        public static int actionMenuTextAppearance = 2130772022;
        public static int actionMenuTextColor = 2130772023;
        public static int actionModeBackground = 2130772026;
        public static int actionModeCloseButtonStyle = 2130772025;
        public static int actionModeCloseDrawable = 2130772028;
        public static int actionModePopupWindowStyle = 2130772030;
        public static int actionModeShareDrawable = 2130772029;
        public static int actionModeSplitBackground = 2130772027;
        public static int actionModeStyle = 2130772024;
        public static int actionOverflowButtonStyle = 2130772015;
        public static int actionSpinnerItemStyle = 2130772069;
        public static int activatedBackgroundIndicator = 2130772077;
        public static int activityChooserViewStyle = 2130772076;
        public static int adSize = 2130771968;
        public static int adSizes = 2130771969;
        public static int adUnitId = 2130771970;
        public static int appTheme = 2130771990;
        public static int background = 2130772008;
        public static int backgroundSplit = 2130772009;
        public static int backgroundStacked = 2130772085;
        public static int buttonStyleSmall = 2130772031;
        public static int buyButtonAppearance = 2130771997;
        public static int buyButtonHeight = 2130771994;
        public static int buyButtonText = 2130771996;
        public static int buyButtonWidth = 2130771995;
        public static int cameraBearing = 2130771975;
        public static int cameraTargetLat = 2130771976;
        public static int cameraTargetLng = 2130771977;
        public static int cameraTilt = 2130771978;
        public static int cameraZoom = 2130771979;
        public static int circleCrop = 2130771973;
        public static int customNavigationLayout = 2130772086;
        public static int displayOptions = 2130772080;
        public static int divider = 2130772011;
        public static int dividerVertical = 2130772062;
        public static int dropDownHintAppearance = 2130772078;
        public static int dropDownListViewStyle = 2130772066;
        public static int dropdownListPreferredItemHeight = 2130772068;
        public static int environment = 2130771991;
        public static int expandActivityOverflowButtonDrawable = 2130772101;
        public static int fragmentMode = 2130771993;
        public static int fragmentStyle = 2130771992;
        public static int headerBackground = 2130772095;
        public static int height = 2130772010;
        public static int homeAsUpIndicator = 2130772065;
        public static int homeLayout = 2130772087;
        public static int horizontalDivider = 2130772093;
        public static int icon = 2130772083;
        public static int iconifiedByDefault = 2130772102;
        public static int imageAspectRatio = 2130771972;
        public static int imageAspectRatioAdjust = 2130771971;
        public static int indeterminateProgressStyle = 2130772089;
        public static int initialActivityCount = 2130772100;
        public static int itemBackground = 2130772096;
        public static int itemIconDisabledAlpha = 2130772098;
        public static int itemPadding = 2130772091;
        public static int itemTextAppearance = 2130772092;
        public static int listPopupWindowStyle = 2130772075;
        public static int listPreferredItemHeightSmall = 2130772056;
        public static int listPreferredItemPaddingLeft = 2130772057;
        public static int listPreferredItemPaddingRight = 2130772058;
        public static int liteMode = 2130771980;
        public static int logo = 2130772084;
        public static int mapType = 2130771974;
        public static int maskedWalletDetailsBackground = 2130772000;
        public static int maskedWalletDetailsButtonBackground = 2130772002;
        public static int maskedWalletDetailsButtonTextAppearance = 2130772001;
        public static int maskedWalletDetailsHeaderTextAppearance = 2130771999;
        public static int maskedWalletDetailsLogoImageType = 2130772004;
        public static int maskedWalletDetailsLogoTextColor = 2130772003;
        public static int maskedWalletDetailsTextAppearance = 2130771998;
        public static int navigationMode = 2130772079;
        public static int popupMenuStyle = 2130772067;
        public static int preserveIconSpacing = 2130772099;
        public static int progressBarPadding = 2130772090;
        public static int progressBarStyle = 2130772088;
        public static int queryHint = 2130772103;
        public static int searchAutoCompleteTextView = 2130772042;
        public static int searchDropdownBackground = 2130772043;
        public static int searchResultListItemHeight = 2130772053;
        public static int searchViewCloseIcon = 2130772044;
        public static int searchViewEditQuery = 2130772048;
        public static int searchViewEditQueryBackground = 2130772049;
        public static int searchViewGoIcon = 2130772045;
        public static int searchViewSearchIcon = 2130772046;
        public static int searchViewTextField = 2130772050;
        public static int searchViewTextFieldRight = 2130772051;
        public static int searchViewVoiceIcon = 2130772047;
        public static int selectableItemBackground = 2130772032;
        public static int spinnerDropDownItemStyle = 2130772041;
        public static int spinnerItemStyle = 2130772040;
        public static int subtitle = 2130772082;
        public static int subtitleTextStyle = 2130772007;
        public static int textAppearanceLargePopupMenu = 2130772034;
        public static int textAppearanceListItemSmall = 2130772059;
        public static int textAppearanceSearchResultSubtitle = 2130772055;
        public static int textAppearanceSearchResultTitle = 2130772054;
        public static int textAppearanceSmall = 2130772036;
        public static int textAppearanceSmallPopupMenu = 2130772035;
        public static int textColorPrimary = 2130772037;
        public static int textColorPrimaryDisableOnly = 2130772038;
        public static int textColorPrimaryInverse = 2130772039;
        public static int textColorSearchUrl = 2130772052;
        public static int title = 2130772081;
        public static int titleTextStyle = 2130772006;
        public static int uiCompass = 2130771981;
        public static int uiMapToolbar = 2130771989;
        public static int uiRotateGestures = 2130771982;
        public static int uiScrollGestures = 2130771983;
        public static int uiTiltGestures = 2130771984;
        public static int uiZoomControls = 2130771985;
        public static int uiZoomGestures = 2130771986;
        public static int useViewLifecycle = 2130771987;
        public static int verticalDivider = 2130772094;
        public static int windowActionBar = 2130772071;
        public static int windowActionBarOverlay = 2130772072;
        public static int windowActionModeOverlay = 2130772073;
        public static int windowAnimationStyle = 2130772097;
        public static int windowContentOverlay = 2130772033;
        public static int windowMinWidthMajor = 2130772060;
        public static int windowMinWidthMinor = 2130772061;
        public static int windowNoTitle = 2130772070;
        public static int windowSplitActionBar = 2130772074;
        public static int windowTransitionStyle = 2130772005;
        public static int zOrderOnTop = 2130771988;
    }
    public static final class style {
        public static int Animations = 2131165297;
        public static int Animations_SplashScreen = 2131165298;
        public static int ListView = 2131165281;
        public static int ListView_OrderList = 2131165289;
        public static int ListView_OrderList_Item = 2131165291;
        public static int ListView_OrderList_Item_Message = 2131165290;
        public static int ListView_OrderList_Item_Title = 2131165292;
        public static int ListView_TextAppearance = 2131165284;
        public static int MyActionBarTabStyle = 2131165294;
        public static int OrderView = 2131165285;
        public static int OrderView_TextAppearance = 2131165282;
        public static int PizzaAppActionBar = 2131165295;
        public static int PizzaAppTheme = 2131165278;
        public static int Sherlock___TextAppearance_Small = 2131165259;
        public static int Sherlock___Theme = 2131165270;
        public static int Sherlock___Theme_DarkActionBar = 2131165272;
        public static int Sherlock___Theme_Light = 2131165271;
        public static int Sherlock___Widget_ActionBar = 2131165190;
        public static int Sherlock___Widget_ActionMode = 2131165211;
        public static int Sherlock___Widget_ActivityChooserView = 2131165219;
        public static int Sherlock___Widget_Holo_DropDownItem = 2131165230;
        public static int Sherlock___Widget_Holo_ListView = 2131165227;
        public static int Sherlock___Widget_Holo_Spinner = 2131165224;
        public static int Sherlock___Widget_SearchAutoCompleteTextView = 2131165240;
        public static int SubmittedOrderView = 2131165288;
        public static int SubmittedOrderView_TextAppearance = 2131165287;
        public static int TabWidget = 2131165279;
        public static int TabWidget_TextAppearance = 2131165280;
        public static int TextAppearance_Sherlock = 2131165263;
        public static int TextAppearance_Sherlock_Light_SearchResult = 2131165267;
        public static int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131165269;
        public static int TextAppearance_Sherlock_Light_SearchResult_Title = 2131165268;
        public static int TextAppearance_Sherlock_Light_Small = 2131165261;
        public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131165254;
        public static int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131165256;
        public static int TextAppearance_Sherlock_SearchResult = 2131165264;
        public static int TextAppearance_Sherlock_SearchResult_Subtitle = 2131165266;
        public static int TextAppearance_Sherlock_SearchResult_Title = 2131165265;
        public static int TextAppearance_Sherlock_Small = 2131165260;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131165243;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131165246;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131165247;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131165244;
        public static int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131165245;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131165250;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131165251;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131165248;
        public static int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131165249;
        public static int TextAppearance_Sherlock_Widget_DropDownHint = 2131165262;
        public static int TextAppearance_Sherlock_Widget_DropDownItem = 2131165258;
        public static int TextAppearance_Sherlock_Widget_PopupMenu = 2131165252;
        public static int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131165253;
        public static int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131165255;
        public static int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131165257;
        public static int Theme_IAPTheme = 2131165184;
        public static int Theme_PizzaApp = 2131165293;
        public static int Theme_Sherlock = 2131165273;
        public static int Theme_Sherlock_Light = 2131165274;
        public static int Theme_Sherlock_Light_DarkActionBar = 2131165275;
        public static int Theme_Sherlock_Light_NoActionBar = 2131165277;
        public static int Theme_Sherlock_NoActionBar = 2131165276;
        public static int Theme_Splash = 2131165296;
        public static int UserInputView = 2131165286;
        public static int UserInputView_TextAppearance = 2131165283;
        public static int WalletFragmentDefaultButtonTextAppearance = 2131165187;
        public static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131165186;
        public static int WalletFragmentDefaultDetailsTextAppearance = 2131165185;
        public static int WalletFragmentDefaultStyle = 2131165188;
        public static int Widget = 2131165189;
        public static int Widget_Sherlock_ActionBar = 2131165191;
        public static int Widget_Sherlock_ActionBar_Solid = 2131165192;
        public static int Widget_Sherlock_ActionBar_TabBar = 2131165199;
        public static int Widget_Sherlock_ActionBar_TabText = 2131165202;
        public static int Widget_Sherlock_ActionBar_TabView = 2131165196;
        public static int Widget_Sherlock_ActionButton = 2131165205;
        public static int Widget_Sherlock_ActionButton_CloseMode = 2131165207;
        public static int Widget_Sherlock_ActionButton_Overflow = 2131165209;
        public static int Widget_Sherlock_ActionMode = 2131165212;
        public static int Widget_Sherlock_ActivityChooserView = 2131165220;
        public static int Widget_Sherlock_Button_Small = 2131165222;
        public static int Widget_Sherlock_DropDownItem_Spinner = 2131165231;
        public static int Widget_Sherlock_Light_ActionBar = 2131165193;
        public static int Widget_Sherlock_Light_ActionBar_Solid = 2131165194;
        public static int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131165195;
        public static int Widget_Sherlock_Light_ActionBar_TabBar = 2131165200;
        public static int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131165201;
        public static int Widget_Sherlock_Light_ActionBar_TabText = 2131165203;
        public static int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131165204;
        public static int Widget_Sherlock_Light_ActionBar_TabView = 2131165197;
        public static int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131165198;
        public static int Widget_Sherlock_Light_ActionButton = 2131165206;
        public static int Widget_Sherlock_Light_ActionButton_CloseMode = 2131165208;
        public static int Widget_Sherlock_Light_ActionButton_Overflow = 2131165210;
        public static int Widget_Sherlock_Light_ActionMode = 2131165213;
        public static int Widget_Sherlock_Light_ActionMode_Inverse = 2131165214;
        public static int Widget_Sherlock_Light_ActivityChooserView = 2131165221;
        public static int Widget_Sherlock_Light_Button_Small = 2131165223;
        public static int Widget_Sherlock_Light_DropDownItem_Spinner = 2131165232;
        public static int Widget_Sherlock_Light_ListPopupWindow = 2131165216;
        public static int Widget_Sherlock_Light_ListView_DropDown = 2131165229;
        public static int Widget_Sherlock_Light_PopupMenu = 2131165218;
        public static int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131165234;
        public static int Widget_Sherlock_Light_ProgressBar = 2131165236;
        public static int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131165238;
        public static int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131165242;
        public static int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131165226;
        public static int Widget_Sherlock_ListPopupWindow = 2131165215;
        public static int Widget_Sherlock_ListView_DropDown = 2131165228;
        public static int Widget_Sherlock_PopupMenu = 2131165217;
        public static int Widget_Sherlock_PopupWindow_ActionMode = 2131165233;
        public static int Widget_Sherlock_ProgressBar = 2131165235;
        public static int Widget_Sherlock_ProgressBar_Horizontal = 2131165237;
        public static int Widget_Sherlock_SearchAutoCompleteTextView = 2131165241;
        public static int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131165225;
        public static int Widget_Sherlock_TextView_SpinnerItem = 2131165239;
    }
}
