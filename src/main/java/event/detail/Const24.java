/*
 * Holds the int 24, inlined into callers at build time.
 */
package event.detail;

public final class Const24 {
    public static final int VALUE = 24;
}
