/*
 * Holds a named group of Antique items with a random UUID and a creation time in epoch
 * milliseconds, taken from the current clock when not given. It is Parcelable: writeToParcel emits
 * id, name, item count, each item, then the timestamp, and the Parcel constructor reads them back
 * in that same order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar
import java.util.UUID

data class NewCollection(
    val id: UUID = UUID.randomUUID(),
    val name: String,
    var antiques: List<Antique>,
    var createdAt: Long = Calendar.getInstance().timeInMillis
) : Parcelable {

    // Secondary constructor for reading from Parcel
    constructor(parcel: Parcel) : this(
        id = parcel.readSerializable() as UUID,
        name = parcel.readString()!!,
        antiques = mutableListOf<Antique>().apply {
            // The count written by writeToParcel tells how many Antique records follow; a count of
            // 0 gives an empty mutable list.
            val size = parcel.readInt()
            repeat(size) {
                val antique =
                    Antique.CREATOR.createFromParcel(parcel)
                add(antique)
            }
        },
        createdAt = parcel.readLong()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(id)
        out.writeString(name)
        out.writeInt(antiques.size)
        antiques.forEach { antique ->
            antique.writeToParcel(out, flags)
        }
        out.writeLong(createdAt)
    }

    companion object CREATOR : Parcelable.Creator<NewCollection> {
        override fun createFromParcel(parcel: Parcel): NewCollection {
            return NewCollection(parcel)
        }

        override fun newArray(size: Int): Array<NewCollection?> {
            return arrayOfNulls(size)
        }
    }
}
