/*
 * Connects a ScreenshotCallback to a suspended caller by resuming the held continuation. Success
 * resumes with the captured bitmap, and failure resumes with a value chosen by mode.
 */
package io.bidmachine.rendering.internal.event;

import android.graphics.Bitmap;

import io.bidmachine.rendering.internal.screenshot.ScreenshotCallback;

import kotlin.Unit;

import unnamed.ResultBox;
import unnamed.ResultCompanion;
import unnamed.ResumableContinuation;

public final class ResumeCallback implements ScreenshotCallback {
    public final int mode;
    public final ResumableContinuation continuation;

    public ResumeCallback(ResumableContinuation continuation, int mode) {
        this.mode = mode;
        this.continuation = continuation;
    }

    @Override
    public final void onFailed() {
        // With mode 0 a failure resumes with Unit, so a caller waiting only for completion carries
        // on; any other mode, for example 1, resumes with null instead of a bitmap.
        int mode = this.mode;
        ResumableContinuation continuation = this.continuation;
        // Mode 0 waits only for completion, any other mode waits for a bitmap
        switch (mode) {
            case 0:
                ResultCompanion companion = ResultBox.Companion;
                continuation.resumeWith(Unit.INSTANCE);
                return;
            default:
                ResultCompanion defaultCompanion = ResultBox.Companion;
                continuation.resumeWith(null);
                return;
        }
    }

    @Override
    public void onCaptured(Bitmap bitmap) {
        ResultCompanion companion = ResultBox.Companion;
        // The bitmap is passed through whatever the mode is, so a mode-0 caller also gets it in
        // place of Unit.
        continuation.resumeWith(bitmap);
    }
}
