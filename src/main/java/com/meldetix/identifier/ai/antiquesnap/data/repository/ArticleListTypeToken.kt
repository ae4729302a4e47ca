/*
 * Keeps the generic List<Article> type at runtime so Gson can turn a JSON array into articles.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.google.gson.reflect.TypeToken

class ArticleListTypeToken : TypeToken<List<Article>>()
