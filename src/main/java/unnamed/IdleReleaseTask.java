/*
 * Releases the idle ML Kit translators and identifier, if nothing ran since it was scheduled.
 */
package unnamed;

public final class IdleReleaseTask implements Runnable {
    public final int version;
    public final int kind;

    public IdleReleaseTask(int version, int kind) {
        this.version = version;
        this.kind = kind;
    }

    @Override
    public void run() {
        MlKitTranslationService.releaseAll(version);
    }
}
