/*
 * Turns the repository's flows into LiveData for the collection screens. getCollection collects
 * the collections flow and, on each emission, rebuilds the grid list and three summary figures:
 * antique count, summed price and distinct origin count. getBookmarked mirrors the bookmarked
 * antiques flow as it is. Each call starts its own collector in viewModelScope, which runs until
 * that scope is cancelled.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSetOrAdd
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import unnamed.CollectionRepository

class CollectionViewModel(val repository: CollectionRepository) : BaseViewModel() {
    private val _collection = MutableLiveData<List<ItemSetOrAdd>>(emptyList())
    fun getCollectionLiveData() = _collection

    private val _antiquesBk = MutableLiveData<List<Antique>>()
    fun getAntiquesBkLiveData() = _antiquesBk

    private val _quantity = MutableLiveData(0)
    fun getQuantityLiveData() = _quantity

    private val _price = MutableLiveData(0.0)
    fun getPriceLiveData() = _price

    private val _origin = MutableLiveData(0)
    fun getOriginLiveData() = _origin

    fun getCollection() {
        repository.collectionsFlow
            .onEach {
                // Collections are sorted oldest first by createdAt, and one Add entry always goes
                // last, so the grid ends with a create tile; collections created at 5 and 3 give
                // [Set(3), Set(5), Add].
                _collection.value = buildList {
                    addAll(it.sortedBy { item -> item.createdAt }.map { item -> ItemSetOrAdd.Set(item) })
                    add(ItemSetOrAdd.Add(Unit))
                }
                // Counts every antique across all collections, repeats included; collections
                // holding 2 and 3 antiques give 5.
                _quantity.value = it.map { item -> item.antiques }.flatten().size
                // Prices that cannot be parsed count as zero
                _price.value = it.map { item -> item.antiques }.flatten()
                    .map { antique -> antique.value.estimatePrice }
                    .sumOf { price -> price.toDoubleOrNull() ?: 0.0 }
                // Counts distinct origin values across all antiques; origins [A, B] and [A] give
                // 2.
                _origin.value = it.map { item -> item.antiques.map { antique -> antique.origin } }
                    .flatten().distinct().size
            }
            .launchIn(viewModelScope)
    }

    fun getBookmarked() {
        repository.bookmarkedAntiquesFlow
            .onEach {
                _antiquesBk.value = it
            }
            .launchIn(viewModelScope)
    }

    // Names the collection screens read; each is the member above under another name.
    val collectionRepository: CollectionRepository get() = repository
    val items get() = _collection
    val antiqueCount get() = _quantity
    val totalPrice get() = _price
    val countryCount get() = _origin
    val snapResults get() = _antiquesBk
    fun loadCollections() = getCollection()
    fun loadSnapResults() = getBookmarked()
}
