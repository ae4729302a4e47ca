/*
 * Holds an amount and its currency as strings, plus the currency and value it was converted from,
 * and passes them through an Android Parcel. The four strings are written and read in the same
 * fixed order, so any null field comes back as null.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class Price(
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
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(convertedFromCurrency)
        parcel.writeString(convertedFromValue)
        parcel.writeString(currency)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price = Price(parcel)
        override fun newArray(size: Int): Array<Price?> = arrayOfNulls(size)
    }
}
