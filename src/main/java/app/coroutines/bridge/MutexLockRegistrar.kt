/*
 * Adapts the mutex's select registration to a plain three-argument function: mutex, select
 * instance, then the clause parameter.
 */
package app.coroutines.bridge

import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl

/**
 * Function reference to [MutexImpl.onLockRegFunction].
 */
object MutexLockRegistrar : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (p1 as MutexImpl).onLockRegFunction(p2 as SelectInstance<*>, p3)
    }
}
