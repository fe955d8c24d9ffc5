/*
 * Declares the Retrofit endpoint that fetches the Play model for one id from media_play/{pk}.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.Play

import io.reactivex.rxjava3.core.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayerDataSource {
    @GET("media_play/{pk}")
    fun getPlay(@Path("pk") videoId: Int): Single<Response<Play>>

}
