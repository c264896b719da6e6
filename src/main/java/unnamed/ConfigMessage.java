/*
 * Models a message with a settings value, a byte blob and an int size, anchored on one default
 * instance that the static block creates and registers with BaseMessage when the class loads.
 * Builders and fresh instances are made from that default instance.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage extends BaseMessage {
    private static final ConfigMessage DEFAULT_INSTANCE;
    /**
     * Bit 1 records that setConfig was called, even with null; nothing here clears it.
     */
    private int bitField0_;
    private Settings config;
    private Blob data;
    private int size;

    public static ConfigMessageBuilder newBuilder() {
        return (ConfigMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ConfigMessage instance = new ConfigMessage();
        DEFAULT_INSTANCE = instance;
        BaseMessage.registerDefaultInstance(ConfigMessage.class, instance);
    }

    public ConfigMessage() {
        // data starts as Blob.EMPTY and setData rejects null, so getData never returns null.
        Blob blob = Blob.EMPTY;
        this.data = blob;
    }

    public final Settings getConfig() {
        Settings defaultInstance;
        Settings settings = this.config;
        // An unset config reads as the Settings default instance, so presence must be checked
        // through bitField0_.
        if (settings == null) {
            defaultInstance = Settings.getDefaultInstance();
        } else {
            defaultInstance = settings;
        }
        return defaultInstance;
    }

    public final Blob getData() {
        return this.data;
    }

    public final void setConfig(Settings config) {
        this.config = config;
        // Marks the config field as present.
        this.bitField0_ |= 1;
    }

    public final void setData(Blob blob) {
        Objects.requireNonNull(blob);
        this.data = blob;
    }

    // Dispatches on the requested operation: schema info, a new instance or a new builder.
    @Override
    public final Object dynamicMethod(int method, BaseMessage message) {
        // Cases match the index from InvokeKinds.indexOf, not the raw method value.
        switch (InvokeKinds.indexOf(method)) {
            case 2:
                Object[] objArr = {"", "", "", ""};
                ConfigMessage defaultInstance = DEFAULT_INSTANCE;
                return new MessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ConfigMessage();
            case 4:
                return new ConfigMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getSize() {
        // No code here assigns size, so it stays 0.
        return this.size;
    }
}
