package com.meldetix.identifier.ai.antiquesnap.ui.collection

/** CollectionFragment's name for the collections grid adapter. */
typealias CollectionAdapter = unnamed.CollectionAdapter
