/*
 * Adapts the failure callback of a Play Services Task to a ReviewCallback.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Tells the callback that the review step is over when the review flow fails, so the caller moves
 * on. A null callback makes it a no-op.
 */
public final class ReviewFailureListener implements OnFailureListener {
    @Nullable
    public final ReviewCallback callback;

    public ReviewFailureListener(@Nullable ReviewCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (callback != null) {
            callback.onFinished();
        }
    }
}
