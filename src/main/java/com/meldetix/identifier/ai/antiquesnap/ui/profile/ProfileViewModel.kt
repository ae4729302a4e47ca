package com.meldetix.identifier.ai.antiquesnap.ui.profile

import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Registered in viewModelModule; no screen of the app injects it yet. */
class ProfileViewModel(val repository: Repository) : BaseViewModel()
