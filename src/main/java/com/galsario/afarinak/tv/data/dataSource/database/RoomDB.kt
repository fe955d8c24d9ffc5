/*
 * Defines the Room database holding event-log rows and hands out its DAO; getInstance builds the
 * database lazily once and then returns that same instance on every call.
 */
package com.galsario.afarinak.tv.data.dataSource.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import kotlin.jvm.Volatile

@Database(entities = [EventLogItem::class], version = 3010, exportSchema = false)
abstract class RoomDB: RoomDatabase() {

    abstract fun daoInterface() : DaoInterface?

    companion object{
        // Volatile makes a fully built instance visible to threads that read it outside the lock.
        @Volatile
        private var instance: RoomDB? = null

        fun getInstance(context: Context): RoomDB? {
            if (instance == null) {
                synchronized(RoomDB::class.java) {
                    // The second check inside the lock stops two threads that both saw null from
                    // each building a database.
                    if (instance == null) {
                        // With the destructive fallback, a version change that has no migration
                        // drops all stored event logs.
                        instance = Room.databaseBuilder(
                            context.applicationContext,
                            RoomDB::class.java, "EventLogDB"
                        )
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return instance
        }
    }
}
