/*
 * Implements the vitrin data source by passing each call straight to ApiService and returning its
 * Single unchanged.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList
import com.galsario.afarinak.tv.network.ApiService

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

class VitrineDataSourceImp(val apiService: ApiService) : VitrineDataSource {
    override fun getVitrin(pageSize: Int, page: Int, age: Int?): Single<Response<ContentList>> {
        return apiService.getVitrin(pageSize, page, age)
    }

    override fun getVitrinItems(
        id: Int,
        pageSize: Int,
        page: Int,
        age: Int?
    ): Single<Response<ContentList>> {
        // Arguments go positionally, so their order must match ApiService.getVitrinItems; swapping
        // pageSize and page would still compile, both being Int.
        return apiService.getVitrinItems(id, pageSize, page, age)
    }

    override fun getContents(
        category: Int,
        pageSize: Int,
        page: Int,
        age: Int?
    ): Single<Response<ContentList>> {
        // Only category is named, and it sits in its own position, so the positional pageSize,
        // page and age must follow ApiService's parameter order.
        return apiService.getContents(category = category, pageSize, page, age);
    }

    override fun getPromotions(type: String?): Single<Response<PromotionList>> {
        return apiService.getPromotions(type);
    }

}
