/*
 * Declares the calls behind a content's details: one content by id, a list of suggestions for it,
 * and a content looked up from a deep-link url. Each declaration matches the ApiService endpoint
 * of the same name.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DetailsPageRepository {

    @GET("contents/{id}")
    fun getContent(@Path("id") id: Int): Single<Response<Content>>

    /**
     * A null pageSize leaves page_size out of the query, because Retrofit drops null query values.
     */
    @GET("contents/{pk}/suggestions")
    fun getSuggestions(
        @Path("pk") contentId: Int,
        @Query("page_size") pageSize: Int?
    ): Single<Response<ContentList>>

    @GET("deeplink")
    fun getContentBySlug(@Query("url") url: String?): Single<Response<Content>>
}
