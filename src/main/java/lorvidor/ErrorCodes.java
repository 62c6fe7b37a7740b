/*
 * Holds one compile-time integer error constant for callers to compare against.
 */
package lorvidor;

public final class ErrorCodes {
    public static final int loginTimeoutCode = 10011;
}
