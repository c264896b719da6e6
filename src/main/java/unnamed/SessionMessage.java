/*
 * Protobuf-lite style message with a mode, a byte payload and an optional config submessage.
 * Static helpers mutate an instance directly, and bitField0_ records whether config was set.
 * dispatch answers the runtime's method requests through an ordinal table. The static block
 * registers the default instance that builders and parsing start from.
 */
package unnamed;

import java.util.Objects;

public final class SessionMessage extends AbstractMessageLite {
    private static final SessionMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int mode_;
    /**
     * The payload starts as the empty ByteString, so getPayload never returns null.
     */
    private ByteString payload_ = ByteString.EMPTY;
    private ConfigMessage2 config_;

    public int getMode() {
        return this.mode_;
    }

    public static void clearMode(SessionMessage message) {
        message.mode_ = 0;
    }

    public ByteString getPayload() {
        return this.payload_;
    }

    public static void setPayload(SessionMessage message, ArrayByteString value) {
        // A null payload is rejected with NullPointerException before any field changes.
        Objects.requireNonNull(value);
        message.payload_ = value;
    }

    public ConfigMessage2 getConfig() {
        ConfigMessage2 result = this.config_;
        // An unset config reads as its default instance, never null.
        return result == null ? ConfigMessage2.getDefaultInstance() : result;
    }

    public static void setConfig(SessionMessage message, ConfigMessage2 value) {
        message.config_ = value;
        // Bit 0 marks config as present, and setting it never clears the bit.
        message.bitField0_ |= 1;
    }

    public static SessionMessageBuilder newBuilder() {
        return (SessionMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static SessionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dispatch(int method_) {

        // method_ is 1-based, so it indexes ORDINALS at method_ - 1, and the case numbers come
        // from that table.
        switch (MessageMethodMap.ORDINALS[method_ - 1]) {

            case 1:
                return new SessionMessage();

            case 2:
                return new SessionMessageBuilder(DEFAULT_INSTANCE);

            case 3:
                Object[] objectsToPass = new Object[]{"", "", "", ""};
                SessionMessage sessionMessageRef = DEFAULT_INSTANCE;
                return new MessageInfo(sessionMessageRef, "", objectsToPass);

            case 4:
                return DEFAULT_INSTANCE;

            case 5:
                // Double-checked locking on the volatile PARSER creates at most one parser, even
                // under concurrent first calls.
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (SessionMessage.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new InstanceParser();
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;

            case 6:
                return (byte) 1;
        }
        // Any ordinal not handled above ends in a NullPointerException.
        throw null;
    }

    public static SessionMessage parseFrom(ByteString data_, ExtensionRegistryLite extensionRegistry_) throws InvalidProtocolBufferException {
        return (SessionMessage) AbstractMessageLite.parseMessage(DEFAULT_INSTANCE, data_, extensionRegistry_);
    }

    public static MessageParser parser() {
        // Passes 7, which dispatch maps through ORDINALS[6].
        return (MessageParser) DEFAULT_INSTANCE.dispatch(7);
    }

    static {
        SessionMessage instance = new SessionMessage();
        // Registers the instance before it is published as DEFAULT_INSTANCE, which case 4 returns.
        AbstractMessageLite.registerDefaultInstance(SessionMessage.class, instance);
        DEFAULT_INSTANCE = instance;
    }

    private static volatile MessageParser PARSER;
}
