/*
 * Handles observed values for the video details screen, and kind chooses the role. Kind 0 receives
 * player request states. A success stores the play's ad data on the fragment and starts
 * PlaybackActivity with the selected content, its video, the play data and its position. An error
 * reports to the view model with VideoDetailsAction kind 1 as the retry. Any other kind receives
 * ErrorEvent values and shows the matching popup with the event's retry, unless a fragment tagged
 * errorPopupTag already exists.
 */
package app.network.callbacks

import android.util.Log
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.data.models.Video
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.ShowErrorPopup

/**
 * Kind 0 observes the player state, any other kind the error events of the details screen.
 */
class VideoDetailsObserver(private val fragment: VideoDetailsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 values must be NetworkState instances, or this cast throws.
                val state = value as NetworkState<*>
                // The selected content is read when the result arrives, so the player gets
                // whatever is selected at that moment. The content and its video may both be null.
                val selectedContent = fragment.selectedContent
                val video: Video? = selectedContent?.video
                when (state) {
                    is NetworkState.Loading -> Log.i("MOX", "playerObserver: loading")
                    is NetworkState.Success -> {
                        val play = state.data as Play
                        // The ad data is stored on the fragment first, and startPlay receives it
                        // from that field.
                        fragment.adData = play.adData
                        if (fragment.adData == null) {
                            Log.i("ad_data_value", Gson().toJson(fragment.adData))
                            if (RemoteConfig.getSettings().getSuggestionPlayerEnabled()) {
                                PlaybackActivity.startPlay(fragment.activity, selectedContent, video, play, play.position ,fragment.adData)

                            } else {
                                PlaybackActivity.startPlay(fragment.activity, selectedContent, video, play, play.position,fragment.adData)
                            }
                        } else {
                            Log.i("ad_data_value", Gson().toJson(fragment.adData))
                            if (RemoteConfig.getSettings().getSuggestionPlayerEnabled()) {
                                PlaybackActivity.startPlay(fragment.activity, selectedContent, video, play, play.position ,fragment.adData)
                            } else {
                                PlaybackActivity.startPlay(fragment.activity, selectedContent, video, play, play.position,fragment.adData)
                            }
                            // After playback starts, the field is reset, so the fragment's adData
                            // ends null here just as on the branch where the play carried none.
                            fragment.adData = null
                        }
                    }
                    is NetworkState.UnSuccess -> {
                        // An unsuccessful play result is only logged; no popup or retry follows.
                        Log.i("MOX", "playerObserver: unSuccess")
                    }
                    is NetworkState.Error<*> -> fragment.detailsViewModel.onNetworkError(VideoDetailsAction(fragment, 1))
                }
            }
            else -> {
                // Values for any kind other than 0 must be ErrorEvent instances, or this cast
                // throws.
                val event = value as ErrorEvent
                // While a fragment with errorPopupTag is present, new error events are dropped
                // rather than queued, so only one error popup is shown at a time.
                if (fragment.requireActivity().supportFragmentManager.findFragmentByTag(fragment.errorPopupTag) == null) {
                    when (event) {
                        is ErrorEvent.Internet -> {
                            // Every branch passes the same arguments except the label and the
                            // popup fragment. Only ServiceUnavailable uses the "service" label;
                            // the others use "network".
                            ShowErrorPopup.setErrorPopup(event.retry, "network", "details", 0, fragment.requireActivity(), fragment.errorPopupTag, PopupInternetFragment())
                        }
                        is ErrorEvent.ServiceUnavailable -> {
                            ShowErrorPopup.setErrorPopup(event.retry, "service", "details", 0, fragment.requireActivity(), fragment.errorPopupTag, PopupErrorServiceUnavailable())
                        }
                        is ErrorEvent.RecognisedMedia -> {
                            ShowErrorPopup.setErrorPopup(event.retry, "network", "details", 0, fragment.requireActivity(), fragment.errorPopupTag, PopupErrorUnRecognisedMediaFragment())
                        }
                        is ErrorEvent.DataSource -> {
                            ShowErrorPopup.setErrorPopup(event.retry, "network", "details", 0, fragment.requireActivity(), fragment.errorPopupTag, PopupErrorDataSourceFragment())
                        }
                        is ErrorEvent.ResponseMedia -> {
                            // Each popup receives the event's own retry, so whatever it runs is
                            // the action that was attached when the error was raised.
                            ShowErrorPopup.setErrorPopup(event.retry, "network", "details", 0, fragment.requireActivity(), fragment.errorPopupTag, PopupErrorResponseMediaFragment())
                        }
                    }
                }
            }
        }
    }
}
