/*
 * Room DAO for the event-log table: insert or replace a row, delete one, and look one up by id.
 */
package com.galsario.afarinak.tv.data.dataSource.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DaoInterface {
    /**
     * REPLACE makes an insert with an existing id overwrite that row; the returned Long is the
     * inserted row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun  insert(eventLogItem: EventLogItem?) : Long

   @Delete()
   fun  deleteEventLogItem(eventLogItem: EventLogItem?)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM EventLog_Table WHERE id LIKE :id")
    fun findEventLogById(id: Long): EventLogItem?
}
