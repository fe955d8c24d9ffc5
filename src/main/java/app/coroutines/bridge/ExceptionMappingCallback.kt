/*
 * Packs many one-argument callbacks into one class; kind selects the branch and target holds the
 * single captured value, cast back in each branch. The branches release a semaphore, query the
 * WorkManager database, print collection elements, cancel futures, channels and jobs, resume a
 * continuation, create a Koin scope, convert a delay, complete a future and map exceptions. Most
 * branches return Unit; the query, print, scope, delay and mapping branches return their computed
 * value.
 */
package app.coroutines.bridge

import android.view.View
import androidx.activity.ComponentActivity
import androidx.collection.ObjectList
import androidx.collection.ScatterSet
import androidx.core.view.ViewCompat
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.toRawQuery
import com.google.common.util.concurrent.ListenableFuture
import completion.FutureBridge
import errors.Throwables
import java.util.concurrent.CompletableFuture
import kotlin.Result
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.sync.SemaphoreImpl
import kotlinx.coroutines.toDelayMillis
import org.koin.core.Koin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName

/**
 * Single-argument callback that performs one of several actions on [target], selected by
 * [kind]. Kind 13 maps an exception through a copying function and keeps the copy only
 * when its message matches the original.
 */
class ExceptionMappingCallback(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * A bare function argument selects kind 13, the exception-mapping branch.
     */
    constructor(function: Function1<*, *>) : this(function, 13)

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (target as SemaphoreImpl).release()
        // True when the entry's view has a transition name contained in target.
        1 -> (p1 as Map.Entry<*, *>).let { entry ->
            (target as Collection<String?>).contains(ViewCompat.getTransitionName(entry.value as View))
        }
        2 -> {
            val dbView = p1 as WorkDatabase
            WorkSpec.WORK_INFO_MAPPER.apply(
                dbView.workSpecDao().getWorkStatusPojoForIds(target as List<String>)
            )
        }
        3 -> {
            val dbView = p1 as WorkDatabase
            WorkSpec.WORK_INFO_MAPPER.apply(
                dbView.rawWorkInfoDao().getWorkInfoPojos((target as WorkQuery).toRawQuery())
            )
        }
        4 -> {
            // An element that is the list itself prints as "(this)" instead of calling its own
            // toString.
            val identity =
                if (p1 === (target as ObjectList<*>)) "(this)" else p1.toString()
            identity
        }
        5 -> {
            val identity =
                if (p1 === (target as ScatterSet<*>)) "(this)" else p1.toString()
            identity
        }
        6 -> {
            (target as ListenableFuture<*>).cancel(false)
            Unit
        }
        7 -> {
            val t = p1 as Throwable?
            var cause: Throwable? = null
            // Every channel is cancelled even if an earlier one throws: the first error is kept,
            // later ones are attached to it as suppressed, and it is thrown only after the loop.
            for (channel in target as Array<ReceiveChannel<*>>) {
                try {
                    channel.cancelConsumed(t)
                } catch (error: Throwable) {
                    if (cause == null) {
                        cause = error
                    } else {
                        Throwables.addSuppressed(cause, error)
                    }
                }
            }
            if (cause != null) {
                throw cause
            }
            Unit
        }
        8 -> {
            (target as CancellableContinuationImpl<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
        9 -> {
            val manager = p1 as Koin
            val activity = target as ComponentActivity
            manager.createScope(
                activity.getScopeId(),
                activity.getScopeName(),
            )
        }
        10 -> ((target as Function1<Any?, Duration>).invoke(p1)).toDelayMillis()
        // Only an active job is cancelled, with an AbortFlowException that names the job itself.
        11 -> (target as CompletableJob).let { job ->
            if (job.isActive) job.cancel(AbortFlowException(job))
            Unit
        }
        12 -> {
            // A null cause completes the future normally; any other cause completes it
            // exceptionally.
            val t = p1 as Throwable?
            if (t == null) {
                FutureBridge.complete(target as CompletableFuture<*>)
            } else {
                FutureBridge.completeExceptionally(target as CompletableFuture<*>, t)
            }
            Unit
        }
        else -> {
            val t = p1 as Throwable
            (target as Function1<Throwable, Throwable>).let { mapper ->
                try {
                    // The mapped exception is kept only if its message equals the original's or
                    // equals the original's toString; for an original IllegalStateException with
                    // message "x", a copy with message "x" is kept while one with message "y"
                    // gives null, as does a mapper that throws.
                    val mapped = mapper.invoke(t)
                    Result.success(
                        if (t.message != mapped.message &&
                            mapped.message != t.toString()
                        ) {
                            null
                        } else {
                            mapped
                        }
                    )
                } catch (error: Throwable) {
                    Result.failure(error)
                }
            }.getOrNull()
        }
    }
}
