/*
 * Holds the home page state as two LiveData lists. getInitData() forwards to a same-named
 * extension through an import alias, because an unqualified call inside the class would resolve to
 * the member itself and recurse.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import unnamed.getInitData as collectInitData

/**
 * ViewModel of the home page: the must-read articles and the popular antiques, filled by
 * getInitData() from the repository's flows.
 */
class HomeViewModel(val repository: AntiqueRepository) : BaseViewModel() {
    /**
     * Kept public and mutable so that the extension can post into them; observers use the
     * read-only views below.
     */
    val articlesLiveData = MutableLiveData<List<Article>>()
    val antiquesLiveData = MutableLiveData<List<Antique>>()

    /**
     * The LiveData type hides the setters from the screens that observe these lists.
     */
    val articles: LiveData<List<Article>> get() = articlesLiveData
    val antiques: LiveData<List<Antique>> get() = antiquesLiveData

    /** Starts filling [articles] and [antiques] (the getInitData extension of HomeViewModel.kt). */
    fun getInitData() = collectInitData()
}
