/*
 * Consumer that stores a failed vitrine load in the view model's vitrine state as an Error. The
 * argument must be a Throwable, or the cast throws ClassCastException.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer

class VitrineDataErrorConsumer(val viewModel: VitrineViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        // Every throwable is published as Error, HTTP failures included, without a code.
        viewModel.mutableVitrineData.setValue(NetworkState.Error(t as Throwable))
    }
}
