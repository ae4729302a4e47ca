package unnamed

/** ResultActivity's name for the registered ScanViewModel. */
typealias ResultViewModel = com.meldetix.identifier.ai.antiquesnap.ui.result.ScanViewModel
