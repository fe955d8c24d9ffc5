/*
 * Packs several unrelated one-argument callbacks into one class: kind picks a branch, and target
 * and argument hold that branch's captured values, cast back to the types it expects. The invoked
 * argument p1 is the runtime input, such as a database, a Koin application or a completion cause.
 * Every branch returns Unit except kind 4, which returns whatever the statement consumer returns.
 */
package app.coroutines.bridge

import androidx.arch.core.util.Function
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException
import com.google.common.util.concurrent.ListenableFuture
import completion.ContinuationHolder
import completion.FutureBridge
import futures.FutureCompleter
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.sync.MutexImpl
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.core.module.Module
import org.koin.mp.KoinPlatformTools
import sqlite.PendingStatement

/**
 * Single-argument callback that performs one of several actions on [target] and
 * [argument], selected by [kind].
 */
class CompletionCallback(
    @JvmField val target: Any,
    @JvmField val argument: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (target as MutexImpl).unlock(argument)
            // Kinds 1 and 2 differ only in the mapping interface, a Kotlin function or an arch
            // Function; either way the mapped input becomes the mediator's new value.
            1 -> (target as MediatorLiveData<Any?>).setValue(
                (argument as Function1<Any?, Any?>).invoke(p1)
            )
            2 -> (target as MediatorLiveData<Any?>).setValue(
                (argument as Function<Any?, Any?>).apply(p1)
            )
            3 -> {
                val app = p1 as KoinApplication
                @Suppress("UNCHECKED_CAST")
                app
                    .logger(KoinPlatformTools.defaultLogger(target as Level))
                    .modules(argument as List<Module>)
            }
            // Compiles the pending SQL on the given database, binds its arguments in order and
            // passes the statement to the consumer held in argument.
            4 -> {
                val db = p1 as SupportSQLiteDatabase
                val sq = target as PendingStatement
                val stmt = db.compileStatement(sq.sql)
                val args = sq.bindingArgs
                // SQLite bind indices are 1-based.
                var index = 1
                for (arg in args) {
                    when (arg) {
                        null -> stmt.bindNull(index)
                        is Long -> stmt.bindLong(index, arg)
                        is Double -> stmt.bindDouble(index, arg)
                        is String -> stmt.bindString(index, arg)
                        is ByteArray -> stmt.bindBlob(index, arg)
                    }
                    // The index advances even for a value whose type no branch matches, which is
                    // left unbound, so later arguments keep their positions; arguments null, 5L
                    // and "a" bind to 1, 2 and 3.
                    index += 1
                }
                return (argument as Function1<SupportSQLiteProgram, Any?>).invoke(stmt)
            }
            5 -> {
                val handlerContext = target as HandlerContext
                val block = argument as Runnable
                handlerContext.handler.removeCallbacks(block)
            }
            // A WorkerStoppedException cause first stops the worker with its reason; any cause,
            // including null, then cancels the future without interrupting it.
            6 -> {
                val t = p1 as Throwable?
                if (t is WorkerStoppedException) {
                    (target as ListenableWorker).stop(t.reason)
                }
                (argument as ListenableFuture<*>).cancel(false)
            }
            7 -> {
                // getCompleted throws the deferred's failure, or an error if it has not finished,
                // and the catch sends either one to the exceptional completion.
                try {
                    FutureCompleter.complete(
                        target as CompletableFuture<Any?>,
                        (argument as Deferred<*>).getCompleted(),
                    )
                } catch (error: Throwable) {
                    FutureBridge.completeExceptionally(target as CompletableFuture<Any?>, error)
                }
            }
            else -> {
                FutureBridge.cancel(target as CompletableFuture<*>)
                (argument as ContinuationHolder).cont = null
            }
        }
        return Unit
    }
}
