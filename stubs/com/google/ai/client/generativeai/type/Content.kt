// Stand-in for the Google AI generative client's request content (com.google.ai.client.generativeai
// is not served here): a role and its parts (text and images), built with `content { ... }`.
package com.google.ai.client.generativeai.type

import android.graphics.Bitmap

interface Part

class TextPart(val text: String) : Part

class ImagePart(val image: Bitmap) : Part

class Content(val role: String? = "user", val parts: List<Part>) {

    class Builder {
        var role: String? = "user"
        val parts: MutableList<Part> = mutableListOf()

        fun addText(text: String) = apply { parts.add(TextPart(text)) }

        fun text(text: String) = addText(text)

        fun addImage(image: Bitmap) = apply { parts.add(ImagePart(image)) }

        fun image(image: Bitmap) = addImage(image)

        fun build(): Content = Content(role, parts.toList())
    }
}

fun content(role: String? = "user", init: Content.Builder.() -> Unit): Content {
    val builder = Content.Builder()
    builder.role = role
    builder.init()
    return builder.build()
}
