/*
 * Returns a Content builder block with the same prompt text as searchContent, with title inserted
 * as the quoted name.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.google.ai.client.generativeai.type.Content

fun geminiSearchContent(title: String): Content.Builder.() -> Unit {
    return {
        addText("Search antique with the name \"${title}\", suitable list you can find")
    }
}
