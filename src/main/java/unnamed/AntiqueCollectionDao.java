package unnamed;

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique;
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection;

import java.util.List;
import java.util.UUID;

/**
 * Collections are looked up, renamed and extended by UUID, while insert and update take the whole
 * NewCollection.
 */
public interface AntiqueCollectionDao {
    void insertCollection(NewCollection collection);

    void updateCollection(NewCollection collection);

    oq0 getAllCollections();

    oq0 getAllAntiques();

    oq0 getCollectionById(UUID collectionId);

    void deleteAntique(Antique antique);

    void addAntiquesToCollection(UUID collectionId, List<Antique> antiques);

    void renameCollection(UUID collectionId, String collectionName);
}
