/*
 * Wraps a single nullable pickup location type so it can travel in an Android Parcel. The one
 * string is both written and read as the only field, and a null value round-trips as null.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class PickupOption(
    val pickupLocationType: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pickupLocationType)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PickupOption> {
        override fun createFromParcel(parcel: Parcel): PickupOption = PickupOption(parcel)
        override fun newArray(size: Int): Array<PickupOption?> = arrayOfNulls(size)
    }
}
