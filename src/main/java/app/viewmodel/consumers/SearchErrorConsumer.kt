/*
 * Posts a search failure to _searchData as NetworkState.Error; an argument that is not a Throwable
 * fails the cast.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.ui.viewModel.SearchViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer

class SearchErrorConsumer(val viewModel: SearchViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel._searchData.setValue(NetworkState.Error(t as Throwable))
    }
}
