/*
 * Serves as the profile screen's one-argument callback. Type 0 expects a Boolean, and any other
 * type expects an ErrorEvent. An argument of the wrong kind throws ClassCastException at the cast.
 * Error events open a popup through ShowErrorPopup, tagged with the fragment's errorPopupTag.
 */
package app.network.callbacks

import android.util.Log
import android.view.View
import com.galsario.afarinak.tv.ui.fragments.ProfileFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.ShowErrorPopup

/** Profile screen callback: 0 toggles the loading view, otherwise shows an error popup. */
class ProfileCallbackDispatcher(val fragment: ProfileFragment, val type: Int) : (Any?) -> Unit {

    override fun invoke(o: Any?) {
        when (type) {
            0 -> {
                val isLoading = o as Boolean
                if (isLoading) {
                    fragment.binding?.loading?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.loading?.visibility = View.GONE
                }
                Log.i("MOX", "onCreateView: profile $isLoading")
            }
            else -> {
                val event = o as ErrorEvent
                // The tag lookup stops a second popup from stacking while one is already shown
                // under errorPopupTag. ErrorEvent kinds other than Internet and ServiceUnavailable
                // do nothing.
                if (fragment.childFragmentManager.findFragmentByTag(fragment.errorPopupTag) == null) {
                    if (event is ErrorEvent.Internet) {
                        val retry = event.retry
                        val activity = fragment.requireActivity()
                        val popup = PopupInternetFragment()
                        // Network failures get PopupInternetFragment with the "network" category.
                        // The service branch below differs only in its popup class and the
                        // "service" category.
                        ShowErrorPopup.setErrorPopup(retry, "network", "profile", 0, activity,
                            fragment.errorPopupTag, popup)
                    } else if (event is ErrorEvent.ServiceUnavailable) {
                        val retry = event.retry
                        val activity = fragment.requireActivity()
                        val unavailable = PopupErrorServiceUnavailable()
                        ShowErrorPopup.setErrorPopup(retry, "service", "profile", 0, activity,
                            fragment.errorPopupTag, unavailable)
                    }
                }
            }
        }
    }
}
