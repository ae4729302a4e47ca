/*
 * Answers whether the camera screen is unlocked by reading the purchase flag of
 * SubscriptionStatus.
 */
package unnamed;

/**
 * Premium check of the camera screen: shots beyond the free tries need a purchase.
 */
public final class CameraSupport {
    private CameraSupport() {
    }

    public static boolean isUnlocked() {
        return SubscriptionStatus.INSTANCE.isPurchased();
    }
}
