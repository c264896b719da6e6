/*
 * Keeps the suspended state of KeyedSampler.sample: the sampler, key and start time in progress,
 * the last resume result, and the label that records where it stopped.
 */
package io.bidmachine.rendering.internal.meanbackground;

import unnamed.ContinuationBase;

public final class KeyedContinuation extends ContinuationBase {
    public KeyedSampler sampler;
    public String key;
    public long startTime;
    public Object result;
    public int label;
    public final KeyedSampler owner;

    public KeyedContinuation(KeyedSampler owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark as resumed so the state machine reads the stored result
        label |= Integer.MIN_VALUE;
        // Calling sample again with this continuation lets it carry on from the saved label.
        return owner.sample(null, null, this);
    }
}
