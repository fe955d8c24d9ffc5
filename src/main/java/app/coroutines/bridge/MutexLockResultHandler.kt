/*
 * Adapts the mutex's select result processing to a three-argument function returning its result.
 */
package app.coroutines.bridge

import kotlinx.coroutines.sync.MutexImpl

/**
 * Function reference to [MutexImpl.onLockProcessResult].
 */
object MutexLockResultHandler : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (p1 as MutexImpl).onLockProcessResult(p2, p3)
}
