/*
 * An implementer supplies the Entitlements that the ad code decides by.
 */
package unnamed

/** Tells AdsManager which ads the user may see. */
interface BillingInfoProvider {
    fun getEntitlements(): Entitlements
}
