/*
 * Holds integer ids as named constants in two nested groups, one for views and one for layouts.
 * Most have literal initializers, which makes them compile-time constants that javac copies into
 * every class that reads them, so a changed value reaches those classes only when they are
 * recompiled. A few are blank finals set in a static block; reading one of these goes through the
 * field at runtime and first runs the class's static initialization. Within each group the numbers
 * rise down the list, with gaps in places.
 */
package com.daldarel.adhub;

public final class ResourceIds {

    /**
     * View ids. Every value here is distinct, but the type is plain int, so code that passes a
     * layout id where a view id is expected still compiles.
     */
    public static final class ViewIds {
        /**
         * A literal initializer makes this a constant expression, so it can label a switch case
         * and is inlined wherever it is used.
         */
        public static final int action0 = 2131165184;
        public static final int action_bar = 2131165185;
        public static final int action_bar_activity_content = 2131165186;
        public static final int action_bar_container = 2131165187;
        public static final int action_bar_root = 2131165188;
        public static final int action_bar_spinner = 2131165189;
        public static final int action_bar_subtitle = 2131165190;
        public static final int action_bar_title = 2131165191;
        public static final int action_container = 2131165192;
        public static final int action_context_bar = 2131165193;
        public static final int action_divider = 2131165194;
        public static final int action_image = 2131165195;
        public static final int action_menu_divider = 2131165196;
        public static final int action_menu_presenter = 2131165197;
        public static final int action_mode_bar = 2131165198;
        public static final int action_mode_bar_stub = 2131165199;
        public static final int action_mode_close_button = 2131165200;
        public static final int action_text = 2131165201;
        public static final int actions = 2131165202;
        public static final int activity_chooser_view_content = 2131165203;
        public static final int ad_ad_text = 2131165204;
        /**
         * Blank final: it has no value here, so ad_body is not a constant expression and cannot be
         * a case label. The static block at the end of ViewIds must assign it exactly once, or the
         * class does not compile.
         */
        public static final int ad_body;
        /**
         * Also assigned in the static block; the value given there falls between ad_body's and
         * ad_choice_container's, which keeps the rising order.
         */
        public static final int ad_call_to_action;
        public static final int ad_choice_container = 2131165207;
        /**
         * Set in the static block; code that branches on it has to compare with if/else, because
         * case labels need constants.
         */
        public static final int ad_headline;
        /**
         * A blank final like ad_headline, so any class that reads it triggers ViewIds' static
         * initialization at runtime.
         */
        public static final int ad_icon;
        public static final int ad_image = 2131165210;
        /**
         * The static block gives it the number just below ad_media_admob's.
         */
        public static final int ad_media;
        public static final int ad_media_admob = 2131165212;
        public static final int ad_media_fb = 2131165213;
        public static final int ad_social_context = 2131165214;
        public static final int add = 2131165215;
        public static final int adjust_height = 2131165216;
        public static final int adjust_width = 2131165217;
        public static final int alertTitle = 2131165218;
        public static final int always = 2131165219;
        public static final int async = 2131165220;
        public static final int auto = 2131165221;
        public static final int barrier = 2131165223;
        public static final int beginning = 2131165224;
        public static final int blocking = 2131165225;
        public static final int bottom = 2131165226;
        public static final int buttonPanel = 2131165229;
        public static final int cancel_action = 2131165230;
        public static final int center_vertical = 2131165233;
        public static final int chains = 2131165234;
        public static final int checkbox = 2131165235;
        public static final int chronometer = 2131165236;
        /**
         * A blank final among literal constants; its number from the static block falls between
         * chronometer's and collapseActionView's.
         */
        public static final int close;
        public static final int collapseActionView = 2131165238;
        public static final int contentPanel = 2131165250;
        public static final int control = 2131165251;
        public static final int custom = 2131165252;
        public static final int customPanel = 2131165253;
        public static final int dark = 2131165254;
        public static final int decor_content_parent = 2131165255;
        public static final int default_activity_button = 2131165256;
        public static final int dimensions = 2131165257;
        public static final int direct = 2131165258;
        public static final int disableHome = 2131165259;
        public static final int edit_query = 2131165261;
        public static final int end = 2131165262;
        public static final int end_padder = 2131165263;
        public static final int expand_activities_button = 2131165264;
        public static final int expanded_menu = 2131165265;
        public static final int ffwd = 2131165266;
        public static final int fit = 2131165267;
        public static final int fixed_height = 2131165268;
        public static final int fixed_width = 2131165269;
        public static final int forever = 2131165270;
        public static final int gone = 2131165271;
        public static final int home = 2131165272;
        public static final int homeAsUp = 2131165273;
        public static final int icon = 2131165274;
        public static final int icon_group = 2131165275;
        public static final int icon_only = 2131165276;
        public static final int ifRoom = 2131165277;
        public static final int image = 2131165278;
        public static final int info = 2131165279;
        public static final int invisible = 2131165281;
        public static final int italic = 2131165282;
        public static final int item_touch_helper_previous_elevation = 2131165283;
        public static final int left = 2131165285;
        public static final int light = 2131165286;
        public static final int line1 = 2131165287;
        public static final int line3 = 2131165288;
        public static final int listMode = 2131165289;
        public static final int list_item = 2131165290;
        public static final int media_actions = 2131165291;
        public static final int mediacontroller_progress = 2131165292;
        public static final int middle = 2131165294;
        public static final int multiply = 2131165295;
        /**
         * An initializer here on top of the static-block assignment would not compile, because a
         * final field may be assigned only once.
         */
        public static final int native_ad_view;
        public static final int never = 2131165297;
        public static final int next = 2131165299;
        public static final int none = 2131165300;
        public static final int normal = 2131165301;
        public static final int notification_background = 2131165302;
        public static final int notification_main_column = 2131165303;
        public static final int notification_main_column_container = 2131165304;
        public static final int packed = 2131165306;
        public static final int parent = 2131165308;
        public static final int parentPanel = 2131165309;
        public static final int percent = 2131165310;
        public static final int play = 2131165311;
        public static final int prev = 2131165312;
        public static final int progress_circular = 2131165314;
        public static final int progress_horizontal = 2131165315;
        public static final int radio = 2131165316;
        public static final int rew = 2131165317;
        public static final int right = 2131165318;
        public static final int right_icon = 2131165319;
        public static final int right_side = 2131165320;
        public static final int screen = 2131165321;
        public static final int scrollIndicatorDown = 2131165322;
        public static final int scrollIndicatorUp = 2131165323;
        public static final int scrollView = 2131165324;
        public static final int search_badge = 2131165325;
        public static final int search_bar = 2131165326;
        public static final int search_button = 2131165327;
        public static final int search_close_btn = 2131165328;
        public static final int search_edit_frame = 2131165329;
        public static final int search_go_btn = 2131165330;
        public static final int search_mag_icon = 2131165331;
        public static final int search_plate = 2131165332;
        public static final int search_src_text = 2131165333;
        public static final int search_voice_btn = 2131165334;
        public static final int select_dialog_listview = 2131165335;
        public static final int shortcut = 2131165336;
        public static final int showCustom = 2131165337;
        public static final int showHome = 2131165338;
        public static final int showTitle = 2131165339;
        public static final int shutter = 2131165340;
        public static final int spacer = 2131165342;
        public static final int split_action_bar = 2131165343;
        public static final int spread = 2131165344;
        public static final int spread_inside = 2131165345;
        public static final int src_atop = 2131165346;
        public static final int src_in = 2131165347;
        public static final int src_over = 2131165348;
        public static final int standard = 2131165349;
        public static final int start = 2131165350;
        public static final int status_bar_latest_event_content = 2131165351;
        public static final int submenuarrow = 2131165352;
        public static final int submit_area = 2131165353;
        public static final int subtitles = 2131165354;
        public static final int tabMode = 2131165355;
        public static final int text = 2131165356;
        public static final int text2 = 2131165357;
        public static final int textSpacerNoButtons = 2131165358;
        public static final int textSpacerNoTitle = 2131165359;
        public static final int time = 2131165360;
        public static final int time_current = 2131165361;
        public static final int title = 2131165362;
        public static final int titleDividerNoCustom = 2131165363;
        public static final int title_template = 2131165364;
        public static final int top = 2131165365;
        public static final int topPanel = 2131165366;
        public static final int up = 2131165368;
        public static final int useLogo = 2131165369;
        public static final int video_frame = 2131165370;
        public static final int warning = 2131165371;
        public static final int wide = 2131165372;
        public static final int withText = 2131165373;
        public static final int wrap = 2131165374;
        public static final int wrap_content = 2131165375;

        static {
            // Runs once, when ViewIds is first initialized, and fills all seven blank finals;
            // assigning any of them anywhere else would not compile.
            ad_body = 2131165205;
            ad_call_to_action = 2131165206;
            ad_headline = 2131165208;
            ad_icon = 2131165209;
            ad_media = 2131165211;
            close = 2131165237;
            native_ad_view = 2131165296;
        }
    }

    /**
     * Layout ids. None of these numbers repeats one in ViewIds, and, as there, most are literal
     * constants.
     */
    public static final class LayoutIds {
        /**
         * First entry; from here the values rise by exactly one per line up to
         * abc_select_dialog_material.
         */
        public static final int abc_action_bar_title_item = 2131296256;
        public static final int abc_action_bar_up_container = 2131296257;
        public static final int abc_action_bar_view_list_nav_layout = 2131296258;
        public static final int abc_action_menu_item_layout = 2131296259;
        public static final int abc_action_menu_layout = 2131296260;
        public static final int abc_action_mode_bar = 2131296261;
        public static final int abc_action_mode_close_item_material = 2131296262;
        public static final int abc_activity_chooser_view = 2131296263;
        public static final int abc_activity_chooser_view_list_item = 2131296264;
        public static final int abc_alert_dialog_button_bar_material = 2131296265;
        public static final int abc_alert_dialog_material = 2131296266;
        public static final int abc_alert_dialog_title_material = 2131296267;
        public static final int abc_dialog_title_material = 2131296268;
        public static final int abc_expanded_menu_layout = 2131296269;
        public static final int abc_list_menu_item_checkbox = 2131296270;
        public static final int abc_list_menu_item_icon = 2131296271;
        public static final int abc_list_menu_item_layout = 2131296272;
        public static final int abc_list_menu_item_radio = 2131296273;
        public static final int abc_popup_menu_header_item_layout = 2131296274;
        public static final int abc_popup_menu_item_layout = 2131296275;
        public static final int abc_screen_content_include = 2131296276;
        public static final int abc_screen_simple = 2131296277;
        public static final int abc_screen_simple_overlay_action_mode = 2131296278;
        public static final int abc_screen_toolbar = 2131296279;
        public static final int abc_search_dropdown_item_icons_2line = 2131296280;
        public static final int abc_search_view = 2131296281;
        public static final int abc_select_dialog_material = 2131296282;
        /**
         * The only blank final in this group. Its number, set in the static block below, comes
         * right after abc_select_dialog_material's.
         */
        public static final int activity_interstitial_ad;
        /**
         * The numbers jump ahead here, so neighbouring lines do not always hold consecutive
         * values.
         */
        public static final int exo_playback_control_view = 2131296289;
        public static final int exo_simple_player_view = 2131296290;
        public static final int notification_action = 2131296297;
        public static final int notification_action_tombstone = 2131296298;
        public static final int notification_media_action = 2131296299;
        public static final int notification_media_cancel_action = 2131296300;
        public static final int notification_template_big_media = 2131296301;
        public static final int notification_template_big_media_custom = 2131296302;
        public static final int notification_template_big_media_narrow = 2131296303;
        public static final int notification_template_big_media_narrow_custom = 2131296304;
        public static final int notification_template_custom_big = 2131296305;
        public static final int notification_template_icon_group = 2131296306;
        public static final int notification_template_lines_media = 2131296307;
        public static final int notification_template_media = 2131296308;
        public static final int notification_template_media_custom = 2131296309;
        public static final int notification_template_part_chronometer = 2131296310;
        public static final int notification_template_part_time = 2131296311;
        public static final int select_dialog_item_material = 2131296312;
        public static final int select_dialog_multichoice_material = 2131296313;
        public static final int select_dialog_singlechoice_material = 2131296314;
        public static final int support_simple_spinner_dropdown_item = 2131296315;

        static {
            // Runs on the first use of LayoutIds; without this assignment activity_interstitial_ad
            // would stay unassigned and the class would not compile.
            activity_interstitial_ad = 2131296283;
        }
    }
}
