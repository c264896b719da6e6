package unnamed;

/** The backend that answered a chat-translation request, named in its result record. */
public enum TranslationBackend {
    ML_KIT,
    NATIVE
}
