/*
 * Declares the Retrofit endpoints for vitrin screens: the paged vitrin list, the paged items of
 * one vitrin by id, paged contents of one category, and promotions filtered by type.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VitrineDataSource {
    /**
     * page_size and page are always sent, while age is optional and dropped from the request when
     * null.
     */
    @GET("vitrin/")
    fun getVitrin(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?,
    ): Single<Response<ContentList>>

    @GET("vitrin/{pk}")
    fun getVitrinItems(
        @Path("pk") id: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?,
    ): Single<Response<ContentList>>

    @GET("contents")
    fun getContents(
        @Query("category") category: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    /**
     * A null type sends no type filter.
     */
    @GET("promotion")
    fun getPromotions(@Query("type") type: String?): Single<Response<PromotionList>>

}
