/*
 * Holds an antique's height, width and weight as Doubles, and parcels them as three plain doubles
 * with no null markers.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class AntiqueDimension(
    val height: Double,
    val width: Double,
    val weight: Double,
) : Parcelable {
    /**
     * Reads height, width and weight in the order writeToParcel writes them. Antique also depends
     * on this order when it reads a dimension inline.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(height)
        parcel.writeDouble(width)
        parcel.writeDouble(weight)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AntiqueDimension> {
        override fun createFromParcel(parcel: Parcel): AntiqueDimension {
            return AntiqueDimension(parcel)
        }

        override fun newArray(size: Int): Array<AntiqueDimension?> {
            return arrayOfNulls(size)
        }
    }
}
