/*
 * Keeps two constants. getLastTwoDigits applies % 100, so -123 gives -23.
 */
package pvp;

public final class ModuloUtil {
    public static final int cap = 15;
    public static final int maxValue = 1000;

    public static final int getLastTwoDigits(int value) {
        return value % 100;
    }
}
