package app.network.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a function to [Observer] interface, delegating `onChanged` invocations to that function.
 *
 * This allows for lambdas to be passed to `observe`, e.g.
 * ```
 * liveData.observe(lifecycleOwner) { data ->
 *     handle(data)
 * }
 * ```
 *
 * [kind] tells apart the places the observer is created from; it does not change the behaviour.
 */
class FunctionObserver(val kind: Int, val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
  override fun onChanged(configSnapshot: Any?) = function(configSnapshot)

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equality goes by the wrapped function alone, ignoring kind, so a new wrapper around the same
   * lambda matches one already registered.
   */
  override fun equals(other: Any?): Boolean =
    other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

  override fun hashCode() = function.hashCode()
}
