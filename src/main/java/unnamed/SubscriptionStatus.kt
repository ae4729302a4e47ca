/*
 * All three accessors read BillingPref.isPremium afresh on every call.
 */
package unnamed

import com.talreren.billing.utils.BillingPref

/**
 * Whether the user has paid. Only BillingUtils' purchase handling sets BillingPref.isPremium, from
 * what the billing client reports; screens read it here, as a property or as a call.
 */
object SubscriptionStatus {
    /**
     * JvmName gives the property getter the Java name subscribed(), so it does not clash on the
     * JVM with the isSubscribed() function.
     */
    @get:JvmName("subscribed")
    val isSubscribed: Boolean
        get() = BillingPref.isPremium

    fun isSubscribed(): Boolean = BillingPref.isPremium

    fun isPurchased(): Boolean = BillingPref.isPremium
}
