/*
 * Handles a click in an antique's popup menu by asking the detail activity to remove that antique.
 */
package unnamed

import android.view.MenuItem
import android.widget.PopupMenu
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.CollectionDetailActivity

/**
 * Item menu of an antique in a collection: Remove takes it out of the shown collection.
 */
class CollectionItemMenuListener(
    private val activity: CollectionDetailActivity,
    private val antique: Antique
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returning false leaves any other item to other handlers; true marks Remove as consumed.
        if (item.itemId != R.id.itemRemove) return false
        activity.removeAntique(antique)
        return true
    }
}
