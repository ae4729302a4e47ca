/*
 * Casts three untyped values to whatever the invoked callback needs: a review manager, activity
 * and optional callback when a review-info request completes; a scheduler, transport context and
 * event inside a critical section; or a remote config and two tasks in a continuation. An instance
 * built for one callback fails with ClassCastException if another is invoked on it.
 */
package com.meldetix.identifier.ai.antiquesnap.extensions;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import androidx.appcompat.app.AppCompatActivity;
import unnamed.ReviewCallback;
import unnamed.ReviewFailureListener;
import unnamed.ReviewSuccessListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback holder; the meaning of the three captured values depends on which interface method is invoked.
 */
public final class DelegatingCompletionListener implements OnCompleteListener, SynchronizationGuard.CriticalSection, Continuation {
    /**
     * Untyped captured values whose types are fixed by the callback that reads them, so the
     * constructor's argument order must match that callback's casts.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void onComplete(Task request) {
        ReviewManager manager = (ReviewManager) first;
        AppCompatActivity activity = (AppCompatActivity) second;
        ReviewCallback reviewCallback = (ReviewCallback) third;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(request, "request");
        // Success yields the ReviewInfo needed to launch the review flow, and the optional
        // callback is wired to both that flow's success and failure. A failed request skips the
        // flow and, when a callback exists, reports finished immediately.
        if (request.isSuccessful()) {
            Task<Void> flow = manager.launchReviewFlow(activity, (ReviewInfo) request.getResult());
            ReviewFinishedCallback onSuccess = new ReviewFinishedCallback(reviewCallback);
            flow.addOnSuccessListener(new ReviewSuccessListener(onSuccess)).addOnFailureListener(new ReviewFailureListener(reviewCallback));
        } else if (reviewCallback != null) {
            reviewCallback.onFinished();
        }
    }

    public DelegatingCompletionListener(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object execute() {
        ((DefaultScheduler) first).schedule((TransportContext) second, (EventInternal) third, error -> { }); return null;
    }

    @Override
    public final Object then(Task task) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) first, (Task) second, (Task) third, task);
    }
}
