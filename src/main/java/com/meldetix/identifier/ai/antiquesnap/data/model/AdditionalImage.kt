/*
 * Carries one image's URL and optional pixel size, and converts it to and from an Android Parcel.
 * The Parcel constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class AdditionalImage(
    val height: Int?,
    val imageUrl: String?,
    val width: Int?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Int is written as a presence flag and then its value. For example, height
        // null and width 300 give 0, url, 1, 300. The constructor reads the flag first, and only
        // reads the value when the flag is 1.
        height?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(imageUrl)
        width?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalImage> {
        override fun createFromParcel(parcel: Parcel): AdditionalImage {
            return AdditionalImage(parcel)
        }

        override fun newArray(size: Int): Array<AdditionalImage?> {
            return arrayOfNulls(size)
        }
    }
}
