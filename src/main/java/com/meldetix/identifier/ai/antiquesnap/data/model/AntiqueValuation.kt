/*
 * Carries one marketplace valuation across Android components as a Parcel: writeToParcel writes
 * its five fields, and CREATOR rebuilds the object through the Parcel constructor, which reads
 * them back in the same order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One marketplace listing seen as a valuation: its id, title, price (estimatePrice, as text, in
 * currency) and the URLs of its images.
 */
data class AntiqueValuation(
    val id: String,
    val title: String,
    val estimatePrice: String,
    val currency: String,
    val imagesUrl: List<String> = emptyList()
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes; !! throws on a null, which the non-null
     * properties never write.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(estimatePrice)
        parcel.writeString(currency)
        parcel.writeStringList(imagesUrl)
    }

    override fun describeContents(): Int = 0

    /**
     * Parcelable looks up a static field named CREATOR, which naming the companion object this way
     * provides.
     */
    companion object CREATOR : Parcelable.Creator<AntiqueValuation> {
        override fun createFromParcel(parcel: Parcel): AntiqueValuation = AntiqueValuation(parcel)
        override fun newArray(size: Int): Array<AntiqueValuation?> = arrayOfNulls(size)
    }
}
