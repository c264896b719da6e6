/*
 * Integer source that takes its value from its delegate, which must be an IntegerDelegate.
 */
package unnamed;

public abstract class DelegatingInteger extends IntegerSource {
    public abstract IntegerSource getDelegate();

    @Override
    public final Integer value() {
        return ((IntegerDelegate) getDelegate()).value();
    }
}
