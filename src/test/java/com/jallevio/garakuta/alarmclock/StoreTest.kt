/*
 * Exercises the Room store under Robolectric through openDb, which NextAlarmTest also uses. Every
 * test opens the same named file and runs DAO calls. They check counts, list order by index,
 * lookups by id or by month and day, and that a file written in the version 1 schema opens through
 * migration_1_2 with its row kept.
 */
package com.jallevio.garakuta.alarmclock

import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.alarmclock.data.DataHoliday
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The store as MainActivity opens it. */
internal fun openDb(): DBAlarm = Room
    .databaseBuilder(RuntimeEnvironment.getApplication(), DBAlarm::class.java, "db_alarm")
    .addMigrations(DBAlarm.migration_1_2)
    .allowMainThreadQueries()
    .enableMultiInstanceInvalidation()
    .build()

/**
 * month is zero-based as in Calendar (0 is January, 11 is December); NextAlarmTest passes
 * Calendar.MONTH here.
 */
internal fun holiday(month: Int, day: Int) = DataHoliday().apply { this.month = month; this.day = day }

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    private fun alarm(hour: Int) = DataAlarm().apply { this.hour = hour }

    @Test
    fun alarmsKeepTheirOrderAcrossUpdateAndDelete() {
        val db = openDb()
        val dao = db.daoAlarm()
        // getByIndex(i) gives the i-th row in list order; here that is insertion order, hours 7,
        // 8, 9.
        dao.insertAll(alarm(7), alarm(8), alarm(9))
        assertEquals(3, dao.count())
        assertEquals(listOf(7, 8, 9), (0..2).map { dao.getByIndex(it).hour })
        // The ids are read back from the rows, as insertAll assigns them.
        val ids = (0..2).map { dao.getByIndex(it).id }

        dao.update(dao.get(ids[1]).apply {
            // 0x15 is binary 10101, setting bits 0, 2 and 4 of the day mask.
            hour = 6; minute = 30; isEnable = true; alarmType = DataAlarm.AlarmType.dayOfTheWeek; dayOfTheWeek = 0x15
            soundType = DataAlarm.SoundType.texttospeak; ttsString = "wake up"
        })
        val updated = dao.get(ids[1])
        assertEquals(listOf(6, 30, true, DataAlarm.AlarmType.dayOfTheWeek, 0x15, DataAlarm.SoundType.texttospeak, "wake up"),
            listOf(updated.hour, updated.minute, updated.isEnable, updated.alarmType, updated.dayOfTheWeek, updated.soundType, updated.ttsString))
        // the update changed no other row and did not move the row in the list
        assertEquals(listOf(7, 6, 9), (0..2).map { dao.getByIndex(it).hour })

        // delete takes the id, not the entity.
        dao.delete(ids[0])
        assertEquals(2, dao.count())
        assertNull(dao.get(ids[0]))
        assertEquals(listOf(ids[1], ids[2]), (0..1).map { dao.getByIndex(it).id })
        // An index past the end yields null rather than throwing.
        assertNull(dao.getByIndex(2))

        // a row added after deleting the last one gets a new id (files are named by id) and goes last
        dao.delete(ids[2])
        dao.insertAll(alarm(10))
        val added = dao.getByIndex(1)
        assertEquals(10, added.hour)
        assertEquals(true, added.id > ids[2])
        db.close()
    }

    @Test
    fun holidaysAreFoundByMonthAndDay() {
        val db = openDb()
        val dao = db.daoHoliday()
        dao.insertAll(holiday(0, 1), holiday(4, 5))
        assertEquals(2, dao.count())
        // getByDate matches month and day as a pair; the swapped pair (5, 4) finds nothing.
        val may5 = dao.getByDate(4, 5)
        assertEquals(listOf(4, 5), listOf(may5.month, may5.day))
        assertNull(dao.getByDate(5, 4))

        // Changing the day changes what getByDate finds the row by, while its id stays.
        dao.update(may5.apply { day = 6 })
        assertNull(dao.getByDate(4, 5))
        assertEquals(may5.id, dao.getByDate(4, 6).id)

        dao.delete(may5.id)
        assertEquals(1, dao.count())
        assertNull(dao.getByDate(4, 6))
        // The row left, month 0 day 1, is now at index 0.
        assertEquals(1, dao.getByIndex(0).day)
        db.close()
    }

    @Test
    fun version1DatabaseOpensWithItsAlarms() {
        // The old schema is written into the very file openDb opens, so Room meets a version 1
        // database on open.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("db_alarm")
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            // No holiday table is made here, yet holiday insert and lookup work once openDb has
            // run the migration.
            execSQL("CREATE TABLE `DataAlarm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_enable` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `is_vibration` INTEGER NOT NULL, `alarm_type` TEXT NOT NULL, `dayOfTheWeek` INTEGER NOT NULL, `sound_type` TEXT NOT NULL, `sound_title` TEXT NOT NULL, `is_picture` INTEGER NOT NULL, `picture_title` TEXT NOT NULL, `tts_string` TEXT NOT NULL)")
            execSQL("CREATE INDEX `index_DataAlarm_id` ON `DataAlarm` (`id`)")
            // Values are positional in column order: id 5, enabled, 6:45, weekday, internal2.
            execSQL("INSERT INTO DataAlarm VALUES (5, 1, 6, 45, 5, 0, 'weekday', 0, 'internal2', '', 0, '', '')")
            // Sets the SQLite user_version that Room reads to choose migration_1_2.
            version = 1
            close()
        }
        val db = openDb()
        val kept = db.daoAlarm().get(5)
        // A count of 1 shows the migration neither added nor lost rows.
        assertEquals(listOf(1, 6, 45, DataAlarm.AlarmType.weekday, DataAlarm.SoundType.internal2),
            listOf(db.daoAlarm().count(), kept.hour, kept.minute, kept.alarmType, kept.soundType))
        db.daoHoliday().insertAll(holiday(11, 31))
        assertEquals(31, db.daoHoliday().getByDate(11, 31).day)
        db.close()
    }
}
