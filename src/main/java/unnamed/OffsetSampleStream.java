/*
 * Wraps a MediaSampleSource and shifts its timeline by offsetUs. Timestamps read from the delegate
 * get the offset added, and skip positions get it subtracted, so callers see the shifted timeline
 * while the delegate keeps its own.
 */
package unnamed;

import java.io.IOException;

public final class OffsetSampleStream implements MediaSampleSource {
    public final MediaSampleSource delegate;
    public final long offsetUs;

    public OffsetSampleStream(MediaSampleSource delegate, long offsetUs) {
        this.delegate = delegate;
        this.offsetUs = offsetUs;
    }

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        this.delegate.maybeThrowError();
    }

    @Override
    public final int readData(VideoEventSink formatHolder, SampleBuffer buffer, int readFlags) {
        int result = this.delegate.readData(formatHolder, buffer, readFlags);
        // The buffer timestamp is shifted only when the delegate returns -4, and every other
        // result leaves it as it was.
        if (result == -4) {
            buffer.timeUs += this.offsetUs;
        }

        return result;
    }

    @Override
    public final int skipData(long positionUs) {
        // With offsetUs 1,000,000, a request to skip to 3,000,000 reaches the delegate as
        // 2,000,000.
        return this.delegate.skipData(positionUs - this.offsetUs);
    }
}
