/*
 * Captures the generic type AntiqueValue so Gson can deserialize into it.
 */
package unnamed;

import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValue;
import com.google.gson.reflect.TypeToken;

public final class AntiqueValueToken extends TypeToken<AntiqueValue> {
}
