package com.talreren.billing.view

/**
 * The paywall under the name most callers use. It is the one paywall screen,
 * SubscriptionFreeTrialActivity (the name registered in the manifest and the one Java needs).
 */
typealias SubscriptionActivity = SubscriptionFreeTrialActivity
