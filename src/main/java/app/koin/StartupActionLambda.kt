@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.koin

import com.galsario.afarinak.tv.di.Application
import kotlin.jvm.internal.Ref
import okhttp3.internal.cache.DiskLruCache
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import p6.h

/**
 * Dispatches on kind. first and second must match the types each branch casts them to, or invoke
 * throws ClassCastException.
 */
class StartupActionLambda(
    val first: Any,
    val second: Any,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val b = first as DiskLruCache
                val c = second as DiskLruCache.Editor
                // The editor is detached while holding the cache's own lock.
                synchronized(b) {
                    c.detach()
                }
            }
            1 -> {
                val b = first as Ref.BooleanRef
                val c = second
                var z = true
                // Reports false only for the first element equal to the target
                if (!b.element && p1 == c) {
                    b.element = true
                    z = false
                }
                return z
            }
            else -> {
                // Any kind other than 0 or 1 sets up Koin with logging, the Android context and
                // one module.
                val b = first as Application
                val c = second as Module
                val application = p1 as KoinApplication
                val companion = Application.Companion
                application.androidLogger()
                application.androidContext(b)
                application.modules(h.listOf(c))
            }
        }
        return Unit
    }
}
