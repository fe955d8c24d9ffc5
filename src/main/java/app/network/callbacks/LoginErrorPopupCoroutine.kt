/*
 * Acts as a suspend lambda over a CoroutineScope, so it can be passed straight to a coroutine
 * launcher as its block; the scope goes unused, and all work goes through the captured
 * LoginFragment.
 */
package app.network.callbacks

import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.ui.fragments.LoginFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorLoginFragment
import kotlinx.coroutines.CoroutineScope

/** Shows the login error popup if the fragment is still attached. */
class LoginErrorPopupCoroutine(
    val fragment: LoginFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fragment can be detached by the time the coroutine runs, and its
        // childFragmentManager cannot be used then, so the check must come first.
        if (!fragment.isAdded) {
            return
        }
        PopupErrorLoginFragment(R.string.login_connection_error).show(fragment.childFragmentManager, null)
    }
}
