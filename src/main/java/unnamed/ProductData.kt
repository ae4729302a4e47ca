/*
 * Each read of productItems builds new ProductItem objects, so details and selection set on one
 * list are not seen in the next read.
 */
package unnamed

import com.talreren.billing.model.IAPProductType

/**
 * The app's store products, in the order the paywall lists them. The app names no store
 * product ids; these follow the app's name and the plans the paywall offers (a weekly plan with a
 * free trial, a yearly plan, a one-time lifetime purchase) and must match the Play Console.
 */
object ProductData {
    /**
     * Each product pairs an id with its billing type: the two plans are subscriptions, and the
     * lifetime product is InApp.
     */
    val productItems: List<ProductItem>
        get() = listOf(
            ProductItem("antiquesnap_weekly_free_trial", IAPProductType.Subscription),
            ProductItem("antiquesnap_yearly", IAPProductType.Subscription),
            ProductItem("antiquesnap_lifetime", IAPProductType.InApp),
        )

    val infoItems: List<InfoItem>
        get() = TODO("the app defines no benefit rows as data, and nothing reads them: the paywall layout holds its own")
}
