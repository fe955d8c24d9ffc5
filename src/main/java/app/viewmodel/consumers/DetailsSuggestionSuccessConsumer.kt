/*
 * Maps a Retrofit response onto _suggestionData: Success with the body cast to ContentList,
 * otherwise UnSuccess holding the status code.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class DetailsSuggestionSuccessConsumer(val viewModel: DetailsPageViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // A failed status or a missing body both post UnSuccess; for example a 500 posts
        // UnSuccess(500).
        if (response.isSuccessful && response.body() != null) {
            viewModel._suggestionData.setValue(NetworkState.Success(response.body() as ContentList))
        } else {
            viewModel._suggestionData.setValue(NetworkState.UnSuccess(response.code()))
        }
    }
}
