/*
 * Handles the platform Translator's response for one pending request. A shared AtomicBoolean lets
 * only the first delivery through; that delivery returns the translator to the service, ends the
 * request there, and then reports either the translated text or a failure reason to
 * ChatTranslationBridge. The translator return and request end happen before the response is read,
 * so they run on success and failure alike.
 */
package unnamed;

import android.view.translation.TranslationResponse;
import android.view.translation.TranslationResponseValue;
import android.view.translation.Translator;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class TranslationCallback implements Consumer {
    public final NativeTranslationService service;
    public final AtomicBoolean completed;

    public final PendingTranslation request;

    public final String languagePair;

    public final Translator translator;

    public TranslationCallback(NativeTranslationService service, AtomicBoolean completed, PendingTranslation request, String languagePair, Translator translator) {
        this.service = service;
        this.completed = completed;
        this.request = request;
        this.languagePair = languagePair;
        this.translator = translator;
    }

    @Override
    public final void accept(Object result) {
        TranslationResponse translationResponse = (TranslationResponse) result;
        // Only the first callback for a request is handled; later ones are logged and ignored.
        boolean firstCallback = completed.compareAndSet(false, true);
        PendingTranslation pendingTranslation = this.request;
        if (!firstCallback) {
            // A late delivery changes nothing: the translator is not returned again and no result
            // is reported.
            ChatTranslationBridge.logWarning("native_translate_callback_late request=" + pendingTranslation.requestId + " generation=" + pendingTranslation.generation + " pair=" + languagePair);
            return;
        }
        // This runs outside the try, so an exception here is not turned into a translation
        // failure.
        service.returnTranslator(languagePair, translator, false);
        int requestId = pendingTranslation.requestId;
        String text = pendingTranslation.text;
        String sourceLanguage = pendingTranslation.sourceLanguage;
        int generation = pendingTranslation.generation;
        service.finishRequest(requestId);
        try {
            if (translationResponse != null && translationResponse.getTranslationStatus() == TranslationResponse.TRANSLATION_STATUS_SUCCESS) {
                // The values come back as a SparseArray, so get(0) looks up key 0 and yields null
                // when it is absent, which the next check reports as a value error.
                TranslationResponseValue translationResponseValue = translationResponse.getTranslationResponseValues().get(0);
                if (translationResponseValue == null || translationResponseValue.getStatusCode() != TranslationResponseValue.STATUS_SUCCESS || translationResponseValue.getText() == null) {
                    StringBuilder sb = new StringBuilder("native_translate_value_error request=");
                    sb.append(requestId);
                    sb.append(" generation=");
                    sb.append(generation);
                    sb.append(" value=");
                    // Logs true or false for whether a value came back, and an empty status when
                    // it did not.
                    sb.append(translationResponseValue != null);
                    sb.append(" status=");
                    sb.append(translationResponseValue == null ? "" : Integer.valueOf(translationResponseValue.getStatusCode()));
                    ChatTranslationBridge.logWarning(sb.toString());
                    ChatTranslationBridge.failTranslationWithSource(pendingTranslation.requestId, pendingTranslation.generation, text, sourceLanguage, pendingTranslation.targetLanguage, "translation_value_error");
                    return;
                }
                ChatTranslationBridge.logInfo("native_translate_complete request=" + requestId + " generation=" + generation + " source=" + sourceLanguage + " target=" + pendingTranslation.targetLanguage + " resultLength=" + translationResponseValue.getText().length());
                // The last argument passed on success is an empty string.
                ChatTranslationBridge.complete(pendingTranslation.requestId, pendingTranslation.generation, "Success", translationResponseValue.getText().toString(), sourceLanguage, "");
                return;
            }
            String detail;
            if (translationResponse == null) {
                detail = "translation_response_null";
            } else {
                // A non-success status s gives the reason "translation_status_s", for example
                // "translation_status_1".
                detail = "translation_status_" + translationResponse.getTranslationStatus();
            }
            ChatTranslationBridge.logWarning("native_translate_response_error request=" + requestId + " generation=" + generation + " error=" + detail);
            ChatTranslationBridge.failTranslationWithSource(pendingTranslation.requestId, pendingTranslation.generation, text, sourceLanguage, pendingTranslation.targetLanguage, detail);
        } catch (Throwable error) {
            ChatTranslationBridge.logError("native_translate_callback_failed request=" + requestId + " generation=" + generation, error);
            ChatTranslationBridge.failTranslationWithSource(pendingTranslation.requestId, pendingTranslation.generation, text, sourceLanguage, pendingTranslation.targetLanguage, ChatTranslationBridge.errorCode(error));
        }
    }
}
