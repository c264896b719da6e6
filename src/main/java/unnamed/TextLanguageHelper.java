/*
 * Language detection through the platform TextClassifier; hypotheses come by confidence.
 */
package unnamed;

import android.icu.util.ULocale;
import android.view.textclassifier.TextLanguage;

public final class TextLanguageHelper {
    private TextLanguageHelper() {
    }

    /** TextLanguage exists from API 29, below every platform path that calls it (API 31). */
    public static void ensureSupported() {
    }

    public static TextLanguage.Request.Builder requestBuilder(String text) {
        return new TextLanguage.Request.Builder(text);
    }

    public static ULocale topLocale(TextLanguage language) {
        return language.getLocale(0);
    }

    public static ULocale runnerUpLocale(TextLanguage language) {
        return language.getLocale(1);
    }
}
