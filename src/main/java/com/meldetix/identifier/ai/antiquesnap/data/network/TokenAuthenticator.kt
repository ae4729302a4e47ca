/*
 * Pairs with RequestInterceptor through Pref: that one sends the stored token. When the
 * marketplace still answers 401, OkHttp calls authenticate, sends again any request it returns and
 * hands the 401 to the caller on null.
 */
package com.meldetix.identifier.ai.antiquesnap.data.network

import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import okhttp3.Authenticator
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import java.io.IOException

/**
 * Answers a 401 by getting a new token with refreshOAuthToken, storing it and retrying the request
 * once with it. A request that was already retried, or a refresh that fails, ends the call with the
 * 401.
 */
class TokenAuthenticator(private val authApi: AuthApi) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        // Only marketplace calls carry the token; a 401 from another host (Wikipedia) just ends.
        if (response.priorResponse != null ||
            response.request.url.host != ApiConfig.BASE_URL.toHttpUrlOrNull()?.host
        ) {
            // A set priorResponse means this response already came from a retry or a redirect, so
            // no second refresh is tried.
            return null
        }
        // One refresh at a time: two calls failing with token T1 queue here; the first stores T2,
        // and the second finds T2 differs from its sent T1 and retries without refreshing.
        synchronized(this) {
            // Another call may have refreshed the token while this one waited: use that one. The
            // header was added by a network interceptor, so it is on the network response's request.
            val stored = Pref.authenticationToken
            val sent = (response.networkResponse ?: response).request.header("Authorization")
            if (stored.isNotEmpty() && sent != "Bearer $stored") {
                return withToken(response.request, stored)
            }
            val refreshed = try {
                // A blocking call, run on the thread on which OkHttp called authenticate.
                authApi.refreshOAuthToken(ApiConfig.GRANT_TYPE, ApiConfig.SCOPE).execute()
            } catch (e: IOException) {
                return null
            }
            val token = refreshed.body()?.accessToken
            if (!refreshed.isSuccessful || token.isNullOrEmpty()) {
                return null
            }
            Pref.authenticationToken = token
            return withToken(response.request, token)
        }
    }

    private fun withToken(request: Request, token: String): Request =
        request.newBuilder().header("Authorization", "Bearer $token").build()
}
