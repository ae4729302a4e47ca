/*
 * Lets one object serve as both lifecycle observer and ad settings, with the interval read again
 * from interstitialDelay on every access.
 */
package unnamed

import androidx.lifecycle.LifecycleObserver

/**
 * MyApplication as process lifecycle observer and as source of the interstitial delay (Remote
 * Config A006_Interstitial_Delay), which AdsManager uses as its AdSettings.
 */
interface AppInitListener : LifecycleObserver, AdSettings {
    val interstitialDelay: Long

    override val interstitialInterval: Long
        get() = interstitialDelay
}
