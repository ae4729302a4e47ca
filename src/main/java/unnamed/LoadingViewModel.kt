package unnamed

/** LoadingActivity's name for the registered SnapViewModel (same LiveData: antiques, valuations, status). */
typealias LoadingViewModel = SnapViewModel
