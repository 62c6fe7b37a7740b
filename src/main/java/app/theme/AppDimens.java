/*
 * Holds a fixed table of float sizes. Each size is computed once, when the class is first
 * initialized, by passing a whole number to ConversionsKt.scaleToDp. Each value is exposed both as
 * a public static final field and through a static getter with the matching name. Nothing here
 * takes input or changes after initialization: every field is assigned exactly once by its
 * initializer, and every getter only returns its field. Many fields are built from the same
 * argument under different suffixes, and a few names carry a number other than the one passed in,
 * so the initializer, not the name, tells which size a field holds.
 */
package app.theme;

import app.codec.ConversionsKt;

/**
 * Field initializers run top to bottom during class initialization, which starts on the first read
 * of any field or the first call of any getter. Because each initializer calls a method, these
 * fields are not compile-time constants and are never inlined into callers, so every read goes
 * through this class and sees the computed value.
 */
public final class AppDimens {
    /**
     * Zero is passed like any other size, with no special case, and whatever scaleToDp returns for
     * it is stored as is. If scaleToDp throws for this or any later argument, class initialization
     * fails. The first access then throws ExceptionInInitializerError, every later access throws
     * NoClassDefFoundError, and no field in the class is usable.
     */
    public static final float dimen0 = ConversionsKt.scaleToDp(0);
    public static final float dimen1 = ConversionsKt.scaleToDp(1);
    public static final float dimen2 = ConversionsKt.scaleToDp(2);
    public static final float dimen3 = ConversionsKt.scaleToDp(3);
    public static final float dimen4 = ConversionsKt.scaleToDp(4);
    public static final float dimen5 = ConversionsKt.scaleToDp(5);
    public static final float dimen6 = ConversionsKt.scaleToDp(6);
    public static final float dimen7 = ConversionsKt.scaleToDp(7);
    public static final float dimen8 = ConversionsKt.scaleToDp(8);
    public static final float dimen10 = ConversionsKt.scaleToDp(10);
    public static final float dimen12 = ConversionsKt.scaleToDp(12);
    public static final float dimen14 = ConversionsKt.scaleToDp(14);
    /**
     * Built from 16, the same argument as dimen16 and dimen16Alt further down. The Alt suffixes do
     * not follow declaration order, since dimen16Alt2 comes before both of them.
     */
    public static final float dimen16Alt2 = ConversionsKt.scaleToDp(16);
    public static final float dimen19 = ConversionsKt.scaleToDp(19);
    /**
     * Despite the three-digit name, this passes 22, the same argument as dimen22 and dimen22Alt,
     * so getDimen222 returns the result for 22, not for 222.
     */
    public static final float dimen222 = ConversionsKt.scaleToDp(22);
    public static final float dimen26 = ConversionsKt.scaleToDp(26);
    /**
     * One of two fields built from 28; the other is dimen28, declared later without a suffix.
     */
    public static final float dimen28Alt = ConversionsKt.scaleToDp(28);
    /**
     * Built from 30, shared with dimen30Alt and dimen30 below. Changing one of these initializers
     * leaves the other two untouched, so callers reading different names can end up with different
     * sizes.
     */
    public static final float dimen30Alt2 = ConversionsKt.scaleToDp(30);
    public static final float dimen34Alt = ConversionsKt.scaleToDp(34);
    /**
     * The first of five fields built from 36. The others are dimen36Alt, dimen36, dimen36Alt3 and
     * dimen36Alt4, spread across the class.
     */
    public static final float dimen36Alt2 = ConversionsKt.scaleToDp(36);
    /**
     * Built from 40, like dimen40Alt2 and dimen40Alt, which are declared much further down.
     */
    public static final float dimen40 = ConversionsKt.scaleToDp(40);
    /**
     * Three more fields, dimen42Alt, dimen42Alt2 and dimen42Alt3, are also built from 42.
     * getDimen42 returns this field only, never one of the Alt variants.
     */
    public static final float dimen42 = ConversionsKt.scaleToDp(42);
    public static final float dimen44Alt = ConversionsKt.scaleToDp(44);
    public static final float dimen45 = ConversionsKt.scaleToDp(45);
    public static final float dimen48 = ConversionsKt.scaleToDp(48);
    public static final float dimen51 = ConversionsKt.scaleToDp(51);
    public static final float dimen54 = ConversionsKt.scaleToDp(54);
    public static final float dimen57 = ConversionsKt.scaleToDp(57);
    public static final float dimen60Alt = ConversionsKt.scaleToDp(60);
    public static final float dimen64 = ConversionsKt.scaleToDp(64);
    public static final float dimen66 = ConversionsKt.scaleToDp(66);
    public static final float dimen69 = ConversionsKt.scaleToDp(69);
    public static final float dimen72Alt = ConversionsKt.scaleToDp(72);
    /**
     * The first of four fields built from 80. The others are dimen80, dimen80Alt2 and dimen80Alt3.
     */
    public static final float dimen80Alt = ConversionsKt.scaleToDp(80);
    public static final float dimen84 = ConversionsKt.scaleToDp(84);
    public static final float dimen90Alt = ConversionsKt.scaleToDp(90);
    public static final float dimen96 = ConversionsKt.scaleToDp(96);
    /**
     * The first of five fields built from 100. The others are dimen100, dimen100Alt, dimen100Alt3
     * and dimen100Alt4.
     */
    public static final float dimen100Alt2 = ConversionsKt.scaleToDp(100);
    public static final float dimen110Alt = ConversionsKt.scaleToDp(110);
    /**
     * Despite the name, this passes 120, the same argument as dimen120 and dimen120Alt, so
     * getDimen1202 returns the size for 120.
     */
    public static final float dimen1202 = ConversionsKt.scaleToDp(120);
    public static final float dimen130Alt = ConversionsKt.scaleToDp(130);
    public static final float dimen138 = ConversionsKt.scaleToDp(138);
    public static final float dimen150 = ConversionsKt.scaleToDp(150);
    public static final float dimen165 = ConversionsKt.scaleToDp(165);
    public static final float dimen170 = ConversionsKt.scaleToDp(170);
    public static final float dimen180 = ConversionsKt.scaleToDp(180);
    public static final float dimen200 = ConversionsKt.scaleToDp(200);
    public static final float dimen212 = ConversionsKt.scaleToDp(212);
    /**
     * The first of four fields built from 220. The others are dimen220, dimen220Alt2 and
     * dimen220Alt3.
     */
    public static final float dimen220Alt = ConversionsKt.scaleToDp(220);
    public static final float dimen226 = ConversionsKt.scaleToDp(226);
    public static final float dimen260 = ConversionsKt.scaleToDp(260);
    public static final float dimen280 = ConversionsKt.scaleToDp(280);
    /**
     * Built from 300, shared with dimen300Alt and dimen300Alt2.
     */
    public static final float dimen300 = ConversionsKt.scaleToDp(300);
    public static final float dimen360 = ConversionsKt.scaleToDp(360);
    public static final float dimen380 = ConversionsKt.scaleToDp(380);
    /**
     * The first of four fields built from 400. The others are dimen400, dimen400Alt2 and
     * dimen400Alt3.
     */
    public static final float dimen400Alt = ConversionsKt.scaleToDp(400);
    public static final float dimen420 = ConversionsKt.scaleToDp(420);
    public static final float dimen480 = ConversionsKt.scaleToDp(480);
    public static final float dimen500 = ConversionsKt.scaleToDp(500);
    public static final float dimen520 = ConversionsKt.scaleToDp(520);
    public static final float dimen620 = ConversionsKt.scaleToDp(620);
    public static final float dimen780 = ConversionsKt.scaleToDp(780);
    /**
     * This field comes after much larger sizes. The table is not sorted, so declaration order says
     * nothing about magnitude. Because no initializer reads another field, reordering these lines
     * only changes the order in which scaleToDp is called.
     */
    public static final float dimen16 = ConversionsKt.scaleToDp(16);
    public static final float dimen32 = ConversionsKt.scaleToDp(32);
    public static final float dimen36Alt = ConversionsKt.scaleToDp(36);
    public static final float dimen60 = ConversionsKt.scaleToDp(60);
    public static final float dimen90 = ConversionsKt.scaleToDp(90);
    public static final float dimen100 = ConversionsKt.scaleToDp(100);
    public static final float dimen30Alt = ConversionsKt.scaleToDp(30);
    public static final float dimen100Alt = ConversionsKt.scaleToDp(100);
    public static final float dimen132 = ConversionsKt.scaleToDp(132);
    public static final float dimen16Alt = ConversionsKt.scaleToDp(16);
    public static final float dimen46 = ConversionsKt.scaleToDp(46);
    public static final float dimen80 = ConversionsKt.scaleToDp(80);
    public static final float dimen98 = ConversionsKt.scaleToDp(98);
    public static final float dimen110 = ConversionsKt.scaleToDp(110);
    public static final float dimen130 = ConversionsKt.scaleToDp(130);
    public static final float dimen230 = ConversionsKt.scaleToDp(230);
    /**
     * The largest argument in this block, and it has no other field built from the same number.
     */
    public static final float dimen486 = ConversionsKt.scaleToDp(486);
    public static final float dimen220 = ConversionsKt.scaleToDp(220);
    public static final float dimen400 = ConversionsKt.scaleToDp(400);
    /**
     * The first of four fields built from 20. The others, dimen20Alt, dimen20Alt2 and dimen20Alt3,
     * are declared in later blocks.
     */
    public static final float dimen20 = ConversionsKt.scaleToDp(20);
    public static final float dimen28 = ConversionsKt.scaleToDp(28);
    public static final float dimen30 = ConversionsKt.scaleToDp(30);
    public static final float dimen34 = ConversionsKt.scaleToDp(34);
    public static final float dimen36 = ConversionsKt.scaleToDp(36);
    public static final float dimen44 = ConversionsKt.scaleToDp(44);
    public static final float dimen52 = ConversionsKt.scaleToDp(52);
    public static final float dimen58 = ConversionsKt.scaleToDp(58);
    public static final float dimen68 = ConversionsKt.scaleToDp(68);
    public static final float dimen72 = ConversionsKt.scaleToDp(72);
    public static final float dimen94 = ConversionsKt.scaleToDp(94);
    public static final float dimen101 = ConversionsKt.scaleToDp(101);

    /**
     * Getters start here, each returning the field with the matching name. Because the fields are
     * final, a getter gives the same value as a direct field read, on every call, and calling one
     * also triggers class initialization if nothing has yet.
     */
    public static final float getDimen486() {
        return dimen486;
    }

    public static final float getDimen220() {
        return dimen220;
    }

    public static final float getDimen400() {
        return dimen400;
    }

    public static final float getDimen16() {
        return dimen16;
    }

    public static final float getDimen20() {
        return dimen20;
    }

    public static final float getDimen28() {
        return dimen28;
    }

    public static final float getDimen30() {
        return dimen30;
    }

    /**
     * This getter sits among the getters for the block above, even though its field is declared in
     * the first block. Getter order follows neither field order nor size, so find a getter by its
     * name.
     */
    public static final float getDimen42() {
        return dimen42;
    }

    public static final float getDimen34() {
        return dimen34;
    }

    public static final float getDimen36() {
        return dimen36;
    }

    public static final float getDimen44() {
        return dimen44;
    }

    public static final float getDimen52() {
        return dimen52;
    }

    public static final float getDimen58() {
        return dimen58;
    }

    public static final float getDimen68() {
        return dimen68;
    }

    public static final float getDimen72() {
        return dimen72;
    }

    public static final float getDimen94() {
        return dimen94;
    }

    public static final float getDimen101() {
        return dimen101;
    }

    /**
     * Returns the size computed for 0, exactly as scaleToDp produced it.
     */
    public static final float getDimen0() {
        return dimen0;
    }

    public static final float getDimen1() {
        return dimen1;
    }

    public static final float getDimen2() {
        return dimen2;
    }

    public static final float getDimen3() {
        return dimen3;
    }

    public static final float getDimen4() {
        return dimen4;
    }

    public static final float getDimen5() {
        return dimen5;
    }

    public static final float getDimen6() {
        return dimen6;
    }

    public static final float getDimen7() {
        return dimen7;
    }

    public static final float getDimen8() {
        return dimen8;
    }

    public static final float getDimen10() {
        return dimen10;
    }

    public static final float getDimen12() {
        return dimen12;
    }

    public static final float getDimen14() {
        return dimen14;
    }

    public static final float getDimen16Alt2() {
        return dimen16Alt2;
    }

    public static final float getDimen19() {
        return dimen19;
    }

    /**
     * Returns the field initialized from 22, as its initializer shows.
     */
    public static final float getDimen222() {
        return dimen222;
    }

    public static final float getDimen26() {
        return dimen26;
    }

    public static final float getDimen28Alt() {
        return dimen28Alt;
    }

    public static final float getDimen30Alt2() {
        return dimen30Alt2;
    }

    public static final float getDimen34Alt() {
        return dimen34Alt;
    }

    public static final float getDimen36Alt2() {
        return dimen36Alt2;
    }

    public static final float getDimen40() {
        return dimen40;
    }

    public static final float getDimen44Alt() {
        return dimen44Alt;
    }

    public static final float getDimen45() {
        return dimen45;
    }

    public static final float getDimen48() {
        return dimen48;
    }

    public static final float getDimen51() {
        return dimen51;
    }

    public static final float getDimen54() {
        return dimen54;
    }

    public static final float getDimen57() {
        return dimen57;
    }

    public static final float getDimen60Alt() {
        return dimen60Alt;
    }

    public static final float getDimen64() {
        return dimen64;
    }

    public static final float getDimen66() {
        return dimen66;
    }

    public static final float getDimen69() {
        return dimen69;
    }

    public static final float getDimen72Alt() {
        return dimen72Alt;
    }

    public static final float getDimen80Alt() {
        return dimen80Alt;
    }

    public static final float getDimen84() {
        return dimen84;
    }

    public static final float getDimen90Alt() {
        return dimen90Alt;
    }

    public static final float getDimen96() {
        return dimen96;
    }

    public static final float getDimen100Alt2() {
        return dimen100Alt2;
    }

    public static final float getDimen110Alt() {
        return dimen110Alt;
    }

    /**
     * Returns the field initialized from 120, shared in argument with dimen120 and dimen120Alt.
     */
    public static final float getDimen1202() {
        return dimen1202;
    }

    public static final float getDimen130Alt() {
        return dimen130Alt;
    }

    public static final float getDimen138() {
        return dimen138;
    }

    public static final float getDimen150() {
        return dimen150;
    }

    public static final float getDimen165() {
        return dimen165;
    }

    public static final float getDimen170() {
        return dimen170;
    }

    public static final float getDimen180() {
        return dimen180;
    }

    public static final float getDimen200() {
        return dimen200;
    }

    public static final float getDimen212() {
        return dimen212;
    }

    public static final float getDimen220Alt() {
        return dimen220Alt;
    }

    public static final float getDimen226() {
        return dimen226;
    }

    public static final float getDimen260() {
        return dimen260;
    }

    public static final float getDimen280() {
        return dimen280;
    }

    public static final float getDimen300() {
        return dimen300;
    }

    public static final float getDimen360() {
        return dimen360;
    }

    public static final float getDimen380() {
        return dimen380;
    }

    public static final float getDimen400Alt() {
        return dimen400Alt;
    }

    public static final float getDimen420() {
        return dimen420;
    }

    public static final float getDimen480() {
        return dimen480;
    }

    public static final float getDimen500() {
        return dimen500;
    }

    public static final float getDimen520() {
        return dimen520;
    }

    public static final float getDimen620() {
        return dimen620;
    }

    public static final float getDimen780() {
        return dimen780;
    }

    /**
     * Returns the field built from 16 with the single Alt suffix. dimen16 and dimen16Alt2 are read
     * through their own getters.
     */
    public static final float getDimen16Alt() {
        return dimen16Alt;
    }

    public static final float getDimen32() {
        return dimen32;
    }

    public static final float getDimen36Alt() {
        return dimen36Alt;
    }

    public static final float getDimen60() {
        return dimen60;
    }

    public static final float getDimen90() {
        return dimen90;
    }

    public static final float getDimen100() {
        return dimen100;
    }

    public static final float getDimen30Alt() {
        return dimen30Alt;
    }

    public static final float getDimen100Alt() {
        return dimen100Alt;
    }

    public static final float getDimen132() {
        return dimen132;
    }

    public static final float getDimen46() {
        return dimen46;
    }

    public static final float getDimen80() {
        return dimen80;
    }

    public static final float getDimen98() {
        return dimen98;
    }

    public static final float getDimen110() {
        return dimen110;
    }

    public static final float getDimen130() {
        return dimen130;
    }

    public static final float getDimen230() {
        return dimen230;
    }

    /**
     * Although this field is declared between getters, it is still initialized in its textual
     * position. That is after every field above and before dimen182 and the rest below, so
     * scaleToDp receives 70 at that point in the sequence.
     */
    public static final float dimen70 = ConversionsKt.scaleToDp(70);

    public static final float getDimen70() {
        return dimen70;
    }

    public static final float dimen182 = ConversionsKt.scaleToDp(182);
    public static final float dimen158 = ConversionsKt.scaleToDp(158);
    public static final float dimen62 = ConversionsKt.scaleToDp(62);
    public static final float dimen76 = ConversionsKt.scaleToDp(76);
    public static final float dimen92 = ConversionsKt.scaleToDp(92);
    /**
     * Built from 42, like dimen42, dimen42Alt2 and dimen42Alt3.
     */
    public static final float dimen42Alt = ConversionsKt.scaleToDp(42);
    /**
     * Despite the four-digit name, this passes 118, the same argument as dimen118 and dimen118Alt.
     */
    public static final float dimen1182 = ConversionsKt.scaleToDp(118);
    public static final float dimen50 = ConversionsKt.scaleToDp(50);
    public static final float dimen58Alt = ConversionsKt.scaleToDp(58);
    public static final float dimen32Alt = ConversionsKt.scaleToDp(32);
    public static final float dimen88 = ConversionsKt.scaleToDp(88);
    /**
     * The third Alt field built from 36. This block adds no new argument for it.
     */
    public static final float dimen36Alt3 = ConversionsKt.scaleToDp(36);
    public static final float dimen122 = ConversionsKt.scaleToDp(122);
    public static final float dimen172 = ConversionsKt.scaleToDp(172);
    public static final float dimen41 = ConversionsKt.scaleToDp(41);
    /**
     * Built from 80, the same argument as dimen80Alt, dimen80 and dimen80Alt3.
     */
    public static final float dimen80Alt2 = ConversionsKt.scaleToDp(80);
    /**
     * Despite the name, this passes 12, not 123. It shares that argument with dimen12, dimen12Alt2
     * and dimen12Alt.
     */
    public static final float dimen123 = ConversionsKt.scaleToDp(12);

    public static final float getDimen182() {
        return dimen182;
    }

    public static final float getDimen158() {
        return dimen158;
    }

    public static final float getDimen62() {
        return dimen62;
    }

    public static final float getDimen76() {
        return dimen76;
    }

    public static final float getDimen92() {
        return dimen92;
    }

    public static final float getDimen42Alt() {
        return dimen42Alt;
    }

    /**
     * Returns the value built from 118, following the field's initializer rather than its name.
     */
    public static final float getDimen1182() {
        return dimen1182;
    }

    public static final float getDimen50() {
        return dimen50;
    }

    public static final float getDimen58Alt() {
        return dimen58Alt;
    }

    public static final float getDimen32Alt() {
        return dimen32Alt;
    }

    public static final float getDimen88() {
        return dimen88;
    }

    public static final float getDimen36Alt3() {
        return dimen36Alt3;
    }

    public static final float getDimen122() {
        return dimen122;
    }

    public static final float getDimen172() {
        return dimen172;
    }

    public static final float getDimen41() {
        return dimen41;
    }

    public static final float getDimen80Alt2() {
        return dimen80Alt2;
    }

    /**
     * Returns the value built from 12. No field here is built from 123.
     */
    public static final float getDimen123() {
        return dimen123;
    }

    /**
     * This block appends new sizes, such as 24, 580 and 18, alongside more variants of arguments
     * already used above.
     */
    public static final float dimen24 = ConversionsKt.scaleToDp(24);
    public static final float dimen580 = ConversionsKt.scaleToDp(580);
    public static final float dimen18 = ConversionsKt.scaleToDp(18);
    public static final float dimen88Alt = ConversionsKt.scaleToDp(88);
    public static final float dimen90Alt2 = ConversionsKt.scaleToDp(90);
    public static final float dimen106 = ConversionsKt.scaleToDp(106);
    /**
     * Built from 6, the same argument as dimen6.
     */
    public static final float dimen6Alt = ConversionsKt.scaleToDp(6);
    /**
     * The third Alt field built from 100.
     */
    public static final float dimen100Alt3 = ConversionsKt.scaleToDp(100);
    public static final float dimen42Alt2 = ConversionsKt.scaleToDp(42);
    public static final float dimen56 = ConversionsKt.scaleToDp(56);
    public static final float dimen220Alt2 = ConversionsKt.scaleToDp(220);
    public static final float dimen300Alt = ConversionsKt.scaleToDp(300);
    public static final float dimen400Alt2 = ConversionsKt.scaleToDp(400);

    public static final float getDimen24() {
        return dimen24;
    }

    public static final float getDimen580() {
        return dimen580;
    }

    public static final float getDimen18() {
        return dimen18;
    }

    public static final float getDimen88Alt() {
        return dimen88Alt;
    }

    public static final float getDimen90Alt2() {
        return dimen90Alt2;
    }

    public static final float getDimen106() {
        return dimen106;
    }

    public static final float getDimen6Alt() {
        return dimen6Alt;
    }

    public static final float getDimen100Alt3() {
        return dimen100Alt3;
    }

    public static final float getDimen42Alt2() {
        return dimen42Alt2;
    }

    public static final float getDimen56() {
        return dimen56;
    }

    public static final float getDimen220Alt2() {
        return dimen220Alt2;
    }

    public static final float getDimen300Alt() {
        return dimen300Alt;
    }

    public static final float getDimen400Alt2() {
        return dimen400Alt2;
    }

    /**
     * This block appends another group. Only 210, 140 and 13 are new arguments here, while the
     * rest repeat numbers used above.
     */
    public static final float dimen210 = ConversionsKt.scaleToDp(210);
    public static final float dimen40Alt2 = ConversionsKt.scaleToDp(40);
    public static final float dimen220Alt3 = ConversionsKt.scaleToDp(220);
    public static final float dimen140 = ConversionsKt.scaleToDp(140);
    public static final float dimen40Alt = ConversionsKt.scaleToDp(40);
    public static final float dimen13 = ConversionsKt.scaleToDp(13);
    public static final float dimen20Alt = ConversionsKt.scaleToDp(20);
    public static final float dimen68Alt = ConversionsKt.scaleToDp(68);
    /**
     * Built from 12, like dimen12, dimen123 and dimen12Alt. dimen12Alt is declared after this Alt2
     * field.
     */
    public static final float dimen12Alt2 = ConversionsKt.scaleToDp(12);
    public static final float dimen92Alt = ConversionsKt.scaleToDp(92);

    public static final float getDimen210() {
        return dimen210;
    }

    public static final float getDimen40Alt2() {
        return dimen40Alt2;
    }

    public static final float getDimen220Alt3() {
        return dimen220Alt3;
    }

    public static final float getDimen140() {
        return dimen140;
    }

    public static final float getDimen40Alt() {
        return dimen40Alt;
    }

    public static final float getDimen13() {
        return dimen13;
    }

    public static final float getDimen20Alt() {
        return dimen20Alt;
    }

    public static final float getDimen68Alt() {
        return dimen68Alt;
    }

    public static final float getDimen12Alt2() {
        return dimen12Alt2;
    }

    public static final float getDimen92Alt() {
        return dimen92Alt;
    }

    /**
     * The third field built from 32, after dimen32 and dimen32Alt.
     */
    public static final float dimen32Alt2 = ConversionsKt.scaleToDp(32);
    public static final float dimen96Alt = ConversionsKt.scaleToDp(96);
    public static final float dimen22 = ConversionsKt.scaleToDp(22);
    public static final float dimen42Alt3 = ConversionsKt.scaleToDp(42);
    public static final float dimen100Alt4 = ConversionsKt.scaleToDp(100);
    public static final float dimen198 = ConversionsKt.scaleToDp(198);
    public static final float dimen86 = ConversionsKt.scaleToDp(86);
    /**
     * The field carrying 120 in its name without a suffix. dimen1202 and dimen120Alt are built
     * from the same argument.
     */
    public static final float dimen120 = ConversionsKt.scaleToDp(120);
    public static final float dimen20Alt2 = ConversionsKt.scaleToDp(20);
    public static final float dimen176 = ConversionsKt.scaleToDp(176);
    public static final float dimen164 = ConversionsKt.scaleToDp(164);
    public static final float dimen226Alt = ConversionsKt.scaleToDp(226);
    public static final float dimen280Alt = ConversionsKt.scaleToDp(280);
    /**
     * Built from 118, the same argument as dimen1182 above and dimen118Alt below.
     */
    public static final float dimen118 = ConversionsKt.scaleToDp(118);
    public static final float dimen180Alt = ConversionsKt.scaleToDp(180);
    /**
     * The fifth and last field built from 36.
     */
    public static final float dimen36Alt4 = ConversionsKt.scaleToDp(36);
    /**
     * Declared after dimen12Alt2, so here too the Alt suffix does not follow declaration order.
     */
    public static final float dimen12Alt = ConversionsKt.scaleToDp(12);
    public static final float dimen20Alt3 = ConversionsKt.scaleToDp(20);
    public static final float dimen120Alt = ConversionsKt.scaleToDp(120);
    public static final float dimen140Alt = ConversionsKt.scaleToDp(140);
    /**
     * The last of the four fields built from 400.
     */
    public static final float dimen400Alt3 = ConversionsKt.scaleToDp(400);
    public static final float dimen80Alt3 = ConversionsKt.scaleToDp(80);
    public static final float dimen160 = ConversionsKt.scaleToDp(160);
    public static final float dimen300Alt2 = ConversionsKt.scaleToDp(300);
    public static final float dimen106Alt = ConversionsKt.scaleToDp(106);

    public static final float getDimen32Alt2() {
        return dimen32Alt2;
    }

    public static final float getDimen96Alt() {
        return dimen96Alt;
    }

    public static final float getDimen22() {
        return dimen22;
    }

    public static final float getDimen42Alt3() {
        return dimen42Alt3;
    }

    public static final float getDimen100Alt4() {
        return dimen100Alt4;
    }

    public static final float getDimen198() {
        return dimen198;
    }

    public static final float getDimen86() {
        return dimen86;
    }

    public static final float getDimen120() {
        return dimen120;
    }

    public static final float getDimen20Alt2() {
        return dimen20Alt2;
    }

    public static final float getDimen176() {
        return dimen176;
    }

    public static final float getDimen164() {
        return dimen164;
    }

    public static final float getDimen226Alt() {
        return dimen226Alt;
    }

    public static final float getDimen280Alt() {
        return dimen280Alt;
    }

    public static final float getDimen118() {
        return dimen118;
    }

    public static final float getDimen180Alt() {
        return dimen180Alt;
    }

    public static final float getDimen36Alt4() {
        return dimen36Alt4;
    }

    public static final float getDimen12Alt() {
        return dimen12Alt;
    }

    public static final float getDimen20Alt3() {
        return dimen20Alt3;
    }

    public static final float getDimen120Alt() {
        return dimen120Alt;
    }

    public static final float getDimen140Alt() {
        return dimen140Alt;
    }

    public static final float getDimen400Alt3() {
        return dimen400Alt3;
    }

    public static final float getDimen80Alt3() {
        return dimen80Alt3;
    }

    public static final float getDimen160() {
        return dimen160;
    }

    public static final float getDimen300Alt2() {
        return dimen300Alt2;
    }

    public static final float getDimen106Alt() {
        return dimen106Alt;
    }

    /**
     * This final block adds 188, 136, 322, 168 and 310, and further variants of 52, 22, 158, 118
     * and 130.
     */
    public static final float dimen52Alt = ConversionsKt.scaleToDp(52);
    public static final float dimen188 = ConversionsKt.scaleToDp(188);
    public static final float dimen22Alt = ConversionsKt.scaleToDp(22);
    public static final float dimen158Alt = ConversionsKt.scaleToDp(158);
    public static final float dimen136 = ConversionsKt.scaleToDp(136);
    public static final float dimen322 = ConversionsKt.scaleToDp(322);
    /**
     * The third field built from 118.
     */
    public static final float dimen118Alt = ConversionsKt.scaleToDp(118);
    public static final float dimen168 = ConversionsKt.scaleToDp(168);
    public static final float dimen310 = ConversionsKt.scaleToDp(310);
    /**
     * Built from 130, the same argument as dimen130Alt and dimen130. This is the last field
     * initialized during class initialization.
     */
    public static final float dimen130Alt2 = ConversionsKt.scaleToDp(130);

    public static final float getDimen52Alt() {
        return dimen52Alt;
    }

    public static final float getDimen188() {
        return dimen188;
    }

    public static final float getDimen22Alt() {
        return dimen22Alt;
    }

    public static final float getDimen158Alt() {
        return dimen158Alt;
    }

    public static final float getDimen136() {
        return dimen136;
    }

    public static final float getDimen322() {
        return dimen322;
    }

    public static final float getDimen118Alt() {
        return dimen118Alt;
    }

    public static final float getDimen168() {
        return dimen168;
    }

    public static final float getDimen310() {
        return dimen310;
    }

    /**
     * Returns the last field declared. Like every getter here, it only reads the value and never
     * calls scaleToDp again.
     */
    public static final float getDimen130Alt2() {
        return dimen130Alt2;
    }
}
