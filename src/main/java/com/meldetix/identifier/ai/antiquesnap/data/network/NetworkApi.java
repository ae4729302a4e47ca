/*
 * Retrofit declarations for marketplace item searches by image or by text, plus a wiki image
 * lookup against a full URL. Each is a suspending call that returns the raw Response, so callers
 * must check success before reading the body.
 */
package com.meldetix.identifier.ai.antiquesnap.data.network;

import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSummaryResponse;
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest;

import retrofit2.Response;

import retrofit2.http.Body;
import kotlin.coroutines.Continuation;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import unnamed.WikiResponse;

public interface NetworkApi {
    /**
     * Sends the image request as the body, with category, limit and aspect filter as query
     * parameters. limit is an int and so is always sent, while Retrofit leaves out null string
     * parameters.
     */
    @POST("buy/browse/v1/item_summary/search_by_image")
    Object searchImageInMarket(@Body SearchImageRequest searchImageRequest, @Query("category_ids") String categoryIds, @Query("limit") int limit, @Query("aspect_filter") String aspectFilter, Continuation<? super Response<ItemSummaryResponse>> continuation);

    /**
     * Same endpoint as searchImageInMarket, plus a fieldgroups query parameter.
     */
    @POST("buy/browse/v1/item_summary/search_by_image")
    Object searchImagesInMarket(@Body SearchImageRequest searchImageRequest, @Query("category_ids") String categoryIds, @Query("limit") int limit, @Query("aspect_filter") String aspectFilter, @Query("fieldgroups") String fieldGroups, Continuation<? super Response<ItemSummaryResponse>> continuation);

    /**
     * Text search: the query goes in q, with the same filter parameters as the image searches.
     */
    @GET("buy/browse/v1/item_summary/search")
    Object searchInMarket(@Query("q") String query, @Query("category_ids") String categoryIds, @Query("limit") int limit, @Query("aspect_filter") String aspectFilter, @Query("fieldgroups") String fieldGroups, Continuation<? super Response<ItemSummaryResponse>> continuation);

    @GET
    Object getImageWiki(@Url String baseUrl, @Query("action") String action, @Query("format") String format,@Query("prop") String prop,@Query("formatversion") int formatVersion,@Query("pithumbsize") int pithumbSize, @Query("titles") String title,Continuation<? super Response<WikiResponse>> continuation);
}
