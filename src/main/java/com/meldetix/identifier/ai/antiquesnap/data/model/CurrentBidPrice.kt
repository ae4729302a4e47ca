package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * An amount of the marketplace API (bid price, discount, shipping cost): value and currency, and
 * the amount it was converted from.
 */
data class CurrentBidPrice(
    val convertedFromCurrency: String?,
    val convertedFromValue: String?,
    val currency: String?,
    val value: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(convertedFromCurrency)
        parcel.writeString(convertedFromValue)
        parcel.writeString(currency)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CurrentBidPrice> {
        override fun createFromParcel(parcel: Parcel): CurrentBidPrice = CurrentBidPrice(parcel)
        override fun newArray(size: Int): Array<CurrentBidPrice?> = arrayOfNulls(size)
    }
}
