/*
 * Packs several value consumers into one Consumer: kind picks whether the value sets a wrapper's
 * disposable resource, goes to a lambda, is queued, or is ignored while an action runs.
 */
package app.data.mapper

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.observable.ObserverResourceWrapper
import io.reactivex.rxjava3.internal.subscribers.SubscriberResourceWrapper
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * [Consumer] that forwards the received value to one of several targets, selected by [kind].
 */
class ConsumerAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as ObserverResourceWrapper<*>).setResource(t as Disposable)
            1 -> (target as (Any?) -> Unit).invoke(t)
            // The received value is not used; only the action runs.
            2 -> (target as Action).run()
            // Casts the value to the queue's element type before offering it.
            3 -> (target as ConcurrentLinkedQueue<Any?>).offer(
                t as io.reactivex.rxjava3.internal.operators.flowable.a_2
            )
            else -> (target as SubscriberResourceWrapper<*>).setResource(t as Disposable)
        }
    }
}
