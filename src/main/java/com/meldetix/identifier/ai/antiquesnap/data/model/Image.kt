/*
 * Holds an image's nullable height, URL and width, and makes it Parcelable. Each nullable Int is
 * written as a flag, 0 for null or 1 followed by the value, because Parcel has no nullable int.
 * createFromParcel reads the same flag-then-value sequence in the same field order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class Image(
    val height: Int?,
    val imageUrl: String?,
    val width: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (height == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(height)
        }
        parcel.writeString(imageUrl)
        if (width == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(width)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image {
            return Image(
                parcel.let {
                    // Reads the flag first, then reads the value only if the flag is nonzero; for
                    // example, 1 then 480 gives 480, and a lone 0 gives null.
                    if (it.readInt() == 0) null else it.readInt()
                },
                parcel.readString(),
                parcel.let {
                    if (it.readInt() == 0) null else it.readInt()
                }
            )
        }

        override fun newArray(size: Int): Array<Image?> {
            return arrayOfNulls(size)
        }
    }
}
