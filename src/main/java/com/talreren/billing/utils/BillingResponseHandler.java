/*
 * Takes Play Billing query callbacks and forwards them into a BillingUtils instance. Purchase
 * results go to handlePurchases whatever the kind. Product detail results are paired by position
 * with either the in-app list (kind 2) or the subscription list (any other kind). Each detail is
 * stored on its ProductItem, the items are appended to productList, and then onProductsLoaded is
 * called. A non-zero response code only logs.
 */
package com.talreren.billing.utils;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

import kotlin.collections.CollectionsKt;
import unnamed.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ProductItem;

/**
 * Billing client callback; {@code kind} selects which BillingUtils query the result belongs to.
 */
public final class BillingResponseHandler implements PurchasesResponseListener, ProductDetailsResponseListener {
    /**
     * Picks the branch in onProductDetailsResponse: 2 means in-app details and any other value
     * means subscription details.
     */
    public final int kind;
    public final BillingUtils billingUtils;

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int i = this.kind;
        BillingUtils billingUtils = this.billingUtils;
        // Both branches run the same checks and call, so every kind sends purchases to
        // handlePurchases; a null result or list fails the Kotlin null check before that.
        switch (i) {
            case 0:
                Intrinsics.checkNotNull(billingUtils, "this$0");
                Intrinsics.checkNotNull(billingResult, "result");
                Intrinsics.checkNotNull(list, "purchases");
                billingUtils.handlePurchases(billingResult, list);
                return;
            default:
                Intrinsics.checkNotNull(billingUtils, "this$0");
                Intrinsics.checkNotNull(billingResult, "result");
                Intrinsics.checkNotNull(list, "purchases");
                billingUtils.handlePurchases(billingResult, list);
                return;
        }
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, List arrayList) {
        int i = this.kind;
        BillingUtils billingUtils = this.billingUtils;
        switch (i) {
            case 2:
                Intrinsics.checkNotNull(billingUtils, "this$0");
                Intrinsics.checkNotNull(billingResult, "result");
                // Code 0 is BillingResponseCode.OK; any other code leaves productList untouched
                // and onProductsLoaded uncalled.
                if (billingResult.getResponseCode() == 0) {
                    Log.d("BillingUtils", "querySkuDetails: " + arrayList);
                    // zip pairs by index and stops at the shorter list, so with 3 in-app products
                    // and 2 details returned, only the first two products get details and are
                    // added, and the details must come back in inAppProducts order.
                    List<Pair> productsWithDetails = CollectionsKt.zip(billingUtils.inAppProducts(), arrayList);
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(productsWithDetails, 10));
                    for (Pair pair : productsWithDetails) {
                        ((ProductItem) pair.getFirst()).productDetails = (ProductDetails) pair.getSecond();
                        arrayList2.add((ProductItem) pair.getFirst());
                    }
                    // This appends rather than replaces, so productList gathers both the in-app
                    // and subscription results, and a repeated query adds its items again.
                    billingUtils.productList.addAll(arrayList2);
                    billingUtils.onProductsLoaded();
                    return;
                } else {
                    Log.d("BillingUtils", "querySkuDetails: failed");
                    return;
                }
            default:
                Intrinsics.checkNotNull(billingUtils, "this$0");
                Intrinsics.checkNotNull(billingResult, "result");
                if (billingResult.getResponseCode() == 0) {
                    Log.d("BillingUtils", "querySkuDetails: " + arrayList);
                    // Same positional pairing as the in-app branch, matched against
                    // subscriptionProducts instead.
                    List<Pair> productsWithDetails2 = CollectionsKt.zip(billingUtils.subscriptionProducts(), arrayList);
                    ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(productsWithDetails2, 10));
                    for (Pair pair2 : productsWithDetails2) {
                        ((ProductItem) pair2.getFirst()).productDetails = (ProductDetails) pair2.getSecond();
                        arrayList3.add((ProductItem) pair2.getFirst());
                    }
                    billingUtils.productList.addAll(arrayList3);
                    billingUtils.onProductsLoaded();
                    return;
                } else {
                    Log.d("BillingUtils", "querySkuDetails: failed");
                    return;
                }
        }
    }

    /**
     * The int sets kind; billingUtils is the instance both callbacks write into.
     */
    public BillingResponseHandler(BillingUtils billingUtils, int i) {
        this.kind = i;
        this.billingUtils = billingUtils;
    }
}
