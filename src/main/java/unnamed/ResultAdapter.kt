package unnamed

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique

/**
 * Rows of the identification result screen.
 */
class ResultAdapter(onItemClick: (Antique) -> Unit) : AntiqueRowAdapter(onItemClick)
