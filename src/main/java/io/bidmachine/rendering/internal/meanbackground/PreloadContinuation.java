/*
 * Keeps the suspended state of MeanColorProvider.compute: the provider and coroutine context it is
 * using, the last resume result, and the label that records where it stopped.
 */
package io.bidmachine.rendering.internal.meanbackground;

import kotlin.coroutines.CoroutineContext;

import unnamed.ContinuationBase;

public final class PreloadContinuation extends ContinuationBase {
    public MeanColorProvider provider;
    public CoroutineContext context;
    public Object result;
    public int label;
    public final MeanColorProvider owner;

    public PreloadContinuation(MeanColorProvider owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark as resumed so the state machine reads the stored result
        label |= Integer.MIN_VALUE;
        // Calling compute again with this object lets it continue from the saved label instead of
        // starting over.
        return owner.compute(null, this);
    }
}
