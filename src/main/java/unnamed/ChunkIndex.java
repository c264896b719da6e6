/*
 * Holds per-chunk arrays of sizes, byte offsets, durations and start times, all indexed alike, and
 * maps a seek time to the chunk start at or before it. When the time falls inside a chunk, it also
 * returns the next chunk's start. The total duration is fixed once, at construction, from the last
 * chunk.
 */
package unnamed;

import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class ChunkIndex implements SeekIndex {
    public final int length;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;
    public final long durationUs;

    public ChunkIndex(int[] sizes_, long[] offsets_, long[] durationsUs_, long[] timesUs_) {
        this.sizes = sizes_;
        this.offsets = offsets_;
        this.durationsUs = durationsUs_;
        this.timesUs = timesUs_;
        this.length = sizes_.length;
        if (this.length > 0) {
            int last = this.length - 1;
            // The end of the last chunk is its start plus its duration, so a last chunk starting
            // at 8000000 with duration 2000000 gives 10000000.
            this.durationUs = durationsUs_[last] + timesUs_[last];
        } else {
            this.durationUs = 0L;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return this.durationUs;
    }

    @Override
    public SeekPointPair getSeekPoints(long timeUs_) {
        // With both flags true this returns the last index whose time is at or below timeUs_, and
        // it clamps to 0 for a time before the first chunk.
        int index = Util.binarySearchFloor(this.timesUs, timeUs_, true, true);
        SeekPosition seekPoint = new SeekPosition(this.timesUs[index], this.offsets[index]);
        // One point is enough on an exact hit, a time before the first chunk (timesUs[0] >=
        // timeUs_), or the last chunk; times {0, 5000000} with query 3000000 give the pair (0,
        // 5000000).
        if (this.timesUs[index] >= timeUs_ || index == this.length - 1) {
            return new SeekPointPair(seekPoint, seekPoint);
        } else {
            SeekPosition nextSeekPoint = new SeekPosition(this.timesUs[index + 1], this.offsets[index + 1]);
            return new SeekPointPair(seekPoint, nextSeekPoint);
        }
    }

    @Override
    public String toString() {
        return "ChunkIndex(length=" + this.length + ", sizes=" + Arrays.toString(this.sizes) + ", offsets=" + Arrays.toString(this.offsets) + ", timeUs=" + Arrays.toString(this.timesUs) + ", durationsUs=" + Arrays.toString(this.durationsUs) + ")";
    }
}
