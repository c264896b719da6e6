/*
 * A SerialDescriptor that defers building its real descriptor: the Function0 passed in is wrapped
 * by LazyValues.create. Every query calls getDescriptor, which asks that lazy value for the
 * descriptor and forwards the call unchanged, so no query can answer until the source function
 * yields one.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerialDescriptor implements SerialDescriptor {
    public final LazyValue lazyDescriptor;

    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) this.lazyDescriptor.getValue();
    }

    public LazySerialDescriptor(Function0 source) {
        this.lazyDescriptor = LazyValues.create(source);
    }

    @Override
    public final DescriptorKind getKind() {
        return getDescriptor().getKind();
    }

    @Override
    public final boolean isElementOptional(int x) {
        return getDescriptor().isElementOptional(x);
    }

    @Override
    public final String getElementName(int x) {
        return getDescriptor().getElementName(x);
    }

    @Override
    public final int getElementsCount() {
        return getDescriptor().getElementsCount();
    }

    @Override
    public final List getElementAnnotations(int x) {
        return getDescriptor().getElementAnnotations(x);
    }

    @Override
    public final SerialDescriptor getElementDescriptor(int x) {
        return getDescriptor().getElementDescriptor(x);
    }

    @Override
    public final int getElementIndex(String text) {
        // text.getClass() works as a null check: a null name throws NullPointerException here,
        // before the descriptor is asked for.
        text.getClass();
        return getDescriptor().getElementIndex(text);
    }

    @Override
    public final String getSerialName() {
        return getDescriptor().getSerialName();
    }
}
