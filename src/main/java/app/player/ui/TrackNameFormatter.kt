/*
 * Labels each track by its height alone, so a 720-pixel-high format reads "720p".
 */
package app.player.ui

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ui.TrackNameProvider

class TrackNameFormatter : TrackNameProvider {
    override fun getTrackName(format: Format): String = "${format.height}p"
}
