/*
 * Holds the int 999, inlined into callers at build time.
 */
package event.detail;

public final class Const999 {
    public static final int VALUE = 999;
}
