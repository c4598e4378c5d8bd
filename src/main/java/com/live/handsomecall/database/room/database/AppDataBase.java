/*
 * Keeps one process-wide Room database file named "playplay_database" and exposes its PlayPlayDao.
 * Callers go through companion.getDatabase: it first reads the volatile instance field without
 * locking, and only when that is null does it lock on the Companion, check again and build.
 * Concurrent first calls therefore share a single build.
 */
package com.live.handsomecall.database.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.playdao.PlayPlayDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AppDataBase extends RoomDatabase {
    public static final Companion companion = new Companion(null);
    private static volatile AppDataBase instance;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppDataBase getDatabase(Context context) {
            AppDataBase appDataBase = AppDataBase.getInstance();
            if (appDataBase != null) {
                return appDataBase;
            }
            AppDataBase database;
            synchronized (this) {
                database = AppDataBase.getInstance();
                if (database == null) {
                    // Building from the application context stops the shared database from holding
                    // on to an Activity or another short-lived context passed in by the caller.
                    Context applicationContext = context.getApplicationContext();
                    database = Room.databaseBuilder(applicationContext, AppDataBase.class, "playplay_database").build();
                    Companion companion = AppDataBase.companion;
                    AppDataBase.setInstance(database);
                }
            }
            return database;
        }
    }

    public static final AppDataBase getInstance() {
        return instance;
    }

    /**
     * Public setter that overwrites the field read by getDatabase's lock-free fast path.
     */
    public static final void setInstance(AppDataBase appDataBase) {
        instance = appDataBase;
    }

    public abstract PlayPlayDao getPlayDao();
}
