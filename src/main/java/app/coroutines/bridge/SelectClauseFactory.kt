package app.coroutines.bridge

import channel.ChannelCancellationHandler
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl

/**
 * Builds the cancellation handler for a select clause on a mutex or a channel.
 */
class SelectClauseFactory(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is cast for every kind, even though kind 0 does not use it. Kind 0 unlocks the mutex with
     * p2 as the owner, and other kinds build the channel handler from p3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val instance = p1 as SelectInstance<*>
        return when (kind) {
            0 -> CompletionCallback(target as MutexImpl, p2, 0)
            else -> ChannelCancellationHandler(target as BufferedChannel<*>, instance, p3)
        }
    }
}
