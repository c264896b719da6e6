/*
 * Returns the holder's component, read afresh on each zzb call, so it reflects any later change to
 * that field.
 */
package unnamed;

public final class ValueSupplier implements InstanceProvider {
    public final ComponentHolder value;

    public ValueSupplier(ComponentHolder value) {
        this.value = value;
    }

    @Override
    public final Object zzb() {
        return (ProvidedComponent) value.component;
    }
}
