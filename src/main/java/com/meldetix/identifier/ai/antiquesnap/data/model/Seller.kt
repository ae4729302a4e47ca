/*
 * Describes a seller's feedback percentage and score, account type and username, and flattens them
 * into an Android Parcel in field order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class Seller(
    val feedbackPercentage: String?,
    val feedbackScore: Int?,
    val sellerAccountType: String?,
    val username: String?
) : Parcelable {
    /**
     * Reads fields in writing order; for feedbackScore, a leading int of 0 gives null, otherwise
     * the next int is the score.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(feedbackPercentage)
        feedbackScore?.let {
            parcel.writeInt(1)
        }

       // A null score is written as 0.
       parcel.writeInt(feedbackScore ?: 0)
        parcel.writeString(sellerAccountType)
        parcel.writeString(username)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Seller> {
        override fun createFromParcel(parcel: Parcel): Seller = Seller(parcel)
        override fun newArray(size: Int): Array<Seller?> = arrayOfNulls(size)
    }
}
