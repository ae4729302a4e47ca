/*
 * Subclasses Gson's TypeToken so the Antique type stays available to Gson at runtime.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.google.gson.reflect.TypeToken

class AntiqueTypeToken : TypeToken<Antique>() {
}
