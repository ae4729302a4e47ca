/*
 * A RecyclerView adapter over its own list of title and value rows. setItems() replaces that list
 * and redraws every row.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.R

/** The detail screen's information rows (layout item_information: tvTitle, tvValue). */
class InformationAdapter : RecyclerView.Adapter<InformationAdapter.ViewHolder>() {
    private val items = mutableListOf<InformationItem>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a layout that lacks either id fail when the holder is built, not when a row
        // is bound.
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)!!
        val tvValue: TextView = view.findViewById(R.id.tvValue)!!
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<InformationItem>) {
        items.clear()
        // The elements are copied, so later changes to the caller's list do not reach the adapter
        // until setItems runs again.
        items.addAll(list)
        // A full refresh redraws all rows; no change per item is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_information, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvTitle.text = item.title
        holder.tvValue.text = item.value
    }
}
