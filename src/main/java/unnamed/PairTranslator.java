/*
 * An ML Kit translator for one language pair, shared by the requests of that pair. useCount counts
 * the running requests, expireCount those of them that expired; a translator is closed once it is
 * evicted and no live request uses it. Guarded by the MlKitTranslationService class lock.
 */
package unnamed;

import com.google.mlkit.nl.translate.Translator;

import java.util.concurrent.Future;

public final class PairTranslator {
    public final String pairKey;
    public final Translator translator;
    /** Models the translator loads: the source's and the target's. */
    public final int modelCount = 2;
    public int useCount;
    public int expireCount;
    public int attempts;
    public boolean evicted;
    public boolean closing;
    public boolean closed;
    public boolean stalled;
    public Future closeFuture;

    public PairTranslator(TranslationRequest request, Translator translator) {
        this.pairKey = request.pairKey;
        this.translator = translator;
    }

    public boolean uses(String language) {
        return pairKey.startsWith(language + "->") || pairKey.endsWith("->" + language);
    }
}
