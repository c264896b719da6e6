/*
 * Tracks a state that takes the values 1, 2 and 3, guarded by lock, and stamps the time whenever
 * state 3 is entered. reportMbsState logs an event if the MBS_STATE_LOGGING flag is on, then moves
 * 1 to 2 when active or 2 to 1 when not. transitionState first returns a stale state 3 to 1 and
 * then applies a move only if the current state equals the expected one.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.common.util.Clock;

public final class MbsStateTracker {
    public final Clock clock;
    public final EventLogger eventLogger;
    public final Object lock = new Object();

    public volatile int state = 1;

    public volatile long lastChangeMillis = 0L;

    public MbsStateTracker(Clock clock, EventLogger eventLogger) {
        this.clock = clock;
        this.eventLogger = eventLogger;
    }

    public final void reportMbsState(boolean isActive) {
        if ((Boolean) zzba.zzc().a(AdFlags.MBS_STATE_LOGGING)) {
            VariantHandler2 eventBuilder = this.eventLogger.newEvent();
            eventBuilder.putParam("action", "mbs_state");
            // true != isActive yields "0" when inactive and "1" when active.
            eventBuilder.putParam("mbs_state", true != isActive ? "0" : "1");
            eventBuilder.executeTask();
        }
        if (isActive) {
            this.transitionState(1, 2);
        } else {
            this.transitionState(2, 1);
        }
    }

    public final void expireStateIfStale() {
        long now = this.clock.currentTimeMillis();

        synchronized (this.lock) {
            boolean expired = false;
            // Example: with a timeout of 5000 and lastChangeMillis at 10000, state 3 falls back to
            // 1 once now reaches 15000.
            if (this.state == 3 && (this.lastChangeMillis + (Long) zzba.zzc().a(AdFlags.MBS_STATE_TIMEOUT) <= now)) {
                expired = true;
            }

            if (expired) this.state = 1;
        }
    }

    public final void transitionState(int expected, int next) {
        this.expireStateIfStale();
        Object lock = this.lock;
        // now is read before taking the lock and becomes the stamp for state 3; a move whose
        // expected state does not match is ignored without any signal.
        long now = this.clock.currentTimeMillis();
        synchronized (lock) {
            if (this.state == expected) {
                this.state = next;
                // Only entering state 3 records the time, and expireStateIfStale measures the
                // timeout from that stamp.
                if (this.state == 3) {
                    this.lastChangeMillis = now;
                }
            }
        }
    }
}
