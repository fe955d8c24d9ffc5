/*
 * Stands in for a cache value while it loads. get, getWeight and isActive delegate to previous,
 * and the loaded result is published through futureValue. loadFuture calls the CacheLoader's load
 * when previous holds no value and reload otherwise, and waitForValue blocks on the same future.
 * isLoading is always true, copyFor returns this instance and getEntry returns null.
 */
package app.cache.iterate;

import com.google.common.base.Stopwatch;
import com.google.common.cache.CacheLoader;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import com.google.common.util.concurrent.SettableFuture;
import com.google.common.util.concurrent.Uninterruptibles;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ExecutionException;

public final class LoadingValueReference implements ValueReference {
    /**
     * Volatile so that a replacement made by notifyNewValue is seen by threads reading through
     * get, getWeight or isActive.
     */
    public volatile ValueReference previous;
    /**
     * Completes at most once: set and setException return false after the first completion, and
     * loadFuture checks this.
     */
    public final SettableFuture futureValue = SettableFuture.create();
    public final Stopwatch stopwatch = Stopwatch.createUnstarted();

    public LoadingValueReference() {
        this(com.google.common.cache.e_2.x);
    }

    public LoadingValueReference(ValueReference previous) {
        this.previous = previous;
    }

    @Override
    public final int getWeight() {
        return previous.getWeight();
    }

    @Override
    public final ValueReference copyFor(ReferenceQueue queue, Object value, CacheEntry entry) {
        return this;
    }

    @Override
    public final CacheEntry getEntry() {
        return null;
    }

    @Override
    public final boolean isLoading() {
        return true;
    }

    @Override
    public final boolean isActive() {
        return previous.isActive();
    }

    @Override
    public final Object get() {
        return previous.get();
    }

    @Override
    public final void notifyNewValue(Object newValue) {
        if (newValue != null) {
            futureValue.set(newValue);
        } else {
            previous = com.google.common.cache.e_2.x;
        }
    }

    /**
     * Waits uninterruptibly for the value to be loaded as the result of
     * {@link #loadFuture}.
     *
     * @throws ExecutionException if the computation threw an exception
     */

    @Override
    public final Object waitForValue() throws ExecutionException {
        return Uninterruptibles.getUninterruptibly(futureValue);
    }

    /**
     * Loads the value for {@code key}, or reloads it if there is a previous
     * value, and returns a future of the result. A thrown exception is set on
     * the returned future.
     */

    public final ListenableFuture loadFuture(Object key, CacheLoader cacheLoader) {
        try {
            // Guava's Stopwatch.start throws IllegalStateException if the stopwatch is already
            // running, so a second loadFuture call on the same reference ends in the catch block.
            stopwatch.start();
            Object lvalueOfPrevious = previous.get();
            if (lvalueOfPrevious == null) {
                Object lobjectForLoad = cacheLoader.load(key);
                // If futureValue was already completed, set returns false and the loaded value
                // comes back in a new immediate future instead.
                if (futureValue.set(lobjectForLoad)) {
                    return futureValue;
                }
                return Futures.immediateFuture(lobjectForLoad);
            }
            ListenableFuture lfutureForReload = cacheLoader.reload(key, lvalueOfPrevious);
            // A null reload future from the loader becomes an immediate null future rather than a
            // failure.
            if (lfutureForReload == null) {
                return Futures.immediateFuture(null);
            }
            // When the reload completes, DispatchFunction mode 0 copies its value into futureValue
            // on the completing thread and passes it through.
            return Futures.transform(lfutureForReload, new DispatchFunction(this, 0), MoreExecutors.directExecutor());
        } catch (Throwable t) {
            ListenableFuture lvfutureFor_function;
            // Any throwable from load or reload fails futureValue if it is still open, or else a
            // new failed future. An InterruptedException also restores the thread's interrupt
            // flag.
            if (futureValue.setException(t)) {
                lvfutureFor_function = futureValue;
            } else {
                lvfutureFor_function = Futures.immediateFailedFuture(t);
            }
            if (t instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            return lvfutureFor_function;
        }
    }
}
