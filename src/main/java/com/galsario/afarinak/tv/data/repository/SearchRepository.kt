/*
 * Declares the search call, matching ApiService.search. All four arguments may be null, and
 * Retrofit leaves null ones out of the query.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.models.ContentList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchRepository {

    @GET("search")
    fun search(
        @Query("search") query: String?, @Query("page_size") pageSize: Int?,
        @Query("page") page: Int?,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>
}
