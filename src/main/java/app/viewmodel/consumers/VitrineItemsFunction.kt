/*
 * Given a Content, requests its items from the view model's repository and pairs them with that
 * content via VitrineRowPairFunction, emitting a Flowable of Content and ContentList pairs.
 */
package app.viewmodel.consumers

import app.data.mapper.VitrineRowPairFunction
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.RemoteConfig
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import com.galsario.afarinak.tv.data.repository.VitrineRepositoryImp

class VitrineItemsFunction(val viewModel: VitrineViewModel) : Function<Content, Flowable<Pair<Content, ContentList>>> {
    override fun apply(content: Content): Flowable<Pair<Content, ContentList>> {
        val imp: VitrineRepositoryImp = viewModel.vitrineRepositoryImp
        val id = content.id
        // The !! throws NullPointerException if the remote settings hold no vitrine count.
        val vitrinCount: Int = RemoteConfig.getSettings().getVitrinCount()!!
        // subscribeOn runs the request on the IO pool; toFlowable adapts the result to this
        // mapper's return type.
        return imp.getVitrinItems(id, vitrinCount, 1, null)
            .subscribeOn(Schedulers.io())
            .flatMap(VitrineRowPairFunction(content, 3))
            .toFlowable()
    }
}
