/*
 * A leanback ListRow that keeps the id given to its id-taking constructor as position; the other
 * two constructors leave position at 0.
 */
package com.galsario.afarinak.tv.utils.customClass

import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ObjectAdapter

class ListRowCustom: ListRow{
    var position: Long = 0
        private set

    constructor(header: HeaderItem?, adapter: ObjectAdapter?):super(header, adapter)

    constructor(id: Long, header: HeaderItem?, adapter: ObjectAdapter?) : super(id, header, adapter){
       position = id
    }

    constructor(adapter: ObjectAdapter?):super(adapter)
}
