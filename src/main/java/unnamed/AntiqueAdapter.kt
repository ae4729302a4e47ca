/*
 * Shows antiques as cards, each with an image loaded by Glide, a title and a description.
 * ListAdapter diffs each new list against the old one off the main thread, matching items by id
 * and rebinding those whose data changed. The card width is set once per holder in
 * onCreateViewHolder, from the parent's width or its scroll direction, so it is not recalculated
 * when the parent resizes. Reading items returns the current list, and assigning it starts a new
 * diff.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueKt

/**
 * Antique cards (layout item_popular_antique: ivImage, tvTitle, tvDescription). With
 * [measureWidth] each card takes 40% of the list's width, for the home page's horizontal list; in a
 * vertical list each row takes the list's width.
 * A tap hands the antique to [itemAction].
 */
class AntiqueAdapter(
    private val itemAction: (Antique) -> Unit,
    private val measureWidth: Boolean
) : ListAdapter<Antique, AntiqueAdapter.ViewHolder>(DIFF) {

    /**
     * Constructor for lists that do not size their cards, where the width stays as the layout or
     * the scroll check sets it.
     */
    constructor(itemAction: (Antique) -> Unit) : this(itemAction, false)

    /** The shown list; setting it submits a new list. */
    var items: List<Antique>
        get() = currentList
        set(value) = submitList(value)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivImage: ImageView = view.findViewById(R.id.ivImage)!!
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)!!
        val tvDescription: TextView = view.findViewById(R.id.tvDescription)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_popular_antique, parent, false)
        // parent.width is 0 before the first layout pass; in that case the 40% rule is skipped and
        // the card falls through to the vertical check. For a list 1000 pixels wide, each card is
        // 400 pixels wide.
        if (measureWidth && parent.width > 0) {
            view.layoutParams = view.layoutParams.apply { width = (parent.width * 0.4f).toInt() }
        } else if ((parent as? RecyclerView)?.layoutManager?.canScrollVertically() == true) {
            view.layoutParams = view.layoutParams.apply { width = ViewGroup.LayoutParams.MATCH_PARENT }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val antique = getItem(position)
        holder.tvTitle.text = antique.title
        holder.tvDescription.text = antique.description
        val url = AntiqueKt.imageUrl(antique)
        // Glide's into(ivImage) cancels any earlier request on that view before it loads; without
        // a URL the image is simply emptied.
        if (url != null) {
            Glide.with(holder.ivImage).load(url).centerCrop().into(holder.ivImage)
        } else {
            holder.ivImage.setImageDrawable(null)
        }
        // The listener captures this position's antique and is replaced on every bind, so a
        // recycled holder reports the item it now shows.
        holder.itemView.setOnClickListener { itemAction(antique) }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Antique>() {
            // Items are matched by id alone, and their contents are compared with equals, so any
            // difference Antique.equals sees triggers a rebind.
            override fun areItemsTheSame(oldItem: Antique, newItem: Antique) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Antique, newItem: Antique) = oldItem == newItem
        }
    }
}
