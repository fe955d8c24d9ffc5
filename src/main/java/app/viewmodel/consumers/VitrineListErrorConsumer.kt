/*
 * Posts a vitrine list failure to mutableVitrineAllItemsData, separating HTTP errors from other
 * throwables.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.HttpException

class VitrineListErrorConsumer(val viewModel: VitrineViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val throwable = t as Throwable
        // An HttpException keeps its status, so a 503 becomes UnSuccess(503); any other Throwable,
        // such as an IOException, becomes Error.
        viewModel.mutableVitrineAllItemsData.setValue(if (throwable is HttpException) {
            NetworkState.UnSuccess(throwable.code())
        } else {
            NetworkState.Error(throwable)
        })
    }
}
