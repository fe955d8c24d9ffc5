/*
 * Maps a Retrofit response onto _contentData: Success with the body as Content, else UnSuccess
 * with the status code.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class DetailsContentSuccessConsumer(val viewModel: DetailsPageViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // A 404 posts UnSuccess(404), and a 2xx reply with a null body also posts UnSuccess with
        // its code.
        if (response.isSuccessful && response.body() != null) {
            viewModel._contentData.setValue(NetworkState.Success(response.body() as Content))
        } else {
            viewModel._contentData.setValue(NetworkState.UnSuccess(response.code()))
        }
    }
}
