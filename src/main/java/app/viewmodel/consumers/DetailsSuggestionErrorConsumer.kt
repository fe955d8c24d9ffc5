/*
 * Posts a failed suggestion request to the view model's _suggestionData as NetworkState.Error; a
 * non-Throwable argument makes the cast throw.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.ui.viewModel.DetailsPageViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer

class DetailsSuggestionErrorConsumer(val viewModel: DetailsPageViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel._suggestionData.setValue(NetworkState.Error(t as Throwable))
    }
}
