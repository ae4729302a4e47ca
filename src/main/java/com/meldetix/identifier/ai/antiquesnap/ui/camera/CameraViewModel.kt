/*
 * Exposes both stored free-trial counters as flows beside the inherited purchase flows, each
 * emitting the stored count first and again after every preference change.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.camera

import androidx.lifecycle.asFlow
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import unnamed.CoroutineUtils
import unnamed.PreferenceLiveData
import unnamed.Repository

class CameraViewModel(private val repository: Repository) : BaseViewModel() {
    // Emits the stored count on start and again whenever the preference changes
    val freeTimesRemaining: Flow<Int> = CoroutineUtils.prepareFlow(
        PreferenceLiveData(Pref, Pref::freeTrialTimes).asFlow().map { Pref.freeTrialTimes }.onStart { emit(Pref.freeTrialTimes) }
    )
    /**
     * Like freeTimesRemaining, the map ignores what the LiveData emits and re-reads Pref, so each
     * change yields the current stored count.
     */
    val freeValueTimesRemaining: Flow<Int> = CoroutineUtils.prepareFlow(
        PreferenceLiveData(Pref, Pref::freeValueTrialTimes).asFlow().map { Pref.freeValueTrialTimes }
            .onStart { emit(Pref.freeValueTrialTimes) }
    )
}
