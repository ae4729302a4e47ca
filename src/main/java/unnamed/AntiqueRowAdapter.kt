/*
 * Shows antiques as rows of one shared layout. AntiqueRowHolder inflates and fills a row, and
 * AntiqueRowAdapter keeps its own copy of a list and binds each row with the more button hidden.
 * CollectionAntiqueAdapter reuses the same holder and passes true, so its rows show that button.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueKt

/**
 * One row of layout item_antique: picture, title and description of an antique; the more button
 * shows only when a menu listener is given.
 */
class AntiqueRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Each lookup is asserted non-null, so a layout without one of these ids fails when the holder
     * is built, not later at bind time.
     */
    private val ivImage: ImageView = view.findViewById<ImageView>(R.id.ivImage)!!
    private val tvTitle: TextView = view.findViewById<TextView>(R.id.tvTitle)!!
    private val tvDescription: TextView = view.findViewById<TextView>(R.id.tvDescription)!!
    /**
     * Public so that an adapter can attach its own menu click to it.
     */
    val btnMore: View = view.findViewById<View>(R.id.btnMore)!!

    fun bind(antique: Antique, showMore: Boolean) {
        tvTitle.text = antique.title
        tvDescription.text = antique.description
        btnMore.isVisible = showMore
        val url = AntiqueKt.imageUrl(antique)
        // Without a URL the drawable is cleared, so a recycled row does not keep the previous
        // antique's picture.
        if (url != null) {
            Glide.with(ivImage).load(url).centerCrop().into(ivImage)
        } else {
            ivImage.setImageDrawable(null)
        }
    }

    companion object {
        /**
         * Inflates with attachToParent false because RecyclerView adds the row itself; the parent
         * only supplies layout parameters.
         */
        fun create(parent: ViewGroup) = AntiqueRowHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_antique, parent, false)
        )
    }
}

/**
 * A plain list of antiques set at once through setItems; a tap hands the antique to onItemClick.
 */
abstract class AntiqueRowAdapter(
    private val onItemClick: (Antique) -> Unit
) : RecyclerView.Adapter<AntiqueRowHolder>() {
    private val items = mutableListOf<Antique>()

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(antiques: List<Antique>) {
        // The caller's list is copied, so its later changes are not seen until setItems is called
        // again, and each call rebinds every row.
        items.clear()
        items.addAll(antiques)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AntiqueRowHolder.create(parent)

    override fun onBindViewHolder(holder: AntiqueRowHolder, position: Int) {
        val antique = items[position]
        holder.bind(antique, false)
        // The listener captures this row's antique; rebinding a recycled holder replaces it with
        // the new one.
        holder.itemView.setOnClickListener { onItemClick(antique) }
    }
}
