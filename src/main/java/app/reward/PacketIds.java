/*
 * Groups fixed integer packet ids as compile-time constants; the numbering has gaps, so ids such
 * as 36 and 38 are not defined here.
 */
package app.reward;

public final class PacketIds {
    public static final int packetId31 = 31;
    public static final int packetId32 = 32;
    public static final int packetId33 = 33;
    public static final int packetId34 = 34;
    public static final int packetId35 = 35;
    public static final int packetId37 = 37;
    public static final int packetId39 = 39;
    public static final int packetId44 = 44;
}
