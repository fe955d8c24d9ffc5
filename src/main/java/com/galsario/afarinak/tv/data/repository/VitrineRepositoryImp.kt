/*
 * Repository for the vitrine screen that forwards each request unchanged to VitrineDataSourceImp.
 * Every argument, including a null age, reaches the data source as given. Every call returns a
 * Single of the raw Retrofit Response, so status and body checks are left to the caller, as the
 * vitrine consumers do them.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.dataSource.VitrineDataSourceImp
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.PromotionList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class VitrineRepositoryImp(val vitrineDataSourceImp: VitrineDataSourceImp) :
    VitrineRepository {
    override fun getContents(
        category: Int,
        pageSize: Int,
        page: Int,
        age: Int?
    ): Single<Response<ContentList>> {
        return vitrineDataSourceImp.getContents(category, pageSize, page, age)
    }

    override fun getPromotions(type: String?): Single<Response<PromotionList>> {
        return vitrineDataSourceImp.getPromotions(type)
    }

    override fun getVitrinItems(
        id: Int,
        pageSize: Int,
        page: Int,
        age: Int?
    ): Single<Response<ContentList>> {
        return vitrineDataSourceImp.getVitrinItems(id, pageSize, page, age)
    }

    override fun getVitrin(pageSize: Int, page: Int, age: Int?): Single<Response<ContentList>> {
        return vitrineDataSourceImp.getVitrin(pageSize, page, age)
    }
}
