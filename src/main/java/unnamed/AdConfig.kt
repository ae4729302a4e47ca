package unnamed

/** The ad config MyApplication answers is the same six flags as Entitlements. */
typealias AdConfig = Entitlements
