/*
 * Maps a Retrofit response onto _contentBySlugData: Success carrying the body as Content, or
 * UnSuccess carrying the status code.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class DetailsContentBySlugSuccessConsumer(val viewModel: DetailsPageViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // A 2xx code alone is not enough: a 204 with an empty body posts UnSuccess(204).
        if (response.isSuccessful && response.body() != null) {
            viewModel._contentBySlugData.setValue(NetworkState.Success(response.body() as Content))
        } else {
            viewModel._contentBySlugData.setValue(NetworkState.UnSuccess(response.code()))
        }
    }
}
