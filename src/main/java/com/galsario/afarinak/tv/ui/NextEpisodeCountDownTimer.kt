/*
 * Counts down to automatic playback of the next episode, filling nextEpisodeProgress as time
 * passes. When the timer ends and the player's activity is still alive, it starts the next episode
 * and reports the auto-play to Report and AppMetrica with the same event payload.
 */
package com.galsario.afarinak.tv.ui

import android.os.CountDownTimer
import android.util.Log
import com.google.gson.Gson
import com.galsario.afarinak.tv.data.models.events.EventNextEpisodePlayedAuto
import com.galsario.afarinak.tv.utils.Report
import io.appmetrica.analytics.AppMetrica

class NextEpisodeCountDownTimer(
    private val player: SuggestionsInPlayer,
    private val durationTicks: Int,
    millisInFuture: Long,
    countDownInterval: Long,
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // Progress counts in 100 ms steps: with durationTicks 50 and 2,000 ms left, 50 - 20 gives
        // 30.
        player.binding.nextEpisodeProgress.progress =
            durationTicks - millisUntilFinished.div(100).toInt()

    }

    override fun onFinish() {
        // A null activity is not equal to false, so it is skipped just like a finishing one.
        if (player.activity?.isFinishing == false) {
            player.startPlayNextEpisode()
            // Reporting happens only when nextEpisodeId is present; playback has already started
            // either way.
            player.nextEpisodeId?.toInt()?.let {
                Report.nextEpisodePlayedAuto(player.currentEpisodeId(), it)
                val appMetrica = EventNextEpisodePlayedAuto(
                    itemId = player.currentEpisodeId(),
                    currentName = Report.getTitle(player.content),
                    contentId = it
                )
                AppMetrica.reportEvent(
                    "Next Episode Played Auto",
                    Gson().toJson(appMetrica)
                )
                Log.i("amy_next_epi_pl_auto",Gson().toJson(appMetrica))
            }
        }
    }
}
