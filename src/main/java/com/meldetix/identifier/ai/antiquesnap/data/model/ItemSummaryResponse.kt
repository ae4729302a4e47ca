/*
 * Holds optional auto-corrections, an href and a nullable list of nullable ItemSummary entries,
 * and flattens all of them into one Parcel. Each nullable nested object is preceded by an int
 * flag, 0 for null or 1 for present. createFromParcel reads the same flags in the same order and
 * hands each nested object to its own CREATOR.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class ItemSummaryResponse(
    val autoCorrections: AutoCorrections?,
    val href: String?,
    val itemSummaries: List<ItemSummary?>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (autoCorrections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The nested object writes its fields inline into this parcel, so they sit between
            // this flag and href.
            autoCorrections.writeToParcel(parcel, flags)
        }
        parcel.writeString(href)

        if (itemSummaries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list layout is flag 1, size, then each element's own flag and fields; for
            // example, [A, null] becomes 1, 2, 1, A's fields, 0.
            parcel.writeInt(itemSummaries.size)
            for (summary in itemSummaries) {
                if (summary == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    summary.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): ItemSummaryResponse {
            return ItemSummaryResponse(
                parcel.let {
                    if (it.readInt() == 0) null else AutoCorrections.CREATOR.createFromParcel(it)
                },
                parcel.readString(),
                parcel.let {
                    if (it.readInt() != 0) {
                        ArrayList<ItemSummary?>().apply {
                            // The size is read only once the list flag is nonzero; a size of 0
                            // yields an empty list, not null.
                            val size = it.readInt()

                            for (i in 0 until size) {
                                val presenceFlag = it.readInt()
                                val itemOfIndexAt = if (presenceFlag == 0) {
                                    null
                                } else {
                                    ItemSummary.CREATOR.createFromParcel(it)
                                }
                                add(itemOfIndexAt)
                            }
                        }
                    } else {
                        null
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ItemSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
