/*
 * Wraps one mutable name; data class equality compares instances by it.
 */
package com.galsario.afarinak.tv.data.models

data class StreamAppMetricaSeries(
    var name: String
)
