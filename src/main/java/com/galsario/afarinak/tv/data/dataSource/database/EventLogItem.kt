package com.galsario.afarinak.tv.data.dataSource.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets the AUTOINCREMENT key pick the row's id; inserting an existing id replaces that
 * row. The serialized event is kept in the column "value".
 */
@Entity(tableName = "EventLog_table")
class EventLogItem (@PrimaryKey(autoGenerate = true) var id : Int , @ColumnInfo(name = "value") var bytes : ByteArray)
