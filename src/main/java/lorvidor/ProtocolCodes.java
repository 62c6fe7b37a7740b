/*
 * Holds two compile-time integer constants: a limit of 10 and a code of 10001.
 */
package lorvidor;

public final class ProtocolCodes {

    public static final int retryLimit = 10;
    public static final int serverBusyCode = 10001;
}
