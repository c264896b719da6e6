/*
 * Lite protocol message with an integer count and an enum status, where the status is stored as
 * its wire number. A single default instance is registered when the class loads and backs
 * newBuilder and getDefaultInstance. dynamicMethod answers the message runtime's requests for a
 * new instance, a builder, schema info, the default instance and the parser. The static setters
 * write straight into the message they are given.
 */
package unnamed;

public final class RequestConfig extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final RequestConfig DEFAULT_INSTANCE;
    private int count_;
    private int status_;

    static {
         Class<RequestConfig> cls = RequestConfig.class;
        RequestConfig defaultInstance = new RequestConfig();
        DEFAULT_INSTANCE = defaultInstance;
        LiteMessage.registerDefaultInstance(cls, defaultInstance);
    }

    public static void setCount(RequestConfig message, int i) {
        message.count_ = i;
    }

    public static void setStatus(RequestConfig message, RequestStatus status) {
        message.status_ = status.getNumber();
    }

    public static RequestConfigBuilder newBuilder() {
        return (RequestConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RequestConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is 1-based, so it is mapped through methodOrdinals[i - 1]; an ordinal
        // outside 1 to 6 reaches the default branch and throws NullPointerException.
        switch (RequestConfigSwitch.methodOrdinals[i - 1]) {
            case 1:
                return new RequestConfig();
            case 2:
                return new RequestConfigBuilder(DEFAULT_INSTANCE);
            case 3:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked lazy creation: once the parser is set, the volatile read skips
                // locking, and the re-read inside the lock stops two threads from each creating a
                // parser.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (RequestConfig.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new DefaultMessageParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public final int getCount() {
        return this.count_;
    }

    public final RequestStatus getStatus() {
        RequestStatus status = RequestStatus.forNumber(this.status_);
        // A stored number that forNumber does not recognise yields UNRECOGNIZED, so this getter
        // never returns null.
        return status == null ? RequestStatus.UNRECOGNIZED : status;
    }
}
