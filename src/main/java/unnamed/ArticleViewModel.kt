/*
 * Exposes BaseViewModel's purchase flow under the name the article screen collects.
 */
package unnamed

import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import kotlinx.coroutines.flow.Flow

/** ViewModel of the article screen; each emission of [articleFlow] rechecks its banner. */
class ArticleViewModel : BaseViewModel() {
    val articleFlow: Flow<Boolean> get() = hasPurchasedFlow
}
