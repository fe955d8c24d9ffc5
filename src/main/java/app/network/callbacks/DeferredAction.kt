@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network.callbacks

import android.os.ProfilingManager
import com.galsario.afarinak.tv.R
import com.galsario.afarinak.tv.ui.fragments.VideoDetailsFragment
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import profiling.ProfilingCallback

/**
 * Deferred work chosen by [kind]; [first] and [second] hold the objects it works on.
 */
class DeferredAction(
        val first: Any?,
        val second: Any?,
        val kind: Int
) : () -> Unit {

    /**
     * Puts the ref in first and the connection in second, the order kind 2 reads them in.
     */
    constructor(connection: Http2Connection, settingsRef: Ref.ObjectRef<Settings>) : this(settingsRef, connection, 2)

    override fun invoke() {
        when (kind) {
            0 -> {
                // reload the suggestions for the content id stored in the ref
                val ref = first as Ref.ObjectRef<Int?>
                val fragment = second as VideoDetailsFragment
                val id = ref.element
                // The id stays null until the content details have loaded, so nothing is requested
                // before then.
                if (id != null) {
                    // A fragment that is not added has no resources, so 0 items per row is asked
                    // for.
                    var sizePerRow: Int = if (fragment.isAdded) fragment.resources.getInteger(R.integer.default_items_per_row) else 0
                    fragment.detailsViewModel.getSuggestionData(id, sizePerRow)
                }
            }

            1 -> {
                val connection = first as Http2Connection
                val stream = second as Http2Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    // A listener failure is logged and the stream closed with PROTOCOL_ERROR; an
                    // IOException while closing is ignored, so nothing escapes invoke.
                    Platform.get().log("Http2Connection.Listener failure for ${connection.connectionName}", 4, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (_: IOException) {
                    }
                }
            }

            2 -> {
                val connection = second as Http2Connection
                val settingsRef = first as Ref.ObjectRef<Settings>
                // The ref is read when the action runs, so the listener gets the value held then,
                // not at construction.
                connection.listener.onSettings(connection, settingsRef.element)
            }

            else -> {
                (first as ProfilingManager).unregisterForAllProfilingResults(second as ProfilingCallback)
            }
        }
    }
}
