// Stand-in for the Google AI generative client's response (com.google.ai.client.generativeai is not
// served here): candidates of generated content, `text` being the first candidate's text.
package com.google.ai.client.generativeai.type

class Candidate(val content: Content)

class GenerateContentResponse(val candidates: List<Candidate>) {
    val text: String?
        get() = candidates.firstOrNull()?.content?.parts
            ?.filterIsInstance<TextPart>()
            ?.joinToString(" ") { it.text }
            ?.takeIf { it.isNotEmpty() }
}
