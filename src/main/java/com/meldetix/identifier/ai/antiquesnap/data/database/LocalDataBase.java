package com.meldetix.identifier.ai.antiquesnap.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.concurrent.Executors;

import unnamed.AntiqueCollectionDao;
import unnamed.ContextRunnable;
import unnamed.Migration;
import unnamed.Room;

/**
 * Room-backed database holding the NewCollection and Antique tables; the SQL in MIGRATION_1_2 must
 * stay in step with the schema validated in LocalDataBase_Impl.
 */
public abstract class LocalDataBase extends RoomDatabase {
    public static volatile LocalDataBase INSTANCE;
    public static final Companion Companion = new Companion(0);
    /**
     * Upgrades version 1 files to version 2. Existing rows get '' for imagesUrl, which is NOT
     * NULL, and null for itemAffiliateWebUrl.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public final void migrate(FrameworkSQLiteDatabase database) {
            database.execSQL("ALTER TABLE Antique ADD COLUMN imagesUrl TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE Antique ADD COLUMN itemAffiliateWebUrl TEXT");
        }
    };

    public abstract AntiqueCollectionDao collectionDao();

    public static final class Companion {
        public static LocalDataBase getDatabase(Context context) {
            RoomDatabase.Builder builder = Room.databaseBuilder(context, LocalDataBase.class, "AntiqueIDDatabase");
            builder.j = true;
            RoomDatabase.Callback callback = new RoomDatabase.Callback() {
                @Override
                public final void onCreate(FrameworkSQLiteDatabase database) {
                    // The work runs on its own single-thread executor so it does not block the
                    // thread that is creating the database.
                    Executors.newSingleThreadExecutor().execute(new ContextRunnable(context, 6));
                }
            };
            builder.d.add(callback);
            // Without this registration a version 1 file has no path to version 2.
            builder.addMigrations(MIGRATION_1_2);
            return (LocalDataBase) builder.build();
        }

        private Companion() {}

        public Companion(int i) {
            this();
        }
    }
}
