/*
 * Follows one collection from the repository. getCollectionById collects its flow in the view
 * model scope; each emission stores the name and passes the collection to updateCollectionStats,
 * which fills the LiveData the screen observes. Writes go straight to the repository, and the
 * screen sees their effect only when the flow emits again.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.updateCollectionStats
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.UUID

/**
 * One collection of the detail screen: its antiques and the three figures, read again from the
 * database after each write.
 */
class CollectionDetailViewModel(val repository: CollectionRepository) : BaseViewModel() {
    val antiquesLiveData = MutableLiveData<List<Antique>>()
    val antiqueCountLiveData = MutableLiveData<Int>()
    val totalValueLiveData = MutableLiveData<Double>()
    val originCountLiveData = MutableLiveData<Int>()

    /**
     * Read-only views of the mutable LiveData above, for the screen to observe.
     */
    val collectionAsState: LiveData<List<Antique>> get() = antiquesLiveData
    val typeCount: LiveData<Int> get() = antiqueCountLiveData
    val totalValue: LiveData<Double> get() = totalValueLiveData
    val totalCountry: LiveData<Int> get() = originCountLiveData

    /** The collection's name as last read from the database. */
    var collectionName: String? = null
        private set

    private var collectionJob: Job? = null

    fun getCollectionById(id: UUID) {
        // Cancelling the previous job keeps only one collection followed at a time; otherwise
        // switching ids would leave two flows writing the same LiveData.
        collectionJob?.cancel()
        collectionJob = repository.collectionFlow(id)
            .onEach {
                // A deleted collection emits null, which clears the name.
                collectionName = it?.name
                updateCollectionStats(it)
            }
            .launchIn(viewModelScope)
    }

    fun updateCollectionName(id: UUID, name: String) = repository.renameCollection(id, name)

    fun deleteCollection(collection: NewCollection) = repository.deleteCollection(collection)

    /** Takes out one occurrence of the antique and stores the rest. */
    fun removeAntique(collectionId: UUID, antique: Antique) {
        // Works on a copy of the shown list and does nothing while no list has arrived yet. remove
        // drops only the first equal antique: [A, B, A] minus A gives [B, A], and only a real
        // removal is written back.
        val antiques = antiquesLiveData.value?.toMutableList() ?: return
        if (antiques.remove(antique)) repository.updateAntiques(collectionId, antiques)
    }
}
