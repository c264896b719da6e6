/*
 * Wraps a timeline so that every window it reports carries one fixed MediaItem, whatever the
 * wrapped timeline put there.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

public final class MediaItemTimeline extends DelegatingTimeline {
    public final MediaItem mediaItem;

    public MediaItemTimeline(Timeline timeline, MediaItem mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    @Override
    public final Window getWindow(int windowIndex, Window window, long positionProjectionUs) {
        // The delegate fills the window first, and then its media item and tag are overwritten.
        super.getWindow(windowIndex, window, positionProjectionUs);
        window.mediaItem = this.mediaItem;
        MediaItem.LocalConfiguration localConfiguration = window.mediaItem.localConfiguration;
        // The tag comes from the fixed item's local configuration and is null when that
        // configuration is absent.
        window.tag = (localConfiguration == null) ? null : localConfiguration.tag;
        return window;
    }
}
