/*
 * Applies the track choices held by a QualityDialog to a DefaultTrackSelector when any dialog
 * button is pressed, whatever its index. It starts from the parameters captured at construction,
 * rewrites every renderer's disabled flag and override from the dialog, and commits them all in
 * one setParameters call.
 */
package app.player.ui

import android.content.DialogInterface
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.MappingTrackSelector
import com.galsario.afarinak.tv.ui.dialogs.QualityDialog

class QualityTrackListener(
    @JvmField val parameters: DefaultTrackSelector.Parameters,
    @JvmField val mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
    @JvmField val qualityDialog: QualityDialog,
    @JvmField val trackSelector: DefaultTrackSelector,
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val parametersBuilder = parameters.buildUpon()
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val buildUponParametersBuilder =
                parametersBuilder.clearSelectionOverrides(rendererIndex)
            buildUponParametersBuilder.setRendererDisabled(
                rendererIndex,
                qualityDialog.getIsDisabled(rendererIndex)

            )
            val overrides: List<DefaultTrackSelector.SelectionOverride> = qualityDialog.getOverrides(rendererIndex)
            if (overrides.isNotEmpty()) {
                // Only the first override per renderer is applied; further entries are ignored.
                buildUponParametersBuilder.setSelectionOverride(
                    rendererIndex,
                    mappedTrackInfo.getTrackGroups(rendererIndex),
                    overrides[0]
                )
            }
        }
        trackSelector.setParameters(parametersBuilder)
    }
}
