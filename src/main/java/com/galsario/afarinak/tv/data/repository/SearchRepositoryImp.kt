/*
 * Implements SearchRepository by handing query, page size, page and age unchanged to
 * SearchDataSourceImp and returning its Single. No defaults are filled in for null arguments.
 */
package com.galsario.afarinak.tv.data.repository

import com.galsario.afarinak.tv.data.dataSource.SearchDataSourceImp
import com.galsario.afarinak.tv.data.models.ContentList
import io.reactivex.rxjava3.core.Single
import retrofit2.Response

class SearchRepositoryImp(val searchDataSourceImp: SearchDataSourceImp) :
    SearchRepository {
    override fun search(
        query: String?,
        pageSize: Int?,
        page: Int?,
        age: Int?
    ): Single<Response<ContentList>> {
        return searchDataSourceImp.search(query, pageSize, page, age)
    }

}
