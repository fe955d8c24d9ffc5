package app.cache.iterate;

import com.google.common.base.Supplier;

public abstract class CounterFactory {
    public static final Supplier counterSupplier;

    // Falls back to an AtomicLong counter if the default counter can't be created.
    static {
        CounterSupplier supplier;
        try {
            new DefaultCounter();
            supplier = new CounterSupplier(0);
        } catch (Throwable throwable) {
            supplier = new CounterSupplier(1);
        }
        counterSupplier = supplier;
    }

    public static Counter newCounter() {
        return (Counter) counterSupplier.get();
    }
}
