/*
 * Holds int identifiers as static final fields of a single final class with no methods. Most
 * fields get their value in the declaration, which makes them compile-time constants. The rest are
 * blank finals, given their value once in the static block at the end, so they can only be read
 * after the class is initialized. Read in declaration order, the two groups interleave into one
 * strictly rising run from 2130903040 to 2130903637. For example, 2130903040 and 2130903041 are
 * declared, then 2130903042 comes from the block. So no two fields share a value, and nothing
 * changes after initialization.
 */
package app.resources;

/**
 * Final, with only static members, so callers read AttrIds.name without an instance or subclass.
 * Every field is a final int, so a value changes only by editing this source. For the
 * literal-initialized fields, every class that reads them must also be recompiled, because the
 * Java compiler copies constant values into the reading class.
 */
public final class AttrIds {
    /**
     * Lowest value in the class. A field initialized with a literal like this is a constant
     * variable. Reading it does not trigger initialization of AttrIds, and it may be used as a
     * switch case label or an annotation element value.
     */
    public static final int actionBarDivider = 2130903040;
    public static final int actionBarItemBackground = 2130903041;
    /**
     * Blank final: with no initializer, the compiler demands exactly one assignment in the static
     * block. There it gets 2130903042, between actionBarItemBackground (2130903041) and
     * actionBarSplitStyle (2130903044). It is not a constant expression, so it cannot be a switch
     * case label. The first read of it forces AttrIds to initialize.
     */
    public static final int actionBarPopupTheme;
    public static final int actionBarSize;
    /**
     * The step from 2130903041 to 2130903044 skips two values. Those values, 2130903042 and
     * 2130903043, are taken by the two blank finals above, so both groups together fill one rising
     * run.
     */
    public static final int actionBarSplitStyle = 2130903044;
    public static final int actionBarStyle;
    public static final int actionBarTabBarStyle = 2130903046;
    public static final int actionBarTabStyle = 2130903047;
    public static final int actionBarTabTextStyle = 2130903048;
    public static final int actionBarTheme;
    public static final int actionBarWidgetTheme;
    public static final int actionButtonStyle = 2130903051;
    public static final int actionDropDownStyle = 2130903052;
    public static final int actionLayout = 2130903053;
    public static final int actionMenuTextAppearance = 2130903054;
    public static final int actionMenuTextColor = 2130903055;
    public static final int actionModeBackground = 2130903056;
    public static final int actionModeCloseButtonStyle = 2130903057;
    public static final int actionModeCloseContentDescription = 2130903058;
    public static final int actionModeCloseDrawable = 2130903059;
    public static final int actionModeCopyDrawable = 2130903060;
    public static final int actionModeCutDrawable = 2130903061;
    public static final int actionModeFindDrawable = 2130903062;
    public static final int actionModePasteDrawable = 2130903063;
    public static final int actionModePopupWindowStyle;
    public static final int actionModeSelectAllDrawable = 2130903065;
    public static final int actionModeShareDrawable = 2130903066;
    public static final int actionModeSplitBackground = 2130903067;
    public static final int actionModeStyle;
    public static final int actionModeTheme = 2130903069;
    public static final int actionModeWebSearchDrawable = 2130903070;
    public static final int actionOverflowButtonStyle;
    public static final int actionOverflowMenuStyle;
    public static final int actionProviderClass = 2130903073;
    public static final int actionViewClass = 2130903074;
    public static final int activityChooserViewStyle = 2130903075;
    /**
     * The value jumps by 5 from activityChooserViewStyle (2130903075), and no field here holds
     * 2130903076 to 2130903079. Gaps are normal in this sequence, so code must not assume that
     * neighbouring fields differ by one.
     */
    public static final int alertDialogButtonGroupStyle = 2130903080;
    public static final int alertDialogCenterButtons;
    public static final int alertDialogStyle;
    public static final int alertDialogTheme;
    public static final int allowStacking = 2130903084;
    public static final int alpha = 2130903085;
    public static final int alphabeticModifiers = 2130903086;
    public static final int arrowHeadLength = 2130903087;
    public static final int arrowShaftLength = 2130903088;
    public static final int autoCompleteTextViewStyle;
    public static final int autoSizeMaxTextSize = 2130903090;
    public static final int autoSizeMinTextSize = 2130903091;
    public static final int autoSizePresetSizes = 2130903092;
    public static final int autoSizeStepGranularity = 2130903093;
    public static final int autoSizeTextType = 2130903094;
    public static final int background = 2130903095;
    public static final int backgroundSplit = 2130903096;
    public static final int backgroundStacked = 2130903097;
    public static final int backgroundTint = 2130903098;
    public static final int backgroundTintMode = 2130903099;
    public static final int barLength = 2130903100;
    /**
     * barLength ends at 2130903100 and this field is 2130903110, a step of 10 with no field from
     * either group in between.
     */
    public static final int borderlessButtonStyle = 2130903110;
    public static final int buttonBarButtonStyle = 2130903124;
    public static final int buttonBarNegativeButtonStyle = 2130903125;
    public static final int buttonBarNeutralButtonStyle = 2130903126;
    public static final int buttonBarPositiveButtonStyle = 2130903127;
    public static final int buttonBarStyle = 2130903128;
    public static final int buttonCompat = 2130903129;
    public static final int buttonGravity = 2130903130;
    public static final int buttonIconDimen = 2130903131;
    public static final int buttonPanelSideLayout = 2130903132;
    /**
     * The static block gives this field 2130903134. Since buttonPanelSideLayout is 2130903132 and
     * buttonStyleSmall is 2130903135, the value 2130903133 belongs to no field.
     */
    public static final int buttonStyle;
    public static final int buttonStyleSmall = 2130903135;
    public static final int buttonTint = 2130903136;
    public static final int buttonTintMode = 2130903137;
    public static final int checkboxStyle;
    public static final int checkedTextViewStyle = 2130903151;
    public static final int closeIcon = 2130903175;
    public static final int closeItemLayout = 2130903182;
    public static final int collapseContentDescription = 2130903183;
    public static final int collapseIcon = 2130903184;
    public static final int color = 2130903187;
    /**
     * First of a cluster of blank finals among the color fields. The block gives colorAccent
     * 2130903188 and the next four 2130903190 to 2130903193. These interleave with
     * colorBackgroundFloating (2130903189) and colorError (2130903194), which are declared here.
     */
    public static final int colorAccent;
    public static final int colorBackgroundFloating = 2130903189;
    public static final int colorButtonNormal;
    public static final int colorControlActivated;
    public static final int colorControlHighlight;
    public static final int colorControlNormal;
    public static final int colorError = 2130903194;
    public static final int colorPrimary;
    public static final int colorPrimaryDark = 2130903196;
    public static final int colorSwitchThumbNormal;
    public static final int commitIcon = 2130903200;
    public static final int contentDescription = 2130903204;
    public static final int contentInsetEnd = 2130903205;
    public static final int contentInsetEndWithActions = 2130903206;
    public static final int contentInsetLeft = 2130903207;
    public static final int contentInsetRight = 2130903208;
    public static final int contentInsetStart = 2130903209;
    public static final int contentInsetStartWithNavigation = 2130903210;
    public static final int controlBackground = 2130903217;
    public static final int customNavigationLayout = 2130903224;
    public static final int defaultQueryHint = 2130903225;
    public static final int dialogCornerRadius = 2130903226;
    public static final int dialogPreferredPadding = 2130903227;
    public static final int dialogTheme;
    public static final int displayOptions = 2130903229;
    public static final int divider = 2130903230;
    public static final int dividerHorizontal = 2130903231;
    public static final int dividerPadding = 2130903232;
    public static final int dividerVertical = 2130903233;
    public static final int drawableBottomCompat = 2130903234;
    public static final int drawableEndCompat = 2130903235;
    public static final int drawableLeftCompat = 2130903236;
    public static final int drawableRightCompat = 2130903237;
    public static final int drawableSize = 2130903238;
    public static final int drawableStartCompat = 2130903239;
    public static final int drawableTint = 2130903240;
    public static final int drawableTintMode = 2130903241;
    public static final int drawableTopCompat = 2130903242;
    public static final int drawerArrowStyle = 2130903243;
    /**
     * Its block value 2130903244 comes just before dropdownListPreferredItemHeight (2130903245).
     * The two names differ only in the case of one letter, so any lookup of fields by name, such
     * as through reflection, must match case exactly.
     */
    public static final int dropDownListViewStyle;
    public static final int dropdownListPreferredItemHeight = 2130903245;
    public static final int editTextBackground = 2130903246;
    public static final int editTextColor = 2130903247;
    public static final int editTextStyle;
    public static final int elevation = 2130903249;
    public static final int expandActivityOverflowButtonDrawable = 2130903255;
    public static final int firstBaselineToTopHeight = 2130903276;
    public static final int font = 2130903278;
    public static final int fontFamily = 2130903279;
    public static final int fontProviderAuthority = 2130903280;
    public static final int fontProviderCerts = 2130903281;
    public static final int fontProviderFetchStrategy = 2130903282;
    public static final int fontProviderFetchTimeout = 2130903283;
    public static final int fontProviderPackage = 2130903284;
    public static final int fontProviderQuery = 2130903285;
    public static final int fontStyle = 2130903287;
    public static final int fontVariationSettings = 2130903288;
    public static final int fontWeight = 2130903289;
    public static final int gapBetweenBars = 2130903291;
    public static final int goIcon = 2130903292;
    public static final int height = 2130903299;
    public static final int hideOnContentScroll = 2130903304;
    public static final int homeAsUpIndicator = 2130903309;
    public static final int homeLayout = 2130903310;
    public static final int icon = 2130903312;
    public static final int iconTint = 2130903318;
    public static final int iconTintMode = 2130903319;
    public static final int iconifiedByDefault = 2130903320;
    public static final int imageButtonStyle;
    public static final int indeterminateProgressStyle = 2130903324;
    public static final int initialActivityCount = 2130903325;
    public static final int isLightTheme = 2130903327;
    public static final int itemPadding = 2130903334;
    public static final int lastBaselineToBottomHeight = 2130903342;
    public static final int layout = 2130903343;
    /**
     * The step from layout (2130903343) to lineHeight (2130903406) is 63, the widest gap in the
     * class. No field holds a value strictly between them.
     */
    public static final int lineHeight = 2130903406;
    public static final int listChoiceBackgroundIndicator = 2130903408;
    public static final int listChoiceIndicatorMultipleAnimated = 2130903409;
    public static final int listChoiceIndicatorSingleAnimated = 2130903410;
    public static final int listDividerAlertDialog = 2130903411;
    public static final int listItemLayout = 2130903412;
    public static final int listLayout = 2130903413;
    public static final int listMenuViewStyle;
    public static final int listPopupWindowStyle = 2130903415;
    public static final int listPreferredItemHeight = 2130903416;
    public static final int listPreferredItemHeightLarge = 2130903417;
    public static final int listPreferredItemHeightSmall = 2130903418;
    public static final int listPreferredItemPaddingEnd = 2130903419;
    public static final int listPreferredItemPaddingLeft = 2130903420;
    public static final int listPreferredItemPaddingRight = 2130903421;
    public static final int listPreferredItemPaddingStart = 2130903422;
    public static final int logo = 2130903423;
    public static final int logoDescription = 2130903424;
    public static final int maxButtonHeight = 2130903428;
    public static final int measureWithLargestChild = 2130903430;
    public static final int menu = 2130903431;
    public static final int multiChoiceItemLayout = 2130903432;
    public static final int navigationContentDescription = 2130903433;
    public static final int navigationIcon = 2130903434;
    public static final int navigationMode = 2130903435;
    public static final int numericModifiers = 2130903438;
    public static final int overlapAnchor = 2130903439;
    public static final int paddingBottomNoButtons = 2130903440;
    public static final int paddingEnd = 2130903441;
    public static final int paddingStart = 2130903442;
    public static final int paddingTopNoTitle = 2130903443;
    public static final int panelBackground = 2130903444;
    public static final int panelMenuListTheme;
    public static final int panelMenuListWidth = 2130903446;
    public static final int popupMenuStyle = 2130903453;
    public static final int popupTheme = 2130903456;
    public static final int popupWindowStyle = 2130903457;
    public static final int preserveIconSpacing = 2130903458;
    public static final int progressBarPadding = 2130903460;
    public static final int progressBarStyle = 2130903461;
    public static final int queryBackground = 2130903462;
    public static final int queryHint = 2130903463;
    public static final int radioButtonStyle;
    public static final int ratingBarStyle;
    public static final int ratingBarStyleIndicator = 2130903467;
    public static final int ratingBarStyleSmall = 2130903468;
    public static final int searchHintIcon = 2130903476;
    public static final int searchIcon = 2130903477;
    public static final int searchViewStyle;
    public static final int seekBarStyle;
    public static final int selectableItemBackground = 2130903480;
    public static final int selectableItemBackgroundBorderless = 2130903481;
    public static final int showAsAction = 2130903499;
    public static final int showDividers = 2130903500;
    public static final int showText = 2130903502;
    public static final int showTitle = 2130903503;
    public static final int singleChoiceItemLayout = 2130903504;
    public static final int spinBars = 2130903510;
    public static final int spinnerDropDownItemStyle = 2130903511;
    public static final int spinnerStyle;
    public static final int splitTrack = 2130903513;
    public static final int srcCompat = 2130903514;
    public static final int state_above_anchor = 2130903516;
    public static final int subMenuArrow = 2130903525;
    public static final int submitBackground = 2130903526;
    public static final int subtitle = 2130903527;
    public static final int subtitleTextAppearance = 2130903528;
    public static final int subtitleTextColor = 2130903529;
    public static final int subtitleTextStyle = 2130903530;
    public static final int suggestionRowLayout = 2130903531;
    public static final int switchMinWidth = 2130903533;
    public static final int switchPadding = 2130903534;
    /**
     * switchStyle is literal-initialized, unlike most other Style fields near it such as
     * spinnerStyle and searchViewStyle. Whether a field is a blank final therefore cannot be told
     * from its name, and only the literal ones may serve as case labels.
     */
    public static final int switchStyle = 2130903535;
    public static final int switchTextAppearance = 2130903536;
    public static final int textAllCaps = 2130903563;
    public static final int textAppearanceLargePopupMenu = 2130903574;
    public static final int textAppearanceListItem = 2130903575;
    public static final int textAppearanceListItemSecondary = 2130903576;
    public static final int textAppearanceListItemSmall = 2130903577;
    public static final int textAppearancePopupMenuHeader = 2130903579;
    public static final int textAppearanceSearchResultSubtitle = 2130903580;
    public static final int textAppearanceSearchResultTitle = 2130903581;
    public static final int textAppearanceSmallPopupMenu = 2130903582;
    public static final int textColorAlertDialogListItem = 2130903585;
    public static final int textColorSearchUrl;
    public static final int textLocale = 2130903589;
    public static final int theme = 2130903591;
    public static final int thickness = 2130903592;
    public static final int thumbTextPadding = 2130903593;
    public static final int thumbTint = 2130903594;
    public static final int thumbTintMode = 2130903595;
    public static final int tickMark = 2130903596;
    public static final int tickMarkTint = 2130903597;
    public static final int tickMarkTintMode = 2130903598;
    public static final int tint = 2130903599;
    public static final int tintMode = 2130903600;
    public static final int title = 2130903601;
    public static final int titleMargin = 2130903603;
    public static final int titleMarginBottom = 2130903604;
    public static final int titleMarginEnd = 2130903605;
    public static final int titleMarginStart = 2130903606;
    public static final int titleMarginTop = 2130903607;
    public static final int titleMargins = 2130903608;
    public static final int titleTextAppearance = 2130903609;
    public static final int titleTextColor = 2130903610;
    public static final int titleTextStyle = 2130903611;
    /**
     * The block gives this field and toolbarStyle 2130903613 and 2130903614. They follow
     * titleTextStyle (2130903611), which leaves 2130903612 to no field.
     */
    public static final int toolbarNavigationButtonStyle;
    public static final int toolbarStyle;
    public static final int tooltipForegroundColor = 2130903615;
    public static final int tooltipFrameBackground = 2130903616;
    public static final int tooltipText = 2130903617;
    public static final int track = 2130903618;
    public static final int trackTint = 2130903622;
    public static final int trackTintMode = 2130903623;
    public static final int ttcIndex = 2130903624;
    public static final int viewInflaterClass = 2130903626;
    public static final int voiceIcon = 2130903627;
    public static final int windowActionBar = 2130903628;
    public static final int windowActionBarOverlay = 2130903629;
    public static final int windowActionModeOverlay = 2130903630;
    public static final int windowFixedHeightMajor = 2130903631;
    public static final int windowFixedHeightMinor = 2130903632;
    public static final int windowFixedWidthMajor = 2130903633;
    public static final int windowFixedWidthMinor = 2130903634;
    public static final int windowMinWidthMajor = 2130903635;
    public static final int windowMinWidthMinor = 2130903636;
    /**
     * Highest value, 2130903637, which is 597 above actionBarDivider. Every field therefore lies
     * in 2130903040 to 2130903637, all positive and within int range.
     */
    public static final int windowNoTitle = 2130903637;

    static {
        // Runs once, when AttrIds is initialized on the first read of any field assigned here.
        // Reading a literal-initialized field does not trigger it. Assignments follow the order of
        // the blank-final declarations above, and the values rise in that order too. A new blank
        // final needs a matching line here, since each must be assigned exactly once or the class
        // fails to compile.
        actionBarPopupTheme = 2130903042;
        actionBarSize = 2130903043;
        actionBarStyle = 2130903045;
        actionBarTheme = 2130903049;
        actionBarWidgetTheme = 2130903050;
        actionModePopupWindowStyle = 2130903064;
        actionModeStyle = 2130903068;
        actionOverflowButtonStyle = 2130903071;
        actionOverflowMenuStyle = 2130903072;
        alertDialogCenterButtons = 2130903081;
        alertDialogStyle = 2130903082;
        alertDialogTheme = 2130903083;
        autoCompleteTextViewStyle = 2130903089;
        buttonStyle = 2130903134;
        // 2130903146 sits after buttonTintMode (2130903137) and before checkedTextViewStyle
        // (2130903151), so the run stays ascending across the block.
        checkboxStyle = 2130903146;
        colorAccent = 2130903188;
        colorButtonNormal = 2130903190;
        colorControlActivated = 2130903191;
        colorControlHighlight = 2130903192;
        colorControlNormal = 2130903193;
        colorPrimary = 2130903195;
        colorSwitchThumbNormal = 2130903199;
        dialogTheme = 2130903228;
        dropDownListViewStyle = 2130903244;
        editTextStyle = 2130903248;
        imageButtonStyle = 2130903323;
        // 2130903414 fills the slot between listLayout (2130903413) and listPopupWindowStyle
        // (2130903415), one of several block values with declared neighbours exactly one apart on
        // both sides.
        listMenuViewStyle = 2130903414;
        panelMenuListTheme = 2130903445;
        radioButtonStyle = 2130903465;
        ratingBarStyle = 2130903466;
        searchViewStyle = 2130903478;
        seekBarStyle = 2130903479;
        spinnerStyle = 2130903512;
        // 2130903586 falls between textColorAlertDialogListItem (2130903585) and textLocale
        // (2130903589), leaving 2130903587 and 2130903588 to no field.
        textColorSearchUrl = 2130903586;
        toolbarNavigationButtonStyle = 2130903613;
        toolbarStyle = 2130903614;
    }
}
