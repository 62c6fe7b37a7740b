package com.pelsalio.chuanqirensheng;

/**
 * AppResources only groups integer ids by resource kind into nested holder classes. It has no
 * instance state and no behaviour of its own.
 */
public final class AppResources {

    /**
     * Holds one int id per string name. The fields are public static but not final, so they are
     * not compile-time constants: javac does not inline them into callers, every use reads the
     * field at run time, and none of them can be a case label in a switch. Assigning to one
     * changes the value for every reader in the process.
     */
    public static final class string {
        /**
         * The private constructor means this holder is used only through its static fields.
         */
        private string() {}
        /**
         * Fields appear in name order, and within this holder the values rise in the same order.
         */
        public static int pay_ok = 2131886986;
        public static int permission_content = 2131886987;
        public static int permission_tips = 2131886988;
        public static int platform_channel = 2131886990;
        /**
         * Names sort as text, not as numbers, so the suffix is not an index. play_content_1 is
         * 2131886991 and play_content_10 is 2131886992, while play_content_2 only comes at
         * 2131887002. Refer to each id by its field rather than adding an offset to
         * play_content_1.
         */
        public static int play_content_1 = 2131886991;
        public static int play_content_10 = 2131886992;
        public static int play_content_11 = 2131886993;
        public static int play_content_12 = 2131886994;
        public static int play_content_13 = 2131886995;
        public static int play_content_14 = 2131886996;
        public static int play_content_15 = 2131886997;
        public static int play_content_16 = 2131886998;
        public static int play_content_17 = 2131886999;
        public static int play_content_18 = 2131887000;
        public static int play_content_19 = 2131887001;
        public static int play_content_2 = 2131887002;
        public static int play_content_20 = 2131887003;
        public static int play_content_3 = 2131887004;
        public static int play_content_4 = 2131887005;
        public static int play_content_5 = 2131887006;
        public static int play_content_6 = 2131887007;
        public static int play_content_7 = 2131887008;
        public static int play_content_8 = 2131887009;
        public static int play_content_9 = 2131887010;
        public static int play_content_exp = 2131887011;
        /**
         * The same text ordering applies here. play_name1 is 2131887012, play_name10 is
         * 2131887013, play_name101 is 2131887014, and only then comes play_name11 at 2131887015.
         */
        public static int play_name1 = 2131887012;
        public static int play_name10 = 2131887013;
        public static int play_name101 = 2131887014;
        public static int play_name11 = 2131887015;
        public static int play_name2 = 2131887016;
        public static int play_name21 = 2131887017;
        public static int play_name22 = 2131887018;
        public static int play_name23 = 2131887019;
        public static int play_name24 = 2131887020;
        public static int play_name25 = 2131887021;
        public static int play_name26 = 2131887022;
        public static int play_name27 = 2131887023;
        public static int play_name28 = 2131887024;
        public static int play_name29 = 2131887025;
        public static int play_name3 = 2131887026;
        public static int play_name30 = 2131887027;
        public static int play_name31 = 2131887028;
        public static int play_name32 = 2131887029;
        public static int play_name4 = 2131887030;
        public static int play_name5 = 2131887031;
        public static int play_name6 = 2131887032;
        public static int play_name7 = 2131887033;
        public static int play_name8 = 2131887034;
        public static int play_name9 = 2131887035;
        /**
         * play_text1 is 2131887036 and play_text2 is 2131887039, three apart, because play_text10
         * and play_text11 sort between them.
         */
        public static int play_text1 = 2131887036;
        public static int play_text10 = 2131887037;
        public static int play_text11 = 2131887038;
        public static int play_text2 = 2131887039;
        public static int play_text21 = 2131887040;
        public static int play_text22 = 2131887041;
        public static int play_text23 = 2131887042;
        public static int play_text24 = 2131887043;
        public static int play_text25 = 2131887044;
        public static int play_text26 = 2131887045;
        public static int play_text27 = 2131887046;
        public static int play_text28 = 2131887047;
        public static int play_text29 = 2131887048;
        public static int play_text3 = 2131887049;
        public static int play_text30 = 2131887050;
        public static int play_text31 = 2131887051;
        public static int play_text32 = 2131887052;
        public static int play_text4 = 2131887053;
        public static int play_text5 = 2131887054;
        public static int play_text6 = 2131887055;
        public static int play_text7 = 2131887056;
        public static int play_text8 = 2131887057;
        public static int play_text9 = 2131887058;
        public static int please_confirm = 2131887059;
        public static int please_shut_down = 2131887060;
        public static int pool_title = 2131887061;
        public static int prev_page = 2131887062;
        public static int privacy_agreements = 2131887063;
        public static int produce = 2131887064;
        /**
         * This run steps by two, from prop1_tips at 2131887066 to prop5_tips at 2131887074. Step
         * sizes differ between runs, so arithmetic that works on one run does not carry over to
         * another.
         */
        public static int prop1_tips = 2131887066;
        public static int prop2_tips = 2131887068;
        public static int prop3_tips = 2131887070;
        public static int prop4_tips = 2131887072;
        public static int prop5_tips = 2131887074;
        public static int property_demand = 2131887076;
        public static int purple_quality = 2131887077;
        public static int pvp = 2131887078;
        public static int pvp2 = 2131887079;
        public static int pvp2_lose_tips = 2131887080;
        public static int pvp2_rank = 2131887081;
        public static int pvp2_rank_awards = 2131887082;
        public static int pvp2_rule_desc = 2131887083;
        public static int pvp2_score = 2131887084;
        public static int pvp2_score_tips = 2131887085;
        public static int pvp_ally_error = 2131887086;
        public static int pvp_choose_enemy = 2131887087;
        public static int pvp_diamond = 2131887088;
        public static int pvp_diamond_not_enough = 2131887089;
        public static int pvp_diamond_tips = 2131887090;
        public static int pvp_error_ally = 2131887091;
        public static int pvp_mock = 2131887092;
        public static int pvp_num_limit = 2131887093;
        public static int pvp_num_limit2 = 2131887094;
        public static int pvp_quest = 2131887095;
        public static int pvp_quest2 = 2131887096;
        public static int pvp_rank = 2131887097;
        public static int pvp_rank1 = 2131887098;
        public static int pvp_rank2 = 2131887099;
        public static int pvp_rank_awards = 2131887100;
        public static int pvp_score = 2131887101;
        public static int pvp_score_tips = 2131887102;
        public static int pvp_shop = 2131887103;
        public static int pvp_upgrade = 2131887104;
        public static int pvp_upload_failed = 2131887105;
        public static int pvp_upload_ok = 2131887106;
        public static int quality = 2131887107;
        /**
         * quality_1 through quality_7 are consecutive, 2131887108 to 2131887114. quality_high,
         * quality_max and quality_normal follow by name, not by rank, so their values say nothing
         * about their order as levels.
         */
        public static int quality_1 = 2131887108;
        public static int quality_2 = 2131887109;
        public static int quality_3 = 2131887110;
        public static int quality_4 = 2131887111;
        public static int quality_5 = 2131887112;
        public static int quality_6 = 2131887113;
        public static int quality_7 = 2131887114;
        public static int quality_high = 2131887115;
        public static int quality_max = 2131887116;
        public static int quality_normal = 2131887117;
        public static int quest = 2131887118;
        public static int quest_not_done_toast = 2131887119;
        public static int quit = 2131887120;
        public static int quit_battle_content = 2131887121;
        public static int quit_battle_title = 2131887122;
        public static int quit_event_content = 2131887123;
        public static int quit_event_title = 2131887124;
        public static int quit_game_toast = 2131887125;
        public static int quit_guide_tips = 2131887126;
        public static int quit_life_content = 2131887127;
        public static int quit_life_title = 2131887128;
        public static int quit_page = 2131887129;
        public static int quit_pvp_content = 2131887130;
        public static int quit_pvp_title = 2131887131;
        public static int quit_tips = 2131887132;
        public static int quit_world_boss_content = 2131887133;
        public static int quit_world_boss_title = 2131887134;
        public static int race_desc_1 = 2131887141;
        public static int race_desc_2 = 2131887142;
        public static int race_desc_3 = 2131887143;
        public static int race_desc_4 = 2131887144;
        public static int race_desc_5 = 2131887145;
        public static int random_ally = 2131887147;
        public static int random_equip = 2131887148;
        public static int random_magic = 2131887149;
        public static int random_res = 2131887150;
        public static int random_resource = 2131887151;
        public static int random_skill = 2131887152;
        public static int random_skill_adv = 2131887153;
        public static int rank_star_title = 2131887156;
        public static int rank_title = 2131887157;
        public static int rate = 2131887158;
        public static int reach_max_refresh = 2131887159;
        public static int reach_max_refresh2 = 2131887160;
        public static int read_write_permission = 2131887161;
        public static int ready_to_share = 2131887162;
        public static int real_damage = 2131887163;
        public static int real_money_dollar = 2131887164;
        public static int real_money_not_enough = 2131887165;
        public static int real_money_not_enough_content = 2131887166;
        public static int real_money_tips = 2131887167;
        public static int real_money_title = 2131887168;
        public static int real_money_unit = 2131887169;
        public static int record_warning1 = 2131887170;
        public static int record_warning2 = 2131887171;
        public static int record_warning3 = 2131887172;
        public static int reduce_battle_effects = 2131887173;
        public static int refresh = 2131887177;
        public static int refresh_cost = 2131887178;
        public static int refresh_cost2 = 2131887179;
        public static int refresh_shop = 2131887180;
        public static int relive_ally = 2131887183;
        public static int replace = 2131887184;
        public static int reputation_award = 2131887185;
        public static int reputation_level_not_enough = 2131887186;
        public static int reputation_title = 2131887187;
        public static int reset_lottery = 2131887188;
        public static int reset_lottery_tips = 2131887189;
        public static int resource = 2131887190;
        /**
         * resource1 through resource8 run from 2131887191 to 2131887198, and resource_desc_1
         * through resource_desc_8 run from 2131887199 to 2131887206. In this listing, resourceN
         * and resource_desc_N are 8 apart, which holds only while both runs stay adjacent and
         * unbroken.
         */
        public static int resource1 = 2131887191;
        public static int resource2 = 2131887192;
        public static int resource3 = 2131887193;
        public static int resource4 = 2131887194;
        public static int resource5 = 2131887195;
        public static int resource6 = 2131887196;
        public static int resource7 = 2131887197;
        public static int resource8 = 2131887198;
        public static int resource_desc_1 = 2131887199;
        public static int resource_desc_2 = 2131887200;
        public static int resource_desc_3 = 2131887201;
        public static int resource_desc_4 = 2131887202;
        public static int resource_desc_5 = 2131887203;
        public static int resource_desc_6 = 2131887204;
        public static int resource_desc_7 = 2131887205;
        public static int resource_desc_8 = 2131887206;
        public static int retry = 2131887207;
        public static int retry_failed = 2131887208;
        public static int retrying = 2131887209;
        public static int return_text = 2131887210;
        public static int review_result_toast = 2131887211;
        public static int review_text = 2131887212;
        /**
         * role_prop1 through role_prop5 are consecutive, 2131887213 to 2131887217, unlike the prop
         * tips above, which step by two.
         */
        public static int role_prop1 = 2131887213;
        public static int role_prop2 = 2131887214;
        public static int role_prop3 = 2131887215;
        public static int role_prop4 = 2131887216;
        public static int role_prop5 = 2131887217;
        public static int root_tips = 2131887218;
        public static int round_tips = 2131887219;
        public static int routine_quest = 2131887220;
        public static int rules = 2131887221;
        public static int same_attribute = 2131887222;
        public static int save_dump_tips = 2131887223;
        public static int save_failed = 2131887224;
        public static int save_success = 2131887225;
        public static int save_upload_time = 2131887226;
        public static int save_use_tips = 2131887227;
        public static int saving = 2131887228;
        public static int saving_end_tips = 2131887229;
        public static int saving_tips = 2131887230;
        public static int see_you_again = 2131887235;
        public static int select_ally = 2131887236;
        public static int select_avatar = 2131887237;
        public static int select_exchange_num_tips = 2131887238;
        public static int select_story = 2131887239;
        public static int select_story_title = 2131887240;
        public static int select_zhenying = 2131887241;
        public static int sell_left_tips = 2131887243;
        public static int sell_pool = 2131887244;
        public static int sell_storage = 2131887245;
        public static int sell_storage_tips = 2131887246;
        public static int server = 2131887247;
        public static int serverUrl = 2131887248;
        public static int setting = 2131887249;
        public static int setting_hide_electric = 2131887250;
        public static int setting_text_color = 2131887251;
        public static int seven_day_title = 2131887252;
        public static int share = 2131887253;
        public static int share_award_tips = 2131887254;
        public static int share_code = 2131887255;
        public static int share_code_already_used_by_you = 2131887256;
        public static int share_code_can_not_use_your_own = 2131887257;
        public static int share_platform_tips = 2131887258;
        public static int share_target2 = 2131887259;
        public static int share_target3 = 2131887260;
        public static int share_tips = 2131887261;
        public static int shared_count = 2131887262;
        public static int shield = 2131887263;
        public static int sign_title = 2131887266;
        public static int single_ally_need_tips = 2131887268;
        public static int skill_extra_skill_buff = 2131887273;
        public static int skill_extra_skill_debuff = 2131887274;
        public static int skill_illustration = 2131887275;
        public static int skill_label1 = 2131887276;
        public static int skill_label2 = 2131887277;
        public static int skill_label3 = 2131887278;
        public static int skill_label4 = 2131887279;
        public static int skill_label5 = 2131887280;
        public static int skill_label6 = 2131887281;
        public static int skill_label7 = 2131887282;
        public static int skill_label8 = 2131887283;
        public static int skill_not_able_to_learn1 = 2131887284;
        public static int skill_not_able_to_learn2 = 2131887285;
        public static int skill_not_able_to_learn3 = 2131887286;
        public static int skill_sheet1 = 2131887287;
        public static int skill_sheet2 = 2131887288;
        public static int skill_sheet3 = 2131887289;
        public static int skill_sheet4 = 2131887290;
        public static int skill_tag1 = 2131887291;
        /**
         * skill_tag10 to skill_tag13 sort between skill_tag1 and skill_tag2. skill_tag1 is
         * 2131887291 but skill_tag2 is 2131887296.
         */
        public static int skill_tag10 = 2131887292;
        public static int skill_tag11 = 2131887293;
        public static int skill_tag12 = 2131887294;
        public static int skill_tag13 = 2131887295;
        public static int skill_tag2 = 2131887296;
        public static int skill_tag3 = 2131887297;
        public static int skill_tag4 = 2131887298;
        public static int skill_tag5 = 2131887299;
        public static int skill_tag6 = 2131887300;
        public static int skill_tag7 = 2131887301;
        public static int skill_tag8 = 2131887302;
        public static int skill_tag9 = 2131887303;
        public static int skills = 2131887310;
        public static int skin = 2131887311;
        public static int skip_day = 2131887312;
        public static int sold_out = 2131887314;
        public static int sound_effect_on = 2131887315;
        public static int sound_effect_paused = 2131887316;
        public static int special_goods = 2131887317;
        public static int special_skill_info = 2131887318;
        public static int spring_code = 2131887321;
        public static int star = 2131887322;
        public static int star_ally = 2131887323;
        public static int star_hero = 2131887324;
        public static int star_level = 2131887325;
        public static int star_level_hero = 2131887326;
        public static int star_max = 2131887327;
        public static int star_max_ally = 2131887328;
        public static int star_max_hero = 2131887329;
        public static int star_up = 2131887330;
        public static int star_up_all = 2131887331;
        public static int star_up_all_info = 2131887332;
        public static int star_up_all_tips = 2131887333;
        public static int star_up_ally = 2131887334;
        public static int star_up_name_tips = 2131887335;
        public static int start = 2131887336;
        public static int start_battle = 2131887337;
        public static int start_game = 2131887338;
        public static int statistic = 2131887343;
        public static int story_end_done = 2131887345;
        public static int story_end_not_done = 2131887346;
        public static int story_records_max_tips = 2131887347;
        public static int switch_server = 2131887351;
        public static int switch_server_ok_tips = 2131887352;
        public static int switch_server_tips = 2131887353;
        public static int switch_title = 2131887354;
        public static int sync_error = 2131887355;
        public static int sync_tips = 2131887356;
        public static int talent_condition1 = 2131887358;
        public static int talent_condition2 = 2131887359;
        public static int talent_condition3 = 2131887360;
        public static int talent_level = 2131887361;
        public static int talent_rank_title = 2131887362;
        public static int talent_resource_not_enough = 2131887363;
        public static int talent_title = 2131887364;
        public static int talent_total_level = 2131887365;
        public static int talent_total_page_level = 2131887366;
        public static int talent_total_progress = 2131887367;
        public static int task_refresh_left_time = 2131887368;
        public static int tcg_collect_item = 2131887369;
        public static int tcg_rank_title = 2131887370;
        public static int tcg_sheet1 = 2131887371;
        public static int tcg_sheet2 = 2131887372;
        public static int tcg_title = 2131887373;
        public static int temp_save = 2131887374;
        public static int time_error_tips = 2131887376;
        public static int time_left = 2131887377;
        public static int time_left_day = 2131887378;
        public static int title_level = 2131887379;
        public static int title_level_up = 2131887380;
        public static int title_up_content = 2131887381;
        public static int today_pk = 2131887382;
        public static int today_pvp_num = 2131887383;
        public static int today_pvp_refresh_num = 2131887384;
        public static int too_many_use_save_tips = 2131887385;
        public static int top_like_count_one_day = 2131887388;
        public static int top_share_award_tips = 2131887389;
        public static int total_damage = 2131887390;
        public static int touch_ad_tips = 2131887391;
        public static int tower_ally_not_match = 2131887392;
        public static int tower_auto_continue = 2131887393;
        public static int tower_auto_continue_countdown = 2131887394;
        public static int tower_fight_tips = 2131887395;
        public static int tower_level = 2131887396;
        public static int tower_mode = 2131887397;
        public static int tower_not_done = 2131887398;
        public static int tower_not_done_tips = 2131887399;
        public static int tower_score = 2131887400;
        public static int tower_tab1 = 2131887401;
        public static int tower_tab2 = 2131887402;
        public static int tower_tab3 = 2131887403;
        public static int tower_tips3 = 2131887404;
        public static int tower_tips4 = 2131887405;
        public static int tower_type1 = 2131887406;
        public static int tower_type2 = 2131887407;
        public static int tower_type3 = 2131887408;
        public static int tower_type4 = 2131887409;
        public static int translation_tips = 2131887410;
        public static int tree_level_info = 2131887411;
        public static int triple_speed = 2131887413;
        public static int turn = 2131887414;
        public static int turn_off_dialog = 2131887415;
        public static int turn_off_music = 2131887416;
        public static int turn_off_sound = 2131887417;
        public static int tutor = 2131887418;
        /**
         * Single-digit suffixes sort the same as numbers, so tutor1 to tutor9 run in order from
         * 2131887419 to 2131887427. tutor_title1 to tutor_title9 follow at 2131887428 to
         * 2131887436, making each pair 9 apart in this listing.
         */
        public static int tutor1 = 2131887419;
        public static int tutor2 = 2131887420;
        public static int tutor3 = 2131887421;
        public static int tutor4 = 2131887422;
        public static int tutor5 = 2131887423;
        public static int tutor6 = 2131887424;
        public static int tutor7 = 2131887425;
        public static int tutor8 = 2131887426;
        public static int tutor9 = 2131887427;
        public static int tutor_title1 = 2131887428;
        public static int tutor_title2 = 2131887429;
        public static int tutor_title3 = 2131887430;
        public static int tutor_title4 = 2131887431;
        public static int tutor_title5 = 2131887432;
        public static int tutor_title6 = 2131887433;
        public static int tutor_title7 = 2131887434;
        public static int tutor_title8 = 2131887435;
        public static int tutor_title9 = 2131887436;
        public static int undiscovered = 2131887438;
        public static int unlock = 2131887439;
        public static int unlock_all_gain = 2131887440;
        public static int unlock_difficult_tips = 2131887441;
        public static int unlock_gain_now = 2131887442;
        public static int unlock_map_tips = 2131887443;
        public static int unlock_mini_battle_pass = 2131887444;
        public static int unlock_success = 2131887445;
        public static int unlock_warpass = 2131887446;
        public static int unlock_warpass2 = 2131887447;
        public static int unlocked = 2131887448;
        public static int unlocked_tips = 2131887449;
        public static int upgrade_all_result_content = 2131887451;
        public static int upgrade_all_result_title = 2131887452;
        public static int upload_cloud_save = 2131887453;
        public static int upload_cloud_save_ok = 2131887454;
        public static int upload_exception = 2131887455;
        public static int use = 2131887456;
        public static int use_cloud_save = 2131887457;
        public static int use_cloud_save_tips = 2131887458;
        public static int user_cloud_save_title = 2131887459;
        public static int user_name = 2131887460;
        public static int user_name_already_changed = 2131887461;
        public static int userid_error_tips = 2131887462;
        public static int version_code = 2131887463;
        public static int vip = 2131887464;
        public static int vip_ally_title = 2131887465;
        public static int vip_level_not_enough = 2131887466;
        public static int wait = 2131887467;
        public static int war_pass2_exp = 2131887468;
        public static int war_pass2_tips = 2131887469;
        public static int war_pass_exp = 2131887470;
        public static int war_pass_tips = 2131887471;
        public static int warpass2_unlocked = 2131887472;
        public static int warpass_unlocked = 2131887473;
        public static int wear_equips = 2131887474;
        public static int win = 2131887475;
        public static int win_over = 2131887476;
        public static int world_boss = 2131887477;
        public static int world_boss_allowed_types = 2131887478;
        public static int world_boss_available_allies = 2131887479;
        public static int world_boss_awards = 2131887480;
        public static int world_boss_challenge = 2131887481;
        public static int world_boss_challenge_awards = 2131887482;
        public static int world_boss_challenge_count = 2131887483;
        public static int world_boss_challenge_start = 2131887484;
        public static int world_boss_cross_rank = 2131887485;
        public static int world_boss_cross_rank_award_desc = 2131887486;
        public static int world_boss_cross_rank_awards = 2131887487;
        public static int world_boss_cross_rank_get_awards = 2131887488;
        public static int world_boss_damage = 2131887489;
        public static int world_boss_damage_today = 2131887490;
        public static int world_boss_forbidden_allies = 2131887491;
        public static int world_boss_formation_limit = 2131887492;
        public static int world_boss_local_rank = 2131887493;
        public static int world_boss_no_challenge_left = 2131887494;
        public static int world_boss_no_tasks = 2131887495;
        public static int world_boss_not_found = 2131887496;
        public static int world_boss_participation_awards = 2131887497;
        public static int world_boss_rank_award_desc = 2131887498;
        public static int world_boss_rank_awards = 2131887499;
        public static int world_boss_rank_final = 2131887500;
        public static int world_boss_rank_final_tips = 2131887501;
        public static int world_boss_rank_get_awards = 2131887502;
        public static int world_boss_rank_realtime = 2131887503;
        public static int world_boss_rank_realtime_tips = 2131887504;
        /**
         * x10_speed (2131887505) sorts before x5_speed (2131887506) because the comparison is by
         * character, so the speed factor does not order these ids.
         */
        public static int x10_speed = 2131887505;
        public static int x5_speed = 2131887506;
        public static int year_end = 2131887507;
    }

    /**
     * Holder for style ids. It has the same non-final, not-inlined fields as the string holder,
     * and a private constructor.
     */
    public static final class style {
        private style() {}
        public static int StartingWindowTheme = 2131952093;
        /**
         * Theme_Composed_NoActionBar is one above Theme_Composed (2131952272 against 2131952271),
         * only because the longer name sorts right after it.
         */
        public static int Theme_Composed = 2131952271;
        public static int Theme_Composed_NoActionBar = 2131952272;
    }

    /**
     * Holder for xml resource ids. Its values start at 2132082688, above every string and style id
     * listed.
     */
    public static final class xml {
        private xml() {}
        /**
         * Every holder stores plain int, so the compiler cannot tell a string id from a style or
         * xml id. Passing an id from the wrong holder compiles without complaint and is only
         * caught, if at all, when the value is used.
         */
        public static int locales_config = 2132082688;
        public static int network_security_config = 2132082693;
        public static int pangle_file_paths = 2132082694;
    }
}
