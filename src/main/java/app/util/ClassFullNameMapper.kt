/*
 * Wraps Koin's KClass getFullName extension as a function object.
 */
package app.util

import kotlin.reflect.KClass
import org.koin.ext.getFullName

object ClassFullNameMapper : (KClass<*>) -> String? {
    override fun invoke(kc: KClass<*>): String? {
        return kc.getFullName()
    }
}
