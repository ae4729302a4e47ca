package com.meldetix.identifier.ai.antiquesnap.ui.result

import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Identification results screen (ResultActivity names it ResultViewModel). */
class ScanViewModel(val repository: Repository) : BaseViewModel()
