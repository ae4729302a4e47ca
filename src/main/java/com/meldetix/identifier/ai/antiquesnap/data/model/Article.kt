/*
 * Lets a must-read article travel in a Parcel, written and read as title, content and imageName,
 * in that order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A must-read article from assets/article.json. imageName is the name of a drawable resource.
 */
data class Article(
    val title: String,
    val content: String,
    val imageName: String
) : Parcelable {

    /**
     * Must read in writeToParcel's order; !! throws if a null was written, which the non-null
     * properties prevent.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(imageName)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel): Article = Article(parcel)
        override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
    }
}
