package com.valrotia.czechlotterygenerator;

public final class R {
    private R() {}
    public static final class color {
        public static final int additionalNumberColor = 2131034139;
        public static final int black = 2131034146;
        public static final int bootStrapDanger = 2131034147;
        public static final int bootStrapInfo = 2131034148;
        public static final int bootStrapPrimary = 2131034149;
        public static final int bootStrapSuccess = 2131034150;
        public static final int bootStrapWarning = 2131034151;
        public static final int colorWhite = 2131034170;
        public static final int mainNumberColor = 2131034665;
        public static final int md_blue_500_primary = 2131034830;
        public static final int md_blue_700 = 2131034831;
        public static final int md_blue_900 = 2131034832;
        public static final int md_material_dark_500_primary = 2131034833;
        public static final int primary_background_color = 2131034892;
        public static final int primary_dark_material_dark = 2131034893;
        public static final int primary_material_dark = 2131034895;
        public static final int purple_200 = 2131034901;
        public static final int purple_500 = 2131034902;
        public static final int purple_700 = 2131034903;
        public static final int selector = 2131034910;
        public static final int tabsScrollColor = 2131034917;
        public static final int teal_200 = 2131034918;
        public static final int teal_700 = 2131034919;
        public static final int white = 2131034922;
        private color() {}
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
        public static final int axis_dist_from_label = 2131099732;
        public static final int axis_thickness = 2131099733;
        public static final int bar_spacing = 2131099734;
        public static final int dot_region_radius = 2131099799;
        public static final int font_size = 2131099803;
        public static final int fragment_results_ball_width_height = 2131099804;
        public static final int grid_thickness = 2131099805;
        public static final int results_number_text_size = 2131100454;
        public static final int set_spacing = 2131100455;
        private dimen() {}
    }
    public static final class drawable {
        public static final int btn_background_clear = 2131165309;
        public static final int btn_background_generate = 2131165310;
        public static final int euromillions_high_res = 2131165343;
        public static final int ic_additional_number = 2131165346;
        public static final int ic_launcher_background = 2131165357;
        public static final int ic_launcher_foreground = 2131165358;
        public static final int ic_main_number = 2131165362;
        public static final int ic_manual_icon = 2131165363;
        public static final int ic_rate_icon = 2131165368;
        private drawable() {}
    }
    public static final class id {
        public static final int action_rate = 2131230789;
        public static final int adView = 2131230793;
        public static final int availableWeeksCountTV = 2131230813;
        public static final int checkBtn = 2131230846;
        public static final int clearBtn = 2131230851;
        public static final int compareradiobutton = 2131230858;
        public static final int considerRemoveAdsLayout = 2131230861;
        public static final int container = 2131230863;
        public static final int date_output = 2131230877;
        public static final int dialogChartView = 2131230890;
        public static final int drawer_layout = 2131230907;
        public static final int extraRentaRadioButton = 2131230927;
        public static final int generateBtn = 2131230945;
        public static final int generatedNumberWins = 2131230946;
        public static final int generatedNumberWinsLayout = 2131230947;
        public static final int generatorMethodHelpText = 2131230948;
        public static final int icon = 2131230965;
        public static final int item = 2131230979;
        public static final int lastResultDateTV = 2131230984;
        public static final int ln1 = 2131230995;
        public static final int ln2 = 2131230996;
        public static final int mainNumbersChartView = 2131230998;
        public static final int n1 = 2131231059;
        public static final int n2 = 2131231060;
        public static final int n3 = 2131231061;
        public static final int n4 = 2131231062;
        public static final int n5 = 2131231063;
        public static final int navList = 2131231064;
        public static final int noWinsLayout = 2131231077;
        public static final int number1 = 2131231084;
        public static final int number2 = 2131231085;
        public static final int number3 = 2131231086;
        public static final int number4 = 2131231087;
        public static final int number5 = 2131231088;
        public static final int number6 = 2131231089;
        public static final int number7 = 2131231090;
        public static final int predictradiobutton = 2131231128;
        public static final int progressBar = 2131231130;
        public static final int randomradiobutton = 2131231134;
        public static final int resultsView = 2131231138;
        public static final int rln1 = 2131231144;
        public static final int rln2 = 2131231145;
        public static final int rln3 = 2131231146;
        public static final int rln4 = 2131231147;
        public static final int rln5 = 2131231148;
        public static final int rln6 = 2131231149;
        public static final int rln7 = 2131231150;
        public static final int scrollView = 2131231161;
        public static final int setWeeksCountBtn = 2131231176;
        public static final int sortRepetitionsSwitch = 2131231191;
        public static final int sportkaRadioButton = 2131231197;
        public static final int tabs = 2131231219;
        public static final int warningBarLayout = 2131231283;
        public static final int weeksCountInput = 2131231284;
        private id() {}
    }
    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int chartdialog = 2131427360;
        public static final int fragment_generator = 2131427377;
        public static final int fragment_repetitions = 2131427378;
        public static final int fragment_results = 2131427379;
        public static final int fragment_win_check = 2131427380;
        public static final int menu_sidedrawer = 2131427402;
        public static final int results_adapter = 2131427451;
        private layout() {}
    }
    public static final class menu {
        public static final int menu_menu = 2131558400;
        private menu() {}
    }
    public static final class mipmap {
        public static final int logo_round = 2131623936;
        public static final int logo_round_adaptive_back = 2131623937;
        public static final int logo_round_adaptive_fore = 2131623938;
        public static final int logo_square = 2131623939;
        public static final int logo_square_adaptive_back = 2131623940;
        public static final int logo_square_adaptive_fore = 2131623941;
        private mipmap() {}
    }
    public static final class string {
        public static final int aboutbutton = 2131820571;
        public static final int action_settings = 2131820572;
        public static final int app_name = 2131820574;
        public static final int banner_ad_unit_id = 2131820576;
        public static final int chartonDialogBtn = 2131820593;
        public static final int check_for_wins = 2131820594;
        public static final int check_your_input = 2131820595;
        public static final int clear = 2131820596;
        public static final int compareradiobutton = 2131820616;
        public static final int compate_method_description = 2131820617;
        public static final int consider_remove_ads_text = 2131820618;
        public static final int contract_form = 2131820619;
        public static final int diagrams_helptext1 = 2131820621;
        public static final int diagrams_helptext2 = 2131820622;
        public static final int donate = 2131820623;
        public static final int doubleClickToExit = 2131820624;
        public static final int error = 2131820625;
        public static final int error_querying_purchased_items = 2131820628;
        public static final int extra_renta = 2131820630;
        public static final int fragment_repetations_settingsBtn = 2131820636;
        public static final int fragment_repetitions_available_x_weeks_text = 2131820637;
        public static final int fragment_repetitions_description = 2131820638;
        public static final int fragment_repetitions_load_button = 2131820639;
        public static final int fragment_repetitions_sort_by_repetitions = 2131820640;
        public static final int fragment_resulsts_description = 2131820641;
        public static final int generatebutton = 2131820642;
        public static final int generator_drawer_0 = 2131820643;
        public static final int generator_drawer_1 = 2131820644;
        public static final int generator_drawer_2 = 2131820645;
        public static final int generator_drawer_5 = 2131820646;
        public static final int generator_helptext2 = 2131820647;
        public static final int going_to_contract_form = 2131820648;
        public static final int going_to_google_play = 2131820649;
        public static final int in_the_past = 2131820652;
        public static final int menu = 2131820692;
        public static final int menu_drawer_close = 2131820693;
        public static final int menu_drawer_open = 2131820694;
        public static final int menu_menu_rate_btn = 2131820695;
        public static final int menudrawerSettings = 2131820696;
        public static final int menudrawerShortmanual = 2131820697;
        public static final int myotherappsbutton = 2131820760;
        public static final int nitramitelinkbutton = 2131820764;
        public static final int no_purchases_made = 2131820765;
        public static final int no_wins = 2131820766;
        public static final int predict_method_description = 2131820783;
        public static final int predictradiobutton = 2131820784;
        public static final int purchase_success = 2131820785;
        public static final int random_method_description = 2131820786;
        public static final int randomradiobutton = 2131820787;
        public static final int remove_ads = 2131820788;
        public static final int remove_ads_purchase_is_pending = 2131820789;
        public static final int repetitionsDialogTitle = 2131820790;
        public static final int repetitionsSnackbarNoConnection = 2131820791;
        public static final int repetitionsSpinnerAdditional = 2131820792;
        public static final int repetitionsSpinnerMain = 2131820793;
        public static final int repetitions_additional_numbers = 2131820794;
        public static final int repetitions_available_text = 2131820795;
        public static final int repetitions_main_numbers = 2131820796;
        public static final int repetitions_settingsdialog_reloadText = 2131820797;
        public static final int repetitions_settingsdialog_settingsTitle = 2131820798;
        public static final int repetitions_settingsdialog_weeksNullError = 2131820799;
        public static final int repetitions_weeksAvailableTextPart1 = 2131820800;
        public static final int repetitions_weeksAvailableTextPart2 = 2131820801;
        public static final int repetitions_weeks_text = 2131820802;
        public static final int repssettingsdialog_numberorder = 2131820803;
        public static final int repssettingsdialog_orderingTitle = 2131820804;
        public static final int repssettingsdialog_repetationorder = 2131820805;
        public static final int repssettingsdialog_savebutton = 2131820806;
        public static final int repssettingsdialog_weekscountTitle = 2131820807;
        public static final int restore_purchases = 2131820808;
        public static final int restore_success = 2131820809;
        public static final int restore_success_restart_app = 2131820810;
        public static final int results_errorloading = 2131820811;
        public static final int results_loadingdata = 2131820812;
        public static final int sportka = 2131820826;
        public static final int thank_you_for_purchase = 2131820828;
        public static final int thanks_for_donation = 2131820829;
        public static final int these_numbers_have_won = 2131820830;
        public static final int title_activity_diagrams = 2131820831;
        public static final int title_activity_menu = 2131820832;
        public static final int title_activity_results = 2131820833;
        public static final int title_generator = 2131820834;
        public static final int title_repetitions = 2131820835;
        public static final int title_results = 2131820836;
        public static final int welcometext = 2131820838;
        public static final int win_check_fragment_description = 2131820839;
        public static final int win_check_tab = 2131820840;
        private string() {}
    }
    public static final class style {
        public static final int AppTheme = 2131886091;
        public static final int SwitchTheme = 2131886484;
        private style() {}
    }
    public static final class xml {
        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017154;
        private xml() {}
    }
}
