/*
 * Reads the bundled article.json asset as UTF-8 text, parses it with Gson into a list of Article,
 * and emits that list once to the collector it extends.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import android.content.Context
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

suspend fun FlowCollector<List<Article>>.emitMustReadArticles(context: Context) {
    val gson = Gson()

    val typeArticleList = ArticleListTypeToken().type
    // Stays null when the asset cannot be opened or read.
    var articleStr: String? = null
    try {
        context.assets.open("article.json").use { input ->
            BufferedReader(InputStreamReader(input, "UTF-8")).use { reader ->
                val sb = StringBuilder()
                var line: String?
                while ((reader.readLine().also { line = it }) != null) {
                    sb.append(line)
                }
                articleStr = sb.toString()
            }
        }
    } catch (ex: IOException) {
        ex.printStackTrace()
    }
    val articleList: List<Article> = gson.fromJson<List<Article>>(articleStr, typeArticleList)
    emit(articleList)
}
