package unnamed

/** Loader of AdsManager.adLoader. The ads stand-in loads nothing. */
class AdLoader
