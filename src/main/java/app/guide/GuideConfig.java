/*
 * Compile-time constants for the guide feature, plus a logMessage entry point that forwards its
 * text to writeLine.
 */
package app.guide;

import org.jetbrains.annotations.NotNull;

public final class GuideConfig {
    @NotNull
    public static final String GUIDE_FILE_NAME = "guide.txt";
    public static final boolean DEBUG_ENABLED = false;
    public static final int TIMEOUT_SECONDS = 30;
    public static final int MAX_ITEMS = 100;
    public static final int RETRY_COUNT = 10;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    /** Whether the coupon step of the tutorial uses its second wording. */
    public static final boolean ALTERNATE_TEXT = false;

    public static final void logMessage(String message) {
        writeLine(message);
    }

    /**
     * Callers that read ALTERNATE_TEXT directly get the constant inlined when they are compiled,
     * while callers of this method pick up a changed value once GuideConfig alone is recompiled.
     */
    public static boolean isAlternateText() {
        return ALTERNATE_TEXT;
    }

    public static final void writeLine(String message) {

    }
}
