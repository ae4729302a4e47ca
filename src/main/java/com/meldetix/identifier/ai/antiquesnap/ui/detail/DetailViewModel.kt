package com.meldetix.identifier.ai.antiquesnap.ui.detail

import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** ViewModel of the detail screen (also named unnamed.DetailViewModel). */
class DetailViewModel(val repository: Repository) : BaseViewModel()
