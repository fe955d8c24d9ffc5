package com.galsario.afarinak.tv.data.dataSource.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The caller supplies id, since nothing generates it, and inserting a repeated id replaces the
 * earlier row.
 */
@Entity(tableName = "EventLog_table")
class EventLogItem (@PrimaryKey var id : Int , var bytes : ByteArray)
