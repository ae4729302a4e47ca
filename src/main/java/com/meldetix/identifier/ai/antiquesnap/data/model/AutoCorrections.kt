/*
 * Wraps the marketplace's corrected query so it can be parcelled as one nullable string.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The query as the marketplace corrected it, when it did.
 */
data class AutoCorrections(
    val q: String?
) : Parcelable {

    /**
     * A null q survives the round trip, because Parcel writes a null string and readString returns
     * null for it.
     */
    constructor(parcel: Parcel) : this(parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(q)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AutoCorrections> {
        override fun createFromParcel(parcel: Parcel): AutoCorrections = AutoCorrections(parcel)
        override fun newArray(size: Int): Array<AutoCorrections?> = arrayOfNulls(size)
    }
}
