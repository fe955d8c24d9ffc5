/*
 * Room-style data access for event log rows. Insert and delete each run in their own transaction,
 * through adapters that the constructor builds over one shared database. Lookup by id runs a
 * single query and builds an EventLogItem from the first row. Every method first asserts that it
 * is not called inside a suspending transaction.
 */
package com.galsario.afarinak.tv.data.dataSource.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import adapter.InsertionAdapter;
import app.db.EventLogDeletionAdapter;

import java.util.Collections;
import java.util.List;

public final class DaoInterface_Impl implements DaoInterface {
  public final RoomDatabase __db;

  public final InsertionAdapter __insertionAdapterOfEventLogItem;

  public final EventLogDeletionAdapter __deletionAdapterOfEventLogItem;

  public DaoInterface_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The adapters take the database passed in here, so all three methods work on the same
    // RoomDatabase.
    this.__insertionAdapterOfEventLogItem = new InsertionAdapter(__db, 6);
    this.__deletionAdapterOfEventLogItem = new EventLogDeletionAdapter(__db);
  }

  @Override
  public long insert(final EventLogItem eventLogItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the insert back; on success the new row id is returned.
      final long _result = __insertionAdapterOfEventLogItem.insertAndReturnId(eventLogItem);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEventLogItem(final EventLogItem itemToDelete) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEventLogItem.handle(itemToDelete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public EventLogItem findEventLogById(final long eventLogId) {
    final String _sql = "SELECT * FROM EventLog_Table WHERE id LIKE ?";
    // The statement comes from a shared pool and is released in finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, eventLogId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final EventLogItem _result;
      // Only the first row is read. With no match the result is null, and a null value column
      // gives a null byte array rather than an empty one.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final byte[] _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getBlob(_cursorIndexOfValue);
        }
        _result = new EventLogItem(_tmpId,_tmpValue);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
