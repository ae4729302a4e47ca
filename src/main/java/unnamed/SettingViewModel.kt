package unnamed

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel

/** ViewModel of the Setting screen; it reads only the purchase state of BaseViewModel. */
class SettingViewModel : BaseViewModel()
