/*
 * A Room adapter that deletes EventLogItem rows from EventLog_table, matching each row by its
 * primary key.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem;

public final class EventLogDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    public EventLogDeletionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `EventLog_table` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object objEntity) {
        EventLogItem entity = (EventLogItem) objEntity;
        // Binds the entity's id to the query's single placeholder at index 1. An argument that is
        // not an EventLogItem fails the cast with ClassCastException.
        stmt.bindLong(1, entity.getId());
    }
}
