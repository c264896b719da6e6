/*
 * Runs the same calculator.e call as MeanRangeJob but passes null in the range position instead of
 * a range. Each invocation creates a fresh copy bound to the new completion and runs it at once.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import unnamed.CoroutineContinuation;
import unnamed.CoroutineMarker;
import unnamed.ResultChecks;
import unnamed.Scope;
import unnamed.SuspendLambdaBase;

public final class MeanJob extends SuspendLambdaBase implements Function2 {
    public final com.moloco.sdk.acm.services.d calculator;
    public final SampleSource source;
    public final Rect bounds;
    public final int[] location;
    public final boolean precise;

    public MeanJob(com.moloco.sdk.acm.services.d calculator, SampleSource source, Rect bounds, int[] location,
            boolean precise, CoroutineContinuation completion) {
        super(2, completion);
        this.calculator = calculator;
        this.source = source;
        this.bounds = bounds;
        this.location = location;
        this.precise = precise;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {
        return new MeanJob(calculator, source, bounds, location, precise, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, not kept, and invokeSuspend then runs right away with
        // Unit as its resume value.
        return ((MeanJob) create((Scope) obj, (CoroutineContinuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any calculation starts.
        ResultChecks.throwOnFailure(obj);
        return calculator.e(source, bounds, location, precise, null);
    }
}
