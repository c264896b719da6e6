/*
 * Holds a small message built on LiteMessage. Each static setter stores one field and also sets
 * that field's own bit in presenceBits: limit 0x20, count 0x10, enabled 8, timestamp 4 and started
 * 2. dynamicMethod answers numbered requests for an initialized marker, schema info, a new
 * message, a builder or the shared default instance.
 */
package unnamed;

public final class ClientConfigMessage extends LiteMessage {
    private static final ClientConfigMessage DEFAULT_INSTANCE = new ClientConfigMessage();
    private int count;
    private int limit;
    private long timestamp;
    private int presenceBits;
    private boolean enabled;

    static {
        // Registers DEFAULT_INSTANCE once, when the class loads, which is before newBuilder or
        // dynamicMethod can run.
        LiteMessage.registerDefaultInstance(ClientConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ClientConfigMessageBuilder newBuilder() {
        return (ClientConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setLimit(ClientConfigMessage v, int value) {
        v.presenceBits |= 0x20;
        v.limit = value;
    }

    private int spareInt;

    public static void setTimestamp(ClientConfigMessage v, long value) {
        v.presenceBits |= 4;
        v.timestamp = value;
    }

    public static void markStarted(ClientConfigMessage v) {
        v.presenceBits |= 2;
        v.started = true;
    }

    private boolean started;

    public static void setEnabled(ClientConfigMessage v, boolean value) {
        v.presenceBits |= 8;
        v.enabled = value;
    }

    public static void setCount(ClientConfigMessage v, int value) {
        v.presenceBits |= 0x10;
        v.count = value;
    }

    @Override
    public final Object dynamicMethod(int n) {
        // Switches on n - 1: n = 1 returns the byte 1, n = 3 the schema info, n = 4 a new message,
        // n = 5 a builder and n = 6 the default instance. n = 2 or any other value throws
        // NullPointerException.
        switch (n - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectFields = new Object[]{
                        "", "", "", "", "", "", "",
                };
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", objectFields);
            case 3:
                return new ClientConfigMessage();
            case 4:
                return new ClientConfigMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
