/*
 * Posts a failure to the player view model's _playerData as NetworkState.Error; the argument must
 * be a Throwable.
 */
package app.viewmodel.consumers

import com.galsario.afarinak.tv.ui.viewModel.PlayerViewModel
import com.galsario.afarinak.tv.utils.NetworkState
import io.reactivex.rxjava3.functions.Consumer

class PlayerErrorConsumer(val viewModel: PlayerViewModel) : Consumer<Any> {
    override fun accept(t: Any) {
        viewModel._playerData.setValue(NetworkState.Error(t as Throwable))
    }
}
