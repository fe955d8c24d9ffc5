/*
 * A Glide StateVerifier that stores the recycled flag and throws IllegalStateException when it is
 * checked after recycling.
 */
package app.util.state;

import com.bumptech.glide.util.pool.StateVerifier;

public final class RecycleStateVerifier extends StateVerifier {

    /**
     * volatile so that a flag set on one thread is seen by checks on another.
     */
    public volatile boolean recycled;

    @Override
    public final void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    @Override
    public final void throwIfRecycled() {
        if (recycled) throw new IllegalStateException("Already released");
    }

}
