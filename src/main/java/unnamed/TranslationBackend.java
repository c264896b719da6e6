/*
 * The backend that answered a chat-translation request, named in its result record.
 */
package unnamed;

public enum TranslationBackend {
    ML_KIT,
    NATIVE
}
