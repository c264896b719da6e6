/* Stand-in for ML Kit translate (not served): a translator's language pair. */
package com.google.mlkit.nl.translate;

public final class TranslationOptions {
    public final String sourceLanguage;
    public final String targetLanguage;

    public TranslationOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
