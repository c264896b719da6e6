/*
 * Caches whether a language's model is downloaded, unless the cache changed since the check
 * started, and hands the answer on.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ModelDownloadSuccessListener implements OnSuccessListener<Boolean> {
    public final long version;
    public final String language;
    public final ResultCallback callback;

    public ModelDownloadSuccessListener(long version, String language, ResultCallback callback) {
        this.version = version;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Boolean downloaded) {
        synchronized (MlKitTranslationService.class) {
            if (MlKitTranslationService.cacheVersion == version) {
                MlKitTranslationService.modelAvailability.put(language, downloaded);
            }
        }
        callback.onResult(downloaded);
    }
}
