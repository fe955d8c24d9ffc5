package app.network.callbacks

import android.util.Log
import android.view.View
import com.galsario.afarinak.tv.ui.fragments.LoginFragment
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path

/** One-argument callback whose behaviour is chosen by [type]; [target] is the captured object. */
class LoginFunctionDispatcher(val target: Any?, val type: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each type expects a particular runtime class for target and o. A mismatch throws
        // ClassCastException, and any unlisted type goes to the map-entry branch.
        when (type) {
            0 -> {
                val fragment = target as LoginFragment
                val isLoading = o as Boolean
                if (isLoading) {
                    fragment.binding?.loading?.visibility = View.VISIBLE
                } else {
                    fragment.binding?.loading?.visibility = View.GONE
                }
                Log.d("MOX", "onCreateView: login $isLoading")
                return Unit
            }
            1 -> {
                val cache = target as DiskLruCache
                // Sets flag m on the captured cache and returns Unit.
                cache.m = true
                return Unit
            }
            2 -> {
                val function = target as () -> Any?
                return function()
            }
            3 -> return (target as Class<*>).isInstance(o)
            4 -> {
                val sequence = target as Sequence<*>
                if (o == null) {
                    // Null elements are rejected, and the message names the sequence being
                    // checked. Non-null elements pass through unchanged.
                    throw IllegalArgumentException("null element found in $sequence.")
                }
                return o
            }
            5 -> {
                val predicate = target as (Int, Any?) -> Boolean
                val value = o as IndexedValue<*>
                // Splits the IndexedValue so the predicate receives the index and the element
                // separately.
                return predicate(value.index, value.value)
            }
            6 -> {
                (target as (Any?) -> Any?)(o)
                // Runs the action for its side effect and returns the same element.
                return o
            }
            7 -> return (target as Array<Any?>).contains(o)
            8 -> return (target as Collection<*>).contains(o)
            9 -> return (target as List<*>).contains(o)
            10 -> {
                val projection = o as KTypeProjection
                // A null variance marks a star projection.
                val variance = projection.variance ?: return "*"
                val typeString = (projection.type as? TypeReference)?.a(true)
                    ?: projection.type.toString()
                return when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
            11 -> return (target as MatchGroupCollection)[o as Int]
            12 -> {
                val system = target as ForwardingFileSystem
                val path = o as Path
                return system.onPathResult(path, "listRecursively")
            }
            // A collection that holds itself is printed as a placeholder, so rendering it does not
            // recurse forever.
            13 -> return if (o === target) "(this Collection)" else o.toString()
            else -> {
                val map = target as AbstractMap<*, *>
                val entry = o as Map.Entry<*, *>
                val key = entry.key
                val value = entry.value
                val builder = StringBuilder()
                // The same guard for maps: a key or value that is the map itself prints as "(this
                // Map)" instead of recursing.
                builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                return builder.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
        }
    }
}
