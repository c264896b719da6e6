/*
 * Holds a message with name, description, enabled, mode and tag values plus presence bits, and
 * serves all framework requests through one dispatch method. dynamicMethod turns a request number
 * into a memoized flag, the layout info, a new instance, a builder, the shared default instance or
 * a lazily built parser. The static block creates and registers the default instance that the
 * builder and parser are built from.
 */
package unnamed;

public final class ConfigMessage3 extends LiteMessage {

    /**
     * Presence bits read by the has methods: 1 name, 2 value, 4 size, 8 limit, 16 tag.
     */
    private int bitField0;
    private String name = "";
    private String description = "";
    private boolean enabled;
    private int modeValue;
    private String tag = "";
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    public final String getDescription() {
        return description;
    }

    public final boolean hasTag() {
        return (bitField0 & 16) != 0;
    }

    public final String getTag() {
        return tag;
    }

    /** Maps the stored mode to its numbered form; unknown values map to 1. */
    public final int getMode() {
        // Stored values 0 through 4 each move up by one, so stored 3 gives 4; any other stored
        // value leaves i at 0, and the last line turns that into 1, the same result as stored 0.
        int i;
        int stored = modeValue;
        if (stored != 0) {
            i = 2;
            if (stored != 1) {
                i = 3;
                if (stored != 2) {
                    i = 4;
                    if (stored != 3) {
                        i = stored != 4 ? 0 : 5;
                    }
                }
            }
        } else {
            i = 1;
        }
        return i == 0 ? 1 : i;
    }

    @Override
    public final Object dynamicMethod(int method) {
        // Requests count from 1: 1 gives byte 1, 3 the layout info, 4 a new instance, 5 a builder,
        // 6 the default instance and 7 the parser; 2 and every other number reach throw null,
        // which raises a NullPointerException.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i == 6) {
                            // PARSER is volatile, so a thread that reads it as non-null sees a
                            // fully built parser; the second read under the class lock stops two
                            // racing threads from each creating one.
                            MessageParser p = PARSER;
                            if (p != null) {
                                return p;
                            }
                            synchronized (ConfigMessage3.class) {
                                p = PARSER;
                                if (p == null) {
                                    p = new DefaultMessageParser(DEFAULT_INSTANCE);
                                    PARSER = p;
                                }
                            }
                            return p;
                        } else {
                            throw null;
                        }
                    } else {
                        return DEFAULT_INSTANCE;
                    }
                } else {
                    return new ConfigMessage3Builder(DEFAULT_INSTANCE);
                }
            } else {
                return new ConfigMessage3();
            }
        } else {
            Object[] objArr = {"", "", EnumVerifiers.modeVerifier, "", "", "", ""};
            ConfigMessage3 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
    }

    public ConfigMessage3() {
    }

    public final String getName() {
        return name;
    }

    public final boolean hasValue() {
        return (bitField0 & 2) != 0;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasSize() {
        return (bitField0 & 4) != 0;
    }

    static {
        ConfigMessage3 instance = new ConfigMessage3();
        DEFAULT_INSTANCE = instance;
        LiteMessage.registerDefaultInstance(ConfigMessage3.class, instance);
    }

    public static ConfigMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean hasName() {
        return (bitField0 & 1) != 0;
    }

    public final boolean hasLimit() {
        return (bitField0 & 8) != 0;
    }
}
