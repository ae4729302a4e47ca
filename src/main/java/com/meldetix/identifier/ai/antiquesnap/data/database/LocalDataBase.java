/*
 * Defines the app's Room database with one DAO. Companion builds it with main-thread queries
 * allowed, a callback that runs once when the database file is first created, and a manual upgrade
 * from schema version 1 to 2. invoke runs that build under a lock on the class and records the
 * latest result in INSTANCE.
 */
package com.meldetix.identifier.ai.antiquesnap.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.concurrent.Executors;

import unnamed.AntiqueCollectionDao;
import unnamed.ContextRunnable;
import androidx.room.migration.Migration;
import androidx.room.Room;

public abstract class LocalDataBase extends RoomDatabase {
    public static volatile LocalDataBase INSTANCE;
    public static final Companion Companion = new Companion();
    /**
     * Upgrades a version-1 file to version 2. imagesUrl needs a default because SQLite cannot add
     * a NOT NULL column to a table that already has rows without one. itemAffiliateWebUrl stays
     * nullable, matching the expected columns in LocalDataBase_Impl.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Antique ADD COLUMN imagesUrl TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE Antique ADD COLUMN itemAffiliateWebUrl TEXT");
        }
    };

    public abstract AntiqueCollectionDao collectionDao();

    /**
     * Opens the app's database through Companion.getDatabase and keeps it in INSTANCE. Each call
     * opens a new one (Koin holds the one the app uses), so a new Application gets its own.
     */
    public static LocalDataBase invoke(Context context) {
        synchronized (LocalDataBase.class) {
            LocalDataBase database = Companion.getDatabase(context.getApplicationContext());
            INSTANCE = database;
            return database;
        }
    }

    public static final class Companion {
        public static LocalDataBase getDatabase(Context context) {
            RoomDatabase.Builder<LocalDataBase> builder = Room.databaseBuilder(context, LocalDataBase.class, "AntiqueIDDatabase");
            // Without this, Room throws when a query runs on the main thread; it also turns
            // clearAllTables' main-thread assertion into a no-op.
            builder.allowMainThreadQueries();
            RoomDatabase.Callback callback = new RoomDatabase.Callback() {
                @Override
                public final void onCreate(SupportSQLiteDatabase database) {
                    // Runs only when the database file is first created, not on later opens or
                    // migrations, and hands the work to its own new thread.
                    Executors.newSingleThreadExecutor().execute(new ContextRunnable(context, 6));
                }
            };
            builder.addCallback(callback);
            // Without this path, opening an existing version-1 file would fail because Room finds
            // no way to reach version 2.
            builder.addMigrations(MIGRATION_1_2);
            return builder.build();
        }

        private Companion() {}
    }
}
