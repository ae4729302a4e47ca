/*
 * Holds a postal address as seven nullable strings and makes it Parcelable. writeToParcel writes
 * the strings in declaration order, and createFromParcel reads them back by position into the
 * constructor, so the two sequences must stay aligned.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class ItemLocation(
    val addressLine1: String?,
    val addressLine2: String?,
    val city: String?,
    val country: String?,
    val county: String?,
    val postalCode: String?,
    val stateOrProvince: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here is the wire format: adding, removing or moving a line without the
        // matching change in createFromParcel shifts every later value into the wrong property.
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(county)
        parcel.writeString(postalCode)
        parcel.writeString(stateOrProvince)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemLocation> {
        override fun createFromParcel(parcel: Parcel): ItemLocation {
            // Arguments are evaluated top to bottom, so the nth readString() fills the nth
            // constructor parameter.
            return ItemLocation(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ItemLocation?> {
            return arrayOfNulls(size)
        }
    }
}
