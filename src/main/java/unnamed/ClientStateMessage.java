/*
 * Holds a payload byte string, a revision number and an optional RequestConfig detail. Bit 1 of
 * presenceBits marks detail as set. Static setters change a message in place, and getters hand
 * back defaults instead of null. dynamicMethod maps its variant through MethodSwitchMap.INDEX to a
 * new message, a builder, schema info, the default instance or a shared parser that is created
 * lazily. getParser and parseFrom both go through DEFAULT_INSTANCE.
 */
package unnamed;

import java.util.Objects;

public final class ClientStateMessage extends ProtoMessage {
    private static final ClientStateMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private RequestConfig detail;
    private int presenceBits;
    private ByteString payload;
    private int revision;

    public ClientStateMessage() {
        // Starting from ByteString.EMPTY means getPayload never returns null for a new message.
        this.payload = ByteString.EMPTY;
    }

    public static ClientStateMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ClientStateMessageBuilder newBuilder() {
        return (ClientStateMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final RequestConfig getDetail() {
        RequestConfig detail = this.detail;
        // An unset detail reads as the RequestConfig default instance, so here it looks the same
        // as one explicitly set to the default.
        return detail == null ? RequestConfig.getDefaultInstance() : detail;
    }

    public final ByteString getPayload() {
        return payload;
    }

    public final int getRevision() {
        return revision;
    }

    /**
     * Rejects null with NullPointerException before storing; unlike setDetail, it sets no presence
     * bit.
     */
    public static void setPayload(ClientStateMessage message, ByteString value) {
        Objects.requireNonNull(value);
        message.payload = value;
    }

    /**
     * Stores the value as given, null included, and sets bit 1 so detail counts as set.
     */
    public static void setDetail(ClientStateMessage message, RequestConfig value) {
        message.detail = value;
        message.presenceBits |= 1;
    }

    @Override
    public final Object dynamicMethod(int variant) {
        // Case numbers are values mapped through MethodSwitchMap.INDEX, not raw variants; a
        // variant of 0 or less indexes out of bounds and throws ArrayIndexOutOfBoundsException.
        switch (MethodSwitchMap.INDEX[variant - 1]) {
            case 1:
                return new ClientStateMessage();
            case 2:
                return new ClientStateMessageBuilder(DEFAULT_INSTANCE);
            case 3:
                Object[] objectFields = new Object[]{
                        "", "", "", "",
                };
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objectFields);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: once PARSER is set, the volatile read skips the lock.
                // The second read under the class lock stops two racing threads from each
                // publishing their own DefaultMessageParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    Class messageClass = ClientStateMessage.class;
                    synchronized (messageClass) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            default:
                throw null;
        }
    }

    public static MessageParser getParser() {
        // Relies on variant 7 mapping through INDEX to case 5; any other case makes the cast to
        // MessageParser fail.
        return (MessageParser) DEFAULT_INSTANCE.dynamicMethod(7);
    }

    public static ClientStateMessage parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (ClientStateMessage) ProtoMessage.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    static {
        // Created in the static block, so DEFAULT_INSTANCE exists before it is registered and
        // before any static method returns it.
        ClientStateMessage instance = new ClientStateMessage();
        DEFAULT_INSTANCE = instance;
        ProtoMessage.registerDefaultInstance(ClientStateMessage.class, DEFAULT_INSTANCE);
    }
}
