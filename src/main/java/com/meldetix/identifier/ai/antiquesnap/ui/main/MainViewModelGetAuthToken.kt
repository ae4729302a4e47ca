/*
 * Fetches and saves an auth token once: if a token is already stored it returns at once, and a
 * failed fetch leaves the stored value unchanged.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.main

import com.meldetix.identifier.ai.antiquesnap.utils.Pref

class MainViewModelGetAuthToken(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {
        if (Pref.authenticationToken.isNotEmpty()) {
            return
        }
        val oAuthResponse = viewModel.repository.fetchAuthToken().getOrNull()
        oAuthResponse?.let { Pref.authenticationToken = it.accessToken }
    }
}
