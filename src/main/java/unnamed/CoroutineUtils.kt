/*
 * Lets Java callers reach Kotlin flow, duration and collection helpers as static methods, and
 * keeps a WorkManager id counter in its preference table. The methods are independent and hold no
 * state between calls.
 */
package unnamed

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Kotlin library calls under the names the Java and Kotlin callers use.
 */
object CoroutineUtils {
    /** A state flow for the screens: repeated equal values are dropped. */
    @JvmStatic
    fun <T> prepareFlow(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /**
     * Turns a count and a unit into a Duration; for example 90 and SECONDS give one minute thirty
     * seconds.
     */
    @JvmStatic
    fun toDuration(value: Long, unit: DurationUnit): Duration = value.toDuration(unit)

    /** Collection.toArray for a Kotlin collection, read through its iterator. */
    @JvmStatic
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        // The array is sized before copying, so the collection must not change size while it is
        // read.
        val array = arrayOfNulls<Any?>(collection.size)
        collection.forEachIndexed { index, element -> array[index] = element }
        return array
    }

    /** Collection.toArray(T[]) for a Kotlin collection: fills array when it is big enough. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> collectionToTypedArray(collection: Collection<*>, array: Array<T>): Array<T> {
        val size = collection.size
        val target = if (array.size >= size) array else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>
        collection.forEachIndexed { index, element -> target[index] = element as T }
        // As with Collection.toArray, when the given array is longer, the slot just after the last
        // element is set to null: a 5-slot array and 3 elements leave index 3 null and index 4
        // untouched.
        if (target.size > size) target[size] = null as T
        return target
    }

    /**
     * WorkManager's id sequence stored under key: answers the stored id (0 at first) and stores the
     * next one, starting again at 0 after Int.MAX_VALUE.
     */
    @JvmStatic
    fun nextId(workDatabase: WorkDatabase, key: String): Int = workDatabase.runInTransaction<Int> {
        // Read and write run in one transaction, so two callers never get the same id; a missing
        // key counts as 0, so the first call answers 0 and stores 1.
        val id = workDatabase.preferenceDao().getLongValue(key)?.toInt() ?: 0
        // For example, a stored Int.MAX_VALUE is answered as it is, and 0 is stored for the next
        // call.
        val next = if (id == Int.MAX_VALUE) 0 else id + 1
        workDatabase.preferenceDao().insertPreference(Preference(key, next.toLong()))
        id
    }
}
