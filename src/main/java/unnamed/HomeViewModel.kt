/*
 * Copies each value from the repository's article and antique flows into the matching
 * HomeViewModel LiveData.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun HomeViewModel.getInitData() {
    // Each launchIn starts its own collector in viewModelScope, so both keep running until the
    // scope is cancelled.
    viewModelScope.launch {
        repository.articlesFlow.onEach {
            articlesLiveData.value = it
        }.launchIn(viewModelScope)

        repository.antiquesFlow.onEach {
            antiquesLiveData.value = it
        }.launchIn(viewModelScope)
    }
}
