/*
 * A singleton PairHandler whose class initialization registers one schema. The schema is nested
 * from SchemaSeed(1) outward through withType over WireType and withIndex with indexes 2 to 8.
 * accept never returns normally: a null first argument throws NullPointerException, and anything
 * else throws ClassCastException.
 */
package unnamed;

public final class WireTypeRegistry implements PairHandler {
    public static final WireTypeRegistry INSTANCE = new WireTypeRegistry();

    static {
        // Runs once, when the class is first initialized.
        SchemaBuilder.register(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class,
                SchemaBuilder.withIndex(SchemaBuilder.withType(WireType.class, new SchemaSeed(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)));
    }

    @Override
    public final void accept(Object object, Object object2) {
        if (object == null) {
            WireTarget target = (WireTarget) object2;
            throw null;
        }
        throw new ClassCastException();
    }
}
