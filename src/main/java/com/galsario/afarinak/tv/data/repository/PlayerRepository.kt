/*
 * Declares the single player call, which fetches playback data for a video id from media_play.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.models.Play
import io.reactivex.rxjava3.core.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PlayerRepository {

    @GET("media_play/{pk}")
    fun getPlay(@Path("pk") videoId: Int): Single<Response<Play>>
}
