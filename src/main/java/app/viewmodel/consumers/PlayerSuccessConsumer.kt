/*
 * Maps a Retrofit response onto _playerData: Success with the body cast to Play, otherwise
 * UnSuccess with the status code.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer
import retrofit2.Response

class PlayerSuccessConsumer(val viewModel: PlayerViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        val response = t as Response<*>
        // A 2xx reply with a null body still posts UnSuccess, with that 2xx code.
        if (response.isSuccessful && response.body() != null) {
            viewModel._playerData.setValue(NetworkState.Success(response.body() as Play))
        } else {
            viewModel._playerData.setValue(NetworkState.UnSuccess(response.code()))
        }
    }
}
