/*
 * Reads the token from Pref for each request, so a token that TokenAuthenticator stores is sent
 * from the next request on.
 */
package com.meldetix.identifier.ai.antiquesnap.data.network

import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored marketplace token as a Bearer header. Only requests to the marketplace host
 * carry it (the Wikipedia query goes through the same client); with no token stored the request
 * goes out as it is.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = Pref.authenticationToken
        // The host is parsed from BASE_URL each time; for example, a request to en.wikipedia.org
        // differs from api.ebay.com and passes through unchanged.
        if (token.isEmpty() || request.url.host != ApiConfig.BASE_URL.toHttpUrlOrNull()?.host) {
            return chain.proceed(request)
        }
        return chain.proceed(
            request.newBuilder().header("Authorization", "Bearer $token").build()
        )
    }
}
