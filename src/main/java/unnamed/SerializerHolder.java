/*
 * Creates two shared values once at class load, a ValueProvider and a ValueHolder, each built from
 * its default factory in DefaultValueFactories.
 */
package unnamed;

public abstract class SerializerHolder {
    public static final ValueProvider stringSerializer;
    public static final ValueHolder longSerializer;

    static {
        stringSerializer = ValueProviders.createProvider(DefaultValueFactories.PROVIDER_DEFAULT);
        longSerializer = ValueProviders.createHolder(DefaultValueFactories.HOLDER_DEFAULT);
    }
}
