/*
 * Binds paywall products into rows. The caller replaces items, and a click hands back the item at
 * the row's current position. Price text comes from priceOf, which asks BillingUtils for the offer
 * to show and otherwise falls back to the one-time price.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.ProductDetails
import com.meldetix.identifier.ai.antiquesnap.R
import com.talreren.billing.utils.BillingUtils

/**
 * The paywall's product rows: name and price from the billing client's details, the selected one
 * marked. A tap reports the product and its position.
 */
class ProductAdapter(
    private val context: Context,
    private val onItemClick: (ProductItem, Int) -> Unit,
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    /**
     * Assigning this list does not notify the adapter, so the caller has to call a notify method
     * afterwards.
     */
    var items: List<ProductItem> = emptyList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // With !!, an id missing from item_product throws a NullPointerException when the holder
        // is created.
        val tvProductName: TextView = view.findViewById(R.id.tvProductName)!!
        val tvProductPrice: TextView = view.findViewById(R.id.tvProductPrice)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val details = item.productDetails
        // Without billing details the row shows the raw product id and an empty price.
        holder.tvProductName.text = details?.name ?: item.productId
        holder.tvProductPrice.text = details?.let { priceOf(it) } ?: ""
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setOnClickListener {
            // The position is read at click time, not captured at bind, so later inserts or
            // removals still report the right row; NO_POSITION means the row is being removed.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) {
                onItemClick(items[index], index)
            }
        }
    }

    /**
     * A subscription shows the full price of the offer BillingUtils buys (its most expensive phase,
     * not a free trial); a one-time product its single price.
     */
    private fun priceOf(details: ProductDetails): String? {
        val offer = BillingUtils.instance.getBiggestPricedOffer(details)
        if (offer != null) {
            // The phase with the highest priceAmountMicros is shown. For example, a free first
            // week at 0 followed by 4990000 micros shows the second phase's formatted price; an
            // empty phase list gives null.
            return offer.pricingPhases.pricingPhaseList.maxByOrNull { it.priceAmountMicros }?.formattedPrice
        }
        // A subscription for which BillingUtils returns no offer also ends here and gets null,
        // since it has no one-time offer.
        return details.oneTimePurchaseOfferDetails?.formattedPrice
    }
}
