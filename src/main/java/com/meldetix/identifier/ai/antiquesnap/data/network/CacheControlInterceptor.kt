package com.meldetix.identifier.ai.antiquesnap.data.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * On the token clients: a token response is never stored in or served from the HTTP cache, so an
 * expired or replaced token can't come back from it.
 */
class CacheControlInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // header replaces any Cache-Control the server sent rather than adding a second one.
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "no-store")
            .build()
    }
}
