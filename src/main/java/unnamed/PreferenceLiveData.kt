/*
 * Bridges a Kotpref property to LiveData, listening on the model's SharedPreferences only while
 * the LiveData has active observers.
 */
package unnamed

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.chibatching.kotpref.KotprefModel
import kotlin.reflect.KProperty0

/**
 * The value of one Kotpref preference as LiveData: set when it becomes active and again each time
 * that preference is written.
 */
class PreferenceLiveData<T>(
    private val model: KotprefModel,
    private val property: KProperty0<T>
) : LiveData<T>() {

    /**
     * Changes to every key arrive here. Only the key that Kotpref maps this property to posts a
     * value, read fresh through the property.
     */
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == model.getPrefKey(property)) {
            postValue(property.get())
        }
    }

    override fun onActive() {
        // Set synchronously, so a new observer gets the current value at once.
        value = property.get()
        model.preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun onInactive() {
        // Without an active observer no updates arrive; the next onActive reads the value again.
        model.preferences.unregisterOnSharedPreferenceChangeListener(listener)
    }
}
