/*
 * Carries promotional pricing (discount amount and percentage, original price, treatment label)
 * and flattens it into an Android Parcel. Nested prices are written behind an int presence flag,
 * and the Parcel constructor reads fields back in exactly the order writeToParcel writes them.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class MarketingPrice(
    val discountAmount: CurrentBidPrice?,
    val discountPercentage: String?,
    val originalPrice: CurrentBidPrice?,
    val priceTreatment: String?
) : Parcelable
{
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
        parcel.readString()
    ) {
    }

    // Order must mirror the Parcel constructor: flag, amount, percentage, flag, original price,
    // treatment. A 0 flag means null and no nested object follows, so dropping a flag would shift
    // every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        discountAmount?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(discountPercentage)
        originalPrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(priceTreatment)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MarketingPrice> {
        override fun createFromParcel(parcel: Parcel): MarketingPrice = MarketingPrice(parcel)
        override fun newArray(size: Int): Array<MarketingPrice?> = arrayOfNulls(size)
    }
}
