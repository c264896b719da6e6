/* Stand-in for ML Kit translate (not served): the languages it translates, as BCP-47 codes. */
package com.google.mlkit.nl.translate;

import java.util.Arrays;
import java.util.List;

public final class MlKitLanguages {
    private static final List<String> LANGUAGES = Arrays.asList(
            "af", "ar", "be", "bg", "bn", "ca", "cs", "cy", "da", "de", "el", "en", "eo", "es", "et",
            "fa", "fi", "fr", "ga", "gl", "gu", "he", "hi", "hr", "ht", "hu", "id", "is", "it", "ja",
            "ka", "kn", "ko", "lt", "lv", "mk", "mr", "ms", "mt", "nl", "no", "pl", "pt", "ro", "ru",
            "sk", "sl", "sq", "sv", "sw", "ta", "te", "th", "tl", "tr", "uk", "ur", "vi", "zh");

    private MlKitLanguages() {
    }

    /** The code itself when it is one of the languages, else null. */
    public static String fromLanguageTag(String languageTag) {
        return LANGUAGES.contains(languageTag) ? languageTag : null;
    }

    public static List<String> supportedLanguages() {
        return LANGUAGES;
    }
}
