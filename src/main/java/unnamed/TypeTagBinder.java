/*
 * A singleton validator whose validateBinding always throws: throw null raises
 * NullPointerException for a null binding, and any other binding raises ClassCastException.
 */
package unnamed;

public final class TypeTagBinder implements BindingValidator {
    public static final TypeTagBinder INSTANCE = new TypeTagBinder();

    @Override
    public final void validateBinding(Object binding, Object context) {
        if (binding == null) {
            BindingContext bindingContext = (BindingContext) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        // The bindings nest from the inside out: TagSeed(1) is bound first, then tags 2 through 7
        // wrap it one layer at a time, and the outermost result is registered.
        TypeTags.register(TypeTags.bind(TaggedType.class, TypeTags.withTag(TypeTags.bind(TaggedType.class, TypeTags.withTag(TypeTags.bind(TaggedType.class,
                TypeTags.withTag(TypeTags.bind(TaggedType.class, TypeTags.withTag(TypeTags.bind(TaggedType.class, TypeTags.withTag(TypeTags.bind(TaggedType.class,
                TypeTags.withTag(TypeTags.bind(TaggedType.class, new TagSeed(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }
}
