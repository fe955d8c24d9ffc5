/*
 * Wraps a Koin lookup of one class, qualifier and parameter set as a no-argument function, so the
 * dependency is resolved only when invoked and each call asks Koin again.
 */
package app.koin.bridge

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.java.KoinJavaComponent

// mode 0 resolves with get, any other value with getOrNull
class KoinResolveLambda(
    val type: Class<*>,
    val qualifier: Qualifier?,
    val defaultProvider: ParametersDefinition?,
    val mode: Int
) : (() -> Any?) {
    override fun invoke(): Any? {
        return when (mode) {
            // get throws when no definition matches, while getOrNull returns null instead.
            0 -> KoinJavaComponent.get(type, qualifier, defaultProvider)
            else -> KoinJavaComponent.getOrNull(type, qualifier, defaultProvider)
        }
    }
}
