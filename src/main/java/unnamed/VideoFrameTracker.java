/*
 * Keeps time-keyed queues of video sizes and timestamps, plus a queue of pending frame times.
 * flush() throws away pending frame state but carries the newest queued timestamp and video size
 * over, so later frames still have a value to use. defaultVideoSize starts as VideoSize.UNKNOWN.
 */
package unnamed;

import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.LongArrayQueue;
import androidx.media3.common.util.TimedValueQueue;

public final class VideoFrameTracker {

  public final FrameListener listener;
  public final FrameClock clock;
  public final FrameBuffer frameBuffer;

  public final TimedValueQueue<VideoSize> videoSizes;
  public final TimedValueQueue<Long> timestamps;
  public final LongArrayQueue pendingFrameTimes;

  public VideoSize reportedVideoSize;
  public VideoSize defaultVideoSize;

  /**
   * TIME_UNSET marks that no frame time has been recorded since the object was built or since the
   * last flush().
   */
  public long lastFrameTimeUs;
  public long lastFrameIndex;

  public VideoFrameTracker(FrameListener listener, FrameClock clock) {
    this.listener = listener;
    this.clock = clock;
    frameBuffer = new FrameBuffer();
    videoSizes = new TimedValueQueue<>();
    timestamps = new TimedValueQueue<>();
    pendingFrameTimes = new LongArrayQueue();
    defaultVideoSize = VideoSize.UNKNOWN;
    lastFrameTimeUs = com.google.android.exoplayer2.C.TIME_UNSET;
  }

  /** Drops pending frames, keeping only the latest queued timestamp and video size. */
  public final void flush() {
    pendingFrameTimes.clear();
    lastFrameTimeUs = com.google.android.exoplayer2.C.TIME_UNSET;
    if (timestamps.size() > 0) {
      Assertions.checkArgument(timestamps.size() > 0);
      // Drops every entry but the newest, then adds that value back at timestamp 0 so it covers
      // all times after the flush. For example, entries 100→a and 200→b become the single entry
      // 0→b.
      while (timestamps.size() > 1) {
        timestamps.pollFirst();
      }
      Long pollFirst = Assertions.checkNotNull(timestamps.pollFirst());
      timestamps.add(0L, pollFirst);
    }
    // Once a size has been reported, queued sizes are simply dropped. Before that, the newest
    // queued size becomes reportedVideoSize, so the queued sizes 10→s1 and 20→s2 leave s2 as the
    // reported size.
    if (reportedVideoSize != null) {
      videoSizes.clear();
    } else if (videoSizes.size() > 0) {
      Assertions.checkArgument(videoSizes.size() > 0);
      while (videoSizes.size() > 1) {
        videoSizes.pollFirst();
      }
      reportedVideoSize = Assertions.checkNotNull(videoSizes.pollFirst());
    }
  }

}
