/*
 * Singleton encoder whose class setup registers a property descriptor for PropertyType. encode
 * accepts no value: a null object throws NullPointerException, and any other object throws
 * ClassCastException.
 */
package unnamed;

public final class ObjectEncoder implements ValueEncoder {
    public static final ObjectEncoder INSTANCE = new ObjectEncoder();

    static {
         Class<PropertyType> cls = PropertyType.class;
        DescriptorUtil.register(DescriptorUtil.attach(PropertyType.class, DescriptorUtil.withIndex(DescriptorUtil.attach(cls, new PropertyValue(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        if (obj == null) {
            EncoderContext context = (EncoderContext) obj2;
            throw null;
        }
        throw new ClassCastException();
    }
}
