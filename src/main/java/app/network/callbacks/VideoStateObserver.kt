/*
 * Observes several player-screen streams through one callback type, with caseIndex fixing which
 * input type is expected and how it is handled. Indices 0 and 1 take suggestion request results
 * and, on success, route them by the suggestion type currently held in the details view model to
 * SuggestionsInPlayer loaders; 0 expects a single Content and 1 a ContentList. Index 2 takes play
 * data: it stores the ad data and, when a current content is set, finishes this screen, releases
 * the shared player and relaunches the details and playback screens. Any other index expects an
 * ErrorEvent and shows the matching error popup unless one with the fragment's popup tag is
 * already present.
 */
package app.network.callbacks

import android.util.Log
import com.google.gson.Gson
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.data.models.Content
import com.galsario.afarinak.tv.data.models.ContentList
import com.galsario.afarinak.tv.data.models.Play
import com.galsario.afarinak.tv.ui.SuggestionsInPlayer
import com.galsario.afarinak.tv.ui.activities.DetailsActivity
import com.galsario.afarinak.tv.ui.activities.PlaybackActivity
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorDataSourceFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorResponseMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupErrorServiceUnavailable
import com.galsario.afarinak.tv.ui.popUp.PopupErrorUnRecognisedMediaFragment
import com.galsario.afarinak.tv.ui.popUp.PopupInternetFragment
import com.galsario.afarinak.tv.utils.ErrorEvent
import com.galsario.afarinak.tv.utils.NetworkState
import com.galsario.afarinak.tv.utils.RemoteConfig
import com.galsario.afarinak.tv.utils.ShowErrorPopup

class VideoStateObserver(
    val fragment: VideoSupportFragment,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * Each branch casts input with as, so attaching this observer to a stream whose type does not
     * match caseIndex throws ClassCastException, and a null input throws as well.
     */
    override fun invoke(input: Any?) {
        when (caseIndex) {
        0 -> {
            val state = input as NetworkState<*>
            // For suggestion results only Success acts; Loading, Error and UnSuccess are ignored.
            when (state) {

                is NetworkState.Loading -> {
                }

                is NetworkState.Success -> {
                    // The suggestion type is read when the result arrives, not when it was
                    // requested, so the loader that runs follows whatever type is set at delivery;
                    // a null type or an unmatched string does nothing.
                    val suggestionsType =
                        fragment.detailsViewModelLazy.value.suggestionTypeInPlayer.value

                    suggestionsType?.let {
                        when (it) {
                            "EpisodeCreditStart" -> {
                                fragment.suggestionsInPlayer?.loadNextEpisodeForCredit(state.data as Content)
                            }

                            "EpisodeCreditCompleted" -> {
                                fragment.suggestionsInPlayer?.loadNextEpisodeForCreditCompleted(state.data as Content)
                            }

                            "EpisodeCreditCompletedParent" -> {
                                // The page size comes from the suggestion_page_size integer
                                // resource; this step is skipped when the fragment has no activity
                                // or the content has no type.
                                fragment.activity?.resources?.let { resources ->
                                    val integerValue = resources.getInteger(R.integer.suggestion_page_size)
                                    fragment.content?.type?.let { type ->
                                        fragment.suggestionsInPlayer?.checkIdForSuggestionCreditWithoutParent(
                                            (state.data as Content).parent?.id,
                                            type,
                                            integerValue
                                        )
                                    }
                                }
                            }

                            "ParentId" -> {
                                // Unlike the other branches, this one dereferences content with
                                // !!, so a null content throws here instead of being skipped.
                                fragment.suggestionsInPlayer?.loadRecycleCreditSuggestionsDialog(
                                    (state.data as Content).parts,
                                    RemoteConfig.getRemoteString(R.string.kvm_success_recommendation_after_play_serial),
                                    fragment.content!!.type
                                )
                            }

                            else -> {}
                        }
                    }
                }

                is NetworkState.Error<*>, is NetworkState.UnSuccess -> {
                }
            }
        }

        // "EpisodeCreditCompletedParent" appears in both cases: in case 0 the Content result
        // starts a lookup by its parent id, and in case 1 the returned ContentList is loaded as
        // suggestion data.
        1 -> {
            val state = input as NetworkState<*>
            when (state) {

                is NetworkState.Loading -> {
                }

                is NetworkState.Success -> {
                    val suggestionsType =
                        fragment.detailsViewModelLazy.value.suggestionTypeInPlayer.value

                    suggestionsType?.let {
                        when (it) {
                            "MovieCreditStart" -> {
                                // At credit start, movie suggestions open the recycle dialog,
                                // which needs the content type and is skipped when it is null; the
                                // completed cases call loadSuggestionData without a type.
                                val type = fragment.content?.type
                                type?.let { it2 ->
                                    fragment.suggestionsInPlayer?.loadRecycleCreditSuggestionsDialog(
                                        (state.data as ContentList).results,
                                        RemoteConfig.getRemoteString(R.string.kvm_success_recommendation_movie),
                                        it2
                                    )
                                }
                            }

                            "EpisodeCreditCompletedParent" -> {
                                fragment.suggestionsInPlayer?.loadSuggestionData(
                                    (state.data as ContentList).results,
                                    RemoteConfig.getRemoteString(R.string.kvm_success_recommendation_after_play_serial)
                                )
                            }

                            "MovieCreditCompleted" -> {
                                fragment.suggestionsInPlayer?.loadSuggestionData(
                                    (state.data as ContentList).results,
                                    RemoteConfig.getRemoteString(R.string.kvm_success_recommendation_movie)
                                )
                            }

                            else -> {}
                        }
                    }
                }

                is NetworkState.Error<*>, is NetworkState.UnSuccess -> {
                }
            }
        }

        2 -> {
            val state = input as NetworkState<*>
            // The video is read from the fragment's content before dispatch and passed to
            // startPlay in both relaunch branches.
            val video = fragment.content?.video

            when (state) {
                is NetworkState.Loading -> {
                    Log.i("MOX", "playerObserver: loading")
                }

                is NetworkState.Success -> {
                    val playData = state as NetworkState.Success
                    // The ad data is stored even when currentContent is null and no relaunch
                    // follows.
                    fragment.adData = (playData.data as Play).adData
                    // The relaunch runs in this order: clear the flag, finish this activity,
                    // release the shared player, then start the details screen and the playback
                    // screen. Started in that order, the playback screen sits above the details
                    // screen.
                    if (fragment.playbackViewModel().currentContent !== null) {
                        SuggestionsInPlayer.destroyPlayActivityCompletely = false
                        fragment.requireActivity().finish()
                        VideoSupportFragment.releasePlayer()
                        DetailsActivity.startContentActivity(
                            fragment.requireActivity(),
                            fragment.playbackViewModel().currentContent
                        )
                        Log.i("MOX", "adData: ${fragment.adData?.title}")

                        // With no ad, playback starts for the view model's currentContent from
                        // requireActivity(). With an ad, it uses the fragment's own content and
                        // activity, then clears adData so the same ad is not passed to a later
                        // launch.
                        if (fragment.adData == null) {
                            // Gson serialises a null reference as the text "null", so this log
                            // line is still written when there is no ad.
                            Log.i("ad_data_value", Gson().toJson(fragment.adData))
                            PlaybackActivity.startPlay(
                                fragment.requireActivity(),
                                fragment.playbackViewModel().currentContent,
                                video,
                                state.data as Play?,
                                (state.data as Play).position,
                                fragment.adData
                            )
                        } else {
                            Log.i("ad_data_value", Gson().toJson(fragment.adData))
                            PlaybackActivity.startPlay(
                                fragment.activity,
                                fragment.content,
                                video,
                                state.data as Play?,
                                (state.data as Play).position,
                                fragment.adData
                            )
                            fragment.adData = null
                        }
                        // The suggestion-option flag is reset after the relaunch, so the next play
                        // is not treated as coming from a suggestion.
                        fragment.playbackViewModel().setVideoIsRelatedToSuggestionOption(false)
                    }
                }

                is NetworkState.UnSuccess -> {
                    // UnSuccess is only logged, and Error does nothing in this case.
                    Log.i("MOX", "playerObserver: unSuccess")
                }

                is NetworkState.Error<*> -> {
                }
            }
        }

        else -> {
            // All five error kinds follow the same pattern and differ only in the popup fragment
            // shown and, for ServiceUnavailable, the category string passed.
            val state = input as ErrorEvent
            when (state) {
                is ErrorEvent.Internet -> {
                    // isAdded guards the calls to parentFragmentManager and requireActivity(),
                    // which throw when the fragment is detached, so events arriving then are
                    // dropped.
                    if (fragment.isAdded) {
                        // A popup already registered under errorPopupTag suppresses a new one, so
                        // repeated errors do not stack popups; the event's retry callback is
                        // passed only when a new popup is created.
                        if (fragment.parentFragmentManager.findFragmentByTag(fragment.errorPopupTag) != null) {
                        } else {
                            ShowErrorPopup.setErrorPopup(
                                state.retry,
                                "network",
                                "player",
                                0,
                                fragment.requireActivity(),
                                fragment.errorPopupTag,
                                PopupInternetFragment()
                            )
                        }
                    }
                }

                is ErrorEvent.RecognisedMedia -> {
                    if (fragment.isAdded) {
                        if (fragment.parentFragmentManager.findFragmentByTag(fragment.errorPopupTag) != null) {
                        } else {
                            ShowErrorPopup.setErrorPopup(
                                state.retry,
                                "network",
                                "player",
                                0,
                                fragment.requireActivity(),
                                fragment.errorPopupTag,
                                PopupErrorUnRecognisedMediaFragment()
                            )
                        }
                    }
                }

                is ErrorEvent.ServiceUnavailable -> {
                    if (fragment.isAdded) {
                        if (fragment.parentFragmentManager.findFragmentByTag(fragment.errorPopupTag) != null) {
                        } else {
                            // This is the only error kind that passes "service" rather than
                            // "network"; all five pass "player" and 0.
                            ShowErrorPopup.setErrorPopup(
                                state.retry,
                                "service",
                                "player",
                                0,
                                fragment.requireActivity(),
                                fragment.errorPopupTag,
                                PopupErrorServiceUnavailable()
                            )
                        }
                    }
                }

                is ErrorEvent.ResponseMedia -> {
                    if (fragment.isAdded) {
                        if (fragment.parentFragmentManager.findFragmentByTag(fragment.errorPopupTag) != null) {
                        } else {
                            ShowErrorPopup.setErrorPopup(
                                state.retry,
                                "network",
                                "player",
                                0,
                                fragment.requireActivity(),
                                fragment.errorPopupTag,
                                PopupErrorResponseMediaFragment()
                            )
                        }
                    }
                }

                is ErrorEvent.DataSource -> {
                    if (fragment.isAdded) {
                        if (fragment.parentFragmentManager.findFragmentByTag(fragment.errorPopupTag) != null) {
                        } else {
                            ShowErrorPopup.setErrorPopup(
                                state.retry,
                                "network",
                                "player",
                                0,
                                fragment.requireActivity(),
                                fragment.errorPopupTag,
                                PopupErrorDataSourceFragment()
                            )
                        }
                    }
                }
            }
        }
        }
    }
}
