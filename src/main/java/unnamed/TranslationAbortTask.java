/*
 * Expires a running ML Kit translation; there may be none.
 */
package unnamed;

public final class TranslationAbortTask implements Runnable {
    public final ActiveTranslation translation;
    public final int kind;

    public TranslationAbortTask(ActiveTranslation translation, int kind) {
        this.translation = translation;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (translation != null) {
            MlKitTranslationService.expireRequest(translation);
        }
    }
}
