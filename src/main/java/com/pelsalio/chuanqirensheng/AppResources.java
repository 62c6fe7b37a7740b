/*
 * Maps resource names to int identifiers, grouped into nested classes named after resource kinds:
 * bool, drawable, string, raw, mipmap, style and xml. There are no methods and no logic. A caller
 * reads a field, such as AppResources.drawable.star, and passes the int to whatever resolves ids
 * into images, text, audio or flags. Inside a long run of names, the ids rise by one per name in
 * character order of the names, so a numbered series does not run in suffix order. The value
 * ranges of the seven classes do not overlap. The fields are plain public static int, not final.
 */
package com.pelsalio.chuanqirensheng;

/**
 * Holds no fields or methods of its own; it only encloses the resource classes, and being final it
 * cannot be subclassed.
 */
public final class AppResources {
    /**
     * Ids for four configuration flags, from 2131034114 to 2131034118. Each field is an int id,
     * not the flag's value. A check such as has_billing != 0 is always true and says nothing about
     * the flag; the true or false setting has to be looked up by this id. No field here holds
     * 2131034116, the value between has_google_service and need_anti_addict_check, so ids of
     * neighbouring flags cannot be assumed to differ by one.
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
         * Private, so only code inside AppResources can construct one, and nothing in these
         * classes does. Every member is static, so an instance would carry nothing; callers read
         * the fields through the class name.
         */
        private bool() {
        }
    }

    /**
     * Ids of image resources, from 2131230839 (activity_frame) to 2131234435
     * (world_boss_role_frame). Names are ordered character by character, and a digit sorts before
     * '_' and before letters. So ally1_10 through ally1_19 come right after ally1_1, and ally1_1 +
     * 1 is ally1_10, not ally1_2. To get frame n of a series, name the field or keep a table of
     * ids. Adding n - 1 to the first id works only for series whose suffixes are all single
     * digits. The fields are not final, so they are not constant expressions: they cannot be
     * switch case labels, and other classes read the current value at run time instead of an
     * inlined copy.
     */
    public static final class drawable {
        /**
         * Lowest id in this class. activity_frame_with_label is one higher because activity_frame
         * is a prefix of that name and so sorts just before it.
         */
        public static int activity_frame = 2131230839;
        public static int activity_frame_with_label = 2131230840;
        /**
         * adv_prop1 to adv_prop5 have only single-digit suffixes, so they are consecutive,
         * 2131230841 to 2131230845. Here adv_prop1 + (n - 1) does give adv_propn for n from 1 to
         * 5; for example, n = 4 gives 2131230844, which is adv_prop4.
         */
        public static int adv_prop1 = 2131230841;
        public static int adv_prop2 = 2131230842;
        public static int adv_prop3 = 2131230843;
        public static int adv_prop4 = 2131230844;
        public static int adv_prop5 = 2131230845;
        public static int age_warning = 2131230846;
        /**
         * The ally1_ series has 20 names on ids 2131230847 to 2131230866. ally1_2 is 2131230858,
         * eleven above ally1_1, because ally1_10 through ally1_19 take 2131230848 to 2131230857 in
         * between. For n from 3 to 9, ally1_n is 2131230857 + n; for example, ally1_9 is
         * 2131230866.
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
        /**
         * ally1_20 sorts after ally1_2 and before ally1_3, because "ally1_2" is its prefix. So its
         * id 2131230859 falls between theirs (2131230858 and 2131230860).
         */
        public static int ally1_20 = 2131230859;
        public static int ally1_3 = 2131230860;
        public static int ally1_4 = 2131230861;
        public static int ally1_5 = 2131230862;
        public static int ally1_6 = 2131230863;
        public static int ally1_7 = 2131230864;
        public static int ally1_8 = 2131230865;
        public static int ally1_9 = 2131230866;
        /**
         * The ally2_ series has 23 names on 2131230867 to 2131230889. ally2_10 to ally2_19 follow
         * ally2_1. ally2_2 is 2131230878, then ally2_20 to ally2_23 take 2131230879 to 2131230882.
         * ally2_3 is 2131230883, and for n from 3 to 9, ally2_n is 2131230880 + n.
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
         * The ally3_ series has 16 names on 2131230890 to 2131230905. ally3_10 through ally3_16
         * take the seven ids after ally3_1, so ally3_2 is 2131230898. For n from 2 to 9, ally3_n
         * is 2131230896 + n; ally3_9 gives 2131230905.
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
         * The ally4_ series follows ally3_ with the same shape: 16 names on 2131230906 to
         * 2131230921. ally4_2 is 2131230914, and for n from 2 to 9, ally4_n is 2131230912 + n.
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
         * ally5_ has five names and no two-digit suffix, so ally5_1 + (n - 1) gives ally5_n;
         * ally5_5 is 2131230926.
         */
        public static int ally5_1 = 2131230922;
        public static int ally5_2 = 2131230923;
        public static int ally5_3 = 2131230924;
        public static int ally5_4 = 2131230925;
        public static int ally5_5 = 2131230926;
        /**
         * Comes after all allyN_ names because a digit (0x30 to 0x39) sorts before '_' (0x5F).
         * "ally5" therefore precedes "ally_", and ally_coupon_special gets 2131230927, one above
         * ally5_5.
         */
        public static int ally_coupon_special = 2131230927;
        public static int ally_frame = 2131230928;
        /**
         * attack1_ has seven single-digit names, 2131230929 to 2131230935. attack1_n is 2131230928
         * + n.
         */
        public static int attack1_1 = 2131230929;
        public static int attack1_2 = 2131230930;
        public static int attack1_3 = 2131230931;
        public static int attack1_4 = 2131230932;
        public static int attack1_5 = 2131230933;
        public static int attack1_6 = 2131230934;
        public static int attack1_7 = 2131230935;
        /**
         * attack2_ has ten names on 2131230936 to 2131230945. attack2_10 sits right after
         * attack2_1 at 2131230937, and for n from 2 to 9, attack2_n is 2131230936 + n; for
         * example, attack2_5 is 2131230941.
         */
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
        /**
         * attack3_ has eleven names on 2131230946 to 2131230956. attack3_10 and attack3_11 take
         * 2131230947 and 2131230948, so attack3_n for n from 2 to 9 is 2131230947 + n; attack3_2
         * is 2131230949.
         */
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
        /**
         * attack4_ repeats the attack3_ shape: eleven names on 2131230957 to 2131230967. attack4_2
         * is 2131230960, and attack4_n for n from 2 to 9 is 2131230958 + n.
         */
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
         * attack5_ has eight single-digit names, so attack5_n is 2131230967 + n, from 2131230968
         * to 2131230975.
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
         * No field in this class holds 2131230977 or 2131230978. The next id after
         * attribute_frame2 (2131230976) is battle_attribute_1 at 2131230979, so the id of the next
         * name in the list cannot be assumed to be one more.
         */
        public static int attribute_frame2 = 2131230976;
        /**
         * battle_attribute_ has eleven names. _1 is 2131230979, _10 is 2131230980 and _11 is
         * 2131230981. For n from 2 to 9 the id is 2131230980 + n, so battle_attribute_7 is
         * 2131230987.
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
         * speed10 sorts ahead of speed3 because '1' comes before '3'. So the larger speed number
         * has the smaller id: 2131230998 against 2131230999.
         */
        public static int battle_menu_speed10 = 2131230998;
        public static int battle_menu_speed3 = 2131230999;
        public static int battle_pass5 = 2131231000;
        /**
         * Does not follow the character order around it. lorvidor_frame (2131231001) and
         * lorvidor_get_reward (2131231002) sit numerically between battle_pass5 (2131231000) and
         * bg_1 (2131231003), although their names sort far later. A name's place in the alphabet
         * therefore does not always predict its id.
         */
        public static int lorvidor_frame = 2131231001;
        public static int lorvidor_get_reward = 2131231002;
        /**
         * The bg_ backgrounds: bg_1 to bg_3 take 2131231003 to 2131231005. bg_force0 follows at
         * 2131231006 because "bg_1" to "bg_3" sort before "bg_f".
         */
        public static int bg_1 = 2131231003;
        public static int bg_2 = 2131231004;
        public static int bg_3 = 2131231005;
        /**
         * bg_force0 to bg_force9 use single digits starting at zero. So bg_forcen is 2131231006 +
         * n for n from 0 to 9; bg_force9 is 2131231015.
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
        /**
         * bloodthirsty_1 to bloodthirsty_6 are consecutive: bloodthirsty_n is 2131231015 + n.
         */
        public static int bloodthirsty_1 = 2131231016;
        public static int bloodthirsty_2 = 2131231017;
        public static int bloodthirsty_3 = 2131231018;
        public static int bloodthirsty_4 = 2131231019;
        public static int bloodthirsty_5 = 2131231020;
        public static int bloodthirsty_6 = 2131231021;
        /**
         * blue_home_bkg is 2131231022 and the next id, buff1_1, is 2131231031. No field here holds
         * 2131231023 to 2131231030.
         */
        public static int blue_home_bkg = 2131231022;
        /**
         * buff1_ has ten names on 2131231031 to 2131231040. buff1_10 sits at 2131231032, right
         * after buff1_1. For n from 2 to 9, buff1_n is 2131231031 + n.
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
        /**
         * cardeat_1 to cardeat_7 are consecutive: cardeat_n is 2131231040 + n.
         */
        public static int cardeat_1 = 2131231041;
        public static int cardeat_2 = 2131231042;
        public static int cardeat_3 = 2131231043;
        public static int cardeat_4 = 2131231044;
        public static int cardeat_5 = 2131231045;
        public static int cardeat_6 = 2131231046;
        public static int cardeat_7 = 2131231047;
        public static int cheat_level_line = 2131231048;
        /**
         * Names starting with "chest_1" sort before chest_2, so the four-digit chests fall between
         * chest_1 and chest_2. chest_1001 to chest_1008 take 2131231050 to 2131231057, chest_1101
         * to chest_1104 take 2131231058 to 2131231061, the 12xx names take 2131231062 to
         * 2131231064 and the 13xx names take 2131231065 to 2131231067. chest_2 is 2131231068, 19
         * above chest_1.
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
        /**
         * The chest_ names with a word suffix sort after chest_3 because digits come before
         * letters. chest_coupon_history (2131231070) and chest_mission (2131231071) therefore
         * follow it.
         */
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
        /**
         * common_button1 to common_button3 precede common_button_grey because digits sort before
         * '_'. They take 2131231080 to 2131231083 in that order.
         */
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
        /**
         * common_tab sorts before common_tab1 and common_tab2 because it is their prefix, giving
         * 2131231110, 2131231111 and 2131231112.
         */
        public static int common_tab = 2131231110;
        public static int common_tab1 = 2131231111;
        public static int common_tab2 = 2131231112;
        public static int common_tips = 2131231113;
        public static int common_window2 = 2131231114;
        public static int common_window3 = 2131231115;
        /**
         * control1_ has twelve names on 2131231116 to 2131231127. control1_10 to control1_12 take
         * 2131231117 to 2131231119. control1_2 is 2131231120, and control1_n for n from 2 to 9 is
         * 2131231118 + n.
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
         * control2_ has 34 names on 2131231128 to 2131231161. After control2_1 come control2_10 to
         * control2_19, then control2_2 at 2131231139. control2_20 to control2_29 follow, then
         * control2_3 at 2131231150, then control2_30 to control2_34 at 2131231151 to 2131231155.
         * control2_4 to control2_9 end the run at 2131231156 to 2131231161.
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
         * control3_ has twelve names on 2131231162 to 2131231173. control3_2 is 2131231166, and
         * for n from 2 to 9, control3_n is 2131231164 + n.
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
         * control4_ has 19 names on 2131231174 to 2131231192. control4_10 to control4_19 take
         * 2131231175 to 2131231184. control4_2 is 2131231185, and control4_n for n from 2 to 9 is
         * 2131231183 + n.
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
         * control5_ has eight single-digit names, so control5_n is 2131231192 + n.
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
         * control6_ has eleven names on 2131231201 to 2131231211. control6_10 and control6_11 take
         * 2131231202 and 2131231203, so control6_n for n from 2 to 9 is 2131231202 + n.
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
        /**
         * coupon_ally and coupon_ally_icon come first among the coupon_ names because
         * "coupon_ally" is a prefix of "coupon_ally_icon" and sorts before "coupon_archer".
         * Together the seven names hold 2131231212 to 2131231218.
         */
        public static int coupon_ally = 2131231212;
        public static int coupon_ally_icon = 2131231213;
        public static int coupon_archer = 2131231214;
        public static int coupon_groot = 2131231215;
        public static int coupon_shant = 2131231216;
        public static int coupon_snake = 2131231217;
        public static int coupon_titan = 2131231218;
        /**
         * curse_ has 22 names on 2131231219 to 2131231240. curse_10 to curse_19 take 2131231220 to
         * 2131231229. curse_2 is 2131231230, and curse_20 to curse_22 take 2131231231 to
         * 2131231233. For n from 3 to 9, curse_n is 2131231231 + n.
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
         * Digit glyphs 0 to 9 have single-character suffixes, so they sort in numeric order. A
         * digit d maps to 2131231241 + d; for example, 7 is 2131231248. damage_num_minus
         * (2131231251) and damage_num_plus (2131231252) follow, since letters sort after digits
         * and 'm' before 'p'. To draw a number such as 305, take each character in turn: 3 gives
         * 2131231244, 0 gives 2131231241 and 5 gives 2131231246.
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
         * dead_1 to dead_8 are consecutive: dead_n is 2131231252 + n.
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
         * debuff1_ repeats the buff1_ shape: ten names on 2131231261 to 2131231270. debuff1_10 is
         * 2131231262, and for n from 2 to 9, debuff1_n is 2131231261 + n.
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
         * dialog_frame is 2131231276, and the values 2131231271 to 2131231275 after debuff1_9
         * belong to no field here.
         */
        public static int dialog_frame = 2131231276;
        /**
         * difficult1 to difficult5 are single-digit and consecutive: difficultn is 2131231276 + n.
         */
        public static int difficult1 = 2131231277;
        public static int difficult2 = 2131231278;
        public static int difficult3 = 2131231279;
        public static int difficult4 = 2131231280;
        public static int difficult5 = 2131231281;
        /**
         * dispel1_ has nine single-digit names (2131231282 to 2131231290), so dispel1_n is
         * 2131231281 + n. dispel2_ continues with five more: dispel2_n is 2131231290 + n.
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
         * draw_ ids interleave by tens. draw_1 is 2131231296, and draw_10 to draw_19 take
         * 2131231297 to 2131231306. Then come draw_2 at 2131231307, draw_20 to draw_29, draw_3 at
         * 2131231318, draw_30 to draw_39 and draw_4 at 2131231329. draw_40 to draw_42 take
         * 2131231330 to 2131231332.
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

        // Drawable resource identifiers.
        public static int magic12_5 = 0x7f0804f2;

        /**
         * These hex literals are the same int type and the same numbering as the decimal ones
         * above; 0x7f0804f3 is 2131231987. No field holds a value between draw_42 (2131231332) and
         * magic12_5 (0x7f0804f2, 2131231986). From here the list stays in hex until role_1008
         * (0x7f08070c, 2131232524), and role_1009 then continues in decimal at 2131232525.
         */
        public static int magic12_6 = 0x7f0804f3;

        public static int magic12_7 = 0x7f0804f4;

        public static int magic12_8 = 0x7f0804f5;

        /**
         * magic13_ has twelve names on 0x7f0804f6 to 0x7f080501. magic13_10 to magic13_12 take
         * 0x7f0804f7 to 0x7f0804f9, so magic13_2 is 0x7f0804fa, not magic13_1 + 1.
         */
        public static int magic13_1 = 0x7f0804f6;

        public static int magic13_10 = 0x7f0804f7;

        public static int magic13_11 = 0x7f0804f8;

        public static int magic13_12 = 0x7f0804f9;

        public static int magic13_2 = 0x7f0804fa;

        public static int magic13_3 = 0x7f0804fb;

        public static int magic13_4 = 0x7f0804fc;

        public static int magic13_5 = 0x7f0804fd;

        public static int magic13_6 = 0x7f0804fe;

        public static int magic13_7 = 0x7f0804ff;

        public static int magic13_8 = 0x7f080500;

        public static int magic13_9 = 0x7f080501;

        /**
         * magic14_ has 13 names on 0x7f080502 to 0x7f08050e. magic14_10 to magic14_13 come after
         * magic14_1, and magic14_2 is 0x7f080507.
         */
        public static int magic14_1 = 0x7f080502;

        public static int magic14_10 = 0x7f080503;

        public static int magic14_11 = 0x7f080504;

        public static int magic14_12 = 0x7f080505;

        public static int magic14_13 = 0x7f080506;

        public static int magic14_2 = 0x7f080507;

        public static int magic14_3 = 0x7f080508;

        public static int magic14_4 = 0x7f080509;

        public static int magic14_5 = 0x7f08050a;

        public static int magic14_6 = 0x7f08050b;

        public static int magic14_7 = 0x7f08050c;

        public static int magic14_8 = 0x7f08050d;

        public static int magic14_9 = 0x7f08050e;

        /**
         * magic15_ has 15 names on 0x7f08050f to 0x7f08051d. The six names magic15_10 to
         * magic15_15 sit at 0x7f080510 to 0x7f080515, so magic15_2 is 0x7f080516.
         */
        public static int magic15_1 = 0x7f08050f;

        public static int magic15_10 = 0x7f080510;

        public static int magic15_11 = 0x7f080511;

        public static int magic15_12 = 0x7f080512;

        public static int magic15_13 = 0x7f080513;

        public static int magic15_14 = 0x7f080514;

        public static int magic15_15 = 0x7f080515;

        public static int magic15_2 = 0x7f080516;

        public static int magic15_3 = 0x7f080517;

        public static int magic15_4 = 0x7f080518;

        public static int magic15_5 = 0x7f080519;

        public static int magic15_6 = 0x7f08051a;

        public static int magic15_7 = 0x7f08051b;

        public static int magic15_8 = 0x7f08051c;

        public static int magic15_9 = 0x7f08051d;

        /**
         * magic16_ has 22 names on 0x7f08051e to 0x7f080533. magic16_10 to magic16_19 take
         * 0x7f08051f to 0x7f080528. magic16_2 is 0x7f080529, and magic16_20 to magic16_22 take
         * 0x7f08052a to 0x7f08052c. magic16_3 is 0x7f08052d, and the single digits continue from
         * there to magic16_9 at 0x7f080533.
         */
        public static int magic16_1 = 0x7f08051e;

        public static int magic16_10 = 0x7f08051f;

        public static int magic16_11 = 0x7f080520;

        public static int magic16_12 = 0x7f080521;

        public static int magic16_13 = 0x7f080522;

        public static int magic16_14 = 0x7f080523;

        public static int magic16_15 = 0x7f080524;

        public static int magic16_16 = 0x7f080525;

        public static int magic16_17 = 0x7f080526;

        public static int magic16_18 = 0x7f080527;

        public static int magic16_19 = 0x7f080528;

        public static int magic16_2 = 0x7f080529;

        public static int magic16_20 = 0x7f08052a;

        public static int magic16_21 = 0x7f08052b;

        public static int magic16_22 = 0x7f08052c;

        public static int magic16_3 = 0x7f08052d;

        public static int magic16_4 = 0x7f08052e;

        public static int magic16_5 = 0x7f08052f;

        public static int magic16_6 = 0x7f080530;

        public static int magic16_7 = 0x7f080531;

        public static int magic16_8 = 0x7f080532;

        public static int magic16_9 = 0x7f080533;

        /**
         * magic17_ has eleven names on 0x7f080534 to 0x7f08053e. magic17_10 and magic17_11 take
         * 0x7f080535 and 0x7f080536, so magic17_2 is 0x7f080537.
         */
        public static int magic17_1 = 0x7f080534;

        public static int magic17_10 = 0x7f080535;

        public static int magic17_11 = 0x7f080536;

        public static int magic17_2 = 0x7f080537;

        public static int magic17_3 = 0x7f080538;

        public static int magic17_4 = 0x7f080539;

        public static int magic17_5 = 0x7f08053a;

        public static int magic17_6 = 0x7f08053b;

        public static int magic17_7 = 0x7f08053c;

        public static int magic17_8 = 0x7f08053d;

        public static int magic17_9 = 0x7f08053e;

        /**
         * magic18_1 to magic18_9 have single digits only, so they are consecutive from 0x7f08053f
         * to 0x7f080547.
         */
        public static int magic18_1 = 0x7f08053f;

        public static int magic18_2 = 0x7f080540;

        public static int magic18_3 = 0x7f080541;

        public static int magic18_4 = 0x7f080542;

        public static int magic18_5 = 0x7f080543;

        public static int magic18_6 = 0x7f080544;

        public static int magic18_7 = 0x7f080545;

        public static int magic18_8 = 0x7f080546;

        public static int magic18_9 = 0x7f080547;

        /**
         * magic19_1 to magic19_8 are consecutive, 0x7f080548 to 0x7f08054f.
         */
        public static int magic19_1 = 0x7f080548;

        public static int magic19_2 = 0x7f080549;

        public static int magic19_3 = 0x7f08054a;

        public static int magic19_4 = 0x7f08054b;

        public static int magic19_5 = 0x7f08054c;

        public static int magic19_6 = 0x7f08054d;

        public static int magic19_7 = 0x7f08054e;

        public static int magic19_8 = 0x7f08054f;

        /**
         * magic1_ comes after every magic1N_ group because '9' (0x39) sorts before '_' (0x5F). So
         * magic1_1 is 0x7f080550, right after magic19_8, and not at the start of the magic ids.
         */
        public static int magic1_1 = 0x7f080550;

        /**
         * magic1_10 follows magic1_1, so magic1_2 is 0x7f080552. magic1_9 ends the group at
         * 0x7f080559, and magic20_1 follows at 0x7f08055a.
         */
        public static int magic1_10 = 0x7f080551;

        public static int magic1_2 = 0x7f080552;

        public static int magic1_3 = 0x7f080553;

        public static int magic1_4 = 0x7f080554;

        public static int magic1_5 = 0x7f080555;

        public static int magic1_6 = 0x7f080556;

        public static int magic1_7 = 0x7f080557;

        public static int magic1_8 = 0x7f080558;

        public static int magic1_9 = 0x7f080559;

        /**
         * magic20_ has 15 names on 0x7f08055a to 0x7f080568. magic20_10 to magic20_15 come first
         * after magic20_1, so magic20_2 is 0x7f080561.
         */
        public static int magic20_1 = 0x7f08055a;

        public static int magic20_10 = 0x7f08055b;

        public static int magic20_11 = 0x7f08055c;

        public static int magic20_12 = 0x7f08055d;

        public static int magic20_13 = 0x7f08055e;

        public static int magic20_14 = 0x7f08055f;

        public static int magic20_15 = 0x7f080560;

        public static int magic20_2 = 0x7f080561;

        public static int magic20_3 = 0x7f080562;

        public static int magic20_4 = 0x7f080563;

        public static int magic20_5 = 0x7f080564;

        public static int magic20_6 = 0x7f080565;

        public static int magic20_7 = 0x7f080566;

        public static int magic20_8 = 0x7f080567;

        public static int magic20_9 = 0x7f080568;

        /**
         * magic21_ has 14 names on 0x7f080569 to 0x7f080576. magic21_2 is 0x7f08056f, after
         * magic21_10 to magic21_14.
         */
        public static int magic21_1 = 0x7f080569;

        public static int magic21_10 = 0x7f08056a;

        public static int magic21_11 = 0x7f08056b;

        public static int magic21_12 = 0x7f08056c;

        public static int magic21_13 = 0x7f08056d;

        public static int magic21_14 = 0x7f08056e;

        public static int magic21_2 = 0x7f08056f;

        public static int magic21_3 = 0x7f080570;

        public static int magic21_4 = 0x7f080571;

        public static int magic21_5 = 0x7f080572;

        public static int magic21_6 = 0x7f080573;

        public static int magic21_7 = 0x7f080574;

        public static int magic21_8 = 0x7f080575;

        public static int magic21_9 = 0x7f080576;

        /**
         * magic22_ has 13 names on 0x7f080577 to 0x7f080583. magic22_2 is 0x7f08057c, after
         * magic22_10 to magic22_13.
         */
        public static int magic22_1 = 0x7f080577;

        public static int magic22_10 = 0x7f080578;

        public static int magic22_11 = 0x7f080579;

        public static int magic22_12 = 0x7f08057a;

        public static int magic22_13 = 0x7f08057b;

        public static int magic22_2 = 0x7f08057c;

        public static int magic22_3 = 0x7f08057d;

        public static int magic22_4 = 0x7f08057e;

        public static int magic22_5 = 0x7f08057f;

        public static int magic22_6 = 0x7f080580;

        public static int magic22_7 = 0x7f080581;

        public static int magic22_8 = 0x7f080582;

        public static int magic22_9 = 0x7f080583;

        /**
         * magic23_ has eleven names on 0x7f080584 to 0x7f08058e. magic23_2 is 0x7f080587.
         */
        public static int magic23_1 = 0x7f080584;

        public static int magic23_10 = 0x7f080585;

        public static int magic23_11 = 0x7f080586;

        public static int magic23_2 = 0x7f080587;

        public static int magic23_3 = 0x7f080588;

        public static int magic23_4 = 0x7f080589;

        public static int magic23_5 = 0x7f08058a;

        public static int magic23_6 = 0x7f08058b;

        public static int magic23_7 = 0x7f08058c;

        public static int magic23_8 = 0x7f08058d;

        public static int magic23_9 = 0x7f08058e;

        /**
         * magic24_1 to magic24_8 are consecutive, 0x7f08058f to 0x7f080596. magic2_ follows
         * because, as with magic1_, a digit sorts before '_'.
         */
        public static int magic24_1 = 0x7f08058f;

        public static int magic24_2 = 0x7f080590;

        public static int magic24_3 = 0x7f080591;

        public static int magic24_4 = 0x7f080592;

        public static int magic24_5 = 0x7f080593;

        public static int magic24_6 = 0x7f080594;

        public static int magic24_7 = 0x7f080595;

        public static int magic24_8 = 0x7f080596;

        /**
         * magic2_ has 14 names on 0x7f080597 to 0x7f0805a4. magic2_10 to magic2_14 take 0x7f080598
         * to 0x7f08059c, and magic2_2 is 0x7f08059d.
         */
        public static int magic2_1 = 0x7f080597;

        public static int magic2_10 = 0x7f080598;

        public static int magic2_11 = 0x7f080599;

        public static int magic2_12 = 0x7f08059a;

        public static int magic2_13 = 0x7f08059b;

        public static int magic2_14 = 0x7f08059c;

        public static int magic2_2 = 0x7f08059d;

        public static int magic2_3 = 0x7f08059e;

        public static int magic2_4 = 0x7f08059f;

        public static int magic2_5 = 0x7f0805a0;

        public static int magic2_6 = 0x7f0805a1;

        public static int magic2_7 = 0x7f0805a2;

        public static int magic2_8 = 0x7f0805a3;

        public static int magic2_9 = 0x7f0805a4;

        /**
         * magic3_1 to magic3_8 are consecutive, 0x7f0805a5 to 0x7f0805ac.
         */
        public static int magic3_1 = 0x7f0805a5;

        public static int magic3_2 = 0x7f0805a6;

        public static int magic3_3 = 0x7f0805a7;

        public static int magic3_4 = 0x7f0805a8;

        public static int magic3_5 = 0x7f0805a9;

        public static int magic3_6 = 0x7f0805aa;

        public static int magic3_7 = 0x7f0805ab;

        public static int magic3_8 = 0x7f0805ac;

        /**
         * magic4_ has 18 names on 0x7f0805ad to 0x7f0805be. The nine names magic4_10 to magic4_18
         * follow magic4_1, so magic4_2 is 0x7f0805b7.
         */
        public static int magic4_1 = 0x7f0805ad;

        public static int magic4_10 = 0x7f0805ae;

        public static int magic4_11 = 0x7f0805af;

        public static int magic4_12 = 0x7f0805b0;

        public static int magic4_13 = 0x7f0805b1;

        public static int magic4_14 = 0x7f0805b2;

        public static int magic4_15 = 0x7f0805b3;

        public static int magic4_16 = 0x7f0805b4;

        public static int magic4_17 = 0x7f0805b5;

        public static int magic4_18 = 0x7f0805b6;

        public static int magic4_2 = 0x7f0805b7;

        public static int magic4_3 = 0x7f0805b8;

        public static int magic4_4 = 0x7f0805b9;

        public static int magic4_5 = 0x7f0805ba;

        public static int magic4_6 = 0x7f0805bb;

        public static int magic4_7 = 0x7f0805bc;

        public static int magic4_8 = 0x7f0805bd;

        public static int magic4_9 = 0x7f0805be;

        /**
         * magic5_ has twelve names on 0x7f0805bf to 0x7f0805ca. magic5_2 is 0x7f0805c3.
         */
        public static int magic5_1 = 0x7f0805bf;

        public static int magic5_10 = 0x7f0805c0;

        public static int magic5_11 = 0x7f0805c1;

        public static int magic5_12 = 0x7f0805c2;

        public static int magic5_2 = 0x7f0805c3;

        public static int magic5_3 = 0x7f0805c4;

        public static int magic5_4 = 0x7f0805c5;

        public static int magic5_5 = 0x7f0805c6;

        public static int magic5_6 = 0x7f0805c7;

        public static int magic5_7 = 0x7f0805c8;

        public static int magic5_8 = 0x7f0805c9;

        public static int magic5_9 = 0x7f0805ca;

        /**
         * magic6_ has 14 names on 0x7f0805cb to 0x7f0805d8. magic6_2 is 0x7f0805d1.
         */
        public static int magic6_1 = 0x7f0805cb;

        public static int magic6_10 = 0x7f0805cc;

        public static int magic6_11 = 0x7f0805cd;

        public static int magic6_12 = 0x7f0805ce;

        public static int magic6_13 = 0x7f0805cf;

        public static int magic6_14 = 0x7f0805d0;

        public static int magic6_2 = 0x7f0805d1;

        public static int magic6_3 = 0x7f0805d2;

        public static int magic6_4 = 0x7f0805d3;

        public static int magic6_5 = 0x7f0805d4;

        public static int magic6_6 = 0x7f0805d5;

        public static int magic6_7 = 0x7f0805d6;

        public static int magic6_8 = 0x7f0805d7;

        public static int magic6_9 = 0x7f0805d8;

        /**
         * magic7_1 to magic7_9 are consecutive, 0x7f0805d9 to 0x7f0805e1.
         */
        public static int magic7_1 = 0x7f0805d9;

        public static int magic7_2 = 0x7f0805da;

        public static int magic7_3 = 0x7f0805db;

        public static int magic7_4 = 0x7f0805dc;

        public static int magic7_5 = 0x7f0805dd;

        public static int magic7_6 = 0x7f0805de;

        public static int magic7_7 = 0x7f0805df;

        public static int magic7_8 = 0x7f0805e0;

        public static int magic7_9 = 0x7f0805e1;

        /**
         * magic8_1 to magic8_8 are consecutive, 0x7f0805e2 to 0x7f0805e9.
         */
        public static int magic8_1 = 0x7f0805e2;

        public static int magic8_2 = 0x7f0805e3;

        public static int magic8_3 = 0x7f0805e4;

        public static int magic8_4 = 0x7f0805e5;

        public static int magic8_5 = 0x7f0805e6;

        public static int magic8_6 = 0x7f0805e7;

        public static int magic8_7 = 0x7f0805e8;

        public static int magic8_8 = 0x7f0805e9;

        /**
         * magic9_ has 16 names on 0x7f0805ea to 0x7f0805f9. magic9_10 to magic9_16 take 0x7f0805eb
         * to 0x7f0805f1, and magic9_2 is 0x7f0805f2.
         */
        public static int magic9_1 = 0x7f0805ea;

        public static int magic9_10 = 0x7f0805eb;

        public static int magic9_11 = 0x7f0805ec;

        public static int magic9_12 = 0x7f0805ed;

        public static int magic9_13 = 0x7f0805ee;

        public static int magic9_14 = 0x7f0805ef;

        public static int magic9_15 = 0x7f0805f0;

        public static int magic9_16 = 0x7f0805f1;

        public static int magic9_2 = 0x7f0805f2;

        public static int magic9_3 = 0x7f0805f3;

        public static int magic9_4 = 0x7f0805f4;

        public static int magic9_5 = 0x7f0805f5;

        public static int magic9_6 = 0x7f0805f6;

        public static int magic9_7 = 0x7f0805f7;

        public static int magic9_8 = 0x7f0805f8;

        public static int magic9_9 = 0x7f0805f9;

        public static int mail_icon = 0x7f0805fa;

        public static int main_frame1 = 0x7f0805fb;

        public static int main_frame2 = 0x7f0805fc;

        public static int main_frame_1 = 0x7f0805fd;

        /**
         * map1 to map5 are consecutive, 0x7f0805fe to 0x7f080602. mapn is 0x7f0805fd + n.
         */
        public static int map1 = 0x7f0805fe;

        public static int map2 = 0x7f0805ff;

        public static int map3 = 0x7f080600;

        public static int map4 = 0x7f080601;

        public static int map5 = 0x7f080602;

        /**
         * No field here holds 0x7f080603 to 0x7f08060c. menu_button is 0x7f08060d, eleven above
         * map5.
         */
        public static int menu_button = 0x7f08060d;

        public static int menu_filter = 0x7f08060e;

        public static int menu_info = 0x7f08060f;

        public static int menu_rank = 0x7f080610;

        public static int menu_refresh = 0x7f080611;

        /**
         * monthly_card_frame_long sorts before monthly_card_frame_small ('l' before 's'), and both
         * precede monthly_frame because "monthly_c" sorts before "monthly_f".
         */
        public static int monthly_card_frame_long = 0x7f080612;

        public static int monthly_card_frame_small = 0x7f080613;

        public static int monthly_frame = 0x7f080614;

        /**
         * monthly_rank_crown_1 to monthly_rank_crown_3 are consecutive, 0x7f080615 to 0x7f080617;
         * crown n is 0x7f080614 + n.
         */
        public static int monthly_rank_crown_1 = 0x7f080615;

        public static int monthly_rank_crown_2 = 0x7f080616;

        public static int monthly_rank_crown_3 = 0x7f080617;

        public static int monthly_rank_title = 0x7f080618;

        public static int monthly_rank_top_bg = 0x7f080619;

        public static int monthly_rank_top_label = 0x7f08061a;

        /**
         * morale1_ has ten names on 0x7f08061b to 0x7f080624. morale1_10 is 0x7f08061c, so
         * morale1_2 is 0x7f08061d.
         */
        public static int morale1_1 = 0x7f08061b;

        public static int morale1_10 = 0x7f08061c;

        public static int morale1_2 = 0x7f08061d;

        public static int morale1_3 = 0x7f08061e;

        public static int morale1_4 = 0x7f08061f;

        public static int morale1_5 = 0x7f080620;

        public static int morale1_6 = 0x7f080621;

        public static int morale1_7 = 0x7f080622;

        public static int morale1_8 = 0x7f080623;

        public static int morale1_9 = 0x7f080624;

        /**
         * morale2_ has twelve names on 0x7f080625 to 0x7f080630. morale2_10 to morale2_12 take
         * 0x7f080626 to 0x7f080628, and morale2_2 is 0x7f080629.
         */
        public static int morale2_1 = 0x7f080625;

        public static int morale2_10 = 0x7f080626;

        public static int morale2_11 = 0x7f080627;

        public static int morale2_12 = 0x7f080628;

        public static int morale2_2 = 0x7f080629;

        public static int morale2_3 = 0x7f08062a;

        public static int morale2_4 = 0x7f08062b;

        public static int morale2_5 = 0x7f08062c;

        public static int morale2_6 = 0x7f08062d;

        public static int morale2_7 = 0x7f08062e;

        public static int morale2_8 = 0x7f08062f;

        public static int morale2_9 = 0x7f080630;

        public static int more_exchangecode_frame = 0x7f080631;

        /**
         * No field here holds 0x7f080632 to 0x7f080657. new_ad_icon is 0x7f080658, well above
         * more_exchangecode_frame (0x7f080631).
         */
        public static int new_ad_icon = 0x7f080658;

        public static int new_gold_buy = 0x7f080659;

        public static int new_task_frame = 0x7f08065a;

        /**
         * next_1 to next_8 are consecutive, 0x7f08065b to 0x7f080662.
         */
        public static int next_1 = 0x7f08065b;

        public static int next_2 = 0x7f08065c;

        public static int next_3 = 0x7f08065d;

        public static int next_4 = 0x7f08065e;

        public static int next_5 = 0x7f08065f;

        public static int next_6 = 0x7f080660;

        public static int next_7 = 0x7f080661;

        public static int next_8 = 0x7f080662;

        /**
         * number_0 to number_9 are single characters, so number_d is 0x7f080670 + d; for example,
         * number_6 is 0x7f080676. No field holds 0x7f080663 to 0x7f08066f between next_8 and
         * number_0.
         */
        public static int number_0 = 0x7f080670;

        public static int number_1 = 0x7f080671;

        public static int number_2 = 0x7f080672;

        public static int number_3 = 0x7f080673;

        public static int number_4 = 0x7f080674;

        public static int number_5 = 0x7f080675;

        public static int number_6 = 0x7f080676;

        public static int number_7 = 0x7f080677;

        public static int number_8 = 0x7f080678;

        public static int number_9 = 0x7f080679;

        /**
         * package_1 to package_9 are consecutive, 0x7f08067a to 0x7f080682; package_n is
         * 0x7f080679 + n.
         */
        public static int package_1 = 0x7f08067a;

        public static int package_2 = 0x7f08067b;

        public static int package_3 = 0x7f08067c;

        public static int package_4 = 0x7f08067d;

        public static int package_5 = 0x7f08067e;

        public static int package_6 = 0x7f08067f;

        public static int package_7 = 0x7f080680;

        public static int package_8 = 0x7f080681;

        public static int package_9 = 0x7f080682;

        /**
         * paralysis_ has 15 names on 0x7f080683 to 0x7f080691. paralysis_10 to paralysis_15 sit at
         * 0x7f080684 to 0x7f080689, and paralysis_2 is 0x7f08068a.
         */
        public static int paralysis_1 = 0x7f080683;

        public static int paralysis_10 = 0x7f080684;

        public static int paralysis_11 = 0x7f080685;

        public static int paralysis_12 = 0x7f080686;

        public static int paralysis_13 = 0x7f080687;

        public static int paralysis_14 = 0x7f080688;

        public static int paralysis_15 = 0x7f080689;

        public static int paralysis_2 = 0x7f08068a;

        public static int paralysis_3 = 0x7f08068b;

        public static int paralysis_4 = 0x7f08068c;

        public static int paralysis_5 = 0x7f08068d;

        public static int paralysis_6 = 0x7f08068e;

        public static int paralysis_7 = 0x7f08068f;

        public static int paralysis_8 = 0x7f080690;

        public static int paralysis_9 = 0x7f080691;

        /**
         * pay_1 to pay_7 are consecutive, 0x7f080692 to 0x7f080698.
         */
        public static int pay_1 = 0x7f080692;

        public static int pay_2 = 0x7f080693;

        public static int pay_3 = 0x7f080694;

        public static int pay_4 = 0x7f080695;

        public static int pay_5 = 0x7f080696;

        public static int pay_6 = 0x7f080697;

        public static int pay_7 = 0x7f080698;

        /**
         * poison_1 to poison_8 are consecutive, 0x7f080699 to 0x7f0806a0.
         */
        public static int poison_1 = 0x7f080699;

        public static int poison_2 = 0x7f08069a;

        public static int poison_3 = 0x7f08069b;

        public static int poison_4 = 0x7f08069c;

        public static int poison_5 = 0x7f08069d;

        public static int poison_6 = 0x7f08069e;

        public static int poison_7 = 0x7f08069f;

        public static int poison_8 = 0x7f0806a0;

        /**
         * pray_ has 13 names on 0x7f0806a1 to 0x7f0806ad. pray_10 to pray_13 take 0x7f0806a2 to
         * 0x7f0806a5, and pray_2 is 0x7f0806a6.
         */
        public static int pray_1 = 0x7f0806a1;

        public static int pray_10 = 0x7f0806a2;

        public static int pray_11 = 0x7f0806a3;

        public static int pray_12 = 0x7f0806a4;

        public static int pray_13 = 0x7f0806a5;

        public static int pray_2 = 0x7f0806a6;

        public static int pray_3 = 0x7f0806a7;

        public static int pray_4 = 0x7f0806a8;

        public static int pray_5 = 0x7f0806a9;

        public static int pray_6 = 0x7f0806aa;

        public static int pray_7 = 0x7f0806ab;

        public static int pray_8 = 0x7f0806ac;

        public static int pray_9 = 0x7f0806ad;

        /**
         * pvp2_ names all precede the pvp_ names because '2' sorts before '_'. So pvp2_battle_bg
         * (0x7f0806ae) has a lower id than pvp_battle_bg (0x7f0806b5).
         */
        public static int pvp2_battle_bg = 0x7f0806ae;

        public static int pvp2_choose_enemy_bg = 0x7f0806af;

        public static int pvp2_entry_bg = 0x7f0806b0;

        public static int pvp2_frame = 0x7f0806b1;

        public static int pvp2_quest_bg = 0x7f0806b2;

        public static int pvp2_rank_bg = 0x7f0806b3;

        public static int pvp2_score_icon = 0x7f0806b4;

        public static int pvp_battle_bg = 0x7f0806b5;

        public static int pvp_choose_enemy_bg = 0x7f0806b6;

        public static int pvp_diamond_icon = 0x7f0806b7;

        public static int pvp_entrance_icon = 0x7f0806b8;

        public static int pvp_entry_bg = 0x7f0806b9;

        public static int pvp_icon = 0x7f0806ba;

        public static int pvp_label = 0x7f0806bb;

        public static int pvp_quest_bg = 0x7f0806bc;

        public static int pvp_quest_icon = 0x7f0806bd;

        public static int pvp_rank_bg = 0x7f0806be;

        public static int pvp_rank_icon = 0x7f0806bf;

        public static int pvp_score_icon = 0x7f0806c0;

        public static int pvp_sell_bg = 0x7f0806c1;

        public static int pvp_shop_icon = 0x7f0806c2;

        /**
         * quicksand_1 to quicksand_4 are consecutive, 0x7f0806c3 to 0x7f0806c6.
         */
        public static int quicksand_1 = 0x7f0806c3;

        public static int quicksand_2 = 0x7f0806c4;

        public static int quicksand_3 = 0x7f0806c5;

        public static int quicksand_4 = 0x7f0806c6;

        public static int random_ally = 0x7f0806c7;

        public static int random_ally_icon = 0x7f0806c8;

        public static int random_equip = 0x7f0806c9;

        public static int random_hero = 0x7f0806ca;

        public static int random_magic = 0x7f0806cb;

        public static int random_resource = 0x7f0806cc;

        public static int random_skill = 0x7f0806cd;

        public static int rank_icon = 0x7f0806ce;

        public static int real_money_icon = 0x7f0806cf;

        public static int red_icon = 0x7f0806d0;

        public static int resource_frame = 0x7f0806d1;

        /**
         * reward_ has 16 names on 0x7f0806d2 to 0x7f0806e1. reward_10 to reward_16 take 0x7f0806d3
         * to 0x7f0806d9, so reward_2 is 0x7f0806da. The whole reward_ group precedes rewarditem_
         * because '_' (0x5F) sorts before 'i' (0x69).
         */
        public static int reward_1 = 0x7f0806d2;

        public static int reward_10 = 0x7f0806d3;

        public static int reward_11 = 0x7f0806d4;

        public static int reward_12 = 0x7f0806d5;

        public static int reward_13 = 0x7f0806d6;

        public static int reward_14 = 0x7f0806d7;

        public static int reward_15 = 0x7f0806d8;

        public static int reward_16 = 0x7f0806d9;

        public static int reward_2 = 0x7f0806da;

        public static int reward_3 = 0x7f0806db;

        public static int reward_4 = 0x7f0806dc;

        public static int reward_5 = 0x7f0806dd;

        public static int reward_6 = 0x7f0806de;

        public static int reward_7 = 0x7f0806df;

        public static int reward_8 = 0x7f0806e0;

        public static int reward_9 = 0x7f0806e1;

        /**
         * rewarditem_ has 35 names on 0x7f0806e2 to 0x7f080704. After rewarditem_1 come
         * rewarditem_10 to rewarditem_19, then rewarditem_2 at 0x7f0806ed and rewarditem_20 to
         * rewarditem_29. rewarditem_3 is 0x7f0806f8, followed by rewarditem_30 to rewarditem_35.
         * rewarditem_4 is 0x7f0806ff, and rewarditem_4 to rewarditem_9 run on by one.
         */
        public static int rewarditem_1 = 0x7f0806e2;

        public static int rewarditem_10 = 0x7f0806e3;

        public static int rewarditem_11 = 0x7f0806e4;

        public static int rewarditem_12 = 0x7f0806e5;

        public static int rewarditem_13 = 0x7f0806e6;

        public static int rewarditem_14 = 0x7f0806e7;

        public static int rewarditem_15 = 0x7f0806e8;

        public static int rewarditem_16 = 0x7f0806e9;

        public static int rewarditem_17 = 0x7f0806ea;

        public static int rewarditem_18 = 0x7f0806eb;

        public static int rewarditem_19 = 0x7f0806ec;

        public static int rewarditem_2 = 0x7f0806ed;

        public static int rewarditem_20 = 0x7f0806ee;

        public static int rewarditem_21 = 0x7f0806ef;

        public static int rewarditem_22 = 0x7f0806f0;

        public static int rewarditem_23 = 0x7f0806f1;

        public static int rewarditem_24 = 0x7f0806f2;

        public static int rewarditem_25 = 0x7f0806f3;

        public static int rewarditem_26 = 0x7f0806f4;

        public static int rewarditem_27 = 0x7f0806f5;

        public static int rewarditem_28 = 0x7f0806f6;

        public static int rewarditem_29 = 0x7f0806f7;

        public static int rewarditem_3 = 0x7f0806f8;

        public static int rewarditem_30 = 0x7f0806f9;

        public static int rewarditem_31 = 0x7f0806fa;

        public static int rewarditem_32 = 0x7f0806fb;

        public static int rewarditem_33 = 0x7f0806fc;

        public static int rewarditem_34 = 0x7f0806fd;

        public static int rewarditem_35 = 0x7f0806fe;

        public static int rewarditem_4 = 0x7f0806ff;

        public static int rewarditem_5 = 0x7f080700;

        public static int rewarditem_6 = 0x7f080701;

        public static int rewarditem_7 = 0x7f080702;

        public static int rewarditem_8 = 0x7f080703;

        public static int rewarditem_9 = 0x7f080704;

        /**
         * role_1001 to role_1008 are consecutive, 0x7f080705 to 0x7f08070c. They precede role_101
         * because "role_100" sorts before "role_101".
         */
        public static int role_1001 = 0x7f080705;

        public static int role_1002 = 0x7f080706;

        public static int role_1003 = 0x7f080707;

        public static int role_1004 = 0x7f080708;

        public static int role_1005 = 0x7f080709;

        public static int role_1006 = 0x7f08070a;

        public static int role_1007 = 0x7f08070b;

        public static int role_1008 = 0x7f08070c;

        /**
         * Switches from hex to decimal without breaking the count: role_1008 is 0x7f08070c, which
         * is 2131232524, and this is one more.
         */
        public static int role_1009=2131232525;
        /**
         * role_101 sorts between role_1009 and role_1010 because it is a prefix of role_1010.
         * Three-digit and four-digit role names therefore interleave. role_101 is 2131232526, and
         * role_102 (2131232537) comes only after role_1010 to role_1019.
         */
        public static int role_101=2131232526;
        public static int role_1010=2131232527;
        public static int role_1011=2131232528;
        public static int role_1012=2131232529;
        public static int role_1013=2131232530;
        public static int role_1014=2131232531;
        public static int role_1015=2131232532;
        public static int role_1016=2131232533;
        public static int role_1017=2131232534;
        public static int role_1018=2131232535;
        public static int role_1019=2131232536;
        public static int role_102=2131232537;
        public static int role_1020=2131232538;
        public static int role_1021=2131232539;
        public static int role_1022=2131232540;
        public static int role_1023=2131232541;
        public static int role_1024=2131232542;
        public static int role_1025=2131232543;
        public static int role_1026=2131232544;
        public static int role_1027=2131232545;
        public static int role_1028=2131232546;
        public static int role_1029=2131232547;
        public static int role_103=2131232548;
        public static int role_1030=2131232549;
        public static int role_1031=2131232550;
        public static int role_1032=2131232551;
        public static int role_1033=2131232552;
        public static int role_1034=2131232553;
        public static int role_1035=2131232554;
        public static int role_1036=2131232555;
        public static int role_1037=2131232556;
        public static int role_1038=2131232557;
        public static int role_1039=2131232558;
        public static int role_104=2131232559;
        public static int role_1040=2131232560;
        public static int role_1041=2131232561;
        public static int role_1042=2131232562;
        public static int role_1043=2131232563;
        public static int role_1044=2131232564;
        public static int role_1045=2131232565;
        public static int role_1046=2131232566;
        public static int role_1047=2131232567;
        public static int role_1048=2131232568;
        public static int role_1049=2131232569;
        public static int role_105=2131232570;
        public static int role_1050=2131232571;
        public static int role_1051=2131232572;
        public static int role_1052=2131232573;
        public static int role_1053=2131232574;
        public static int role_1054=2131232575;
        public static int role_1055=2131232576;
        public static int role_1056=2131232577;
        public static int role_1057=2131232578;
        public static int role_1058=2131232579;
        public static int role_1059=2131232580;
        public static int role_106=2131232581;
        public static int role_1060=2131232582;
        public static int role_1061=2131232583;
        public static int role_1062=2131232584;
        public static int role_1063=2131232585;
        public static int role_1064=2131232586;
        public static int role_1065=2131232587;
        public static int role_1066=2131232588;
        public static int role_1067=2131232589;
        public static int role_1068=2131232590;
        public static int role_1069=2131232591;
        public static int role_107=2131232592;
        public static int role_1070=2131232593;
        public static int role_1071=2131232594;
        public static int role_1072=2131232595;
        public static int role_1073=2131232596;
        public static int role_1074=2131232597;
        public static int role_1075=2131232598;
        public static int role_1076=2131232599;
        public static int role_1077=2131232600;
        public static int role_1078=2131232601;
        public static int role_1079=2131232602;
        public static int role_108=2131232603;
        public static int role_1080=2131232604;
        public static int role_1081=2131232605;
        public static int role_1082=2131232606;
        public static int role_1083=2131232607;
        public static int role_1084=2131232608;
        public static int role_1085=2131232609;
        public static int role_1086=2131232610;
        public static int role_1087=2131232611;
        public static int role_1088=2131232612;
        public static int role_1089=2131232613;
        public static int role_109=2131232614;
        public static int role_1090=2131232615;
        public static int role_1091=2131232616;
        public static int role_1092=2131232617;
        public static int role_1093=2131232618;
        public static int role_1094=2131232619;
        public static int role_1095=2131232620;
        public static int role_1096=2131232621;
        public static int role_1097=2131232622;
        public static int role_1098=2131232623;
        public static int role_1099=2131232624;
        /**
         * role_110 (2131232625) follows role_1099. The four-digit names role_1100 to role_1109
         * come next, so role_111 is 2131232636, eleven higher, not one.
         */
        public static int role_110=2131232625;
        public static int role_1100=2131232626;
        public static int role_1101=2131232627;
        public static int role_1102=2131232628;
        public static int role_1103=2131232629;
        public static int role_1104=2131232630;
        public static int role_1105=2131232631;
        public static int role_1106=2131232632;
        public static int role_1107=2131232633;
        public static int role_1108=2131232634;
        public static int role_1109=2131232635;
        public static int role_111=2131232636;
        public static int role_1110=2131232637;
        public static int role_1111=2131232638;
        public static int role_1112=2131232639;
        public static int role_1113=2131232640;
        public static int role_1114=2131232641;
        public static int role_1115=2131232642;
        public static int role_1116=2131232643;
        public static int role_1117=2131232644;
        public static int role_1118=2131232645;
        public static int role_1119=2131232646;
        public static int role_112=2131232647;
        public static int role_1120=2131232648;
        public static int role_1121=2131232649;
        public static int role_1122=2131232650;
        public static int role_1123=2131232651;
        public static int role_1124=2131232652;
        public static int role_1125=2131232653;
        public static int role_1126=2131232654;
        public static int role_1127=2131232655;
        public static int role_1128=2131232656;
        public static int role_1129=2131232657;
        public static int role_113=2131232658;
        public static int role_1130=2131232659;
        public static int role_1131=2131232660;
        public static int role_1132=2131232661;
        public static int role_1133=2131232662;
        public static int role_1134=2131232663;
        public static int role_1135=2131232664;
        public static int role_1136=2131232665;
        public static int role_1137=2131232666;
        public static int role_1138=2131232667;
        public static int role_1139=2131232668;
        public static int role_114=2131232669;
        public static int role_1140=2131232670;
        public static int role_1141=2131232671;
        public static int role_1142=2131232672;
        public static int role_1143=2131232673;
        public static int role_1144=2131232674;
        public static int role_1145=2131232675;
        public static int role_1146=2131232676;
        public static int role_1147=2131232677;
        public static int role_1148=2131232678;
        public static int role_1149=2131232679;
        public static int role_115=2131232680;
        public static int role_1150=2131232681;
        public static int role_1151=2131232682;
        public static int role_1152=2131232683;
        public static int role_1153=2131232684;
        public static int role_1154=2131232685;
        public static int role_1155=2131232686;
        public static int role_1156=2131232687;
        public static int role_1157=2131232688;
        public static int role_1158=2131232689;
        public static int role_1159=2131232690;
        public static int role_116=2131232691;
        public static int role_1160=2131232692;
        public static int role_1161=2131232693;
        public static int role_1162=2131232694;
        public static int role_1163=2131232695;
        public static int role_1164=2131232696;
        public static int role_1165=2131232697;
        public static int role_1166=2131232698;
        public static int role_1167=2131232699;
        public static int role_1168=2131232700;
        public static int role_1169=2131232701;
        public static int role_117=2131232702;
        public static int role_1170=2131232703;
        public static int role_1171=2131232704;
        public static int role_1172=2131232705;
        public static int role_1173=2131232706;
        public static int role_1174=2131232707;
        public static int role_1175=2131232708;
        public static int role_1176=2131232709;
        public static int role_1177=2131232710;
        public static int role_1178=2131232711;
        public static int role_1179=2131232712;
        public static int role_118=2131232713;
        public static int role_1180=2131232714;
        public static int role_1181=2131232715;
        public static int role_1182=2131232716;
        public static int role_1183=2131232717;
        public static int role_1184=2131232718;
        public static int role_1185=2131232719;
        public static int role_1186=2131232720;
        public static int role_1187=2131232721;
        public static int role_1188=2131232722;
        public static int role_1189=2131232723;
        public static int role_119=2131232724;
        public static int role_1190=2131232725;
        public static int role_1191=2131232726;
        public static int role_1192=2131232727;
        public static int role_1193=2131232728;
        public static int role_1194=2131232729;
        public static int role_1195=2131232730;
        public static int role_1196=2131232731;
        public static int role_1197=2131232732;
        public static int role_1198=2131232733;
        public static int role_1199=2131232734;
        public static int role_120=2131232735;
        public static int role_1200=2131232736;
        public static int role_1201=2131232737;
        public static int role_1202=2131232738;
        public static int role_1203=2131232739;
        public static int role_1204=2131232740;
        public static int role_1205=2131232741;
        public static int role_1206=2131232742;
        public static int role_1207=2131232743;
        public static int role_1208=2131232744;
        public static int role_1209=2131232745;
        public static int role_121=2131232746;
        /**
         * role_1210 is the last four-digit role name, at 2131232747. It sits between role_121
         * (2131232746) and role_122 (2131232748).
         */
        public static int role_1210=2131232747;
        /**
         * From here no four-digit name sorts in between, so the ids run straight: role_n is
         * 2131232626 + n for n from 122 to 276. For example, role_200 is 2131232826 and role_276
         * is 2131232902.
         */
        public static int role_122=2131232748;
        public static int role_123=2131232749;
        public static int role_124=2131232750;
        public static int role_125=2131232751;
        public static int role_126=2131232752;
        public static int role_127=2131232753;
        public static int role_128=2131232754;
        public static int role_129=2131232755;
        public static int role_130=2131232756;
        public static int role_131=2131232757;
        public static int role_132=2131232758;
        public static int role_133=2131232759;
        public static int role_134=2131232760;
        public static int role_135=2131232761;
        public static int role_136=2131232762;
        public static int role_137=2131232763;
        public static int role_138=2131232764;
        public static int role_139=2131232765;
        public static int role_140=2131232766;
        public static int role_141=2131232767;
        public static int role_142=2131232768;
        public static int role_143=2131232769;
        public static int role_144=2131232770;
        public static int role_145=2131232771;
        public static int role_146=2131232772;
        public static int role_147=2131232773;
        public static int role_148=2131232774;
        public static int role_149=2131232775;
        public static int role_150=2131232776;
        public static int role_151=2131232777;
        public static int role_152=2131232778;
        public static int role_153=2131232779;
        public static int role_154=2131232780;
        public static int role_155=2131232781;
        public static int role_156=2131232782;
        public static int role_157=2131232783;
        public static int role_158=2131232784;
        public static int role_159=2131232785;
        public static int role_160=2131232786;
        public static int role_161=2131232787;
        public static int role_162=2131232788;
        public static int role_163=2131232789;
        public static int role_164=2131232790;
        public static int role_165=2131232791;
        public static int role_166=2131232792;
        public static int role_167=2131232793;
        public static int role_168=2131232794;
        public static int role_169=2131232795;
        public static int role_170=2131232796;
        public static int role_171=2131232797;
        public static int role_172=2131232798;
        public static int role_173=2131232799;
        public static int role_174=2131232800;
        public static int role_175=2131232801;
        public static int role_176=2131232802;
        public static int role_177=2131232803;
        public static int role_178=2131232804;
        public static int role_179=2131232805;
        public static int role_180=2131232806;
        public static int role_181=2131232807;
        public static int role_182=2131232808;
        public static int role_183=2131232809;
        public static int role_184=2131232810;
        public static int role_185=2131232811;
        public static int role_186=2131232812;
        public static int role_187=2131232813;
        public static int role_188=2131232814;
        public static int role_189=2131232815;
        public static int role_190=2131232816;
        public static int role_191=2131232817;
        public static int role_192=2131232818;
        public static int role_193=2131232819;
        public static int role_194=2131232820;
        public static int role_195=2131232821;
        public static int role_196=2131232822;
        public static int role_197=2131232823;
        public static int role_198=2131232824;
        public static int role_199=2131232825;
        public static int role_200=2131232826;
        public static int role_201=2131232827;
        public static int role_202=2131232828;
        public static int role_203=2131232829;
        public static int role_204=2131232830;
        public static int role_205=2131232831;
        public static int role_206=2131232832;
        public static int role_207=2131232833;
        public static int role_208=2131232834;
        public static int role_209=2131232835;
        public static int role_210=2131232836;
        public static int role_211=2131232837;
        public static int role_212=2131232838;
        public static int role_213=2131232839;
        public static int role_214=2131232840;
        public static int role_215=2131232841;
        public static int role_216=2131232842;
        public static int role_217=2131232843;
        public static int role_218=2131232844;
        public static int role_219=2131232845;
        public static int role_220=2131232846;
        public static int role_221=2131232847;
        public static int role_222=2131232848;
        public static int role_223=2131232849;
        public static int role_224=2131232850;
        public static int role_225=2131232851;
        public static int role_226=2131232852;
        public static int role_227=2131232853;
        public static int role_228=2131232854;
        public static int role_229=2131232855;
        public static int role_230=2131232856;
        public static int role_231=2131232857;
        public static int role_232=2131232858;
        public static int role_233=2131232859;
        public static int role_234=2131232860;
        public static int role_235=2131232861;
        public static int role_236=2131232862;
        public static int role_237=2131232863;
        public static int role_238=2131232864;
        public static int role_239=2131232865;
        public static int role_240=2131232866;
        public static int role_241=2131232867;
        public static int role_242=2131232868;
        public static int role_243=2131232869;
        public static int role_244=2131232870;
        public static int role_245=2131232871;
        public static int role_246=2131232872;
        public static int role_247=2131232873;
        public static int role_248=2131232874;
        public static int role_249=2131232875;
        public static int role_250=2131232876;
        public static int role_251=2131232877;
        public static int role_252=2131232878;
        public static int role_253=2131232879;
        public static int role_254=2131232880;
        public static int role_255=2131232881;
        public static int role_256=2131232882;
        public static int role_257=2131232883;
        public static int role_258=2131232884;
        public static int role_259=2131232885;
        public static int role_260=2131232886;
        public static int role_261=2131232887;
        public static int role_262=2131232888;
        public static int role_263=2131232889;
        public static int role_264=2131232890;
        public static int role_265=2131232891;
        public static int role_266=2131232892;
        public static int role_267=2131232893;
        public static int role_268=2131232894;
        public static int role_269=2131232895;
        public static int role_270=2131232896;
        public static int role_271=2131232897;
        public static int role_272=2131232898;
        public static int role_273=2131232899;
        public static int role_274=2131232900;
        public static int role_275=2131232901;
        public static int role_276=2131232902;
        public static int sell_label=2131232903;
        public static int sell_month_card_frame=2131232904;
        public static int setting_icon=2131232905;
        public static int setup_off=2131232906;
        public static int setup_on=2131232907;
        public static int seven_day_activity_frame=2131232908;
        public static int seven_day_icon=2131232909;
        public static int share_code_icon=2131232910;
        /**
         * shield_ has 28 names on 2131232911 to 2131232938. shield_10 to shield_19 follow
         * shield_1, then shield_2 at 2131232922, shield_20 to shield_28, and shield_3 at
         * 2131232932. For n from 3 to 9, shield_n is 2131232929 + n.
         */
        public static int shield_1=2131232911;
        public static int shield_10=2131232912;
        public static int shield_11=2131232913;
        public static int shield_12=2131232914;
        public static int shield_13=2131232915;
        public static int shield_14=2131232916;
        public static int shield_15=2131232917;
        public static int shield_16=2131232918;
        public static int shield_17=2131232919;
        public static int shield_18=2131232920;
        public static int shield_19=2131232921;
        public static int shield_2=2131232922;
        public static int shield_20=2131232923;
        public static int shield_21=2131232924;
        public static int shield_22=2131232925;
        public static int shield_23=2131232926;
        public static int shield_24=2131232927;
        public static int shield_25=2131232928;
        public static int shield_26=2131232929;
        public static int shield_27=2131232930;
        public static int shield_28=2131232931;
        public static int shield_3=2131232932;
        public static int shield_4=2131232933;
        public static int shield_5=2131232934;
        public static int shield_6=2131232935;
        public static int shield_7=2131232936;
        public static int shield_8=2131232937;
        public static int shield_9=2131232938;
        public static int shop_discount=2131232939;
        public static int shop_draw_frame=2131232940;
        public static int shop_name_frame=2131232941;
        public static int shop_title=2131232942;
        /**
         * sick_ has 64 names on 2131232943 to 2131233006. Each single digit d from 2 to 6 is
         * followed by its ten two-digit names: sick_2 is 2131232954, sick_3 2131232965, sick_4
         * 2131232976, sick_5 2131232987 and sick_6 2131232998. sick_60 to sick_64 come next, then
         * sick_7, sick_8 and sick_9 at 2131233004 to 2131233006.
         */
        public static int sick_1=2131232943;
        public static int sick_10=2131232944;
        public static int sick_11=2131232945;
        public static int sick_12=2131232946;
        public static int sick_13=2131232947;
        public static int sick_14=2131232948;
        public static int sick_15=2131232949;
        public static int sick_16=2131232950;
        public static int sick_17=2131232951;
        public static int sick_18=2131232952;
        public static int sick_19=2131232953;
        public static int sick_2=2131232954;
        public static int sick_20=2131232955;
        public static int sick_21=2131232956;
        public static int sick_22=2131232957;
        public static int sick_23=2131232958;
        public static int sick_24=2131232959;
        public static int sick_25=2131232960;
        public static int sick_26=2131232961;
        public static int sick_27=2131232962;
        public static int sick_28=2131232963;
        public static int sick_29=2131232964;
        public static int sick_3=2131232965;
        public static int sick_30=2131232966;
        public static int sick_31=2131232967;
        public static int sick_32=2131232968;
        public static int sick_33=2131232969;
        public static int sick_34=2131232970;
        public static int sick_35=2131232971;
        public static int sick_36=2131232972;
        public static int sick_37=2131232973;
        public static int sick_38=2131232974;
        public static int sick_39=2131232975;
        public static int sick_4=2131232976;
        public static int sick_40=2131232977;
        public static int sick_41=2131232978;
        public static int sick_42=2131232979;
        public static int sick_43=2131232980;
        public static int sick_44=2131232981;
        public static int sick_45=2131232982;
        public static int sick_46=2131232983;
        public static int sick_47=2131232984;
        public static int sick_48=2131232985;
        public static int sick_49=2131232986;
        public static int sick_5=2131232987;
        public static int sick_50=2131232988;
        public static int sick_51=2131232989;
        public static int sick_52=2131232990;
        public static int sick_53=2131232991;
        public static int sick_54=2131232992;
        public static int sick_55=2131232993;
        public static int sick_56=2131232994;
        public static int sick_57=2131232995;
        public static int sick_58=2131232996;
        public static int sick_59=2131232997;
        public static int sick_6=2131232998;
        public static int sick_60=2131232999;
        public static int sick_61=2131233000;
        public static int sick_62=2131233001;
        public static int sick_63=2131233002;
        public static int sick_64=2131233003;
        public static int sick_7=2131233004;
        public static int sick_8=2131233005;
        public static int sick_9=2131233006;
        /**
         * Skill suffixes skip numbers but the ids do not: skill_2006 is 2131233012 and the next
         * field, skill_2008, is 2131233013. So an id cannot be worked out from the skill number by
         * an offset in this range; read the named field.
         */
        public static int skill_2001=2131233007;
        public static int skill_2002=2131233008;
        public static int skill_2003=2131233009;
        public static int skill_2004=2131233010;
        public static int skill_2005=2131233011;
        public static int skill_2006=2131233012;
        public static int skill_2008=2131233013;
        public static int skill_2009=2131233014;
        public static int skill_2010=2131233015;
        public static int skill_2011=2131233016;
        public static int skill_2012=2131233017;
        public static int skill_2014=2131233018;
        public static int skill_2015=2131233019;
        public static int skill_2016=2131233020;
        public static int skill_2018=2131233021;
        public static int skill_2019=2131233022;
        public static int skill_2020=2131233023;
        public static int skill_2021=2131233024;
        public static int skill_2022=2131233025;
        public static int skill_2023=2131233026;
        public static int skill_2024=2131233027;
        public static int skill_2025=2131233028;
        public static int skill_2026=2131233029;
        public static int skill_2028=2131233030;
        public static int skill_2029=2131233031;
        public static int skill_2031=2131233032;
        public static int skill_2032=2131233033;
        public static int skill_2033=2131233034;
        public static int skill_2035=2131233035;
        public static int skill_2036=2131233036;
        public static int skill_2037=2131233037;
        public static int skill_2039=2131233038;
        public static int skill_2040=2131233039;
        public static int skill_2041=2131233040;
        public static int skill_2043=2131233041;

        /*
         * Resource ids of the skill drawables.
         */
        public static int skill_2044 = 2131233042;
        /**
         * skill_2045 to skill_2047 step by two in name and by one in id (2131233043, 2131233044).
         * Any code that pairs skill numbers with these ids needs a lookup keyed on the name or
         * number, not arithmetic.
         */
        public static int skill_2045 = 2131233043;
        public static int skill_2047 = 2131233044;
        public static int skill_2048 = 2131233045;
        public static int skill_2049 = 2131233046;
        public static int skill_2050 = 2131233047;
        public static int skill_2052 = 2131233048;
        public static int skill_2053 = 2131233049;
        public static int skill_2054 = 2131233050;
        public static int skill_2055 = 2131233051;
        public static int skill_2056 = 2131233052;
        public static int skill_2057 = 2131233053;
        public static int skill_2058 = 2131233054;
        public static int skill_2060 = 2131233055;
        public static int skill_2061 = 2131233056;
        public static int skill_2062 = 2131233057;
        public static int skill_2064 = 2131233058;
        public static int skill_2065 = 2131233059;
        public static int skill_2066 = 2131233060;
        public static int skill_2067 = 2131233061;
        public static int skill_2068 = 2131233062;
        public static int skill_2069 = 2131233063;
        public static int skill_2070 = 2131233064;
        public static int skill_2071 = 2131233065;
        public static int skill_2073 = 2131233066;
        public static int skill_2074 = 2131233067;
        public static int skill_2075 = 2131233068;
        public static int skill_2076 = 2131233069;
        public static int skill_2077 = 2131233070;
        public static int skill_2078 = 2131233071;
        public static int skill_2079 = 2131233072;
        public static int skill_2080 = 2131233073;
        public static int skill_2081 = 2131233074;
        public static int skill_2083 = 2131233075;
        public static int skill_2084 = 2131233076;
        public static int skill_2085 = 2131233077;
        public static int skill_2087 = 2131233078;
        public static int skill_2088 = 2131233079;
        public static int skill_2089 = 2131233080;
        public static int skill_2091 = 2131233081;
        public static int skill_2092 = 2131233082;
        public static int skill_2094 = 2131233083;
        public static int skill_2095 = 2131233084;
        public static int skill_2096 = 2131233085;
        public static int skill_2097 = 2131233086;
        public static int skill_2098 = 2131233087;
        public static int skill_2100 = 2131233088;
        public static int skill_2101 = 2131233089;
        public static int skill_2103 = 2131233090;
        public static int skill_2104 = 2131233091;
        public static int skill_2106 = 2131233092;
        public static int skill_2107 = 2131233093;
        public static int skill_2108 = 2131233094;
        public static int skill_2110 = 2131233095;
        public static int skill_2111 = 2131233096;
        public static int skill_2112 = 2131233097;
        public static int skill_2114 = 2131233098;
        public static int skill_2115 = 2131233099;
        public static int skill_2117 = 2131233100;
        public static int skill_2118 = 2131233101;
        public static int skill_2120 = 2131233102;
        public static int skill_2121 = 2131233103;
        public static int skill_2123 = 2131233104;
        public static int skill_2124 = 2131233105;
        public static int skill_2125 = 2131233106;
        public static int skill_2127 = 2131233107;
        public static int skill_2128 = 2131233108;
        public static int skill_2129 = 2131233109;
        public static int skill_2131 = 2131233110;
        public static int skill_2132 = 2131233111;
        public static int skill_2134 = 2131233112;
        public static int skill_2135 = 2131233113;
        public static int skill_2136 = 2131233114;
        public static int skill_2138 = 2131233115;
        public static int skill_2139 = 2131233116;
        public static int skill_2140 = 2131233117;
        public static int skill_2141 = 2131233118;
        public static int skill_2143 = 2131233119;
        public static int skill_2144 = 2131233120;
        public static int skill_2146 = 2131233121;
        public static int skill_2147 = 2131233122;
        public static int skill_2149 = 2131233123;
        public static int skill_2150 = 2131233124;
        public static int skill_2152 = 2131233125;
        public static int skill_2153 = 2131233126;
        public static int skill_2155 = 2131233127;
        public static int skill_2156 = 2131233128;
        public static int skill_2158 = 2131233129;
        public static int skill_2159 = 2131233130;
        public static int skill_2161 = 2131233131;
        public static int skill_2162 = 2131233132;
        public static int skill_2163 = 2131233133;
        public static int skill_2164 = 2131233134;
        public static int skill_2165 = 2131233135;
        public static int skill_2167 = 2131233136;
        public static int skill_2168 = 2131233137;
        public static int skill_2171 = 2131233138;
        public static int skill_2172 = 2131233139;
        public static int skill_2174 = 2131233140;
        public static int skill_2175 = 2131233141;
        public static int skill_2177 = 2131233142;
        public static int skill_2178 = 2131233143;
        public static int skill_2179 = 2131233144;
        public static int skill_2180 = 2131233145;
        public static int skill_2181 = 2131233146;
        public static int skill_2182 = 2131233147;
        public static int skill_2183 = 2131233148;
        public static int skill_2184 = 2131233149;
        public static int skill_2185 = 2131233150;
        public static int skill_2187 = 2131233151;
        public static int skill_2188 = 2131233152;
        public static int skill_2189 = 2131233153;
        public static int skill_2191 = 2131233154;
        public static int skill_2192 = 2131233155;
        public static int skill_2193 = 2131233156;
        public static int skill_2195 = 2131233157;
        public static int skill_2196 = 2131233158;
        public static int skill_2197 = 2131233159;
        public static int skill_2199 = 2131233160;
        public static int skill_2200 = 2131233161;
        public static int skill_2202 = 2131233162;
        public static int skill_2203 = 2131233163;
        public static int skill_2205 = 2131233164;
        public static int skill_2206 = 2131233165;
        public static int skill_2207 = 2131233166;
        public static int skill_2208 = 2131233167;
        public static int skill_2209 = 2131233168;
        public static int skill_2210 = 2131233169;
        public static int skill_2211 = 2131233170;
        public static int skill_2212 = 2131233171;
        public static int skill_2213 = 2131233172;
        public static int skill_2214 = 2131233173;
        public static int skill_2215 = 2131233174;
        public static int skill_2216 = 2131233175;
        public static int skill_2217 = 2131233176;
        public static int skill_2218 = 2131233177;
        public static int skill_2219 = 2131233178;
        public static int skill_2220 = 2131233179;
        public static int skill_2221 = 2131233180;
        public static int skill_2222 = 2131233181;
        public static int skill_2223 = 2131233182;
        public static int skill_2224 = 2131233183;
        public static int skill_2225 = 2131233184;
        public static int skill_2226 = 2131233185;
        public static int skill_2227 = 2131233186;
        public static int skill_2228 = 2131233187;
        public static int skill_2229 = 2131233188;
        public static int skill_2230 = 2131233189;
        public static int skill_2231 = 2131233190;
        public static int skill_2232 = 2131233191;
        public static int skill_2233 = 2131233192;
        public static int skill_2234 = 2131233193;
        public static int skill_2235 = 2131233194;
        public static int skill_2236 = 2131233195;
        public static int skill_2237 = 2131233196;
        public static int skill_2238 = 2131233197;
        public static int skill_2239 = 2131233198;
        public static int skill_2240 = 2131233199;
        public static int skill_2241 = 2131233200;
        public static int skill_2242 = 2131233201;
        public static int skill_2243 = 2131233202;
        public static int skill_2244 = 2131233203;
        public static int skill_2245 = 2131233204;
        public static int skill_2247 = 2131233205;
        public static int skill_2248 = 2131233206;
        public static int skill_2250 = 2131233207;
        public static int skill_2251 = 2131233208;
        public static int skill_2253 = 2131233209;
        public static int skill_2255 = 2131233210;
        public static int skill_2257 = 2131233211;
        public static int skill_2258 = 2131233212;
        public static int skill_2259 = 2131233213;
        public static int skill_2261 = 2131233214;
        public static int skill_2262 = 2131233215;
        public static int skill_2263 = 2131233216;
        public static int skill_2265 = 2131233217;
        public static int skill_2267 = 2131233218;
        public static int skill_2268 = 2131233219;
        public static int skill_2270 = 2131233220;
        public static int skill_2271 = 2131233221;
        public static int skill_2273 = 2131233222;
        public static int skill_2274 = 2131233223;
        public static int skill_2276 = 2131233224;
        public static int skill_2277 = 2131233225;
        public static int skill_2279 = 2131233226;
        public static int skill_2280 = 2131233227;
        public static int skill_2281 = 2131233228;
        public static int skill_2283 = 2131233229;
        public static int skill_2284 = 2131233230;
        public static int skill_2285 = 2131233231;
        public static int skill_2287 = 2131233232;
        /**
         * skill_2287 is 2131233232 and skill_2291 is 2131233233, a gap of four in the names and of
         * one in the ids.
         */
        public static int skill_2291 = 2131233233;
        public static int skill_2292 = 2131233234;
        public static int skill_2293 = 2131233235;
        public static int skill_2294 = 2131233236;
        public static int skill_2295 = 2131233237;
        public static int skill_2296 = 2131233238;
        public static int skill_2297 = 2131233239;
        public static int skill_2298 = 2131233240;
        public static int skill_2299 = 2131233241;
        /**
         * From skill_2291 to skill_2355 the suffixes have no gaps, so in that range skill_n is
         * 2131230942 + n; for example, skill_2300 is 2131233242 and skill_2355 is 2131233297.
         */
        public static int skill_2300 = 2131233242;
        public static int skill_2301 = 2131233243;
        public static int skill_2302 = 2131233244;
        public static int skill_2303 = 2131233245;
        public static int skill_2304 = 2131233246;
        public static int skill_2305 = 2131233247;
        public static int skill_2306 = 2131233248;
        public static int skill_2307 = 2131233249;
        public static int skill_2308 = 2131233250;
        public static int skill_2309 = 2131233251;
        public static int skill_2310 = 2131233252;
        public static int skill_2311 = 2131233253;
        public static int skill_2312 = 2131233254;
        public static int skill_2313 = 2131233255;
        public static int skill_2314 = 2131233256;
        public static int skill_2315 = 2131233257;
        public static int skill_2316 = 2131233258;
        public static int skill_2317 = 2131233259;
        public static int skill_2318 = 2131233260;
        public static int skill_2319 = 2131233261;
        public static int skill_2320 = 2131233262;
        public static int skill_2321 = 2131233263;
        public static int skill_2322 = 2131233264;
        public static int skill_2323 = 2131233265;
        public static int skill_2324 = 2131233266;
        public static int skill_2325 = 2131233267;
        public static int skill_2326 = 2131233268;
        public static int skill_2327 = 2131233269;
        public static int skill_2328 = 2131233270;
        public static int skill_2329 = 2131233271;
        public static int skill_2330 = 2131233272;
        public static int skill_2331 = 2131233273;
        public static int skill_2332 = 2131233274;
        public static int skill_2333 = 2131233275;
        public static int skill_2334 = 2131233276;
        public static int skill_2335 = 2131233277;
        public static int skill_2336 = 2131233278;
        public static int skill_2337 = 2131233279;
        public static int skill_2338 = 2131233280;
        public static int skill_2339 = 2131233281;
        public static int skill_2340 = 2131233282;
        public static int skill_2341 = 2131233283;
        public static int skill_2342 = 2131233284;
        public static int skill_2343 = 2131233285;
        public static int skill_2344 = 2131233286;
        public static int skill_2345 = 2131233287;
        public static int skill_2346 = 2131233288;
        public static int skill_2347 = 2131233289;
        public static int skill_2348 = 2131233290;
        public static int skill_2349 = 2131233291;
        public static int skill_2350 = 2131233292;
        public static int skill_2351 = 2131233293;
        public static int skill_2352 = 2131233294;
        public static int skill_2353 = 2131233295;
        public static int skill_2354 = 2131233296;
        public static int skill_2355 = 2131233297;
        /**
         * skill_3001 to skill_3085 are consecutive and continue straight on from skill_2355.
         * skill_(3000 + k) is 2131233297 + k for k from 1 to 85; skill_3085 gives 2131233382.
         */
        public static int skill_3001 = 2131233298;
        public static int skill_3002 = 2131233299;
        public static int skill_3003 = 2131233300;
        public static int skill_3004 = 2131233301;
        public static int skill_3005 = 2131233302;
        public static int skill_3006 = 2131233303;
        public static int skill_3007 = 2131233304;
        public static int skill_3008 = 2131233305;
        public static int skill_3009 = 2131233306;
        public static int skill_3010 = 2131233307;
        public static int skill_3011 = 2131233308;
        public static int skill_3012 = 2131233309;
        public static int skill_3013 = 2131233310;
        public static int skill_3014 = 2131233311;
        public static int skill_3015 = 2131233312;
        public static int skill_3016 = 2131233313;
        public static int skill_3017 = 2131233314;
        public static int skill_3018 = 2131233315;
        public static int skill_3019 = 2131233316;
        public static int skill_3020 = 2131233317;
        public static int skill_3021 = 2131233318;
        public static int skill_3022 = 2131233319;
        public static int skill_3023 = 2131233320;
        public static int skill_3024 = 2131233321;
        public static int skill_3025 = 2131233322;
        public static int skill_3026 = 2131233323;
        public static int skill_3027 = 2131233324;
        public static int skill_3028 = 2131233325;
        public static int skill_3029 = 2131233326;
        public static int skill_3030 = 2131233327;
        public static int skill_3031 = 2131233328;
        public static int skill_3032 = 2131233329;
        public static int skill_3033 = 2131233330;
        public static int skill_3034 = 2131233331;
        public static int skill_3035 = 2131233332;
        public static int skill_3036 = 2131233333;
        public static int skill_3037 = 2131233334;
        public static int skill_3038 = 2131233335;
        public static int skill_3039 = 2131233336;
        public static int skill_3040 = 2131233337;
        public static int skill_3041 = 2131233338;
        public static int skill_3042 = 2131233339;
        public static int skill_3043 = 2131233340;
        public static int skill_3044 = 2131233341;
        public static int skill_3045 = 2131233342;
        public static int skill_3046 = 2131233343;
        public static int skill_3047 = 2131233344;
        public static int skill_3048 = 2131233345;
        public static int skill_3049 = 2131233346;
        public static int skill_3050 = 2131233347;
        public static int skill_3051 = 2131233348;
        public static int skill_3052 = 2131233349;
        public static int skill_3053 = 2131233350;
        public static int skill_3054 = 2131233351;
        public static int skill_3055 = 2131233352;
        public static int skill_3056 = 2131233353;
        public static int skill_3057 = 2131233354;
        public static int skill_3058 = 2131233355;
        public static int skill_3059 = 2131233356;
        public static int skill_3060 = 2131233357;
        public static int skill_3061 = 2131233358;
        public static int skill_3062 = 2131233359;
        public static int skill_3063 = 2131233360;
        public static int skill_3064 = 2131233361;
        public static int skill_3065 = 2131233362;
        public static int skill_3066 = 2131233363;
        public static int skill_3067 = 2131233364;
        public static int skill_3068 = 2131233365;
        public static int skill_3069 = 2131233366;
        public static int skill_3070 = 2131233367;
        public static int skill_3071 = 2131233368;
        public static int skill_3072 = 2131233369;
        public static int skill_3073 = 2131233370;
        public static int skill_3074 = 2131233371;
        public static int skill_3075 = 2131233372;
        public static int skill_3076 = 2131233373;
        public static int skill_3077 = 2131233374;
        public static int skill_3078 = 2131233375;
        public static int skill_3079 = 2131233376;
        public static int skill_3080 = 2131233377;
        public static int skill_3081 = 2131233378;
        public static int skill_3082 = 2131233379;
        public static int skill_3083 = 2131233380;
        public static int skill_3084 = 2131233381;
        public static int skill_3085 = 2131233382;
        /**
         * The 4xxx skills come in blocks with gaps in the names but none in the ids. 4001 to 4017
         * take 2131233383 to 2131233399 and 4101 to 4105 take 2131233400 to 2131233404. 4201 to
         * 4211 follow, then 4301 to 4322 from 2131233416 and 4401 to 4454 from 2131233438, ending
         * at 2131233491.
         */
        public static int skill_4001 = 2131233383;
        public static int skill_4002 = 2131233384;
        public static int skill_4003 = 2131233385;
        public static int skill_4004 = 2131233386;
        public static int skill_4005 = 2131233387;
        public static int skill_4006 = 2131233388;
        public static int skill_4007 = 2131233389;
        public static int skill_4008 = 2131233390;
        public static int skill_4009 = 2131233391;
        public static int skill_4010 = 2131233392;
        public static int skill_4011 = 2131233393;
        public static int skill_4012 = 2131233394;
        public static int skill_4013 = 2131233395;
        public static int skill_4014 = 2131233396;
        public static int skill_4015 = 2131233397;
        public static int skill_4016 = 2131233398;
        public static int skill_4017 = 2131233399;
        /**
         * skill_4101 is 2131233400, one above skill_4017, although their suffixes differ by 84.
         */
        public static int skill_4101 = 2131233400;
        public static int skill_4102 = 2131233401;
        public static int skill_4103 = 2131233402;
        public static int skill_4104 = 2131233403;
        public static int skill_4105 = 2131233404;
        public static int skill_4201 = 2131233405;
        public static int skill_4202 = 2131233406;
        public static int skill_4203 = 2131233407;
        public static int skill_4204 = 2131233408;
        public static int skill_4205 = 2131233409;
        public static int skill_4206 = 2131233410;
        public static int skill_4207 = 2131233411;
        public static int skill_4208 = 2131233412;
        public static int skill_4209 = 2131233413;
        public static int skill_4210 = 2131233414;
        public static int skill_4211 = 2131233415;
        public static int skill_4301 = 2131233416;
        public static int skill_4302 = 2131233417;
        public static int skill_4303 = 2131233418;
        public static int skill_4304 = 2131233419;
        public static int skill_4305 = 2131233420;
        public static int skill_4306 = 2131233421;
        public static int skill_4307 = 2131233422;
        public static int skill_4308 = 2131233423;
        public static int skill_4309 = 2131233424;
        public static int skill_4310 = 2131233425;
        public static int skill_4311 = 2131233426;
        public static int skill_4312 = 2131233427;
        public static int skill_4313 = 2131233428;
        public static int skill_4314 = 2131233429;
        public static int skill_4315 = 2131233430;
        public static int skill_4316 = 2131233431;
        public static int skill_4317 = 2131233432;
        public static int skill_4318 = 2131233433;
        public static int skill_4319 = 2131233434;
        public static int skill_4320 = 2131233435;
        public static int skill_4321 = 2131233436;
        public static int skill_4322 = 2131233437;
        public static int skill_4401 = 2131233438;
        public static int skill_4402 = 2131233439;
        public static int skill_4403 = 2131233440;
        public static int skill_4404 = 2131233441;
        public static int skill_4405 = 2131233442;
        public static int skill_4406 = 2131233443;
        public static int skill_4407 = 2131233444;
        public static int skill_4408 = 2131233445;
        public static int skill_4409 = 2131233446;
        public static int skill_4410 = 2131233447;
        public static int skill_4411 = 2131233448;
        public static int skill_4412 = 2131233449;
        public static int skill_4413 = 2131233450;
        public static int skill_4414 = 2131233451;
        public static int skill_4415 = 2131233452;
        public static int skill_4416 = 2131233453;
        public static int skill_4417 = 2131233454;
        public static int skill_4418 = 2131233455;
        public static int skill_4419 = 2131233456;
        public static int skill_4420 = 2131233457;
        public static int skill_4421 = 2131233458;
        public static int skill_4422 = 2131233459;
        public static int skill_4423 = 2131233460;
        public static int skill_4424 = 2131233461;
        public static int skill_4425 = 2131233462;
        public static int skill_4426 = 2131233463;
        public static int skill_4427 = 2131233464;
        public static int skill_4428 = 2131233465;
        public static int skill_4429 = 2131233466;
        public static int skill_4430 = 2131233467;
        public static int skill_4431 = 2131233468;
        public static int skill_4432 = 2131233469;
        public static int skill_4433 = 2131233470;
        public static int skill_4434 = 2131233471;
        public static int skill_4435 = 2131233472;
        public static int skill_4436 = 2131233473;
        public static int skill_4437 = 2131233474;
        public static int skill_4438 = 2131233475;
        public static int skill_4439 = 2131233476;
        public static int skill_4440 = 2131233477;
        public static int skill_4441 = 2131233478;
        public static int skill_4442 = 2131233479;
        public static int skill_4443 = 2131233480;
        public static int skill_4444 = 2131233481;
        public static int skill_4445 = 2131233482;
        public static int skill_4446 = 2131233483;
        public static int skill_4447 = 2131233484;
        public static int skill_4448 = 2131233485;
        public static int skill_4449 = 2131233486;
        public static int skill_4450 = 2131233487;
        public static int skill_4451 = 2131233488;
        public static int skill_4452 = 2131233489;
        public static int skill_4453 = 2131233490;
        public static int skill_4454 = 2131233491;
        /**
         * skill_5001 to skill_5031 are consecutive from 2131233492 to 2131233522. The list then
         * switches to hex for skill_5032 without a break.
         */
        public static int skill_5001 = 2131233492;
        public static int skill_5002 = 2131233493;
        public static int skill_5003 = 2131233494;
        public static int skill_5004 = 2131233495;
        public static int skill_5005 = 2131233496;
        public static int skill_5006 = 2131233497;
        public static int skill_5007 = 2131233498;
        public static int skill_5008 = 2131233499;
        public static int skill_5009 = 2131233500;
        public static int skill_5010 = 2131233501;
        public static int skill_5011 = 2131233502;
        public static int skill_5012 = 2131233503;
        public static int skill_5013 = 2131233504;
        public static int skill_5014 = 2131233505;
        public static int skill_5015 = 2131233506;
        public static int skill_5016 = 2131233507;
        public static int skill_5017 = 2131233508;
        public static int skill_5018 = 2131233509;
        public static int skill_5019 = 2131233510;
        public static int skill_5020 = 2131233511;
        public static int skill_5021 = 2131233512;
        public static int skill_5022 = 2131233513;
        public static int skill_5023 = 2131233514;
        public static int skill_5024 = 2131233515;
        public static int skill_5025 = 2131233516;
        public static int skill_5026 = 2131233517;
        public static int skill_5027 = 2131233518;
        public static int skill_5028 = 2131233519;
        public static int skill_5029 = 2131233520;
        public static int skill_5030 = 2131233521;
        public static int skill_5031 = 2131233522;

        /**
         * Hex again, continuing the count: 0x7f080af3 is 2131233523, one above skill_5031.
         * skill_5032 to skill_5058 run to 0x7f080b0d.
         */
        public static int skill_5032 = 0x7f080af3;
        public static int skill_5033 = 0x7f080af4;
        public static int skill_5034 = 0x7f080af5;
        public static int skill_5035 = 0x7f080af6;
        public static int skill_5036 = 0x7f080af7;
        public static int skill_5037 = 0x7f080af8;
        public static int skill_5038 = 0x7f080af9;
        public static int skill_5039 = 0x7f080afa;
        public static int skill_5040 = 0x7f080afb;
        public static int skill_5041 = 0x7f080afc;
        public static int skill_5042 = 0x7f080afd;
        public static int skill_5043 = 0x7f080afe;
        public static int skill_5044 = 0x7f080aff;
        public static int skill_5045 = 0x7f080b00;
        public static int skill_5046 = 0x7f080b01;
        public static int skill_5047 = 0x7f080b02;
        public static int skill_5048 = 0x7f080b03;
        public static int skill_5049 = 0x7f080b04;
        public static int skill_5050 = 0x7f080b05;
        public static int skill_5051 = 0x7f080b06;
        public static int skill_5052 = 0x7f080b07;
        public static int skill_5053 = 0x7f080b08;
        public static int skill_5054 = 0x7f080b09;
        public static int skill_5055 = 0x7f080b0a;
        public static int skill_5056 = 0x7f080b0b;
        public static int skill_5057 = 0x7f080b0c;
        public static int skill_5058 = 0x7f080b0d;
        /**
         * skill_6001 to skill_6027 follow skill_5058 directly, 0x7f080b0e to 0x7f080b28.
         */
        public static int skill_6001 = 0x7f080b0e;
        public static int skill_6002 = 0x7f080b0f;
        public static int skill_6003 = 0x7f080b10;
        public static int skill_6004 = 0x7f080b11;
        public static int skill_6005 = 0x7f080b12;
        public static int skill_6006 = 0x7f080b13;
        public static int skill_6007 = 0x7f080b14;
        public static int skill_6008 = 0x7f080b15;
        public static int skill_6009 = 0x7f080b16;
        public static int skill_6010 = 0x7f080b17;
        public static int skill_6011 = 0x7f080b18;
        public static int skill_6012 = 0x7f080b19;
        public static int skill_6013 = 0x7f080b1a;
        public static int skill_6014 = 0x7f080b1b;
        public static int skill_6015 = 0x7f080b1c;
        public static int skill_6016 = 0x7f080b1d;
        public static int skill_6017 = 0x7f080b1e;
        public static int skill_6018 = 0x7f080b1f;
        public static int skill_6019 = 0x7f080b20;
        public static int skill_6020 = 0x7f080b21;
        public static int skill_6021 = 0x7f080b22;
        public static int skill_6022 = 0x7f080b23;
        public static int skill_6023 = 0x7f080b24;
        public static int skill_6024 = 0x7f080b25;
        public static int skill_6025 = 0x7f080b26;
        public static int skill_6026 = 0x7f080b27;
        public static int skill_6027 = 0x7f080b28;
        /**
         * skill_7001 to skill_7176 are consecutive: skill_(7000 + k) is 0x7f080b28 + k. For
         * example, skill_7100 is 0x7f080b8c and skill_7176 is 0x7f080bd8.
         */
        public static int skill_7001 = 0x7f080b29;
        public static int skill_7002 = 0x7f080b2a;
        public static int skill_7003 = 0x7f080b2b;
        public static int skill_7004 = 0x7f080b2c;
        public static int skill_7005 = 0x7f080b2d;
        public static int skill_7006 = 0x7f080b2e;
        public static int skill_7007 = 0x7f080b2f;
        public static int skill_7008 = 0x7f080b30;
        public static int skill_7009 = 0x7f080b31;
        public static int skill_7010 = 0x7f080b32;
        public static int skill_7011 = 0x7f080b33;
        public static int skill_7012 = 0x7f080b34;
        public static int skill_7013 = 0x7f080b35;
        public static int skill_7014 = 0x7f080b36;
        public static int skill_7015 = 0x7f080b37;
        public static int skill_7016 = 0x7f080b38;
        public static int skill_7017 = 0x7f080b39;
        public static int skill_7018 = 0x7f080b3a;
        public static int skill_7019 = 0x7f080b3b;
        public static int skill_7020 = 0x7f080b3c;
        public static int skill_7021 = 0x7f080b3d;
        public static int skill_7022 = 0x7f080b3e;
        public static int skill_7023 = 0x7f080b3f;
        public static int skill_7024 = 0x7f080b40;
        public static int skill_7025 = 0x7f080b41;
        public static int skill_7026 = 0x7f080b42;
        public static int skill_7027 = 0x7f080b43;
        public static int skill_7028 = 0x7f080b44;
        public static int skill_7029 = 0x7f080b45;
        public static int skill_7030 = 0x7f080b46;
        public static int skill_7031 = 0x7f080b47;
        public static int skill_7032 = 0x7f080b48;
        public static int skill_7033 = 0x7f080b49;
        public static int skill_7034 = 0x7f080b4a;
        public static int skill_7035 = 0x7f080b4b;
        public static int skill_7036 = 0x7f080b4c;
        public static int skill_7037 = 0x7f080b4d;
        public static int skill_7038 = 0x7f080b4e;
        public static int skill_7039 = 0x7f080b4f;
        public static int skill_7040 = 0x7f080b50;
        public static int skill_7041 = 0x7f080b51;
        public static int skill_7042 = 0x7f080b52;
        public static int skill_7043 = 0x7f080b53;
        public static int skill_7044 = 0x7f080b54;
        public static int skill_7045 = 0x7f080b55;
        public static int skill_7046 = 0x7f080b56;
        public static int skill_7047 = 0x7f080b57;
        public static int skill_7048 = 0x7f080b58;
        public static int skill_7049 = 0x7f080b59;
        public static int skill_7050 = 0x7f080b5a;
        public static int skill_7051 = 0x7f080b5b;
        public static int skill_7052 = 0x7f080b5c;
        public static int skill_7053 = 0x7f080b5d;
        public static int skill_7054 = 0x7f080b5e;
        public static int skill_7055 = 0x7f080b5f;
        public static int skill_7056 = 0x7f080b60;
        public static int skill_7057 = 0x7f080b61;
        public static int skill_7058 = 0x7f080b62;
        public static int skill_7059 = 0x7f080b63;
        public static int skill_7060 = 0x7f080b64;
        public static int skill_7061 = 0x7f080b65;
        public static int skill_7062 = 0x7f080b66;
        public static int skill_7063 = 0x7f080b67;
        public static int skill_7064 = 0x7f080b68;
        public static int skill_7065 = 0x7f080b69;
        public static int skill_7066 = 0x7f080b6a;
        public static int skill_7067 = 0x7f080b6b;
        public static int skill_7068 = 0x7f080b6c;
        public static int skill_7069 = 0x7f080b6d;
        public static int skill_7070 = 0x7f080b6e;
        public static int skill_7071 = 0x7f080b6f;
        public static int skill_7072 = 0x7f080b70;
        public static int skill_7073 = 0x7f080b71;
        public static int skill_7074 = 0x7f080b72;
        public static int skill_7075 = 0x7f080b73;
        public static int skill_7076 = 0x7f080b74;
        public static int skill_7077 = 0x7f080b75;
        public static int skill_7078 = 0x7f080b76;
        public static int skill_7079 = 0x7f080b77;
        public static int skill_7080 = 0x7f080b78;
        public static int skill_7081 = 0x7f080b79;
        public static int skill_7082 = 0x7f080b7a;
        public static int skill_7083 = 0x7f080b7b;
        public static int skill_7084 = 0x7f080b7c;
        public static int skill_7085 = 0x7f080b7d;
        public static int skill_7086 = 0x7f080b7e;
        public static int skill_7087 = 0x7f080b7f;
        public static int skill_7088 = 0x7f080b80;
        public static int skill_7089 = 0x7f080b81;
        public static int skill_7090 = 0x7f080b82;
        public static int skill_7091 = 0x7f080b83;
        public static int skill_7092 = 0x7f080b84;
        public static int skill_7093 = 0x7f080b85;
        public static int skill_7094 = 0x7f080b86;
        public static int skill_7095 = 0x7f080b87;
        public static int skill_7096 = 0x7f080b88;
        public static int skill_7097 = 0x7f080b89;
        public static int skill_7098 = 0x7f080b8a;
        public static int skill_7099 = 0x7f080b8b;
        public static int skill_7100 = 0x7f080b8c;
        public static int skill_7101 = 0x7f080b8d;
        public static int skill_7102 = 0x7f080b8e;
        public static int skill_7103 = 0x7f080b8f;
        public static int skill_7104 = 0x7f080b90;
        public static int skill_7105 = 0x7f080b91;
        public static int skill_7106 = 0x7f080b92;
        public static int skill_7107 = 0x7f080b93;
        public static int skill_7108 = 0x7f080b94;
        public static int skill_7109 = 0x7f080b95;
        public static int skill_7110 = 0x7f080b96;
        public static int skill_7111 = 0x7f080b97;
        public static int skill_7112 = 0x7f080b98;
        public static int skill_7113 = 0x7f080b99;
        public static int skill_7114 = 0x7f080b9a;
        public static int skill_7115 = 0x7f080b9b;
        public static int skill_7116 = 0x7f080b9c;
        public static int skill_7117 = 0x7f080b9d;
        public static int skill_7118 = 0x7f080b9e;
        public static int skill_7119 = 0x7f080b9f;
        public static int skill_7120 = 0x7f080ba0;
        public static int skill_7121 = 0x7f080ba1;
        public static int skill_7122 = 0x7f080ba2;
        public static int skill_7123 = 0x7f080ba3;
        public static int skill_7124 = 0x7f080ba4;
        public static int skill_7125 = 0x7f080ba5;
        public static int skill_7126 = 0x7f080ba6;
        public static int skill_7127 = 0x7f080ba7;
        public static int skill_7128 = 0x7f080ba8;
        public static int skill_7129 = 0x7f080ba9;
        public static int skill_7130 = 0x7f080baa;
        public static int skill_7131 = 0x7f080bab;
        public static int skill_7132 = 0x7f080bac;
        public static int skill_7133 = 0x7f080bad;
        public static int skill_7134 = 0x7f080bae;
        public static int skill_7135 = 0x7f080baf;
        public static int skill_7136 = 0x7f080bb0;
        public static int skill_7137 = 0x7f080bb1;
        public static int skill_7138 = 0x7f080bb2;
        public static int skill_7139 = 0x7f080bb3;
        public static int skill_7140 = 0x7f080bb4;
        public static int skill_7141 = 0x7f080bb5;
        public static int skill_7142 = 0x7f080bb6;
        public static int skill_7143 = 0x7f080bb7;
        public static int skill_7144 = 0x7f080bb8;
        public static int skill_7145 = 0x7f080bb9;
        public static int skill_7146 = 0x7f080bba;
        public static int skill_7147 = 0x7f080bbb;
        public static int skill_7148 = 0x7f080bbc;
        public static int skill_7149 = 0x7f080bbd;
        public static int skill_7150 = 0x7f080bbe;
        public static int skill_7151 = 0x7f080bbf;
        public static int skill_7152 = 0x7f080bc0;
        public static int skill_7153 = 0x7f080bc1;
        public static int skill_7154 = 0x7f080bc2;
        public static int skill_7155 = 0x7f080bc3;
        public static int skill_7156 = 0x7f080bc4;
        public static int skill_7157 = 0x7f080bc5;
        public static int skill_7158 = 0x7f080bc6;
        public static int skill_7159 = 0x7f080bc7;
        public static int skill_7160 = 0x7f080bc8;
        public static int skill_7161 = 0x7f080bc9;
        public static int skill_7162 = 0x7f080bca;
        public static int skill_7163 = 0x7f080bcb;
        public static int skill_7164 = 0x7f080bcc;
        public static int skill_7165 = 0x7f080bcd;
        public static int skill_7166 = 0x7f080bce;
        public static int skill_7167 = 0x7f080bcf;
        public static int skill_7168 = 0x7f080bd0;
        public static int skill_7169 = 0x7f080bd1;
        public static int skill_7170 = 0x7f080bd2;
        public static int skill_7171 = 0x7f080bd3;
        public static int skill_7172 = 0x7f080bd4;
        public static int skill_7173 = 0x7f080bd5;
        public static int skill_7174 = 0x7f080bd6;
        public static int skill_7175 = 0x7f080bd7;
        public static int skill_7176 = 0x7f080bd8;
        /**
         * skill_8001 to skill_8168 are consecutive: skill_(8000 + k) is 0x7f080bd8 + k. For
         * example, skill_8100 is 0x7f080c3c and skill_8168 is 0x7f080c80.
         */
        public static int skill_8001 = 0x7f080bd9;
        public static int skill_8002 = 0x7f080bda;
        public static int skill_8003 = 0x7f080bdb;
        public static int skill_8004 = 0x7f080bdc;
        public static int skill_8005 = 0x7f080bdd;
        public static int skill_8006 = 0x7f080bde;
        public static int skill_8007 = 0x7f080bdf;
        public static int skill_8008 = 0x7f080be0;
        public static int skill_8009 = 0x7f080be1;
        public static int skill_8010 = 0x7f080be2;
        public static int skill_8011 = 0x7f080be3;
        public static int skill_8012 = 0x7f080be4;
        public static int skill_8013 = 0x7f080be5;
        public static int skill_8014 = 0x7f080be6;
        public static int skill_8015 = 0x7f080be7;
        public static int skill_8016 = 0x7f080be8;
        public static int skill_8017 = 0x7f080be9;
        public static int skill_8018 = 0x7f080bea;
        public static int skill_8019 = 0x7f080beb;
        public static int skill_8020 = 0x7f080bec;
        public static int skill_8021 = 0x7f080bed;
        public static int skill_8022 = 0x7f080bee;
        public static int skill_8023 = 0x7f080bef;
        public static int skill_8024 = 0x7f080bf0;
        public static int skill_8025 = 0x7f080bf1;
        public static int skill_8026 = 0x7f080bf2;
        public static int skill_8027 = 0x7f080bf3;
        public static int skill_8028 = 0x7f080bf4;
        public static int skill_8029 = 0x7f080bf5;
        public static int skill_8030 = 0x7f080bf6;
        public static int skill_8031 = 0x7f080bf7;
        public static int skill_8032 = 0x7f080bf8;
        public static int skill_8033 = 0x7f080bf9;
        public static int skill_8034 = 0x7f080bfa;
        public static int skill_8035 = 0x7f080bfb;
        public static int skill_8036 = 0x7f080bfc;
        public static int skill_8037 = 0x7f080bfd;
        public static int skill_8038 = 0x7f080bfe;
        public static int skill_8039 = 0x7f080bff;
        public static int skill_8040 = 0x7f080c00;
        public static int skill_8041 = 0x7f080c01;
        public static int skill_8042 = 0x7f080c02;
        public static int skill_8043 = 0x7f080c03;
        public static int skill_8044 = 0x7f080c04;
        public static int skill_8045 = 0x7f080c05;
        public static int skill_8046 = 0x7f080c06;
        public static int skill_8047 = 0x7f080c07;
        public static int skill_8048 = 0x7f080c08;
        public static int skill_8049 = 0x7f080c09;
        public static int skill_8050 = 0x7f080c0a;
        public static int skill_8051 = 0x7f080c0b;
        public static int skill_8052 = 0x7f080c0c;
        public static int skill_8053 = 0x7f080c0d;
        public static int skill_8054 = 0x7f080c0e;
        public static int skill_8055 = 0x7f080c0f;
        public static int skill_8056 = 0x7f080c10;
        public static int skill_8057 = 0x7f080c11;
        public static int skill_8058 = 0x7f080c12;
        public static int skill_8059 = 0x7f080c13;
        public static int skill_8060 = 0x7f080c14;
        public static int skill_8061 = 0x7f080c15;
        public static int skill_8062 = 0x7f080c16;
        public static int skill_8063 = 0x7f080c17;
        public static int skill_8064 = 0x7f080c18;
        public static int skill_8065 = 0x7f080c19;
        public static int skill_8066 = 0x7f080c1a;
        public static int skill_8067 = 0x7f080c1b;
        public static int skill_8068 = 0x7f080c1c;
        public static int skill_8069 = 0x7f080c1d;
        public static int skill_8070 = 0x7f080c1e;
        public static int skill_8071 = 0x7f080c1f;
        public static int skill_8072 = 0x7f080c20;
        public static int skill_8073 = 0x7f080c21;
        public static int skill_8074 = 0x7f080c22;
        public static int skill_8075 = 0x7f080c23;
        public static int skill_8076 = 0x7f080c24;
        public static int skill_8077 = 0x7f080c25;
        public static int skill_8078 = 0x7f080c26;
        public static int skill_8079 = 0x7f080c27;
        public static int skill_8080 = 0x7f080c28;
        public static int skill_8081 = 0x7f080c29;
        public static int skill_8082 = 0x7f080c2a;
        public static int skill_8083 = 0x7f080c2b;
        public static int skill_8084 = 0x7f080c2c;
        public static int skill_8085 = 0x7f080c2d;
        public static int skill_8086 = 0x7f080c2e;
        public static int skill_8087 = 0x7f080c2f;
        public static int skill_8088 = 0x7f080c30;
        public static int skill_8089 = 0x7f080c31;
        public static int skill_8090 = 0x7f080c32;
        public static int skill_8091 = 0x7f080c33;
        public static int skill_8092 = 0x7f080c34;
        public static int skill_8093 = 0x7f080c35;
        public static int skill_8094 = 0x7f080c36;
        public static int skill_8095 = 0x7f080c37;
        public static int skill_8096 = 0x7f080c38;
        public static int skill_8097 = 0x7f080c39;
        public static int skill_8098 = 0x7f080c3a;
        public static int skill_8099 = 0x7f080c3b;
        public static int skill_8100 = 0x7f080c3c;
        public static int skill_8101 = 0x7f080c3d;
        public static int skill_8102 = 0x7f080c3e;
        public static int skill_8103 = 0x7f080c3f;
        public static int skill_8104 = 0x7f080c40;
        public static int skill_8105 = 0x7f080c41;
        public static int skill_8106 = 0x7f080c42;
        public static int skill_8107 = 0x7f080c43;
        public static int skill_8108 = 0x7f080c44;
        public static int skill_8109 = 0x7f080c45;
        public static int skill_8110 = 0x7f080c46;
        public static int skill_8111 = 0x7f080c47;
        public static int skill_8112 = 0x7f080c48;
        public static int skill_8113 = 0x7f080c49;
        public static int skill_8114 = 0x7f080c4a;
        public static int skill_8115 = 0x7f080c4b;
        public static int skill_8116 = 0x7f080c4c;
        public static int skill_8117 = 0x7f080c4d;
        public static int skill_8118 = 0x7f080c4e;
        public static int skill_8119 = 0x7f080c4f;
        public static int skill_8120 = 0x7f080c50;
        public static int skill_8121 = 0x7f080c51;
        public static int skill_8122 = 0x7f080c52;
        public static int skill_8123 = 0x7f080c53;
        public static int skill_8124 = 0x7f080c54;
        public static int skill_8125 = 0x7f080c55;
        public static int skill_8126 = 0x7f080c56;
        public static int skill_8127 = 0x7f080c57;
        public static int skill_8128 = 0x7f080c58;
        public static int skill_8129 = 0x7f080c59;
        public static int skill_8130 = 0x7f080c5a;
        public static int skill_8131 = 0x7f080c5b;
        public static int skill_8132 = 0x7f080c5c;
        public static int skill_8133 = 0x7f080c5d;
        public static int skill_8134 = 0x7f080c5e;
        public static int skill_8135 = 0x7f080c5f;
        public static int skill_8136 = 0x7f080c60;
        public static int skill_8137 = 0x7f080c61;
        public static int skill_8138 = 0x7f080c62;
        public static int skill_8139 = 0x7f080c63;
        public static int skill_8140 = 0x7f080c64;
        public static int skill_8141 = 0x7f080c65;
        public static int skill_8142 = 0x7f080c66;
        public static int skill_8143 = 0x7f080c67;
        public static int skill_8144 = 0x7f080c68;
        public static int skill_8145 = 0x7f080c69;
        public static int skill_8146 = 0x7f080c6a;
        public static int skill_8147 = 0x7f080c6b;
        public static int skill_8148 = 0x7f080c6c;
        public static int skill_8149 = 0x7f080c6d;
        public static int skill_8150 = 0x7f080c6e;
        public static int skill_8151 = 0x7f080c6f;
        public static int skill_8152 = 0x7f080c70;
        public static int skill_8153 = 0x7f080c71;
        public static int skill_8154 = 0x7f080c72;
        public static int skill_8155 = 0x7f080c73;
        public static int skill_8156 = 0x7f080c74;
        public static int skill_8157 = 0x7f080c75;
        public static int skill_8158 = 0x7f080c76;
        public static int skill_8159 = 0x7f080c77;
        public static int skill_8160 = 0x7f080c78;
        public static int skill_8161 = 0x7f080c79;
        public static int skill_8162 = 0x7f080c7a;
        public static int skill_8163 = 0x7f080c7b;
        public static int skill_8164 = 0x7f080c7c;
        public static int skill_8165 = 0x7f080c7d;
        public static int skill_8166 = 0x7f080c7e;
        public static int skill_8167 = 0x7f080c7f;
        public static int skill_8168 = 0x7f080c80;
        /**
         * Five-digit 9000N names interleave with four-digit 900N names, because characters are
         * compared one at a time. skill_90001 to skill_90009 come first, then skill_9001 at
         * 0x7f080c8a, then skill_90010 to skill_90019. After those come skill_9002 at 0x7f080c95,
         * skill_90020 to skill_90029, and so on.
         */
        public static int skill_90001 = 0x7f080c81;
        public static int skill_90002 = 0x7f080c82;
        public static int skill_90003 = 0x7f080c83;
        public static int skill_90004 = 0x7f080c84;
        public static int skill_90005 = 0x7f080c85;
        public static int skill_90006 = 0x7f080c86;
        public static int skill_90007 = 0x7f080c87;
        public static int skill_90008 = 0x7f080c88;
        public static int skill_90009 = 0x7f080c89;
        /**
         * skill_9001 precedes skill_90010 because it is that name's prefix. Each of skill_9001 to
         * skill_9004 is followed by its ten (for 9004, one) five-digit names: skill_9002 is
         * 0x7f080c95, skill_9003 0x7f080ca0 and skill_9004 0x7f080cab.
         */
        public static int skill_9001 = 0x7f080c8a;
        public static int skill_90010 = 0x7f080c8b;
        public static int skill_90011 = 0x7f080c8c;
        public static int skill_90012 = 0x7f080c8d;
        public static int skill_90013 = 0x7f080c8e;
        public static int skill_90014 = 0x7f080c8f;
        public static int skill_90015 = 0x7f080c90;
        public static int skill_90016 = 0x7f080c91;
        public static int skill_90017 = 0x7f080c92;
        public static int skill_90018 = 0x7f080c93;
        public static int skill_90019 = 0x7f080c94;
        public static int skill_9002 = 0x7f080c95;
        public static int skill_90020 = 0x7f080c96;
        public static int skill_90021 = 0x7f080c97;
        public static int skill_90022 = 0x7f080c98;
        public static int skill_90023 = 0x7f080c99;
        public static int skill_90024 = 0x7f080c9a;
        public static int skill_90025 = 0x7f080c9b;
        public static int skill_90026 = 0x7f080c9c;
        public static int skill_90027 = 0x7f080c9d;
        public static int skill_90028 = 0x7f080c9e;
        public static int skill_90029 = 0x7f080c9f;
        public static int skill_9003 = 0x7f080ca0;
        public static int skill_90030 = 0x7f080ca1;
        public static int skill_90031 = 0x7f080ca2;
        public static int skill_90032 = 0x7f080ca3;
        public static int skill_90033 = 0x7f080ca4;
        public static int skill_90034 = 0x7f080ca5;
        public static int skill_90035 = 0x7f080ca6;
        public static int skill_90036 = 0x7f080ca7;
        public static int skill_90037 = 0x7f080ca8;
        public static int skill_90038 = 0x7f080ca9;
        public static int skill_90039 = 0x7f080caa;
        public static int skill_9004 = 0x7f080cab;
        /**
         * skill_90040 is the last five-digit 9000N name. It takes 0x7f080cac between skill_9004
         * and skill_9005.
         */
        public static int skill_90040 = 0x7f080cac;
        /**
         * From skill_9005 on no other name sorts in between, so skill_n is 2131224960 + n up to
         * skill_9315. For example, skill_9005 gives 2131233965 (0x7f080cad) and skill_9043 gives
         * 2131234003 (0x7f080cd3).
         */
        public static int skill_9005 = 0x7f080cad;
        public static int skill_9006 = 0x7f080cae;
        public static int skill_9007 = 0x7f080caf;
        public static int skill_9008 = 0x7f080cb0;
        public static int skill_9009 = 0x7f080cb1;
        public static int skill_9010 = 0x7f080cb2;
        public static int skill_9011 = 0x7f080cb3;
        public static int skill_9012 = 0x7f080cb4;
        public static int skill_9013 = 0x7f080cb5;
        public static int skill_9014 = 0x7f080cb6;
        public static int skill_9015 = 0x7f080cb7;
        public static int skill_9016 = 0x7f080cb8;
        public static int skill_9017 = 0x7f080cb9;
        public static int skill_9018 = 0x7f080cba;
        public static int skill_9019 = 0x7f080cbb;
        public static int skill_9020 = 0x7f080cbc;
        public static int skill_9021 = 0x7f080cbd;
        public static int skill_9022 = 0x7f080cbe;
        public static int skill_9023 = 0x7f080cbf;
        public static int skill_9024 = 0x7f080cc0;
        public static int skill_9025 = 0x7f080cc1;
        public static int skill_9026 = 0x7f080cc2;
        public static int skill_9027 = 0x7f080cc3;
        public static int skill_9028 = 0x7f080cc4;
        public static int skill_9029 = 0x7f080cc5;
        public static int skill_9030 = 0x7f080cc6;
        public static int skill_9031 = 0x7f080cc7;
        public static int skill_9032 = 0x7f080cc8;
        public static int skill_9033 = 0x7f080cc9;
        public static int skill_9034 = 0x7f080cca;
        public static int skill_9035 = 0x7f080ccb;
        public static int skill_9036 = 0x7f080ccc;
        public static int skill_9037 = 0x7f080ccd;
        public static int skill_9038 = 0x7f080cce;
        public static int skill_9039 = 0x7f080ccf;
        public static int skill_9040 = 0x7f080cd0;
        public static int skill_9041 = 0x7f080cd1;
        public static int skill_9042 = 0x7f080cd2;
        public static int skill_9043 = 0x7f080cd3;

        /**
         * Decimal again with no break: 0x7f080cd3 (skill_9043) is 2131234003, and this is one
         * more. The formula skill_n = 2131224960 + n holds through skill_9315 at 2131234275.
         */
        public static int skill_9044 = 2131234004;
        public static int skill_9045 = 2131234005;
        public static int skill_9046 = 2131234006;
        public static int skill_9047 = 2131234007;
        public static int skill_9048 = 2131234008;
        public static int skill_9049 = 2131234009;
        public static int skill_9050 = 2131234010;
        public static int skill_9051 = 2131234011;
        public static int skill_9052 = 2131234012;
        public static int skill_9053 = 2131234013;
        public static int skill_9054 = 2131234014;
        public static int skill_9055 = 2131234015;
        public static int skill_9056 = 2131234016;
        public static int skill_9057 = 2131234017;
        public static int skill_9058 = 2131234018;
        public static int skill_9059 = 2131234019;
        public static int skill_9060 = 2131234020;
        public static int skill_9061 = 2131234021;
        public static int skill_9062 = 2131234022;
        public static int skill_9063 = 2131234023;
        public static int skill_9064 = 2131234024;
        public static int skill_9065 = 2131234025;
        public static int skill_9066 = 2131234026;
        public static int skill_9067 = 2131234027;
        public static int skill_9068 = 2131234028;
        public static int skill_9069 = 2131234029;
        public static int skill_9070 = 2131234030;
        public static int skill_9071 = 2131234031;
        public static int skill_9072 = 2131234032;
        public static int skill_9073 = 2131234033;
        public static int skill_9074 = 2131234034;
        public static int skill_9075 = 2131234035;
        public static int skill_9076 = 2131234036;
        public static int skill_9077 = 2131234037;
        public static int skill_9078 = 2131234038;
        public static int skill_9079 = 2131234039;
        public static int skill_9080 = 2131234040;
        public static int skill_9081 = 2131234041;
        public static int skill_9082 = 2131234042;
        public static int skill_9083 = 2131234043;
        public static int skill_9084 = 2131234044;
        public static int skill_9085 = 2131234045;
        public static int skill_9086 = 2131234046;
        public static int skill_9087 = 2131234047;
        public static int skill_9088 = 2131234048;
        public static int skill_9089 = 2131234049;
        public static int skill_9090 = 2131234050;
        public static int skill_9091 = 2131234051;
        public static int skill_9092 = 2131234052;
        public static int skill_9093 = 2131234053;
        public static int skill_9094 = 2131234054;
        public static int skill_9095 = 2131234055;
        public static int skill_9096 = 2131234056;
        public static int skill_9097 = 2131234057;
        public static int skill_9098 = 2131234058;
        public static int skill_9099 = 2131234059;
        public static int skill_9100 = 2131234060;
        public static int skill_9101 = 2131234061;
        public static int skill_9102 = 2131234062;
        public static int skill_9103 = 2131234063;
        public static int skill_9104 = 2131234064;
        public static int skill_9105 = 2131234065;
        public static int skill_9106 = 2131234066;
        public static int skill_9107 = 2131234067;
        public static int skill_9108 = 2131234068;
        public static int skill_9109 = 2131234069;
        public static int skill_9110 = 2131234070;
        public static int skill_9111 = 2131234071;
        public static int skill_9112 = 2131234072;
        public static int skill_9113 = 2131234073;
        public static int skill_9114 = 2131234074;
        public static int skill_9115 = 2131234075;
        public static int skill_9116 = 2131234076;
        public static int skill_9117 = 2131234077;
        public static int skill_9118 = 2131234078;
        public static int skill_9119 = 2131234079;
        public static int skill_9120 = 2131234080;
        public static int skill_9121 = 2131234081;
        public static int skill_9122 = 2131234082;
        public static int skill_9123 = 2131234083;
        public static int skill_9124 = 2131234084;
        public static int skill_9125 = 2131234085;
        public static int skill_9126 = 2131234086;
        public static int skill_9127 = 2131234087;
        public static int skill_9128 = 2131234088;
        public static int skill_9129 = 2131234089;
        public static int skill_9130 = 2131234090;
        public static int skill_9131 = 2131234091;
        public static int skill_9132 = 2131234092;
        public static int skill_9133 = 2131234093;
        public static int skill_9134 = 2131234094;
        public static int skill_9135 = 2131234095;
        public static int skill_9136 = 2131234096;
        public static int skill_9137 = 2131234097;
        public static int skill_9138 = 2131234098;
        public static int skill_9139 = 2131234099;
        public static int skill_9140 = 2131234100;
        public static int skill_9141 = 2131234101;
        public static int skill_9142 = 2131234102;
        public static int skill_9143 = 2131234103;
        public static int skill_9144 = 2131234104;
        public static int skill_9145 = 2131234105;
        public static int skill_9146 = 2131234106;
        public static int skill_9147 = 2131234107;
        public static int skill_9148 = 2131234108;
        public static int skill_9149 = 2131234109;
        public static int skill_9150 = 2131234110;
        public static int skill_9151 = 2131234111;
        public static int skill_9152 = 2131234112;
        public static int skill_9153 = 2131234113;
        public static int skill_9154 = 2131234114;
        public static int skill_9155 = 2131234115;
        public static int skill_9156 = 2131234116;
        public static int skill_9157 = 2131234117;
        public static int skill_9158 = 2131234118;
        public static int skill_9159 = 2131234119;
        public static int skill_9160 = 2131234120;
        public static int skill_9161 = 2131234121;
        public static int skill_9162 = 2131234122;
        public static int skill_9163 = 2131234123;
        public static int skill_9164 = 2131234124;
        public static int skill_9165 = 2131234125;
        public static int skill_9166 = 2131234126;
        public static int skill_9167 = 2131234127;
        public static int skill_9168 = 2131234128;
        public static int skill_9169 = 2131234129;
        public static int skill_9170 = 2131234130;
        public static int skill_9171 = 2131234131;
        public static int skill_9172 = 2131234132;
        public static int skill_9173 = 2131234133;
        public static int skill_9174 = 2131234134;
        public static int skill_9175 = 2131234135;
        public static int skill_9176 = 2131234136;
        public static int skill_9177 = 2131234137;
        public static int skill_9178 = 2131234138;
        public static int skill_9179 = 2131234139;
        public static int skill_9180 = 2131234140;
        public static int skill_9181 = 2131234141;
        public static int skill_9182 = 2131234142;
        public static int skill_9183 = 2131234143;
        public static int skill_9184 = 2131234144;
        public static int skill_9185 = 2131234145;
        public static int skill_9186 = 2131234146;
        public static int skill_9187 = 2131234147;
        public static int skill_9188 = 2131234148;
        public static int skill_9189 = 2131234149;
        public static int skill_9190 = 2131234150;
        public static int skill_9191 = 2131234151;
        public static int skill_9192 = 2131234152;
        public static int skill_9193 = 2131234153;
        public static int skill_9194 = 2131234154;
        public static int skill_9195 = 2131234155;
        public static int skill_9196 = 2131234156;
        public static int skill_9197 = 2131234157;
        public static int skill_9198 = 2131234158;
        public static int skill_9199 = 2131234159;
        public static int skill_9200 = 2131234160;
        public static int skill_9201 = 2131234161;
        public static int skill_9202 = 2131234162;
        public static int skill_9203 = 2131234163;
        public static int skill_9204 = 2131234164;
        public static int skill_9205 = 2131234165;
        public static int skill_9206 = 2131234166;
        public static int skill_9207 = 2131234167;
        public static int skill_9208 = 2131234168;
        public static int skill_9209 = 2131234169;
        public static int skill_9210 = 2131234170;
        public static int skill_9211 = 2131234171;
        public static int skill_9212 = 2131234172;
        public static int skill_9213 = 2131234173;
        public static int skill_9214 = 2131234174;
        public static int skill_9215 = 2131234175;
        public static int skill_9216 = 2131234176;
        public static int skill_9217 = 2131234177;
        public static int skill_9218 = 2131234178;
        public static int skill_9219 = 2131234179;
        public static int skill_9220 = 2131234180;
        public static int skill_9221 = 2131234181;
        public static int skill_9222 = 2131234182;
        public static int skill_9223 = 2131234183;
        public static int skill_9224 = 2131234184;
        public static int skill_9225 = 2131234185;
        public static int skill_9226 = 2131234186;
        public static int skill_9227 = 2131234187;
        public static int skill_9228 = 2131234188;
        public static int skill_9229 = 2131234189;
        public static int skill_9230 = 2131234190;
        public static int skill_9231 = 2131234191;
        public static int skill_9232 = 2131234192;
        public static int skill_9233 = 2131234193;
        public static int skill_9234 = 2131234194;
        public static int skill_9235 = 2131234195;
        public static int skill_9236 = 2131234196;
        public static int skill_9237 = 2131234197;
        public static int skill_9238 = 2131234198;
        public static int skill_9239 = 2131234199;
        public static int skill_9240 = 2131234200;
        public static int skill_9241 = 2131234201;
        public static int skill_9242 = 2131234202;
        public static int skill_9243 = 2131234203;
        public static int skill_9244 = 2131234204;
        public static int skill_9245 = 2131234205;
        public static int skill_9246 = 2131234206;
        public static int skill_9247 = 2131234207;
        public static int skill_9248 = 2131234208;
        public static int skill_9249 = 2131234209;
        public static int skill_9250 = 2131234210;
        public static int skill_9251 = 2131234211;
        public static int skill_9252 = 2131234212;
        public static int skill_9253 = 2131234213;
        public static int skill_9254 = 2131234214;
        public static int skill_9255 = 2131234215;
        public static int skill_9256 = 2131234216;
        public static int skill_9257 = 2131234217;
        public static int skill_9258 = 2131234218;
        public static int skill_9259 = 2131234219;
        public static int skill_9260 = 2131234220;
        public static int skill_9261 = 2131234221;
        public static int skill_9262 = 2131234222;
        public static int skill_9263 = 2131234223;
        public static int skill_9264 = 2131234224;
        public static int skill_9265 = 2131234225;
        public static int skill_9266 = 2131234226;
        public static int skill_9267 = 2131234227;
        public static int skill_9268 = 2131234228;
        public static int skill_9269 = 2131234229;
        public static int skill_9270 = 2131234230;
        public static int skill_9271 = 2131234231;
        public static int skill_9272 = 2131234232;
        public static int skill_9273 = 2131234233;
        public static int skill_9274 = 2131234234;
        public static int skill_9275 = 2131234235;
        public static int skill_9276 = 2131234236;
        public static int skill_9277 = 2131234237;
        public static int skill_9278 = 2131234238;
        public static int skill_9279 = 2131234239;
        public static int skill_9280 = 2131234240;
        public static int skill_9281 = 2131234241;
        public static int skill_9282 = 2131234242;
        public static int skill_9283 = 2131234243;
        public static int skill_9284 = 2131234244;
        public static int skill_9285 = 2131234245;
        public static int skill_9286 = 2131234246;
        public static int skill_9287 = 2131234247;
        public static int skill_9288 = 2131234248;
        public static int skill_9289 = 2131234249;
        public static int skill_9290 = 2131234250;
        public static int skill_9291 = 2131234251;
        public static int skill_9292 = 2131234252;
        public static int skill_9293 = 2131234253;
        public static int skill_9294 = 2131234254;
        public static int skill_9295 = 2131234255;
        public static int skill_9296 = 2131234256;
        public static int skill_9297 = 2131234257;
        public static int skill_9298 = 2131234258;
        public static int skill_9299 = 2131234259;
        public static int skill_9300 = 2131234260;
        public static int skill_9301 = 2131234261;
        public static int skill_9302 = 2131234262;
        public static int skill_9303 = 2131234263;
        public static int skill_9304 = 2131234264;
        public static int skill_9305 = 2131234265;
        public static int skill_9306 = 2131234266;
        public static int skill_9307 = 2131234267;
        public static int skill_9308 = 2131234268;
        public static int skill_9309 = 2131234269;
        public static int skill_9310 = 2131234270;
        public static int skill_9311 = 2131234271;
        public static int skill_9312 = 2131234272;
        public static int skill_9313 = 2131234273;
        public static int skill_9314 = 2131234274;
        public static int skill_9315 = 2131234275;
        /**
         * skill_99001 to skill_99040 are consecutive after skill_9315: skill_(99000 + k) is
         * 2131234275 + k, ending at 2131234315.
         */
        public static int skill_99001 = 2131234276;
        public static int skill_99002 = 2131234277;
        public static int skill_99003 = 2131234278;
        public static int skill_99004 = 2131234279;
        public static int skill_99005 = 2131234280;
        public static int skill_99006 = 2131234281;
        public static int skill_99007 = 2131234282;
        public static int skill_99008 = 2131234283;
        public static int skill_99009 = 2131234284;
        public static int skill_99010 = 2131234285;
        public static int skill_99011 = 2131234286;
        public static int skill_99012 = 2131234287;
        public static int skill_99013 = 2131234288;
        public static int skill_99014 = 2131234289;
        public static int skill_99015 = 2131234290;
        public static int skill_99016 = 2131234291;
        public static int skill_99017 = 2131234292;
        public static int skill_99018 = 2131234293;
        public static int skill_99019 = 2131234294;
        public static int skill_99020 = 2131234295;
        public static int skill_99021 = 2131234296;
        public static int skill_99022 = 2131234297;
        public static int skill_99023 = 2131234298;
        public static int skill_99024 = 2131234299;
        public static int skill_99025 = 2131234300;
        public static int skill_99026 = 2131234301;
        public static int skill_99027 = 2131234302;
        public static int skill_99028 = 2131234303;
        public static int skill_99029 = 2131234304;
        public static int skill_99030 = 2131234305;
        public static int skill_99031 = 2131234306;
        public static int skill_99032 = 2131234307;
        public static int skill_99033 = 2131234308;
        public static int skill_99034 = 2131234309;
        public static int skill_99035 = 2131234310;
        public static int skill_99036 = 2131234311;
        public static int skill_99037 = 2131234312;
        public static int skill_99038 = 2131234313;
        public static int skill_99039 = 2131234314;
        public static int skill_99040 = 2131234315;
        /**
         * skill_frame_orange sorts after every numbered skill_ name because digits come before
         * letters. It is 2131234316, and skill_frame_orange_new, which extends it, is one more.
         */
        public static int skill_frame_orange = 2131234316;
        public static int skill_frame_orange_new = 2131234317;
        public static int soft_guide_frame = 2131234318;
        public static int soft_guide_role = 2131234319;
        /**
         * special_ has 16 names on 2131234320 to 2131234335. special_10 to special_16 take
         * 2131234321 to 2131234327, so special_2 is 2131234328. special_frame (2131234336) follows
         * the numbered names.
         */
        public static int special_1 = 2131234320;
        public static int special_10 = 2131234321;
        public static int special_11 = 2131234322;
        public static int special_12 = 2131234323;
        public static int special_13 = 2131234324;
        public static int special_14 = 2131234325;
        public static int special_15 = 2131234326;
        public static int special_16 = 2131234327;
        public static int special_2 = 2131234328;
        public static int special_3 = 2131234329;
        public static int special_4 = 2131234330;
        public static int special_5 = 2131234331;
        public static int special_6 = 2131234332;
        public static int special_7 = 2131234333;
        public static int special_8 = 2131234334;
        public static int special_9 = 2131234335;
        public static int special_frame = 2131234336;
        public static int splash_background = 2131234337;
        /**
         * star sorts before star2, and star2 before the starup_ names, because "star" is the
         * prefix of both and '2' sorts before 'u'.
         */
        public static int star = 2131234338;
        public static int star2 = 2131234339;
        /**
         * starup_ has ten names. starup_1 is 2131234340, starup_10 is 2131234341, and for n from 2
         * to 9, starup_n is 2131234340 + n.
         */
        public static int starup_1 = 2131234340;
        public static int starup_10 = 2131234341;
        public static int starup_2 = 2131234342;
        public static int starup_3 = 2131234343;
        public static int starup_4 = 2131234344;
        public static int starup_5 = 2131234345;
        public static int starup_6 = 2131234346;
        public static int starup_7 = 2131234347;
        public static int starup_8 = 2131234348;
        public static int starup_9 = 2131234349;
        /**
         * strong_ has the same shape as starup_: strong_1 is 2131234350, strong_10 is 2131234351,
         * and for n from 2 to 9, strong_n is 2131234350 + n.
         */
        public static int strong_1 = 2131234350;
        public static int strong_10 = 2131234351;
        public static int strong_2 = 2131234352;
        public static int strong_3 = 2131234353;
        public static int strong_4 = 2131234354;
        public static int strong_5 = 2131234355;
        public static int strong_6 = 2131234356;
        public static int strong_7 = 2131234357;
        public static int strong_8 = 2131234358;
        public static int strong_9 = 2131234359;
        /**
         * summon_ has 13 names on 2131234360 to 2131234372. summon_10 to summon_13 take 2131234361
         * to 2131234364, and summon_2 is 2131234365.
         */
        public static int summon_1 = 2131234360;
        public static int summon_10 = 2131234361;
        public static int summon_11 = 2131234362;
        public static int summon_12 = 2131234363;
        public static int summon_13 = 2131234364;
        public static int summon_2 = 2131234365;
        public static int summon_3 = 2131234366;
        public static int summon_4 = 2131234367;
        public static int summon_5 = 2131234368;
        public static int summon_6 = 2131234369;
        public static int summon_7 = 2131234370;
        public static int summon_8 = 2131234371;
        public static int summon_9 = 2131234372;
        public static int talent_base = 2131234373;
        public static int talent_learned = 2131234374;
        public static int task_complete = 2131234375;
        /**
         * task_complete is 2131234375 and tower_battle1 is 2131234379; no field holds the three
         * values between. tower_battle1 to tower_battle4 are consecutive.
         */
        public static int tower_battle1 = 2131234379;
        public static int tower_battle2 = 2131234380;
        public static int tower_battle3 = 2131234381;
        public static int tower_battle4 = 2131234382;
        public static int tower_battle_bg = 2131234383;
        public static int tower_frame = 2131234384;
        public static int tower_icon = 2131234385;
        /**
         * toxic_ has ten names: toxic_1 is 2131234386, toxic_10 is 2131234387, and for n from 2 to
         * 9, toxic_n is 2131234386 + n.
         */
        public static int toxic_1 = 2131234386;
        public static int toxic_10 = 2131234387;
        public static int toxic_2 = 2131234388;
        public static int toxic_3 = 2131234389;
        public static int toxic_4 = 2131234390;
        public static int toxic_5 = 2131234391;
        public static int toxic_6 = 2131234392;
        public static int toxic_7 = 2131234393;
        public static int toxic_8 = 2131234394;
        public static int toxic_9 = 2131234395;
        public static int tutor_icon = 2131234396;
        /**
         * unbreakable_ has the same shape: _1 is 2131234397, _10 is 2131234398, and for n from 2
         * to 9 the id is 2131234397 + n.
         */
        public static int unbreakable_1 = 2131234397;
        public static int unbreakable_10 = 2131234398;
        public static int unbreakable_2 = 2131234399;
        public static int unbreakable_3 = 2131234400;
        public static int unbreakable_4 = 2131234401;
        public static int unbreakable_5 = 2131234402;
        public static int unbreakable_6 = 2131234403;
        public static int unbreakable_7 = 2131234404;
        public static int unbreakable_8 = 2131234405;
        public static int unbreakable_9 = 2131234406;
        public static int up = 2131234407;
        public static int vip_icon = 2131234408;
        /**
         * vipitem_1 to vipitem_6 are consecutive, 2131234409 to 2131234414.
         */
        public static int vipitem_1 = 2131234409;
        public static int vipitem_2 = 2131234410;
        public static int vipitem_3 = 2131234411;
        public static int vipitem_4 = 2131234412;
        public static int vipitem_5 = 2131234413;
        public static int vipitem_6 = 2131234414;
        public static int war_pass_season1 = 2131234415;
        /**
         * weak_ has 17 names on 2131234416 to 2131234432. weak_10 to weak_17 take 2131234417 to
         * 2131234424, and weak_2 is 2131234425.
         */
        public static int weak_1 = 2131234416;
        public static int weak_10 = 2131234417;
        public static int weak_11 = 2131234418;
        public static int weak_12 = 2131234419;
        public static int weak_13 = 2131234420;
        public static int weak_14 = 2131234421;
        public static int weak_15 = 2131234422;
        public static int weak_16 = 2131234423;
        public static int weak_17 = 2131234424;
        public static int weak_2 = 2131234425;
        public static int weak_3 = 2131234426;
        public static int weak_4 = 2131234427;
        public static int weak_5 = 2131234428;
        public static int weak_6 = 2131234429;
        public static int weak_7 = 2131234430;
        public static int weak_8 = 2131234431;
        public static int weak_9 = 2131234432;
        public static int world_boss_chest = 2131234433;
        public static int world_boss_frame = 2131234434;
        /**
         * Highest id in this class, 2131234435.
         */
        public static int world_boss_role_frame = 2131234435;

        /**
         * Private, as for the other resource classes; only code inside AppResources could call it,
         * and none does.
         */
        private drawable() {
        }
    }

    /**
     * Ids of text entries, from 2131886107 (about) to 2131887507 (year_end). As with images, ids
     * rise in character order of the names inside each run, and some values between runs belong to
     * no field. In Java, where a field is declared in the source has no effect on its value. The
     * exp entries and the private constructor placed mid-list do not change the numbering.
     */
    public static final class string {
        /**
         * 应用资源 ID（drawable、mipmap、raw、string）
         */
        public static int about = 2131886107;
        public static int about_game = 2131886108;
        public static int about_us = 2131886109;
        /**
         * accepted_count to already_max_star_tips_hero run without a gap from 2131886110 to
         * 2131886140. app_list_permission then jumps to 2131886144.
         */
        public static int accepted_count = 2131886110;
        public static int activities_title = 2131886111;
        public static int ad_money = 2131886112;
        public static int ad_sdk_init_failed = 2131886113;
        public static int ad_still_playing = 2131886114;
        public static int advanced_tutor = 2131886115;
        public static int age_to_progress_text = 2131886116;
        public static int age_to_progress_text_with_year = 2131886117;
        public static int agree = 2131886118;
        public static int agreements = 2131886119;
        public static int agreements_content = 2131886120;
        public static int agreements_tips = 2131886121;
        public static int all = 2131886122;
        public static int all_pk = 2131886123;
        public static int all_shield_blocks = 2131886124;
        public static int allies = 2131886125;
        public static int ally_coupon = 2131886126;
        public static int ally_coupon_not_enough = 2131886127;
        public static int ally_coupon_tips = 2131886128;
        public static int ally_damage = 2131886129;
        public static int ally_goods = 2131886130;
        public static int ally_heal = 2131886131;
        public static int ally_quality = 2131886132;
        public static int ally_quality_title = 2131886133;
        public static int ally_star_up_tips = 2131886134;
        public static int ally_tips = 2131886135;
        public static int already_got = 2131886136;
        public static int already_max_gained = 2131886137;
        public static int already_max_star_tips = 2131886138;
        public static int already_max_star_tips_ally = 2131886139;
        public static int already_max_star_tips_hero = 2131886140;
        /**
         * No field here holds 2131886141 to 2131886143, the values between
         * already_max_star_tips_hero and app_list_permission.
         */
        public static int app_list_permission = 2131886144;
        public static int app_name = 2131886145;
        public static int arena_time_tips = 2131886147;
        public static int associated_boot = 2131886148;
        public static int auto_sync_tips = 2131886154;
        public static int award_got_toast = 2131886156;
        public static int award_others = 2131886157;
        public static int award_property = 2131886158;
        public static int awards = 2131886159;
        public static int back_row = 2131886160;

        /**
         * Declared here, but numerically these three belong among the ex names. exp, exp_name and
         * exp_tips are 2131886467 to 2131886469, between exchanged (2131886411) and explain
         * (2131886470). Code that walks string ids in order will meet them there, not next to
         * back_row.
         */
        public static int exp = 2131886467;
        public static int exp_name = 2131886468;
        public static int exp_tips = 2131886469;
        /**
         * backward_version (2131886161) is the id right after back_row (2131886160). The exp lines
         * between them in the source do not take part in this run.
         */
        public static int backward_version = 2131886161;
        public static int badge_title = 2131886162;
        public static int bag_equips = 2131886163;
        /**
         * bag_equips (2131886163) is followed by battle_info at 2131886166. No field here holds
         * the two values between.
         */
        public static int battle_info = 2131886166;
        public static int battle_pass = 2131886167;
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
        /**
         * The lorvidor_ strings hold 2131886177 to 2131886180, between battle_win_reward
         * (2131886176) and best_dps_skill (2131886181). A listing of strings in id order shows
         * them inside the b range.
         */
        public static int lorvidor_not_enough = 2131886178;
        public static int lorvidor_unlock1 = 2131886179;
        public static int lorvidor_unlock2 = 2131886180;
        /**
         * best_dps_skill, best_heal and best_release each come with an _enemy variant right after.
         * The base name is a prefix of the variant, so each pair has consecutive ids, for example
         * 2131886181 and 2131886182.
         */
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
        /**
         * boost is 2131886193 and buff_effects is 2131886199; the five values between belong to no
         * field here.
         */
        public static int buff_effects = 2131886199;
        public static int buff_layer = 2131886200;
        public static int buff_name = 2131886201;
        public static int buff_source = 2131886202;
        public static int buff_time = 2131886203;
        public static int building_star_up = 2131886204;
        public static int cancel = 2131886213;
        public static int cant_get_yet = 2131886217;
        public static int cant_learn_magic_tips = 2131886218;
        /**
         * card_not_enough, card_not_enough_ally and card_not_enough_hero are consecutive,
         * 2131886219 to 2131886221. The same base, _ally, _hero pattern gives consecutive ids for
         * current_level, do_star_up and next_level.
         */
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
        /**
         * draw_100 (2131886359) is a text id. It shares its name form with the draw_ images, but
         * its value lies in the string range, and a drawable lookup with it would not find draw_1
         * or any other image here.
         */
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
         * guide_ names run from guide1 at 2131886562 to guide9 at 2131886575. guide10 to guide13
         * follow guide1, and guide13_1 (2131886567) comes after guide13 because guide13 is its
         * prefix. guide2 is 2131886568, and guiden for n from 2 to 9 is 2131886566 + n.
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
         * hero_quality_1 to hero_quality_3 are consecutive, 2131886589 to 2131886591;
         * hero_quality_n is 2131886588 + n.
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
        /**
         * illustation_sheet1 to illustation_sheet5 are consecutive, 2131886639 to 2131886643.
         */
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
         * itemtype_desc_ has eleven names. _1 is 2131886661, _10 is 2131886662 and _11 is
         * 2131886663. For n from 2 to 9 the id is 2131886662 + n, so itemtype_desc_5 is
         * 2131886667.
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
        public static int main_page_url = 2131886741;
        public static int main_role = 2131886742;
        public static int map = 2131886743;
        public static int master = 2131886744;
        public static int master_extra_exp_buff = 2131886745;
        public static int master_extra_skill_buff = 2131886746;
        public static int master_extra_skill_debuff = 2131886747;
        public static int master_need_tips = 2131886748;
        /**
         * master_sheet1 to master_sheet3 are consecutive, 2131886749 to 2131886751.
         */
        public static int master_sheet1 = 2131886749;
        public static int master_sheet2 = 2131886750;
        public static int master_sheet3 = 2131886751;
        /**
         * menu1 to menu5 are consecutive, 2131886775 to 2131886779; menun is 2131886774 + n.
         */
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
        /**
         * mofa_element1 to mofa_element5 are consecutive: mofa_elementn is 2131886785 + n.
         */
        public static int mofa_element1 = 2131886786;
        public static int mofa_element2 = 2131886787;
        public static int mofa_element3 = 2131886788;
        public static int mofa_element4 = 2131886789;
        public static int mofa_element5 = 2131886790;
        public static int month_card_day = 2131886791;
        public static int month_card_immediate = 2131886792;
        public static int month_card_tips = 2131886793;
        /**
         * The monthly_draw_ strings form one unbroken run, 2131886794 to 2131886826, in character
         * order of their suffixes. monthly_draw_tab_draw to monthly_draw_tab_task hold 2131886819
         * to 2131886823.
         */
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
        /**
         * new_task_tab1 to new_task_tab5 are consecutive, 2131886910 to 2131886914.
         * new_task_tab5_taptap follows new_task_tab5 at 2131886915 because new_task_tab5 is its
         * prefix.
         */
        public static int new_task_tab1 = 2131886910;
        public static int new_task_tab2 = 2131886911;
        public static int new_task_tab3 = 2131886912;
        public static int new_task_tab4 = 2131886913;
        public static int new_task_tab5 = 2131886914;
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
        public static int pay_cancel = 2131886984;
        public static int pay_error = 2131886985;

        /**
         * Private constructor declared in the middle of the fields. Its position changes nothing:
         * pay_ok and every field after it are members of string like those above, and the id count
         * runs on from pay_error (2131886985) to pay_ok (2131886986).
         */
        private string() {}
        public static int pay_ok = 2131886986;
        public static int permission_content = 2131886987;
        public static int permission_tips = 2131886988;
        public static int platform_channel = 2131886990;
        /**
         * play_content_ has 20 names on 2131886991 to 2131887010. play_content_10 to
         * play_content_19 follow play_content_1, then play_content_2 at 2131887002 and
         * play_content_20 at 2131887003. play_content_3 to play_content_9 run from 2131887004.
         * play_content_exp follows at 2131887011 because digits sort before letters.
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
         * play_name101 (2131887014) sits between play_name10 and play_name11 because play_name10
         * is its prefix. play_name2 is 2131887016, and play_name21 to play_name29 take 2131887017
         * to 2131887025. play_name3 is 2131887026, and play_name30 to play_name32 follow.
         * play_name4 to play_name9 take 2131887030 to 2131887035.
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
         * play_text has the same suffixes as play_name but no 101. play_text2 is 2131887039, right
         * after play_text11, and play_text3 is 2131887049. play_text4 to play_text9 take
         * 2131887053 to 2131887058.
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
         * The prop tips step by two: prop1_tips is 2131887066, prop2_tips 2131887068 and
         * prop3_tips 2131887070. property_demand is 2131887076. No field here holds the odd values
         * between them, so propN_tips is 2131887064 + 2N for N from 1 to 5.
         */
        public static int prop1_tips = 2131887066;
        public static int prop2_tips = 2131887068;
        public static int prop3_tips = 2131887070;
        public static int prop4_tips = 2131887072;
        public static int prop5_tips = 2131887074;
        public static int property_demand = 2131887076;
        public static int purple_quality = 2131887077;
        /**
         * pvp, pvp2 and then the pvp2_ names sort before every pvp_ name, because '2' comes before
         * '_'. pvp2 is 2131887079 and pvp_ally_error is 2131887086.
         */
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
         * quality_1 to quality_7 are consecutive: quality_n is 2131887107 + n. quality_high,
         * quality_max and quality_normal follow because letters sort after digits.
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
        /**
         * race_desc_1 to race_desc_5 are consecutive, 2131887141 to 2131887145. No field holds the
         * six values after quit_world_boss_title (2131887134).
         */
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
         * resource1 to resource8 follow resource and are consecutive, so resourcen is 2131887190 +
         * n. resource_desc_1 to resource_desc_8 come after them, since a digit sorts before '_',
         * and resource_desc_n is 2131887198 + n.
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
         * role_prop1 to role_prop5 are consecutive: role_propn is 2131887212 + n.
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
        /**
         * skill_label1 to skill_label8 are consecutive: skill_labeln is 2131887275 + n.
         */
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
        /**
         * skill_sheet1 to skill_sheet4 are consecutive, 2131887287 to 2131887290.
         */
        public static int skill_sheet1 = 2131887287;
        public static int skill_sheet2 = 2131887288;
        public static int skill_sheet3 = 2131887289;
        public static int skill_sheet4 = 2131887290;
        /**
         * skill_tag has 13 names on 2131887291 to 2131887303. skill_tag10 to skill_tag13 follow
         * skill_tag1, so skill_tag2 is 2131887296, and skill_tagn for n from 2 to 9 is 2131887294
         * + n.
         */
        public static int skill_tag1 = 2131887291;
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
        /**
         * talent_condition1 to talent_condition3 are consecutive, 2131887358 to 2131887360.
         */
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
        /**
         * tower_tab1 to tower_tab3 and tower_type1 to tower_type4 are consecutive runs: tower_tabn
         * is 2131887400 + n and tower_typen is 2131887405 + n.
         */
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
         * tutor1 to tutor9 follow tutor, and tutor_title1 to tutor_title9 follow those, since a
         * digit sorts before '_'. So tutorn is 2131887418 + n and tutor_titlen is 2131887427 + n;
         * tutor_title9 is 2131887436.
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
         * x10_speed sorts before x5_speed because '1' comes before '5', giving 2131887505 and
         * 2131887506. year_end (2131887507) is the highest string id.
         */
        public static int x10_speed = 2131887505;
        public static int x5_speed = 2131887506;
        public static int year_end = 2131887507;
    }

    /**
     * Ids of raw files, 2131820544 to 2131820550. audio_1 to audio_6 are consecutive, so audio_n
     * is 2131820543 + n. game_bg follows at 2131820550.
     */
    public static final class raw {
        public static int audio_1 = 2131820544;
        public static int audio_2 = 2131820545;
        public static int audio_3 = 2131820546;
        public static int audio_4 = 2131820547;
        public static int audio_5 = 2131820548;
        public static int audio_6 = 2131820549;
        public static int game_bg = 2131820550;

        /**
         * Private, keeping raw usable only through its static fields.
         */
        private raw() {
        }
    }

    /**
     * Two launcher image ids, 2131689472 and 2131689473. ic_launcher sorts before ic_launcher2
     * because it is that name's prefix.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher2 = 2131689473;

        /**
         * Private, keeping mipmap usable only through its static fields.
         */
        private mipmap() {
        }
    }

    /**
     * Ids of three themes. Uppercase 'S' sorts before 'T', so StartingWindowTheme (2131952093) is
     * well below the two Theme_ ids. Theme_Composed and Theme_Composed_NoActionBar are
     * consecutive, 2131952271 and 2131952272.
     */
    public static final class style {
        /**
         * Declared before the fields here; as in string, its position has no effect on the fields
         * or their values.
         */
        private style() {}
        public static int StartingWindowTheme = 2131952093;
        public static int Theme_Composed = 2131952271;
        public static int Theme_Composed_NoActionBar = 2131952272;
    }

    /**
     * Ids of three XML resources, 2132082688 to 2132082694, the highest values in AppResources. No
     * field here holds 2132082689 to 2132082692, between locales_config and
     * network_security_config.
     */
    public static final class xml {
        /**
         * Private, so xml, like the other resource classes, is used only through its static
         * fields.
         */
        private xml() {}
        public static int locales_config = 2132082688;
        public static int network_security_config = 2132082693;
        public static int pangle_file_paths = 2132082694;
    }
}
