/*
 * Holds the endpoints, key and token request settings that the network classes share; the custom
 * getters reread the system properties on every access, so RequestInterceptor and
 * TokenAuthenticator compare against the current marketplace host at each request.
 */
package com.meldetix.identifier.ai.antiquesnap.data.network

/**
 * Where the app's requests go. The hosts are settings read from system properties each time a
 * client is built, with the real public services as defaults, so a run or a test can point the
 * app at a server of its own.
 */
object ApiConfig {
    /** Marketplace API root (token and browse calls); must end with '/'. */
    val BASE_URL: String
        get() = System.getProperty("antiquesnap.api.base_url", "https://api.ebay.com/")

    /** Wikipedia's query endpoint, used for an antique's image. */
    val WIKI_URL: String
        get() = System.getProperty("antiquesnap.wiki.url", "https://en.wikipedia.org/w/api.php")

    /** Key of the Gemini client. */
    val GEMINI_API_KEY: String
        get() = System.getProperty("antiquesnap.gemini.api_key", "")

    /** The token the app asks for: an application token for the public browse scope. */
    const val GRANT_TYPE = "client_credentials"
    /**
     * Both go with every token request: the first one in fetchAuthToken and each refresh in
     * TokenAuthenticator.
     */
    const val SCOPE = "https://api.ebay.com/oauth/api_scope"

    /** Size of the HTTP response caches, in bytes. */
    const val CACHE_SIZE = 10L * 1024 * 1024
}
