/*
 * Gives the app's collections and antiques a flow-based read side and blocking writes over a
 * RoomDatabase, with every query and bind written out by hand. Each write goes through write and
 * each read through read, and every flow maps version to a fresh query. A collector therefore gets
 * the current rows when it starts collecting and again after every write through this instance,
 * whichever table that write touched. Changes made to the database by any other path do not raise
 * version, so they stay unseen until the next write here.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueDimension
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValue
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.data.repository.AntiqueTypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import java.lang.reflect.Type
import java.nio.ByteBuffer
import java.util.UUID

/**
 * AntiqueCollectionDao on the NewCollection and Antique tables of LocalDataBase. Ids are stored as
 * 16-byte BLOBs (most significant half first, as Room stores a UUID); value, dimension, imagesUrl
 * and a collection's antiques are JSON text written and read with Gson. Every write runs in a
 * transaction and then bumps a version that the flows watch, so each flow reads its rows again
 * after each write. Reads run where the flow is collected.
 */
class AntiqueCollectionDaoImpl(private val db: RoomDatabase) : AntiqueCollectionDao {

    private val gson = Gson()
    private val antiqueValueType: Type = AntiqueValueToken().type
    /**
     * Built from AntiqueTypeToken so that Gson reads a collection's antiques as List<Antique>
     * rather than as a list of maps; the same type is used for writing, so both directions match.
     */
    private val antiqueListType: Type = TypeToken.getParameterized(List::class.java, AntiqueTypeToken().type).type
    private val stringListType: Type = TypeToken.getParameterized(List::class.java, String::class.java).type

    /** Raised after each write. */
    private val version = MutableStateFlow(0)

    /**
     * INSERT OR REPLACE means a collection with an existing id overwrites the whole row, including
     * its antiques list.
     */
    override fun insertCollection(collection: NewCollection) = write(
        "INSERT OR REPLACE INTO `NewCollection` (`id`,`name`,`antiques`,`createdAt`) VALUES (?,?,?,?)"
    ) {
        bindBlob(1, collection.id.toBytes())
        bindString(2, collection.name)
        bindString(3, gson.toJson(collection.antiques, antiqueListType))
        bindLong(4, collection.createdAt)
    }

    /**
     * Matches by id and changes nothing when no row has that id, unlike insertCollection; the
     * three other columns are all rewritten.
     */
    override fun updateCollection(collection: NewCollection) = write(
        "UPDATE `NewCollection` SET `name` = ?, `antiques` = ?, `createdAt` = ? WHERE `id` = ?"
    ) {
        bindString(1, collection.name)
        bindString(2, gson.toJson(collection.antiques, antiqueListType))
        bindLong(3, collection.createdAt)
        bindBlob(4, collection.id.toBytes())
    }

    /**
     * Ordered by createdAt ascending, so the oldest collection comes first; rows with equal
     * createdAt have no guaranteed order.
     */
    override fun getAllCollections(): Flow<List<NewCollection>> = version.map {
        read("SELECT * FROM `NewCollection` ORDER BY `createdAt`") { it.toCollection() }
    }

    override fun getAllAntiques(): Flow<List<Antique>> = version.map {
        read("SELECT * FROM `Antique`") { it.toAntique() }
    }

    /**
     * Emits null, not an error, when no collection has this id, including after that collection
     * has been deleted.
     */
    override fun getCollectionById(collectionId: UUID): Flow<NewCollection?> = version.map {
        read("SELECT * FROM `NewCollection` WHERE `id` = ?", collectionId.toBytes()) { it.toCollection() }
            .firstOrNull()
    }

    /**
     * Touches only the Antique table; copies of this antique inside a collection's antiques JSON
     * stay as they are.
     */
    override fun deleteAntique(antique: Antique) = write("DELETE FROM `Antique` WHERE `id` = ?") {
        bindBlob(1, antique.id.toBytes())
    }

    /**
     * Overwrites the collection's antiques with exactly this list, so callers pass the full list
     * they want kept; an empty list is stored as [].
     */
    override fun addAntiquesToCollection(collectionId: UUID, antiques: List<Antique>) = write(
        "UPDATE `NewCollection` SET `antiques` = ? WHERE `id` = ?"
    ) {
        bindString(1, gson.toJson(antiques, antiqueListType))
        bindBlob(2, collectionId.toBytes())
    }

    override fun renameCollection(collectionId: UUID, collectionName: String) = write(
        "UPDATE `NewCollection` SET `name` = ? WHERE `id` = ?"
    ) {
        bindString(1, collectionName)
        bindBlob(2, collectionId.toBytes())
    }

    override fun deleteCollection(collection: NewCollection) = write("DELETE FROM `NewCollection` WHERE `id` = ?") {
        bindBlob(1, collection.id.toBytes())
    }

    /**
     * Nineteen placeholders are bound below in column order; a new column needs its name, a ?, and
     * a bind at the matching index.
     */
    override fun insertAntique(antique: Antique) = write(
        "INSERT OR REPLACE INTO `Antique` (`id`,`title`,`description`,`value`,`category`,`origin`,`year`," +
            "`material`,`condition`,`rarity`,`dimension`,`historicalSignificance`,`auctionHistory`," +
            "`restorationHistory`,`wikiUrl`,`wikiImageUrl`,`imageUri`,`imagesUrl`,`itemAffiliateWebUrl`) " +
            "VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    ) {
        bindBlob(1, antique.id.toBytes())
        bindString(2, antique.title)
        bindString(3, antique.description)
        // value and dimension are stored as JSON objects and imagesUrl as a JSON array, and each
        // is read back with the same Gson type.
        bindString(4, gson.toJson(antique.value, antiqueValueType))
        bindString(5, antique.category)
        bindString(6, antique.origin)
        bindString(7, antique.year)
        bindString(8, antique.material)
        bindString(9, antique.condition)
        bindString(10, antique.rarity)
        bindString(11, gson.toJson(antique.dimension, AntiqueDimension::class.java))
        bindString(12, antique.historicalSignificance)
        bindString(13, antique.auctionHistory)
        bindString(14, antique.restorationHistory)
        bindString(15, antique.wikiUrl)
        // These three fields may be null and are bound as SQL NULL; the other string fields go
        // through bindString.
        bindNullableString(16, antique.wikiImageUrl)
        bindNullableString(17, antique.imageUri)
        bindString(18, gson.toJson(antique.imagesUrl, stringListType))
        bindNullableString(19, antique.itemAffiliateWebUrl)
    }

    private fun write(sql: String, bind: SupportSQLiteStatement.() -> Unit) {
        // The statement is compiled before the transaction and closed in finally, so it is
        // released whether the update succeeds or throws.
        val statement = db.compileStatement(sql)
        try {
            // runInTransaction commits if the block returns and rolls back if it throws; an
            // exception then propagates and skips the version bump below.
            db.runInTransaction {
                statement.bind()
                statement.executeUpdateDelete()
            }
        } finally {
            statement.close()
        }
        // Runs only after a commit. Starting from 0, the first write sets version to 1. StateFlow
        // conflates, so several quick writes may cause only one re-read, and that read still sees
        // all of them.
        version.update { it + 1 }
    }

    /**
     * The vararg args are handed to SimpleSQLiteQuery as an array, and a ByteArray argument binds
     * as a BLOB, which is how ids are matched. use closes the cursor even if row throws.
     */
    private fun <T> read(sql: String, vararg args: Any, row: (Cursor) -> T): List<T> =
        db.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
            buildList {
                while (cursor.moveToNext()) {
                    add(row(cursor))
                }
            }
        }

    /**
     * Reads columns by name, so column order in the table does not matter; a missing column throws
     * IllegalArgumentException.
     */
    private fun Cursor.toCollection() = NewCollection(
        id = getBlob(getColumnIndexOrThrow("id")).toUuid(),
        name = getString(getColumnIndexOrThrow("name")),
        antiques = gson.fromJson<List<Antique>>(getString(getColumnIndexOrThrow("antiques")), antiqueListType)
            .map { it.withImagesList() },
        createdAt = getLong(getColumnIndexOrThrow("createdAt"))
    )

    private fun Cursor.toAntique(): Antique {
        // Read first as raw text, so a blank value can be told apart from a JSON array before Gson
        // parses it.
        val imagesUrl = getString(getColumnIndexOrThrow("imagesUrl"))
        return Antique(
            id = getBlob(getColumnIndexOrThrow("id")).toUuid(),
            title = getString(getColumnIndexOrThrow("title")),
            description = getString(getColumnIndexOrThrow("description")),
            value = gson.fromJson<AntiqueValue>(getString(getColumnIndexOrThrow("value")), antiqueValueType),
            category = getString(getColumnIndexOrThrow("category")),
            origin = getString(getColumnIndexOrThrow("origin")),
            year = getString(getColumnIndexOrThrow("year")),
            material = getString(getColumnIndexOrThrow("material")),
            condition = getString(getColumnIndexOrThrow("condition")),
            rarity = getString(getColumnIndexOrThrow("rarity")),
            dimension = gson.fromJson(getString(getColumnIndexOrThrow("dimension")), AntiqueDimension::class.java),
            historicalSignificance = getString(getColumnIndexOrThrow("historicalSignificance")),
            auctionHistory = getString(getColumnIndexOrThrow("auctionHistory")),
            restorationHistory = getString(getColumnIndexOrThrow("restorationHistory")),
            wikiUrl = getString(getColumnIndexOrThrow("wikiUrl")),
            wikiImageUrl = getNullableString("wikiImageUrl"),
            imageUri = getNullableString("imageUri"),
            // Rows migrated from version 1 hold '' here.
            imagesUrl = if (imagesUrl.isBlank()) emptyList() else gson.fromJson(imagesUrl, stringListType),
            itemAffiliateWebUrl = getNullableString("itemAffiliateWebUrl")
        )
    }

    private fun Cursor.getNullableString(column: String): String? {
        val index = getColumnIndexOrThrow(column)
        return if (isNull(index)) null else getString(index)
    }

    private fun SupportSQLiteStatement.bindNullableString(index: Int, value: String?) {
        if (value == null) bindNull(index) else bindString(index, value)
    }

    /**
     * Antiques stored in a collection before version 2 have no imagesUrl in their JSON, which Gson
     * leaves null.
     */
    @Suppress("USELESS_CAST", "SENSELESS_COMPARISON")
    private fun Antique.withImagesList(): Antique =
        if ((imagesUrl as List<String>?) == null) copy(imagesUrl = emptyList()) else this

    /**
     * Writes the most significant 64 bits first, big-endian. For example,
     * 00000000-0000-0001-0000-000000000002 becomes eight bytes ending in 01 followed by eight
     * bytes ending in 02, and toUuid reverses this.
     */
    private fun UUID.toBytes(): ByteArray =
        ByteBuffer.allocate(16).putLong(mostSignificantBits).putLong(leastSignificantBits).array()

    /**
     * Reads the two longs in the same big-endian order that toBytes wrote them; a blob shorter
     * than 16 bytes throws BufferUnderflowException.
     */
    private fun ByteArray.toUuid(): UUID {
        val buffer = ByteBuffer.wrap(this)
        return UUID(buffer.long, buffer.long)
    }
}
