/*
 * Fills the detail view model's live data from a collection: a copy of its antiques, their count,
 * summed estimated price and distinct origins. A null collection changes nothing.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.detail

import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection

internal fun CollectionDetailViewModel.updateCollectionStats(collection: NewCollection?) {
    collection?.antiques?.let { antiques ->
        antiquesLiveData.value = antiques.map { it.copy() }
        antiqueCountLiveData.value = collection.antiques.size
        // Prices that fail to parse count as 0.0, so "12.5" and "n/a" sum to 12.5.
        totalValueLiveData.value = collection.antiques.map { it.value.estimatePrice }
            .sumOf { it.toDoubleOrNull() ?: 0.0 }
        originCountLiveData.value = collection.antiques.map { it.origin }.distinct().size
    }
}
