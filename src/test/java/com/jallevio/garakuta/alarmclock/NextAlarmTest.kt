package com.jallevio.garakuta.alarmclock

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm.AlarmType
import com.jallevio.garakuta.commonlib.UtilCommon.convertLongToYyyymmddhhmm
import com.jallevio.garakuta.util.JapaneseHolidayUtils
import com.jallevio.garakuta.util.JapaneseNationalHoliday
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * UtilAlarm reads the real clock. "Today" is moved by giving the default zone a whole-day offset
 * (no DST), and every alarm is set a few hours from now, so nothing races the clock.
 */
@RunWith(RobolectricTestRunner::class)
class NextAlarmTest {
    private val app = RuntimeEnvironment.getApplication()
    private val zone = TimeZone.getDefault()
    private val locale = Locale.getDefault()
    private lateinit var db: DBAlarm

    /** 3 hours from now, in whole minutes: an alarm set to this time first rings at it. */
    private val in3Hours = (System.currentTimeMillis() + 3 * 3_600_000) / 60_000 * 60_000

    @Before
    fun setUp() {
        Locale.setDefault(Locale.US)
        shiftDays(0)
        db = openDb()
    }

    @After
    fun tearDown() {
        db.close()
        TimeZone.setDefault(zone)
        Locale.setDefault(locale)
    }

    private fun shiftDays(days: Int) = TimeZone.setDefault(SimpleTimeZone(days * 86_400_000, "shift"))

    /** in3Hours, [days] later, in the current default zone. */
    private fun t(days: Int = 0, hours: Int = 0): Calendar = Calendar.getInstance().apply {
        timeInMillis = in3Hours; add(Calendar.DAY_OF_YEAR, days); add(Calendar.HOUR_OF_DAY, hours)
    }

    /** t(), with "today" moved so that it falls on a Monday. */
    private fun monday(): Calendar {
        shiftDays((Calendar.MONDAY - t()[Calendar.DAY_OF_WEEK] + 7) % 7)
        return t()
    }

    private fun add(time: Calendar, type: AlarmType = AlarmType.everyday, enable: Boolean = true): DataAlarm {
        db.daoAlarm().insertAll(DataAlarm().apply {
            hour = time[Calendar.HOUR_OF_DAY]; minute = time[Calendar.MINUTE]; alarmType = type; isEnable = enable
        })
        return db.daoAlarm().getByIndex(db.daoAlarm().count() - 1)
    }

    private fun addHolidays(vararg days: Int) = days.map { t(it) }.forEach {
        db.daoHoliday().insertAll(holiday(it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH]))
    }

    /** Runs setNextAlarm and returns the trigger times now scheduled with AlarmManager. */
    private fun next(): List<Long> {
        UtilAlarm.setNextAlarm(app, db, false)
        return scheduled()
    }

    private fun scheduled() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime }

    private fun notification2() = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(2)

    private fun ringsAt(c: Calendar) = listOf(c.timeInMillis)

    @Test
    fun earliestEnabledAlarmIsRegisteredAndShown() {
        add(t(hours = -4))                      // passed today: rings tomorrow
        add(t(hours = 2))
        add(t(hours = -2), enable = false)
        val earliest = add(t())
        assertEquals(ringsAt(t()), next())
        assertEquals(earliest.id, AppPreference.getCurrentAlarmID(app))
        assertTrue(UtilTime.isSetAlarm(app, earliest.id))
        assertFalse(UtilTime.isSetAlarm(app, earliest.id - 1))
        val shown = notification2()!!
        val text = shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertEquals(app.getString(R.string.notification_next_alarm, convertLongToYyyymmddhhmm(in3Hours)), text)

        (0 until 4).forEach { db.daoAlarm().update(db.daoAlarm().getByIndex(it).apply { isEnable = false }) }
        assertEquals(emptyList<Long>(), next())
        assertFalse(UtilTime.isSetAlarm(app, earliest.id))
        // hidden by deleting its channel, which on a device removes the channel's notifications
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).isChannelDeleted(shown.channelId))
    }

    @Test
    fun weekdayAlarmSkipsWeekendAndCustomHolidays() {
        add(monday(), AlarmType.weekday)
        addHolidays(0, 1, 2, 3, 4)
        assertEquals(ringsAt(t(7)), next())
    }

    @Test
    fun holidayAlarmRingsOnlyOnWeekendAndCustomHolidays() {
        add(monday(), AlarmType.holiday)
        assertEquals(ringsAt(t(5)), next())
        addHolidays(2)
        assertEquals(ringsAt(t(2)), next())
    }

    @Test
    fun daysOfTheWeekAlarmRingsOnItsDaysOnly() {
        val alarm = add(monday(), AlarmType.dayOfTheWeek)
        for (bit in 0..6) {   // bit 0 = Monday ... bit 6 = Sunday
            db.daoAlarm().update(alarm.apply { dayOfTheWeek = 1 shl bit })
            assertEquals("bit $bit", ringsAt(t(bit)), next())
        }
    }

    private fun isJapaneseHoliday(c: Calendar) = JapaneseNationalHoliday.values().any { it.`is`(c) } ||
        JapaneseHolidayUtils.isSubstituteHoliday(c) || JapaneseHolidayUtils.isCitizensHoliday(c)

    private fun isWeekend(c: Calendar) = c[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY || c[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY

    @Test
    fun weekdayAlarmSkipsJapaneseHolidaysInJapanOnly() {
        // "today" moved onto the nearest weekday national holiday; a zone offset reaches ±24 days, so from
        // late May to late June none is in reach, and both locales then give the same day
        val shift = (0..24).flatMap { listOf(it, -it) }.firstOrNull {
            shiftDays(it); !isWeekend(t()) && isJapaneseHoliday(t())
        } ?: 0
        shiftDays(shift)
        add(t(), AlarmType.weekday)
        val days = (0..13).map { t(it) }
        Locale.setDefault(Locale.JAPAN)
        assertEquals(ringsAt(days.first { !isWeekend(it) && !isJapaneseHoliday(it) }), next())
        Locale.setDefault(Locale.US)
        assertEquals(ringsAt(days.first { !isWeekend(it) }), next())
    }

    @Test
    fun bootBroadcastSetsTheNextAlarmWhenNoneIsSet() {
        val receivers = app.packageManager.queryBroadcastReceivers(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.packageName), 0)
        assertEquals(listOf(StartupReceiver::class.java.name), receivers.map { it.activityInfo.name })
        add(t())
        assertFalse(UtilTime.isSetAlarm(app, AppPreference.getCurrentAlarmID(app)))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ringsAt(t()), scheduled())

        // once one is set, a repeated broadcast leaves it as it is
        add(t(hours = -1))
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ringsAt(t()), scheduled())
    }
}
