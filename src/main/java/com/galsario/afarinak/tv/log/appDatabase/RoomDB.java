/*
 * App-wide Room database holding the event log rows.
 */
package com.galsario.afarinak.tv.log.appDatabase;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = EventLogItem.class, version = 1002, exportSchema = false)
public abstract class RoomDB extends RoomDatabase {

    public abstract DaoInterface daoInterface();

    private static volatile RoomDB INSTANCE;

    /**
     * Double-checked locking on the volatile field builds the database at most once. Using the
     * application context keeps a passed Activity from being retained. If the schema version
     * changes without a migration, the tables are dropped and rebuilt, and stored logs are lost.
     */
    public static RoomDB getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (RoomDB.class) {
                if (INSTANCE == null) {
                    INSTANCE =
                            Room.databaseBuilder(context.getApplicationContext(), RoomDB.class, "EventLogDB")
                                    .fallbackToDestructiveMigration()
                                    .build();
                }
            }
        }
        return INSTANCE;
    }
}
