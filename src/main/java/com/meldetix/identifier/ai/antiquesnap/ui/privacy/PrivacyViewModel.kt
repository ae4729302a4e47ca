package com.meldetix.identifier.ai.antiquesnap.ui.privacy

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Registered in viewModelModule; no screen of the app injects it yet. */
class PrivacyViewModel : BaseViewModel()
