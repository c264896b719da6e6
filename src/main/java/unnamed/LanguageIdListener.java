/*
 * Handles the ML Kit language-identification result for one chat translation request and decides
 * between translating and returning the original text. A failure is reported through
 * failTranslation with a derived error code. On success, stale requests are dropped and the
 * hypotheses are sorted and recorded. The top language and the runner-up's confidence then decide
 * between completeOriginal and translatePair.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;

import java.util.ArrayList;
import java.util.List;

public final class LanguageIdListener implements OnSuccessListener, OnFailureListener {
    public final int requestId;
    public final int generation;
    public final String originalText;
    public final String toLanguage;

    public LanguageIdListener(int requestId, int generation, String originalText, String toLanguage) {
        this.requestId = requestId;
        this.generation = generation;
        this.originalText = originalText;
        this.toLanguage = toLanguage;
    }

    @Override
    public void onFailure(Exception exc) {
        ChatTranslationBridge.logError("mlkit_language_id_failed request=" + requestId + " generation=" + generation, exc);
        String errorCode = ChatTranslationBridge.errorCode(exc);
        ChatTranslationBridge.failTranslation(requestId, generation, originalText, toLanguage, "", errorCode);
    }

    @Override
    public void onSuccess(Object result) {
        List list = (List) result;
        // Results for a request or generation that is no longer active are ignored.
        if (!ChatTranslationBridge.isActive(requestId, generation)) {
            return;
        }
        String language = "";
        // A missing or empty result is recorded as "und:1.0" and completes with an empty language
        // and the reason language_not_identified.
        if (list == null || list.isEmpty()) {
            ChatTranslationBridge.rememberLanguageHypotheses(requestId, generation, "und:1.0");
            ChatTranslationBridge.completeOriginal(requestId, generation, originalText, language, "language_not_identified");
            return;
        }
        ArrayList sorted = new ArrayList(list);
        // The sort works on a copy, so the caller's list stays unchanged, and element 0 of the
        // sorted copy is treated as the top hypothesis.
        sorted.sort(new IndexedComparator(5));
        String formatLanguages = MlKitTranslationService.formatLanguages(sorted);
        ChatTranslationBridge.rememberLanguageHypotheses(requestId, generation, formatLanguages);
        IdentifiedLanguage topLanguage = (IdentifiedLanguage) sorted.get(0);
        String languageCode = topLanguage.a;
        float topConfidence = topLanguage.b;
        // With a single hypothesis, the runner-up confidence is taken as 0.
        float secondConfidence = (sorted.size() > 1) ? ((IdentifiedLanguage) sorted.get(1)).b : 0;
        StringBuilder sb = new StringBuilder();
        sb.append("mlkit_language_id_complete request=");
        sb.append(requestId);
        sb.append(" generation=");
        sb.append(generation);
        sb.append(" hypotheses=");
        sb.append(formatLanguages);
        sb.append(" accepted=");

        // The logged accepted flag uses the same test that chooses the branch below.
        boolean isValid = !"und".equals(languageCode) && ChatTranslationBridge.isLanguageConfidenceAccepted(originalText, topConfidence, secondConfidence);
        sb.append(isValid);
        ChatTranslationBridge.logInfo(sb.toString());

        // "und" keeps the language empty. A known code with low confidence is still passed on, so
        // a low-confidence "fr" completes with language "fr".
        if ("und".equals(languageCode) || !ChatTranslationBridge.isLanguageConfidenceAccepted(originalText, topConfidence, secondConfidence)) {
            if (!"und".equals(languageCode)) {
                language = languageCode;
            }
            ChatTranslationBridge.completeOriginal(requestId, generation, originalText, language, "low_language_confidence");
        } else {
            MlKitTranslationService.translatePair(requestId, generation, originalText, languageCode, toLanguage);
        }
    }
}
