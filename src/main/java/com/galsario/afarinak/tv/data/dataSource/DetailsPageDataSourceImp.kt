/*
 * Implements the details-page data source by forwarding each call unchanged to ApiService,
 * returning its Single as is; nothing is cached, checked or transformed here.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.network.ApiService

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

class DetailsPageDataSourceImp(val apiService: ApiService) : DetailsPageDataSource {
    override fun getContent(id: Int): Single<Response<Content>> {
        return apiService.getContent(id)
    }

    /**
     * The url goes on to ApiService without a null check.
     */
    override fun getContentBySlug(url: String?): Single<Response<Content>> {
        return apiService.getContentBySlug(url)
    }

    override fun getSuggestions(contentId: Int, pageSize: Int?): Single<Response<ContentList>> {
        return apiService.getSuggestions(contentId, pageSize)
    }

}
