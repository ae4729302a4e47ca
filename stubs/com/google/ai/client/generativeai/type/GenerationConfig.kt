// Stand-in for the Google AI generative client's generation settings (com.google.ai.client.generativeai
// is not served here), built with `generationConfig { ... }`; the stand-in model follows
// responseMimeType and responseSchema.
package com.google.ai.client.generativeai.type

/**
 * The stub model never reads temperature or maxOutputTokens, which the real service uses for
 * sampling and output length.
 */
class GenerationConfig private constructor(
    val temperature: Float?,
    val maxOutputTokens: Int?,
    val responseMimeType: String?,
    val responseSchema: Schema<*>?,
) {
    class Builder {
        @JvmField var temperature: Float? = null
        @JvmField var maxOutputTokens: Int? = null
        @JvmField var responseMimeType: String? = null
        @JvmField var responseSchema: Schema<*>? = null

        fun build() = GenerationConfig(temperature, maxOutputTokens, responseMimeType, responseSchema)
    }

    companion object {
        fun builder() = Builder()
    }
}

fun generationConfig(init: GenerationConfig.Builder.() -> Unit): GenerationConfig {
    val builder = GenerationConfig.builder()
    builder.init()
    return builder.build()
}
