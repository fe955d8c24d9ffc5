/*
 * Consumer that turns a Retrofit response of the category request into a NetworkState in the view
 * model's category state. Success carries the ContentList body. Any other outcome carries only the
 * HTTP code, so a 404 gives UnSuccess(404) and a 200 with no body gives UnSuccess(200).
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.ui.viewModel.VitrineViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class VitrineCategoryResponseConsumer(val viewModel: VitrineViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // Success needs both a successful status and a non-null body; otherwise the status code is
        // published.
        viewModel.mutableCategoryData.setValue(if (response.isSuccessful && response.body() != null) {
            NetworkState.Success(response.body() as ContentList)
        } else {
            NetworkState.UnSuccess(response.code())
        })
    }
}
