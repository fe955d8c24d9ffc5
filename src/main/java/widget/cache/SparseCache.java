/*
 * Holds five SparseArray caches together with a row and column count, all fixed at construction;
 * the constructor leaves uiExecutor and itemBridge null.
 */
package widget.cache;

import android.util.SparseArray;

import androidx.leanback.widget.s4;

public final class SparseCache {
    public CacheState uiExecutor;
    public final SparseArray typeCache1;
    public final SparseArray typeCache2;
    public final SparseArray typeCache3;
    public final SparseArray typeCache4;
    public final SparseArray typeCache5;
    /**
     * rows comes from the first constructor argument and columns from the second.
     */
    public final int rows;
    public final int columns;
    public s4 itemBridge;

    public SparseCache(int n, int n2) {
        this.rows = n;
        this.columns = n2;
        this.typeCache1 = new SparseArray();
        this.typeCache2 = new SparseArray();
        this.typeCache3 = new SparseArray();
        this.typeCache4 = new SparseArray();
        this.typeCache5 = new SparseArray();
    }
}
