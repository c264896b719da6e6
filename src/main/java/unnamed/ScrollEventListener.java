/*
 * Receives scroll callbacks: greatest-percentage increases, session end and vertical scroll
 * events, each with a Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface ScrollEventListener {
    void onGreatestScrollPercentageIncreased(int direction, Bundle params);

    void onSessionEnded(boolean isVerticalScroll, Bundle params);

    void onVerticalScrollEvent(boolean z, Bundle bundle);
}
