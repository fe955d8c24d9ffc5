/*
 * Implements the player data source by handing getPlay straight to ApiService and returning its
 * Single unchanged.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.network.ApiService

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

class PlayerDataSourceImp(val apiService: ApiService) : PlayerDataSource {
    override fun getPlay(videoId: Int): Single<Response<Play>> {
        return apiService.getPlay(videoId)
    }

}
