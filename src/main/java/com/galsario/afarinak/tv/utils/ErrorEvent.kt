/*
 * Sealed set of error kinds, each carrying a retry callback that the handler can invoke to repeat
 * the failed work.
 */
package com.galsario.afarinak.tv.utils

sealed class ErrorEvent {
    data class DataSource(val retry: () -> Unit) : ErrorEvent()
    data class Internet(val retry: () -> Unit) : ErrorEvent()

    data class RecognisedMedia(val retry: () -> Unit) : ErrorEvent()

    data class ResponseMedia(val retry: () -> Unit) : ErrorEvent()
    data class ServiceUnavailable(val retry: () -> Unit) : ErrorEvent()
}
