/*
 * Sends an image to the repository for identification, saves every returned antique, and publishes
 * the list and a result signal to the LoadingViewModel's LiveData; a failure publishes an empty
 * list instead.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.loading

import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import unnamed.SubscriptionStatus

class LoadingViewModelIdentifierImage(
    private val viewModel: LoadingViewModel,
    private val body: SearchImageRequest
) {
    suspend operator fun invoke() {
        viewModel.repository.identifyImage(body)
            .onSuccess { antiques ->
                antiques.forEach(viewModel.repository::insertAntique)
                // Only unsubscribed users use up a free identification, and only after a
                // successful call.
                if (!SubscriptionStatus.isSubscribed()) {
                    Pref.freeTrialTimes2++
                }
                viewModel.antiquesLiveData.value = antiques
                viewModel.resultLiveData.value = false to null
            }
            .onFailure {
                viewModel.resultLiveData.value = false to null
                viewModel.antiquesLiveData.value = emptyList()
            }
    }
}
