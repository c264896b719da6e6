/*
 * Per-period track bookkeeping. It keeps the track groups and the caller's selection array, and
 * allocates initialized and ended flags with one slot per track group, all starting false.
 */
package unnamed;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PeriodState {
    public final boolean[] ended;
    public final boolean[] initialized;
    public final boolean[] selected;
    public final TrackGroupArray trackGroups;

    public PeriodState(TrackGroupArray trackGroups, boolean[] selected) {
        this.trackGroups = trackGroups;
        this.selected = selected;
        int i = trackGroups.length;
        this.initialized = new boolean[i];
        this.ended = new boolean[i];
    }
}
