/*
 * Matches the platform translations of one request id.
 */
package unnamed;

import java.util.function.Predicate;

public final class QueuedRequestFilter implements Predicate<PendingTranslation> {
    public final int requestId;

    public QueuedRequestFilter(int requestId) {
        this.requestId = requestId;
    }

    @Override
    public boolean test(PendingTranslation pending) {
        // Compares only requestId and ignores generation, so a pending translation of any
        // generation with this id matches.
        return pending.requestId == requestId;
    }
}
