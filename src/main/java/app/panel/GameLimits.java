/*
 * Named int constants one, ten and twenty for the panel package.
 */
package app.panel;

public final class GameLimits {
    public static final int ONE = 1;
    public static final int TEN = 10;
    public static final int TWENTY = 20;
}
