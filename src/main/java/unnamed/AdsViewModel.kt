package unnamed

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** For screens that only show ads: BaseViewModel's adsState emits the purchase state. */
class AdsViewModel : BaseViewModel()
