package com.pelsalio.chuanqirensheng;

/**
 * Holds the integer identifiers for the drawable names, grouped in the nested class below. Every
 * field is static, so all readers share one value per name. Each number is looked up as an
 * identifier, so no two names may share a value. In the shown list the values are unique and climb
 * by exactly one from line to line.
 */
public final class AppResources {

    /**
     * The fields are not final, so none of them is a compile-time constant. They cannot be used as
     * switch case labels, and each read fetches the current value at run time. A write to any
     * field changes that name's identifier for every caller. Values follow the text order of the
     * names, not their numeric suffixes. Inserting a name therefore shifts every value that sorts
     * after it by one.
     */
    public static final class drawable {
        /**
         * The role block runs from 2131232525 here to role_276 at 2131232902, which is 378
         * consecutive values. That covers 176 three-digit names (101 to 276) and 202 four-digit
         * names (1009 to 1210), interleaved by text order.
         */
        public static int role_1009=2131232525;
        /**
         * role_101 sits between role_1009 and role_1010 because "101" sorts after "1009" as text.
         * So role_101 plus one is role_1010, not role_102. role_102 is 2131232537, eleven higher.
         * Map a role number to its identifier through the named field, never by adding an offset
         * to a base.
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
        /**
         * role_102 comes only after the ten names role_1010 to role_1019 that share its "101"
         * prefix. Each three-digit role from 102 to 121 is spaced this way by its run of
         * four-digit neighbours.
         */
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
         * role_1210 is the highest four-digit role, so it is the last name to sort between two
         * three-digit ones.
         */
        public static int role_1210=2131232747;
        /**
         * From role_122 (2131232748) to role_276 (2131232902), the values rise by one per role
         * number: 154 steps over 154 numbers. Offset arithmetic holds only inside this run. It
         * stops holding as soon as a four-digit name above 1210, such as role_1220, is added.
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
        /**
         * Non-role names resume here because "sell" sorts after "role". This value is role_276
         * plus one, so adding any role name moves this and every later value.
         */
        public static int sell_label=2131232903;
        public static int sell_month_card_frame=2131232904;
        public static int setting_icon=2131232905;
        public static int setup_off=2131232906;
        public static int setup_on=2131232907;
        public static int seven_day_activity_frame=2131232908;
        public static int seven_day_icon=2131232909;
        public static int share_code_icon=2131232910;
        /**
         * The shield names span 2131232911 to 2131232938, 28 values for shield_1 to shield_28.
         * They are in text order: shield_1, shield_10 to shield_19, shield_2, shield_20 to
         * shield_28, then shield_3 to shield_9. shield_2 is therefore 2131232922, eleven above
         * shield_1, not one.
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
        /**
         * shield_2 follows shield_19 (2131232921) by one. Adjacent values here do not mean
         * adjacent shield numbers.
         */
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
        /**
         * shield_3 comes right after shield_28. From here to shield_9 the single-digit names are
         * in numeric order again.
         */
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
         * The sick names span 2131232943 to 2131233006, 64 values for sick_1 to sick_64. The same
         * text ordering applies: sick_2 is 2131232954, after sick_19, and sick_9 takes the last
         * value of the block.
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
        /**
         * sick_2 is eleven above sick_1 because sick_10 to sick_19 sort between them.
         */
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
        /**
         * sick_3 follows sick_29 rather than sick_2, because every two-digit name starting with 2
         * sorts ahead of it.
         */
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
         * This class has no skill fields for 2007, 2013, 2017, 2027, 2030, 2034, 2038 or 2042.
         * Code that builds a name such as "skill_" plus a number must handle names that have no
         * field here. All skill numbers are four digits starting with 20, so text order matches
         * numeric order in this block. There are 35 fields, from 2131233007 to skill_2043 at
         * 2131233041.
         */
        public static int skill_2001=2131233007;
        public static int skill_2002=2131233008;
        public static int skill_2003=2131233009;
        public static int skill_2004=2131233010;
        public static int skill_2005=2131233011;
        public static int skill_2006=2131233012;
        /**
         * skill_2008 is 2131233013, one above skill_2006 at 2131233012, because this class has no
         * skill_2007. A skill identifier's distance from 2131233007 is its position in this list,
         * not skill number minus 2001.
         */
        public static int skill_2008=2131233013;
        public static int skill_2009=2131233014;
        public static int skill_2010=2131233015;
        public static int skill_2011=2131233016;
        public static int skill_2012=2131233017;
        /**
         * skill_2014 directly follows skill_2012 in value, since there is no skill_2013 field.
         */
        public static int skill_2014=2131233018;
        public static int skill_2015=2131233019;
        public static int skill_2016=2131233020;
        /**
         * skill_2018 directly follows skill_2016, since there is no skill_2017 field.
         */
        public static int skill_2018=2131233021;
        public static int skill_2019=2131233022;
        public static int skill_2020=2131233023;
        public static int skill_2021=2131233024;
        public static int skill_2022=2131233025;
        public static int skill_2023=2131233026;
        public static int skill_2024=2131233027;
        public static int skill_2025=2131233028;
        public static int skill_2026=2131233029;
        /**
         * skill_2028 directly follows skill_2026, since there is no skill_2027 field.
         */
        public static int skill_2028=2131233030;
        public static int skill_2029=2131233031;
        /**
         * skill_2031 directly follows skill_2029, since there is no skill_2030 field.
         */
        public static int skill_2031=2131233032;
        public static int skill_2032=2131233033;
        public static int skill_2033=2131233034;
        /**
         * skill_2035 directly follows skill_2033, since there is no skill_2034 field.
         */
        public static int skill_2035=2131233035;
        public static int skill_2036=2131233036;
        public static int skill_2037=2131233037;
        /**
         * skill_2039 directly follows skill_2037, since there is no skill_2038 field.
         */
        public static int skill_2039=2131233038;
        public static int skill_2040=2131233039;
        public static int skill_2041=2131233040;
        /**
         * skill_2043 directly follows skill_2041, since there is no skill_2042 field. It holds the
         * highest value in this class, 2131233041.
         */
        public static int skill_2043=2131233041;
    }
}
