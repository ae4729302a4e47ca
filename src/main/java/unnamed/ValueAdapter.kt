/*
 * A ListAdapter that diffs valuations with AntiqueValuationDiffCallback and binds each row's
 * title, price and image, which Glide loads. Items arrive only through setItems, which submits a
 * copy.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueKt
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation

/**
 * Valuation rows (picture, title, price); a tap hands the valuation to onItemClick.
 */
@Suppress("UNCHECKED_CAST")
class ValueAdapter(
    private val onItemClick: (AntiqueValuation) -> Unit
) : ListAdapter<AntiqueValuation, ValueAdapter.ValueHolder>(
    AntiqueValuationDiffCallback.INSTANCE as androidx.recyclerview.widget.DiffUtil.ItemCallback<AntiqueValuation>
) {

    class ValueHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById<ImageView>(R.id.ivImage)!!
        val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
        val tvPrice: TextView = view.findViewById<TextView>(R.id.tvPrice)!!
    }

    /**
     * A copy is submitted because ListAdapter ignores a list that is the same instance it already
     * holds, so changing the caller's list and submitting it again would show nothing.
     */
    fun setItems(valuations: List<AntiqueValuation>) = submitList(valuations.toList())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ValueHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_value, parent, false)
    )

    override fun onBindViewHolder(holder: ValueHolder, position: Int) {
        val valuation = getItem(position)
        holder.tvTitle.text = valuation.title
        // For example, estimatePrice "1450.5" with currency "USD" shows as 1,450.5 USD in an
        // English locale, and a price that does not parse shows as 0.
        holder.tvPrice.text = (valuation.estimatePrice.toDoubleOrNull() ?: 0.0).formatAmount() + " " + valuation.currency
        val url = AntiqueKt.imageUrl(valuation)
        // Clearing the drawable when there is no URL stops a recycled row from keeping the
        // previous row's picture.
        if (url != null) {
            Glide.with(holder.ivImage).load(url).centerCrop().into(holder.ivImage)
        } else {
            holder.ivImage.setImageDrawable(null)
        }
        // The listener captures this bound valuation and is replaced on every bind.
        holder.itemView.setOnClickListener { onItemClick(valuation) }
    }
}
