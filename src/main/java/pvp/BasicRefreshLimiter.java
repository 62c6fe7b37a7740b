/*
 * Caps a refresh action at 10 uses per server day. tryRefresh asks hasRefreshesLeft, which first
 * calls resetDailyCount to zero the counter whenever the stored day differs from the server's
 * current day. An allowed refresh increments the counter; a refused one publishes a status message
 * built from two strings around the number 10. The counter is a GuardedIntState over a Compose int
 * state.
 */
package pvp;

import app.codec.TimeUtils;
import app.save.PrefsStore;
import app.session.GuardedIntState;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import com.pelsalio.chuanqirensheng.AppResources;
import com.pelsalio.chuanqirensheng.application.GameApp;
import com.pelsalio.chuanqirensheng.application.StringExtKt;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BasicRefreshLimiter {
    public static final int $stable = 0;
    @NotNull
    public static final BasicRefreshLimiter INSTANCE = new BasicRefreshLimiter();
    @NotNull
    public static final GuardedIntState refreshCount = new GuardedIntState("wf3x", SnapshotIntStateKt.mutableIntStateOf(0));

    @NotNull
    public final GuardedIntState getRefreshCount() {
        return refreshCount;
    }

    public final boolean hasRefreshesLeft() {
        resetDailyCount();
        int currentCount = refreshCount.getValue().intValue();
        // The limit 10 also appears in tryRefresh's message, so both must change together. With
        // 10, counts 0 through 9 pass.
        return currentCount < 10;
    }

    public final boolean tryRefresh() {
        if (!hasRefreshesLeft()) {
            StringExtKt.publishStatus(GameApp.Companion.getInstance().getWrapString(AppResources.string.reach_max_refresh) + 10 + GameApp.Companion.getInstance().getWrapString(AppResources.string.reach_max_refresh2));
            return false;
        }
        refreshCount.setValue(refreshCount.getValue().intValue() + 1);
        return true;
    }

    // Clears the counter once the stored day is no longer the server's current day.
    public final void resetDailyCount() {
        // No reset happens while server time is invalid. A missing stored day reads as 0, which is
        // not today, so the first valid check resets and records today.
        if (TimeUtils.isTimeValid()) {
            boolean isSameDay = TimeUtils.isSameDay(PrefsStore.getLong("wjkw", 0L), TimeUtils.getServerTimeMillis());
            if (!isSameDay) {
                refreshCount.setValue(0);
                PrefsStore.putLong("wjkw", TimeUtils.getServerTimeMillis());
            }
        }
    }
}
