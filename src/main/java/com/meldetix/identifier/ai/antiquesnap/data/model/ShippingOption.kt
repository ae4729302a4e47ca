/*
 * Holds one shipping choice and flattens it into a Parcel and back. Nullable Boolean and cost
 * fields each get an int presence flag first, so writeToParcel and createFromParcel must keep the
 * same field order.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import android.os.Parcel
import android.os.Parcelable

data class ShippingOption(
    val guaranteedDelivery: Boolean?,
    val maxEstimatedDeliveryDate: String?,
    val minEstimatedDeliveryDate: String?,
    val shippingCost: CurrentBidPrice?,
    val shippingCostType: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes a single 0; otherwise 1 then the value, so false becomes 1, 0.
        guaranteedDelivery?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(maxEstimatedDeliveryDate)
        parcel.writeString(minEstimatedDeliveryDate)
        // The presence flag tells the reader whether a nested cost object follows.
        shippingCost?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(shippingCostType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShippingOption> {
        override fun createFromParcel(parcel: Parcel): ShippingOption {
            // Arguments are evaluated left to right, reading the parcel in the order writeToParcel
            // wrote it.
            return ShippingOption(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShippingOption?> {
            return arrayOfNulls(size)
        }
    }
}
