package com.pelsalio.chuanqirensheng;

/**
 * Holds resource id numbers as plain ints, grouped by kind in nested classes, so callers write
 * AppResources.string.name. The class is final and no code here creates an instance; only the
 * static fields are used.
 */
public final class AppResources {

    /**
     * The lowercase class name is kept as it is because every caller spells it this way. All
     * fields below are public static but not final. So javac does not inline them into other
     * classes, they cannot be used as switch case labels, and any code can reassign them at run
     * time. They are given their values when this nested class is first initialized.
     */
    public static final class string {
        /**
         * These three are listed first, out of order. Their values come after exchanged
         * (2131886411) and right before explain (2131886470). That fits the rule the rest of the
         * table keeps: ids rise with the field name in character order. Moving the lines changes
         * nothing for Java. Giving a new field a value out of step with that order breaks the
         * pattern.
         */
        public static int exp = 2131886467;
        public static int exp_name = 2131886468;
        public static int exp_tips = 2131886469;
        /**
         * Every value in this class is distinct, so one id maps back to one field. A new entry
         * must not reuse a value that is already taken.
         */
        public static int backward_version = 2131886161;
        public static int badge_title = 2131886162;
        public static int bag_equips = 2131886163;
        /**
         * Ids are not contiguous, so one id cannot be derived from another by adding an offset.
         * For example, bag_equips is 2131886163, but 2131886163 + 1 = 2131886164 is not
         * battle_info, which is 2131886166. Another gap runs from boost (2131886193) to
         * buff_effects (2131886199).
         */
        public static int battle_info = 2131886166;
        public static int battle_pass = 2131886167;
        /**
         * The order is character by character, so '2' (0x32) sorts before '_' (0x5F). That is why
         * battle_pass2 and battle_pass2_content get lower ids than battle_pass_award, even though
         * the latter reads as the shorter prefix.
         */
        public static int battle_pass2 = 2131886168;
        public static int battle_pass2_content = 2131886169;
        public static int battle_pass_award = 2131886170;
        public static int battle_pass_content = 2131886171;
        public static int battle_pass_quest = 2131886172;
        public static int battle_report = 2131886173;
        public static int battle_rule = 2131886174;
        public static int battle_turn_label = 2131886175;
        public static int battle_win_reward = 2131886176;
        /**
         * lorvidor2_unlock2 comes after every battle_ entry for the same reason: '_' (0x5F)
         * sorts before 'p' (0x70). So it sits after battle_win_reward and not next to
         * battle_pass2.
         */
        public static int lorvidor2_unlock2 = 2131886177;
        public static int lorvidor_not_enough = 2131886178;
        public static int lorvidor_unlock1 = 2131886179;
        public static int lorvidor_unlock2 = 2131886180;
        public static int best_dps_skill = 2131886181;
        public static int best_dps_skill_enemy = 2131886182;
        public static int best_heal = 2131886183;
        public static int best_heal_enemy = 2131886184;
        public static int best_release = 2131886185;
        public static int best_release_enemy = 2131886186;
        public static int best_title = 2131886187;
        public static int betray_fail = 2131886188;
        public static int betray_fail_prop = 2131886189;
        public static int betray_ok = 2131886190;
        public static int bill_order = 2131886191;
        public static int blue_quality = 2131886192;
        public static int boost = 2131886193;
        public static int buff_effects = 2131886199;
        public static int buff_layer = 2131886200;
        public static int buff_name = 2131886201;
        public static int buff_source = 2131886202;
        public static int buff_time = 2131886203;
        public static int building_star_up = 2131886204;
        public static int cancel = 2131886213;
        public static int cant_get_yet = 2131886217;
        public static int cant_learn_magic_tips = 2131886218;
        public static int card_not_enough = 2131886219;
        public static int card_not_enough_ally = 2131886220;
        public static int card_not_enough_hero = 2131886221;
        public static int carry_to_game = 2131886222;
        public static int challenge = 2131886224;
        public static int check = 2131886228;
        public static int check_awards = 2131886229;
        public static int check_halo = 2131886230;
        public static int child_pay_tips = 2131886231;
        public static int choose_event1 = 2131886232;
        public static int click_ok_confirm = 2131886234;
        public static int click_to_copy = 2131886235;
        public static int click_to_see = 2131886236;
        public static int close = 2131886237;
        public static int cloud_record = 2131886240;
        public static int cloud_save_auto_upload_tips = 2131886241;
        public static int cloud_save_bind_tips = 2131886242;
        public static int cloud_save_tips = 2131886243;
        public static int cloud_save_upload_time = 2131886244;
        public static int code_already_used_by_you = 2131886245;
        public static int code_copy_tips = 2131886246;
        public static int code_error = 2131886247;
        public static int code_error_tips2 = 2131886248;
        public static int code_not_found = 2131886249;
        public static int code_used = 2131886250;
        public static int collect_rank_title = 2131886251;
        public static int collection_progress = 2131886252;
        public static int common_codes = 2131886253;
        public static int common_exit = 2131886254;
        public static int completed = 2131886255;
        public static int confirm = 2131886256;
        public static int confirm_buy = 2131886257;
        public static int confirm_buy2 = 2131886258;
        public static int confirm_login = 2131886259;
        public static int congratulations = 2131886260;
        public static int contact1 = 2131886261;
        public static int continue_contents = 2131886262;
        public static int continue_draw = 2131886263;
        public static int continue_game = 2131886264;
        public static int continue_or_not = 2131886265;
        public static int continue_text = 2131886266;
        public static int copied = 2131886270;
        public static int copy = 2131886271;
        public static int coupon = 2131886272;
        public static int coupon_content = 2131886273;
        public static int csjAppId = 2131886274;
        public static int csjCodeId = 2131886275;
        public static int current_halo = 2131886277;
        public static int current_level = 2131886278;
        public static int current_level_ally = 2131886279;
        public static int current_level_hero = 2131886280;
        public static int data_format_error = 2131886291;
        public static int day_of = 2131886292;
        public static int delete = 2131886320;
        public static int diamond_not_enough = 2131886330;
        public static int diamond_not_enough_tips = 2131886331;
        public static int diamond_tips = 2131886332;
        public static int diamond_title = 2131886333;
        public static int die_bad = 2131886334;
        public static int die_good = 2131886335;
        public static int die_in_battle = 2131886336;
        public static int died = 2131886337;
        public static int difficult = 2131886338;
        public static int difficult_rank_title = 2131886339;
        public static int disabled = 2131886341;
        public static int discovered = 2131886343;
        public static int do_lottery = 2131886347;
        public static int do_lottery_tips = 2131886348;
        public static int do_not_selected = 2131886349;
        public static int do_select = 2131886350;
        public static int do_selected = 2131886351;
        public static int do_star_up = 2131886352;
        public static int do_star_up_ally = 2131886353;
        public static int do_star_up_hero = 2131886354;
        public static int double_gain = 2131886357;
        public static int double_speed = 2131886358;
        public static int draw_100 = 2131886359;
        public static int draw_ally_tips = 2131886360;
        public static int draw_ally_tips2 = 2131886361;
        public static int draw_hero_tips = 2131886362;
        public static int draw_hero_tips2 = 2131886363;
        public static int draw_level_not_enough = 2131886364;
        public static int duplicated_pk_target_tips = 2131886367;
        public static int edit = 2131886368;
        public static int edit_user_info = 2131886369;
        public static int effect_multiple_times = 2131886370;
        public static int effected = 2131886371;
        public static int effected_skill_num = 2131886372;
        public static int effecting = 2131886373;
        public static int electric = 2131886374;
        public static int electric_award = 2131886375;
        public static int electric_content = 2131886376;
        public static int electric_tips = 2131886377;
        public static int electric_title = 2131886378;
        public static int empty_dialog = 2131886379;
        public static int empty_slot = 2131886380;
        public static int ending = 2131886382;
        public static int ending_content = 2131886383;
        public static int ending_life = 2131886384;
        public static int ending_quest = 2131886385;
        public static int ending_rank = 2131886386;
        public static int ending_rank_title = 2131886387;
        public static int endless_no_master_tips = 2131886388;
        public static int enemy_damage = 2131886389;
        public static int enemy_heal = 2131886390;
        public static int enter = 2131886392;
        public static int enter_user_name = 2131886393;
        public static int error_operate = 2131886396;
        public static int error_order = 2131886397;
        public static int error_order_info = 2131886398;
        public static int error_order_tips = 2131886399;
        public static int error_sync2 = 2131886400;
        public static int error_sync3 = 2131886401;
        public static int error_tips = 2131886402;
        public static int event_condition = 2131886403;
        public static int event_condition2 = 2131886404;
        public static int event_not_ready = 2131886405;
        public static int event_sure_fail = 2131886406;
        public static int event_sure_win = 2131886407;
        public static int events = 2131886408;
        public static int exchange = 2131886409;
        public static int exchange_equip = 2131886410;
        public static int exchanged = 2131886411;
        public static int explain = 2131886470;
        public static int extra_gain = 2131886472;
        public static int extra_skill_buff = 2131886473;
        public static int extra_skill_debuff = 2131886474;
        public static int failed_to = 2131886477;
        public static int famous_rank = 2131886478;
        public static int feed_back = 2131886486;
        public static int feed_back_ok = 2131886487;
        public static int filter = 2131886488;
        public static int finish_game_skin_tips = 2131886490;
        public static int finish_game_tips = 2131886491;
        public static int force_lose = 2131886493;
        public static int force_win = 2131886494;
        public static int free = 2131886495;
        public static int free_goods = 2131886496;
        public static int front_row = 2131886499;
        public static int gain = 2131886500;
        public static int gain_adv_prop = 2131886501;
        public static int gain_all = 2131886502;
        public static int gain_all_tips = 2131886503;
        public static int gain_ally = 2131886504;
        public static int gain_ally_count = 2131886505;
        public static int gain_award = 2131886507;
        public static int gain_award_short = 2131886508;
        public static int gain_battle_prop = 2131886509;
        public static int gain_damages = 2131886510;
        public static int gain_diamond = 2131886511;
        public static int gain_draw_tips = 2131886512;
        public static int gain_equip = 2131886514;
        public static int gain_exp = 2131886515;
        public static int gain_gold = 2131886516;
        public static int gain_heal_all = 2131886517;
        public static int gain_heal_battle = 2131886518;
        public static int gain_keys = 2131886519;
        public static int gain_out_ally = 2131886520;
        public static int gain_position_title = 2131886523;
        public static int gain_pvp_diamond = 2131886524;
        public static int gain_reputation = 2131886525;
        public static int gain_resource = 2131886526;
        public static int gain_skill_upgrade = 2131886527;
        public static int gain_tcg_comma = 2131886529;
        public static int gain_title = 2131886530;
        public static int gain_warpass2_exp = 2131886531;
        public static int gain_warpass_exp = 2131886532;
        public static int game_not_selected = 2131886533;
        public static int game_over_title = 2131886534;
        public static int game_selected = 2131886535;
        public static int get_electric = 2131886536;
        public static int get_key = 2131886537;
        public static int gift_goods = 2131886538;
        public static int go = 2131886539;
        public static int go_and_get = 2131886540;
        public static int go_get = 2131886541;
        public static int go_share = 2131886542;
        public static int go_unlock = 2131886543;
        public static int god_need_tips = 2131886544;
        public static int gold = 2131886545;
        public static int greater_than_10_seconds = 2131886548;
        public static int group_allies = 2131886561;
        /**
         * The numbered guide entries follow text order, not numeric order. guide10 through
         * guide13_1 (2131886563 to 2131886567) come before guide2 (2131886568). Code that builds
         * the id for step n as guide1 plus n - 1 would pick the wrong text.
         */
        public static int guide1 = 2131886562;
        public static int guide10 = 2131886563;
        public static int guide11 = 2131886564;
        public static int guide12 = 2131886565;
        public static int guide13 = 2131886566;
        public static int guide13_1 = 2131886567;
        public static int guide2 = 2131886568;
        public static int guide3 = 2131886569;
        public static int guide4 = 2131886570;
        public static int guide5 = 2131886571;
        public static int guide6 = 2131886572;
        public static int guide7 = 2131886573;
        public static int guide8 = 2131886574;
        public static int guide9 = 2131886575;
        public static int guide_block_quit = 2131886576;
        public static int happy_holiday = 2131886577;
        public static int have_save_tips = 2131886578;
        public static int heal = 2131886579;
        public static int heal_ally = 2131886580;
        public static int heal_ally_all = 2131886581;
        public static int heal_award = 2131886582;
        public static int health_tip_title = 2131886583;
        public static int health_tips = 2131886584;
        public static int hero = 2131886585;
        public static int hero_coupon = 2131886586;
        public static int hero_coupon_not_enough = 2131886587;
        public static int hero_coupon_tips = 2131886588;
        /**
         * These three happen to be consecutive (2131886589 to 2131886591). That holds only because
         * no other name sorts between them. Adding such a name would shift the later values.
         */
        public static int hero_quality_1 = 2131886589;
        public static int hero_quality_2 = 2131886590;
        public static int hero_quality_3 = 2131886591;
        public static int hero_star_up_tips = 2131886592;
        public static int history_coupon = 2131886594;
        public static int holiday_lottery_num = 2131886595;
        public static int holiday_money = 2131886596;
        public static int holiday_money_not_enough = 2131886597;
        public static int holiday_money_tips = 2131886598;
        public static int holiday_over_time = 2131886599;
        public static int holiday_tab1 = 2131886600;
        public static int holiday_tab2 = 2131886601;
        public static int holiday_tab3 = 2131886602;
        public static int holiday_tab4 = 2131886603;
        public static int holiday_tab5 = 2131886604;
        public static int holiday_title = 2131886605;
        public static int hurt = 2131886609;
        public static int hurt_ally = 2131886610;
        public static int id_error = 2131886638;
        public static int illustation_sheet1 = 2131886639;
        public static int illustation_sheet2 = 2131886640;
        public static int illustation_sheet3 = 2131886641;
        public static int illustation_sheet4 = 2131886642;
        public static int illustation_sheet5 = 2131886643;
        public static int in_battle = 2131886645;
        public static int input_hint = 2131886657;
        public static int ios_language_succ_toast = 2131886658;
        public static int is_paying = 2131886659;
        /**
         * itemtype_desc_ follows the same text order, so itemtype_desc_2 is 2131886664, not
         * itemtype_desc_1 + 1 = 2131886662, which is itemtype_desc_10. Pick these by field name or
         * by an explicit table, not by arithmetic on the suffix.
         */
        public static int itemtype_desc_1 = 2131886661;
        public static int itemtype_desc_10 = 2131886662;
        public static int itemtype_desc_11 = 2131886663;
        public static int itemtype_desc_2 = 2131886664;
        public static int itemtype_desc_3 = 2131886665;
        public static int itemtype_desc_4 = 2131886666;
        public static int itemtype_desc_5 = 2131886667;
        public static int itemtype_desc_6 = 2131886668;
        public static int itemtype_desc_7 = 2131886669;
        public static int itemtype_desc_8 = 2131886670;
        public static int itemtype_desc_9 = 2131886671;
        public static int keep_fight_tips = 2131886672;
        public static int key_goods = 2131886673;
        public static int key_not_enough = 2131886674;
        public static int key_not_enough_tips = 2131886675;
        public static int key_tips = 2131886676;
        public static int key_title = 2131886677;
        public static int kill_count = 2131886678;
        public static int language_switch_tips = 2131886679;
        public static int language_title = 2131886680;
        public static int last_event = 2131886681;
        public static int last_pvp_rank_tips = 2131886682;
        public static int lasted_stage = 2131886683;
        public static int learn_fail_prop = 2131886685;
        public static int left_draw_orange = 2131886686;
        public static int left_draw_orange_100 = 2131886687;
        public static int legal_info1 = 2131886688;
        public static int legal_info2 = 2131886689;
        public static int legal_info3 = 2131886690;
        public static int level_info = 2131886694;
        public static int level_up_no_more_skill = 2131886695;
        public static int life_rank_title = 2131886696;
        public static int life_record = 2131886697;
        public static int like = 2131886698;
        public static int like_num = 2131886699;
        public static int location_permission = 2131886700;
        public static int locked = 2131886701;
        public static int login_error_tips = 2131886702;
        public static int login_fail_tips = 2131886703;
        public static int login_status_error_tips = 2131886704;
        public static int loot = 2131886705;
        public static int lose = 2131886706;
        public static int lose_ally = 2131886707;
        public static int lose_gold = 2131886708;
        public static int lose_resource = 2131886709;
        public static int lose_skill_card = 2131886710;
        public static int lottery_money = 2131886712;
        public static int lottery_money_not_enough = 2131886713;
        public static int lottery_money_tips = 2131886714;
        public static int lottery_reset = 2131886715;
        public static int lottery_run_out = 2131886716;
        public static int lottery_tab1 = 2131886717;
        public static int lottery_tab2 = 2131886718;
        public static int lottery_title1 = 2131886719;
        public static int lottery_title2 = 2131886720;
        public static int lower = 2131886721;
        public static int mails = 2131886739;
        public static int main_line = 2131886740;
        /**
         * Like every field here, this holds an int id, not the text itself. The string has to be
         * looked up with the id before it can be used.
         */
        public static int main_page_url = 2131886741;
        public static int main_role = 2131886742;
        public static int map = 2131886743;
        public static int master = 2131886744;
        public static int master_extra_exp_buff = 2131886745;
        public static int master_extra_skill_buff = 2131886746;
        public static int master_extra_skill_debuff = 2131886747;
        public static int master_need_tips = 2131886748;
        public static int master_sheet1 = 2131886749;
        public static int master_sheet2 = 2131886750;
        public static int master_sheet3 = 2131886751;
        public static int menu1 = 2131886775;
        public static int menu2 = 2131886776;
        public static int menu3 = 2131886777;
        public static int menu4 = 2131886778;
        public static int menu5 = 2131886779;
        public static int mercenary_price_down = 2131886780;
        public static int mini_battle_pass_exp = 2131886781;
        public static int mini_battle_pass_tips = 2131886782;
        public static int mission_page_award = 2131886784;
        public static int mission_progress_title = 2131886785;
        public static int mofa_element1 = 2131886786;
        public static int mofa_element2 = 2131886787;
        public static int mofa_element3 = 2131886788;
        public static int mofa_element4 = 2131886789;
        public static int mofa_element5 = 2131886790;
        public static int month_card_day = 2131886791;
        public static int month_card_immediate = 2131886792;
        public static int month_card_tips = 2131886793;
        public static int monthly_draw_already_drawn = 2131886794;
        public static int monthly_draw_cannot_buy_pass_after_settlement = 2131886795;
        public static int monthly_draw_draw_times = 2131886796;
        public static int monthly_draw_ended = 2131886797;
        public static int monthly_draw_event_not_ended = 2131886798;
        public static int monthly_draw_featured = 2131886799;
        public static int monthly_draw_left_pity = 2131886800;
        public static int monthly_draw_left_time = 2131886801;
        public static int monthly_draw_no_activity = 2131886802;
        public static int monthly_draw_pool_preview = 2131886803;
        public static int monthly_draw_probability_detail_title = 2131886804;
        public static int monthly_draw_probability_line = 2131886805;
        public static int monthly_draw_probability_pity = 2131886806;
        public static int monthly_draw_probability_title = 2131886807;
        public static int monthly_draw_rank_realtime_hint = 2131886808;
        public static int monthly_draw_rank_reward = 2131886809;
        public static int monthly_draw_rank_summary = 2131886810;
        public static int monthly_draw_rank_tips = 2131886811;
        public static int monthly_draw_rank_title = 2131886812;
        public static int monthly_draw_score_rank_title = 2131886813;
        public static int monthly_draw_score_value = 2131886814;
        public static int monthly_draw_server_value = 2131886815;
        public static int monthly_draw_settlement_hint = 2131886816;
        public static int monthly_draw_settlement_left_time = 2131886817;
        public static int monthly_draw_single_draw = 2131886818;
        public static int monthly_draw_tab_draw = 2131886819;
        public static int monthly_draw_tab_package = 2131886820;
        public static int monthly_draw_tab_pass = 2131886821;
        public static int monthly_draw_tab_rank = 2131886822;
        public static int monthly_draw_tab_task = 2131886823;
        public static int monthly_draw_ten_draw = 2131886824;
        public static int monthly_draw_tips = 2131886825;
        public static int monthly_draw_title = 2131886826;
        public static int monthly_pass_exp = 2131886827;
        public static int more = 2131886828;
        public static int music_on = 2131886895;
        public static int music_paused = 2131886896;
        public static int name = 2131886897;
        public static int need_master = 2131886901;
        public static int net_error_retry = 2131886902;
        public static int network_error = 2131886903;
        public static int new_game = 2131886904;
        public static int new_quest = 2131886905;
        public static int new_quest_title = 2131886906;
        public static int new_task_award = 2131886907;
        public static int new_task_chapter = 2131886908;
        public static int new_task_progress = 2131886909;
        public static int new_task_tab1 = 2131886910;
        public static int new_task_tab2 = 2131886911;
        public static int new_task_tab3 = 2131886912;
        public static int new_task_tab4 = 2131886913;
        public static int new_task_tab5 = 2131886914;
        /**
         * The suffix makes this name sort after new_task_tab5, so it gets the next id, 2131886915,
         * and next_level moves to 2131886916.
         */
        public static int new_task_tab5_taptap = 2131886915;
        public static int next_level = 2131886916;
        public static int next_level_ally = 2131886917;
        public static int next_level_hero = 2131886918;
        public static int next_page = 2131886919;
        public static int next_turn_award = 2131886920;
        public static int no_alive_ally = 2131886922;
        public static int no_avaiable_award = 2131886923;
        public static int no_claimable_award = 2131886924;
        public static int no_cloud_save = 2131886925;
        public static int no_collected = 2131886926;
        public static int no_dead_ally = 2131886927;
        public static int no_event = 2131886929;
        public static int no_hurt_ally = 2131886930;
        public static int no_order = 2131886931;
        public static int no_records_yet = 2131886933;
        public static int no_requires = 2131886934;
        public static int no_role_to_battle_tips = 2131886935;
        public static int no_save = 2131886936;
        public static int no_tcg_toast = 2131886937;
        public static int no_title = 2131886938;
        public static int none = 2131886939;
        public static int none_ending = 2131886940;
        public static int normal_shield_blocks = 2131886942;
        public static int normal_speed = 2131886943;
        public static int not_complete_yet = 2131886944;
        public static int not_effect = 2131886945;
        public static int not_enough_day = 2131886946;
        public static int not_go = 2131886947;
        public static int not_have_yet = 2131886948;
        public static int not_login = 2131886949;
        public static int not_open = 2131886950;
        public static int not_pass = 2131886951;
        public static int number = 2131886953;
        public static int one_click_deselect_battle = 2131886954;
        public static int one_click_select_battle = 2131886955;
        public static int one_day_ending_diamond_limitation = 2131886956;
        public static int one_day_loot_diamond_limitation = 2131886957;
        public static int one_time_quest = 2131886958;
        public static int only_one_hero_tips = 2131886960;
        public static int only_one_master_tips = 2131886961;
        public static int orange_quality = 2131886962;
        public static int order = 2131886963;
        public static int order_confirmed = 2131886964;
        public static int order_confirming = 2131886965;
        public static int order_error = 2131886966;
        public static int order_id = 2131886967;
        public static int order_money = 2131886968;
        public static int out_ally = 2131886969;
        public static int out_hero = 2131886970;
        public static int pack_error = 2131886972;
        public static int package_content = 2131886973;
        public static int packages = 2131886974;
        public static int pass_ally_title = 2131886976;
        public static int pause = 2131886982;
        public static int pay_blocking_tips = 2131886983;
        /**
         * The table ends with the pay_ entries in text order: blocking, cancel, error. A new name
         * that sorts between two existing ones needs a value between theirs. Where the neighbours
         * are consecutive, no such value is free.
         */
        public static int pay_cancel = 2131886984;
        public static int pay_error = 2131886985;
    }
}
