/*
 * Holds string code constants in two shapes: three-digit codes 001 through 016, and four-digit
 * codes in the 1000, 2000, 3000 and 4000 series.
 */
package activity;

import org.jetbrains.annotations.NotNull;

/**
 * Only static constants live here; there are 35 in all.
 */
public final class CodeConstants {
    /**
     * The values are strings, so leading zeros are kept; parsing "001" to an int would give 1 and
     * lose that form, so compare these with equals on the string.
     */
    @NotNull
    public static final String code001 = "001";
    @NotNull
    public static final String code002 = "002";
    @NotNull
    public static final String code003 = "003";
    @NotNull
    public static final String code004 = "004";
    @NotNull
    public static final String code005 = "005";
    @NotNull
    public static final String code006 = "006";
    @NotNull
    public static final String code007 = "007";
    @NotNull
    public static final String code008 = "008";
    @NotNull
    public static final String code009 = "009";
    @NotNull
    public static final String code010 = "010";
    @NotNull
    public static final String code011 = "011";
    @NotNull
    public static final String code012 = "012";
    @NotNull
    public static final String code013 = "013";
    @NotNull
    public static final String code014 = "014";
    @NotNull
    public static final String code015 = "015";
    @NotNull
    public static final String code016 = "016";
    /**
     * The 1000 series runs from 1001 to 1006.
     */
    @NotNull
    public static final String code1001 = "1001";
    @NotNull
    public static final String code1002 = "1002";
    @NotNull
    public static final String code1003 = "1003";
    @NotNull
    public static final String code1004 = "1004";
    @NotNull
    public static final String code1005 = "1005";
    @NotNull
    public static final String code1006 = "1006";
    /**
     * The 2000 series runs from 2001 to 2004.
     */
    @NotNull
    public static final String code2001 = "2001";
    @NotNull
    public static final String code2002 = "2002";
    @NotNull
    public static final String code2003 = "2003";
    @NotNull
    public static final String code2004 = "2004";
    /**
     * The 3000 series runs from 3001 to 3007.
     */
    @NotNull
    public static final String code3001 = "3001";
    @NotNull
    public static final String code3002 = "3002";
    @NotNull
    public static final String code3003 = "3003";
    @NotNull
    public static final String code3004 = "3004";
    @NotNull
    public static final String code3005 = "3005";
    @NotNull
    public static final String code3006 = "3006";
    @NotNull
    public static final String code3007 = "3007";
    /**
     * The 4000 series has only 4001 and 4002.
     */
    @NotNull
    public static final String code4001 = "4001";
    @NotNull
    public static final String code4002 = "4002";
}
