/*
 * Wraps a Kotlin Function1 so that a Kotlin lambda can be registered as a Play Services success
 * listener.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands the review flow's success to a Kotlin function.
 */
public final class ReviewSuccessListener implements OnSuccessListener<Void> {
    public final Function1<? super Void, Unit> onSuccess;

    public ReviewSuccessListener(Function1<? super Void, Unit> onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void onSuccess(Void result) {
        // The Void result can only be null; it is passed on unchanged and the returned Unit is
        // ignored.
        onSuccess.invoke(result);
    }
}
