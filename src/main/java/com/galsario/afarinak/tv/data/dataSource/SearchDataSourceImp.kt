/*
 * Implements the search data source by forwarding the query and paging arguments unchanged to
 * ApiService.
 */
package com.galsario.afarinak.tv.data.dataSource

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.network.ApiService

import io.reactivex.rxjava3.core.Single

import retrofit2.Response

class SearchDataSourceImp(val apiService: ApiService) : SearchDataSource {

    override fun search(
        query: String?,
        pageSize: Int?,
        page: Int?,
        age: Int?
    ): Single<Response<ContentList>> {
        // Named arguments keep pageSize, page and age, all Int?, from landing in the wrong slot.
        return apiService.search(
            query = query,
            pageSize = pageSize,
            page = page,
            age = age
        )
    }

}
