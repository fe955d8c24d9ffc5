/*
 * Records player settings, auto replay and a speed kept as text, as event log data; both fields
 * default to null.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SettingPlayerData(
    @Expose
    @SerializedName("is_active_replay_auto")
    var isActiveReplayAuto: Boolean? = null,

    @Expose
    @SerializedName("speed_amount")
    var speedAmount: String? = null,
    ): EventLogData(), Serializable
