/*
 * Defines eleven integer code constants, each named after its own value, ranging from 5 to 51.
 */
package rank;

public final class StatusCodes {
    public static final int code10 = 10;
    public static final int code18 = 18;
    public static final int code19 = 19;
    public static final int code30 = 30;
    public static final int code40 = 40;
    public static final int code41 = 41;
    /**
     * Declared out of numeric order; sorted, the values run 5, 8, 9, 10, 18, 19, 30, 40, 41, 50,
     * 51.
     */
    public static final int code5 = 5;
    public static final int code50 = 50;
    public static final int code51 = 51;
    public static final int code8 = 8;
    public static final int code9 = 9;
}
