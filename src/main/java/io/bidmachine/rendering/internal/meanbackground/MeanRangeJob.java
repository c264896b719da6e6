/*
 * Runs one mean-background calculation over a slice of samples as a two-argument suspend lambda.
 * It captures the calculator inputs, and each invocation copies them into a fresh job. That job
 * passes them to calculator.e along with an IntRange built from rangeBounds.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

import unnamed.CoroutineContinuation;
import unnamed.CoroutineMarker;
import unnamed.ResultChecks;
import unnamed.Scope;
import unnamed.SuspendLambdaBase;

public final class MeanRangeJob extends SuspendLambdaBase implements Function2 {
    public final com.moloco.sdk.acm.services.d calculator;
    public final SampleSource source;
    public final Rect bounds;
    public final int[] location;
    public final boolean precise;
    public final List rangeBounds;

    public MeanRangeJob(com.moloco.sdk.acm.services.d calculator, SampleSource source, Rect bounds, int[] location,
            boolean precise, List rangeBounds, CoroutineContinuation completion) {
        super(2, completion);
        this.calculator = calculator;
        this.source = source;
        this.bounds = bounds;
        this.location = location;
        this.precise = precise;
        this.rangeBounds = rangeBounds;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        // Each call gives a new job bound to the given completion, so one captured set of inputs
        // can be launched more than once without sharing continuation state. The scope argument is
        // not stored.
        return new MeanRangeJob(calculator, source, bounds, location, precise, rangeBounds, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MeanRangeJob) create((Scope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // The list holds the first and last index of the range to sample
        IntRange intRange = new IntRange(((Number) rangeBounds.get(0)).intValue(), ((Number) rangeBounds.get(1)).intValue());
        return calculator.e(source, bounds, location, precise, intRange);
    }
}
