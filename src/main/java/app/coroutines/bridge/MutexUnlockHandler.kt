package app.coroutines.bridge

import kotlinx.coroutines.sync.MutexImpl

/**
 * Cancellation handler that releases [mutex] for the owner held by [state]; kind 1 also
 * records that owner on the mutex before unlocking.
 */
class MutexUnlockHandler(
    @JvmField val mutex: MutexImpl,
    @JvmField val state: LockOwnerHolder,
    @JvmField val kind: Int,
) : Function1<Throwable?, Unit> {
    /**
     * The throwable is ignored, and the lock is released for state.owner whatever the cause.
     */
    override fun invoke(p1: Throwable?) {
        when (kind) {
            0 -> mutex.unlock(state.owner)
            else -> {
                // The owner is written to the mutex before the unlock call, and this order must be
                // kept.
                MutexImpl.i.set(mutex, state.owner)
                mutex.unlock(state.owner)
            }
        }
    }
}
