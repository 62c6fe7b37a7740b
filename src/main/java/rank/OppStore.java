/*
 * Keeps a guarded integer counter, stored under "oppb", and sets it back to zero at most once per
 * server day. resetDaily checks the last reset time saved under "bx8L" against the current server
 * time. When they fall on different days, it saves the new time and zeroes the counter.
 */
package rank;

import app.codec.TimeUtils;

import androidx.compose.runtime.SnapshotIntStateKt;
import androidx.compose.runtime.internal.StabilityInferred;

import app.save.PrefsStore;

import org.jetbrains.annotations.NotNull;

import app.session.GuardedIntState;

@StabilityInferred(parameters = 1)
public final class OppStore {

    public static final int $stable = 0;
    @NotNull
    public static final OppStore instance = new OppStore();

    @NotNull
    public final GuardedIntState getOppBox() {
        return oppBox;
    }

    public final void resetDaily() {
        // Nothing happens until TimeUtils reports that time is valid.
        if (TimeUtils.isTimeValid()) {
            long last = PrefsStore.getLong("bx8L", 0L);
            if (!TimeUtils.isSameDay(last, TimeUtils.getServerTimeMillis())) {
                // The new time is saved before the counter is cleared.
                PrefsStore.putLong("bx8L", TimeUtils.getServerTimeMillis());
                getOppBox().setValue(0);
            }
        }
    }

    @NotNull
    private static final GuardedIntState oppBox = new GuardedIntState("oppb", SnapshotIntStateKt.mutableIntStateOf(0));
}
