/*
 * Guava Supplier whose get() builds a fresh object chosen by the constructor code: 0 gives
 * DefaultCounter, 1 AtomicLongCounter, 2 support.StatefulHolder, and any other value
 * support.DefaultHolder.
 */
package app.cache.iterate;

import com.google.common.base.Supplier;

public final class CounterSupplier implements Supplier {
    public final int UNSUPPORTED_JDK_INVOKE;

    public CounterSupplier(int v) {
        UNSUPPORTED_JDK_INVOKE = v;
    }

    @Override
    public final Object get() {
        switch (UNSUPPORTED_JDK_INVOKE) {
            case 0:
                return new DefaultCounter();
            case 1:
                return new AtomicLongCounter();
            case 2:
                return new support.StatefulHolder();
            default:
                return new support.DefaultHolder();
        }
    }
}
