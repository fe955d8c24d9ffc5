/*
 * A Leanback list row that also carries a position. Only the constructor that takes an id sets it,
 * by copying that id, so rows built with the other constructors report 0.
 */
package com.galsario.afarinak.tv.customClass;

import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ObjectAdapter;

public class ListRowCustom extends ListRow {

    public long position = 0;

    public ListRowCustom(HeaderItem header, ObjectAdapter adapter) {
        super(header, adapter);

    }

    public ListRowCustom(long id, HeaderItem header, ObjectAdapter adapter) {
        super(id, header, adapter);
        this.position = id;
    }

    public ListRowCustom(ObjectAdapter adapter) {
        super(adapter);
    }

    public long getPosition() {
        return position;
    }
}
