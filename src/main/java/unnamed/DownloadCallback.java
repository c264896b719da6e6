/*
 * The download chain's second step: once the source's model is present, makes the target's
 * present too, then reports the pair as downloaded.
 */
package unnamed;

import com.google.mlkit.nl.translate.ModelManager;

public final class DownloadCallback implements ResultCallback {
    public final int requestId;
    public final int generation;
    public final String target;
    public final String source;
    public final ResultCallback onError;
    private boolean sourceReady;

    public DownloadCallback(int requestId, int generation, String target, String source, ResultCallback onError) {
        this.requestId = requestId;
        this.generation = generation;
        this.target = target;
        this.source = source;
        this.onError = onError;
    }

    @Override
    public void onResult(Object result) {
        if (sourceReady) {
            new TranslationTask(requestId, generation, source, target).run();
            return;
        }
        sourceReady = true;
        ModelManager manager = ModelManager.getInstance();
        MlKitTranslationService.checkModelDownloaded(manager, target, new ModelDownloadListener(this, target, manager, onError), onError);
    }
}
