/*
 * Fails an ML Kit request: kind 0 the downloaded-languages query, kind 1 the language check.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Any kind other than 0 is logged as the language check. Both kinds end the request the same way.
 */
public final class RequestFailureListener implements OnFailureListener {
    public final int requestId;
    public final int generation;
    public final int kind;

    public RequestFailureListener(int requestId, int generation, int kind) {
        this.requestId = requestId;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        ChatTranslationBridge.logError((kind == 0 ? "mlkit_languages_query_failed request=" : "mlkit_language_check_failed request=") + requestId + " generation=" + generation, error);
        // Completes as Failed with both middle fields empty and ChatTranslationBridge.errorCode of
        // the exception as the last one.
        ChatTranslationBridge.complete(requestId, generation, "Failed", "", "", ChatTranslationBridge.errorCode(error));
    }
}
