/*
 * Shows a collection's antiques with the shared row holder, the more button visible, and diffs
 * each submitted list against the last one.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique

/**
 * Antiques of one collection; a tap opens the antique, the more button opens its item menu.
 */
class CollectionAntiqueAdapter(
    private val onItemClick: (Antique) -> Unit,
    private val onItemMenuClick: (Antique, android.view.View) -> Unit
) : ListAdapter<Antique, AntiqueRowHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AntiqueRowHolder.create(parent)

    override fun onBindViewHolder(holder: AntiqueRowHolder, position: Int) {
        val antique = getItem(position)
        holder.bind(antique, true)
        // Both listeners are set on every bind, replacing those for the antique a recycled holder
        // showed before.
        holder.itemView.setOnClickListener { onItemClick(antique) }
        holder.btnMore.setOnClickListener { onItemMenuClick(antique, it) }
    }

    private object DiffCallback : DiffUtil.ItemCallback<Antique>() {
        // The same antique may sit twice in a collection, so rows are matched by full equality.
        override fun areItemsTheSame(oldItem: Antique, newItem: Antique) = oldItem == newItem
        /**
         * Identity and content are both full equality, so any changed field makes the row count as
         * removed and inserted rather than updated.
         */
        override fun areContentsTheSame(oldItem: Antique, newItem: Antique) = oldItem == newItem
    }
}
