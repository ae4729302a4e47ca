/*
 * Holds the search screen's state as LiveData. searchCatalogue starts a coroutine in
 * viewModelScope that sets progress to true, awaits the repository's Result, and then clears
 * progress and updates the results and the empty flag. The empty flag starts as true, so the empty
 * view shows before any search. Its mutable form is public because SearchQueryListener sets it
 * directly.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.AntiqueRepository

class SearchViewModel(private val repository: AntiqueRepository) : ViewModel() {

    val shouldHideBanner: Flow<Boolean> = MutableStateFlow(false)

    private val _showProgress = MutableLiveData<Boolean>()
    val showProgress: LiveData<Boolean> = _showProgress

    private val _searchResults = MutableLiveData<List<Antique>>()
    val searchResults: LiveData<List<Antique>> = _searchResults

    val _showEmptyView = MutableLiveData(true)
    val showEmptyView: LiveData<Boolean> = _showEmptyView

    fun searchCatalogue(query: String) {
        viewModelScope.launch {
            _showProgress.value = true
            repository.searchCatalogue(query)
                .onSuccess { results ->
                    _showProgress.value = false
                    _searchResults.value = results
                    // The flag is derived from the list: 0 results gives true and shows the empty
                    // view, while 3 results gives false.
                    _showEmptyView.value = results.isEmpty()
                }
                .onFailure {
                    _showProgress.value = false
                    _showEmptyView.value = true
                    // Clearing the list on failure keeps results from a previous query out of the
                    // adapter while the empty view is shown.
                    _searchResults.value = emptyList()
                }
        }
    }
}
