package com.meldetix.identifier.ai.antiquesnap.ui.explore

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Registered in viewModelModule; no screen of the app injects it yet. */
class ExploreViewModel : BaseViewModel()
