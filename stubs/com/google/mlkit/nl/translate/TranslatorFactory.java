/* Stand-in for ML Kit translate (not served): makes translators. */
package com.google.mlkit.nl.translate;

public final class TranslatorFactory {
    private TranslatorFactory() {
    }

    public static Translator create(TranslationOptions options) {
        return new Translator(options);
    }
}
