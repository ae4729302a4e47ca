package com.talreren.billing.utils

import com.chibatching.kotpref.*

object BillingPref : KotprefModel() {
    // Checked first by AdsManager.canShowAds; true hides ads whatever the provider's entitlements
    // say.
    var isPremium by booleanPref(false)

}
