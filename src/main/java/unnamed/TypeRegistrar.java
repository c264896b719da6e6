/*
 * Shared handler whose accept always throws: throw null raises NullPointerException for a null
 * value, and any other value gets ClassCastException.
 */
package unnamed;

public final class TypeRegistrar implements wt2 {
    public static final TypeRegistrar INSTANCE = new TypeRegistrar();

    @Override
    public final void accept(Object value, Object context) {
        if (value == null) {
            xt2 registry = (xt2) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        Class<ni6> type = ni6.class;
        t05.z(t05.p(ni6.class, t05.t(t05.p(type, new ke6(1)), 2)));
    }
}
