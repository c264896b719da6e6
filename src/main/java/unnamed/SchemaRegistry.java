/*
 * Looks up or builds the protobuf schema for a message class and caches it per class in a
 * ConcurrentHashMap. Message info comes from the factory's payload, and three checks then choose
 * how the schema is built: whether the message uses message-set format, whether the class is lite,
 * and its syntax. Only a fully built schema is ever cached.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLite;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();
    public final ConcurrentHashMap schemas = new ConcurrentHashMap();
    public final ConsentManagerRequest factory = new ConsentManagerRequest(1);

    public final ProtoSchema schemaFor(Class cls) {
        Internal.checkNotNull(cls, "messageType");
        ConcurrentHashMap schemas = this.schemas;
        ProtoSchema cached = (ProtoSchema) schemas.get(cls);
        // A cache hit returns at once, skipping the class checks below.
        if (cached != null) {
            return cached;
        }
        ConsentManagerRequest factory = this.factory;
        Class generatedMessageClass = com.google.protobuf.v1.a;
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            Class fullMessageClass = com.google.protobuf.v1.a;
            // A class that is not lite passes when the class held in v1.a is null; otherwise it
            // must be assignable to that class.
            if (fullMessageClass != null && !fullMessageClass.isAssignableFrom(cls)) {
                ArgumentErrors.raise("Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                return null;
            }
        }
        MessageInfoData info = ((MessageInfoSource) factory.payload).messageInfoFor(cls);
        ProtoSchema schema;
        // Message-set messages get an m1 built from an unknown-fields helper, an extension schema
        // and the default instance, in a lite or a full variant.
        if (info.usesMessageSetFormat()) {
            if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                com.google.protobuf.h2 unknownFields = com.google.protobuf.v1.c;
                com.google.protobuf.h0 extensions = ExtensionSchemaHolder.lite;
                MessageLite defaultInstance = info.getDefaultInstance();
                schema = new com.google.protobuf.m1(unknownFields, extensions, defaultInstance);
            } else {
                com.google.protobuf.g2 unknownFields = com.google.protobuf.v1.b;
                FullExtensionSchema extensions = ExtensionSchemaHolder.full;
                if (extensions == null) {
                    // A full class with no full extension schema loaded stops here, and nothing is
                    // cached.
                    StateErrors.raise("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                MessageLite defaultInstance = info.getDefaultInstance();
                schema = new com.google.protobuf.m1(unknownFields, extensions, defaultInstance);
            }
        } else if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
            switch (info.getSyntax()) {
                case PROTO3:
                    // Proto3 passes null for extensions in both the lite and the full branch,
                    // while other syntaxes get the matching extension schema.
                    schema = com.google.protobuf.l1.B(info, NewInstanceSchemaHolder.lite, com.google.protobuf.e1.b, com.google.protobuf.v1.c, null, MapSchemaHolder.lite);
                    break;
                default:
                    schema = com.google.protobuf.l1.B(info, NewInstanceSchemaHolder.lite, com.google.protobuf.e1.b, com.google.protobuf.v1.c, ExtensionSchemaHolder.lite, MapSchemaHolder.lite);
                    break;
            }
        } else {
            switch (info.getSyntax()) {
                case PROTO3:
                    schema = com.google.protobuf.l1.B(info, NewInstanceSchemaHolder.full, com.google.protobuf.e1.a, com.google.protobuf.v1.b, null, MapSchemaHolder.full);
                    break;
                default: {
                    FullInstanceSchema instanceSchema = NewInstanceSchemaHolder.full;
                    com.google.protobuf.c1 listSchema = com.google.protobuf.e1.a;
                    com.google.protobuf.g2 unknownFields = com.google.protobuf.v1.b;
                    FullExtensionSchema extensions = ExtensionSchemaHolder.full;
                    if (extensions != null) {
                        schema = com.google.protobuf.l1.B(info, instanceSchema, listSchema, unknownFields, extensions, MapSchemaHolder.full);
                        break;
                    }
                    StateErrors.raise("Protobuf runtime is not correctly loaded.");
                    return null;
                }
            }
        }
        Internal.checkNotNull(cls, "messageType");
        Internal.checkNotNull(schema, "schema");
        // putIfAbsent settles races: if another thread stored a schema for the class first, that
        // one is returned and this one is dropped, so every caller sees a single instance.
        ProtoSchema previous = (ProtoSchema) schemas.putIfAbsent(cls, schema);
        return previous == null ? schema : previous;
    }
}
