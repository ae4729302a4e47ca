/*
 * Sends an image to the repository for valuation and publishes the valuations to the
 * LoadingViewModel; unlike identification, nothing is stored locally, and a failure publishes an
 * empty list.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.loading

import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import unnamed.SubscriptionStatus

class LoadingViewModelValuationImage(
    private val viewModel: LoadingViewModel,
    private val body: SearchImageRequest
) {
    suspend operator fun invoke() {
        viewModel.repository.valuateImage(body)
            .onSuccess { valuations ->
                if (!SubscriptionStatus.isSubscribed()) {
                    // Free valuations are counted apart from identifications, and only after
                    // successful calls.
                    Pref.freeValueTrialTimes2++
                }
                viewModel.valuationsLiveData.value = valuations
                viewModel.resultLiveData.value = false to null
            }
            .onFailure {
                viewModel.resultLiveData.value = false to null
                viewModel.valuationsLiveData.value = emptyList()
            }
    }
}
