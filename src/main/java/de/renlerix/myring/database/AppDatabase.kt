/*
 * Defines the Room database that stores diary, ring and settings rows at schema version 6 and
 * hands out one shared instance. getInstance builds it lazily with the chain of migrations, so an
 * older database file on the device is altered in place up to version 6. Dates in every entity
 * pass through the LocalDateTime converters. Callers reach the tables only through the three DAO
 * accessors.
 */
package de.renlerix.myring.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Raising the version needs a Migration that reaches the new number, because without a path Room
 * refuses to open an older file.
 */
@Database(entities = [DiaryObject::class, RingObject::class, SettingsObject::class], version = 6)
@TypeConverters(DBConverters.LocalDateTimeConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun diaryDao(): DiaryDao
    abstract fun ringDao(): RingDao
    abstract fun settingsDao(): SettingsDao

    companion object {
        private var sInstance: AppDatabase? = null

        @Synchronized
        fun getInstance(context: Context): AppDatabase {
            if (sInstance == null) {
                sInstance = Room.databaseBuilder(context.applicationContext,
                                AppDatabase::class.java, "myring").allowMainThreadQueries()
                        .addMigrations(MIGRATION_1_2)
                        .addMigrations(MIGRATION_2_3)
                        .addMigrations(MIGRATION_4_5)
                        .addMigrations(MIGRATION_3_5)
                        .addMigrations(MIGRATION_5_6)
                        .build()
            }
            // Non-null here because the branch above assigns it while the lock is held.
            return sInstance!!
        }

        /**
         * jobId is added as a nullable INTEGER, which matches the Int? property, so existing rows
         * get NULL.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Aktualisiere Tabelle settings
                database.execSQL("ALTER TABLE settings ADD COLUMN jobId INTEGER")
            }
        }

        /**
         * SQLite only allows adding a NOT NULL column with a non-null default, so existing diary
         * rows get 0 here.
         */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Aktualisiere Tabelle diaries
                database.execSQL("ALTER TABLE diaries ADD COLUMN sex INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Aktualisiere Tabelle settings
                database.execSQL("ALTER TABLE settings ADD COLUMN remainingRings INTEGER")
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderRingCount INTEGER")
                // Existing settings rows get 0 (false) here, while remainingRings and
                // reminderRingCount above stay NULL for them.
                database.execSQL("ALTER TABLE settings ADD COLUMN ringReminderIsActive INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * Adds the same three columns as MIGRATION_4_5, so Room can take a version-3 file straight
         * to 5 in one step.
         */
        val MIGRATION_3_5: Migration = object : Migration(3, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Aktualisiere Tabelle settings
                database.execSQL("ALTER TABLE settings ADD COLUMN remainingRings INTEGER")
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderRingCount INTEGER")
                database.execSQL("ALTER TABLE settings ADD COLUMN ringReminderIsActive INTEGER DEFAULT 0 NOT NULL")
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Add 'cycleIsCustomized' to 'ringData' table
                database.execSQL("ALTER TABLE ringData ADD COLUMN cycleIsCustomized INTEGER DEFAULT 0 NOT NULL")

                // Add new reminder time fields to 'settings' table
                database.execSQL("ALTER TABLE settings ADD COLUMN pauseAfterCycles INTEGER DEFAULT 1 NOT NULL")
                // These defaults equal the initial values in SettingsObject, so migrated rows read
                // the same as newly created ones.
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderTimeInsertHour INTEGER DEFAULT 9 NOT NULL")
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderTimeInsertMinute INTEGER DEFAULT 0 NOT NULL")
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderTimeRemoveHour INTEGER DEFAULT 9 NOT NULL")
                database.execSQL("ALTER TABLE settings ADD COLUMN reminderTimeRemoveMinute INTEGER DEFAULT 0 NOT NULL")
            }
        }
    }
}
