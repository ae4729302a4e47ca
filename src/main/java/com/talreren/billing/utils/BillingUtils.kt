/*
 * Wraps the Play Billing client in one shared instance. When setup finishes, it queries product
 * details and the purchases the user already owns, and it also handles purchase updates from the
 * store. Product details arrive in two asynchronous callbacks, one for subscriptions and one for
 * one-time products. Each callback appends to pendingProducts and republishes a sorted,
 * de-duplicated list on stateFlow. Purchase outcomes update BillingPref's premium flag and emit a
 * Boolean on eventFlow. billingClient must be assigned, and productProvider set, before setup
 * finishes; otherwise the queries fail on the lateinit field or request no products.
 */
package com.talreren.billing.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.talreren.billing.model.IAPProductType
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import androidx.appcompat.app.AppCompatActivity
import unnamed.ProductCatalog
import unnamed.ProductItem
import unnamed.ProductProvider

class BillingUtils : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Every query, launch and reconnect reads this field, so reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient
    var productProvider: ProductProvider? = null
    /**
     * Counts the reconnect attempts made from onBillingServiceDisconnected over the lifetime of
     * this object.
     */
    private var connectRetryCount = 0
    /**
     * Collects provider products copied with their ProductDetails from both detail callbacks.
     * refreshProductList sorts and de-duplicates it, and productList exposes this same list
     * object.
     */
    private val pendingProducts = ArrayList<ProductItem>()

    /**
     * Cleared to an empty list at the start of querySkuDetails, then replaced after each detail
     * callback.
     */
    private val _stateFlow = MutableStateFlow<List<ProductItem>>(emptyList())
    val stateFlow: StateFlow<List<ProductItem>> = _stateFlow.asStateFlow()

    /**
     * The 64-slot extra buffer lets tryEmit succeed from non-suspending callbacks while collectors
     * lag. Once the buffer is full, tryEmit returns false and the event is lost. With no
     * collectors the value is not kept, because there is no replay.
     */
    private val _eventFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val eventFlow: SharedFlow<Boolean> = _eventFlow.asSharedFlow()

    // Position of each product in the provider's list, used as sort order
    private val priorities: Map<String, Int>
        get() = productProvider?.getAllProducts()?.mapIndexed { index, item ->
            item.productId to index
        }?.toMap() ?: emptyMap()

    /**
     * Picks the offer that holds the single most expensive pricing phase across all of a
     * subscription's offers. Phases are compared by priceAmountMicros with a strict greater-than,
     * so on a tie the earlier offer wins. It returns null when there are no offers or when every
     * phase is free. Example: offer A has phases 0 and 4_990_000 and offer B has 9_990_000, so the
     * result is B.
     */
    fun getBiggestPricedOffer(productDetail: ProductDetails): ProductDetails.SubscriptionOfferDetails? {
        var biggestPricedOffer: ProductDetails.SubscriptionOfferDetails? = null
        val offers = productDetail.subscriptionOfferDetails
        if (!offers.isNullOrEmpty()) {
            var biggestPrice = 0L
            for (offer in offers) {
                for (phase in offer.pricingPhases.pricingPhaseList) {
                    if (phase.priceAmountMicros > biggestPrice) {
                        biggestPrice = phase.priceAmountMicros
                        biggestPricedOffer = offer
                    }
                }
            }
        }
        return biggestPricedOffer
    }

    /**
     * Store callback for purchases started by launchBillingFlow. On OK, any purchase in PURCHASED
     * state sets premium and emits true, then every purchase is passed to acknowledgePurchase,
     * which skips the ones not purchased. On ITEM_ALREADY_OWNED, premium is set directly and
     * purchases are re-queried so owned items get recorded and acknowledged. Other codes change
     * nothing beyond the log.
     */
    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.d("BillingUtils", "onPurchasesUpdated: Responsive code: ${result.responseCode}")
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                purchases?.let {
                    if (it.any { purchase -> purchase.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                        BillingPref.instance.isPremium = true
                        _eventFlow.tryEmit(true)
                    }
                    for (purchase in it) {
                        acknowledgePurchase(purchase)
                    }
                }
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                BillingPref.instance.isPremium = true
                _eventFlow.tryEmit(true)
                queryPurchases()
            }
        }
    }

    /**
     * Only a successful setup starts the detail and purchase queries; a failed setup triggers
     * nothing here.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            querySkuDetails()
            queryPurchases()
        }
    }

    /**
     * Each new connection uses this object as its listener, so a successful reconnect comes back
     * through onBillingSetupFinished and runs both queries again.
     */
    override fun onBillingServiceDisconnected() {
        // Reconnect at most five times
        if (connectRetryCount < 5) {
            billingClient.startConnection(this)
            connectRetryCount++
        }
    }

    /**
     * Launches checkout for one product. The offer token is chosen by the same
     * highest-priced-phase rule as getBiggestPricedOffer. When the product has no subscription
     * offers, the token keeps its initial value.
     */
    fun launchBillingFlow(activity: AppCompatActivity, productDetail: ProductDetails) {
        var offerToken = ""
        val offers = productDetail.subscriptionOfferDetails
        if (!offers.isNullOrEmpty()) {
            var biggestPrice = 0L
            for (biggestPricedOffer in offers) {
                for (phase in biggestPricedOffer.pricingPhases.pricingPhaseList) {
                    if (phase.priceAmountMicros > biggestPrice) {
                        biggestPrice = phase.priceAmountMicros
                        offerToken = biggestPricedOffer.offerToken
                    }
                }
            }
        }
        val billingParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .setOfferToken(offerToken)
                        .build()
                )
            )
            .build()
        if (!billingClient.isReady) {
            Log.e("BillingUtils", "launchBillingFlow: BillingClient is not ready")
        }
        billingClient.launchBillingFlow(activity, billingParams)
    }

    /**
     * Runs two independent asynchronous queries, one for owned subscriptions and one for owned
     * one-time products. Both results go through handleCheckHasPurchaseAcknowledged, so premium
     * reflects whatever has been collected when each callback runs.
     */
    private fun queryPurchases() {
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        ) { billingResult, purchases ->
            handleCheckHasPurchaseAcknowledged(billingResult, purchases)
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams
                .newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        ) { billingResult, purchases ->
            handleCheckHasPurchaseAcknowledged(billingResult, purchases)
        }
    }

    /**
     * With no provider this returns an empty list, and the matching detail query then requests no
     * products.
     */
    private fun getInAppProducts(): List<ProductItem> {
        return productProvider?.getAllProducts()?.filter { it.type == IAPProductType.InApp } ?: emptyList()
    }

    private fun getSubscriptionProducts(): List<ProductItem> {
        return productProvider?.getAllProducts()?.filter { it.type == IAPProductType.Subscription } ?: emptyList()
    }

    /**
     * Purchased items gathered from every purchase query; the premium state is derived from
     * whether this list is non-empty.
     */
    private val purchases = ArrayList<Purchase>()

    /**
     * For an OK result, it adds the PURCHASED items to the purchases field, acknowledges any that
     * are unacknowledged, then sets premium and emits whether the field holds anything. Because
     * the SUBS and INAPP callbacks both arrive here, the second call sees the first call's items
     * too: one owned subscription and zero in-app items still yield true. A non-OK or null result
     * changes nothing.
     */
    private fun handleCheckHasPurchaseAcknowledged(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases?.let {
                // this.purchases is the field; the parameter of the same name shadows it and is
                // read here as it.
                this.purchases.addAll(it.filter { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                })
                for (purchase in it) {
                    if (!purchase.isAcknowledged) {
                        acknowledgePurchase(purchase)
                    }
                }
                Log.d(
                    "BillingUtils",
                    "handleCheckHasPurchaseAcknowledged: ${it.size}"
                )
                BillingPref.instance.isPremium = this.purchases.isNotEmpty()
                _eventFlow.tryEmit(this.purchases.isNotEmpty())
            }
        }
    }

    /**
     * Purchases not in PURCHASED state, such as pending ones, return early. An already
     * acknowledged purchase sets premium at once. Otherwise premium is set only when the
     * acknowledge callback reports OK.
     */
    fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return
        }
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
            billingClient.acknowledgePurchase(
                acknowledgePurchaseParams
            ) {
                if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                    BillingPref.instance.isPremium = true
                }
            }
        } else {
            BillingPref.instance.isPremium = true
        }
    }

    /**
     * Starts both product detail queries; their callbacks ignore the BillingResult. Each callback
     * pairs every provider product with every returned detail and keeps only matching ids, so 3
     * products and 3 details build 9 pairs before filtering down to 3.
     */
    private fun querySkuDetails() {
        // Screens see an empty list from here until the first detail callback publishes.
        _stateFlow.value = emptyList()
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    getSubscriptionProducts().map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                )
                .build()
        ) { _, productDetailsList ->
            val productWithSkuDetails = getSubscriptionProducts()
                .flatMap { product -> productDetailsList.map { product to it } }
                .asSequence()
                .filter { it.first.productId == it.second.productId }
            for ((product, skuDetail) in productWithSkuDetails) {
                pendingProducts.add(product.copy(productDetails = skuDetail))
            }
            refreshProductList()
        }
        billingClient.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    getInAppProducts().map {
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(it.productId)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    }
                )
                .build()
        ) { _, productDetailsList ->
            val productWithSkuDetails = getInAppProducts()
                .flatMap { product -> productDetailsList.map { product to it } }
                .asSequence()
                .filter { it.first.productId == it.second.productId }
            for ((product, skuDetail) in productWithSkuDetails) {
                pendingProducts.add(product.copy(productDetails = skuDetail))
            }
            refreshProductList()
        }
    }

    /**
     * Sorts by each product's index in the provider's list, then keeps the first item per
     * productId. An id the provider no longer lists maps to null, which sortedBy places first.
     * Example: provider order yearly, monthly, lifetime with pending lifetime, monthly, yearly
     * publishes yearly, monthly, lifetime. The list is published once per detail callback.
     */
    private fun refreshProductList() {
        val products = pendingProducts.sortedBy { priorities[it.productId] }
            .distinctBy { it.productId }
        _stateFlow.value = products
    }

    /** Read-only names the screens use for the product list and the purchase events. */
    val readOnlyStateFlow: StateFlow<List<ProductItem>>
        get() = stateFlow
    val readOnlyEventFlow: SharedFlow<Boolean>
        get() = eventFlow

    /** MyApplication registers its ProductCatalog here; it is the productProvider. */
    var productItemProvider: ProductCatalog?
        get() = productProvider as? ProductCatalog
        set(value) {
            // Writes through to productProvider, so the getter returns null when the provider set
            // there is not a ProductCatalog.
            productProvider = value
        }

    /** The loaded products, as BillingResponseHandler names them. */
    @JvmField
    val productList: ArrayList<ProductItem> = pendingProducts

    /**
     * Sends an outside purchase-query result through the same record, acknowledge and premium path
     * that queryPurchases uses.
     */
    fun handlePurchases(result: BillingResult, purchases: List<Purchase>?) =
        handleCheckHasPurchaseAcknowledged(result, purchases)

    fun inAppProducts(): List<ProductItem> = getInAppProducts()

    fun subscriptionProducts(): List<ProductItem> = getSubscriptionProducts()

    /**
     * Republishes pendingProducts through the same sort and de-duplicate step that the detail
     * callbacks use.
     */
    fun onProductsLoaded() = refreshProductList()

    companion object {
        // Created eagerly with the companion; its billingClient still has to be assigned before
        // any call.
        val instance = BillingUtils()

        /** Shares the app's store page. */
        fun shareApp(activity: Activity) {
            // The link is built from the running app's package name, so it follows whatever
            // application id the build uses.
            val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
            val intent = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, link)
            // A null title gives the system chooser its default heading.
            activity.startActivity(Intent.createChooser(intent, null))
        }

        /**
         * The app names no privacy or terms address; the one page of the app it names is
         * its store listing (shareApp's link), where Google Play shows the developer's policy, so
         * both links open that listing.
         */
        fun openPrivacy(activity: Activity) = openStorePage(activity)

        fun openTermOfUse(activity: Activity) = openStorePage(activity)

        // Opens the store listing with a VIEW intent; startActivity throws
        // ActivityNotFoundException if no installed app can handle it.
        private fun openStorePage(activity: Activity) {
            val link = "https://play.google.com/store/apps/details?id=" + activity.packageName
            activity.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)))
        }
    }
}
