/*
 * Wraps a pixel count over one bitmap region as a one-argument suspend lambda. invoke makes a
 * fresh copy bound to the given completion and runs it at once. The copy returns the count from
 * the calculator's pixelCounter, boxed as an Integer.
 */
package io.bidmachine.rendering.internal.meanbackground;

import android.graphics.Bitmap;
import android.graphics.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.CoroutineContinuation;
import unnamed.CoroutineMarker;
import unnamed.ResultChecks;
import unnamed.SuspendLambdaBase;

public final class PixelCountJob extends SuspendLambdaBase implements Function1 {
    public final BitmapMeanCalculator calculator;
    public final Bitmap bitmap;
    public final Rect bounds;

    public PixelCountJob(BitmapMeanCalculator calculator, Bitmap bitmap, Rect bounds, CoroutineContinuation completion) {
        super(1, completion);
        this.calculator = calculator;
        this.bitmap = bitmap;
        this.bounds = bounds;
    }

    @Override
    public final CoroutineContinuation create(CoroutineContinuation completion) {
        // Copies share the same calculator, bitmap and bounds objects, so the count always covers
        // the region captured at construction.
        return new PixelCountJob(calculator, bitmap, bounds, completion);
    }

    @Override
    public final Object invoke(Object obj) {
        return ((PixelCountJob) create((CoroutineContinuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarker suspended = CoroutineMarker.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        // The count is taken without suspending, so the result is always a plain Integer or a
        // thrown exception.
        int count = calculator.pixelCounter.countPixels(bitmap, bounds);
        return new Integer(count);
    }
}
