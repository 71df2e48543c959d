/*
 * Computes and schedules the next alarm to fire from the alarms stored in DBAlarm, and maps each
 * alarm to its sound and image files. setNextAlarm drives the flow: it cancels the alarm ID saved
 * in AppPreference, asks getNextAlarmIndex for the enabled alarm with the earliest upcoming time,
 * computes that time with getNextTime, saves the new ID, schedules it through UtilTime, and shows
 * or hides notification 2 to match. getNextTime walks forward one day at a time and uses
 * isValidTime, which relies on weekend, Japanese national holiday and custom holiday checks to
 * decide whether an alarm type applies on a given date. The remaining helpers format or measure an
 * alarm's time on the current day.
 */
package com.jallevio.garakuta.alarmclock

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import java.io.File
import java.util.Calendar
import java.util.Locale

class UtilAlarm {
    companion object {
        /**
         * Returns sound/<id> under filesDir and creates the sound folder if needed; the file
         * itself is not created here.
         */
        fun getAlarmFilePath(context: Context, id: Int): File {
            var dir = File(context.filesDir, "sound")
            if (!dir.exists()) {
                dir.mkdir()
            }

            return File(dir, id.toString())
        }

        /**
         * Same layout as getAlarmFilePath but under an image folder: alarm 5 maps to
         * filesDir/image/5.
         */
        fun getImageFilePath(context: Context, id: Int): File {
            var dir = File(context.filesDir, "image")
            if (!dir.exists()) {
                dir.mkdir()
            }

            return File(dir, id.toString())
        }

        /**
         * The four internal sound types map to bundled raw resources; every other type, custom
         * included, points at the alarm's file from getAlarmFilePath.
         */
        fun getAudioFileUri(context: Context, data: DataAlarm): Uri? {
            when (data.getSoundType()) {
                DataAlarm.SoundType.internal1 -> {
                    return UtilCommon.getUriFromResourceID(context, R.raw.alarm_01)
                }
                DataAlarm.SoundType.internal2 -> {
                    return UtilCommon.getUriFromResourceID(context, R.raw.alarm_02)
                }
                DataAlarm.SoundType.internal3 -> {
                    return UtilCommon.getUriFromResourceID(context, R.raw.alarm_03)
                }
                DataAlarm.SoundType.internal4 -> {
                    return UtilCommon.getUriFromResourceID(context, R.raw.alarm_04)
                }
                else -> {
                    // and カスタム
                    return Uri.fromFile(
                        getAlarmFilePath(context, data.getId())
                    )
                }
            }
        }

        /**
         * Returns the epoch milliseconds of the alarm's next firing, or 0 when the alarm is
         * disabled or no day in the search window matches. The candidate starts at today's hour
         * and minute with seconds cleared, moves to tomorrow if that moment has passed, and then
         * advances one day at a time until isValidTime accepts it.
         */
        private fun getNextTime(dataAlarm: DataAlarm, db: DBAlarm): Long {
            // ---------- 無効なら無視
            if (!dataAlarm.isEnable) {
                return 0
            }

            // ---------- 一時データ
            val calendarAlarm = Calendar.getInstance()
            calendarAlarm.set(Calendar.HOUR_OF_DAY, dataAlarm.getHour())
            calendarAlarm.set(Calendar.MINUTE, dataAlarm.getMinute())
            calendarAlarm.set(Calendar.SECOND, 0)
            calendarAlarm.set(Calendar.MILLISECOND, 0)

            // ---------- アラーム時刻が過ぎていたら1日後セット
            var isValid = false
            // Example: an alarm set for 07:00 and checked at 08:00 starts from tomorrow at 07:00,
            // while one checked at 06:00 stays on today.
            if (calendarAlarm.timeInMillis < System.currentTimeMillis()) {
                calendarAlarm.add(Calendar.DAY_OF_YEAR, 1)
            }

            // ---------- 条件がヒットする日まで1日ずつ加算していく
            run {
                // At most 14 days are tried, counting the starting day. For a weekday alarm whose
                // candidate falls on a Saturday, the loop tests Saturday, Sunday and then Monday,
                // and returns Monday at the alarm time unless Monday is a holiday.
                var i = 0
                while (i < 14) {
                    if (isValidTime(calendarAlarm, dataAlarm, db)) {
                        isValid = true
                        break
                    }
                    calendarAlarm.add(Calendar.DAY_OF_YEAR, 1)
                    i++
                }
            }

            return if (isValid) {
                calendarAlarm.timeInMillis
            } else {
                0
            }
        }

        /**
         * Scans every stored alarm by position and returns the index of the one with the smallest
         * non-zero next time, or -1 when none has one. A minTime of 0 means nothing has been found
         * yet, and on equal times the earlier index wins because the comparison is strict.
         */
        private fun getNextAlarmIndex(db: DBAlarm): Int {
            var minIndex = -1
            var minTime: Long = 0
            val count = db.daoAlarm().count()
            for (i in 0 until count) {
                val alarm = db.daoAlarm()!!.getByIndex(i)
                if (!alarm.isEnable) {
                    continue
                }
                val time = getNextTime(alarm, db)
                if (time != 0L) {
                    if (minTime == 0L || minTime > time) {
                        minIndex = i
                        minTime = time
                    }
                }
            }

            return minIndex
        }

        /**
         * Replaces the scheduled system alarm with the earliest upcoming one and keeps the
         * next-alarm notification (ID 2) in step, showing it with the formatted time when an alarm
         * is found and hiding it otherwise.
         */
        fun setNextAlarm(context: Context, db: DBAlarm, isShowToast: Boolean) {
            // 前回アラームを解除
            val lastID = AppPreference.getCurrentAlarmID(context)
            // A negative saved ID means nothing was scheduled.
            if (lastID >= 0) {
                UtilTime.deleteAlarm(context, lastID)
            }

            // 次回アラーム探索
            val index = getNextAlarmIndex(db)
            if (index >= 0) {
                val alarm = db.daoAlarm()!!.getByIndex(index)
                // This is recomputed from the same alarm, so it matches the time that
                // getNextAlarmIndex compared.
                val countdown = getNextTime(alarm, db)
                // The ID is saved before scheduling so that a later call can cancel this alarm.
                AppPreference.setCurrentAlarmID(context, alarm.getId())
                UtilTime.SetAlarm(context, alarm.getId(), countdown)

                if (isShowToast) {
                    Toast.makeText(
                        context, com.jallevio.garakuta.commonlib.UtilCommon.convertLongToYyyymmddhhmm(countdown), Toast.LENGTH_SHORT
                    ).show()
                }

                val intent: Intent = Intent(context, MainActivity::class.java)
                // 今回は通知をタップした時に表示する画面は特定しないため、"0"をセット
                val name = context.getString(R.string.notification_next_alarm, com.jallevio.garakuta.commonlib.UtilCommon.convertLongToYyyymmddhhmm(countdown))
                // FLAG_UPDATE_CURRENT reuses one PendingIntent for MainActivity and updates it on
                // each call, and its mutability must be declared on Android 12 and later.
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                UtilNotify.notificationShow(
                    context, 2,
                    name, pendingIntent,
                    null, false, true
                )
            } else {
                UtilNotify.notificationHide(context, 2)
            }
        }

        /**
         * True when the holiday table has an entry for the date's Calendar month and day of month;
         * the year is not passed, and Calendar.MONTH is zero-based, so January is 0.
         */
        private fun isCustomHoliday(targetDate: Calendar, db: DBAlarm): Boolean {
            return db.daoHoliday()!!.getByDate(targetDate[Calendar.MONTH], targetDate[Calendar.DAY_OF_MONTH]) != null
        }

        /**
         * Saturday and Sunday count as holidays in every locale. The national holiday checks
         * below, substitute and citizens' holidays included, run only when the default locale's
         * country is JP.
         */
        private fun isHoliday(targetDate: Calendar): Boolean {
            val week = targetDate[Calendar.DAY_OF_WEEK]
            if (week == Calendar.SUNDAY || week == Calendar.SATURDAY) {
                return true
            }
            if (Locale.getDefault().country != "JP") {
                // 日本じゃない時は何もしない
                return false
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.NewYearsDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.ComingOfAgeDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.NationalFoundationDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.VernalEquinoxDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.GreeneryDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.ShowaDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.ConstitutionMemorialDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.ChildrensDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.MarineDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.MountainDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.RespectForTheAgedDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.AutumnalEquinoxDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.HealthAndSportsDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.NationalCultureDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.LaborThanksgivingDay.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseNationalHoliday.EmperorsBirthday.`is`(targetDate)) {
                return true
            }
            if (com.jallevio.garakuta.util.JapaneseHolidayUtils.isSubstituteHoliday(targetDate)) {
                return true
            }
            return if (com.jallevio.garakuta.util.JapaneseHolidayUtils.isCitizensHoliday(targetDate)) {
                true
            } else false
        }

        /**
         * Everyday and one-time alarms accept any date. Weekday alarms reject both custom and
         * regular holidays, holiday alarms accept either kind, and day-of-week alarms test the
         * date against a bitmask; any other type is rejected.
         */
        private fun isValidTime(targetDate: Calendar, alarm: DataAlarm, db: DBAlarm): Boolean {
            if (alarm.getAlarmType() === DataAlarm.AlarmType.everyday) {
                return true
            }
            if (alarm.getAlarmType() === DataAlarm.AlarmType.one_time) {
                return true
            }
            if (alarm.getAlarmType() === DataAlarm.AlarmType.weekday) {
                if (isCustomHoliday(targetDate, db)) {
                    return false
                }
                return if (isHoliday(targetDate)) {
                    false
                } else true
            }
            if (alarm.getAlarmType() === DataAlarm.AlarmType.holiday) {
                if (isCustomHoliday(targetDate, db)) {
                    return true
                }
                return if (isHoliday(targetDate)) {
                    true
                } else false
            }
            if (alarm.getAlarmType() === DataAlarm.AlarmType.dayOfTheWeek) {
                // Bit 0 stands for Monday through bit 6 for Sunday; for example, 0x21 enables
                // Monday and Saturday.
                val week = targetDate.get(Calendar.DAY_OF_WEEK)
                if (alarm.getDayOfTheWeek() and 0x01 != 0 && week == Calendar.MONDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x02 != 0 && week == Calendar.TUESDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x04 != 0 && week == Calendar.WEDNESDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x08 != 0 && week == Calendar.THURSDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x10 != 0 && week == Calendar.FRIDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x20 != 0 && week == Calendar.SATURDAY) {
                    return true
                }
                if (alarm.getDayOfTheWeek() and 0x40 != 0 && week == Calendar.SUNDAY) {
                    return true
                }
            }
            return false
        }

        /**
         * Formats the alarm's hour and minute on today's date and, unlike getNextTime, does not
         * move it to tomorrow when that time has passed.
         */
        fun getAlarmTimeString(data: DataAlarm): String {
            val calendarAlarm = Calendar.getInstance()
            calendarAlarm[Calendar.HOUR_OF_DAY] = data.getHour()
            calendarAlarm[Calendar.MINUTE] = data.getMinute()
            calendarAlarm[Calendar.SECOND] = 0
            calendarAlarm[Calendar.MILLISECOND] = 0
            return com.jallevio.garakuta.commonlib.UtilCommon.convertLongToYyyymmddhhmm(calendarAlarm.timeInMillis)
        }

        /**
         * Milliseconds from now until today's alarm time plus its duration in minutes, which turns
         * negative once that end has passed. Example: an alarm at 07:00 with duration 5, checked
         * at 07:02, gives 180000.
         */
        fun getAlarmTimeRemain(data: DataAlarm): Long {
            val calendarNow = Calendar.getInstance()
            val now = calendarNow.timeInMillis
            val calendarAlarm = Calendar.getInstance()
            calendarAlarm[Calendar.HOUR_OF_DAY] = data.getHour()
            calendarAlarm[Calendar.MINUTE] = data.getMinute()
            calendarAlarm[Calendar.SECOND] = 0
            calendarAlarm[Calendar.MILLISECOND] = 0
            return calendarAlarm.timeInMillis + data.getDuration() * 60 * 1000 - now
        }
    }
}
