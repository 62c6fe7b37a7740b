/*
 * Defines two integer mode constants: modeOne is 1 and modeTwo is 2.
 */
package activity;

public final class ModeConstants {
    public static final int modeOne = 1;
    public static final int modeTwo = 2;
}
