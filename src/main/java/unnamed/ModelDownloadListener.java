/*
 * Gets whether a language's model is present; downloads it when not, then calls ok. A failure goes
 * to error.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.ModelManager;
import com.google.mlkit.nl.translate.TranslationModel;

/**
 * One object is the presence-check callback and also both listeners of its own download task.
 */
public final class ModelDownloadListener implements ResultCallback, OnSuccessListener<Void>, OnFailureListener {
    public final ResultCallback ok;
    public final String language;
    public final ModelManager manager;
    public final ResultCallback error;

    public ModelDownloadListener(ResultCallback ok, String language, ModelManager manager, ResultCallback error) {
        this.ok = ok;
        this.language = language;
        this.manager = manager;
        this.error = error;
    }

    @Override
    public void onResult(Object downloaded) {
        // Boolean.TRUE.equals counts null and false as not downloaded, so either one starts a
        // download.
        if (Boolean.TRUE.equals(downloaded)) {
            ok.onResult(Boolean.TRUE);
            return;
        }
        // The instance registers itself, so the download's success goes to onSuccess and its
        // failure to onFailure.
        manager.getClient(TranslationModel.class).download(new TranslationModel(language)).addOnSuccessListener(this).addOnFailureListener(this);
    }

    @Override
    public void onSuccess(Void unused) {
        // The language is recorded as present through putModelState before ok runs, with no
        // version check.
        MlKitTranslationService.putModelState(language, true);
        ok.onResult(Boolean.TRUE);
    }

    @Override
    public void onFailure(Exception exception) {
        // error receives the Exception object itself as its result.
        error.onResult(exception);
    }
}
