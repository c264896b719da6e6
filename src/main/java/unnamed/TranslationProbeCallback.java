/*
 * Handles the result of an asynchronous request for a platform Translator for one language pair,
 * in one of two kinds chosen by which constructor ran. Both kinds first claim the shared completed
 * flag with compareAndSet, so only the first delivery acts, and any later one just logs and closes
 * the translator it was given. The claiming call then asks ChatTranslationBridge.isActive whether
 * the request and generation are still current. On success the translator is cached on the
 * NativeTranslationService; kind 1 then reports the request complete, while kind 0 goes straight on
 * to translate the pending text.
 */
package unnamed;

import android.view.translation.TranslationManager;
import android.view.translation.Translator;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class TranslationProbeCallback implements Consumer {
    public final int kind;
    /**
     * Holds the TranslationManager for kind 1, which the missing-translator path needs, or the
     * PendingTranslation for kind 0; accept casts it according to kind.
     */
    public final Object extra;
    public final NativeTranslationService service;
    /**
     * Passed in rather than created here, so any other holder of the same AtomicBoolean can claim
     * the request first, and this callback then takes its late path.
     */
    public final AtomicBoolean completed;
    public final int requestId;
    public final int generation;
    public final PairStatus languagePair;
    public final String sourceKey;
    public final String targetKey;
    public final String fallbackKey;

    /**
     * Builds a kind 1 callback, which checks availability and reports completion rather than
     * translating.
     */
    public TranslationProbeCallback(int requestId, int generation, PairStatus languagePair, NativeTranslationService service, TranslationManager manager, String sourceKey, String targetKey, String fallbackKey, AtomicBoolean completed) {
        this.kind = 1;
        this.service = service;
        this.completed = completed;
        this.requestId = requestId;
        this.generation = generation;
        this.languagePair = languagePair;
        this.sourceKey = sourceKey;
        this.extra = manager;
        this.targetKey = targetKey;
        this.fallbackKey = fallbackKey;
    }

    /**
     * Builds a kind 0 callback, which translates the pending text as soon as a translator arrives.
     */
    public TranslationProbeCallback(NativeTranslationService service, AtomicBoolean completed, int requestId, int generation, PairStatus languagePair, String sourceKey, String targetKey, String fallbackKey, PendingTranslation pending) {
        this.kind = 0;
        this.service = service;
        this.completed = completed;
        this.requestId = requestId;
        this.generation = generation;
        this.languagePair = languagePair;
        this.sourceKey = sourceKey;
        this.targetKey = targetKey;
        this.fallbackKey = fallbackKey;
        this.extra = pending;
    }

    // Kind 1 checks whether a translator for the pair is available; kind 0 probes for a pending translation.
    @Override
    public final void accept(Object value) {
        if (kind != 0) {
            TranslationManager translationManager = (TranslationManager) extra;
            Translator translator = (Translator) value;
            // compareAndSet(false, true) succeeds for only one caller across all holders of the
            // flag; if the flag is already true, for example because this callback ran once
            // before, the late branch runs.
            boolean compareAndSet = completed.compareAndSet(false, true);
            if (!compareAndSet) {
                StringBuilder lateMessage = new StringBuilder("native_available_probe_callback_late request=");
                lateMessage.append(requestId);
                lateMessage.append(" generation=");
                lateMessage.append(generation);
                lateMessage.append(" pair=");
                lateMessage.append(languagePair.pair);
                lateMessage.append(" translator=");
                // Records whether a late delivery still carried a translator.
                lateMessage.append(translator != null);
                ChatTranslationBridge.logWarning(lateMessage.toString());
                // The claim already went elsewhere, so nothing else will keep this translator and
                // it is closed here.
                NativeTranslationService.closeTranslator(translator);
                return;
            } else if (!ChatTranslationBridge.isActive(requestId, generation)) {
                StringBuilder staleMessage = new StringBuilder("native_available_probe_callback_stale request=");
                staleMessage.append(requestId);
                staleMessage.append(" generation=");
                staleMessage.append(generation);
                staleMessage.append(" pair=");
                staleMessage.append(languagePair.pair);
                ChatTranslationBridge.logWarning(staleMessage.toString());
                NativeTranslationService.closeTranslator(translator);
                return;
            } else if (translator != null) {
                StringBuilder resultMessage = new StringBuilder("native_available_probe_result request=");
                resultMessage.append(requestId);
                resultMessage.append(" generation=");
                resultMessage.append(generation);
                resultMessage.append(" pair=");
                resultMessage.append(languagePair.pair);
                resultMessage.append(" translator=true");
                ChatTranslationBridge.logInfo(resultMessage.toString());
                // The translator is cached under the pair string together with the request and
                // generation before the bridge is told "Downloaded".
                service.cacheTranslator(languagePair.pair, translator, requestId, generation);
                ChatTranslationBridge.complete(requestId, generation, "Downloaded", "", sourceKey, "");
                return;
            } else {
                StringBuilder missingMessage = new StringBuilder("native_available_probe_result request=");
                missingMessage.append(requestId);
                missingMessage.append(" generation=");
                missingMessage.append(generation);
                missingMessage.append(" pair=");
                missingMessage.append(languagePair.pair);
                missingMessage.append(" translator=false");
                ChatTranslationBridge.logWarning(missingMessage.toString());
                // A null translator is not failed here; handleMissingTranslator receives the
                // manager, the three keys and the reason "translator_null".
                service.handleMissingTranslator(translationManager, requestId, generation, sourceKey, targetKey, fallbackKey, "translator_null");
                return;
            }
        }
        String pair = languagePair.pair;
        PendingTranslation pendingTranslation = (PendingTranslation) extra;
        Translator translator = (Translator) value;
        boolean compareAndSet = completed.compareAndSet(false, true);
        if (!compareAndSet) {
            StringBuilder lateMessage = new StringBuilder("native_optimistic_probe_callback_late request=");
            lateMessage.append(requestId);
            lateMessage.append(" generation=");
            lateMessage.append(generation);
            lateMessage.append(" pair=");
            lateMessage.append(pair);
            lateMessage.append(" translator=");
            lateMessage.append(translator != null);
            ChatTranslationBridge.logWarning(lateMessage.toString());
            NativeTranslationService.closeTranslator(translator);
        } else {
            // The stale check, the caching and translatePending all sit inside this try, so any
            // Throwable from them lands in the catch below.
            try {
                if (!ChatTranslationBridge.isActive(requestId, generation)) {
                    StringBuilder staleMessage = new StringBuilder("native_optimistic_probe_callback_stale request=");
                    staleMessage.append(requestId);
                    staleMessage.append(" generation=");
                    staleMessage.append(generation);
                    staleMessage.append(" pair=");
                    staleMessage.append(pair);
                    ChatTranslationBridge.logWarning(staleMessage.toString());
                    NativeTranslationService.closeTranslator(translator);
                } else if (translator == null) {
                    StringBuilder missingMessage = new StringBuilder("native_optimistic_probe_result request=");
                    missingMessage.append(requestId);
                    missingMessage.append(" generation=");
                    missingMessage.append(generation);
                    missingMessage.append(" pair=");
                    missingMessage.append(pair);
                    missingMessage.append(" translator=false");
                    ChatTranslationBridge.logWarning(missingMessage.toString());
                    // Unlike kind 1, a null translator fails the request directly with reason
                    // "translation_capabilities_empty".
                    ChatTranslationBridge.failTranslationWithSource(requestId, generation, sourceKey, targetKey, fallbackKey, "translation_capabilities_empty");
                } else {
                    StringBuilder resultMessage = new StringBuilder("native_optimistic_probe_result request=");
                    resultMessage.append(requestId);
                    resultMessage.append(" generation=");
                    resultMessage.append(generation);
                    resultMessage.append(" pair=");
                    resultMessage.append(pair);
                    resultMessage.append(" translator=true");
                    ChatTranslationBridge.logInfo(resultMessage.toString());
                    service.cacheTranslator(pair, translator, requestId, generation);
                    // translatePending receives the same translator that was just cached, together
                    // with the pending text.
                    service.translatePending(pair, translator, pendingTranslation);
                }
            } catch (Throwable th) {
                StringBuilder failureMessage = new StringBuilder("native_optimistic_probe_callback_failed request=");
                failureMessage.append(requestId);
                failureMessage.append(" generation=");
                failureMessage.append(generation);
                failureMessage.append(" pair=");
                failureMessage.append(pair);
                ChatTranslationBridge.logError(failureMessage.toString(), th);
                // The translator is closed and the request fails with the same reason as the null
                // case; the flag stays true, so any later delivery still takes the late path.
                NativeTranslationService.closeTranslator(translator);
                ChatTranslationBridge.failTranslationWithSource(requestId, generation, sourceKey, targetKey, fallbackKey, "translation_capabilities_empty");
            }
        }
    }
}
