/*
 * Maps a Retrofit response onto _searchData: Success with the body cast to ContentList, else
 * UnSuccess with the status code.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.viewModel.SearchViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class SearchSuccessConsumer(val viewModel: SearchViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // Success needs both a 2xx code and a body; a 401 posts UnSuccess(401).
        if (response.isSuccessful && response.body() != null) {
            viewModel._searchData.setValue(NetworkState.Success(response.body() as ContentList))
        } else {
            viewModel._searchData.setValue(NetworkState.UnSuccess(response.code()))
        }
    }
}
