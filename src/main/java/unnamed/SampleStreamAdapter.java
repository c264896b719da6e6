/*
 * Exposes one track of the SampleQueue array s held by a wrapper as an ExoPlayer SampleStream.
 * Each method indexes s by trackIndex and passes the wrapper's K along to the queue. Reads and
 * skips first check j() and call f(track) before touching the queue, and call g(track) when
 * nothing was obtained.
 */
package unnamed;

import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.SampleQueue;
import com.google.android.exoplayer2.source.SampleStream;

import java.io.IOException;

public final class SampleStreamAdapter implements SampleStream {
    public final int trackIndex;
    public final com.google.android.exoplayer2.source.n wrapper;

    public SampleStreamAdapter(com.google.android.exoplayer2.source.n wrapper, int trackIndex) {
        this.wrapper = wrapper;
        this.trackIndex = trackIndex;
    }

    @Override
    public final boolean isReady() {
        com.google.android.exoplayer2.source.n wrapper = this.wrapper;
        return !wrapper.j() && wrapper.s[this.trackIndex].isReady(wrapper.K);
    }

    @Override
    public final void maybeThrowError() throws IOException {
        int track = this.trackIndex;
        com.google.android.exoplayer2.source.n wrapper = this.wrapper;
        // The queue's own error is checked before the wrapper-level one, so a track error surfaces
        // first.
        wrapper.s[track].maybeThrowError();
        wrapper.k.maybeThrowError(wrapper.d.getMinimumLoadableRetryCount(wrapper.B));
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int flags) {
        com.google.android.exoplayer2.source.n wrapper = this.wrapper;
        if (wrapper.j()) {
            // -3 is ExoPlayer's nothing-read result; it is returned without touching the queue
            // when j() is true.
            return -3;
        }
        int track = this.trackIndex;
        wrapper.f(track);
        int read = wrapper.s[track].read(formatHolder, decoderInputBuffer, flags, wrapper.K);
        if (read == -3) {
            wrapper.g(track);
        }
        return read;
    }

    @Override
    public final int skipData(long positionUs) {
        com.google.android.exoplayer2.source.n wrapper = this.wrapper;
        if (wrapper.j()) {
            return 0;
        }
        int track = this.trackIndex;
        wrapper.f(track);
        SampleQueue sampleQueue = wrapper.s[track];
        int skipCount = sampleQueue.getSkipCount(positionUs, wrapper.K);
        sampleQueue.skip(skipCount);
        // A zero skip count triggers g, just as an empty read does.
        if (skipCount == 0) {
            wrapper.g(track);
        }
        return skipCount;
    }
}
