/*
 * Declares the database over the alarm and holiday tables, plus the step from schema 1 to 2.
 * Builders must pass migration_1_2, so that a device still on version 1 gets the holiday table
 * when the file is next opened.
 */
package com.jallevio.garakuta.alarmclock.data

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The app's database. Version 2 added the DataHoliday table.
 */
@Database(entities = [DataAlarm::class, DataHoliday::class], version = 2)
abstract class DBAlarm : RoomDatabase() {
    abstract fun daoAlarm(): DaoAlarm

    abstract fun daoHoliday(): DaoHoliday

    companion object {
        /** Creates DataHoliday and its indices with the same SQL as DBAlarm_Impl. */
        val migration_1_2: Migration = object : Migration(1, 2) {
            // IF NOT EXISTS lets the step succeed on a file that already has the table or its
            // indices.
            override fun migrate(database: SupportSQLiteDatabase) {
                // With AUTOINCREMENT, ids of deleted holidays are never handed out again.
                database.execSQL("CREATE TABLE IF NOT EXISTS `DataHoliday` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER NOT NULL, `day` INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DataHoliday_id` ON `DataHoliday` (`id`)")
                // This index serves lookups by month and day.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_DataHoliday_month_day` ON `DataHoliday` (`month`, `day`)")
            }
        }
    }
}
