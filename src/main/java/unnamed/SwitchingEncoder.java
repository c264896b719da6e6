/*
 * Encodes by a fixed type code: type 1 writes a Map.Entry's key and value into the EncoderContext
 * under the two MapEntryFields descriptors, and every other type throws EncoderMissingException
 * naming the input's class.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public final class SwitchingEncoder implements ObjectEncoder {

   public final int type;

   public SwitchingEncoder(int type) {
        this.type = type;
    }

    @Override
    public final void encode(Object in, Object out) throws IOException {
        switch (type) {
            case 0 -> {
                // out is cast before the throw, so an out that is not an EncoderContext fails with
                // ClassCastException rather than the missing-encoder exception.
                EncoderContext context = (EncoderContext) out;
                throw new EncoderMissingException("Couldn't find encoder for type " + in.getClass().getCanonicalName());
            }
            case 1 -> {
                Map.Entry entry = (Map.Entry) in;
                EncoderContext context = (EncoderContext) out;
                context.add(MapEntryFields.entryKey, entry.getKey());
                context.add(MapEntryFields.entryValue, entry.getValue());
            }
            default -> {
                EncoderContext context = (EncoderContext) out;
                throw new EncoderMissingException("Couldn't find encoder for type " + in.getClass().getCanonicalName());
            }
        }
    }

}
