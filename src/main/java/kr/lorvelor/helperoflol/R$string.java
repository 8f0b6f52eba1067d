package kr.lorvelor.helperoflol;

/**
 * 리소스의 정수 ID의 상수를 포함하는 클래스.
 * R 클래스를 자동으로 생성하는 Android를 기반으로 한 클래스.
 */
public final class R$string
{

    private R$string()
    {

    }

    /**
     * 리소스의 정수 ID
     */
    public static final int License = 2131820544;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_ad_remaining_time = 2131820545;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_ad_skip_wait_time = 2131820546;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_ad_text = 2131820547;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_audio_track_none_text = 2131820548;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_audio_track_number_text = 2131820549;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_audio_track_text = 2131820550;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_custom_playback_speed_text = 2131820551;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_playback_speed_normal = 2131820552;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_playback_speed_text = 2131820553;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_subtitle_off_text = 2131820554;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_subtitle_track_number_and_lang_text = 2131820555;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_subtitle_track_number_text = 2131820556;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_time_placeholder = 2131820557;
    /**
     * 리소스의 정수 ID
     */
    public static final int MediaControlView_video_quality_auto_text = 2131820558;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_action_bar_home_description = 2131820559;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_action_bar_up_description = 2131820560;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_action_menu_overflow_description = 2131820561;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_action_mode_done = 2131820562;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_activity_chooser_view_see_all = 2131820563;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_activitychooserview_choose_application = 2131820564;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_capital_off = 2131820565;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_capital_on = 2131820566;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_alt_shortcut_label = 2131820567;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131820568;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_delete_shortcut_label = 2131820569;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_enter_shortcut_label = 2131820570;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_function_shortcut_label = 2131820571;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_meta_shortcut_label = 2131820572;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_shift_shortcut_label = 2131820573;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_space_shortcut_label = 2131820574;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_menu_sym_shortcut_label = 2131820575;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_prepend_shortcut_label = 2131820576;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_search_hint = 2131820577;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_searchview_description_clear = 2131820578;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_searchview_description_query = 2131820579;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_searchview_description_search = 2131820580;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_searchview_description_submit = 2131820581;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_searchview_description_voice = 2131820582;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_shareactionprovider_share_with = 2131820583;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_shareactionprovider_share_with_application = 2131820584;
    /**
     * 리소스의 정수 ID
     */
    public static final int abc_toolbar_collapse_description = 2131820585;
    /**
     * 리소스의 정수 ID
     */
    public static final int ability_power = 2131820586;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_add_bookmark = 2131820587;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_allow = 2131820588;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_blank = 2131820589;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_bookmarks = 2131820590;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_cant_be_completed = 2131820591;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_copy = 2131820592;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_dont_allow = 2131820593;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_download = 2131820594;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_forward = 2131820595;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_history = 2131820596;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_new_tab = 2131820597;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_open = 2131820598;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_page_find = 2131820599;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_share = 2131820600;
    /**
     * 리소스의 정수 ID
     */
    public static final int action_webpage = 2131820601;
    /**
     * 리소스의 정수 ID
     */
    public static final int adactivity_missing = 2131820602;
    /**
     * 리소스의 정수 ID
     */
    public static final int adactivity_no_type = 2131820603;
    /**
     * 리소스의 정수 ID
     */
    public static final int adc = 2131820604;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_error_play = 2131820605;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_close = 2131820606;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_desc_for_refresh = 2131820607;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_desc_for_webview_error_message = 2131820608;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_go_back = 2131820609;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_go_forward = 2131820610;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_label_error_message = 2131820611;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_label_for_request_web = 2131820612;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_menu = 2131820613;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_menu_copy = 2131820614;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_menu_open_web = 2131820615;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_menu_reload = 2131820616;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_menu_share = 2131820617;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_iab_url_copy = 2131820618;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_pause_btn_description = 2131820619;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_play_btn_description = 2131820620;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_refresh = 2131820621;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_sound_off_description = 2131820622;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_sound_on_description = 2131820623;
    /**
     * 리소스의 정수 ID
     */
    public static final int adfit_str_message_for_data_charge_alert = 2131820624;
    /**
     * 리소스의 정수 ID
     */
    public static final int adsize_too_big = 2131820625;
    /**
     * 리소스의 정수 ID
     */
    public static final int advanced = 2131820626;
    /**
     * 리소스의 정수 ID
     */
    public static final int against = 2131820627;
    /**
     * 리소스의 정수 ID
     */
    public static final int agent_custom = 2131820628;
    /**
     * 리소스의 정수 ID
     */
    public static final int agent_default = 2131820629;
    /**
     * 리소스의 정수 ID
     */
    public static final int agent_desktop = 2131820630;
    /**
     * 리소스의 정수 ID
     */
    public static final int agent_mobile = 2131820631;
    /**
     * 리소스의 정수 ID
     */
    public static final int agree = 2131820632;
    /**
     * 리소스의 정수 ID
     */
    public static final int air_dragon = 2131820633;
    /**
     * 리소스의 정수 ID
     */
    public static final int all = 2131820634;
    /**
     * 리소스의 정수 ID
     */
    public static final int all_item = 2131820635;
    /**
     * 리소스의 정수 ID
     */
    public static final int all_rune = 2131820636;
    /**
     * 리소스의 정수 ID
     */
    public static final int alliance = 2131820637;
    /**
     * 리소스의 정수 ID
     */
    public static final int allow = 2131820638;
    /**
     * 리소스의 정수 ID
     */
    public static final int already_expanded = 2131820639;
    /**
     * 리소스의 정수 ID
     */
    public static final int an_close_browser = 2131820640;
    /**
     * 리소스의 정수 ID
     */
    public static final int android_open_source_project = 2131820641;
    /**
     * 리소스의 정수 ID
     */
    public static final int apache = 2131820642;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_enable_lazy_webview_failure_already_enabled = 2131820643;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_enable_lazy_webview_failure_non_banner = 2131820644;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_enable_lazy_webview_failure_request_in_progress = 2131820645;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_load_webview_failure_disabled_lazy_load = 2131820646;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_load_webview_failure_is_not_lazy_load = 2131820647;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_load_webview_failure_repeated_loadLazyAd = 2131820648;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_omid_enable_failure = 2131820649;
    /**
     * 리소스의 정수 ID
     */
    public static final int apn_webview_failed_to_destroy = 2131820650;
    /**
     * 리소스의 정수 ID
     */
    public static final int app_name = 2131820651;
    /**
     * 리소스의 정수 ID
     */
    public static final int app_nm = 2131820652;
    /**
     * 리소스의 정수 ID
     */
    public static final int app_noti_name = 2131820653;
    /**
     * 리소스의 정수 ID
     */
    public static final int app_update_contents = 2131820654;
    /**
     * 리소스의 정수 ID
     */
    public static final int appbar_scrolling_view_behavior = 2131820655;
    /**
     * 리소스의 정수 ID
     */
    public static final int appid = 2131820656;
    /**
     * 리소스의 정수 ID
     */
    public static final int applovin_list_item_image_description = 2131820657;
    /**
     * 리소스의 정수 ID
     */
    public static final int armor = 2131820658;
    /**
     * 리소스의 정수 ID
     */
    public static final int arrow_character = 2131820659;
    /**
     * 리소스의 정수 ID
     */
    public static final int arrow_price = 2131820660;
    /**
     * 리소스의 정수 ID
     */
    public static final int arrow_recent = 2131820661;
    /**
     * 리소스의 정수 ID
     */
    public static final int arrow_release = 2131820662;
    /**
     * 리소스의 정수 ID
     */
    public static final int art_gallery = 2131820663;
    /**
     * 리소스의 정수 ID
     */
    public static final int article_title = 2131820664;
    /**
     * 리소스의 정수 ID
     */
    public static final int article_view_all = 2131820665;
    /**
     * 리소스의 정수 ID
     */
    public static final int assassin = 2131820666;
    /**
     * 리소스의 정수 ID
     */
    public static final int assists = 2131820667;
    /**
     * 리소스의 정수 ID
     */
    public static final int attack_power = 2131820668;
    /**
     * 리소스의 정수 ID
     */
    public static final int attack_range = 2131820669;
    /**
     * 리소스의 정수 ID
     */
    public static final int attack_speed = 2131820670;
    /**
     * 리소스의 정수 ID
     */
    public static final int average_cs = 2131820671;
    /**
     * 리소스의 정수 ID
     */
    public static final int average_gold = 2131820672;
    /**
     * 리소스의 정수 ID
     */
    public static final int average_vision_wards = 2131820673;
    /**
     * 리소스의 정수 ID
     */
    public static final int average_wards_killed = 2131820674;
    /**
     * 리소스의 정수 ID
     */
    public static final int average_wards_placed = 2131820675;
    /**
     * 리소스의 정수 ID
     */
    public static final int back = 2131820676;
    /**
     * 리소스의 정수 ID
     */
    public static final int back_story = 2131820677;
    /**
     * 리소스의 정수 ID
     */
    public static final int baidu = 2131820678;
    /**
     * 리소스의 정수 ID
     */
    public static final int ban = 2131820679;
    /**
     * 리소스의 정수 ID
     */
    public static final int ban_champions = 2131820680;
    /**
     * 리소스의 정수 ID
     */
    public static final int baron_nashor = 2131820681;
    /**
     * 리소스의 정수 ID
     */
    public static final int base_turret = 2131820682;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_start = 2131820683;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_armor = 2131820684;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_armor_penetration = 2131820685;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_attack_speed = 2131820686;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_cooldown_reduce = 2131820687;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_critical_chance = 2131820688;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_hp = 2131820689;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_hpregen = 2131820690;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_life_steal = 2131820691;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_magic_damage = 2131820692;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_magic_penetration = 2131820693;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_move_speed = 2131820694;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_mp = 2131820695;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_mpregen = 2131820696;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_physical_damage = 2131820697;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_range = 2131820698;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_spell_block = 2131820699;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_spell_vamp = 2131820700;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stats_tenacity = 2131820701;
    /**
     * 리소스의 정수 ID
     */
    public static final int battle_stop = 2131820702;
    /**
     * 리소스의 정수 ID
     */
    public static final int best_record = 2131820703;
    /**
     * 리소스의 정수 ID
     */
    public static final int blank_ad = 2131820704;
    /**
     * 리소스의 정수 ID
     */
    public static final int block = 2131820705;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_controller_timeout = 2131820706;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_days_ago = 2131820707;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_hours_ago = 2131820708;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_list_all = 2131820709;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_loading = 2131820710;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_minutes_ago = 2131820711;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_comment_count = 2131820712;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_my_document = 2131820713;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_patch_note = 2131820714;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_pbe_patch = 2131820715;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_recommend_document = 2131820716;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_sale = 2131820717;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_visit_count = 2131820718;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_param_youtube = 2131820719;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_seconds_ago = 2131820720;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_write_attach = 2131820721;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_write_body = 2131820722;
    /**
     * 리소스의 정수 ID
     */
    public static final int board_write_subject = 2131820723;
    /**
     * 리소스의 정수 ID
     */
    public static final int bot_lane = 2131820724;
    /**
     * 리소스의 정수 ID
     */
    public static final int bottom_key = 2131820725;
    /**
     * 리소스의 정수 ID
     */
    public static final int bottom_sheet_behavior = 2131820726;
    /**
     * 리소스의 정수 ID
     */
    public static final int bottomsheet_action_expand_halfway = 2131820727;
    /**
     * 리소스의 정수 ID
     */
    public static final int bronze = 2131820728;
    /**
     * 리소스의 정수 ID
     */
    public static final int build_item = 2131820729;
    /**
     * 리소스의 정수 ID
     */
    public static final int build_summoner_spell = 2131820730;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_data_empty = 2131820731;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_file_delete = 2131820732;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_file_empty = 2131820733;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_file_title = 2131820734;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_item_popup_change = 2131820735;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_item_popup_delete = 2131820736;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_load_error_message = 2131820737;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_popup_title = 2131820738;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_reset_popup_confirm_message = 2131820739;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_reset_popup_title_message = 2131820740;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_selected_item = 2131820741;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_selected_mastery = 2131820742;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_selected_bradabex = 2131820743;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_selected_rune = 2131820744;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_armor = 2131820745;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_armor_penetration = 2131820746;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_attack_speed = 2131820747;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_cooldown_reduce = 2131820748;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_critical_chance = 2131820749;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_critical_damage = 2131820750;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_hp = 2131820751;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_hpregen = 2131820752;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_life_steal = 2131820753;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_magic_damage = 2131820754;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_magic_penetration = 2131820755;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_move_speed = 2131820756;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_mp = 2131820757;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_mpregen = 2131820758;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_physical_damage = 2131820759;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_range = 2131820760;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_spell_block = 2131820761;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_spell_vamp = 2131820762;
    /**
     * 리소스의 정수 ID
     */
    public static final int builder_stats_tenacity = 2131820763;
    /**
     * 리소스의 정수 ID
     */
    public static final int building_destroy = 2131820764;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_3d_move = 2131820765;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_3d_play = 2131820766;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_3d_refresh = 2131820767;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_3d_rotate = 2131820768;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_3d_stop = 2131820769;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_camera = 2131820770;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_cancel = 2131820771;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_close = 2131820772;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_delete = 2131820773;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_detail_view = 2131820774;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_dismiss = 2131820775;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_draw = 2131820776;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_freeboard_alarm = 2131820777;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_gallary = 2131820778;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_jump_page = 2131820779;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_myinfo = 2131820780;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_next_page = 2131820781;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_nickname_change = 2131820782;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_no = 2131820783;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_patchnote_alarm = 2131820784;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_prev_page = 2131820785;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_priacy_detected_yes = 2131820786;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_search = 2131820787;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_update = 2131820788;
    /**
     * 리소스의 정수 ID
     */
    public static final int button_yes = 2131820789;
    /**
     * 리소스의 정수 ID
     */
    public static final int cache = 2131820790;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_button_buy = 2131820791;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_button_calc = 2131820792;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_button_rp = 2131820793;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_button_won = 2131820794;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_notice_riot = 2131820795;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_buy_total_rp = 2131820796;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_buy_total_won = 2131820797;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_remain_rp = 2131820798;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_remain_won = 2131820799;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_rp = 2131820800;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_total_rp = 2131820801;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_total_won = 2131820802;
    /**
     * 리소스의 정수 ID
     */
    public static final int calc_rp_text_won = 2131820803;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel = 2131820804;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel_bottom_left = 2131820805;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel_bottom_right = 2131820806;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel_left = 2131820807;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel_request = 2131820808;
    /**
     * 리소스의 정수 ID
     */
    public static final int cancel_right = 2131820809;
    /**
     * 리소스의 정수 ID
     */
    public static final int cannot_download = 2131820810;
    /**
     * 리소스의 정수 ID
     */
    public static final int capture_all = 2131820811;
    /**
     * 리소스의 정수 ID
     */
    public static final int capture_complete = 2131820812;
    /**
     * 리소스의 정수 ID
     */
    public static final int capture_failed = 2131820813;
    /**
     * 리소스의 정수 ID
     */
    public static final int capture_view = 2131820814;
    /**
     * 리소스의 정수 ID
     */
    public static final int challenger = 2131820815;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_chroma = 2131820816;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_chroma_pack = 2131820817;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_comment_button = 2131820818;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_comment_more = 2131820819;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_comment_title = 2131820820;
    /**
     * 리소스의 정수 ID
     */
    public static final int champ_no_comment = 2131820821;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_build_stats = 2131820822;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_info = 2131820823;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_kill = 2131820824;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_level = 2131820825;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_movie = 2131820826;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_patchnote = 2131820827;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_release_date = 2131820828;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_skill = 2131820829;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_skills = 2131820830;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_skins = 2131820831;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_dialog_init = 2131820832;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_dialog_init_multi = 2131820833;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_listening = 2131820834;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_listening_en = 2131820835;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_listening_jp = 2131820836;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_sound_listening_kr = 2131820837;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_stats = 2131820838;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_stats_graph = 2131820839;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_stats_matrix = 2131820840;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_title = 2131820841;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_universe = 2131820842;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_voice = 2131820843;
    /**
     * 리소스의 정수 ID
     */
    public static final int champion_voice_ready = 2131820844;
    /**
     * 리소스의 정수 ID
     */
    public static final int character_counter_content_description = 2131820845;
    /**
     * 리소스의 정수 ID
     */
    public static final int character_counter_overflowed_content_description = 2131820846;
    /**
     * 리소스의 정수 ID
     */
    public static final int character_counter_pattern = 2131820847;
    /**
     * 리소스의 정수 ID
     */
    public static final int chip_text = 2131820848;
    /**
     * 리소스의 정수 ID
     */
    public static final int clear_cache = 2131820849;
    /**
     * 리소스의 정수 ID
     */
    public static final int clear_cookies = 2131820850;
    /**
     * 리소스의 정수 ID
     */
    public static final int clear_cookies_exit = 2131820851;
    /**
     * 리소스의 정수 ID
     */
    public static final int clear_history_exit = 2131820852;
    /**
     * 리소스의 정수 ID
     */
    public static final int clear_text_end_icon_content_description = 2131820853;
    /**
     * 리소스의 정수 ID
     */
    public static final int close_button_default_text = 2131820854;
    /**
     * 리소스의 정수 ID
     */
    public static final int close_button_type_face = 2131820855;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_back = 2131820856;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_cancel = 2131820857;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_delete = 2131820858;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_edit = 2131820859;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_no = 2131820860;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_ok = 2131820861;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_save = 2131820862;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_action_yes = 2131820863;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_already_used_msg = 2131820864;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_delete_all = 2131820865;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_download_file_edit_title = 2131820866;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_finish_msg = 2131820867;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_request_msg = 2131820868;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_save_fail_msg = 2131820869;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_save_success_msg = 2131820870;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_setting = 2131820871;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_setting_custom = 2131820872;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_setting_default = 2131820873;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_title_error = 2131820874;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_untitled = 2131820875;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_web_error_title = 2131820876;
    /**
     * 리소스의 정수 ID
     */
    public static final int cmn_web_error_url = 2131820877;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_account_cancel = 2131820878;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_account_cancel_tts = 2131820879;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_alert_appKey = 2131820880;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_alert_install_kakaotalk = 2131820881;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_alert_uri_too_long = 2131820882;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_cancel_button = 2131820883;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_confirm_logout = 2131820884;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_confirm_unlink = 2131820885;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_kakaostory_account = 2131820886;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_kakaostory_account_tts = 2131820887;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_kakaotalk_account = 2131820888;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_kakaotalk_account_tts = 2131820889;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_login_button = 2131820890;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_login_button_tts = 2131820891;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_login_image_tts = 2131820892;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_logout_button = 2131820893;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_ok_button = 2131820894;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_other_kakaoaccount = 2131820895;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_other_kakaoaccount_tts = 2131820896;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_profile_nickname = 2131820897;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_profile_userId = 2131820898;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_talk_chooser_text = 2131820899;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_tokeninfo_button = 2131820900;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_kakao_unlink_button = 2131820901;
    /**
     * 리소스의 정수 ID
     */
    public static final int com_mopub_nativeads_sponsored_by = 2131820902;
    /**
     * 리소스의 정수 ID
     */
    public static final int comic = 2131820903;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_enable_button = 2131820904;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_enable_text = 2131820905;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_enable_title = 2131820906;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_install_button = 2131820907;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_install_text = 2131820908;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_install_title = 2131820909;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_notification_channel_name = 2131820910;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_notification_ticker = 2131820911;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_unknown_issue = 2131820912;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_unsupported_text = 2131820913;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_update_button = 2131820914;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_update_text = 2131820915;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_update_title = 2131820916;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_updating_text = 2131820917;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_google_play_services_wear_update_text = 2131820918;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_open_on_phone = 2131820919;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_signin_button_text = 2131820920;
    /**
     * 리소스의 정수 ID
     */
    public static final int common_signin_button_text_long = 2131820921;
    /**
     * 리소스의 정수 ID
     */
    public static final int community_title = 2131820922;
    /**
     * 리소스의 정수 ID
     */
    public static final int congratulation1 = 2131820923;
    /**
     * 리소스의 정수 ID
     */
    public static final int congratulation2 = 2131820924;
    /**
     * 리소스의 정수 ID
     */
    public static final int console_message = 2131820925;
    /**
     * 리소스의 정수 ID
     */
    public static final int conversion_pixel = 2131820926;
    /**
     * 리소스의 정수 ID
     */
    public static final int conversion_pixel_delay = 2131820927;
    /**
     * 리소스의 정수 ID
     */
    public static final int conversion_pixel_fail = 2131820928;
    /**
     * 리소스의 정수 ID
     */
    public static final int conversion_pixel_success = 2131820929;
    /**
     * 리소스의 정수 ID
     */
    public static final int cookies = 2131820930;
    /**
     * 리소스의 정수 ID
     */
    public static final int copy = 2131820931;
    /**
     * 리소스의 정수 ID
     */
    public static final int copy_toast_msg = 2131820932;
    /**
     * 리소스의 정수 ID
     */
    public static final int core_item = 2131820933;
    /**
     * 리소스의 정수 ID
     */
    public static final int create_calendar_event = 2131820934;
    /**
     * 리소스의 정수 ID
     */
    public static final int csr_instantiation_failure = 2131820935;
    /**
     * 리소스의 정수 ID
     */
    public static final int cunning_mastery_text = 2131820936;
    /**
     * 리소스의 정수 ID
     */
    public static final int current_record = 2131820937;
    /**
     * 리소스의 정수 ID
     */
    public static final int custom_url = 2131820938;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_dealt = 2131820939;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_dealt_to_champions = 2131820940;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_magical = 2131820941;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_physical = 2131820942;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_taken = 2131820943;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_true = 2131820944;
    /**
     * 리소스의 정수 ID
     */
    public static final int damage_type = 2131820945;
    /**
     * 리소스의 정수 ID
     */
    public static final int data_parsing_error = 2131820946;
    /**
     * 리소스의 정수 ID
     */
    public static final int deaths = 2131820947;
    /**
     * 리소스의 정수 ID
     */
    public static final int default_notification_channel_name = 2131820948;
    /**
     * 리소스의 정수 ID
     */
    public static final int default_web_client_id = 2131820949;
    /**
     * 리소스의 정수 ID
     */
    public static final int defeat = 2131820950;
    /**
     * 리소스의 정수 ID
     */
    public static final int defense_power = 2131820951;
    /**
     * 리소스의 정수 ID
     */
    public static final int deny = 2131820952;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_cooldown = 2131820953;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_next_rank = 2131820954;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_range = 2131820955;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_rank = 2131820956;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_require_summoner_level = 2131820957;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_resource = 2131820958;
    /**
     * 리소스의 정수 ID
     */
    public static final int description_seconds = 2131820959;
    /**
     * 리소스의 정수 ID
     */
    public static final int destroy_int = 2131820960;
    /**
     * 리소스의 정수 ID
     */
    public static final int destroyed = 2131820961;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_3dactivity_quit = 2131820962;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_activity_exit = 2131820963;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_activity_quit = 2131820964;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_bookmark = 2131820965;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel = 2131820966;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel_draw_cancel = 2131820967;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel_draw_save = 2131820968;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel_freeboard_alarm = 2131820969;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel_patchnote_alarm = 2131820970;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cancel_post_autosave = 2131820971;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_checkbox_search_contents = 2131820972;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_checkbox_search_nickname = 2131820973;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_checkbox_search_title = 2131820974;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_animation_loading = 2131820975;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_ban = 2131820976;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_ban_delete = 2131820977;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_blame = 2131820978;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_comment_ban = 2131820979;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_comment_ban_delete = 2131820980;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_comment_blame = 2131820981;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_comment_delete = 2131820982;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_comment_vote = 2131820983;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_delete = 2131820984;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_downloading = 2131820985;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_draw_cancel = 2131820986;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_draw_save = 2131820987;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_freeboard_alarm = 2131820988;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_guidevote = 2131820989;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_jumppage = 2131820990;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_loading = 2131820991;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_loading_fail = 2131820992;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_login = 2131820993;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_nickname = 2131820994;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_notify_all_delete = 2131820995;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_notify_delete = 2131820996;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_patchnote_alarm = 2131820997;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_pensize = 2131820998;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_post = 2131820999;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_post_autosave = 2131821000;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_post_stop = 2131821001;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_rcdownloading = 2131821002;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_search = 2131821003;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_share = 2131821004;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_update = 2131821005;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_content_vote = 2131821006;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_cookies = 2131821007;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_download = 2131821008;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_history = 2131821009;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_hotchamp_downloading = 2131821010;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_import_error = 2131821011;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_modify = 2131821012;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok = 2131821013;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_ban = 2131821014;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_ban_delete = 2131821015;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_ban_document = 2131821016;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_ban_user = 2131821017;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_blame = 2131821018;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_comment_delete = 2131821019;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_delete = 2131821020;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_draw_cancel = 2131821021;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_draw_save = 2131821022;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_freeboard_alarm = 2131821023;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_guidevote = 2131821024;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_jumppage = 2131821025;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_login = 2131821026;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_nickname = 2131821027;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_notify_all_delete = 2131821028;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_notify_delete = 2131821029;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_patchnote_alarm = 2131821030;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_pensize = 2131821031;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_post = 2131821032;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_post_autosave = 2131821033;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_search = 2131821034;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_share = 2131821035;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_stop = 2131821036;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_tempsave = 2131821037;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_update = 2131821038;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_ok_vote = 2131821039;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_priacy_detected = 2131821040;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_sale_downloading = 2131821041;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_ban = 2131821042;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_ban_delete = 2131821043;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_blame = 2131821044;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_builder_attach = 2131821045;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_color = 2131821046;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_comment_delete = 2131821047;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_delete = 2131821048;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_draw_cancel = 2131821049;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_draw_save = 2131821050;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_freeboard_alarm = 2131821051;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_freeboard_alarm_current = 2131821052;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_guidevote = 2131821053;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_image_attach = 2131821054;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_jumppage = 2131821055;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_login = 2131821056;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_nickname = 2131821057;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_nickname_current = 2131821058;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_notify_all_delete = 2131821059;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_notify_delete = 2131821060;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_notify_read = 2131821061;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_patchnote_alarm = 2131821062;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_patchnote_alarm_current = 2131821063;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_pensize = 2131821064;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_post = 2131821065;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_post_autosave = 2131821066;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_post_stop = 2131821067;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_search = 2131821068;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_share = 2131821069;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_tft_builder_attach = 2131821070;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_update = 2131821071;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_vote = 2131821072;
    /**
     * 리소스의 정수 ID
     */
    public static final int dialog_title_youtube_attach = 2131821073;
    /**
     * 리소스의 정수 ID
     */
    public static final int diamond = 2131821074;
    /**
     * 리소스의 정수 ID
     */
    public static final int difficulty = 2131821075;
    /**
     * 리소스의 정수 ID
     */
    public static final int disagree = 2131821076;
    /**
     * 리소스의 정수 ID
     */
    public static final int dlg_setting_uninstall_content = 2131821077;
    /**
     * 리소스의 정수 ID
     */
    public static final int dlg_setting_uninstall_title = 2131821078;
    /**
     * 리소스의 정수 ID
     */
    public static final int domination_bradabex_text = 2131821079;
    /**
     * 리소스의 정수 ID
     */
    public static final int double_kills = 2131821080;
    /**
     * 리소스의 정수 ID
     */
    public static final int doublekills = 2131821081;
    /**
     * 리소스의 정수 ID
     */
    public static final int download_no_sdcard_dlg_msg = 2131821082;
    /**
     * 리소스의 정수 ID
     */
    public static final int download_no_sdcard_dlg_title = 2131821083;
    /**
     * 리소스의 정수 ID
     */
    public static final int download_pending = 2131821084;
    /**
     * 리소스의 정수 ID
     */
    public static final int download_sdcard_busy_dlg_msg = 2131821085;
    /**
     * 리소스의 정수 ID
     */
    public static final int download_sdcard_busy_dlg_title = 2131821086;
    /**
     * 리소스의 정수 ID
     */
    public static final int dragon = 2131821087;
    /**
     * 리소스의 정수 ID
     */
    public static final int duplicate_item_message = 2131821088;
    /**
     * 리소스의 정수 ID
     */
    public static final int earth_dragon = 2131821089;
    /**
     * 리소스의 정수 ID
     */
    public static final int elder_dragon = 2131821090;
    /**
     * 리소스의 정수 ID
     */
    public static final int empty_queue = 2131821091;
    /**
     * 리소스의 정수 ID
     */
    public static final int error_icon_content_description = 2131821092;
    /**
     * 리소스의 정수 ID
     */
    public static final int etc = 2131821093;
    /**
     * 리소스의 정수 ID
     */
    public static final int expand_button_title = 2131821094;
    /**
     * 리소스의 정수 ID
     */
    public static final int exposed_dropdown_menu_content_description = 2131821095;
    /**
     * 리소스의 정수 ID
     */
    public static final int fab_transformation_scrim_behavior = 2131821096;
    /**
     * 리소스의 정수 ID
     */
    public static final int fab_transformation_sheet_behavior = 2131821097;
    /**
     * 리소스의 정수 ID
     */
    public static final int fallback_menu_item_copy_link = 2131821098;
    /**
     * 리소스의 정수 ID
     */
    public static final int fallback_menu_item_open_in_browser = 2131821099;
    /**
     * 리소스의 정수 ID
     */
    public static final int fallback_menu_item_share_link = 2131821100;
    /**
     * 리소스의 정수 ID
     */
    public static final int favorites = 2131821101;
    /**
     * 리소스의 정수 ID
     */
    public static final int fcm_fallback_notification_channel_label = 2131821102;
    /**
     * 리소스의 정수 ID
     */
    public static final int ferocity_mastery_text = 2131821103;
    /**
     * 리소스의 정수 ID
     */
    public static final int fetch_url = 2131821104;
    /**
     * 리소스의 정수 ID
     */
    public static final int fetcher_start_auto = 2131821105;
    /**
     * 리소스의 정수 ID
     */
    public static final int fetcher_start_single = 2131821106;
    /**
     * 리소스의 정수 ID
     */
    public static final int fighter = 2131821107;
    /**
     * 리소스의 정수 ID
     */
    public static final int fire_cb_requester_null = 2131821108;
    /**
     * 리소스의 정수 ID
     */
    public static final int fire_dragon = 2131821109;
    /**
     * 리소스의 정수 ID
     */
    public static final int fire_responseurl_null = 2131821110;
    /**
     * 리소스의 정수 ID
     */
    public static final int fire_tracker_succesfully_message = 2131821111;
    /**
     * 리소스의 정수 ID
     */
    public static final int firebase_database_url = 2131821112;
    /**
     * 리소스의 정수 ID
     */
    public static final int first_blood = 2131821113;
    /**
     * 리소스의 정수 ID
     */
    public static final int first_blood_kill = 2131821114;
    /**
     * 리소스의 정수 ID
     */
    public static final int first_blood_tower = 2131821115;
    /**
     * 리소스의 정수 ID
     */
    public static final int first_opensdk_launch = 2131821116;
    /**
     * 리소스의 정수 ID
     */
    public static final int first_tower = 2131821117;
    /**
     * 리소스의 정수 ID
     */
    public static final int flex_rank = 2131821118;
    /**
     * 리소스의 정수 ID
     */
    public static final int forward = 2131821119;
    /**
     * 리소스의 정수 ID
     */
    public static final int found_n_in_xml = 2131821120;
    /**
     * 리소스의 정수 ID
     */
    public static final int fow_kr = 2131821121;
    /**
     * 리소스의 정수 ID
     */
    public static final int freeware = 2131821122;
    /**
     * 리소스의 정수 ID
     */
    public static final int fullScreenOption = 2131821123;
    /**
     * 리소스의 정수 ID
     */
    public static final int fullscreen_video_hide_error = 2131821124;
    /**
     * 리소스의 정수 ID
     */
    public static final int fullscreen_video_show_error = 2131821125;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_beginner = 2131821126;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_expert = 2131821127;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_intermediate = 2131821128;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_master = 2131821129;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_novice = 2131821130;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_start = 2131821131;
    /**
     * 리소스의 정수 ID
     */
    public static final int game_version = 2131821132;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_aram = 2131821133;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_blind = 2131821134;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_bot = 2131821135;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_nexusblitz = 2131821136;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_tutorial = 2131821137;
    /**
     * 리소스의 정수 ID
     */
    public static final int gamemode_urf = 2131821138;
    /**
     * 리소스의 정수 ID
     */
    public static final int gcm_defaultSenderId = 2131821139;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_ad_listener = 2131821140;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_ad_sizes = 2131821141;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_allowed_sizes = 2131821142;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_auto_refresh = 2131821143;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_bg = 2131821144;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_gender = 2131821145;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_height = 2131821146;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_max_height = 2131821147;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_max_width = 2131821148;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_opens_native_browser = 2131821149;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_override_max_size = 2131821150;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_period = 2131821151;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_placement_id = 2131821152;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_should_resume = 2131821153;
    /**
     * 리소스의 정수 ID
     */
    public static final int get_width = 2131821154;
    /**
     * 리소스의 정수 ID
     */
    public static final int ggtics_com = 2131821155;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_format_load_success_title = 2131821156;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_load = 2131821157;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_load_in_progress_title = 2131821158;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_source_custom_event_title_format = 2131821159;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_unit_details_title = 2131821160;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_unit_format_label_format = 2131821161;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_unit_id = 2131821162;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_ad_units = 2131821163;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_adapter = 2131821164;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_adapter_initialization_status = 2131821165;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_agree = 2131821166;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_cancel = 2131821167;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_load_ad = 2131821168;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_load_ads = 2131821169;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_ok = 2131821170;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_show_ad = 2131821171;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_button_try_again = 2131821172;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_compatible_with_format_ads = 2131821173;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_custom_event = 2131821174;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_disclaimer_confirmation = 2131821175;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_disclaimer_link_text = 2131821176;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_disclaimer_text = 2131821177;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_disclaimer_title = 2131821178;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_internal_error = 2131821179;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_invalid_request = 2131821180;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_missing_components_message = 2131821181;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_missing_components_title = 2131821182;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_network_error = 2131821183;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_no_fill_message = 2131821184;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_no_fill_title = 2131821185;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_unsupported_ad_load_format = 2131821186;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_yield_partner_no_fill_message = 2131821187;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_error_yield_partner_no_fill_title = 2131821188;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_failing_ad_units = 2131821189;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format = 2131821190;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format_banner = 2131821191;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format_banner_interstitial = 2131821192;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format_interstitial = 2131821193;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format_native = 2131821194;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_format_rewarded = 2131821195;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_found = 2131821196;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_info_label = 2131821197;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_link_text_learn_more = 2131821198;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_loading_ads_message = 2131821199;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_loading_ads_title = 2131821200;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_log_text_app_id_missing = 2131821201;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_log_text_device_not_registered = 2131821202;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_manifest = 2131821203;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_mapped_ad_unit_details_title = 2131821204;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_mapped_ad_units = 2131821205;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_advertiser = 2131821206;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_body = 2131821207;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_contains_video_false = 2131821208;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_contains_video_true = 2131821209;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_cta = 2131821210;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_headline = 2131821211;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_icon = 2131821212;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_image = 2131821213;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_price = 2131821214;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_star_rating = 2131821215;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_native_store = 2131821216;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_no_ad_units_found = 2131821217;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_no_yield_groups_found = 2131821218;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_no_yield_partners_found = 2131821219;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_not_found = 2131821220;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_not_tested_label = 2131821221;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_not_tested_message = 2131821222;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_not_tested_title = 2131821223;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_num_ads_selected = 2131821224;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_open_bidding_load_error_inititialization_format = 2131821225;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_open_bidding_load_error_test_device_format = 2131821226;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_open_bidding_partner = 2131821227;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_open_bidding_partner_format = 2131821228;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_open_bidding_partners = 2131821229;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_parameter_label = 2131821230;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_placeholder_search_ad_source = 2131821231;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_placeholder_search_ad_units = 2131821232;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_placeholder_search_yield_groups = 2131821233;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_placeholder_search_yield_partner = 2131821234;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_register_device_button = 2131821235;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_register_device_detail = 2131821236;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_register_device_dismiss = 2131821237;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_register_device_title = 2131821238;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_retrieved_assets = 2131821239;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_sdk = 2131821240;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_search_title = 2131821241;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_ad_load = 2131821242;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_ad_source_configuration = 2131821243;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_ad_unit_info = 2131821244;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_configuration_errors = 2131821245;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_implementation = 2131821246;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_mapped_ad_unit_info = 2131821247;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_missing_components = 2131821248;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_open_bidding_ad_sources = 2131821249;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_open_bidding_yield_partners = 2131821250;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_waterfall_ad_sources = 2131821251;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_waterfall_ad_yield_partners = 2131821252;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_working = 2131821253;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_yield_group_info = 2131821254;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_section_yield_partner_configuration = 2131821255;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_status_not_ready = 2131821256;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_status_ready = 2131821257;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_subtitle_open_bidding_ad_source = 2131821258;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_subtitle_waterfall_ad_source = 2131821259;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_used_by = 2131821260;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_version_string_format = 2131821261;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_working_ad_units = 2131821262;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_yield_groupID = 2131821263;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_yield_group_details_title = 2131821264;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_yield_group_format_label_format = 2131821265;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_yield_groups = 2131821266;
    /**
     * 리소스의 정수 ID
     */
    public static final int gmts_yield_partner_not_tested_message = 2131821267;
    /**
     * 리소스의 정수 ID
     */
    public static final int gold = 2131821268;
    /**
     * 리소스의 정수 ID
     */
    public static final int gold_difference = 2131821269;
    /**
     * 리소스의 정수 ID
     */
    public static final int google = 2131821270;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_api_key = 2131821271;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_app_id = 2131821272;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_connect_loading = 2131821273;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_crash_reporting_api_key = 2131821274;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_login = 2131821275;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_logout = 2131821276;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_simple_login = 2131821277;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_storage_bucket = 2131821278;
    /**
     * 리소스의 정수 ID
     */
    public static final int google_suggestions = 2131821279;
    /**
     * 리소스의 정수 ID
     */
    public static final int goto_app = 2131821280;
    /**
     * 리소스의 정수 ID
     */
    public static final int grade_all = 2131821281;
    /**
     * 리소스의 정수 ID
     */
    public static final int grandmaster = 2131821282;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_assist = 2131821283;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_cs = 2131821284;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_damage_taken = 2131821285;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_damaged = 2131821286;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_damaged_to_champion = 2131821287;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_death = 2131821288;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_gold = 2131821289;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_kill = 2131821290;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_ward_placed = 2131821291;
    /**
     * 리소스의 정수 ID
     */
    public static final int graph_win_rate = 2131821292;
    /**
     * 리소스의 정수 ID
     */
    public static final int grow_level_explain = 2131821293;
    /**
     * 리소스의 정수 ID
     */
    public static final int grows = 2131821294;
    /**
     * 리소스의 정수 ID
     */
    public static final int guide_hate = 2131821295;
    /**
     * 리소스의 정수 ID
     */
    public static final int guide_like = 2131821296;
    /**
     * 리소스의 정수 ID
     */
    public static final int guidevote_hate = 2131821297;
    /**
     * 리소스의 정수 ID
     */
    public static final int guidevote_like = 2131821298;
    /**
     * 리소스의 정수 ID
     */
    public static final int handler_message_pass = 2131821299;
    /**
     * 리소스의 정수 ID
     */
    public static final int health_regen = 2131821300;
    /**
     * 리소스의 정수 ID
     */
    public static final int heath = 2131821301;
    /**
     * 리소스의 정수 ID
     */
    public static final int help = 2131821302;
    /**
     * 리소스의 정수 ID
     */
    public static final int help_mail_address = 2131821303;
    /**
     * 리소스의 정수 ID
     */
    public static final int hidden = 2131821304;
    /**
     * 리소스의 정수 ID
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131821305;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_content = 2131821306;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_mov = 2131821307;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_password = 2131821308;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_title = 2131821309;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_username = 2131821310;
    /**
     * 리소스의 정수 ID
     */
    public static final int hint_warning = 2131821311;
    /**
     * 리소스의 정수 ID
     */
    public static final int history = 2131821312;
    /**
     * 리소스의 정수 ID
     */
    public static final int history_bookmarks = 2131821313;
    /**
     * 리소스의 정수 ID
     */
    public static final int home = 2131821314;
    /**
     * 리소스의 정수 ID
     */
    public static final int home_faile_msg = 2131821315;
    /**
     * 리소스의 정수 ID
     */
    public static final int howling_abyss = 2131821316;
    /**
     * 리소스의 정수 ID
     */
    public static final int hphosts_ad_server_list = 2131821317;
    /**
     * 리소스의 정수 ID
     */
    public static final int html5_geo_permission_prompt = 2131821318;
    /**
     * 리소스의 정수 ID
     */
    public static final int html5_geo_permission_prompt_title = 2131821319;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_bad_status = 2131821320;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_get_io = 2131821321;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_get_unknown_exception = 2131821322;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_get_url_malformed = 2131821323;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_io = 2131821324;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_ooo = 2131821325;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_proxy_choice_huvle = 2131821326;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_proxy_choice_none = 2131821327;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_proxy_title = 2131821328;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_timeout = 2131821329;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_unknown = 2131821330;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_unreachable = 2131821331;
    /**
     * 리소스의 정수 ID
     */
    public static final int http_url_malformed = 2131821332;
    /**
     * 리소스의 정수 ID
     */
    public static final int icon_add = 2131821333;
    /**
     * 리소스의 정수 ID
     */
    public static final int icon_content_description = 2131821334;
    /**
     * 리소스의 정수 ID
     */
    public static final int ignoring_url = 2131821335;
    /**
     * 리소스의 정수 ID
     */
    public static final int image_make_wallpaper = 2131821336;
    /**
     * 리소스의 정수 ID
     */
    public static final int image_save = 2131821337;
    /**
     * 리소스의 정수 ID
     */
    public static final int image_screen_rotation = 2131821338;
    /**
     * 리소스의 정수 ID
     */
    public static final int imageviewer_savefile_fail = 2131821339;
    /**
     * 리소스의 정수 ID
     */
    public static final int imageviewer_savefile_success = 2131821340;
    /**
     * 리소스의 정수 ID
     */
    public static final int incognito = 2131821341;
    /**
     * 리소스의 정수 ID
     */
    public static final int incognito_cookies = 2131821342;
    /**
     * 리소스의 정수 ID
     */
    public static final int inhibitor_building = 2131821343;
    /**
     * 리소스의 정수 ID
     */
    public static final int init = 2131821344;
    /**
     * 리소스의 정수 ID
     */
    public static final int inner_turret = 2131821345;
    /**
     * 리소스의 정수 ID
     */
    public static final int inspiration_bradabex_text = 2131821346;
    /**
     * 리소스의 정수 ID
     */
    public static final int instance_exception = 2131821347;
    /**
     * 리소스의 정수 ID
     */
    public static final int instantiating_class = 2131821348;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_License = 2131821349;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_action_cant_be_completed = 2131821350;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_allow = 2131821351;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_back = 2131821352;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_deny = 2131821353;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_forward = 2131821354;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_html5_geo_permission_prompt = 2131821355;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_html5_geo_permission_prompt_title = 2131821356;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_loading = 2131821357;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_native_tag = 2131821358;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_open_browser = 2131821359;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_refresh = 2131821360;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_store_picture_accept = 2131821361;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_store_picture_decline = 2131821362;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_store_picture_message = 2131821363;
    /**
     * 리소스의 정수 ID
     */
    public static final int instream_store_picture_title = 2131821364;
    /**
     * 리소스의 정수 ID
     */
    public static final int iron = 2131821365;
    /**
     * 리소스의 정수 ID
     */
    public static final int item_sell_price = 2131821366;
    /**
     * 리소스의 정수 ID
     */
    public static final int item_view_role_description = 2131821367;
    /**
     * 리소스의 정수 ID
     */
    public static final int java = 2131821368;
    /**
     * 리소스의 정수 ID
     */
    public static final int js_alert = 2131821369;
    /**
     * 리소스의 정수 ID
     */
    public static final int jump_score_unit = 2131821370;
    /**
     * 리소스의 정수 ID
     */
    public static final int jumpjump_exit_message = 2131821371;
    /**
     * 리소스의 정수 ID
     */
    public static final int jumpjump_exit_title = 2131821372;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle = 2131821373;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_key = 2131821374;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_timer_baron = 2131821375;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_timer_blue = 2131821376;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_timer_dragon = 2131821377;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_timer_red = 2131821378;
    /**
     * 리소스의 정수 ID
     */
    public static final int jungle_timer_tip = 2131821379;
    /**
     * 리소스의 정수 ID
     */
    public static final int keyboard_appreciate_comment = 2131821380;
    /**
     * 리소스의 정수 ID
     */
    public static final int kill_death = 2131821381;
    /**
     * 리소스의 정수 ID
     */
    public static final int kill_participation = 2131821382;
    /**
     * 리소스의 정수 ID
     */
    public static final int killed = 2131821383;
    /**
     * 리소스의 정수 ID
     */
    public static final int killer_suffix = 2131821384;
    /**
     * 리소스의 정수 ID
     */
    public static final int kills = 2131821385;
    /**
     * 리소스의 정수 ID
     */
    public static final int lane = 2131821386;
    /**
     * 리소스의 정수 ID
     */
    public static final int lane_suffix = 2131821387;
    /**
     * 리소스의 정수 ID
     */
    public static final int lang_ch = 2131821388;
    /**
     * 리소스의 정수 ID
     */
    public static final int lang_en = 2131821389;
    /**
     * 리소스의 정수 ID
     */
    public static final int lang_kr = 2131821390;
    /**
     * 리소스의 정수 ID
     */
    public static final int lang_vi = 2131821391;
    /**
     * 리소스의 정수 ID
     */
    public static final int last_best_record = 2131821392;
    /**
     * 리소스의 정수 ID
     */
    public static final int last_games = 2131821393;
    /**
     * 리소스의 정수 ID
     */
    public static final int legendary = 2131821394;
    /**
     * 리소스의 정수 ID
     */
    public static final int level_difference = 2131821395;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_author = 2131821396;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_authorWebsite = 2131821397;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_isOpenSource = 2131821398;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_libraryDescription = 2131821399;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_libraryName = 2131821400;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_libraryVersion = 2131821401;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_libraryWebsite = 2131821402;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_licenseLink = 2131821403;
    /**
     * 리소스의 정수 ID
     */
    public static final int library_android_database_sqlcipher_repositoryLink = 2131821404;
    /**
     * 리소스의 정수 ID
     */
    public static final int link_copy = 2131821405;
    /**
     * 리소스의 정수 ID
     */
    public static final int load_ad_int = 2131821406;
    /**
     * 리소스의 정수 ID
     */
    public static final int loading = 2131821407;
    /**
     * 리소스의 정수 ID
     */
    public static final int location = 2131821408;
    /**
     * 리소스의 정수 ID
     */
    public static final int login_setting = 2131821409;
    /**
     * 리소스의 정수 ID
     */
    public static final int lolchess_gg = 2131821410;
    /**
     * 리소스의 정수 ID
     */
    public static final int loldo = 2131821411;
    /**
     * 리소스의 정수 ID
     */
    public static final int lolskill = 2131821412;
    /**
     * 리소스의 정수 ID
     */
    public static final int mage = 2131821413;
    /**
     * 리소스의 정수 ID
     */
    public static final int main_role = 2131821414;
    /**
     * 리소스의 정수 ID
     */
    public static final int making_adman = 2131821415;
    /**
     * 리소스의 정수 ID
     */
    public static final int mana = 2131821416;
    /**
     * 리소스의 정수 ID
     */
    public static final int mana_regen = 2131821417;
    /**
     * 리소스의 정수 ID
     */
    public static final int marksman = 2131821418;
    /**
     * 리소스의 정수 ID
     */
    public static final int master = 2131821419;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_level = 2131821420;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_loading = 2131821421;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_point = 2131821422;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_point_reset = 2131821423;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_point_reset_message = 2131821424;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_points = 2131821425;
    /**
     * 리소스의 정수 ID
     */
    public static final int mastery_toast_nopoint = 2131821426;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_clock_display_divider = 2131821427;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_clock_toggle_content_description = 2131821428;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_hour_selection = 2131821429;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_hour_suffix = 2131821430;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_minute_selection = 2131821431;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_minute_suffix = 2131821432;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_motion_easing_accelerated = 2131821433;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_motion_easing_decelerated = 2131821434;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_motion_easing_emphasized = 2131821435;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_motion_easing_linear = 2131821436;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_motion_easing_standard = 2131821437;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_slider_range_end = 2131821438;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_slider_range_start = 2131821439;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_am = 2131821440;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_clock_mode_description = 2131821441;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_hour = 2131821442;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_minute = 2131821443;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_pm = 2131821444;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_select_time = 2131821445;
    /**
     * 리소스의 정수 ID
     */
    public static final int material_timepicker_text_input_mode_description = 2131821446;
    /**
     * 리소스의 정수 ID
     */
    public static final int max_size_not_set = 2131821447;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_back_button_desc = 2131821448;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_cc_is_off = 2131821449;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_cc_is_on = 2131821450;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_error_dialog_button = 2131821451;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_ffwd_button_desc = 2131821452;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_full_screen_button_desc = 2131821453;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_launch_button_desc = 2131821454;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_music_artist_unknown_text = 2131821455;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_music_title_unknown_text = 2131821456;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_next_button_desc = 2131821457;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_non_music_title_unknown_text = 2131821458;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_overflow_left_button_desc = 2131821459;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_overflow_right_button_desc = 2131821460;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_pause_button_desc = 2131821461;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_play_button_desc = 2131821462;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_playback_error_text = 2131821463;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_previous_button_desc = 2131821464;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_replay_button_desc = 2131821465;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_rewind_button_desc = 2131821466;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_seek_bar_desc = 2131821467;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_settings_button_desc = 2131821468;
    /**
     * 리소스의 정수 ID
     */
    public static final int mcv2_video_quality_button_desc = 2131821469;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_no_ads = 2131821470;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_request = 2131821471;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_request_error = 2131821472;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_request_exception = 2131821473;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_request_null_activity = 2131821474;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediated_view_null = 2131821475;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediation_adding_invalid = 2131821476;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediation_finish = 2131821477;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediation_instantiation_failure = 2131821478;
    /**
     * 리소스의 정수 ID
     */
    public static final int mediation_timeout = 2131821479;
    /**
     * 리소스의 정수 ID
     */
    public static final int memo_page = 2131821480;
    /**
     * 리소스의 정수 ID
     */
    public static final int memo_page_connection_failure_msg = 2131821481;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_addhome = 2131821482;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_alert = 2131821483;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_announcer = 2131821484;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_builder = 2131821485;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_capture = 2131821486;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_champ = 2131821487;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_comment = 2131821488;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_counter = 2131821489;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_create_board = 2131821490;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_download = 2131821491;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_esports_board = 2131821492;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_expert_board = 2131821493;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_fanart_board = 2131821494;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_free_board = 2131821495;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_humour_board = 2131821496;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_inven_probuilds = 2131821497;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_kakao = 2131821498;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_lolhelper_guide = 2131821499;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_lolking_guide = 2131821500;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_news = 2131821501;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_nightmode = 2131821502;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_notice = 2131821503;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_op_gg = 2131821504;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_pagesearch = 2131821505;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_party_board = 2131821506;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_probuilds = 2131821507;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_qna_board = 2131821508;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_quiz_board = 2131821509;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_recommended_item = 2131821510;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_sale = 2131821511;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_screenshot = 2131821512;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_screenshot_board = 2131821513;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_settings = 2131821514;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_simulator = 2131821515;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_skin = 2131821516;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_story = 2131821517;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_strategy = 2131821518;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_strategy_counter = 2131821519;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_tft_guide = 2131821520;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_tft_lolchess = 2131821521;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_tft_rankedboost = 2131821522;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_tft_tftactics = 2131821523;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_thisisgame = 2131821524;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_usernews_board = 2131821525;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_video_board = 2131821526;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_visithistory = 2131821527;
    /**
     * 리소스의 정수 ID
     */
    public static final int menu_voice = 2131821528;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_blocked_local = 2131821529;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_cache_cleared = 2131821530;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_clear_bookmarks = 2131821531;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_clear_history = 2131821532;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_cookies_cleared = 2131821533;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_form_resubmission = 2131821534;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_import = 2131821535;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_link_copied = 2131821536;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_location = 2131821537;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_text_copied = 2131821538;
    /**
     * 리소스의 정수 ID
     */
    public static final int message_untrusted_certificate = 2131821539;
    /**
     * 리소스의 정수 ID
     */
    public static final int mid_lane = 2131821540;
    /**
     * 리소스의 정수 ID
     */
    public static final int middle = 2131821541;
    /**
     * 리소스의 정수 ID
     */
    public static final int middle_key = 2131821542;
    /**
     * 리소스의 정수 ID
     */
    public static final int mine_record_unit = 2131821543;
    /**
     * 리소스의 정수 ID
     */
    public static final int mine_score_unit = 2131821544;
    /**
     * 리소스의 정수 ID
     */
    public static final int minesweeper_exit_message = 2131821545;
    /**
     * 리소스의 정수 ID
     */
    public static final int minesweeper_exit_title = 2131821546;
    /**
     * 리소스의 정수 ID
     */
    public static final int minutes = 2131821547;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_bacon_info = 2131821548;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_ending_close = 2131821549;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_ending_finish = 2131821550;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_ending_ment = 2131821551;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_today_msg = 2131821552;
    /**
     * 리소스의 정수 ID
     */
    public static final int mobon_won = 2131821553;
    /**
     * 리소스의 정수 ID
     */
    public static final int month_after = 2131821554;
    /**
     * 리소스의 정수 ID
     */
    public static final int month_before = 2131821555;
    /**
     * 리소스의 정수 ID
     */
    public static final int moot_restart = 2131821556;
    /**
     * 리소스의 정수 ID
     */
    public static final int move_speed = 2131821557;
    /**
     * 리소스의 정수 ID
     */
    public static final int mpl_license = 2131821558;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_badge_numberless_content_description = 2131821559;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_chip_close_icon_content_description = 2131821560;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821561;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821562;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_a11y_next_month = 2131821563;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_a11y_prev_month = 2131821564;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_announce_current_selection = 2131821565;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_cancel = 2131821566;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_confirm = 2131821567;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_date_header_selected = 2131821568;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_date_header_title = 2131821569;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_date_header_unselected = 2131821570;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_day_of_week_column_header = 2131821571;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_invalid_format = 2131821572;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_invalid_format_example = 2131821573;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_invalid_format_use = 2131821574;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_invalid_range = 2131821575;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131821576;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_out_of_range = 2131821577;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131821578;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_range_header_only_start_selected = 2131821579;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_range_header_selected = 2131821580;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_range_header_title = 2131821581;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_range_header_unselected = 2131821582;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_save = 2131821583;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_date_hint = 2131821584;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821585;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821586;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131821587;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_month_abbr = 2131821588;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_text_input_year_abbr = 2131821589;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821590;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_toggle_to_day_selection = 2131821591;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821592;
    /**
     * 리소스의 정수 ID
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131821593;
    /**
     * 리소스의 정수 ID
     */
    public static final int my_max_error = 2131821594;
    /**
     * 리소스의 정수 ID
     */
    public static final int my_save_error = 2131821595;
    /**
     * 리소스의 정수 ID
     */
    public static final int my_save_ok = 2131821596;
    /**
     * 리소스의 정수 ID
     */
    public static final int mythic = 2131821597;
    /**
     * 리소스의 정수 ID
     */
    public static final int native_tag = 2131821598;
    /**
     * 리소스의 정수 ID
     */
    public static final int new_ad_since = 2131821599;
    /**
     * 리소스의 정수 ID
     */
    public static final int new_adview = 2131821600;
    /**
     * 리소스의 정수 ID
     */
    public static final int new_rune_dialog_ok = 2131821601;
    /**
     * 리소스의 정수 ID
     */
    public static final int nexus_blitz = 2131821602;
    /**
     * 리소스의 정수 ID
     */
    public static final int nexus_turret = 2131821603;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_ad_url = 2131821604;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_connectivity = 2131821605;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_highscore = 2131821606;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_identification = 2131821607;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_personal_highscore = 2131821608;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_response = 2131821609;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_select_item = 2131821610;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_size_info = 2131821611;
    /**
     * 리소스의 정수 ID
     */
    public static final int no_user_interaction = 2131821612;
    /**
     * 리소스의 정수 ID
     */
    public static final int none_network_msg1 = 2131821613;
    /**
     * 리소스의 정수 ID
     */
    public static final int none_network_msg2 = 2131821614;
    /**
     * 리소스의 정수 ID
     */
    public static final int none_network_retry_msg = 2131821615;
    /**
     * 리소스의 정수 ID
     */
    public static final int normal = 2131821616;
    /**
     * 리소스의 정수 ID
     */
    public static final int normal_mode = 2131821617;
    /**
     * 리소스의 정수 ID
     */
    public static final int not_first_opensdk_launch = 2131821618;
    /**
     * 리소스의 정수 ID
     */
    public static final int not_local_file = 2131821619;
    /**
     * 리소스의 정수 ID
     */
    public static final int not_set = 2131821620;
    /**
     * 리소스의 정수 ID
     */
    public static final int notfound_app_msg = 2131821621;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_1 = 2131821622;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_2 = 2131821623;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_3 = 2131821624;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_4 = 2131821625;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_5 = 2131821626;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_fun = 2131821627;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_game = 2131821628;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_my = 2131821629;
    /**
     * 리소스의 정수 ID
     */
    public static final int noti_icon_web_search = 2131821630;
    /**
     * 리소스의 정수 ID
     */
    public static final int notice_never_view = 2131821631;
    /**
     * 리소스의 정수 ID
     */
    public static final int notice_view_check_message = 2131821632;
    /**
     * 리소스의 정수 ID
     */
    public static final int notice_view_title = 2131821633;
    /**
     * 리소스의 정수 ID
     */
    public static final int notify_url = 2131821634;
    /**
     * 리소스의 정수 ID
     */
    public static final int number_format = 2131821635;
    /**
     * 리소스의 정수 ID
     */
    public static final int object_kill = 2131821636;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_notification_text = 2131821637;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_notification_title = 2131821638;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_opt_in_confirm = 2131821639;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_opt_in_confirmation = 2131821640;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_opt_in_decline = 2131821641;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_opt_in_message = 2131821642;
    /**
     * 리소스의 정수 ID
     */
    public static final int offline_opt_in_title = 2131821643;
    /**
     * 리소스의 정수 ID
     */
    public static final int on_sale = 2131821644;
    /**
     * 리소스의 정수 ID
     */
    public static final int only_available_item = 2131821645;
    /**
     * 리소스의 정수 ID
     */
    public static final int op_gg = 2131821646;
    /**
     * 리소스의 정수 ID
     */
    public static final int open_browser = 2131821647;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_app_store = 2131821648;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_inapp = 2131821649;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_native = 2131821650;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_native_current = 2131821651;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_url = 2131821652;
    /**
     * 리소스의 정수 ID
     */
    public static final int opening_url_failed = 2131821653;
    /**
     * 리소스의 정수 ID
     */
    public static final int ornnmater = 2131821654;
    /**
     * 리소스의 정수 ID
     */
    public static final int outer_turret = 2131821655;
    /**
     * 리소스의 정수 ID
     */
    public static final int page_info_add = 2131821656;
    /**
     * 리소스의 정수 ID
     */
    public static final int passed_context_error = 2131821657;
    /**
     * 리소스의 정수 ID
     */
    public static final int password = 2131821658;
    /**
     * 리소스의 정수 ID
     */
    public static final int password_toggle_content_description = 2131821659;
    /**
     * 리소스의 정수 ID
     */
    public static final int patch_note = 2131821660;
    /**
     * 리소스의 정수 ID
     */
    public static final int path_password_eye = 2131821661;
    /**
     * 리소스의 정수 ID
     */
    public static final int path_password_eye_mask_strike_through = 2131821662;
    /**
     * 리소스의 정수 ID
     */
    public static final int path_password_eye_mask_visible = 2131821663;
    /**
     * 리소스의 정수 ID
     */
    public static final int path_password_strike_through = 2131821664;
    /**
     * 리소스의 정수 ID
     */
    public static final int pause_button_content_description = 2131821665;
    /**
     * 리소스의 정수 ID
     */
    public static final int penta_kills = 2131821666;
    /**
     * 리소스의 정수 ID
     */
    public static final int pentakills = 2131821667;
    /**
     * 리소스의 정수 ID
     */
    public static final int permissions_internet = 2131821668;
    /**
     * 리소스의 정수 ID
     */
    public static final int permissions_missing_location = 2131821669;
    /**
     * 리소스의 정수 ID
     */
    public static final int permissions_missing_network_state = 2131821670;
    /**
     * 리소스의 정수 ID
     */
    public static final int placement_id = 2131821671;
    /**
     * 리소스의 정수 ID
     */
    public static final int platinum = 2131821672;
    /**
     * 리소스의 정수 ID
     */
    public static final int play_button_content_description = 2131821673;
    /**
     * 리소스의 정수 ID
     */
    public static final int play_vide_no_uri = 2131821674;
    /**
     * 리소스의 정수 ID
     */
    public static final int playing = 2131821675;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_close = 2131821676;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_communityall = 2131821677;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_detail = 2131821678;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_guideall = 2131821679;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_mediaall = 2131821680;
    /**
     * 리소스의 정수 ID
     */
    public static final int popup_usernews = 2131821681;
    /**
     * 리소스의 정수 ID
     */
    public static final int poro_gg = 2131821682;
    /**
     * 리소스의 정수 ID
     */
    public static final int position = 2131821683;
    /**
     * 리소스의 정수 ID
     */
    public static final int powered_by_google = 2131821684;
    /**
     * 리소스의 정수 ID
     */
    public static final int precision_bradabex_text = 2131821685;
    /**
     * 리소스의 정수 ID
     */
    public static final int preference_copied = 2131821686;
    /**
     * 리소스의 정수 ID
     */
    public static final int privacy_message = 2131821687;
    /**
     * 리소스의 정수 ID
     */
    public static final int privacy_url = 2131821688;
    /**
     * 리소스의 정수 ID
     */
    public static final int progress_processing = 2131821689;
    /**
     * 리소스의 정수 ID
     */
    public static final int project_id = 2131821690;
    /**
     * 리소스의 정수 ID
     */
    public static final int pull_to_refresh_pull_label = 2131821691;
    /**
     * 리소스의 정수 ID
     */
    public static final int pull_to_refresh_refreshing_label = 2131821692;
    /**
     * 리소스의 정수 ID
     */
    public static final int pull_to_refresh_release_label = 2131821693;
    /**
     * 리소스의 정수 ID
     */
    public static final int pull_to_refresh_tap_label = 2131821694;
    /**
     * 리소스의 정수 ID
     */
    public static final int push_alarm_allowed = 2131821695;
    /**
     * 리소스의 정수 ID
     */
    public static final int push_alarm_disallowed = 2131821696;
    /**
     * 리소스의 정수 ID
     */
    public static final int qrcode = 2131821697;
    /**
     * 리소스의 정수 ID
     */
    public static final int quadra_kills = 2131821698;
    /**
     * 리소스의 정수 ID
     */
    public static final int quadrakills = 2131821699;
    /**
     * 리소스의 정수 ID
     */
    public static final int ranking_avg = 2131821700;
    /**
     * 리소스의 정수 ID
     */
    public static final int ranking_high = 2131821701;
    /**
     * 리소스의 정수 ID
     */
    public static final int ranking_low = 2131821702;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_armor = 2131821703;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_attackdamage = 2131821704;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_attackspeed = 2131821705;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_bonus_armor = 2131821706;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_bonus_attackdamage = 2131821707;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_bonus_health = 2131821708;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_bonus_mana = 2131821709;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_bonus_spellblock = 2131821710;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_critical_chance = 2131821711;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_health = 2131821712;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_lethality = 2131821713;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_mana = 2131821714;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_per = 2131821715;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_spellblock = 2131821716;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_spelldamage = 2131821717;
    /**
     * 리소스의 정수 ID
     */
    public static final int ratio_x_stack = 2131821718;
    /**
     * 리소스의 정수 ID
     */
    public static final int read_all = 2131821719;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item = 2131821720;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_jungle = 2131821721;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_line = 2131821722;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_aggressive_key = 2131821723;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_aggressive_key = 2131821724;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_defensive_key = 2131821725;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_defensive_value = 2131821726;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_offensive_value = 2131821727;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_standard_key = 2131821728;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_assassin_standard_value = 2131821729;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_basekayn_standard_key = 2131821730;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_basekayn_standard_value = 2131821731;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_consumables_key = 2131821732;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_consumables_value = 2131821733;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_consumablesjungle_key = 2131821734;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_defensive_key = 2131821735;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_defensive_value = 2131821736;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_early_key = 2131821737;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_early_value = 2131821738;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_earlyjungle_key = 2131821739;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_earlyjungle_value = 2131821740;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_essential_key = 2131821741;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_essential_value = 2131821742;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_essentialjungle_key = 2131821743;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_essentialjungle_value = 2131821744;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_offensive_key = 2131821745;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_offensive_value = 2131821746;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_protective_key = 2131821747;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_situational_key = 2131821748;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_situational_value = 2131821749;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_aggressive_key = 2131821750;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_defensive_key = 2131821751;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_defensive_value = 2131821752;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_offensive_value = 2131821753;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_standard_key = 2131821754;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_slayer_standard_value = 2131821755;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_standard_key = 2131821756;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_standard_value = 2131821757;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_starting_key = 2131821758;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_starting_value = 2131821759;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_startingjungle_key = 2131821760;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommend_item_type_startingjungle_value = 2131821761;
    /**
     * 리소스의 정수 ID
     */
    public static final int recommended = 2131821762;
    /**
     * 리소스의 정수 ID
     */
    public static final int record = 2131821763;
    /**
     * 리소스의 정수 ID
     */
    public static final int record_personal_highscore = 2131821764;
    /**
     * 리소스의 정수 ID
     */
    public static final int record_search = 2131821765;
    /**
     * 리소스의 정수 ID
     */
    public static final int record_search_hint = 2131821766;
    /**
     * 리소스의 정수 ID
     */
    public static final int refresh = 2131821767;
    /**
     * 리소스의 정수 ID
     */
    public static final int region = 2131821768;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_br1 = 2131821769;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_br1_key = 2131821770;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_eun1 = 2131821771;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_eun1_key = 2131821772;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_euw1 = 2131821773;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_euw1_key = 2131821774;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_jp1 = 2131821775;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_jp1_key = 2131821776;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_kr = 2131821777;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_kr_key = 2131821778;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_la1 = 2131821779;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_la1_key = 2131821780;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_la2 = 2131821781;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_la2_key = 2131821782;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_na1 = 2131821783;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_na1_key = 2131821784;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_oc1 = 2131821785;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_oc1_key = 2131821786;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_ru = 2131821787;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_ru_key = 2131821788;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_tr1 = 2131821789;
    /**
     * 리소스의 정수 ID
     */
    public static final int region_tr1_key = 2131821790;
    /**
     * 리소스의 정수 ID
     */
    public static final int related_champions = 2131821791;
    /**
     * 리소스의 정수 ID
     */
    public static final int related_champions_suffix = 2131821792;
    /**
     * 리소스의 정수 ID
     */
    public static final int req_file_auth = 2131821793;
    /**
     * 리소스의 정수 ID
     */
    public static final int request_delayed_by_x_ms = 2131821794;
    /**
     * 리소스의 정수 ID
     */
    public static final int request_manager_owner_error = 2131821795;
    /**
     * 리소스의 정수 ID
     */
    public static final int request_parameter_override_attempt = 2131821796;
    /**
     * 리소스의 정수 ID
     */
    public static final int require_item = 2131821797;
    /**
     * 리소스의 정수 ID
     */
    public static final int resize = 2131821798;
    /**
     * 리소스의 정수 ID
     */
    public static final int resolve_mastery_text = 2131821799;
    /**
     * 리소스의 정수 ID
     */
    public static final int resolve_bradabex_text = 2131821800;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_energy = 2131821801;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_etc = 2131821802;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_fury = 2131821803;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_mana = 2131821804;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_none = 2131821805;
    /**
     * 리소스의 정수 ID
     */
    public static final int resource_type = 2131821806;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_blank = 2131821807;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_body = 2131821808;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_error = 2131821809;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_header = 2131821810;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_json_error = 2131821811;
    /**
     * 리소스의 정수 ID
     */
    public static final int response_no_ads = 2131821812;
    /**
     * 리소스의 정수 ID
     */
    public static final int restore = 2131821813;
    /**
     * 리소스의 정수 ID
     */
    public static final int result_cb_bad_response = 2131821814;
    /**
     * 리소스의 정수 ID
     */
    public static final int result_cb_ignored = 2131821815;
    /**
     * 리소스의 정수 ID
     */
    public static final int rift_builder_title = 2131821816;
    /**
     * 리소스의 정수 ID
     */
    public static final int riftherald = 2131821817;
    /**
     * 리소스의 정수 ID
     */
    public static final int rival = 2131821818;
    /**
     * 리소스의 정수 ID
     */
    public static final int role = 2131821819;
    /**
     * 리소스의 정수 ID
     */
    public static final int rotation_champion = 2131821820;
    /**
     * 리소스의 정수 ID
     */
    public static final int rotation_loading_text = 2131821821;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_all = 2131821822;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_attack = 2131821823;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_defence = 2131821824;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_health = 2131821825;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_mana = 2131821826;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_skill = 2131821827;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_category_utility = 2131821828;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_loading = 2131821829;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_max_count_message = 2131821830;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_statistics_5_sec = 2131821831;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_statistics_at_champion_level_18 = 2131821832;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_statistics_at_level_18 = 2131821833;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_statistics_per_level = 2131821834;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_abilitypower = 2131821835;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_abilitypower_en = 2131821836;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_armor = 2131821837;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_armor_en = 2131821838;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_attackdamage = 2131821839;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_attackdamage_en = 2131821840;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_attackspeed = 2131821841;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_attackspeed_en = 2131821842;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_cooldown = 2131821843;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_cooldown_en = 2131821844;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_critical = 2131821845;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_critical_en = 2131821846;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_energy = 2131821847;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_energy_en = 2131821848;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_experience = 2131821849;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_experience_en = 2131821850;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_gold = 2131821851;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_gold_en = 2131821852;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_health = 2131821853;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_health_en = 2131821854;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_lethality = 2131821855;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_lethality_en = 2131821856;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_lifesteal = 2131821857;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_lifesteal_en = 2131821858;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_magicpen = 2131821859;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_magicpen_en = 2131821860;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_magicresist = 2131821861;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_magicresist_en = 2131821862;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_mana = 2131821863;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_mana_en = 2131821864;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_movespeed = 2131821865;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_movespeed_en = 2131821866;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_precision = 2131821867;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_precision_en = 2131821868;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_revive = 2131821869;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_revive_en = 2131821870;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_spellvamp = 2131821871;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_tag_spellvamp_en = 2131821872;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_type_black = 2131821873;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_type_blue = 2131821874;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_type_red = 2131821875;
    /**
     * 리소스의 정수 ID
     */
    public static final int rune_type_yellow = 2131821876;
    /**
     * 리소스의 정수 ID
     */
    public static final int runes = 2131821877;
    /**
     * 리소스의 정수 ID
     */
    public static final int s1 = 2131821878;
    /**
     * 리소스의 정수 ID
     */
    public static final int s2 = 2131821879;
    /**
     * 리소스의 정수 ID
     */
    public static final int s3 = 2131821880;
    /**
     * 리소스의 정수 ID
     */
    public static final int s4 = 2131821881;
    /**
     * 리소스의 정수 ID
     */
    public static final int s5 = 2131821882;
    /**
     * 리소스의 정수 ID
     */
    public static final int s6 = 2131821883;
    /**
     * 리소스의 정수 ID
     */
    public static final int s7 = 2131821884;
    /**
     * 리소스의 정수 ID
     */
    public static final int sale_champion = 2131821885;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_add = 2131821886;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_already_add = 2131821887;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_delete_msg = 2131821888;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_edit_path_empty = 2131821889;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_edit_title_empty = 2131821890;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_bookmark_not_found_msg = 2131821891;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_browser_search_text = 2131821892;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_display = 2131821893;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_download_delete_all_msg = 2131821894;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_download_delete_msg = 2131821895;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_download_etc = 2131821896;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_download_not_select_file = 2131821897;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_history_delete_fail_msg = 2131821898;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_history_delete_msg = 2131821899;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_history_not_found_msg = 2131821900;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_notfound_package_msg = 2131821901;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_page_delete_msg = 2131821902;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_page_delete_notfound_msg = 2131821903;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_page_empty_msg = 2131821904;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_bottom_txt = 2131821905;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_delete_msg = 2131821906;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_empty_msg = 2131821907;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_error_msg = 2131821908;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_fail_msg = 2131821909;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_list_title = 2131821910;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_qrcode_success_msg = 2131821911;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_del_confirm_msg = 2131821912;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_delete_dir_success_msg = 2131821913;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_delete_fail_msg = 2131821914;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_dir_name_validate_msg = 2131821915;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_dir_start_name_validate_msg = 2131821916;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_mkdir_empty_dir_name_msg = 2131821917;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_mkdir_fail_msg = 2131821918;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_mkdir_success_msg = 2131821919;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_mkdir_title = 2131821920;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_modify_dir_title = 2131821921;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_new_dir_txt = 2131821922;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_no_dir_txt = 2131821923;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_path_error_msg = 2131821924;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_down_rename_dir_success_msg = 2131821925;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_download_path = 2131821926;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_home = 2131821927;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_lang = 2131821928;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_search = 2131821929;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_voice_lang = 2131821930;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_voice_lang_engine = 2131821931;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_voice_lang_input = 2131821932;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_setting_web_view_type = 2131821933;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_btn_msg = 2131821934;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_error_common = 2131821935;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_error_no_match = 2131821936;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_error_timeout = 2131821937;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_loading_msg = 2131821938;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_speech_start_msg = 2131821939;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_web_bookmark_empty_msg = 2131821940;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_web_download_empty_msg = 2131821941;
    /**
     * 리소스의 정수 ID
     */
    public static final int sap_web_history_empty_msg = 2131821942;
    /**
     * 리소스의 정수 ID
     */
    public static final int save_file_search = 2131821943;
    /**
     * 리소스의 정수 ID
     */
    public static final int screen_off_stop = 2131821944;
    /**
     * 리소스의 정수 ID
     */
    public static final int screen_on_start = 2131821945;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_baidu = 2131821946;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_daum = 2131821947;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_down = 2131821948;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_engine_google = 2131821949;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_google = 2131821950;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_hint = 2131821951;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_history_deldete = 2131821952;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_history_deldete_message = 2131821953;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_homepage_huvle = 2131821954;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_huvle = 2131821955;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_lose = 2131821956;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_menu_title = 2131821957;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_mode_mobile = 2131821958;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_nate = 2131821959;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_naver = 2131821960;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_version = 2131821961;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_win = 2131821962;
    /**
     * 리소스의 정수 ID
     */
    public static final int search_yahoo = 2131821963;
    /**
     * 리소스의 정수 ID
     */
    public static final int secondary_role = 2131821964;
    /**
     * 리소스의 정수 ID
     */
    public static final int select_all = 2131821965;
    /**
     * 리소스의 정수 ID
     */
    public static final int select_app = 2131821966;
    /**
     * 리소스의 정수 ID
     */
    public static final int select_clear_all = 2131821967;
    /**
     * 리소스의 정수 ID
     */
    public static final int select_sound_menu = 2131821968;
    /**
     * 리소스의 정수 ID
     */
    public static final int selected_rune_detail = 2131821969;
    /**
     * 리소스의 정수 ID
     */
    public static final int selected_rune_page = 2131821970;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_ad_listener = 2131821971;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_ad_sizes = 2131821972;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_ad_sizes_no_elements = 2131821973;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_ad_sizes_null = 2131821974;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_allow_banner = 2131821975;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_allow_native = 2131821976;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_allow_video = 2131821977;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_allowed_sizes = 2131821978;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_auto_refresh = 2131821979;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_bg = 2131821980;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_count_on_ad_load = 2131821981;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_gender = 2131821982;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_height = 2131821983;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_max_size = 2131821984;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_opens_native_browser = 2131821985;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_orientation_properties = 2131821986;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_override_max_size = 2131821987;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_period = 2131821988;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_placement_id = 2131821989;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_should_resume = 2131821990;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_size = 2131821991;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_walpaper_as = 2131821992;
    /**
     * 리소스의 정수 ID
     */
    public static final int set_width = 2131821993;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_alarm_bar = 2131821994;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_alarm_bar_message = 2131821995;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_app_reinstall = 2131821996;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_app_reinstall_button = 2131821997;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_app_title = 2131821998;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_banuser_manage = 2131821999;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_banuser_manage_btn = 2131822000;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_banuser_manage_message = 2131822001;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_sound_alarm_title = 2131822002;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_sound_game_title = 2131822003;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_sound_selcet_title = 2131822004;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_sound_speech_title = 2131822005;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_title = 2131822006;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_use_slide_title = 2131822007;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_basic_vibrate_title = 2131822008;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_board_title = 2131822009;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cache_3d = 2131822010;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cache_board = 2131822011;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cache_skin = 2131822012;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cache_sound = 2131822013;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cache_title = 2131822014;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_cashbutton_title = 2131822015;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_champ_comment_title = 2131822016;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_current_version_title = 2131822017;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_data_saving = 2131822018;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_data_saving_message = 2131822019;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_freeboard_alarm = 2131822020;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_freeboard_alarm_message = 2131822021;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_license_title = 2131822022;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_myinfo = 2131822023;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_new_version_title = 2131822024;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_nickname = 2131822025;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_nickname_change = 2131822026;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_nickname_change_btn = 2131822027;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_nickname_change_message = 2131822028;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_notify_manage = 2131822029;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_notify_manage_btn = 2131822030;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_notify_manage_message = 2131822031;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_notify_title = 2131822032;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_policy_title = 2131822033;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_privacy_title = 2131822034;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_privacy_view_button = 2131822035;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_regist_date = 2131822036;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_slide_title = 2131822037;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_sub_title = 2131822038;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_sync = 2131822039;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_sync_msg = 2131822040;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_unread_notify = 2131822041;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_user_card_btn = 2131822042;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_version_title = 2131822043;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_view_title = 2131822044;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_write_comment = 2131822045;
    /**
     * 리소스의 정수 ID
     */
    public static final int setting_write_document = 2131822046;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings = 2131822047;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_alarm_off = 2131822048;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_alarm_on = 2131822049;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_banuser_empty = 2131822050;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_cashbutton_off = 2131822051;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_cashbutton_on = 2131822052;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_champ_comment_off = 2131822053;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_champ_comment_on = 2131822054;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_datasaving_off = 2131822055;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_datasaving_on = 2131822056;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_delete_cache = 2131822057;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_notify_empty = 2131822058;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_slide_off = 2131822059;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_slide_on = 2131822060;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_alarm_off = 2131822061;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_alarm_on = 2131822062;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_not_ready = 2131822063;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_select_off = 2131822064;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_select_on = 2131822065;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_speech_off = 2131822066;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_speech_on = 2131822067;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_sound_status_message = 2131822068;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_status_bar_off = 2131822069;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_status_bar_on = 2131822070;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_vibrate_off = 2131822071;
    /**
     * 리소스의 정수 ID
     */
    public static final int settings_vibrate_on = 2131822072;
    /**
     * 리소스의 정수 ID
     */
    public static final int share = 2131822073;
    /**
     * 리소스의 정수 ID
     */
    public static final int short_story = 2131822074;
    /**
     * 리소스의 정수 ID
     */
    public static final int show_ingame_info = 2131822075;
    /**
     * 리소스의 정수 ID
     */
    public static final int show_int = 2131822076;
    /**
     * 리소스의 정수 ID
     */
    public static final int show_loading_indicator_xml = 2131822077;
    /**
     * 리소스의 정수 ID
     */
    public static final int silver = 2131822078;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_450ip_possible_message = 2131822079;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_button_load = 2131822080;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_button_qaboard = 2131822081;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_button_reset = 2131822082;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_button_save = 2131822083;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_cancel = 2131822084;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_content_save = 2131822085;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_content_save_delete = 2131822086;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_ok = 2131822087;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_ok_save = 2131822088;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_ok_save_delete = 2131822089;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_title_delete = 2131822090;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_dialog_title_save = 2131822091;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_die = 2131822092;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_filename_input_message = 2131822093;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_input_nemeric_message = 2131822094;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_mastery_unavailable_message = 2131822095;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_nasus_stack_input_message = 2131822096;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_bradabex_unavailable_message = 2131822097;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_popup_title = 2131822098;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_same_summonerspell_message = 2131822099;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_save_complete_message = 2131822100;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_select_champion_message = 2131822101;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_skill_level = 2131822102;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_toast_file_delete_fail = 2131822103;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_toast_file_delete_success = 2131822104;
    /**
     * 리소스의 정수 ID
     */
    public static final int simulator_toast_file_nothing = 2131822105;
    /**
     * 리소스의 정수 ID
     */
    public static final int size = 2131822106;
    /**
     * 리소스의 정수 ID
     */
    public static final int size_large = 2131822107;
    /**
     * 리소스의 정수 ID
     */
    public static final int size_largest = 2131822108;
    /**
     * 리소스의 정수 ID
     */
    public static final int size_normal = 2131822109;
    /**
     * 리소스의 정수 ID
     */
    public static final int size_small = 2131822110;
    /**
     * 리소스의 정수 ID
     */
    public static final int size_smallest = 2131822111;
    /**
     * 리소스의 정수 ID
     */
    public static final int skill_order = 2131822112;
    /**
     * 리소스의 정수 ID
     */
    public static final int skill_passive_key = 2131822113;
    /**
     * 리소스의 정수 ID
     */
    public static final int skill_priority = 2131822114;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_back = 2131822115;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_cache_delete = 2131822116;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_rc_spinner_default = 2131822117;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_rc_spinner_select = 2131822118;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_spinner_select = 2131822119;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_transform = 2131822120;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_view = 2131822121;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_3d_watch = 2131822122;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_already_down_msg = 2131822123;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_craft = 2131822124;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_default = 2131822125;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_down_fail_msg = 2131822126;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_down_msg = 2131822127;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_down_success_msg = 2131822128;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_down_wifi_msg = 2131822129;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_event = 2131822130;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_legacy = 2131822131;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_loading = 2131822132;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_loading_fail = 2131822133;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_lootexclusive = 2131822134;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_nopair = 2131822135;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_normal = 2131822136;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_package = 2131822137;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_sort_id = 2131822138;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_sort_name = 2131822139;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_sort_price = 2131822140;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_spinner_all = 2131822141;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_spinner_chrome = 2131822142;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_spinner_event = 2131822143;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_spinner_legacy = 2131822144;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_spotlight = 2131822145;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_craft = 2131822146;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_event = 2131822147;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_legacy = 2131822148;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_loot_exclusive = 2131822149;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_nopair = 2131822150;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_normal = 2131822151;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_package = 2131822152;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_type_unreleased = 2131822153;
    /**
     * 리소스의 정수 ID
     */
    public static final int skin_unreleased = 2131822154;
    /**
     * 리소스의 정수 ID
     */
    public static final int skip_to_next_item_button_content_description = 2131822155;
    /**
     * 리소스의 정수 ID
     */
    public static final int skip_to_previous_item_button_content_description = 2131822156;
    /**
     * 리소스의 정수 ID
     */
    public static final int solo_kill = 2131822157;
    /**
     * 리소스의 정수 ID
     */
    public static final int solo_rank = 2131822158;
    /**
     * 리소스의 정수 ID
     */
    public static final int sorcery_bradabex_text = 2131822159;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_loading = 2131822160;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_loading_fail = 2131822161;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_net_fail = 2131822162;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_ascension_mode = 2131822163;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_attack = 2131822164;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_champion_kill = 2131822165;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_dance = 2131822166;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_death = 2131822167;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_destroy_turret = 2131822168;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_dragon = 2131822169;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_e = 2131822170;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_etc = 2131822171;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_human = 2131822172;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_joke = 2131822173;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_joke_taunt = 2131822174;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_laugh = 2131822175;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_air = 2131822176;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_dark = 2131822177;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_fire = 2131822178;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_ice = 2131822179;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_light = 2131822180;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_magma = 2131822181;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_mystic = 2131822182;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_nature = 2131822183;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_storm = 2131822184;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_lux_water = 2131822185;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_mafia = 2131822186;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_monster_kill = 2131822187;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_move = 2131822188;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_passive = 2131822189;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_purchase_items = 2131822190;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_q = 2131822191;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_r = 2131822192;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_recall = 2131822193;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_revive = 2131822194;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_selected = 2131822195;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_skaarl_dismounted = 2131822196;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_skaarl_mounted = 2131822197;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_spell = 2131822198;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_spider = 2131822199;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_starting_game = 2131822200;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_taunt = 2131822201;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_unclassified = 2131822202;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_use_item = 2131822203;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_w = 2131822204;
    /**
     * 리소스의 정수 ID
     */
    public static final int sound_title_tag_ward_install = 2131822205;
    /**
     * 리소스의 정수 ID
     */
    public static final int spell_block = 2131822206;
    /**
     * 리소스의 정수 ID
     */
    public static final int start = 2131822207;
    /**
     * 리소스의 정수 ID
     */
    public static final int start_item = 2131822208;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_ban = 2131822209;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_champion = 2131822210;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_graph = 2131822211;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_pick = 2131822212;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_title = 2131822213;
    /**
     * 리소스의 정수 ID
     */
    public static final int statistics_victory = 2131822214;
    /**
     * 리소스의 정수 ID
     */
    public static final int statshards_bradabex_text = 2131822215;
    /**
     * 리소스의 정수 ID
     */
    public static final int status_bar_notification_info_overflow = 2131822216;
    /**
     * 리소스의 정수 ID
     */
    public static final int stop = 2131822217;
    /**
     * 리소스의 정수 ID
     */
    public static final int store_picture_accept = 2131822218;
    /**
     * 리소스의 정수 ID
     */
    public static final int store_picture_decline = 2131822219;
    /**
     * 리소스의 정수 ID
     */
    public static final int store_picture_error = 2131822220;
    /**
     * 리소스의 정수 ID
     */
    public static final int store_picture_message = 2131822221;
    /**
     * 리소스의 정수 ID
     */
    public static final int store_picture_title = 2131822222;
    /**
     * 리소스의 정수 ID
     */
    public static final int story = 2131822223;
    /**
     * 리소스의 정수 ID
     */
    public static final int subject_comment_count = 2131822224;
    /**
     * 리소스의 정수 ID
     */
    public static final int subject_like_count = 2131822225;
    /**
     * 리소스의 정수 ID
     */
    public static final int subject_nickname = 2131822226;
    /**
     * 리소스의 정수 ID
     */
    public static final int subject_view_count = 2131822227;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_cur_version = 2131822228;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_last_version = 2131822229;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_emote = 2131822230;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_modeling_junglemonster = 2131822231;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_modeling_minion = 2131822232;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_modeling_poro = 2131822233;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_modeling_ward = 2131822234;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_rpcalculator = 2131822235;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_rune_account_boost = 2131822236;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_set = 2131822237;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_sound_anouncer = 2131822238;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_sound_effect = 2131822239;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_sound_npc = 2131822240;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_menu_summoner_icon = 2131822241;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_qna = 2131822242;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_qna_button = 2131822243;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_builder = 2131822244;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_community = 2131822245;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_extra = 2131822246;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_gameinfo = 2131822247;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_games = 2131822248;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_guide = 2131822249;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_keyboard = 2131822250;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_keyboard_help = 2131822251;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_keyboard_no = 2131822252;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_keyboard_settings = 2131822253;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_keyboard_yes = 2131822254;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_media = 2131822255;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_modeling = 2131822256;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_news = 2131822257;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_record = 2131822258;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_sound = 2131822259;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_tft = 2131822260;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_title_util = 2131822261;
    /**
     * 리소스의 정수 ID
     */
    public static final int submenu_update_button = 2131822262;
    /**
     * 리소스의 정수 ID
     */
    public static final int suggestion = 2131822263;
    /**
     * 리소스의 정수 ID
     */
    public static final int summary_collapsed_preference_list = 2131822264;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_info = 2131822265;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_mastery = 2131822266;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_recent_statistics = 2131822267;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_record = 2131822268;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_search_error = 2131822269;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_search_retry = 2131822270;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_spell_depending_on_champion_level = 2131822271;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoner_statistics = 2131822272;
    /**
     * 리소스의 정수 ID
     */
    public static final int summoners_rift = 2131822273;
    /**
     * 리소스의 정수 ID
     */
    public static final int support = 2131822274;
    /**
     * 리소스의 정수 ID
     */
    public static final int support_key = 2131822275;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab = 2131822276;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark = 2131822277;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark_add_sub_title = 2131822278;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark_add_title = 2131822279;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark_recommend_title = 2131822280;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark_sub_title = 2131822281;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_bookmark_title = 2131822282;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_build = 2131822283;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_community_create = 2131822284;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_community_freeboard = 2131822285;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_community_humour = 2131822286;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_community_party = 2131822287;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_contents_all = 2131822288;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_counter = 2131822289;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_empty_myapp_list_msg = 2131822290;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_freeboard = 2131822291;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_all = 2131822292;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_jump = 2131822293;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_mine_1 = 2131822294;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_mine_2 = 2131822295;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_mine_3 = 2131822296;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_games_tzfe = 2131822297;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_guide = 2131822298;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_guide_expert = 2131822299;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_guide_guide = 2131822300;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_hb_bookmarks = 2131822301;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_hb_history = 2131822302;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_media_fanart = 2131822303;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_media_quiz = 2131822304;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_media_screenshot = 2131822305;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_media_video = 2131822306;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_news = 2131822307;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_news_notice = 2131822308;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_news_patchnote = 2131822309;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_news_statistics = 2131822310;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_news_usernews = 2131822311;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_noti_sub_title = 2131822312;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_noti_title = 2131822313;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_probuild = 2131822314;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_skin = 2131822315;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_skin_store_sub_title = 2131822316;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_skin_store_title = 2131822317;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_skin_sub_title = 2131822318;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_skin_title = 2131822319;
    /**
     * 리소스의 정수 ID
     */
    public static final int tab_statistics = 2131822320;
    /**
     * 리소스의 정수 ID
     */
    public static final int tank = 2131822321;
    /**
     * 리소스의 정수 ID
     */
    public static final int team_blue = 2131822322;
    /**
     * 리소스의 정수 ID
     */
    public static final int team_red = 2131822323;
    /**
     * 리소스의 정수 ID
     */
    public static final int tedpermission_close = 2131822324;
    /**
     * 리소스의 정수 ID
     */
    public static final int tedpermission_confirm = 2131822325;
    /**
     * 리소스의 정수 ID
     */
    public static final int tedpermission_setting = 2131822326;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_adept = 2131822327;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_alchemist = 2131822328;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_all_item = 2131822329;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_armor = 2131822330;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_assassin = 2131822331;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_attackrange = 2131822332;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_attackspeed = 2131822333;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_avatar = 2131822334;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_berserker = 2131822335;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_blademaster = 2131822336;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_blaster = 2131822337;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_brawler = 2131822338;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_builder_file_title = 2131822339;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_builder_title = 2131822340;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_celestial = 2131822341;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_chrono = 2131822342;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_class_all = 2131822343;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_class_key = 2131822344;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_comp_complete_button = 2131822345;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_comp_message = 2131822346;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_comp_select_button = 2131822347;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_comp_select_title = 2131822348;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_comp_title = 2131822349;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_crystal = 2131822350;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_cultist = 2131822351;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_cybernetic = 2131822352;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_damage = 2131822353;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_darkstar = 2131822354;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_dazzler = 2131822355;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_demolitionist = 2131822356;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_demon = 2131822357;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_desert = 2131822358;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_divine = 2131822359;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_dps = 2131822360;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_dragon = 2131822361;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_druid = 2131822362;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_duelist = 2131822363;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_dusk = 2131822364;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_elderwood = 2131822365;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_electric = 2131822366;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_element_all = 2131822367;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_element_key = 2131822368;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_elementalist = 2131822369;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_emperor = 2131822370;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_enlightened = 2131822371;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_exile = 2131822372;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_extras_title = 2131822373;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_final_item = 2131822374;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_forest = 2131822375;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_fortune = 2131822376;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_glacial = 2131822377;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_guardian = 2131822378;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_gunslinger = 2131822379;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_health = 2131822380;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_hextech = 2131822381;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_hunter = 2131822382;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_imperial = 2131822383;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_inferno = 2131822384;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_infiltrator = 2131822385;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_item_select_message = 2131822386;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_item_select_title = 2131822387;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_keeper = 2131822388;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_knight = 2131822389;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_light = 2131822390;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_line_all = 2131822391;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_line_key = 2131822392;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mage = 2131822393;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mana = 2131822394;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_manareaver = 2131822395;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mechpilot = 2131822396;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mercenary = 2131822397;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_moonlight = 2131822398;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mountain = 2131822399;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mr = 2131822400;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_mystic = 2131822401;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_ninja = 2131822402;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_no_info_message = 2131822403;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_noble = 2131822404;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_ocean = 2131822405;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_origin_all = 2131822406;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_origin_key = 2131822407;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_phantom = 2131822408;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_pirate = 2131822409;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_poison = 2131822410;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_position_select_title = 2131822411;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_position_title = 2131822412;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_predator = 2131822413;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_price_all = 2131822414;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_protector = 2131822415;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_ranger = 2131822416;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_ready_message = 2131822417;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_rebel = 2131822418;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_recipe_item = 2131822419;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_robot = 2131822420;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_same_synergy_message = 2131822421;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_shade = 2131822422;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_shadow = 2131822423;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_shapeshifter = 2131822424;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_sharpshooter = 2131822425;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_sniper = 2131822426;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_sorcerer = 2131822427;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_soulbound = 2131822428;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_space = 2131822429;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_spacepirate = 2131822430;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_spirit = 2131822431;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_starguardian = 2131822432;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_starship = 2131822433;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_steel = 2131822434;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_summoner = 2131822435;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_synergy_select_title = 2131822436;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_synergy_title = 2131822437;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_theboss = 2131822438;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_tormented = 2131822439;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_valkyrie = 2131822440;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_vanguard = 2131822441;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_void = 2131822442;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_warden = 2131822443;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_warlord = 2131822444;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_wild = 2131822445;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_wind = 2131822446;
    /**
     * 리소스의 정수 ID
     */
    public static final int tft_yordle = 2131822447;
    /**
     * 리소스의 정수 ID
     */
    public static final int the_twisted_treeline = 2131822448;
    /**
     * 리소스의 정수 ID
     */
    public static final int tier = 2131822449;
    /**
     * 리소스의 정수 ID
     */
    public static final int tier_finish_message = 2131822450;
    /**
     * 리소스의 정수 ID
     */
    public static final int tier_none = 2131822451;
    /**
     * 리소스의 정수 ID
     */
    public static final int timeline = 2131822452;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_activity_drawing = 2131822453;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_activity_imageviewer = 2131822454;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_activity_list = 2131822455;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_activity_ppview = 2131822456;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_activity_write = 2131822457;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_all_ranking = 2131822458;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_best_record = 2131822459;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_custom_homepage = 2131822460;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_edit_bookmark = 2131822461;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_file_chooser = 2131822462;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_form_resubmission = 2131822463;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_my_highscore = 2131822464;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_open_status = 2131822465;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_priacy_detected = 2131822466;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_ranking = 2131822467;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_sign_in = 2131822468;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_text_size = 2131822469;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_user_agent = 2131822470;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_warning = 2131822471;
    /**
     * 리소스의 정수 ID
     */
    public static final int title_weekly_best_record = 2131822472;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_3d_refresh_notice = 2131822473;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_3d_refreshed = 2131822474;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ask_content = 2131822475;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ask_title = 2131822476;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ban_comment_no_enter = 2131822477;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ban_complete = 2131822478;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ban_document_no_enter = 2131822479;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ban_duplicate = 2131822480;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_ban_mine = 2131822481;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_banremove_complete = 2131822482;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_blame_complete = 2131822483;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_blame_complete_fail = 2131822484;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_cache_deleted = 2131822485;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_comment_delete_complete = 2131822486;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_comment_limited = 2131822487;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_comment_post_complete = 2131822488;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_comment_update_complete = 2131822489;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_delete_complete = 2131822490;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_download_failed = 2131822491;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_download_rcfailed = 2131822492;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_googleservice = 2131822493;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_jumppage = 2131822494;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_login = 2131822495;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_nickname = 2131822496;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_nickname_already = 2131822497;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_nickname_conflict = 2131822498;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_nickname_filtered = 2131822499;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_no_article = 2131822500;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_no_boardid = 2131822501;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_no_photo = 2131822502;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_no_result = 2131822503;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_no_youtube = 2131822504;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_nomore_article = 2131822505;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_error_user_card = 2131822506;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_file_delete_complete = 2131822507;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_first_page = 2131822508;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_guidevote_complete = 2131822509;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_guidevote_complete_fail = 2131822510;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_keyboard_already_use = 2131822511;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_keyboard_not_use = 2131822512;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_keyboard_use = 2131822513;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_last_page = 2131822514;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_loading_failed = 2131822515;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_login = 2131822516;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_login_needed = 2131822517;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_logout = 2131822518;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_nickname_complete = 2131822519;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_notify_remove_complete = 2131822520;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_post_complete = 2131822521;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_post_vanned = 2131822522;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_search_error = 2131822523;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_setting_applied = 2131822524;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_update_complete = 2131822525;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_upload_fail = 2131822526;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_upload_filesize_over = 2131822527;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_view_vanned = 2131822528;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_vote_complete = 2131822529;
    /**
     * 리소스의 정수 ID
     */
    public static final int toast_vote_complete_fail = 2131822530;
    /**
     * 리소스의 정수 ID
     */
    public static final int today = 2131822531;
    /**
     * 리소스의 정수 ID
     */
    public static final int too_old = 2131822532;
    /**
     * 리소스의 정수 ID
     */
    public static final int top = 2131822533;
    /**
     * 리소스의 정수 ID
     */
    public static final int top_key = 2131822534;
    /**
     * 리소스의 정수 ID
     */
    public static final int top_lane = 2131822535;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_avatar = 2131822536;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_board = 2131822537;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_builder = 2131822538;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_builder_simulator = 2131822539;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_champ_tier = 2131822540;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_champion = 2131822541;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_game = 2131822542;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_guide = 2131822543;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_item = 2131822544;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_jungle_timer = 2131822545;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_mastery = 2131822546;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_rpcalc = 2131822547;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_runes = 2131822548;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_shop = 2131822549;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_simulator = 2131822550;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_skill = 2131822551;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_skin = 2131822552;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_summoner_search = 2131822553;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_summoner_spell = 2131822554;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_terms = 2131822555;
    /**
     * 리소스의 정수 ID
     */
    public static final int topmenu_tft = 2131822556;
    /**
     * 리소스의 정수 ID
     */
    public static final int tower_building = 2131822557;
    /**
     * 리소스의 정수 ID
     */
    public static final int transition_direction = 2131822558;
    /**
     * 리소스의 정수 ID
     */
    public static final int transition_duration = 2131822559;
    /**
     * 리소스의 정수 ID
     */
    public static final int transition_type = 2131822560;
    /**
     * 리소스의 정수 ID
     */
    public static final int triple_kills = 2131822561;
    /**
     * 리소스의 정수 ID
     */
    public static final int triplekills = 2131822562;
    /**
     * 리소스의 정수 ID
     */
    public static final int ua = 2131822563;
    /**
     * 리소스의 정수 ID
     */
    public static final int ucrop_error_input_data_is_absent = 2131822564;
    /**
     * 리소스의 정수 ID
     */
    public static final int ucrop_label_edit_photo = 2131822565;
    /**
     * 리소스의 정수 ID
     */
    public static final int ucrop_label_original = 2131822566;
    /**
     * 리소스의 정수 ID
     */
    public static final int ucrop_menu_crop = 2131822567;
    /**
     * 리소스의 정수 ID
     */
    public static final int ucrop_mutate_exception_hint = 2131822568;
    /**
     * 리소스의 정수 ID
     */
    public static final int unhidden = 2131822569;
    /**
     * 리소스의 정수 ID
     */
    public static final int unit_days = 2131822570;
    /**
     * 리소스의 정수 ID
     */
    public static final int universe = 2131822571;
    /**
     * 리소스의 정수 ID
     */
    public static final int unknown_exception = 2131822572;
    /**
     * 리소스의 정수 ID
     */
    public static final int unranked = 2131822573;
    /**
     * 리소스의 정수 ID
     */
    public static final int unsupported_encoding = 2131822574;
    /**
     * 리소스의 정수 ID
     */
    public static final int unsupported_mraid = 2131822575;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_comment_hint = 2131822576;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_comment_title = 2131822577;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_crop_fail = 2131822578;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_image_size_text = 2131822579;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_image_upload_hint = 2131822580;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_save = 2131822581;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_save_complete = 2131822582;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_save_hint = 2131822583;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_save_title = 2131822584;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_card_view_articles = 2131822585;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_define_proxy_host_empty_msg = 2131822586;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_define_proxy_port_empty_msg = 2131822587;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_define_proxy_title = 2131822588;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_info_fail = 2131822589;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_permission_denided_message = 2131822590;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_permission_denied = 2131822591;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_permission_granted = 2131822592;
    /**
     * 리소스의 정수 ID
     */
    public static final int user_permission_popup = 2131822593;
    /**
     * 리소스의 정수 ID
     */
    public static final int v7_preference_off = 2131822594;
    /**
     * 리소스의 정수 ID
     */
    public static final int v7_preference_on = 2131822595;
    /**
     * 리소스의 정수 ID
     */
    public static final int version = 2131822596;
    /**
     * 리소스의 정수 ID
     */
    public static final int victim_suffix = 2131822597;
    /**
     * 리소스의 정수 ID
     */
    public static final int victory = 2131822598;
    /**
     * 리소스의 정수 ID
     */
    public static final int video_cant_play = 2131822599;
    /**
     * 리소스의 정수 ID
     */
    public static final int video_nothing = 2131822600;
    /**
     * 리소스의 정수 ID
     */
    public static final int voice = 2131822601;
    /**
     * 리소스의 정수 ID
     */
    public static final int vs_dificult = 2131822602;
    /**
     * 리소스의 정수 ID
     */
    public static final int vs_easy = 2131822603;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_item = 2131822604;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_skin_spinner_event = 2131822605;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_skin_spinner_period_legacy = 2131822606;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_skin_spinner_period_rent = 2131822607;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_skin_spinner_reward = 2131822608;
    /**
     * 리소스의 정수 ID
     */
    public static final int ward_skin_spinner_store = 2131822609;
    /**
     * 리소스의 정수 ID
     */
    public static final int water_dragon = 2131822610;
    /**
     * 리소스의 정수 ID
     */
    public static final int webclient_error = 2131822611;
    /**
     * 리소스의 정수 ID
     */
    public static final int webview_find_avail_msg = 2131822612;
    /**
     * 리소스의 정수 ID
     */
    public static final int webview_loading = 2131822613;
    /**
     * 리소스의 정수 ID
     */
    public static final int webview_received_error = 2131822614;
    /**
     * 리소스의 정수 ID
     */
    public static final int wideViewPort = 2131822615;
    /**
     * 리소스의 정수 ID
     */
    public static final int widget_network_error = 2131822616;
    /**
     * 리소스의 정수 ID
     */
    public static final int widget_refresh = 2131822617;
    /**
     * 리소스의 정수 ID
     */
    public static final int widget_sever_error = 2131822618;
    /**
     * 리소스의 정수 ID
     */
    public static final int win_rate = 2131822619;
    /**
     * 리소스의 정수 ID
     */
    public static final int window = 2131822620;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_ad_height = 2131822621;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_ad_width = 2131822622;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_load_landing_page_in_background = 2131822623;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_resize_ad_to_fit_container = 2131822624;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_auto_refresh = 2131822625;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_expands_to_full_screen_width = 2131822626;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_opens_native_browser = 2131822627;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_period = 2131822628;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_should_reload = 2131822629;
    /**
     * 리소스의 정수 ID
     */
    public static final int xml_set_test = 2131822630;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_choice = 2131822631;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_delete = 2131822632;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_play_error_message = 2131822633;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_preview = 2131822634;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_service_error_message = 2131822635;
    /**
     * 리소스의 정수 ID
     */
    public static final int youtube_update_message = 2131822636;

}
