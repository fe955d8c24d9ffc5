/*
 * Declares the Retrofit search endpoint; each argument maps to one query parameter, and a null
 * value leaves that parameter out of the request.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.ContentList

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchDataSource {
    @GET("search")
    fun search(
        @Query("search") query: String?,
        @Query("page_size") pageSize: Int?,
        @Query("page") page: Int?,
        @Query("age") age: Int?
    ): Single<Response<ContentList>>

}
