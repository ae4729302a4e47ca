/*
 * Room implementation of LocalDataBase at schema version 2, with the tables NewCollection and
 * Antique. createOpenHelper installs a delegate that creates the tables, forwards create and open
 * events to the builder's callbacks, and, on each open, checks the real columns against the
 * expected ones. An identity hash is stored in room_master_table when the tables are created and
 * is compared with the hash given to RoomOpenHelper on later opens. clearAllTables empties both
 * tables in one transaction and then compacts the file. collectionDao lazily creates one DAO per
 * database instance.
 */
package com.meldetix.identifier.ai.antiquesnap.data.database;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.AntiqueCollectionDao;
import unnamed.AntiqueCollectionDaoImpl;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class LocalDataBase_Impl extends LocalDataBase {
    /**
     * Volatile so the unlocked first read in collectionDao sees a fully built DAO published by
     * another thread.
     */
    public volatile AntiqueCollectionDaoImpl daoImpl;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; observers are notified only
        // on writes to the two named tables, and any new entity table must be listed here too.
        Map<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "NewCollection", "Antique");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 2 is what RoomOpenHelper compares against the file's stored version to decide
        // whether to run MIGRATION_1_2.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // There are no foreign keys, so a collection's antiques are kept in a single TEXT
                // column rather than linked rows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `NewCollection` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `antiques` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // This column list must agree with onValidateSchema and with what MIGRATION_1_2
                // produces; otherwise, validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Antique` (`id` BLOB NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `value` TEXT NOT NULL, `category` TEXT NOT NULL, `origin` TEXT NOT NULL, `year` TEXT NOT NULL, `material` TEXT NOT NULL, `condition` TEXT NOT NULL, `rarity` TEXT NOT NULL, `dimension` TEXT NOT NULL, `historicalSignificance` TEXT NOT NULL, `auctionHistory` TEXT NOT NULL, `restorationHistory` TEXT NOT NULL, `wikiUrl` TEXT NOT NULL, `wikiImageUrl` TEXT, `imageUri` TEXT, `imagesUrl` TEXT NOT NULL, `itemAffiliateWebUrl` TEXT, PRIMARY KEY(`id`))");
                // A single fixed row holds the identity hash; it must equal the first hash passed
                // to RoomOpenHelper, or the open fails because the schema changed without a
                // version change.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c50406c2d438af06e03a8ebe9a634c30')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `NewCollection`");
                db.execSQL("DROP TABLE IF EXISTS `Antique`");
                // The loop only calls getClass on each callback, which throws NullPointerException
                // on a null entry; no callback method runs here.
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) LocalDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // This is how the one-time Callback.onCreate set up in LocalDataBase.Companion
                // gets called, after createAllTables has run.
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) LocalDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and the invalidation tracker is set up on it before any
                // callback's onOpen runs, so callbacks get a ready database.
                LocalDataBase_Impl.this.mDatabase = db;
                LocalDataBase_Impl.this.internalInitInvalidationTracker(db);
                List<RoomDatabase.Callback> list = (List<RoomDatabase.Callback>) LocalDataBase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> it = list.iterator();
                    while (it.hasNext()) {
                        it.next().onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // This removes Room's FTS content-sync triggers; neither table declared here is
                // FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Each expected column gives its name, type, not-null flag and primary-key
                // position. For example, if a migration added imagesUrl as nullable, the not-null
                // flag read from the file would differ and the open would fail with the
                // Expected/Found text. The expected default is null, so the DEFAULT '' from
                // MIGRATION_1_2 does not trigger a mismatch.
                HashMap hashMap = new HashMap(4);
                hashMap.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("antiques", new TableInfo.Column("antiques", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The empty sets mean the table must have no foreign keys and no indices.
                TableInfo tableInfo = new TableInfo("NewCollection", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(db, "NewCollection");
                // This returns at the first mismatch, so Antique is not checked when NewCollection
                // already differs.
                if (!tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(false, "NewCollection(com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                HashMap hashMap2 = new HashMap(19);
                hashMap2.put("id", new TableInfo.Column("id", "BLOB", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("origin", new TableInfo.Column("origin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("year", new TableInfo.Column("year", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("material", new TableInfo.Column("material", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("condition", new TableInfo.Column("condition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("rarity", new TableInfo.Column("rarity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("dimension", new TableInfo.Column("dimension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("historicalSignificance", new TableInfo.Column("historicalSignificance", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("auctionHistory", new TableInfo.Column("auctionHistory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("restorationHistory", new TableInfo.Column("restorationHistory", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("wikiUrl", new TableInfo.Column("wikiUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("wikiImageUrl", new TableInfo.Column("wikiImageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("imagesUrl", new TableInfo.Column("imagesUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                hashMap2.put("itemAffiliateWebUrl", new TableInfo.Column("itemAffiliateWebUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo tableInfo2 = new TableInfo("Antique", hashMap2, new HashSet(0), new HashSet(0));
                TableInfo read2 = TableInfo.read(db, "Antique");
                if (tableInfo2.equals(read2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Antique(com.meldetix.identifier.ai.antiquesnap.data.model.Antique).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
            }
        }, "c50406c2d438af06e03a8ebe9a634c30", "9c3c2c7f3bb252f3a58b86737aa58166");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        // The database name comes from the builder; the two false flags leave out the no-backup
        // directory and data loss on recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, name, roomOpenHelper, false, false);
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // There are no auto-migrations, so upgrades depend only on the Migration objects added in
        // the builder.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO maps to an empty list because it needs no type converters.
        HashMap hashMap = new HashMap();
        hashMap.put(AntiqueCollectionDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // This throws on the main thread unless main-thread queries are allowed, which
        // LocalDataBase's builder does allow.
        super.assertNotMainThread();
        SupportSQLiteDatabase database = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so either both tables are emptied or neither is.
            super.beginTransaction();
            database.execSQL("DELETE FROM `NewCollection`");
            database.execSQL("DELETE FROM `Antique`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The WAL checkpoint writes pending pages back first so VACUUM can shrink the file.
            // VACUUM is skipped inside a transaction, for example one the caller opened, because
            // SQLite rejects it there.
            database.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!database.inTransaction()) {
                database.execSQL("VACUUM");
            }
        }
    }

    @Override // com.meldetix.identifier.ai.antiquesnap.data.database.LocalDataBase
    public final AntiqueCollectionDao collectionDao() {
        // Double-checked locking: the fast path skips the lock, and the recheck under the lock
        // stops two racing threads from each creating a DAO.
        if (this.daoImpl != null) {
            return this.daoImpl;
        }
        synchronized (this) {
            if (this.daoImpl == null) {
                this.daoImpl = new AntiqueCollectionDaoImpl(this);
            }
            return this.daoImpl;
        }
    }
}
