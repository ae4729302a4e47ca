// Stand-in for the Google AI generative client's response schema (com.google.ai.client.generativeai
// is not served here): a typed tree of named fields that the stand-in model's JSON answer follows.
package com.google.ai.client.generativeai.type

import org.json.JSONObject

/**
 * The type here is a plain string such as "STRING". The library's Schema types it as a
 * FunctionType and also carries a format field.
 */
class Schema<T>(
    val name: String,
    val description: String,
    val type: String,
    val nullable: Boolean? = null,
    val enum: List<String>? = null,
    val properties: Map<String, Schema<out Any>>? = null,
    val required: List<String>? = null,
    val items: Schema<out Any>? = null,
) {
    companion object {
        fun str(name: String, description: String, nullable: Boolean = false): Schema<String> =
            Schema(name, description, "STRING", nullable = nullable)

        fun int(name: String, description: String, nullable: Boolean = false): Schema<Int> =
            Schema(name, description, "INTEGER", nullable = nullable)

        fun long(name: String, description: String, nullable: Boolean = false): Schema<Long> =
            Schema(name, description, "INTEGER", nullable = nullable)

        fun double(name: String, description: String, nullable: Boolean = false): Schema<Double> =
            Schema(name, description, "NUMBER", nullable = nullable)

        fun num(name: String, description: String, nullable: Boolean = false): Schema<Double> =
            Schema(name, description, "NUMBER", nullable = nullable)

        fun bool(name: String, description: String, nullable: Boolean = false): Schema<Boolean> =
            Schema(name, description, "BOOLEAN", nullable = nullable)

        fun enum(name: String, description: String, values: List<String>, nullable: Boolean = false): Schema<String> =
            Schema(name, description, "STRING", nullable = nullable, enum = values)

        fun obj(name: String, description: String, vararg contents: Schema<out Any>): Schema<JSONObject> =
            Schema(
                name, description, "OBJECT",
                properties = contents.associateBy { it.name },
                required = contents.map { it.name },
            )

        fun arr(name: String, description: String, items: Schema<out Any>? = null): Schema<List<String>> =
            Schema(name, description, "ARRAY", items = items)
    }
}
