/*
 * Retrofit interface for an OAuth token endpoint, relative to the client's base URL, that sends
 * grant_type and scope as form fields.
 */
package com.meldetix.identifier.ai.antiquesnap.data.network;

import com.meldetix.identifier.ai.antiquesnap.data.model.OAuthResponse;

import retrofit2.Call;
import retrofit2.Response;

import kotlin.coroutines.Continuation;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * The Continuation parameter makes this the suspending variant for coroutine callers; it
     * returns the raw Response so callers check the status.
     */
    @FormUrlEncoded
    @POST("identity/v1/oauth2/token")
    Object getOAuthToken(@Field("grant_type") String grantType, @Field("scope") String scope, Continuation<? super Response<OAuthResponse>> continuation);

    /**
     * Returns a Call instead of suspending, so code that cannot suspend can run the same request
     * with execute or enqueue.
     */
    @FormUrlEncoded
    @POST("identity/v1/oauth2/token")
    Call<OAuthResponse> refreshOAuthToken(@Field("grant_type") String grantType, @Field("scope") String scope);
}
