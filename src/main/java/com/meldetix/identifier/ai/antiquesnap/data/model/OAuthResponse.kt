/*
 * Gson maps a token endpoint's JSON body onto these fields; expiresIn holds the expires_in number
 * as given.
 */
package com.meldetix.identifier.ai.antiquesnap.data.model

import com.google.gson.annotations.SerializedName

data class OAuthResponse(

    @SerializedName("access_token")
    val accessToken: String,

    @SerializedName("expires_in")
    val expiresIn: Long,

    @SerializedName("token_type")
    val tokenType: String
)
