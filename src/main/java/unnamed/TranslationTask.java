/*
 * Runs one of three translation jobs, chosen by state, and reports each result through
 * ChatTranslationBridge.complete keyed by requestId and generation. State 0 lists the on-device
 * source languages that can translate into a target language. State 1 detects the language of a
 * piece of text with a TextClassifier and decides whether the guess is confident enough. Any other
 * state only logs and reports a finished download. States 0 and 1 first ask
 * ChatTranslationBridge.isActive and do nothing, not even a completion, when the request is no
 * longer active.
 */
package unnamed;

import android.app.Activity;
import android.icu.util.ULocale;
import android.view.textclassifier.TextClassifier;
import android.view.textclassifier.TextLanguage;
import android.view.translation.TranslationCapability;
import android.view.translation.TranslationManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class TranslationTask implements Runnable {
    /**
     * Chooses the branch in run: 0 is the language list, 1 is the language check, and every other
     * value is the download report.
     */
    public final int state;
    public final int requestId;
    public final int generation;
    /**
     * Holds an Activity for states 0 and 1 and a String for the download report, and run casts it
     * to match the branch.
     */
    public final Object payload;
    /**
     * Its role depends on the branch: the target language tag in state 0, the text to classify in
     * state 1, and the value logged as source in the download report.
     */
    public final String target;

    /**
     * Always selects the download branch, which casts payload back to String and logs it as the
     * download target.
     */
    public TranslationTask(int requestId, int generation, String target, String payload) {
        this.state = 2;
        this.requestId = requestId;
        this.generation = generation;
        this.target = target;
        this.payload = payload;
    }

    /**
     * The Activity is used only by branches 0 and 1, where it is cast back from payload, so state
     * is expected to be one of those two.
     */
    public TranslationTask(int requestId, int generation, Activity activity, String text, int state) {
        this.state = state;
        this.requestId = requestId;
        this.generation = generation;
        this.payload = activity;
        this.target = text;
    }

    @Override
    public final void run() {
        switch (this.state) {
            case 0:
                // A stale or cancelled request is dropped silently, with no log and no completion.
                if (ChatTranslationBridge.isActive(requestId, generation)) {
                    try {
                        Set<TranslationCapability> capabilities = TranslationCapabilityQuery.getCapabilities(((Activity) payload).getSystemService(TranslationManager.class));
                        String targetNormalized = NativeTranslationService.normalizeLanguageTag(target);
                        HashSet<String> sources = new HashSet<>();

                        for (TranslationCapability cap : capabilities) {
                            // Only capabilities on device count, and the log reports the number
                            // that pass as readyCount.
                            if (cap.getState() != TranslationCapability.STATE_ON_DEVICE) {
                                continue;
                            }
                            String source = NativeTranslationService.normalizeLanguageTag(cap.getSourceSpec().getLocale().toLanguageTag());
                            String destination = NativeTranslationService.normalizeLanguageTag(cap.getTargetSpec().getLocale().toLanguageTag());
                            // Keeps sources whose pair ends at the target and that are not the
                            // target itself, and skips null normalized tags. With target es and
                            // pairs en→es, fr→es, es→es and en→de, the set becomes {en, fr}.
                            if (destination != null && destination.equals(targetNormalized) && source != null && !source.equals(targetNormalized)) {
                                sources.add(source);
                            }
                        }

                        // The HashSet removes duplicate sources, and sorting gives a stable order,
                        // so en and fr always come out as "en,fr".
                        ArrayList<String> languages = new ArrayList<>(sources);
                        Collections.sort(languages);

                        // Comma-separated list of the ready source languages
                        StringBuilder logLanguages = new StringBuilder();
                        // Joins the languages with commas and no trailing separator, and an empty
                        // list gives an empty string.
                        Iterator<String> iterator = languages.iterator();
                        if (iterator.hasNext()) {
                            String language = iterator.next();
                            while (true) {
                                logLanguages.append(language);
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                logLanguages.append(",");
                                language = iterator.next();
                            }
                        }
                        ChatTranslationBridge.logInfo(
                            "native_languages_query_complete request="
                            + requestId
                            + " generation="
                            + generation
                            + " target="
                            + (target == null ? "" : target)
                            + " capabilityCount="
                            + capabilities.size()
                            + " readyCount="
                            + languages.size()
                            + " languages="
                            + logLanguages.toString()
                        );

                        // Builds the same joined string a second time for the completion payload,
                        // independent of the log text.
                        StringBuilder completedLanguages = new StringBuilder();
                        Iterator<String> completedIterator = languages.iterator();
                        if (completedIterator.hasNext()) {
                            String language = completedIterator.next();
                            while (true) {
                                completedLanguages.append(language);
                                if (!completedIterator.hasNext()) {
                                    break;
                                }
                                completedLanguages.append(",");
                                language = completedIterator.next();
                            }
                        }
                        // Reports success with status Languages, with the comma-joined list as the
                        // fourth argument.
                        ChatTranslationBridge.complete(
                            requestId,
                            generation,
                            "Languages",
                            completedLanguages.toString(),
                            "",
                            ""
                        );
                    } catch (Throwable e) {
                        // Any failure, including a missing TranslationManager or a bad capability,
                        // is logged with a null target shown as empty.
                        ChatTranslationBridge.logError(
                            StringUtils.buildRequestMessage(requestId, generation, "native_languages_query_failed request=",
                                    " generation=", " target=")
                                .append(target != null ? target : "")
                                .toString(),
                            e
                        );
                        // Still completes the request, as Failed with a code taken from the
                        // throwable, so the caller is never left waiting.
                        ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", ChatTranslationBridge.errorCode(e));
                    }
                }
                break;
            case 1:
                NativeTranslationService service = NativeTranslationService.instance;
                if (ChatTranslationBridge.isActive(requestId, generation)) {
                    // The label lets the early exits leave the try with a break, and each break
                    // still runs the finally block that releases the classifier.
                    classify: {
                        try {
                            // A null classifier ends the check as Failed with
                            // text_classifier_unavailable.
                            TextClassifier classifier = service.acquireTextClassifier((Activity) payload, requestId, generation);
                            if (classifier == null) {
                                ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", "text_classifier_unavailable");
                                break classify;
                            }

                            TextLanguageHelper.ensureSupported();
                            // Here target holds the text to analyse, not a language tag.
                            TextLanguage language = classifier.detectLanguage(TextLanguageHelper.requestBuilder(target).build());
                            int hypothesisCount = language.getLocaleHypothesisCount();
                            // When no locale is proposed, the result is UnsupportedLanguage with
                            // language_not_identified.
                            if (hypothesisCount == 0) {
                                ChatTranslationBridge.complete(
                                    requestId,
                                    generation,
                                    "UnsupportedLanguage",
                                    "",
                                    "",
                                    "language_not_identified"
                                );
                                break classify;
                            }

                            ULocale topLocale = TextLanguageHelper.topLocale(language);
                            float topConfidence = language.getConfidenceScore(topLocale);
                            // With a single hypothesis the runner-up confidence is 0, so the
                            // acceptance test compares against nothing.
                            float secondConfidence = hypothesisCount > 1 ? language.getConfidenceScore(TextLanguageHelper.runnerUpLocale(language)) : 0.0F;
                            StringBuilder hypotheses = new StringBuilder();

                            // Builds a tag:score list in hypothesis order, for example
                            // "en:0.92,de:0.05".
                            for (int i = 0; i < hypothesisCount; i++) {
                                ULocale locale = language.getLocale(i);
                                if (i > 0) {
                                    hypotheses.append(',');
                                }
                                hypotheses.append(locale.toLanguageTag());
                                hypotheses.append(':');
                                hypotheses.append(language.getConfidenceScore(locale));
                            }

                            // The hypotheses are stored before the acceptance decision, so they
                            // are kept whether or not the guess is accepted.
                            ChatTranslationBridge.rememberLanguageHypotheses(requestId, generation, hypotheses.toString());
                            // ChatTranslationBridge decides acceptance from the text and the top
                            // two confidence scores.
                            boolean accepted = ChatTranslationBridge.isLanguageConfidenceAccepted(target, topConfidence, secondConfidence);
                            ChatTranslationBridge.logInfo(
                                "native_language_check_complete request="
                                + requestId
                                + " generation="
                                + generation
                                + " source="
                                + topLocale.toLanguageTag()
                                + " confident="
                                + accepted
                                + " hypotheses="
                                + hypotheses
                            );
                            // The top locale tag is sent as the fifth argument even when rejected,
                            // and the status and error code switch together on accepted.
                            ChatTranslationBridge.complete(
                                requestId,
                                generation,
                                accepted ? "LanguageDetected" : "UnsupportedLanguage",
                                "",
                                topLocale.toLanguageTag(),
                                accepted ? "" : "low_language_confidence"
                            );
                        } catch (Throwable e) {
                            // This log line carries only the request id, while the completion
                            // below carries both id and generation.
                            ChatTranslationBridge.logError("native_language_check_failed request=" + requestId, e);
                            ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", ChatTranslationBridge.errorCode(e));
                        } finally {
                            // Runs on every path, both early breaks and exceptions, so each
                            // acquireTextClassifier is paired with a release.
                            service.releaseTextClassifier();
                        }
                    }
                }
                break;
            default:
                // Unlike the other branches, this one does no isActive check and always reports.
                String downloadTarget = (String) payload;
                ChatTranslationBridge.logInfo(
                    StringUtils.buildRequestMessage(requestId, generation, "mlkit_download_complete request=",
                            " generation=", " source=")
                        .append(target)
                        .append(" target=")
                        .append(downloadTarget)
                        .toString()
                );
                // The fifth argument is the target field, which the log above labels as the
                // source.
                ChatTranslationBridge.complete(requestId, generation, "Downloaded", "", target, "");
        }
    }
}
