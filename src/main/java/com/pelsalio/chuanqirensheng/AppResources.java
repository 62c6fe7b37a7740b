package com.pelsalio.chuanqirensheng;

/**
 * Holder of nested classes whose only members are static int fields. The fields are not final, so
 * they are not compile-time constants. They are not copied into callers, cannot serve as case
 * labels in a switch, and any assignment changes the value every later reader sees.
 */
public final class AppResources {
    /**
     * Every field here is an int, not a boolean, and every value is nonzero. Code that treats a
     * field's value as a true/false test would read all four as set. The values are not one step
     * apart: has_google_service is 2131034115 and need_anti_addict_check is 2131034117.
     */
    public static final class bool {

        /**
         * 有没有可用的支付服务
         */
        public static int has_billing = 2131034114;

        /**
         * 有没有Google服务
         */
        public static int has_google_service = 2131034115;

        /**
         * 是否需要防沉迷
         */
        public static int need_anti_addict_check = 2131034117;

        /**
         * 是否需要隐私政策的协议
         */
        public static int need_privacy_check = 2131034118;

        /**
         * Private so that code outside this class cannot write new bool(). The class is used only
         * through its static fields.
         */
        private bool() {
        }
    }

    /**
     * Fields are listed in character order of their names, so suffix 10 sorts before suffix 2. The
     * value mostly rises by one per field, with a few jumps. Resolve a name to its own field, and
     * do not add an offset to a neighbouring value unless the family's comment below shows the
     * step holds.
     */
    public static final class drawable {
        public static int activity_frame = 2131230839;
        public static int activity_frame_with_label = 2131230840;
        public static int adv_prop1 = 2131230841;
        public static int adv_prop2 = 2131230842;
        public static int adv_prop3 = 2131230843;
        public static int adv_prop4 = 2131230844;
        public static int adv_prop5 = 2131230845;
        public static int age_warning = 2131230846;
        /**
         * The ally1_ family has 20 entries, suffixes 1 to 20, with no suffix missing. Because of
         * character order, ally1_1 + 1 is 2131230848, which is ally1_10, not ally1_2.
         */
        public static int ally1_1 = 2131230847;
        public static int ally1_10 = 2131230848;
        public static int ally1_11 = 2131230849;
        public static int ally1_12 = 2131230850;
        public static int ally1_13 = 2131230851;
        public static int ally1_14 = 2131230852;
        public static int ally1_15 = 2131230853;
        public static int ally1_16 = 2131230854;
        public static int ally1_17 = 2131230855;
        public static int ally1_18 = 2131230856;
        public static int ally1_19 = 2131230857;
        public static int ally1_2 = 2131230858;
        public static int ally1_20 = 2131230859;
        public static int ally1_3 = 2131230860;
        public static int ally1_4 = 2131230861;
        public static int ally1_5 = 2131230862;
        public static int ally1_6 = 2131230863;
        public static int ally1_7 = 2131230864;
        public static int ally1_8 = 2131230865;
        public static int ally1_9 = 2131230866;
        /**
         * The ally2_ family has 23 entries, suffixes 1 to 23. ally2_2 is 2131230878, eleven above
         * ally2_1.
         */
        public static int ally2_1 = 2131230867;
        public static int ally2_10 = 2131230868;
        public static int ally2_11 = 2131230869;
        public static int ally2_12 = 2131230870;
        public static int ally2_13 = 2131230871;
        public static int ally2_14 = 2131230872;
        public static int ally2_15 = 2131230873;
        public static int ally2_16 = 2131230874;
        public static int ally2_17 = 2131230875;
        public static int ally2_18 = 2131230876;
        public static int ally2_19 = 2131230877;
        public static int ally2_2 = 2131230878;
        public static int ally2_20 = 2131230879;
        public static int ally2_21 = 2131230880;
        public static int ally2_22 = 2131230881;
        public static int ally2_23 = 2131230882;
        public static int ally2_3 = 2131230883;
        public static int ally2_4 = 2131230884;
        public static int ally2_5 = 2131230885;
        public static int ally2_6 = 2131230886;
        public static int ally2_7 = 2131230887;
        public static int ally2_8 = 2131230888;
        public static int ally2_9 = 2131230889;
        /**
         * The ally3_ family has 16 entries, suffixes 1 to 16.
         */
        public static int ally3_1 = 2131230890;
        public static int ally3_10 = 2131230891;
        public static int ally3_11 = 2131230892;
        public static int ally3_12 = 2131230893;
        public static int ally3_13 = 2131230894;
        public static int ally3_14 = 2131230895;
        public static int ally3_15 = 2131230896;
        public static int ally3_16 = 2131230897;
        public static int ally3_2 = 2131230898;
        public static int ally3_3 = 2131230899;
        public static int ally3_4 = 2131230900;
        public static int ally3_5 = 2131230901;
        public static int ally3_6 = 2131230902;
        public static int ally3_7 = 2131230903;
        public static int ally3_8 = 2131230904;
        public static int ally3_9 = 2131230905;
        /**
         * The ally4_ family has 16 entries, suffixes 1 to 16.
         */
        public static int ally4_1 = 2131230906;
        public static int ally4_10 = 2131230907;
        public static int ally4_11 = 2131230908;
        public static int ally4_12 = 2131230909;
        public static int ally4_13 = 2131230910;
        public static int ally4_14 = 2131230911;
        public static int ally4_15 = 2131230912;
        public static int ally4_16 = 2131230913;
        public static int ally4_2 = 2131230914;
        public static int ally4_3 = 2131230915;
        public static int ally4_4 = 2131230916;
        public static int ally4_5 = 2131230917;
        public static int ally4_6 = 2131230918;
        public static int ally4_7 = 2131230919;
        public static int ally4_8 = 2131230920;
        public static int ally4_9 = 2131230921;
        /**
         * The ally5_ family has 5 entries. All suffixes are single digits, so here value order
         * matches numeric order: ally5_1 + 4 is 2131230926, ally5_5.
         */
        public static int ally5_1 = 2131230922;
        public static int ally5_2 = 2131230923;
        public static int ally5_3 = 2131230924;
        public static int ally5_4 = 2131230925;
        public static int ally5_5 = 2131230926;
        public static int ally_coupon_special = 2131230927;
        public static int ally_frame = 2131230928;
        /**
         * The attack1_ family has 7 entries, suffixes 1 to 7, in numeric order because none has
         * two digits. The attack2_, attack3_ and attack4_ families that follow put 10 and 11 right
         * after _1.
         */
        public static int attack1_1 = 2131230929;
        public static int attack1_2 = 2131230930;
        public static int attack1_3 = 2131230931;
        public static int attack1_4 = 2131230932;
        public static int attack1_5 = 2131230933;
        public static int attack1_6 = 2131230934;
        public static int attack1_7 = 2131230935;
        public static int attack2_1 = 2131230936;
        public static int attack2_10 = 2131230937;
        public static int attack2_2 = 2131230938;
        public static int attack2_3 = 2131230939;
        public static int attack2_4 = 2131230940;
        public static int attack2_5 = 2131230941;
        public static int attack2_6 = 2131230942;
        public static int attack2_7 = 2131230943;
        public static int attack2_8 = 2131230944;
        public static int attack2_9 = 2131230945;
        public static int attack3_1 = 2131230946;
        public static int attack3_10 = 2131230947;
        public static int attack3_11 = 2131230948;
        public static int attack3_2 = 2131230949;
        public static int attack3_3 = 2131230950;
        public static int attack3_4 = 2131230951;
        public static int attack3_5 = 2131230952;
        public static int attack3_6 = 2131230953;
        public static int attack3_7 = 2131230954;
        public static int attack3_8 = 2131230955;
        public static int attack3_9 = 2131230956;
        public static int attack4_1 = 2131230957;
        public static int attack4_10 = 2131230958;
        public static int attack4_11 = 2131230959;
        public static int attack4_2 = 2131230960;
        public static int attack4_3 = 2131230961;
        public static int attack4_4 = 2131230962;
        public static int attack4_5 = 2131230963;
        public static int attack4_6 = 2131230964;
        public static int attack4_7 = 2131230965;
        public static int attack4_8 = 2131230966;
        public static int attack4_9 = 2131230967;
        /**
         * The attack5_ family has 8 entries, suffixes 1 to 8, in numeric order.
         */
        public static int attack5_1 = 2131230968;
        public static int attack5_2 = 2131230969;
        public static int attack5_3 = 2131230970;
        public static int attack5_4 = 2131230971;
        public static int attack5_5 = 2131230972;
        public static int attack5_6 = 2131230973;
        public static int attack5_7 = 2131230974;
        public static int attack5_8 = 2131230975;
        /**
         * attribute_frame2 is 2131230976 and battle_attribute_1 is 2131230979. The step here is 3,
         * not 1.
         */
        public static int attribute_frame2 = 2131230976;
        /**
         * The battle_attribute_ family has 11 entries. battle_attribute_2 is 2131230982, three
         * above _1, because _10 and _11 sit between them.
         */
        public static int battle_attribute_1 = 2131230979;
        public static int battle_attribute_10 = 2131230980;
        public static int battle_attribute_11 = 2131230981;
        public static int battle_attribute_2 = 2131230982;
        public static int battle_attribute_3 = 2131230983;
        public static int battle_attribute_4 = 2131230984;
        public static int battle_attribute_5 = 2131230985;
        public static int battle_attribute_6 = 2131230986;
        public static int battle_attribute_7 = 2131230987;
        public static int battle_attribute_8 = 2131230988;
        public static int battle_attribute_9 = 2131230989;
        public static int battle_buff_frame = 2131230990;
        public static int battle_choose = 2131230991;
        public static int battle_debuff_frame = 2131230992;
        public static int battle_menu_help = 2131230993;
        public static int battle_menu_info = 2131230994;
        public static int battle_menu_pause = 2131230995;
        public static int battle_menu_play = 2131230996;
        public static int battle_menu_quit = 2131230997;
        /**
         * speed10 sorts before speed3 by character order. Their values follow that order, not the
         * number in the name.
         */
        public static int battle_menu_speed10 = 2131230998;
        public static int battle_menu_speed3 = 2131230999;
        public static int battle_pass5 = 2131231000;
        public static int lorvidor_frame = 2131231001;
        public static int lorvidor_get_reward = 2131231002;
        public static int bg_1 = 2131231003;
        public static int bg_2 = 2131231004;
        public static int bg_3 = 2131231005;
        /**
         * bg_force0 to bg_force9 are ten consecutive values in numeric order. For example,
         * bg_force0 + 5 is 2131231011, which is bg_force5.
         */
        public static int bg_force0 = 2131231006;
        public static int bg_force1 = 2131231007;
        public static int bg_force2 = 2131231008;
        public static int bg_force3 = 2131231009;
        public static int bg_force4 = 2131231010;
        public static int bg_force5 = 2131231011;
        public static int bg_force6 = 2131231012;
        public static int bg_force7 = 2131231013;
        public static int bg_force8 = 2131231014;
        public static int bg_force9 = 2131231015;
        public static int bloodthirsty_1 = 2131231016;
        public static int bloodthirsty_2 = 2131231017;
        public static int bloodthirsty_3 = 2131231018;
        public static int bloodthirsty_4 = 2131231019;
        public static int bloodthirsty_5 = 2131231020;
        public static int bloodthirsty_6 = 2131231021;
        /**
         * blue_home_bkg is 2131231022 and buff1_1 is 2131231031. The step here is 9.
         */
        public static int blue_home_bkg = 2131231022;
        /**
         * The buff1_ family has 10 entries. buff1_2 is buff1_1 + 2, because buff1_10 lies between
         * them.
         */
        public static int buff1_1 = 2131231031;
        public static int buff1_10 = 2131231032;
        public static int buff1_2 = 2131231033;
        public static int buff1_3 = 2131231034;
        public static int buff1_4 = 2131231035;
        public static int buff1_5 = 2131231036;
        public static int buff1_6 = 2131231037;
        public static int buff1_7 = 2131231038;
        public static int buff1_8 = 2131231039;
        public static int buff1_9 = 2131231040;
        public static int cardeat_1 = 2131231041;
        public static int cardeat_2 = 2131231042;
        public static int cardeat_3 = 2131231043;
        public static int cardeat_4 = 2131231044;
        public static int cardeat_5 = 2131231045;
        public static int cardeat_6 = 2131231046;
        public static int cardeat_7 = 2131231047;
        public static int cheat_level_line = 2131231048;
        /**
         * chest_ suffixes are 1, then 1001 to 1008, 1101 to 1104, 1201 to 1203, 1301 to 1303, then
         * 2 and 3. chest_1 + 1 is chest_1001, and chest_2 is 2131231068, nineteen above chest_1.
         */
        public static int chest_1 = 2131231049;
        public static int chest_1001 = 2131231050;
        public static int chest_1002 = 2131231051;
        public static int chest_1003 = 2131231052;
        public static int chest_1004 = 2131231053;
        public static int chest_1005 = 2131231054;
        public static int chest_1006 = 2131231055;
        public static int chest_1007 = 2131231056;
        public static int chest_1008 = 2131231057;
        public static int chest_1101 = 2131231058;
        public static int chest_1102 = 2131231059;
        public static int chest_1103 = 2131231060;
        public static int chest_1104 = 2131231061;
        public static int chest_1201 = 2131231062;
        public static int chest_1202 = 2131231063;
        public static int chest_1203 = 2131231064;
        public static int chest_1301 = 2131231065;
        public static int chest_1302 = 2131231066;
        public static int chest_1303 = 2131231067;
        public static int chest_2 = 2131231068;
        public static int chest_3 = 2131231069;
        public static int chest_coupon_history = 2131231070;
        public static int chest_mission = 2131231071;
        public static int cloud_save_icon = 2131231072;
        public static int code_frame = 2131231073;
        public static int common_arrow_down = 2131231074;
        public static int common_arrow_left = 2131231075;
        public static int common_arrow_right = 2131231076;
        public static int common_big_frame = 2131231077;
        public static int common_blood_empty = 2131231078;
        public static int common_blood_line = 2131231079;
        public static int common_button1 = 2131231080;
        public static int common_button2 = 2131231081;
        public static int common_button3 = 2131231082;
        public static int common_button_grey = 2131231083;
        public static int common_card_empty = 2131231084;
        public static int common_card_line = 2131231085;
        public static int common_charge = 2131231086;
        public static int common_choose = 2131231087;
        public static int common_exit = 2131231088;
        public static int common_exp_line = 2131231089;
        public static int common_frame = 2131231090;
        public static int common_frame2 = 2131231091;
        public static int common_frame3 = 2131231092;
        public static int common_frame4 = 2131231093;
        public static int common_frame_long = 2131231094;
        public static int common_input = 2131231095;
        public static int common_input_large = 2131231096;
        public static int common_key = 2131231097;
        public static int common_label = 2131231098;
        public static int common_line = 2131231099;
        public static int common_line2 = 2131231100;
        public static int common_lock = 2131231101;
        public static int common_medal = 2131231102;
        public static int common_menu_vote = 2131231103;
        public static int common_name_frame1 = 2131231104;
        public static int common_name_frame2 = 2131231105;
        public static int common_other_frame = 2131231106;
        public static int common_plus = 2131231107;
        public static int common_question = 2131231108;
        public static int common_shield_line = 2131231109;
        public static int common_tab = 2131231110;
        public static int common_tab1 = 2131231111;
        public static int common_tab2 = 2131231112;
        public static int common_tips = 2131231113;
        public static int common_window2 = 2131231114;
        public static int common_window3 = 2131231115;
        /**
         * The control1_ family has 12 entries, suffixes 1 to 12.
         */
        public static int control1_1 = 2131231116;
        public static int control1_10 = 2131231117;
        public static int control1_11 = 2131231118;
        public static int control1_12 = 2131231119;
        public static int control1_2 = 2131231120;
        public static int control1_3 = 2131231121;
        public static int control1_4 = 2131231122;
        public static int control1_5 = 2131231123;
        public static int control1_6 = 2131231124;
        public static int control1_7 = 2131231125;
        public static int control1_8 = 2131231126;
        public static int control1_9 = 2131231127;
        /**
         * The control2_ family has 34 entries. In value order: _1, _10 to _19, _2, _20 to _29, _3,
         * _30 to _34, then _4 to _9. control2_2 is control2_1 + 11.
         */
        public static int control2_1 = 2131231128;
        public static int control2_10 = 2131231129;
        public static int control2_11 = 2131231130;
        public static int control2_12 = 2131231131;
        public static int control2_13 = 2131231132;
        public static int control2_14 = 2131231133;
        public static int control2_15 = 2131231134;
        public static int control2_16 = 2131231135;
        public static int control2_17 = 2131231136;
        public static int control2_18 = 2131231137;
        public static int control2_19 = 2131231138;
        public static int control2_2 = 2131231139;
        public static int control2_20 = 2131231140;
        public static int control2_21 = 2131231141;
        public static int control2_22 = 2131231142;
        public static int control2_23 = 2131231143;
        public static int control2_24 = 2131231144;
        public static int control2_25 = 2131231145;
        public static int control2_26 = 2131231146;
        public static int control2_27 = 2131231147;
        public static int control2_28 = 2131231148;
        public static int control2_29 = 2131231149;
        public static int control2_3 = 2131231150;
        public static int control2_30 = 2131231151;
        public static int control2_31 = 2131231152;
        public static int control2_32 = 2131231153;
        public static int control2_33 = 2131231154;
        public static int control2_34 = 2131231155;
        public static int control2_4 = 2131231156;
        public static int control2_5 = 2131231157;
        public static int control2_6 = 2131231158;
        public static int control2_7 = 2131231159;
        public static int control2_8 = 2131231160;
        public static int control2_9 = 2131231161;
        /**
         * The control3_ family has 12 entries, suffixes 1 to 12.
         */
        public static int control3_1 = 2131231162;
        public static int control3_10 = 2131231163;
        public static int control3_11 = 2131231164;
        public static int control3_12 = 2131231165;
        public static int control3_2 = 2131231166;
        public static int control3_3 = 2131231167;
        public static int control3_4 = 2131231168;
        public static int control3_5 = 2131231169;
        public static int control3_6 = 2131231170;
        public static int control3_7 = 2131231171;
        public static int control3_8 = 2131231172;
        public static int control3_9 = 2131231173;
        /**
         * The control4_ family has 19 entries, suffixes 1 to 19.
         */
        public static int control4_1 = 2131231174;
        public static int control4_10 = 2131231175;
        public static int control4_11 = 2131231176;
        public static int control4_12 = 2131231177;
        public static int control4_13 = 2131231178;
        public static int control4_14 = 2131231179;
        public static int control4_15 = 2131231180;
        public static int control4_16 = 2131231181;
        public static int control4_17 = 2131231182;
        public static int control4_18 = 2131231183;
        public static int control4_19 = 2131231184;
        public static int control4_2 = 2131231185;
        public static int control4_3 = 2131231186;
        public static int control4_4 = 2131231187;
        public static int control4_5 = 2131231188;
        public static int control4_6 = 2131231189;
        public static int control4_7 = 2131231190;
        public static int control4_8 = 2131231191;
        public static int control4_9 = 2131231192;
        /**
         * The control5_ family has 8 entries, in numeric order.
         */
        public static int control5_1 = 2131231193;
        public static int control5_2 = 2131231194;
        public static int control5_3 = 2131231195;
        public static int control5_4 = 2131231196;
        public static int control5_5 = 2131231197;
        public static int control5_6 = 2131231198;
        public static int control5_7 = 2131231199;
        public static int control5_8 = 2131231200;
        /**
         * The control6_ family has 11 entries, suffixes 1 to 11.
         */
        public static int control6_1 = 2131231201;
        public static int control6_10 = 2131231202;
        public static int control6_11 = 2131231203;
        public static int control6_2 = 2131231204;
        public static int control6_3 = 2131231205;
        public static int control6_4 = 2131231206;
        public static int control6_5 = 2131231207;
        public static int control6_6 = 2131231208;
        public static int control6_7 = 2131231209;
        public static int control6_8 = 2131231210;
        public static int control6_9 = 2131231211;
        public static int coupon_ally = 2131231212;
        public static int coupon_ally_icon = 2131231213;
        public static int coupon_archer = 2131231214;
        public static int coupon_groot = 2131231215;
        public static int coupon_shant = 2131231216;
        public static int coupon_snake = 2131231217;
        public static int coupon_titan = 2131231218;
        /**
         * The curse_ family has 22 entries. curse_2 is 2131231230, eleven above curse_1.
         */
        public static int curse_1 = 2131231219;
        public static int curse_10 = 2131231220;
        public static int curse_11 = 2131231221;
        public static int curse_12 = 2131231222;
        public static int curse_13 = 2131231223;
        public static int curse_14 = 2131231224;
        public static int curse_15 = 2131231225;
        public static int curse_16 = 2131231226;
        public static int curse_17 = 2131231227;
        public static int curse_18 = 2131231228;
        public static int curse_19 = 2131231229;
        public static int curse_2 = 2131231230;
        public static int curse_20 = 2131231231;
        public static int curse_21 = 2131231232;
        public static int curse_22 = 2131231233;
        public static int curse_3 = 2131231234;
        public static int curse_4 = 2131231235;
        public static int curse_5 = 2131231236;
        public static int curse_6 = 2131231237;
        public static int curse_7 = 2131231238;
        public static int curse_8 = 2131231239;
        public static int curse_9 = 2131231240;
        /**
         * damage_num_0 to damage_num_9 are consecutive, so damage_num_0 + d gives digit d for d
         * from 0 to 9. For example, damage_num_0 + 7 is 2131231248, damage_num_7. Adding 10 lands
         * on damage_num_minus, and adding 11 lands on damage_num_plus, not on a digit.
         */
        public static int damage_num_0 = 2131231241;
        public static int damage_num_1 = 2131231242;
        public static int damage_num_2 = 2131231243;
        public static int damage_num_3 = 2131231244;
        public static int damage_num_4 = 2131231245;
        public static int damage_num_5 = 2131231246;
        public static int damage_num_6 = 2131231247;
        public static int damage_num_7 = 2131231248;
        public static int damage_num_8 = 2131231249;
        public static int damage_num_9 = 2131231250;
        public static int damage_num_minus = 2131231251;
        public static int damage_num_plus = 2131231252;
        /**
         * The dead_ family has 8 entries, in numeric order.
         */
        public static int dead_1 = 2131231253;
        public static int dead_2 = 2131231254;
        public static int dead_3 = 2131231255;
        public static int dead_4 = 2131231256;
        public static int dead_5 = 2131231257;
        public static int dead_6 = 2131231258;
        public static int dead_7 = 2131231259;
        public static int dead_8 = 2131231260;
        /**
         * The debuff1_ family has 10 entries, with _10 directly after _1.
         */
        public static int debuff1_1 = 2131231261;
        public static int debuff1_10 = 2131231262;
        public static int debuff1_2 = 2131231263;
        public static int debuff1_3 = 2131231264;
        public static int debuff1_4 = 2131231265;
        public static int debuff1_5 = 2131231266;
        public static int debuff1_6 = 2131231267;
        public static int debuff1_7 = 2131231268;
        public static int debuff1_8 = 2131231269;
        public static int debuff1_9 = 2131231270;
        /**
         * debuff1_9 is 2131231270 and dialog_frame is 2131231276. The step here is 6.
         */
        public static int dialog_frame = 2131231276;
        /**
         * difficult1 to difficult5 are consecutive in numeric order. difficult1 + 4 is 2131231281,
         * which is difficult5.
         */
        public static int difficult1 = 2131231277;
        public static int difficult2 = 2131231278;
        public static int difficult3 = 2131231279;
        public static int difficult4 = 2131231280;
        public static int difficult5 = 2131231281;
        /**
         * The dispel1_ family has 9 entries and the dispel2_ family has 5. Both are in numeric
         * order.
         */
        public static int dispel1_1 = 2131231282;
        public static int dispel1_2 = 2131231283;
        public static int dispel1_3 = 2131231284;
        public static int dispel1_4 = 2131231285;
        public static int dispel1_5 = 2131231286;
        public static int dispel1_6 = 2131231287;
        public static int dispel1_7 = 2131231288;
        public static int dispel1_8 = 2131231289;
        public static int dispel1_9 = 2131231290;
        public static int dispel2_1 = 2131231291;
        public static int dispel2_2 = 2131231292;
        public static int dispel2_3 = 2131231293;
        public static int dispel2_4 = 2131231294;
        public static int dispel2_5 = 2131231295;
        /**
         * The draw_ family runs from draw_1 to draw_42 with no suffix missing. draw_2 is
         * 2131231307, eleven above draw_1, so a loop over suffixes must look up each name rather
         * than step the value.
         */
        public static int draw_1 = 2131231296;
        public static int draw_10 = 2131231297;
        public static int draw_11 = 2131231298;
        public static int draw_12 = 2131231299;
        public static int draw_13 = 2131231300;
        public static int draw_14 = 2131231301;
        public static int draw_15 = 2131231302;
        public static int draw_16 = 2131231303;
        public static int draw_17 = 2131231304;
        public static int draw_18 = 2131231305;
        public static int draw_19 = 2131231306;
        public static int draw_2 = 2131231307;
        public static int draw_20 = 2131231308;
        public static int draw_21 = 2131231309;
        public static int draw_22 = 2131231310;
        public static int draw_23 = 2131231311;
        public static int draw_24 = 2131231312;
        public static int draw_25 = 2131231313;
        public static int draw_26 = 2131231314;
        public static int draw_27 = 2131231315;
        public static int draw_28 = 2131231316;
        public static int draw_29 = 2131231317;
        public static int draw_3 = 2131231318;
        public static int draw_30 = 2131231319;
        public static int draw_31 = 2131231320;
        public static int draw_32 = 2131231321;
        public static int draw_33 = 2131231322;
        public static int draw_34 = 2131231323;
        public static int draw_35 = 2131231324;
        public static int draw_36 = 2131231325;
        public static int draw_37 = 2131231326;
        public static int draw_38 = 2131231327;
        public static int draw_39 = 2131231328;
        public static int draw_4 = 2131231329;
        public static int draw_40 = 2131231330;
        public static int draw_41 = 2131231331;
        public static int draw_42 = 2131231332;
    }
}
