package app.koin

import com.galsario.afarinak.tv.di.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module

/**
 * The Koin start-up of Application: first is the Application and second the module, or invoke
 * throws ClassCastException.
 */
class StartupActionLambda(
    val first: Any,
    val second: Any,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            else -> {
                // Sets up Koin with logging, the Android context and one module.
                val b = first as Application
                val c = second as Module
                val application = p1 as KoinApplication
                application.androidLogger()
                application.androidContext(b)
                application.modules(listOf(c))
            }
        }
        return Unit
    }
}
