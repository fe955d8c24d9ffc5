/*
 * Packs several completion actions into one Action: kind picks how target is signalled, whether it
 * is an observer, a Kotlin lambda, a future, a notification consumer or a subscriber.
 */
package app.data.mapper

import io.reactivex.rxjava3.core.Notification
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.Future
import org.reactivestreams.Subscriber

/**
 * [Action] that dispatches to one of several completion targets, selected by [kind].
 */
class ActionAdapter(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Action {
    override fun run() {
        when (kind) {
            0 -> (target as Observer<*>).onComplete()
            1 -> (target as () -> Unit)()
            // Blocks until the future finishes; its result is discarded.
            2 -> (target as Future<*>).get()
            3 -> (target as Consumer<Notification<Any?>>).accept(Notification.createOnComplete())
            else -> (target as Subscriber<*>).onComplete()
        }
    }
}
