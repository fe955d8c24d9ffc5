/*
 * Counter backed by its own inherited AtomicLong value: increment and add update it atomically,
 * and sum reads it.
 */
package app.cache.iterate;

import java.util.concurrent.atomic.AtomicLong;

public final class AtomicLongCounter extends AtomicLong implements Counter {
    @Override
    public final void increment() {
        getAndIncrement();
    }

    @Override
    public final void add(long x) {
        getAndAdd(x);
    }

    @Override
    public final long sum() {
        return get();
    }
}
