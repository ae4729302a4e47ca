/*
 * Returns a GenerationConfig builder block that asks for a JSON response shaped by the given
 * schema. The caller applies it when building the model configuration.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.google.ai.client.generativeai.type.GenerationConfig
import com.google.ai.client.generativeai.type.Schema
import org.json.JSONObject

fun generationConfigWithSchema(jsonSchema: Schema<JSONObject>): GenerationConfig.Builder.() -> Unit {
    return {
        responseMimeType = "application/json"
        responseSchema = jsonSchema
    }
}
