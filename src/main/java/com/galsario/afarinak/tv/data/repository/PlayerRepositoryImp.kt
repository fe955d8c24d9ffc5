/*
 * Implements PlayerRepository by forwarding getPlay to PlayerDataSourceImp. It returns that Single
 * unchanged for the caller to subscribe to.
 */
package com.galsario.afarinak.tv.data.repository

import android.annotation.SuppressLint
import com.galsario.afarinak.tv.data.dataSource.PlayerDataSourceImp
import com.galsario.afarinak.tv.data.models.Play
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class PlayerRepositoryImp(val playerDataSourceImp: PlayerDataSourceImp) :
    PlayerRepository {

    @SuppressLint("CheckResult")
    override fun getPlay(videoId: Int): Single<Response<Play>> {
        return playerDataSourceImp.getPlay(videoId)
    }

}
