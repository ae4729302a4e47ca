package com.meldetix.identifier.ai.antiquesnap.ui.main

import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** ViewModel of MainActivity; MainViewModelGetAuthToken fetches the auth token through [repository]. */
class MainViewModel(val repository: Repository) : BaseViewModel()
