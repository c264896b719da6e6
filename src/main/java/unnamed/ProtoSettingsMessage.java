/*
 * Generated protobuf-lite style message holding two byte blobs, both starting empty, and an
 * optional Metadata. A default instance is built and registered with GeneratedProtoMessage at
 * class load. Parsing delegates to the base class with that instance as prototype, and
 * dynamicMethod supplies new instances, builders and message info on request.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedProtoMessage {
    private static final ProtoSettingsMessage DEFAULT_INSTANCE;
    
    static {
        final ProtoSettingsMessage defaultInstance = new ProtoSettingsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedProtoMessage.registerDefaultInstance(ProtoSettingsMessage.class, defaultInstance);
    }
    
    private int bitField0;
    private Metadata metadata;
    private Blob firstBytes;
    private Blob secondBytes;
    
    public ProtoSettingsMessage() {
        this.firstBytes = Blob.EMPTY;
        this.secondBytes = this.firstBytes;
    }
    
    public static ProtoSettingsMessage parseFrom(final CodedInput codedInput, final ExtensionRegistryLite extensionRegistryLite) {
        return (ProtoSettingsMessage)GeneratedProtoMessage.parseFrom(ProtoSettingsMessage.DEFAULT_INSTANCE, codedInput, extensionRegistryLite);
    }
    
    public static ProtoSettingsMessage parseFrom(final byte[] array, final ExtensionRegistryLite extensionRegistryLite) throws InvalidProtoException {
        // Parses the whole array, then checkInitialized checks the message before the cast.
        final GeneratedProtoMessage message = GeneratedProtoMessage.parsePartialFrom(ProtoSettingsMessage.DEFAULT_INSTANCE, array, array.length, extensionRegistryLite);
        GeneratedProtoMessage.checkInitialized(message);
        return (ProtoSettingsMessage)message;
    }
    
    public final Blob getFirstBytes() {
        return this.firstBytes;
    }
    
    public final Blob getSecondBytes() {
        return this.secondBytes;
    }
    
    @Override
    public final Object dynamicMethod(final int n, final GeneratedProtoMessage generatedProtoMessage) {
        // Dispatches on DynamicMethodType: 3 gives a new empty message, 4 a builder over the
        // default instance and 2 the raw message info; every other value returns null.
        switch (DynamicMethodType.fromInt(n)) {
            case 3: {
                return new ProtoSettingsMessage();
            }
            case 4: {
                return new ProtoBuilder(ProtoSettingsMessage.DEFAULT_INSTANCE);
            }
            case 2: {
                return new RawMessageInfo(ProtoSettingsMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            }
        }
        return null;
    }
    
    public final Metadata getMetadata() {
        final Metadata metadata = this.metadata;
        // Never null: an unset metadata field yields Metadata's default instance.
        return (metadata == null) ? Metadata.getDefaultInstance() : metadata;
    }
}
