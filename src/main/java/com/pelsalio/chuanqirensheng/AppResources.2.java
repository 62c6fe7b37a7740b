package com.pelsalio.chuanqirensheng;

// Drawable resource identifiers.
public final class AppResources {

    /**
     * Each field holds an Android resource ID in the 0xPPTTEEEE layout: the top byte is the
     * package (0x7f here), the next byte is the resource type (0x08 for every field in this
     * class), and the low 16 bits are the entry index. For example, 0x7f080705 is package 0x7f,
     * type 0x08, entry 0x0705 (1797). The fields are static but not final, so they are not
     * compile-time constants. Callers read them at run time instead of having them inlined, and
     * none of them can be used as a switch case label. Passing one to an Android resource lookup
     * when it matches no entry of the installed package throws Resources.NotFoundException.
     */
    public static final class drawable {

        public static int magic12_5 = 0x7f0804f2;

        public static int magic12_6 = 0x7f0804f3;

        public static int magic12_7 = 0x7f0804f4;

        public static int magic12_8 = 0x7f0804f5;

        /**
         * The magic13 group spans 0x7f0804f6..0x7f0804fd and 0x7f0804fe..0x7f080501, twelve
         * consecutive values for magic13_1..magic13_12, ordered by name.
         */
        public static int magic13_1 = 0x7f0804f6;

        /**
         * In string order "13_10" sorts between "13_1" and "13_2". That gives magic13_1 =
         * 0x7f0804f6, magic13_10 = 0x7f0804f7 and magic13_2 = 0x7f0804fa. So magic13_1 + (n - 1)
         * is not magic13_n, and a frame lookup has to use the field itself.
         */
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
         * magic16_1 is 0x7f08051e, and magic16_10..magic16_19 follow it before magic16_2
         * (0x7f080529).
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

        /**
         * magic16_20 (0x7f08052a) sits between magic16_2 (0x7f080529) and magic16_3 (0x7f08052d).
         * Across magic16_1..magic16_22 the IDs span 0x7f08051e..0x7f080533, which is 22
         * consecutive values, but they are assigned in name order.
         */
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

        public static int magic18_1 = 0x7f08053f;

        public static int magic18_2 = 0x7f080540;

        public static int magic18_3 = 0x7f080541;

        public static int magic18_4 = 0x7f080542;

        public static int magic18_5 = 0x7f080543;

        public static int magic18_6 = 0x7f080544;

        public static int magic18_7 = 0x7f080545;

        public static int magic18_8 = 0x7f080546;

        public static int magic18_9 = 0x7f080547;

        public static int magic19_1 = 0x7f080548;

        public static int magic19_2 = 0x7f080549;

        public static int magic19_3 = 0x7f08054a;

        public static int magic19_4 = 0x7f08054b;

        public static int magic19_5 = 0x7f08054c;

        public static int magic19_6 = 0x7f08054d;

        public static int magic19_7 = 0x7f08054e;

        public static int magic19_8 = 0x7f08054f;

        /**
         * IDs follow the string order of the names, not their numeric order. "magic1_1" sorts
         * after "magic19_8", so magic1_1 (0x7f080550) comes directly after magic19_8 (0x7f08054f),
         * not at the start of the magic fields.
         */
        public static int magic1_1 = 0x7f080550;

        public static int magic1_10 = 0x7f080551;

        public static int magic1_2 = 0x7f080552;

        public static int magic1_3 = 0x7f080553;

        public static int magic1_4 = 0x7f080554;

        public static int magic1_5 = 0x7f080555;

        public static int magic1_6 = 0x7f080556;

        public static int magic1_7 = 0x7f080557;

        public static int magic1_8 = 0x7f080558;

        public static int magic1_9 = 0x7f080559;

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

        public static int magic24_1 = 0x7f08058f;

        public static int magic24_2 = 0x7f080590;

        public static int magic24_3 = 0x7f080591;

        public static int magic24_4 = 0x7f080592;

        public static int magic24_5 = 0x7f080593;

        public static int magic24_6 = 0x7f080594;

        public static int magic24_7 = 0x7f080595;

        public static int magic24_8 = 0x7f080596;

        /**
         * magic2_1 (0x7f080597) follows magic24_8 (0x7f080596) because "2_" sorts after "24".
         * magic2_10..magic2_14 then come before magic2_2 (0x7f08059d).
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

        public static int magic3_1 = 0x7f0805a5;

        public static int magic3_2 = 0x7f0805a6;

        public static int magic3_3 = 0x7f0805a7;

        public static int magic3_4 = 0x7f0805a8;

        public static int magic3_5 = 0x7f0805a9;

        public static int magic3_6 = 0x7f0805aa;

        public static int magic3_7 = 0x7f0805ab;

        public static int magic3_8 = 0x7f0805ac;

        /**
         * magic4_10..magic4_18 (0x7f0805ae..0x7f0805b6) sit between magic4_1 and magic4_2
         * (0x7f0805b7).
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

        public static int magic7_1 = 0x7f0805d9;

        public static int magic7_2 = 0x7f0805da;

        public static int magic7_3 = 0x7f0805db;

        public static int magic7_4 = 0x7f0805dc;

        public static int magic7_5 = 0x7f0805dd;

        public static int magic7_6 = 0x7f0805de;

        public static int magic7_7 = 0x7f0805df;

        public static int magic7_8 = 0x7f0805e0;

        public static int magic7_9 = 0x7f0805e1;

        public static int magic8_1 = 0x7f0805e2;

        public static int magic8_2 = 0x7f0805e3;

        public static int magic8_3 = 0x7f0805e4;

        public static int magic8_4 = 0x7f0805e5;

        public static int magic8_5 = 0x7f0805e6;

        public static int magic8_6 = 0x7f0805e7;

        public static int magic8_7 = 0x7f0805e8;

        public static int magic8_8 = 0x7f0805e9;

        /**
         * magic9_10..magic9_16 take 0x7f0805eb..0x7f0805f1, so magic9_2 is 0x7f0805f2 and magic9_9
         * is 0x7f0805f9.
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

        /**
         * main_frame1 (0x7f0805fb) and main_frame_1 (0x7f0805fd) are different fields with
         * different IDs. Swapping one for the other selects a different drawable.
         */
        public static int main_frame1 = 0x7f0805fb;

        public static int main_frame2 = 0x7f0805fc;

        public static int main_frame_1 = 0x7f0805fd;

        public static int map1 = 0x7f0805fe;

        public static int map2 = 0x7f0805ff;

        public static int map3 = 0x7f080600;

        public static int map4 = 0x7f080601;

        public static int map5 = 0x7f080602;

        /**
         * IDs are not consecutive across the whole class. map5 is 0x7f080602 and menu_button is
         * 0x7f08060d, a step of 0x0b. Any offset arithmetic from one field to another breaks at
         * steps like this.
         */
        public static int menu_button = 0x7f08060d;

        public static int menu_filter = 0x7f08060e;

        public static int menu_info = 0x7f08060f;

        public static int menu_rank = 0x7f080610;

        public static int menu_refresh = 0x7f080611;

        public static int monthly_card_frame_long = 0x7f080612;

        public static int monthly_card_frame_small = 0x7f080613;

        public static int monthly_frame = 0x7f080614;

        public static int monthly_rank_crown_1 = 0x7f080615;

        public static int monthly_rank_crown_2 = 0x7f080616;

        public static int monthly_rank_crown_3 = 0x7f080617;

        public static int monthly_rank_title = 0x7f080618;

        public static int monthly_rank_top_bg = 0x7f080619;

        public static int monthly_rank_top_label = 0x7f08061a;

        /**
         * morale1_10 (0x7f08061c) sits between morale1_1 (0x7f08061b) and morale1_2 (0x7f08061d).
         * The same applies to morale2_10..morale2_12, which come before morale2_2 (0x7f080629).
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
         * Another step here: more_exchangecode_frame is 0x7f080631 and new_ad_icon is 0x7f080658.
         */
        public static int new_ad_icon = 0x7f080658;

        public static int new_gold_buy = 0x7f080659;

        public static int new_task_frame = 0x7f08065a;

        public static int next_1 = 0x7f08065b;

        public static int next_2 = 0x7f08065c;

        public static int next_3 = 0x7f08065d;

        public static int next_4 = 0x7f08065e;

        public static int next_5 = 0x7f08065f;

        public static int next_6 = 0x7f080660;

        public static int next_7 = 0x7f080661;

        public static int next_8 = 0x7f080662;

        /**
         * next_8 is 0x7f080662 and number_0 is 0x7f080670, so number_0 does not follow on from the
         * previous field. Within number_0..number_9 the values are consecutive
         * (0x7f080670..0x7f080679), so number_0 + 7 equals number_7 as written. That holds only
         * while all ten values keep this spacing.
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
         * The same name-order rule applies here: paralysis_1, then paralysis_10..paralysis_15,
         * then paralysis_2..paralysis_9. paralysis_2 is 0x7f08068a, not paralysis_1 + 1
         * (0x7f080684, which is paralysis_10).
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
         * pay_1..pay_7 are single-digit suffixes, so name order and numeric order agree:
         * 0x7f080692..0x7f080698.
         */
        public static int pay_1 = 0x7f080692;

        public static int pay_2 = 0x7f080693;

        public static int pay_3 = 0x7f080694;

        public static int pay_4 = 0x7f080695;

        public static int pay_5 = 0x7f080696;

        public static int pay_6 = 0x7f080697;

        public static int pay_7 = 0x7f080698;

        /**
         * poison_1..poison_8 likewise run in plain numeric order, 0x7f080699..0x7f0806a0.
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
         * pray_10..pray_13 (0x7f0806a2..0x7f0806a5) sit between pray_1 and pray_2. pray_2 is
         * 0x7f0806a6.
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
         * The pvp2_ names come before the pvp_ names because '2' (0x32) sorts before '_' (0x5f).
         * So pvp2_score_icon (0x7f0806b4) is immediately followed by pvp_battle_bg (0x7f0806b5).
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

        public static int quicksand_1 = 0x7f0806c3;

        public static int quicksand_2 = 0x7f0806c4;

        public static int quicksand_3 = 0x7f0806c5;

        public static int quicksand_4 = 0x7f0806c6;

        /**
         * random_ally (0x7f0806c7) and random_ally_icon (0x7f0806c8) are separate entries with
         * separate IDs.
         */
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
         * reward_10..reward_16 (0x7f0806d3..0x7f0806d9) come before reward_2 (0x7f0806da). An
         * index-to-ID mapping for rewards has to list each field.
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
         * rewarditem_ follows the same name order. The run is rewarditem_1,
         * rewarditem_10..rewarditem_19, rewarditem_2, rewarditem_20..rewarditem_29, rewarditem_3,
         * and so on. For example, rewarditem_2 is 0x7f0806ed, eleven entries after rewarditem_1
         * (0x7f0806e2).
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
         * The numeric suffix is part of the name, not the entry index. role_1001 is entry 0x0705,
         * and role_1001..role_1008 take the eight consecutive values 0x7f080705..0x7f08070c.
         */
        public static int role_1001 = 0x7f080705;

        public static int role_1002 = 0x7f080706;

        public static int role_1003 = 0x7f080707;

        public static int role_1004 = 0x7f080708;

        public static int role_1005 = 0x7f080709;

        public static int role_1006 = 0x7f08070a;

        public static int role_1007 = 0x7f08070b;

        public static int role_1008 = 0x7f08070c;
    }
}
