/*
 * Extensions that start an identification or a valuation on SnapViewModel. Both go through scan,
 * which marks the screen busy, runs the lookup in viewModelScope and reports any failure.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.loading

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The loading screen's ViewModel: the registered SnapViewModel (LiveData of results and status). */
typealias LoadingViewModel = unnamed.SnapViewModel

/** Identifies the picture: results arrive through antiques, an error through statusLiveData. */
fun LoadingViewModel.identifierImage(body: SearchImageRequest, bitmap: Bitmap) =
    scan(bitmap) { LoadingViewModelIdentifierImage(this, body)() }

/** Values the picture: results arrive through valuations, an error through statusLiveData. */
fun LoadingViewModel.valuationImage(body: SearchImageRequest, bitmap: Bitmap) =
    scan(bitmap) { LoadingViewModelValuationImage(this, body)() }

private fun LoadingViewModel.scan(bitmap: Bitmap, block: suspend () -> Unit) {
    // Pending with the scanned picture until the lookup ends.
    resultLiveData.value = true to bitmap
    viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Drops the busy flag and the bitmap before the exception goes to statusLiveData.
            resultLiveData.value = false to null
            statusLiveData.value = e
        }
    }
}
