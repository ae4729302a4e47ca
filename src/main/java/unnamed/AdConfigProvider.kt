/*
 * getEntitlements defaults to getAdConfig, so implementers supply only the ad config.
 */
package unnamed

/** MyApplication's ad config; AdsManager reads it as the entitlements. */
interface AdConfigProvider : BillingInfoProvider {
    fun getAdConfig(): AdConfig

    override fun getEntitlements(): Entitlements = getAdConfig()
}
