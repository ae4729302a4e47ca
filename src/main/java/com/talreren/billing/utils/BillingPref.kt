package com.talreren.billing.utils

import com.chibatching.kotpref.*

object BillingPref : KotprefModel() {
    // Checked first by AdsManager.canShowAds; true hides ads whatever the provider's entitlements
    // say.
    var isPremium by booleanPref(false)

    /** This object, for Java callers (BillingPref.instance) and Kotlin ones alike. */
    @JvmField
    val instance: BillingPref = this

}
