package com.meldetix.identifier.ai.antiquesnap.ui.collection.detail

/** The detail screen's ViewModel as CollectionDetailStats names it. */
typealias CollectionDetailViewModel = unnamed.CollectionDetailViewModel
