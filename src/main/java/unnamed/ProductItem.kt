/*
 * equals, hashCode and copy of this data class cover only id, type and details; isSelected is
 * declared in the body, so it is left out of equality and is not carried over by copy.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.talreren.billing.model.IAPProductType

/**
 * A product of the paywall. productDetails come from the billing client; without them the product
 * cannot be bought and is not shown.
 */
data class ProductItem(
    val productId: String,
    val type: IAPProductType,
    @JvmField var productDetails: ProductDetails? = null,
) {
    var isSelected: Boolean = false

    val isAvailable: Boolean
        get() = productDetails != null
}
