/*
 * Returns a Content builder block that adds one text prompt asking for antiques matching the
 * quoted query.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.google.ai.client.generativeai.type.Content

fun searchContent(query: String): Content.Builder.() -> Unit {
    return {
        addText("Search antique with the name \"${query}\", suitable list you can find")
    }
}
