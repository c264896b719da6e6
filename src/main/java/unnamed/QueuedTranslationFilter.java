/*
 * Matches queued ML Kit translations whose request is no longer active.
 */
package unnamed;

import java.util.function.Predicate;

public final class QueuedTranslationFilter implements Predicate<TranslationRequest> {
    public final int kind;

    public QueuedTranslationFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(TranslationRequest request) {
        return !ChatTranslationBridge.isActive(request.requestId, request.generation);
    }
}
