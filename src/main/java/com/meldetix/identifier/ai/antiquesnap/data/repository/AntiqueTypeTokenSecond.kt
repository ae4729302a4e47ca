/*
 * A second TypeToken subclass for Antique that captures the same type as AntiqueTypeToken.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.google.gson.reflect.TypeToken

class AntiqueTypeTokenSecond : TypeToken<Antique>() {
}
