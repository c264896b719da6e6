/*
 * Completes the downloaded-languages query with the sorted, comma-joined codes. The answer also
 * refreshes the model cache, unless the cache changed since the query started.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslationModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

public final class LanguagesSuccessListener implements OnSuccessListener<Set<TranslationModel>> {
    public final int requestId;
    public final int generation;
    public final long version;

    public LanguagesSuccessListener(int requestId, int generation, long version) {
        this.requestId = requestId;
        this.generation = generation;
        this.version = version;
    }

    @Override
    public void onSuccess(Set<TranslationModel> models) {
        final ArrayList<String> languages = new ArrayList<>();
        for (TranslationModel model : models) {
            languages.add(model.getLanguage());
        }
        // Sorting makes the joined string independent of the set's iteration order.
        Collections.sort(languages);
        synchronized (MlKitTranslationService.class) {
            // A changed cacheVersion means the cache was altered after the query began; the cache
            // is then left alone, but the answer is still reported.
            if (MlKitTranslationService.cacheVersion == version) {
                // Known languages missing from the answer become false, and the loop adds the
                // rest: cache {de:true, fr:true} with answer [de, es] becomes {de:true, fr:false,
                // es:true}.
                MlKitTranslationService.modelAvailability.replaceAll((language, available) -> languages.contains(language));
                for (String language : languages) {
                    MlKitTranslationService.modelAvailability.put(language, true);
                }
            }
        }
        ChatTranslationBridge.logInfo("mlkit_languages_query_complete request=" + requestId + " generation=" + generation + " languages=" + String.join(",", languages));
        // The completion is sent whether or not the cache was updated; an empty set yields an
        // empty string.
        ChatTranslationBridge.complete(requestId, generation, "Languages", String.join(",", languages), "", "");
    }
}
