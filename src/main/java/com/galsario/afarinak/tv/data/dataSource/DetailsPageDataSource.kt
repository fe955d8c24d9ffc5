/*
 * Declares the Retrofit endpoints for a details page: one content by numeric id, one content found
 * from a deeplink URL, and the suggestion list for a content.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DetailsPageDataSource {
    @GET("contents/{id}")
    fun getContent(@Path("id") id: Int): Single<Response<Content>>

    @GET("deeplink")
    fun getContentBySlug(@Query("url") url: String?): Single<Response<Content>>

    /**
     * A null pageSize leaves page_size out of the request.
     */
    @GET("contents/{pk}/suggestions")
    fun getSuggestions(@Path("pk") contentId: Int, @Query("page_size") pageSize: Int?): Single<Response<ContentList>>

}
