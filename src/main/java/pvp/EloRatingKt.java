/*
 * Computes Elo updates for player-versus-player results, with the K factor taken from config entry
 * 2201 and falling back to 48.
 */
package pvp;

import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import app.battle.SharedHolder;

public final class EloRatingKt {
    public static final int adaptiveKFactorConfigId = 2201;
    public static final int defaultKFactor = 48;

    public static final int calcEloRating(int currentRating, int opponentRating, int result, int kFactor) {
        // With both ratings at 1000, 10^0 = 1 gives expectedScore 0.5. At K 48, result 1 yields
        // 1000 + 24 = 1024 and result 0 yields 976.
        double expectedDelta = Math.pow(10.0d, (opponentRating - currentRating) / 400.0d);
        double expectedScore = 1.0d / (1.0d + expectedDelta);
        double deltaRating = kFactor * (result - expectedScore);
        int newRating = MathKt.roundToInt(currentRating + deltaRating);
        // A loss always costs at least one point, and the rating never drops below zero.
        return RangesKt.coerceAtLeast((result != 0 || newRating < currentRating) ? newRating : currentRating - 1, 0);
    }

    public static int calcEloRating$default(int currentRating, int opponentRating, int result, int kFactor, int mask, Object marker) {
        // Bit 3 of the mask marks an omitted kFactor.
        if ((mask & 8) != 0) {
            kFactor = getKFactor();
        }
        return calcEloRating(currentRating, opponentRating, result, kFactor);
    }

    public static final int getKFactor() {
        // A missing or non-numeric value gives null and selects 48. A numeric value is rounded, so
        // 32.6 becomes 33.
        Double kFactorOrNull = StringsKt.toDoubleOrNull(SharedHolder.getInstance().getCore().getValueById(2201));
        return kFactorOrNull == null ? defaultKFactor : MathKt.roundToInt(kFactorOrNull.doubleValue());
    }
}
