/*
 * Carries a pickup distance as nullable unit and value strings and makes it Parcelable, writing
 * and reading both strings positionally.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class DistanceFromPickupLocation(
    val unitOfMeasure: String?,
    val value: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The unit goes first and the value second; createFromParcel reads them in this same
        // order, so reordering either side would swap the two values.
        parcel.writeString(unitOfMeasure)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DistanceFromPickupLocation> {
        override fun createFromParcel(parcel: Parcel): DistanceFromPickupLocation {
            return DistanceFromPickupLocation(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DistanceFromPickupLocation?> {
            return arrayOfNulls(size)
        }
    }
}
