/*
 * After a failed close, retries it or marks the translator stalled.
 */
package unnamed;

public final class CloseRetryTask implements Runnable {
    public final PairTranslator translator;
    public final int kind;

    public CloseRetryTask(PairTranslator translator, int kind) {
        this.translator = translator;
        this.kind = kind;
    }

    @Override
    public void run() {
        MlKitTranslationService.markStalled(translator);
    }
}
