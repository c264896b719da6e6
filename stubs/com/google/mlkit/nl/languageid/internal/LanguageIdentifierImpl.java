/*
 * Stand-in for ML Kit language identification (not served), in memory: b(text) matches the text's
 * words against a short list of very common words of English, French, Spanish and German. Each
 * language that matches gets its share of the matched words as confidence; text where nothing
 * matches is "und" (undetermined) at 1.0.
 */
package com.google.mlkit.nl.languageid.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.languageid.IdentifiedLanguage;
import com.google.mlkit.nl.languageid.LanguageIdentifierClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class LanguageIdentifierImpl implements LanguageIdentifierClient {
    private static final Map<String, Set<String>> COMMON_WORDS = new LinkedHashMap<>();

    static {
        COMMON_WORDS.put("en", words("the and is are you i to of in it hello hi this that what how with for my we good thank thanks please yes be have was not friend today"));
        COMMON_WORDS.put("fr", words("le la les et est je tu vous nous bonjour merci un une des du pas oui qui avec pour dans ce suis très ami aujourd"));
        COMMON_WORDS.put("es", words("el los las y es yo tú usted hola gracias una por para con qué sí muy bien está estoy amigo hoy"));
        COMMON_WORDS.put("de", words("der die das und ist ich du sie wir hallo danke ein eine nicht mit für auf ja guten tag bin freund heute"));
    }

    private static Set<String> words(String list) {
        return new HashSet<>(Arrays.asList(list.split(" ")));
    }

    public Task<List<IdentifiedLanguage>> b(String text) {
        final Map<String, Integer> matches = new LinkedHashMap<>();
        int total = 0;
        for (String word : text.toLowerCase(Locale.ROOT).split("[^\\p{L}]+")) {
            for (Map.Entry<String, Set<String>> language : COMMON_WORDS.entrySet()) {
                if (language.getValue().contains(word)) {
                    matches.merge(language.getKey(), 1, Integer::sum);
                    total++;
                }
            }
        }
        final List<IdentifiedLanguage> languages = new ArrayList<>();
        if (total == 0) {
            languages.add(new IdentifiedLanguage("und", 1.0f));
        }
        for (Map.Entry<String, Integer> match : matches.entrySet()) {
            languages.add(new IdentifiedLanguage(match.getKey(), match.getValue() / (float) total));
        }
        return Tasks.forResult(languages);
    }

    @Override
    public void close() {
    }
}
