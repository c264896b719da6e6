/*
 * A running ML Kit translation: its request on its pair's translator.
 */
package unnamed;

import java.util.concurrent.Future;

public final class ActiveTranslation {
    public final TranslationRequest request;
    public final PairTranslator translator;
    public Future timeoutFuture;
    public boolean expired;
    public boolean released;

    public ActiveTranslation(TranslationRequest request, PairTranslator translator) {
        this.request = request;
        this.translator = translator;
    }
}
