// Stand-in for the Google AI generative client's model (com.google.ai.client.generativeai is not
// served here). No network and no trained model: generateContent answers text computed from the
// request. With a response schema it answers JSON that follows the schema, filling every field
// from the request: the subject is the quoted name in the prompt (or its words) and, for an image,
// the image's average colour and proportions; names, years, materials, prices and sizes are
// derived from those, so different requests get different answers.
package com.google.ai.client.generativeai

import android.graphics.Bitmap
import com.google.ai.client.generativeai.type.Candidate
import com.google.ai.client.generativeai.type.Content
import com.google.ai.client.generativeai.type.GenerateContentResponse
import com.google.ai.client.generativeai.type.GenerationConfig
import com.google.ai.client.generativeai.type.ImagePart
import com.google.ai.client.generativeai.type.Schema
import com.google.ai.client.generativeai.type.TextPart
import com.google.ai.client.generativeai.type.content
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class GenerativeModel(
    val modelName: String,
    val apiKey: String,
    val generationConfig: GenerationConfig? = null,
) {

    suspend fun generateContent(prompt: String): GenerateContentResponse =
        generateContent(content { text(prompt) })

    /**
     * Computes the answer locally, with no network call, and never reads modelName or apiKey,
     * whereas the real client sends the request to the Gemini API under that key and model.
     */
    suspend fun generateContent(vararg prompt: Content): GenerateContentResponse {
        val parts = prompt.flatMap { it.parts }
        val request = Request(
            parts.filterIsInstance<TextPart>().joinToString(" ") { it.text },
            parts.filterIsInstance<ImagePart>().map { it.image },
        )
        val schema = generationConfig?.responseSchema
        val answer = when {
            schema != null -> request.valueFor(schema, schema.name, 0).let {
                if (it is JSONObject) it.toString(2) else if (it is JSONArray) it.toString(2) else JSONObject.quote(it.toString())
            }
            generationConfig?.responseMimeType == "application/json" ->
                JSONObject().put("name", request.subject).put("description", request.sentence("description", 0)).toString(2)
            else -> request.sentence("answer", 0)
        }
        return GenerateContentResponse(listOf(Candidate(content(role = "model") { text(answer) })))
    }

    /** What one request asks about, and the values derived from it. */
    private class Request(text: String, images: List<Bitmap>) {
        /**
         * Only the first image shapes the answer in this stub, while the real model takes every
         * image in the request into account.
         */
        private val image = images.firstOrNull()
        private val colour: String? = image?.let { colourName(it) }
        private val aspect: Double = image?.let { it.width.toDouble() / max(1, it.height) } ?: 1.0

        /** The quoted name in the prompt, else its content words, else the image's colour. */
        val subject: String = run {
            val quoted = Regex("\"([^\"]+)\"").find(text)?.groupValues?.get(1)?.trim()
            val words = (quoted ?: text).split(Regex("[^\\p{L}\\p{N}']+"))
                .filter { it.isNotEmpty() && (quoted != null || it.lowercase(Locale.ROOT) !in STOP_WORDS) }
            when {
                words.isNotEmpty() -> words.joinToString(" ") { titleCase(it) }
                colour != null -> "${titleCase(colour)} Antique Object"
                else -> "Unidentified Antique"
            }
        }
        private val words = subject.lowercase(Locale.ROOT).split(' ')
        private val seed = (subject + (colour ?: "")).hashCode()

        private fun hash(key: String, index: Int) = Math.floorMod((seed * 31 + key.hashCode()) * 31 + index, Int.MAX_VALUE)

        fun valueFor(schema: Schema<*>, key: String, index: Int): Any = when (schema.type) {
            "OBJECT" -> JSONObject().also { obj ->
                schema.properties.orEmpty().forEach { (name, child) -> obj.put(name, valueFor(child, name, index)) }
            }
            "ARRAY" -> JSONArray().also { array ->
                val item = schema.items
                if (item != null) {
                    // One entry per word of the subject, at least two and at most five.
                    val count = min(5, max(2, words.size))
                    for (i in 0 until count) array.put(valueFor(item, key, index * 10 + i))
                }
            }
            "INTEGER" -> number(key, index).roundToInt()
            "NUMBER" -> (number(key, index) * 100).roundToInt() / 100.0
            "BOOLEAN" -> hash(key, index) % 2 == 0
            else -> schema.enum?.takeIf { it.isNotEmpty() }?.let { it[hash(key, index) % it.size] } ?: string(key, index)
        }

        private fun itemName(index: Int): String {
            if (index == 0) return subject
            val qualifier = listOfNotNull(colour?.let(::titleCase), material(index), "${century(index)} Century")
            return "${qualifier[index % qualifier.size]} $subject"
        }

        private fun year(index: Int) = 1650 + hash("year", index) % 270

        private fun century(index: Int): String {
            val c = year(index) / 100 + 1
            return "${c}th"
        }

        private fun material(index: Int): String {
            words.firstOrNull { it in MATERIAL_WORDS }?.let { return titleCase(it) }
            return when (colour) {
                "gold", "yellow", "orange" -> "Brass"
                "brown", "red" -> if (index % 2 == 0) "Mahogany" else "Terracotta"
                "white", "light grey" -> "Porcelain"
                "grey", "black" -> if (index % 2 == 0) "Cast Iron" else "Pewter"
                "blue", "green", "cyan" -> "Glazed Ceramic"
                "purple", "pink" -> "Glass"
                else -> listOf("Oak", "Silver", "Bronze", "Porcelain")[hash("material", index) % 4]
            }
        }

        private fun number(key: String, index: Int): Double {
            val k = key.lowercase(Locale.ROOT)
            val base = 40 + hash("price", index) % 4000
            return when {
                "min" in k || "low" in k -> base.toDouble()
                "max" in k || "high" in k -> base * 1.6
                "height" in k -> 8.0 + hash("size", index) % 80
                "width" in k -> (8.0 + hash("size", index) % 80) * aspect
                "weight" in k -> 0.2 + (hash("weight", index) % 400) / 10.0
                "year" in k -> year(index).toDouble()
                "count" in k || "quantity" in k -> 1.0 + hash(k, index) % 9
                else -> base * 1.3
            }
        }

        private fun string(key: String, index: Int): String {
            val k = key.lowercase(Locale.ROOT)
            val name = itemName(index)
            return when {
                "url" in k || "link" in k -> "https://en.wikipedia.org/wiki/" + name.replace(' ', '_')
                "name" in k || "title" in k -> name
                "year" in k || "date" in k || "era" in k || "period" in k -> "circa ${year(index)}"
                "material" in k -> material(index)
                "origin" in k || "country" in k ->
                    listOf("England", "France", "Germany", "Italy", "China", "Japan", "United States")[hash(k, index) % 7]
                "category" in k || "type" in k -> titleCase(words.last()) + if (k.startsWith("sub")) " (${material(index)})" else ""
                "condition" in k -> listOf("Excellent", "Very good", "Good", "Fair")[hash(k, index) % 4]
                "rarity" in k -> listOf("Common", "Uncommon", "Rare", "Very rare")[hash(k, index) % 4]
                "currency" in k -> "USD"
                "price" in k || "value" in k -> String.format(Locale.US, "%.2f", number(k, index))
                else -> sentence(k, index)
            }
        }

        fun sentence(key: String, index: Int): String {
            val label = key.replace(Regex("([a-z])([A-Z])"), "$1 $2").replace('_', ' ').lowercase(Locale.ROOT)
            val look = colour?.let { " with a $it finish" } ?: ""
            return "${itemName(index)}: ${material(index).lowercase(Locale.ROOT)} piece$look from circa ${year(index)}; " +
                "$label noted for this ${words.last()}."
        }

        companion object {
            private val STOP_WORDS = setOf(
                "a", "an", "the", "of", "with", "and", "or", "for", "to", "in", "on", "this", "that", "is", "it",
                "you", "can", "find", "search", "antique", "name", "suitable", "list", "identify", "what", "please",
            )
            private val MATERIAL_WORDS = setOf(
                "brass", "bronze", "silver", "gold", "porcelain", "ceramic", "glass", "oak", "mahogany", "walnut",
                "iron", "pewter", "copper", "ivory", "jade", "marble", "wood", "wooden", "leather", "crystal",
            )

            private fun titleCase(word: String) =
                word.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

            /** Names the average colour of the picture (sampled on a grid) by its hue and lightness. */
            fun colourName(bitmap: Bitmap): String {
                var r = 0L; var g = 0L; var b = 0L; var n = 0
                val stepX = max(1, bitmap.width / 16)
                val stepY = max(1, bitmap.height / 16)
                for (y in 0 until bitmap.height step stepY) for (x in 0 until bitmap.width step stepX) {
                    val p = bitmap.getPixel(x, y)
                    r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                if (n == 0) return "grey"
                val rf = r / n / 255.0; val gf = g / n / 255.0; val bf = b / n / 255.0
                val hi = maxOf(rf, gf, bf); val lo = minOf(rf, gf, bf)
                val light = (hi + lo) / 2
                val chroma = hi - lo
                if (chroma < 0.12) return when {
                    light > 0.8 -> "white"
                    light > 0.55 -> "light grey"
                    light > 0.25 -> "grey"
                    else -> "black"
                }
                val hue = when (hi) {
                    rf -> 60 * (((gf - bf) / chroma) % 6)
                    gf -> 60 * ((bf - rf) / chroma + 2)
                    else -> 60 * ((rf - gf) / chroma + 4)
                }.let { if (it < 0) it + 360 else it }
                return when {
                    hue < 15 || hue >= 330 -> if (light < 0.35) "brown" else "red"
                    hue < 45 -> if (light < 0.45) "brown" else "orange"
                    hue < 65 -> if (light < 0.5) "gold" else "yellow"
                    hue < 160 -> "green"
                    hue < 200 -> "cyan"
                    hue < 260 -> "blue"
                    hue < 300 -> "purple"
                    else -> "pink"
                }
            }
        }
    }
}
