package app.coroutines.bridge

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex

/**
 * Saved state of a suspended `Mutex.withLock` call; resuming re-enters the compiled
 * withLock body, which reads its state back from this continuation.
 */
class MutexWithLockContinuation(completion: Continuation<Any?>?) : ContinuationImpl(
    completion,
) {
    @JvmField var mutex: Mutex? = null
    @JvmField var owner: Any? = null
    @JvmField var action: (() -> Any?)? = null
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resumption, so the body continues from label
        // instead of starting over.
        this.label = this.label or Int.MIN_VALUE
        return try {
            // This is a static call with no receiver. The mutex, owner and action arguments are
            // null because the body restores them from this continuation.
            withLockBody.invoke(null, null, null, null, this)
        } catch (e: InvocationTargetException) {
            // The reflective wrapper is unwrapped so that callers see the body's own exception.
            throw e.targetException
        }
    }

    private companion object {
        // The non-inlined withLock body is only reachable through its JVM facade class.
        private val withLockBody: Method = Class.forName("kotlinx.coroutines.sync.MutexKt").getMethod(
            "withLock",
            Mutex::class.java,
            Any::class.java,
            Function0::class.java,
            Continuation::class.java,
        )
    }
}
