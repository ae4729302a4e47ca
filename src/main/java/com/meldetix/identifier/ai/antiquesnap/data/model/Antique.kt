/*
 * Holds one identified antique with its valuation, dimensions, descriptive text and image links,
 * and makes it Parcelable. writeToParcel writes the fields in a fixed sequence, placing the value
 * and dimension objects inline. The Parcel constructor reads them back in the same sequence, so
 * the two must change together or every later field will be misread.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class Antique(
    val id: UUID = UUID.randomUUID(),
    val title: String,
    val description: String,
    val value: AntiqueValue,
    val category: String,
    val origin: String,
    val year: String,
    val material: String,
    val condition: String,
    val rarity: String,
    val dimension: AntiqueDimension,
    val historicalSignificance: String,
    val auctionHistory: String,
    val restorationHistory: String,
    val wikiUrl: String,
    val wikiImageUrl: String? = null,
    val imageUri: String? = null,
    val imagesUrl : List<String> = emptyList(),
    val itemAffiliateWebUrl: String? = null
) : Parcelable {

    /**
     * Non-null String fields use !!. A parcel holding null where one is expected throws instead of
     * yielding an Antique.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readSerializable() as UUID,
        title = parcel.readString()!!,
        description = parcel.readString()!!,
        value = AntiqueValue.CREATOR.createFromParcel(parcel),
        category = parcel.readString()!!,
        origin = parcel.readString()!!,
        year = parcel.readString()!!,
        material = parcel.readString()!!,
        condition = parcel.readString()!!,
        rarity = parcel.readString()!!,
        dimension = AntiqueDimension.CREATOR.createFromParcel(parcel),
        historicalSignificance = parcel.readString()!!,
        auctionHistory = parcel.readString()!!,
        restorationHistory = parcel.readString()!!,
        wikiUrl = parcel.readString()!!,
        wikiImageUrl = parcel.readString(),
        imageUri = parcel.readString(),
        imagesUrl = parcel.createStringArrayList()!!,
        itemAffiliateWebUrl = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Nested objects are written with no class header before them. That is why the constructor
        // reads them by calling their CREATOR directly.
        value.writeToParcel(parcel, flags)
        parcel.writeString(category)
        parcel.writeString(origin)
        parcel.writeString(year)
        parcel.writeString(material)
        parcel.writeString(condition)
        parcel.writeString(rarity)
        dimension.writeToParcel(parcel, flags)
        parcel.writeString(historicalSignificance)
        parcel.writeString(auctionHistory)
        parcel.writeString(restorationHistory)
        parcel.writeString(wikiUrl)
        parcel.writeString(wikiImageUrl)
        parcel.writeString(imageUri)
        // Pairs with createStringArrayList on read, so an empty list comes back as an empty list.
        parcel.writeStringList(imagesUrl)
        parcel.writeString(itemAffiliateWebUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Antique> {
        override fun createFromParcel(parcel: Parcel): Antique {
            return Antique(parcel)
        }

        override fun newArray(size: Int): Array<Antique?> {
            return arrayOfNulls(size)
        }
    }
}
