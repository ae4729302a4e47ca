/*
 * Declares the storage operations for antique collections and the antiques in them. Inserts,
 * updates, renames, moves and deletes are plain calls, while the three read methods return Flow
 * streams.
 */
package unnamed;

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique;
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection;

import java.util.List;
import java.util.UUID;

import kotlinx.coroutines.flow.Flow;

public interface AntiqueCollectionDao {
    void insertCollection(NewCollection collection);

    void updateCollection(NewCollection collection);

    Flow<List<NewCollection>> getAllCollections();

    Flow<List<Antique>> getAllAntiques();

    /**
     * Returns a Flow of one collection found by its UUID, not a list.
     */
    Flow<NewCollection> getCollectionById(UUID collectionId);

    void deleteAntique(Antique antique);

    void addAntiquesToCollection(UUID collectionId, List<Antique> antiques);

    void renameCollection(UUID collectionId, String collectionName);

    void deleteCollection(NewCollection collection);

    void insertAntique(Antique antique);
}
