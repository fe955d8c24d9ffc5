/*
 * Turns the values DeepLinkActivity observes into screen changes. With kind 0, each ErrorEvent
 * becomes the matching error popup. With any other kind, the NetworkState of the linked content
 * drives the centre spinner and navigation. A successful load opens DetailsActivity in a fresh
 * task and finishes the deep-link screen, while failed loads pass a DeepLinkInvoker to the details
 * view model's onServiceUnavailable or onNetworkError. Each instance must observe one source only,
 * because param is cast to the type its kind expects and a value of another type throws
 * ClassCastException.
 */
package app.tv.listeners

import android.content.Intent
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.ui.activities.DeepLinkActivity
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.ShowErrorPopup

/**
 * Observer callbacks of [DeepLinkActivity]: [kind] 0 handles error events,
 * any other value handles the content loading state.
 */
class DeepLinkStateHandler(
    private val activity: DeepLinkActivity,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                // There is no null check, so a null or non-ErrorEvent value throws here.
                val it = param as ErrorEvent
                // Only one error popup is shown at a time
                val f =
                    activity.supportFragmentManager.findFragmentByTag(activity.errorTag)
                        ?: when (it) {
                            is ErrorEvent.Internet -> {
                                val retry = it.retry
                                val popUpInternetDP = PopupInternetFragment()
                                // Each branch passes the event's own retry, a popup type string,
                                // "DeepLink" as the screen and position 0. Only the service branch
                                // uses "service"; the others use "network".
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "network", "DeepLink", 0,
                                    activity, activity.errorTag, popUpInternetDP
                                )

                            }
                            is ErrorEvent.ServiceUnavailable -> {
                                val retry = it.retry
                                val popUpServiceUnavailableDP = PopupErrorServiceUnavailable()
                                ShowErrorPopup.setErrorPopup(
                                    retry, "service", "DeepLink", 0,
                                    activity, activity.errorTag, popUpServiceUnavailableDP
                                )
                            }
                            is ErrorEvent.RecognisedMedia -> {
                                val retry = it.retry
                                val popUnrecognisedMediaDP =
                                    PopupErrorUnRecognisedMediaFragment()
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "network", "DeepLink", 0,
                                    activity, activity.errorTag, popUnrecognisedMediaDP
                                )

                            }
                            is ErrorEvent.DataSource -> {
                                val retry = it.retry
                                val popUpFragmentDataSourceDP =
                                    PopupErrorDataSourceFragment()
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "network", "DeepLink", 0,
                                    activity, activity.errorTag, popUpFragmentDataSourceDP
                                )

                            }
                            is ErrorEvent.ResponseMedia -> {
                                val retry = it.retry
                                val popUpResponseMediaDP =
                                    PopupErrorResponseMediaFragment()
                                ShowErrorPopup.setErrorPopup(
                                    retry,
                                    "network", "DeepLink", 0,
                                    activity, activity.errorTag, popUpResponseMediaDP
                                )
                            }
                        }
            }

            else -> {
                val detailsViewModelDP = activity.detailsViewModel
                // As with kind 0, a null state throws here, so the source must always hold a
                // NetworkState.
                val it = param as NetworkState<*>
                when(it) {
                    is NetworkState.Loading -> {
                        activity.showCenterProgressBar(true)
                    }
                    is NetworkState.Success -> {
                        activity.showCenterProgressBar(false)
                        val content = it.data
                        // CLEAR_TASK with NEW_TASK starts DetailsActivity as the root of a new
                        // task, so Back from the details screen does not return to this deep-link
                        // screen. The data must be a Content, or the cast throws.
                        val intent =
                            Intent(activity, DetailsActivity::class.java)
                                .putExtra("Movie", content as Content)
                                .setFlags(
                                    android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            or android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                        activity.startActivity(intent)
                        // Finishing right after startActivity removes the deep-link screen, which
                        // has nothing left to show.
                        activity.finish()
                    }
                    is NetworkState.UnSuccess -> {
                        activity.showCenterProgressBar(false)
                        // Traced through the code: 503 requests the service popup and keeps the
                        // screen; 404 requests the same popup and then finishes; 401 requests
                        // nothing and finishes.
                        when (it.responseCode) {
                            500, 502, 503, 404 -> {
                                // The DeepLinkInvoker with kind 0 goes with the
                                // service-unavailable request; the network-error path below uses
                                // kind 1.
                                detailsViewModelDP.onServiceUnavailable(DeepLinkInvoker(activity, 0))
                            }
                        }
                        // A server error keeps the activity open under its popup, so the retry can
                        // load the link again; every other code closes it.
                        if (it.responseCode != 500 && it.responseCode != 502 && it.responseCode != 503) activity.finish()
                    }
                    is NetworkState.Error<*> -> {
                        // The spinner is hidden before the popup request, so it does not stay on
                        // screen behind the popup.
                        activity.showCenterProgressBar(false)
                        // On a network error the activity stays open, as on a server error, so the
                        // retry can run again here.
                        detailsViewModelDP.onNetworkError(DeepLinkInvoker(activity, 1))
                    }
                }
            }
        }
    }
}
