/*
 * Handles a click on the automatic option in the player's language, quality or subtitle dialog,
 * with kind choosing the dialog: 0 language, 1 quality, 2 subtitle. Each branch first casts
 * binding and context to that dialog's binding and dialog type, so a mismatched pair throws
 * ClassCastException. It then records "auto" in the matching static field of VideoSupportFragment
 * and ticks the checkbox. Next it rewrites the track selection parameters of the shared exoPlayer
 * when one exists, sends an EventLog through Application, and dismisses the dialog last. Any other
 * kind does nothing.
 */
package app.player.ui

import android.view.View
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.models.EventLog
import com.galsario.afarinak.tv.databinding.LanguageDialogBinding
import com.galsario.afarinak.tv.databinding.QualityDialogBinding
import com.galsario.afarinak.tv.databinding.SubtitleDialogBinding
import com.galsario.afarinak.tv.di.Application
import com.galsario.afarinak.tv.ui.dialogs.LanguageDialog
import com.galsario.afarinak.tv.ui.dialogs.QualityDialog
import com.galsario.afarinak.tv.ui.dialogs.SubtitleDialog
import com.galsario.afarinak.tv.ui.fragments.VideoSupportFragment
import io.appmetrica.analytics.AppMetrica

/**
 * binding and context are typed Any so one class can serve three dialogs; kind must match the pair
 * passed in.
 */
class ItemClickListener(@JvmField val binding: Any, @JvmField val context: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind){
            1 -> {
                // Kind 1 selects automatic quality: no video size cap, on the player's own selector.
                context as QualityDialog
                binding as QualityDialogBinding
                VideoSupportFragment.currentQuality="auto"
                binding.apply {
                    checkBox.isChecked = true
                    VideoSupportFragment.exoPlayer?.apply {
                        // Starts from the player's current parameters so other settings such as
                        // language survive; only the size cap is dropped, letting adaptive
                        // selection pick any height.
                        trackSelectionParameters = this.trackSelectionParameters
                            .buildUpon()
                            .clearVideoSizeConstraints()
                            .build()
                        // Casts the player's selector; a player built with a different selector
                        // type throws here.
                        val  trackSelector=this.trackSelector as DefaultTrackSelector
                        trackSelector.let {
                            // Allowing mixed MIME type adaptiveness lets the selector adapt across
                            // video tracks with different sample types, not only within one type.
                            it.setParameters(it.buildUponParameters().setAllowVideoMixedMimeTypeAdaptiveness(true))
                            // Copies the selector's full parameters back onto the player so both
                            // hold the same values after the change.
                            trackSelectionParameters = trackSelector.getParameters()
                        }
                    }

                    val eventLog = EventLog(
                        "player_quality_item_click",
                        "Auto"
                    )
                    // When get() yields null the event is not sent, and the dialog still closes.
                    Application.instance.get()?.send(eventLog)
                    context.dismiss()
                }
            }

            0 ->{
                context as LanguageDialog
                binding as LanguageDialogBinding
                VideoSupportFragment.currentLanguage="auto"
                // Records the clicked view in the shared viewItem field; the quality branch leaves
                // that field as it was.
                VideoSupportFragment.viewItem=view
                binding.apply {
                    checkBox.isChecked = true


                    VideoSupportFragment.exoPlayer?.apply {
                        // Reads exoPlayer again through the static field; the builder caps video
                        // at standard definition and prefers audio in language "fa", keeping every
                        // other parameter.
                        trackSelectionParameters = VideoSupportFragment.exoPlayer?.trackSelectionParameters
                                    ?.buildUpon()
                                    ?.setMaxVideoSizeSd()
                                    ?.setPreferredAudioLanguage("fa")
                                    ?.build()!!
                    }

                    val eventLog = EventLog(
                        "player_language_item_click",
                        "Auto"
                    )
                    // Serialises the same EventLog with Gson as the AppMetrica payload, before
                    // sending the object itself through Application.
                    AppMetrica.reportEvent("Player Language Item Click",Gson().toJson(eventLog))
                    Application.instance.get()?.send(eventLog)
                    context.dismiss()
                }
            }

            2 ->{
                context as SubtitleDialog
                binding as SubtitleDialogBinding
                VideoSupportFragment.currentSubtitle="auto"
                VideoSupportFragment.viewItem=view
                binding.apply {
                    checkBox.isChecked = true


                    VideoSupportFragment.exoPlayer?.apply {
                        // Applies the same SD cap as the language branch, plus a change to the
                        // preferred text language; no text track override is set.
                        trackSelectionParameters = this.trackSelectionParameters
                            .buildUpon()
                            .setMaxVideoSizeSd()
                            .setPreferredTextLanguage("")
                            .build()
                    }

                    val eventLog = EventLog(
                        "player_subtitle_item_click",
                        "خاموش"
                    )
                    AppMetrica.reportEvent("Player Language Item Click",Gson().toJson(eventLog))
                    // Here !! throws NullPointerException when get() yields null, so dismiss() is
                    // not reached in that case.
                    Application.instance.get()!!.send(eventLog)
                    context.dismiss()
                }
            }

        }
    }
}
