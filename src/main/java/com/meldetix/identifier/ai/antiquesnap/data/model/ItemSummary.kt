/*
 * Flattens a listing summary into an Android Parcel and rebuilds it from one, so the object can be
 * passed where Parcelable is required. The private constructor reads values in exactly the
 * sequence writeToParcel writes them, and CREATOR is how the framework reaches that constructor.
 * Nullable numbers, booleans and nested objects are preceded by a 0/1 presence flag. Nullable
 * lists of objects carry a presence flag, a size and a per-element flag. Strings and string lists
 * rely on Parcel's own null handling, and nested types serialize themselves through their own
 * writeToParcel and CREATOR.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is nullable, so any field may be absent after unparcelling. Date and URL fields
 * are kept as raw strings with no parsing or validation.
 */
data class ItemSummary(
    val additionalImages: List<AdditionalImage?>?,
    val adultOnly: Boolean?,
    val availableCoupons: Boolean?,
    val bidCount: Int?,
    val buyingOptions: List<String?>?,
    val categories: List<Category?>?,
    val compatibilityMatch: String?,
    val compatibilityProperties: List<CompatibilityProperty?>?,
    val condition: String?,
    val conditionId: String?,
    val currentBidPrice: CurrentBidPrice?,
    val distanceFromPickupLocation: DistanceFromPickupLocation?,
    val energyEfficiencyClass: String?,
    val epid: String?,
    val image: Image?,
    val itemAffiliateWebUrl: String?,
    val itemCreationDate: String?,
    val itemEndDate: String?,
    val itemGroupHref: String?,
    val itemGroupType: String?,
    val itemHref: String?,
    val itemId: String?,
    val itemLocation: ItemLocation?,
    val itemWebUrl: String?,
    val leafCategoryIds: List<String?>?,
    val legacyItemId: String?,
    val listingMarketplaceId: String?,
    val marketingPrice: MarketingPrice?,
    val pickupOptions: List<PickupOption?>?,
    val price: Price?,
    val priceDisplayCondition: String?,
    val priorityListing: Boolean?,
    val qualifiedPrograms: List<String?>?,
    val seller: Seller?,
    val shippingOptions: List<ShippingOption?>?,
    val shortDescription: String?,
    val thumbnailImages: List<AdditionalImage?>?,
    val title: String?,
    val topRatedBuyingExperience: Boolean?,
    val tyreLabelImageUrl: String?,
    val unitPrice: Price?,
    val unitPricingMeasure: String?
) : Parcelable {
    // Arguments are positional and Kotlin evaluates them left to right, so each expression
    // consumes the next chunk of the parcel. Adding, removing or reordering a field means changing
    // this list and writeToParcel at the same position, or every later field is read from the
    // wrong offset.
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ArrayList<AdditionalImage?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) AdditionalImage.CREATOR.createFromParcel(parcel) else null)
            } },
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt()
        },
        parcel.createStringArrayList(),
        if (parcel.readInt() == 0) null else ArrayList<Category?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) Category.CREATOR.createFromParcel(parcel) else null)
            } },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<CompatibilityProperty?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) CompatibilityProperty.CREATOR.createFromParcel(parcel) else null)
            } },
        parcel.readString(),
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> Price.CREATOR.createFromParcel(parcel)
        },
        when (parcel.readInt()) {
            0 -> null
            else -> DistanceFromPickupLocation.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> Image.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> ItemLocation.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> MarketingPrice.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else ArrayList<PickupOption?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) PickupOption.CREATOR.createFromParcel(parcel) else null)
            } },
        when (parcel.readInt()) {
            0 -> null
            else -> Price.CREATOR.createFromParcel(parcel)
        },
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.createStringArrayList(),
        when (parcel.readInt()) {
            0 -> null
            else -> Seller.CREATOR.createFromParcel(parcel)
        },
        if (parcel.readInt() == 0) null else ArrayList<ShippingOption?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) ShippingOption.CREATOR.createFromParcel(parcel) else null)
            } },
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<AdditionalImage?>().apply {
            repeat(parcel.readInt()) {
                add(if (parcel.readInt() != 0) AdditionalImage.CREATOR.createFromParcel(parcel) else null)
            } },
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        parcel.readString(),
        when (parcel.readInt()) {
            0 -> null
            else -> Price.CREATOR.createFromParcel(parcel)
        },
        parcel.readString()) {
    }

    // Each block below must mirror the matching argument of the private constructor in both order
    // and encoding. The flags value is passed unchanged into nested writes.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null list is written as a single 0, so the reader skips both the size and the
        // elements.
        if (additionalImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader's repeat knows how many element
            // slots follow.
            out.writeInt(additionalImages.size)
            for (it in additionalImages) {
                when (it) {
                    // A null element is only a 0 with no body, matching the reader's per-element
                    // check.
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        when (adultOnly) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Booleans are stored as ints, 1 for true and 0 for false. The reader maps any
                // non-zero value back to true.
                out.writeInt(if (adultOnly) 1 else 0)
            }
        }
        when (availableCoupons) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (availableCoupons) 1 else 0)
            }
        }
        when (bidCount) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                // Written only after the flag 1, so a null bidCount costs one int and a present
                // one costs two.
                out.writeInt(bidCount)
            }
        }
        // writeStringList records nulls itself and is read back with createStringArrayList.
        out.writeStringList(buyingOptions)
        if (categories == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(categories.size)
            for (it in categories) {
                when (it) {
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        // writeString handles null, so plain string fields need no extra flag.
        out.writeString(compatibilityMatch)
        if (compatibilityProperties == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(compatibilityProperties.size)
            for (it in compatibilityProperties) {
                when (it) {
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        out.writeString(condition)
        out.writeString(conditionId)
        when (currentBidPrice) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                currentBidPrice.writeToParcel(out, flags)
            }
        }
        when (distanceFromPickupLocation) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                distanceFromPickupLocation.writeToParcel(out, flags)
            }
        }
        out.writeString(energyEfficiencyClass)
        out.writeString(epid)
        // Nested objects get the same flag-then-body treatment as the nullable scalars above.
        when (image) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                image.writeToParcel(out, flags)
            }
        }
        out.writeString(itemAffiliateWebUrl)
        out.writeString(itemCreationDate)
        out.writeString(itemEndDate)
        out.writeString(itemGroupHref)
        out.writeString(itemGroupType)
        out.writeString(itemHref)
        out.writeString(itemId)
        when (itemLocation) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                itemLocation.writeToParcel(out, flags)
            }
        }
        out.writeString(itemWebUrl)
        // leafCategoryIds and qualifiedPrograms use the same string-list encoding as
        // buyingOptions.
        out.writeStringList(leafCategoryIds)
        out.writeString(legacyItemId)
        out.writeString(listingMarketplaceId)
        when (marketingPrice) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                marketingPrice.writeToParcel(out, flags)
            }
        }
        if (pickupOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(pickupOptions.size)
            for (it in pickupOptions) {
                when (it) {
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        // Price serializes itself here. On read, Price.CREATOR parses this body.
        when (price) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                price.writeToParcel(out, flags)
            }
        }
        out.writeString(priceDisplayCondition)
        when (priorityListing) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (priorityListing) 1 else 0)
            }
        }
        out.writeStringList(qualifiedPrograms)
        when (seller) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                seller.writeToParcel(out, flags)
            }
        }
        // Same list layout as additionalImages. An empty list is written as 1,0, which the reader
        // turns into an empty list, not null.
        if (shippingOptions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(shippingOptions.size)
            for (it in shippingOptions) {
                when (it) {
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        out.writeString(shortDescription)
        // thumbnailImages shares the AdditionalImage element type and layout with
        // additionalImages.
        if (thumbnailImages == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbnailImages.size)
            for (it in thumbnailImages) {
                when (it) {
                    null -> out.writeInt(0)
                    else -> {
                    out.writeInt(1)
                    it.writeToParcel(out, flags)
                }
                }
            }
        }
        out.writeString(title)
        when (topRatedBuyingExperience) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(if (topRatedBuyingExperience) 1 else 0)
            }
        }
        out.writeString(tyreLabelImageUrl)
        when (unitPrice) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                unitPrice.writeToParcel(out, flags)
            }
        }
        // This is the final write, matching the constructor's last readString. Anything appended
        // after it must also be read at the end of the constructor.
        out.writeString(unitPricingMeasure)
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents() = 0

    // Used by the framework to rebuild instances. newArray supplies a typed array of nulls for it
    // to fill.
    class Creator : Parcelable.Creator<ItemSummary> {
        override fun createFromParcel(parcel: Parcel): ItemSummary =
            ItemSummary(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ItemSummary>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemSummary> = Creator()
    }
}
