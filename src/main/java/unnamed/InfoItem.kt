package unnamed

/**
 * A row of the paywall's benefit list (llInfos). No screen fills that list yet.
 */
class InfoItem
