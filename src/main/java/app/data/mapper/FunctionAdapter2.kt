package app.data.mapper

import com.galsario.afarinak.tv.data.models.Content
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.functions.Function4
import io.reactivex.rxjava3.functions.Function5
import io.reactivex.rxjava3.functions.Function6
import io.reactivex.rxjava3.functions.Function7
import io.reactivex.rxjava3.functions.Function8
import io.reactivex.rxjava3.functions.Function9
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCombineLatest
import io.reactivex.rxjava3.internal.operators.flowable.FlowableWithLatestFromMany
import io.reactivex.rxjava3.internal.operators.maybe.MaybeZipArray
import io.reactivex.rxjava3.internal.operators.maybe.MaybeZipIterable
import io.reactivex.rxjava3.internal.operators.observable.ObservableWithLatestFromMany
import io.reactivex.rxjava3.internal.operators.single.SingleZipArray
import io.reactivex.rxjava3.internal.operators.single.SingleZipIterable
import java.util.Collections
import java.util.Comparator
import java.util.Objects
import retrofit2.HttpException
import retrofit2.Response

/**
 * [Function] that applies one of several mappings, selected by [kind]: single-value
 * combiners/zippers, array-to-arity adapters, casts, sorting and response unwrapping.
 */
class FunctionAdapter2(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function<Any?, Any?> {
    /**
     * Each kind casts target and t to the types it expects, so a mismatched pair fails with
     * ClassCastException. Every kind above 16 is handled as MaybeZipIterable.
     */
    override fun apply(t: Any?): Any? = when (kind) {
        // The single value is wrapped in a one-element array, the shape the combiner takes, and a
        // null result throws NullPointerException with the given message.
        0 -> (target as ObservableWithLatestFromMany<*, *>).let {
            Objects.requireNonNull(it.combiner.apply(arrayOf(t)), "The combiner returned a null value")
        }
        // This uses the same one-element array shape as kind 0, with the null check applied to the
        // zipper's result.
        1 -> (target as SingleZipArray<*, *>).let {
            Objects.requireNonNull(it.zipper.apply(arrayOf(t)), "The zipper returned a null value")
        }
        2 -> (target as SingleZipIterable<*, *>).let {
            Objects.requireNonNull(it.zipper.apply(arrayOf(t)), "The zipper returned a null value")
        }
        3 -> {
            val response = t as Response<*>
            // A successful response with an empty body still counts as a failure, so the Pair
            // never holds a null body.
            if (response.isSuccessful && response.body() != null) {
                val content = target as Content
                val body = response.body()
                Single.just(Pair(content, body!!))
            } else {
                // The error is delivered inside the returned Single rather than thrown here, so it
                // only appears once the Single is subscribed.
                Single.error(HttpException(response))
            }
        }
        // Kinds 4 to 11 spread an array over a fixed-arity function, and kind k needs exactly k -
        // 2 elements; for example, kind 6 needs 4.
        4 -> (target as BiFunction<Any?, Any?, Any?>).let {
            // The size is checked before the call, so a wrong arity fails with a message that
            // names the count received.
            val args = t as Array<Any?>
            if (args.size != 2) {
                throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
            }
            it.apply(args[0], args[1])
        }
        5 -> (target as Function3<Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 3) {
                throw IllegalArgumentException("Array of size 3 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2])
        }
        6 -> (target as Function4<Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 4) {
                throw IllegalArgumentException("Array of size 4 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2], args[3])
        }
        7 -> (target as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 5) {
                throw IllegalArgumentException("Array of size 5 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2], args[3], args[4])
        }
        8 -> (target as Function6<Any?, Any?, Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 6) {
                throw IllegalArgumentException("Array of size 6 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2], args[3], args[4], args[5])
        }
        9 -> (target as Function7<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 7) {
                throw IllegalArgumentException("Array of size 7 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2], args[3], args[4], args[5], args[6])
        }
        10 -> (target as Function8<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 8) {
                throw IllegalArgumentException("Array of size 8 expected but got " + args.size)
            }
            it.apply(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7])
        }
        11 -> (target as Function9<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>).let {
            val args = t as Array<Any?>
            if (args.size != 9) {
                throw IllegalArgumentException("Array of size 9 expected but got " + args.size)
            }
            it.apply(
                args[0],
                args[1],
                args[2],
                args[3],
                args[4],
                args[5],
                args[6],
                args[7],
                args[8],
            )
        }
        // Class.cast returns null for a null input and throws ClassCastException for a value of
        // another type.
        12 -> (target as Class<*>).cast(t)
        // The list is sorted in place and the same list is returned, so it must be mutable.
        13 -> (t as MutableList<Any?>).also {
            Collections.sort(it, target as Comparator<Any?>)
        }
        14 -> (target as FlowableCombineLatest<*, *>).combiner.apply(arrayOf(t))
        15 -> (target as FlowableWithLatestFromMany<*, *>).let {
            Objects.requireNonNull(it.combiner.apply(arrayOf(t)), "The combiner returned a null value")
        }
        16 -> (target as MaybeZipArray<*, *>).let {
            Objects.requireNonNull(it.zipper.apply(arrayOf(t)), "The zipper returned a null value")
        }
        else -> (target as MaybeZipIterable<*, *>).let {
            Objects.requireNonNull(it.zipper.apply(arrayOf(t)), "The zipper returned a null value")
        }
    }
}
