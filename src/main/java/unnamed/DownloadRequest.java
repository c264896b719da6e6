/*
 * A platform download being tracked; manager is the one whose capabilities the polls read.
 */
package unnamed;

import android.view.translation.TranslationManager;

public final class DownloadRequest {
    public final int requestId;
    public final int generation;
    public final String fromLanguage;
    public final String toLanguage;
    public final TranslationManager manager;

    public DownloadRequest(int requestId, int generation, String fromLanguage, String toLanguage, TranslationManager manager) {
        this.requestId = requestId;
        this.generation = generation;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.manager = manager;
    }
}
