/*
 * Walks the entries of a segmented hash map in one of two modes fixed by the constructor: mode 0
 * for an e_2 map, mode 1 for a SegmentedMap. Traversal goes from the last segment to the first,
 * within a segment from the last table bucket down to bucket 0, and along each bucket's chain
 * through getNext. The iterator stays one entry ahead. advance() fills next using advanceInSegment
 * and advanceInChain, which share the cursor fields segmentIndex, entryIndex, nextEntry, table and
 * segment. advanceLocalEntry or advanceEntry decides whether an entry is reported.
 */
package app.cache.iterate;

import com.google.common.base.Preconditions;

import collections.MapSegment;
import collections.SegmentEntry;
import collections.SegmentedMap;
import collections.SegmentedMapEntry;
import common.Conditions;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.locks.ReentrantLock;

public abstract class CacheEntryIterator implements Iterator {
    public final AbstractMap map;
    /**
     * Index of the next segment to load; it is decremented as each segment is taken, so -1 means
     * every segment has been visited.
     */
    public int segmentIndex;
    /**
     * Next bucket of table to read. At -1, advanceInSegment reports the segment exhausted, which
     * is why the constructors can start here before any table is loaded.
     */
    public int entryIndex;
    /**
     * Chain node last examined; advanceInChain resumes from its successor, and null means no chain
     * is in progress.
     */
    public Object nextEntry;
    public Map.Entry next;
    public Map.Entry lastReturned;

    /**
     * 0 when built from an e_2 map, 1 when built from a SegmentedMap; each method switches on it,
     * with the default branch serving 1.
     */
    public final int mode;

    public CacheEntryIterator(com.google.common.cache.e_2 map) {
        mode = 0;
        this.map = map;
        // With 3 segments this is 2; the first advance() loads segments[2] and leaves segmentIndex
        // at 1.
        segmentIndex = map.c_2.length - 1;
        entryIndex = -1;
        advance();
    }

    public CacheEntryIterator(SegmentedMap map) {
        mode = 1;
        this.map = map;
        segmentIndex = map.segments.length - 1;
        entryIndex = -1;
        advance();
    }

    /**
     * Updates next with the next valid entry, or null if there are no more
     * entries. Called from the constructors and from next() after the
     * previous entry is returned.
     */
    public final void advance() {
        switch (mode) {
            case 0:
                // Cleared first so that if nothing more is found, next stays null and hasNext
                // returns false.
                next = null;
                if (advanceInChain() || advanceInSegment()) {
                    return;
                }
                while (segmentIndex >= 0) {
                    com.google.common.cache.d_2[] segments = ((com.google.common.cache.e_2) map).c_2;
                    segment = segments[segmentIndex--];
                    // Segments whose b field is zero are skipped without reading their table, as
                    // the other branch skips segments whose count is zero.
                    if (((com.google.common.cache.d_2) segment).b != 0) {
                        table = ((com.google.common.cache.d_2) segment).f;
                        entryIndex = table.length() - 1;
                        if (advanceInSegment()) {
                            return;
                        }
                    }
                }
                break;
            default:
                next = null;
                if (advanceInChain() || advanceInSegment()) {
                    return;
                }
                while (segmentIndex >= 0) {
                    MapSegment[] segments = ((SegmentedMap) map).segments;
                    segment = segments[segmentIndex--];
                    if (((MapSegment) segment).count != 0) {
                        table = ((MapSegment) segment).table;
                        entryIndex = table.length() - 1;
                        if (advanceInSegment()) {
                            return;
                        }
                    }
                }
                break;
        }
    }

    /** Advances to the next entry in the current hash chain. */
    public final boolean advanceInChain() {
        switch (mode) {
            case 0:
                // Starts from the node already examined, so each step tests its successor. On
                // success nextEntry is left on the reported node; at the end of the chain it
                // becomes null.
                CacheEntry entry = (CacheEntry) nextEntry;
                if (entry != null) {
                    while (true) {
                        nextEntry = entry.getNext();
                        if (nextEntry == null) {
                            break;
                        }
                        if (advanceLocalEntry((CacheEntry) nextEntry)) {
                            return true;
                        }
                        entry = (CacheEntry) nextEntry;
                    }
                }
                return false;
            default:
                SegmentEntry entry_ = (SegmentEntry) nextEntry;
                if (entry_ != null) {
                    while (true) {
                        nextEntry = entry_.getNext();
                        if (nextEntry == null) {
                            break;
                        }
                        if (advanceEntry((SegmentEntry) nextEntry)) {
                            return true;
                        }
                        entry_ = (SegmentEntry) nextEntry;
                    }
                }
                return false;
        }
    }

    /**
     * Sets next to an entry for the given one if its key and value are
     * present and it hasn't expired, and returns whether it did.
     */
    public boolean advanceLocalEntry(CacheEntry entry) {
        com.google.common.cache.e_2 ha = (com.google.common.cache.e_2) map;

        // The finally block calls m() on the current segment after every check, whether the entry
        // is reported or rejected.
        try {
            long now = ha.p.read();
            Object key = entry.getKey();
            Object value = null;
            Object currentKey = entry.getKey();
            // The entry counts only if its key is non-null, its value reference yields a non-null
            // value and ha.i(entry, now) is false; otherwise value stays null and false is
            // returned.
            if (currentKey != null) {
                Object currentValue = entry.getValueReference().get();
                if (currentValue != null && !ha.i(entry, now)) {
                    value = currentValue;
                }
            }
            if (value == null) {
                return false;
            }

            next = new CacheMapEntry(ha, key, value);
        } finally {
            ((com.google.common.cache.d_2) segment).m();
        }
        return true;
    }

    /**
     * Sets next to an entry for the given one if its key and value are
     * present, and returns whether it did.
     */
    public boolean advanceEntry(SegmentEntry entry) {
        SegmentedMap segmentedMap = (SegmentedMap) map;
        try {
            Object key = entry.getKey();
            Object value = null;
            Object currentKey = entry.getKey();
            if (currentKey != null) {
                value = entry.getValue();
            }
            if (value == null) {
                return false;
            }

            next = new SegmentedMapEntry(segmentedMap, key, value);
        } finally {
            ((MapSegment) segment).afterRead();
        }
        return true;
    }

    /** Returns true if the iterator has more elements. */
    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                return next != null;
            default:
                return next != null;
        }
    }

    /** Returns the next element in the iteration. */
    public CacheMapEntry nextLocalEntry() {
        CacheMapEntry e = (CacheMapEntry) next;
        if (e == null) {
            throw new NoSuchElementException();
        }
        // Recorded before advance() so that remove() can still reach this entry after the
        // lookahead has moved on.
        lastReturned = e;
        advance();
        return (CacheMapEntry) lastReturned;
    }

    /** Returns the next element in the iteration. */
    public SegmentedMapEntry nextEntry() {
        SegmentedMapEntry e = (SegmentedMapEntry) next;
        if (e == null) {
            throw new NoSuchElementException();
        }
        lastReturned = e;
        advance();
        return (SegmentedMapEntry) lastReturned;
    }


    @Override
    public Object next() {
        switch (mode) {
            case 0:
                // In mode 0 next only ever holds a CacheMapEntry, and in mode 1 a
                // SegmentedMapEntry, because each advance path builds only its own type.
                return nextLocalEntry();
            default:
                return nextEntry();
        }
    }

    /** Advances to the next entry in this segment. */
    public final boolean advanceInSegment() {
        switch (mode) {
            case 0:
                CacheEntry entry;
                // Reads buckets from entryIndex downward. An empty bucket is skipped, and a
                // rejected head falls through to advanceInChain for the rest of that chain.
                // Example: with a 4-slot table where only bucket 1 holds a valid head, reads of 3
                // and 2 find null, bucket 1 succeeds, and entryIndex ends at 0.
                do {
                    if (entryIndex < 0) {
                        return false;
                    }

                    entry = (CacheEntry) table.get(entryIndex--);
                    nextEntry = entry;
                } while (entry == null || (!advanceLocalEntry(entry) && !advanceInChain()));
                return true;
            default:
                SegmentEntry entry2;
                do {
                    if (entryIndex < 0) {
                        return false;
                    }

                    entry2 = (SegmentEntry) table.get(entryIndex--);
                    nextEntry = entry2;
                } while (entry2 == null || (!advanceEntry(entry2) && !advanceInChain()));
                return true;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                Preconditions.checkState(lastReturned != null);
                ((com.google.common.cache.e_2) map).remove(((CacheMapEntry) lastReturned).key);
                // Cleared so that a second remove() without another next() fails the check. The
                // removal goes through the map by key, not through the cursor.
                lastReturned = null;
                break;
            default:
                Conditions.checkState(lastReturned != null);
                ((SegmentedMap) map).remove(((SegmentedMapEntry) lastReturned).key);
                lastReturned = null;
                break;
        }
    }

    /**
     * Bucket array of the segment being walked; it is null until advance() loads a segment and is
     * not read before then.
     */
    public AtomicReferenceArray table;

    public ReentrantLock segment;
}
