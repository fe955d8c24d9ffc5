/*
 * A Room open-helper delegate for a database with one table, EventLog_table, which has an
 * auto-increment integer id and a non-null blob value. Room calls createAllTables for a fresh
 * database, dropAllTables for destructive migration, onValidateSchema to compare the on-disk table
 * with the expected layout, and onOpen once the database is ready. The create, open and drop hooks
 * also pass the event on to any callbacks registered on RoomDB_Impl. The identity hash stored in
 * room_master_table is what Room compares to detect a schema that no longer matches.
 */
package app.db;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.galsario.afarinak.tv.data.dataSource.database.RoomDB_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Open helper delegate that creates, drops and validates the {@code EventLog_table} schema
 * (version 3010) and forwards lifecycle events to the database callbacks.
 */
public final class EventLogOpenHelperDelegate extends RoomOpenHelper.Delegate {
    public final RoomDB_Impl database;

    public EventLogOpenHelperDelegate(RoomDB_Impl database) {
        super(3010);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EventLog_table` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`value` BLOB NOT NULL)");
        // room_master_table keeps the identity hash in one row with id 42. INSERT OR REPLACE keeps
        // it at a single row if the tables are created again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY," + "identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + "5f9200469fb7d83cc4769c4e12471b2a" + "')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `EventLog_table`");

        // callbacks() may return null, so each loop over it is guarded.
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks())
                callback.onDestructiveMigration(_db);
        }

    }

    @Override
    public final void onCreate(SupportSQLiteDatabase _db) {
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks())
                callback.onCreate(_db);
        }

    }

    @Override
    public final void onOpen(SupportSQLiteDatabase _db) {
        // The database is attached and invalidation tracking is started before the callbacks run,
        // so the callbacks get a database RoomDB_Impl is already using.
        database.setDatabase(_db);
        database.internalInitInvalidationTracker(_db);
        if (database.callbacks() != null) {
            for (RoomDatabase.Callback callback : database.callbacks())
                callback.onOpen(_db);
        }

    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before migration. The schema this delegate creates has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public final void onPostMigrate(SupportSQLiteDatabase _db) {
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsEventLog = new HashMap<String, TableInfo.Column>(2);
        // Expected columns: id is the primary key at position 1, and value is outside the key (0).
        // Both are NOT NULL with no default.
        _columnsEventLog.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEventLog.put("value", new TableInfo.Column("value", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEventLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEventLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEventLog = new TableInfo("EventLog_table", _columnsEventLog, _foreignKeysEventLog, _indicesEventLog);
        final TableInfo _existingEventLog = TableInfo.read(_db, "EventLog_table");
        // Any difference in columns, foreign keys or indices fails validation, and the message
        // lists both the expected and the found layout.
        if (!_infoEventLog.equals(_existingEventLog)) {
            return new RoomOpenHelper.ValidationResult(false, "EventLog_table(com.galsario.afarinak.tv.data.dataSource.database.EventLogItem).\n"
                    + " Expected:\n" + _infoEventLog + "\n"
                    + " Found:\n" + _existingEventLog);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
