/*
 * Function1 adapter for the success step of the review flow. It ignores the result and calls the
 * callback's onFinished once for each invoke.
 */
package com.meldetix.identifier.ai.antiquesnap.extensions;

import androidx.annotation.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.ReviewCallback;

/**
 * Success step of the review flow started by {@link DelegatingCompletionListener}: tells the
 * callback that the review step is over. A null callback makes it a no-op.
 */
public final class ReviewFinishedCallback implements Function1<Void, Unit> {
    @Nullable
    public final ReviewCallback callback;

    public ReviewFinishedCallback(@Nullable ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke(Void result) {
        if (callback != null) {
            callback.onFinished();
        }
        // A Function1 with a Unit result returns the Unit singleton to Kotlin callers.
        return Unit.INSTANCE;
    }
}
