/*
 * Declares the storage of collections and of the snap history. It offers flows to observe and
 * write calls that return nothing, so callers see a write's outcome only when the flows emit
 * again.
 */
package unnamed

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import kotlinx.coroutines.flow.Flow
import java.util.UUID

/**
 * The stored collections and the snap history (every antique saved by insertAntique). The flows
 * emit the stored rows again after each write; writes take effect before they return.
 */
interface CollectionRepository {
    val collectionsFlow: Flow<List<NewCollection>>

    /** The snap history. */
    val bookmarkedAntiquesFlow: Flow<List<Antique>>

    /** The collection with that id, or null once it is deleted. */
    fun collectionFlow(collectionId: UUID): Flow<NewCollection?>

    fun insertCollection(collection: NewCollection)

    /** Same as insertCollection. */
    fun insert(collection: NewCollection) = insertCollection(collection)

    /** Replaces the antiques of the collection with that id. */
    fun updateAntiques(collectionId: UUID, antiques: List<Antique>)

    /**
     * Once the rename is stored, collectionFlow for that id emits the collection with its new
     * name.
     */
    fun renameCollection(collectionId: UUID, name: String)

    fun deleteCollection(collection: NewCollection)

    /** Saves an identified antique to the snap history. */
    fun insertAntique(antique: Antique)
}
