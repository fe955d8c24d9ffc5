/*
 * Declares three kinds of listing: paged contents of a category, promotions of a type, and vitrin
 * listings, either all of them or the items of one by id. Each declaration matches the ApiService
 * endpoint of the same name.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VitrineRepository {

    /**
     * category, pageSize and page are required; only age may be null, and then it is dropped from
     * the query.
     */
    @GET("contents")
    fun getContents(
        @Query("category") category: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    @GET("promotion")
    fun getPromotions(@Query("type") type: String?): Single<Response<PromotionList>>


    ////vitrin

    @GET("vitrin/{pk}")
    fun getVitrinItems(
        @Path("pk") id: Int,
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

    /**
     * The trailing slash stays in the resolved address, unlike vitrin/{pk}, where the id ends the
     * path.
     */
    @GET("vitrin/")
    fun getVitrin(
        @Query("page_size") pageSize: Int,
        @Query("page") page: Int,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>
}
