/*
 * The only new method defaults to onFinished, so an implementer writes just onFinished.
 */
package unnamed;

/**
 * Told after the in-app review flow completed. The same thing as a {@link ReviewCallback}: the
 * default forwards to {@link #onFinished()}.
 */
public interface ReviewListener extends ReviewCallback {
    default void onReviewFlowComplete() {
        onFinished();
    }
}
