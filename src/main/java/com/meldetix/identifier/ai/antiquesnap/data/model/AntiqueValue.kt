/*
 * Parcels an antique's price strings: writeToParcel writes the three prices and the currency in
 * declaration order, and CREATOR reads them back through the Parcel constructor.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The price strings of an antique as they were given: the estimate first, then the highest and the
 * lowest known price, and the currency they are in. Prices stay text ("3.08E7" included) and are
 * parsed where they are shown or summed.
 */
data class AntiqueValue(
    val estimatePrice: String,
    val maxPrice: String,
    val minPrice: String,
    // The popular antiques give no currency: their prices are the US dollar sums they sold for.
    val currency: String = "USD"
) : Parcelable {

    /**
     * The order must match writeToParcel: swapping two reads would silently exchange, say,
     * maxPrice and minPrice, since all four are strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(estimatePrice)
        parcel.writeString(maxPrice)
        parcel.writeString(minPrice)
        parcel.writeString(currency)
    }

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The name CREATOR gives the static field that Parcelable looks up.
     */
    companion object CREATOR : Parcelable.Creator<AntiqueValue> {
        override fun createFromParcel(parcel: Parcel): AntiqueValue = AntiqueValue(parcel)
        override fun newArray(size: Int): Array<AntiqueValue?> = arrayOfNulls(size)
    }
}
