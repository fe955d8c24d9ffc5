/*
 * Implements DetailsPageRepository by passing each call and its arguments unchanged to
 * DetailsPageDataSourceImp. It returns that Single as it is, so subscribing, threading and
 * handling error statuses are left to the caller and the data source.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.dataSource.DetailsPageDataSourceImp
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class DetailsPageRepositoryImp(val detailsPageDataSourceImp: DetailsPageDataSourceImp) :
    DetailsPageRepository {

    override fun getContent(id: Int): Single<Response<Content>> {
        return detailsPageDataSourceImp.getContent(id)
    }

    override fun getSuggestions(contentId: Int, pageSize: Int?): Single<Response<ContentList>> {
        return detailsPageDataSourceImp.getSuggestions(contentId,pageSize)
    }

    override fun getContentBySlug(url: String?): Single<Response<Content>> {
        return detailsPageDataSourceImp.getContentBySlug(url)
    }

}
