/* Stand-in for ML Kit translate (not served): the downloadable model of one language. */
package com.google.mlkit.nl.translate;

public final class TranslationModel {
    private final String language;

    public TranslationModel(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TranslationModel && ((TranslationModel) other).language.equals(language);
    }

    @Override
    public int hashCode() {
        return language.hashCode();
    }
}
