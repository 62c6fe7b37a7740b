package com.pelsalio.chuanqirensheng;

/**
 * 应用资源 ID（drawable、mipmap、raw、string）
 */
public final class AppResources {

    /**
     * String IDs follow name order and mostly rise by one, but some numbers are skipped. For
     * example, already_max_star_tips_hero is 2131886140 and the next entry, app_list_permission,
     * is 2131886144. An ID therefore cannot be worked out by adding one to its neighbour's.
     */
    public static final class string {
        /**
         * These fields are public and static but not final. Any code can reassign them at run
         * time, and none of them is a constant expression, so none can be used as a switch case
         * label.
         */
        public static int about = 2131886107;
        public static int about_game = 2131886108;
        public static int about_us = 2131886109;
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
         * Three numbers, 2131886141 to 2131886143, are skipped before this entry. Code that walks
         * the string range one by one must not assume every number has a field here.
         */
        public static int app_list_permission = 2131886144;
        public static int app_name = 2131886145;
        /**
         * 2131886146 is skipped between app_name and this entry.
         */
        public static int arena_time_tips = 2131886147;
        public static int associated_boot = 2131886148;
        /**
         * Five numbers, 2131886149 to 2131886153, are skipped before this entry.
         */
        public static int auto_sync_tips = 2131886154;
        /**
         * 2131886155 is skipped between auto_sync_tips and this entry.
         */
        public static int award_got_toast = 2131886156;
        public static int award_others = 2131886157;
        public static int award_property = 2131886158;
        public static int awards = 2131886159;
        public static int back_row = 2131886160;
    }
    /**
     * Raw IDs have no gaps. For N from 1 to 6, audio_N is 2131820544 + (N - 1), so audio_4 is
     * 2131820547. game_bg sorts after the audio names and takes the next number, 2131820550.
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
         * The private constructor stops this holder from being instantiated, so its values are
         * reached through the static fields.
         */
        private raw() {
        }
    }
    /**
     * Drawable IDs follow the names compared character by character, not numerically. Each entry
     * is one above the one before it, except where a gap is noted below.
     */
    public static final class drawable {
        /**
         * From skill_9044 to skill_9315 the ID is 2131234004 + (N - 9044), with no gaps. For
         * example, skill_9100 is 2131234004 + 56 = 2131234060. The formula only holds up to 9315.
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
         * The five-digit names sort after skill_9315 because the character 9 comes after 3. They
         * continue straight on from it. skill_99001 is 2131234276, one above skill_9315, and
         * skill_N is 2131234276 + (N - 99001), ending at skill_99040 = 2131234315.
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
         * Letters sort after digits, so the frame entries follow skill_99040. skill_frame_orange
         * takes the next number, 2131234316.
         */
        public static int skill_frame_orange = 2131234316;
        public static int skill_frame_orange_new = 2131234317;
        public static int soft_guide_frame = 2131234318;
        public static int soft_guide_role = 2131234319;
        /**
         * special_10 to special_16 come before special_2 because names compare character by
         * character. special_1 + 1 is 2131234321, which is special_10; special_2 is 2131234328. Do
         * not compute special_N as special_1 + (N - 1).
         */
        public static int special_1 = 2131234320;
        public static int special_10 = 2131234321;
        public static int special_11 = 2131234322;
        public static int special_12 = 2131234323;
        public static int special_13 = 2131234324;
        public static int special_14 = 2131234325;
        public static int special_15 = 2131234326;
        public static int special_16 = 2131234327;
        /**
         * This is the first entry after special_16 (2131234327). special_2 to special_9 run from
         * 2131234328 to 2131234335.
         */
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
        public static int star = 2131234338;
        public static int star2 = 2131234339;
        /**
         * The same ordering holds for starup_: starup_10 sits between starup_1 and starup_2, so
         * starup_2 is 2131234342, not 2131234341. strong_, toxic_ and unbreakable_ follow the same
         * pattern, with the _10 entry one above _1.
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
         * summon_ has 13 entries. summon_10 to summon_13 (2131234361 to 2131234364) come before
         * summon_2 (2131234365).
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
         * Three numbers, 2131234376 to 2131234378, are skipped after task_complete. tower_battle1
         * is four above task_complete, not one.
         */
        public static int tower_battle1 = 2131234379;
        public static int tower_battle2 = 2131234380;
        public static int tower_battle3 = 2131234381;
        public static int tower_battle4 = 2131234382;
        public static int tower_battle_bg = 2131234383;
        public static int tower_frame = 2131234384;
        public static int tower_icon = 2131234385;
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
        public static int vipitem_1 = 2131234409;
        public static int vipitem_2 = 2131234410;
        public static int vipitem_3 = 2131234411;
        public static int vipitem_4 = 2131234412;
        public static int vipitem_5 = 2131234413;
        public static int vipitem_6 = 2131234414;
        public static int war_pass_season1 = 2131234415;
        /**
         * weak_ has 17 entries. weak_10 to weak_17 (2131234417 to 2131234424) come before weak_2
         * (2131234425), so weak_9 ends the group at 2131234432.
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
        public static int world_boss_role_frame = 2131234435;

        /**
         * As with raw, the private constructor stops this holder from being instantiated.
         */
        private drawable() {
        }
    }
    /**
     * ic_launcher2 sorts after ic_launcher and is exactly one above it, 2131689473.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher2 = 2131689473;

        private mipmap() {
        }
    }
}
