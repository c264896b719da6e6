/*
 * One ML Kit translation waiting in the queue or running. sourceLanguage and targetLanguage are the
 * normalized ML Kit codes; requestedSourceLanguage is the source as the caller gave it, which goes
 * into the result record.
 */
package unnamed;

public final class TranslationRequest {
    public final int requestId;
    public final int generation;
    public final String text;
    public final String requestedSourceLanguage;
    public final String sourceLanguage;
    public final String targetLanguage;
    public final String pairKey;

    public TranslationRequest(int requestId, int generation, String text, String requestedSourceLanguage, String sourceLanguage, String targetLanguage) {
        this.requestId = requestId;
        this.generation = generation;
        this.text = text;
        this.requestedSourceLanguage = requestedSourceLanguage;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.pairKey = sourceLanguage + "->" + targetLanguage;
    }
}
