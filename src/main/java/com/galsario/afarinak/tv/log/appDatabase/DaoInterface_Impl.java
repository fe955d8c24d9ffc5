/*
 * Implements the event log data-access contract on a Room database with prepared SQLite
 * statements. The constructor builds one insertion adapter and one deletion adapter bound to the
 * database. Insert and delete run those adapters inside a transaction, while the lookup binds its
 * id to a pooled query and maps the first row. Each row is an id plus an optional byte blob stored
 * in the value column.
 */
package com.galsario.afarinak.tv.log.appDatabase;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DaoInterface_Impl implements DaoInterface {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<EventLogItem> __insertionAdapterOfEventLogItem;

    private final EntityDeletionOrUpdateAdapter<EventLogItem> __deletionAdapterOfEventLogItem;

    public DaoInterface_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventLogItem = new EntityInsertionAdapter<EventLogItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row with the same id; nullif stores an id of 0 as NULL,
                // so the table decides the key for an item that has none yet.
                return "INSERT OR REPLACE INTO `EventLog_table` (`id`,`value`) VALUES (nullif(?, 0),?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventLogItem value) {
                // Parameter indexes follow the column list: 1 is id, 2 is value.
                stmt.bindLong(1, value.getId());
                // A null byte array is stored as SQL NULL rather than as an empty blob.
                if (value.getBytes() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindBlob(2, value.getBytes());
                }
            }
        };
        this.__deletionAdapterOfEventLogItem = new EntityDeletionOrUpdateAdapter<EventLogItem>(__db) {
            @Override
            public String createQuery() {
                // Only the id selects the row; the item's bytes play no part in deleting.
                return "DELETE FROM `EventLog_table` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventLogItem value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public long insert(final EventLogItem eventLogItem) {
        // Room rejects this blocking call while a suspending transaction is active.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long result = __insertionAdapterOfEventLogItem.insertAndReturnId(eventLogItem);
            // Without this mark, endTransaction rolls the insert back; an exception from the
            // adapter skips it and so discards the write.
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEventLogItem(final EventLogItem eventLogItem) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row whose id matches; when no row matches, nothing is removed and no
            // error is raised.
            __deletionAdapterOfEventLogItem.handle(eventLogItem);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public EventLogItem findEventLogById(final long id) {
        final String _sql = "SELECT * FROM EventLog_Table WHERE id LIKE ?";
        // Borrows a pooled statement with one argument slot; the finally block must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the result lacks either column, so a schema mismatch surfaces here rather
            // than as wrong data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final EventLogItem _result;
            // Only the first matching row is mapped; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final byte[] _tmpBytes;
                if (_cursor.isNull(_cursorIndexOfBytes)) {
                    _tmpBytes = null;
                } else {
                    _tmpBytes = _cursor.getBlob(_cursorIndexOfBytes);
                }
                _result = new EventLogItem(_tmpId,_tmpBytes);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Room asks for type converters; an empty list means this contract needs none.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
