/*
 * Samples a view's background in the given coroutine context and suspends through the supplied
 * continuation.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.view.View;

import kotlin.coroutines.CoroutineContext;

import unnamed.ContinuationBase;

public interface BackgroundSampler {
    Object sample(CoroutineContext context, View view, ContinuationBase continuation);
}
