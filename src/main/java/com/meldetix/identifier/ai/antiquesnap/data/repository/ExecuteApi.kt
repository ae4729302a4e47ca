/*
 * Runs a suspending Retrofit call and returns its body, or throws HttpException when the body is
 * null, which includes every error status.
 */
package com.meldetix.identifier.ai.antiquesnap.data.repository

import retrofit2.HttpException
import retrofit2.Response

suspend inline fun <reified T : Any> executeApi(crossinline api: suspend () -> Response<T>): T {
    val response = api()
    val body = response.body()
    if (body != null) {
        return body
    }
    throw HttpException(response)
}
