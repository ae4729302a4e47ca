package unnamed

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Value results screen: only the banner state. */
class ValueResultViewModel : BaseViewModel()
