/*
 * Groups an integer id and duration with season and episode as strings.
 */
package com.galsario.afarinak.tv.data.models

data class StreamAppMetricaAudio(
    var id: Int,
    var season: String,
    var episode: String,
    var duration: Int
)
