/*
 * One ML Kit translation waiting in the queue or running. sourceLanguage and targetLanguage are the
 * normalized ML Kit codes; sourceText is the source as the caller gave it, which goes into the
 * result record.
 */
package unnamed;

public final class TranslationRequest {
    public final int requestId;
    public final int generation;
    public final String text;
    public final String sourceText;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String pairKey;

    public TranslationRequest(int requestId, int generation, String text, String sourceText, String sourceLanguage, String targetLanguage) {
        this.requestId = requestId;
        this.generation = generation;
        this.text = text;
        this.sourceText = sourceText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.pairKey = sourceLanguage + "->" + targetLanguage;
    }
}
