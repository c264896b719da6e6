/*
 * Stand-in for ML Kit translate (not served): the translation models' manager, in memory. It
 * records which language models were downloaded and deleted; nothing is fetched. English is built
 * in, as in ML Kit: it is downloaded from the start.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public final class ModelManagerClient {
    private final Set<TranslationModel> downloaded = new HashSet<>();

    public ModelManagerClient() {
        downloaded.add(new TranslationModel("en"));
    }

    public synchronized Task<Boolean> isModelDownloaded(TranslationModel model) {
        return Tasks.forResult(downloaded.contains(model));
    }

    public synchronized Task<Void> download(TranslationModel model) {
        downloaded.add(model);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> deleteDownloadedModel(TranslationModel model) {
        downloaded.remove(model);
        return Tasks.forResult(null);
    }

    public synchronized Task<Set<TranslationModel>> getDownloadedModels() {
        return Tasks.forResult(new HashSet<>(downloaded));
    }
}
