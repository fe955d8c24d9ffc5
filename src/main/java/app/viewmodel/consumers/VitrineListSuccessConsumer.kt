/*
 * Posts the combined rows to mutableVitrineAllItemsData as NetworkState.Success.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer

class VitrineListSuccessConsumer(val viewModel: VitrineViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        // The cast is unchecked because of erasure: only List is verified here, so each element is
        // assumed to be a Pair of Content and ContentList.
        viewModel.mutableVitrineAllItemsData.setValue(NetworkState.Success(t as List<Pair<Content, ContentList>>))
    }
}
