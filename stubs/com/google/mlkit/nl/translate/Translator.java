/*
 * Stand-in for ML Kit translate (not served), in memory: translate returns the text tagged with
 * the target language, e.g. "[fr] Hello".
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Translator {
    private final TranslationOptions options;

    public Translator(TranslationOptions options) {
        this.options = options;
    }

    public Task<String> translate(String text) {
        return Tasks.forResult("[" + options.targetLanguage + "] " + text);
    }

    public void close() {
    }
}
