/*
 * Builds and serves the Room database RoomDB. createOpenHelper wires the SQLite open helper to
 * EventLogOpenHelperDelegate and the schema identity hash. createInvalidationTracker watches the
 * single table, and daoInterface hands out one lazily created DaoInterface_Impl. clearAllTables
 * empties EventLog_table and then compacts the file. The public helpers at the end let the
 * delegate reach RoomDatabase's protected callback list, database field and tracker setup.
 */
package com.galsario.afarinak.tv.data.dataSource.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.EventLogOpenHelperDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of RoomDB, which Room.databaseBuilder finds by the "_Impl" suffix. The
 * schema of EventLog_table lives in app.db.EventLogOpenHelperDelegate.
 */
public final class RoomDB_Impl extends RoomDB {
  /**
   * volatile lets the double-checked locking in daoInterface publish a fully built DAO to other
   * threads.
   */
  private volatile DaoInterface _daoInterface;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The identity hash is the one createAllTables stores in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config,
        new EventLogOpenHelperDelegate(this), "5f9200469fb7d83cc4769c4e12471b2a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, and the database file takes the name
    // config.name.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker needs only the one table name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "EventLog_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, before the
    // database is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `EventLog_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps sit in finally, so the checkpoint and VACUUM run even when the delete fails.
      // The FULL checkpoint writes the logged deletes into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converters the DAO requires, so Room can check them against those given to the
    // builder.
    _typeConvertersMap.put(DaoInterface.class, DaoInterface_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations: an empty spec set here and an empty migration list below.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public DaoInterface daoInterface() {
    // The fast path returns without locking once the DAO exists. The second check inside the lock
    // stops two racing threads from each building one.
    if (_daoInterface != null) {
      return _daoInterface;
    } else {
      synchronized (this) {
        if (_daoInterface == null) {
          _daoInterface = new DaoInterface_Impl(this);
        }
        return _daoInterface;
      }
    }
  }

  // The open helper delegate sits outside this class, so it reaches RoomDatabase's protected
  // members through these.

  public List<? extends RoomDatabase.Callback> callbacks() {
    // mCallbacks holds the callbacks given to the database builder.
    return mCallbacks;
  }

  public void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  @Override
  public void internalInitInvalidationTracker(@NonNull SupportSQLiteDatabase db) {
    // Overridden only to widen access, so the delegate can start the tracker on the opened
    // database.
    super.internalInitInvalidationTracker(db);
  }
}
