/*
 * Gives Room the SQL and parameter binding for writing EventLogItem rows. createQuery supplies the
 * statement, and bind fills its two placeholders for each entity that is inserted.
 */
package adapter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galsario.afarinak.tv.data.dataSource.database.EventLogItem;

/**
 * Room's insertion adapter of {@code EventLog_table}, the twin of app.db.EventLogDeletionAdapter.
 * kind is the entity slot the DAO asks for; 6 is EventLogItem, the only entity of RoomDB.
 */
public final class InsertionAdapter extends EntityInsertionAdapter<EventLogItem> {
    public final int kind;

    public InsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL so the AUTOINCREMENT key picks the id; any other id
        // overwrites the row that already has it.
        return "INSERT OR REPLACE INTO `EventLog_table` (`id`,`value`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, EventLogItem value) {
        // Index 1 feeds the nullif placeholder, so an id of 0 becomes a fresh key. Index 2 stores
        // the item's bytes in value.
        stmt.bindLong(1, value.getId());
        stmt.bindBlob(2, value.getBytes());
    }
}
