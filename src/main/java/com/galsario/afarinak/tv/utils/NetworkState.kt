/*
 * Sealed result wrapper for a network call: loading, success with optional data, a thrown error,
 * or an unsuccessful response code.
 */
package com.galsario.afarinak.tv.utils

sealed class NetworkState<out T> {
    data class Success<out T>(val data: T?) : NetworkState<T>()

    data class Error<T>(val throwable: T?) : NetworkState<Nothing>()

    data class UnSuccess(val responseCode: Int): NetworkState<Nothing>()

    object Loading : NetworkState<Nothing>()
}
