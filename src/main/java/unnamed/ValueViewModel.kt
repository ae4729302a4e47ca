package unnamed

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** Value screen: only the banner state. */
class ValueViewModel : BaseViewModel()
