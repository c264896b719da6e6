/*
 * Derives key data and output prefixes from the type name, prefix type and prefix id stored on a
 * ParametersBuilder. Every value is read from the builder at call time, not at construction.
 */
package unnamed;

public final class PrimitiveOutputPrefixFactory extends KeyFormatBase {
    public final ParametersBuilder builder;

    public PrimitiveOutputPrefixFactory(ParametersBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final KeyData createKeyData() {
        ParametersBuilder builder = this.builder;
        return new TypedKeyData((String) builder.typeName, (OutputPrefixType) builder.prefixType);
    }

    @Override
    public final Integer getOutputPrefixId() {
        return (Integer) this.builder.prefixId;
    }

    /**
     * RAW yields an empty prefix, TINK uses tinkPrefix, and LEGACY and CRUNCHY share legacyPrefix,
     * all keyed by the same prefix id.
     */
    public final ByteSequence getOutputPrefix() {
        ParametersBuilder builder = this.builder;
        OutputPrefixType prefixType = (OutputPrefixType) builder.prefixType;
        Integer num = (Integer) builder.prefixId;
        if (prefixType == OutputPrefixType.RAW) {
            return ByteSequence.of(new byte[0]);
        }
        if (prefixType == OutputPrefixType.TINK) {
            return OutputPrefixes.tinkPrefix(num);
        }
        if (prefixType == OutputPrefixType.LEGACY || prefixType == OutputPrefixType.CRUNCHY) {
            return OutputPrefixes.legacyPrefix(num);
        }
        // Any other prefix type reaches this call with an error message, and if that call returns,
        // the method returns null.
        com.explorestack.protobuf.a6.b("Unknown output prefix type");
        return null;
    }
}
