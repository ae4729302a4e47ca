/*
 * Parcels one compatibility property as three nullable strings: localizedName, name and value, in
 * that order on both sides.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A name/value property a listing is compatible with.
 */
data class CompatibilityProperty(
    val localizedName: String?,
    val name: String?,
    val value: String?
) : Parcelable {

    /**
     * Reads in writeToParcel's order; a field written as null comes back null instead of throwing,
     * since all three properties are nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(localizedName)
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CompatibilityProperty> {
        override fun createFromParcel(parcel: Parcel): CompatibilityProperty = CompatibilityProperty(parcel)
        override fun newArray(size: Int): Array<CompatibilityProperty?> = arrayOfNulls(size)
    }
}
