/*
 * Listens for the outcome of ML Kit language work tied to one request and generation. As a task
 * listener, it reports model deletion (kind 1) or language identification (any other kind); as a
 * ResultCallback, it reports a failed download. Each outcome logs a line, and all of them except a
 * stale identification then call ChatTranslationBridge.complete with a status, a language and an
 * error code.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;
import java.util.List;

public final class LanguageIdCallback implements ResultCallback, OnSuccessListener, OnFailureListener {
    public final int generation;
    public final int kind;
    public final Object payload;
    public final int requestId;

    /**
     * payload holds a language for the delete and download paths, but the text being identified on
     * the identification path.
     */
    public LanguageIdCallback(int requestId, int generation, String language, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.generation = generation;
        this.payload = language;
    }

    /**
     * Logs with the language and completes as Failed, with the code that
     * ChatTranslationBridge.errorCode derives from the exception.
     */
    @Override
    public final void onFailure(Exception error) {
        String language = (String) this.payload;
        ChatTranslationBridge.logError(StringUtils.buildRequestMessage(requestId, generation, "mlkit_model_delete_failed request=", " generation=", " language=").append(language).toString(), error);
        ChatTranslationBridge.complete(requestId, generation, "Failed", "", language, ChatTranslationBridge.errorCode(error));
    }

    /**
     * result must be a Throwable, or the cast throws ClassCastException before anything is logged.
     */
    @Override
    public void onResult(Object result) {
        String language = (String) this.payload;
        Throwable error = (Throwable) result;
        ChatTranslationBridge.logError("mlkit_download_failed request=" + requestId + " generation=" + generation, error);
        ChatTranslationBridge.complete(requestId, generation, "Failed", "", language, ChatTranslationBridge.errorCode(error));
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 1:
                String language = (String) this.payload;
                ChatTranslationBridge.logInfo(StringUtils.buildRequestMessage(requestId, generation, "mlkit_model_delete_complete request=", " generation=", " language=").append(language).toString());
                // Records false as the language's model state and queues a LanguageTask on the
                // scheduler, and only then reports Deleted.
                MlKitTranslationService.putModelState(language, false);
                MlKitTranslationService.scheduler.execute(new LanguageTask(language, 0));
                ChatTranslationBridge.complete(requestId, generation, "Deleted", "", language, "");
                break;
            default:
                List identifiedLanguages;
                String text = (String) this.payload;
                // A request or generation that is no longer active is dropped silently, with no
                // completion sent.
                if (!ChatTranslationBridge.isActive(requestId, generation)) {
                    return;
                } else if (result == null || ((List) result).isEmpty()) {
                    ChatTranslationBridge.complete(requestId, generation, "UnsupportedLanguage", "", "", "language_not_identified");
                    return;
                } else {
                    // Sorts a copy, so the list passed in is not reordered; the order that
                    // IndexedComparator(4) sets decides which entry is taken as the top
                    // suggestion.
                    identifiedLanguages = new ArrayList((List) result);
                    identifiedLanguages.sort(new IndexedComparator(4));
                    ChatTranslationBridge.rememberLanguageHypotheses(requestId, generation, MlKitTranslationService.formatLanguages(identifiedLanguages));
                    IdentifiedLanguage topSuggestion = (IdentifiedLanguage) identifiedLanguages.get(0);
                    // With only one hypothesis, 0 is passed as the second value.
                    float second = identifiedLanguages.size() > 1 ? ((IdentifiedLanguage) identifiedLanguages.get(1)).b : 0.0F;
                    // Detection needs a top language other than "und" and acceptance by
                    // isLanguageConfidenceAccepted. If either fails, the result is
                    // UnsupportedLanguage with low_language_confidence, though the top language is
                    // still reported.
                    boolean detected = !"und".equals(topSuggestion.a) && ChatTranslationBridge.isLanguageConfidenceAccepted(text, topSuggestion.b, second);
                    ChatTranslationBridge.logInfo(StringUtils.buildRequestMessage(requestId, generation, "mlkit_language_check_complete request=", " generation=", " source=").append(ChatTranslationBridge.orEmpty(topSuggestion.a)).append(" confident=").append(detected).toString());
                    ChatTranslationBridge.complete(requestId, generation, detected ? "LanguageDetected" : "UnsupportedLanguage", "", topSuggestion.a, detected ? "" : "low_language_confidence");
                    break;
                }
        }
    }
}
