/*
 * Keeps the suspended state of ViewBackgroundSampler.sample: the target, coroutine context and
 * bitmap in progress, the last resume result, and the label that records where it stopped.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;

import kotlin.coroutines.CoroutineContext;

import unnamed.ContinuationBase;

public final class SamplingContinuation extends ContinuationBase {
    public Object target;
    public CoroutineContext context;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ViewBackgroundSampler owner;

    public SamplingContinuation(ViewBackgroundSampler owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Mark as resumed so the state machine reads the stored result
        label |= Integer.MIN_VALUE;
        // The sampler is called again with this continuation so it picks up from label instead of
        // sampling anew.
        return owner.sample(null, null, this);
    }
}
