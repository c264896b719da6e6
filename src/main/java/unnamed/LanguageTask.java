/*
 * After a language's model was deleted: evicts the translators of pairs that use it and closes
 * those that no request uses; the others close when their last request is released.
 */
package unnamed;

import java.util.ArrayList;

public final class LanguageTask implements Runnable {
    public final String language;
    public final int kind;

    public LanguageTask(String language, int kind) {
        this.language = language;
        this.kind = kind;
    }

    @Override
    public void run() {
        ArrayList<PairTranslator> unused = new ArrayList<>();
        synchronized (MlKitTranslationService.class) {
            for (PairTranslator translator : MlKitTranslationService.liveTranslators) {
                if (translator.uses(language) && !translator.closed) {
                    translator.evicted = true;
                    MlKitTranslationService.translatorLru.remove(translator.pairKey, translator);
                    if (translator.useCount == 0) {
                        unused.add(translator);
                    }
                }
            }
        }
        for (PairTranslator translator : unused) {
            MlKitTranslationService.closeTranslator(translator, false);
        }
    }
}
