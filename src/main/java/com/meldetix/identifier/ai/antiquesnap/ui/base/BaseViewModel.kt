package com.meldetix.identifier.ai.antiquesnap.ui.base

import androidx.lifecycle.ViewModel
import com.talreren.billing.utils.BillingUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import unnamed.CoroutineUtils
import unnamed.SubscriptionStatus

/**
 * Subclasses inherit hasPurchasedFlow. The Boolean always comes from SubscriptionStatus, never
 * from the billing event.
 */
abstract class BaseViewModel : ViewModel() {
    // Re-reads the purchase state on every billing event, starting with the current one
    val hasPurchasedFlow: Flow<Boolean> = CoroutineUtils.prepareFlow(
        BillingUtils.instance.readOnlyEventFlow
            .map {
               // The event's contents are ignored; only its arrival triggers a fresh read.
               SubscriptionStatus.isPurchased()
            }
            .onStart { emit(SubscriptionStatus.isPurchased()) }
    )

    // The purchase state under the names the screens read
    val isPremium: Flow<Boolean> get() = hasPurchasedFlow
    val isAdFree: Flow<Boolean> get() = hasPurchasedFlow
    val showAds: Flow<Boolean> get() = hasPurchasedFlow
    val adsState: Flow<Boolean> get() = hasPurchasedFlow
    fun bannerStateFlow(): Flow<Boolean> = hasPurchasedFlow
}
