/*
 * A platform translation waiting for a slot, for its pair's Translator, or running.
 */
package unnamed;

public final class PendingTranslation {
    public final int requestId;
    public final int generation;
    public final String text;
    public final String sourceLanguage;
    public final String targetLanguage;

    public PendingTranslation(int requestId, int generation, String text, String sourceLanguage, String targetLanguage) {
        this.requestId = requestId;
        this.generation = generation;
        this.text = text;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }
}
