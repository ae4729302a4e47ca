// Stand-in for Google Play Billing's ProductDetails (billing library not served here). The stand-in
// BillingClient builds one for each product id it is asked about; the price is derived from the id
// (its billing period words and a hash of the id), in US dollars.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final String name;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    private ProductDetails(String productId, String productType, String name,
                           List<SubscriptionOfferDetails> subscriptionOfferDetails,
                           OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        this.productId = productId;
        this.productType = productType;
        this.name = name;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    /** Details for one asked product: the period comes from words in the id, the price from the period and the id. */
    static ProductDetails forProduct(String productId, String productType) {
        // Periods and prices are computed here from the id and type, whereas the real Play Billing
        // library returns the periods and prices set for the product in Play Console.
        String id = productId.toLowerCase(Locale.ROOT);
        String period;
        long baseDollars;
        if (id.contains("week")) {
            period = "P1W";
            baseDollars = 3;
        } else if (id.contains("year") || id.contains("annual")) {
            period = "P1Y";
            baseDollars = 29;
        } else if (id.contains("month")) {
            period = "P1M";
            baseDollars = 7;
        } else if (id.contains("life") || BillingClient.ProductType.INAPP.equals(productType)) {
            period = null;
            baseDollars = 39;
        } else {
            period = "P1M";
            baseDollars = 7;
        }
        // Spread ids of one period over a few prices, each ending in .99.
        long dollars = baseDollars + Math.floorMod(productId.hashCode(), 5);
        long micros = dollars * 1_000_000L + 990_000L;
        PricingPhase fullPrice = new PricingPhase(micros, period == null ? "" : period);
        String name = readableName(productId);
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            List<PricingPhase> phases = new ArrayList<>();
            if (id.contains("trial") || id.contains("free")) {
                phases.add(new PricingPhase(0L, "P3D"));
            }
            phases.add(fullPrice);
            SubscriptionOfferDetails offer = new SubscriptionOfferDetails(
                    productId + "-base", "offer-token-" + productId, new PricingPhases(phases));
            return new ProductDetails(productId, productType, name, Collections.singletonList(offer), null);
        }
        return new ProductDetails(productId, productType, name, null,
                new OneTimePurchaseOfferDetails(micros));
    }

    private static String readableName(String productId) {
        StringBuilder sb = new StringBuilder();
        for (String word : productId.split("[^A-Za-z0-9]+")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    static String formatUsd(long micros) {
        if (micros == 0L) {
            return "Free";
        }
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same text as getName in this stub, while the real library's title also carries
     * the app's name in parentheses.
     */
    public String getTitle() {
        return name;
    }

    /** Null for in-app products, as in the real library. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    /** Null for subscriptions, as in the real library. */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{productId=" + productId + ", type=" + productType + "}";
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String basePlanId, String offerToken, PricingPhases pricingPhases) {
            this.basePlanId = basePlanId;
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = Collections.unmodifiableList(pricingPhaseList);
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final long priceAmountMicros;
        private final String billingPeriod;

        PricingPhase(long priceAmountMicros, String billingPeriod) {
            this.priceAmountMicros = priceAmountMicros;
            this.billingPeriod = billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        /**
         * Always US dollars in US format here, for example 7990000 micros gives "$7.99", whereas
         * the real library formats the price in the user's own currency and locale.
         */
        public String getFormattedPrice() {
            return formatUsd(priceAmountMicros);
        }

        /**
         * Fixed to "USD" in this stub; the real library returns the ISO 4217 code of the currency
         * the price is in.
         */
        public String getPriceCurrencyCode() {
            return "USD";
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(long priceAmountMicros) {
            this.priceAmountMicros = priceAmountMicros;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formatUsd(priceAmountMicros);
        }

        /**
         * Fixed to "USD" here as well, not the currency the real library would report for the
         * product.
         */
        public String getPriceCurrencyCode() {
            return "USD";
        }
    }
}
