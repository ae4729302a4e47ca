package unnamed

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique

/**
 * Snap history rows: every antique saved by an identification.
 */
class SnapResultAdapter(onItemClick: (Antique) -> Unit) : AntiqueRowAdapter(onItemClick)
