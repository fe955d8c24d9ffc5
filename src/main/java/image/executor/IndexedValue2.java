/*
 * Immutable pair of an arbitrary value and an integer tag.
 */
package image.executor;

public final class IndexedValue2 {
    public final Object value;
    public final int tag;

    public IndexedValue2(Object object, int n) {
        this.value = object;
        this.tag = n;
    }
}
