/*
 * A single callback with no arguments, invoked by ReviewFailureListener and by ReviewListener's
 * default method.
 */
package unnamed;

/**
 * Told once the in-app review step is over, whether the review flow ran or failed.
 */
public interface ReviewCallback {
    void onFinished();
}
