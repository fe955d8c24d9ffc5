/*
 * Room data-access contract for single event log rows, each looked up, deleted or written by its
 * id.
 */
package com.galsario.afarinak.tv.log.appDatabase;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface DaoInterface {

    @Query("SELECT * FROM EventLog_Table WHERE id LIKE :id")
    EventLogItem findEventLogById (long id);

    @Delete
    void deleteEventLogItem(EventLogItem eventLogItem);

    /**
     * A row with the same id is overwritten rather than causing a conflict error.
     */
    @Insert(onConflict = REPLACE)
    long insert(EventLogItem eventLogItem);

}
