/*
 * A Runnable that ends a delayed ad step, chosen by kind.
 */
package unnamed;

/**
 * Delayed step of the ad flow; kind 1 ends InterstitialAdManager's loading step.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;

    public IndexedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any other kind throws when it runs.
        if (kind != 1) {
            throw new IllegalStateException("Unknown step " + kind);
        }
        InterstitialAdManager manager = InterstitialAdManager.instance;
        // With no manager instance there is nothing to finish, so the step does nothing.
        if (manager != null) {
            manager.finishLoading();
        }
    }
}
