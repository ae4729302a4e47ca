/*
 * Koin module for HTTP access. The singleton OkHttpClient has a disk cache, RequestInterceptor and
 * a TokenAuthenticator. The authenticator refreshes tokens through its own AuthApi on a second
 * client that has no authenticator. NetworkApi instances are built per lookup on the singleton
 * client, while the separately registered AuthApi factory builds yet another client each time. All
 * Retrofit services use ApiConfig.BASE_URL and a Gson converter with default settings.
 */
package com.meldetix.identifier.ai.antiquesnap.di

import com.meldetix.identifier.ai.antiquesnap.data.network.ApiConfig
import com.meldetix.identifier.ai.antiquesnap.data.network.AuthApi
import com.meldetix.identifier.ai.antiquesnap.data.network.CacheControlInterceptor
import com.meldetix.identifier.ai.antiquesnap.data.network.NetworkApi
import com.meldetix.identifier.ai.antiquesnap.data.network.RequestInterceptor
import com.meldetix.identifier.ai.antiquesnap.data.network.TokenAuthenticator
import com.google.gson.GsonBuilder
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val networkModule = module {

    // A single instance, so every NetworkApi shares one connection pool, cache and
    // TokenAuthenticator.
    single<OkHttpClient> {
        val context = androidContext()
        val requestInterceptor = get<RequestInterceptor>()

        // The size limit is in bytes; OkHttp evicts the oldest entries once it is exceeded.
        val cache = Cache(context.cacheDir, ApiConfig.CACHE_SIZE)

        val noLogging = HttpLoggingInterceptor().apply {
            // Level NONE passes traffic through without logging anything.
            level = HttpLoggingInterceptor.Level.NONE
        }

        // Base client for standard API calls and TokenAuthenticator
        val baseClient = OkHttpClient.Builder().apply {
            cache(cache)
            // As an application interceptor it runs once per call, including calls answered from
            // the cache.
            addInterceptor(noLogging)
            // As a network interceptor it runs only on requests that reach the network, not on
            // responses served from the cache.
            addNetworkInterceptor(requestInterceptor)
        }

        // Separate client for the AuthApi used by the authenticator
        val authNoLogging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // This client has no authenticator, so a 401 on a token call is returned as is rather than
        // re-entering TokenAuthenticator.
        val apiBaseClient = OkHttpClient.Builder().apply {
            addInterceptor(authNoLogging)
            addNetworkInterceptor(CacheControlInterceptor())
            // 30000 ms, that is 30 seconds, for each of connecting, reading and writing.
            connectTimeout(30000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
            writeTimeout(30000, TimeUnit.MILLISECONDS)
        }.build()

        // AuthApi instance used by the authenticator
        val authApi = Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(apiBaseClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().create()
                )
            )
            .build()
            .create(AuthApi::class.java)

        // The authenticator goes on the main client only, with the same 30-second timeouts as the
        // auth client.
        baseClient.authenticator(TokenAuthenticator(authApi)).apply {
            // authenticator returns the same builder, so the cache and interceptors added above
            // are kept; build then produces the value of this single.
            connectTimeout(30000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
            writeTimeout(30000, TimeUnit.MILLISECONDS)
        }.build()
    }

    // A factory, so each consumer gets a fresh builder and settings made on one don't reach
    // another.
    factory {
        GsonBuilder()
    }

    // A new instance per lookup; the singleton client resolves it once.
    factory { RequestInterceptor() }
    factory<NetworkApi> {
        // get returns the singleton, so every NetworkApi shares its connection pool and cache.
        val client = get<OkHttpClient>()
        val gsonBuilder = get<GsonBuilder>()
        // Retrofit requires the base URL to end in a slash and throws IllegalArgumentException
        // otherwise.
        Retrofit.Builder().baseUrl(ApiConfig.BASE_URL).client(client)
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build()
            .create(NetworkApi::class.java)
    }
    // Builds its own client and cache on every lookup; this is not the AuthApi instance that
    // TokenAuthenticator uses.
    factory<AuthApi> {
        val context = androidContext()
        // Unlike the authenticator's client, this client keeps a response cache.
        val cache = Cache(context.cacheDir, ApiConfig.CACHE_SIZE)

        val noLogging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        val apiBaseClient = OkHttpClient.Builder().apply {
            cache(cache)
            addInterceptor(noLogging)
            // As a network interceptor it sees each network response before the cache stores it.
            addNetworkInterceptor(CacheControlInterceptor())
            connectTimeout(30000, TimeUnit.MILLISECONDS)
            readTimeout(30000, TimeUnit.MILLISECONDS)
            writeTimeout(30000, TimeUnit.MILLISECONDS)
        }.build()

        Retrofit.Builder()
            .baseUrl(ApiConfig.BASE_URL)
            .client(apiBaseClient)
            .addConverterFactory(
                GsonConverterFactory.create(
                    GsonBuilder().create()
                )
            )
            .build()
            .create(AuthApi::class.java)
    }
}
