package unnamed

/** The detail screen's ViewModel under the name DetailActivity imports. */
typealias DetailViewModel = com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailViewModel
