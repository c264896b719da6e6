/*
 * Ends the pair check of a translation. Kind 0 gets the missing languages: none queues the
 * translation, else the request completes as DownloadRequired. Kind 1 gets the failure.
 */
package unnamed;

/**
 * Keeps the request's ids, its text, both forms of the languages and the kind, so onResult can
 * fail the request, finish it as DownloadRequired or queue a TranslationRequest without looking
 * anything up again.
 */
public final class PairCallback implements ResultCallback {
    public final int requestId;
    public final int generation;
    public final String source;
    public final String target;
    public final String text;
    public final String sourceLanguage;
    /**
     * Decides how onResult reads its argument: 1 casts it to a Throwable, and any other value
     * casts it to the String of missing languages.
     */
    public final int kind;

    public PairCallback(int requestId, int generation, String source, String target, String text, String sourceLanguage, int kind) {
        this.requestId = requestId;
        this.generation = generation;
        this.source = source;
        this.target = target;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        if (kind == 1) {
            Throwable error = (Throwable) result;
            ChatTranslationBridge.logError("mlkit_pair_check_failed request=" + requestId + " generation=" + generation, error);
            // The failure record carries sourceLanguage as the caller gave it and the target.
            ChatTranslationBridge.failTranslationWithSource(requestId, generation, text, sourceLanguage, target, ChatTranslationBridge.errorCode(error));
            return;
        }
        String required = (String) result;
        // A non-empty string means at least one language still lacks its model, so the request
        // ends here and is not queued.
        if (!required.isEmpty()) {
            ChatTranslationBridge.completeDownloadRequired(requestId, generation, text, sourceLanguage, required);
            return;
        }
        // The queue add happens under the MlKitTranslationService class lock, the lock that also
        // guards the shared PairTranslator state.
        synchronized (MlKitTranslationService.class) {
            // sourceLanguage becomes the requested source and source/target the normalized pair,
            // so pairKey reads, for example, "en->fr".
            MlKitTranslationService.pendingRequests.add(new TranslationRequest(requestId, generation, text, sourceLanguage, source, target));
        }
        // Called outside the synchronized block, once the request is already in the queue.
        MlKitTranslationService.drainQueue();
    }
}
