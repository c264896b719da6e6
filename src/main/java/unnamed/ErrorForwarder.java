/*
 * Kind 6: hands a failure to the ResultCallback in target. Kind 7: ends the ActiveTranslation in
 * target with its translate task's outcome, then releases it.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * Serves two listener roles over one untyped target, so the kind decides which method may be
 * registered: onFailure casts target to ResultCallback and onComplete casts it to
 * ActiveTranslation.
 */
public final class ErrorForwarder implements OnFailureListener, OnCompleteListener<String> {
    public final Object target;
    public final int kind;

    public ErrorForwarder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception error) {
        ((ResultCallback) target).onResult(error);
    }

    @Override
    public void onComplete(Task<String> task) {
        ActiveTranslation translation = (ActiveTranslation) target;
        TranslationRequest request = translation.request;
        if (task.isSuccessful()) {
            // Success reports the source language the caller asked for rather than a detected one,
            // and passes an empty last argument.
            ChatTranslationBridge.complete(request.requestId, request.generation, "Success", task.getResult(), request.requestedSourceLanguage, "");
        } else {
            ChatTranslationBridge.logError("mlkit_translate_failed request=" + request.requestId + " generation=" + request.generation + " pair=" + request.pairKey, task.getException());
            // The task's exception is logged first, then turned by ChatTranslationBridge.errorCode
            // into the error code passed with the failure.
            ChatTranslationBridge.failTranslationWithSource(request.requestId, request.generation, request.text, request.requestedSourceLanguage, request.targetLanguage, ChatTranslationBridge.errorCode(task.getException()));
        }
        // Release follows both branches, so a failed translation is released in the same way as a
        // successful one.
        MlKitTranslationService.releaseRequest(translation);
    }
}
