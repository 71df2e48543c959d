/*
 * Exercises ServiceAlarm from the moment an alarm is due until it stops, using AppFlow's database
 * and looper helpers. Alarms are inserted directly, then either fired through the shadowed
 * AlarmManager after UtilAlarm.setNextAlarm, which also checks the intent the app built, or
 * started straight with an intent holding the alarm id. Sound, vibration, speech, keyguard and the
 * alarm screen are read back from Robolectric shadows. Tests that depend on the wall clock shift
 * the default time zone so that the local clock stands at second 55, and the zone is restored
 * after each test.
 */
package com.jallevio.garakuta.alarmclock

import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Vibrator
import android.speech.tts.TextToSpeech
import android.view.View
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** An alarm comes due, rings, and is stopped. */
@RunWith(RobolectricTestRunner::class)
class AlarmRingTest : AppFlow() {
    /**
     * Taken when the test instance is made, so restoreZone can undo clockAtSecond55's change
     * before the next test.
     */
    private val zone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(zone)

    private val alarmManager get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    /** Sets the next alarm as the app does and fires it as AlarmManager would; returns the service's intent. */
    private fun fire(id: Int): Intent {
        // The app's own scheduling decides which alarm is set; peekNextScheduledAlarm then returns
        // it and fireAlarm delivers it as the system would.
        withDB { UtilAlarm.setNextAlarm(app, it, false) }
        alarmManager.fireAlarm(alarmManager.peekNextScheduledAlarm())
        idleAll()
        // Started services are drained from the queue until ServiceAlarm's intent appears; others
        // started meanwhile are consumed, and first throws if ServiceAlarm was never started.
        val service = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component!!.className == ServiceAlarm::class.java.name }
        assertEquals(id, service.getIntExtra(ServiceAlarm.KEY_ARG_ALARM_ID, -1))
        return service
    }

    private fun start(id: Int) = Intent(app, ServiceAlarm::class.java).putExtra(ServiceAlarm.KEY_ARG_ALARM_ID, id)

    /** Gives the default zone an offset whose clock now reads hh:mm:55; returns now. */
    private fun clockAtSecond55(): Long {
        val now = System.currentTimeMillis()
        // Example: if now % 60000 is 10000, the offset is 45000 ms and local seconds read 10 + 45
        // = 55; the added 60000 keeps the offset non-negative when now % 60000 exceeds 55000, so
        // 58000 gives 57000.
        TimeZone.setDefault(SimpleTimeZone(((55_000 - now % 60_000 + 60_000) % 60_000).toInt(), "T"))
        return now
    }

    private fun lastSpeech() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    /**
     * Each call consumes the stopped-service queue, so a stop seen once is not seen again by a
     * later call.
     */
    private fun stopped() = generateSequence { shadowOf(app).nextStoppedService }
        .firstOrNull { it.component!!.className == ServiceAlarm::class.java.name }

    @Test
    fun ringsAndStopsFromTheScreen() {
        val players = recordPlayers()
        // Two hours ahead, so the alarm is due after now and setNextAlarm picks it.
        val later = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
        val id = insertAlarm {
            isEnable = true; hour = later[Calendar.HOUR_OF_DAY]; soundType = DataAlarm.SoundType.internal2; isVibration = true
        }
        // The service gets the intent produced by firing, so the alarm id is checked all the way
        // from AlarmManager to the service.
        val service = Robolectric.buildService(ServiceAlarm::class.java, fire(id)).create().startCommand(0, 1)
        idleAll()
        val sound = players.single()
        // internal2 plays the raw resource alarm_02.
        assertEquals(UtilCommon.getUriFromResourceID(app, R.raw.alarm_02), sound.sourceUri)
        assertEquals(ShadowMediaPlayer.State.STARTED, sound.state)
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(ActivityAlarm::class.java.name, shown.component!!.className)
        // The alarm screen gets the alarm id under the extra "KEY_ARG_ALARM_INDEX".
        assertEquals(id, shown.getIntExtra("KEY_ARG_ALARM_INDEX", -1))
        assertEquals(UtilNotify.NOTIFICATION_ID, shadowOf(service.get()).lastForegroundNotificationId)
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        val keyguard = shadowOf(app.getSystemService(KeyguardManager::class.java).newKeyguardLock("test"))
        // While ringing the keyguard is disabled; it is enabled again only once the service is
        // destroyed.
        assertFalse(keyguard.isEnabled)

        val screen = Robolectric.buildActivity(ActivityAlarm::class.java, shown).setup().get()
        screen.findViewById<View>(R.id.button_stop_alarm).performClick()
        idleAll()
        assertEquals(ShadowMediaPlayer.State.END, sound.state)
        assertTrue(screen.isFinishing)
        assertFalse(vibrator.isVibrating)
        // Stopping from the screen ends sound and vibration, finishes the screen and stops the
        // service.
        assertNotNull(stopped())
        service.destroy()
        assertTrue(keyguard.isEnabled)
    }

    @Test
    fun spokenAlarmVibratesWithoutASoundFile() {
        val players = recordPlayers()
        val id = insertAlarm { isEnable = true; soundType = DataAlarm.SoundType.texttospeak; ttsString = "up"; isVibration = true }
        val service = Robolectric.buildService(ServiceAlarm::class.java, start(id)).create().startCommand(0, 1)
        idleAll()
        assertTrue(shadowOf(app.getSystemService(Vibrator::class.java)).isVibrating)
        // A spoken alarm creates no MediaPlayer but still vibrates.
        assertTrue(players.isEmpty())
        // Nothing is spoken until the engine reports SUCCESS to its init listener.
        lastSpeech().onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals("up", lastSpeech().lastSpokenText)
        service.destroy()
    }

    @Test
    fun speechEngineReadySpeaksNothingForAnAlarmThatIsNotSpoken() {
        val early = Robolectric.buildService(ServiceAlarm::class.java).create()
        // The engine can become ready before any alarm is known, and this must not throw.
        lastSpeech().onInitListener.onInit(TextToSpeech.SUCCESS)    // before any alarm has started
        early.destroy()

        recordPlayers()
        // The alarm keeps DataAlarm's default sound type, and the test expects no text to be
        // spoken for it.
        val service = Robolectric.buildService(ServiceAlarm::class.java, start(insertAlarm { isEnable = true }))
            .create().startCommand(0, 1)
        idleAll()
        lastSpeech().onInitListener.onInit(TextToSpeech.SUCCESS)
        assertEquals(emptyList<String>(), lastSpeech().spokenTextList)
        service.destroy()
    }

    @Test
    fun secondAlarmWhileRingingReplacesTheFirst() {
        recordPlayers()
        val now = clockAtSecond55()
        val cal = Calendar.getInstance()
        // Both alarms are set to the current local hh:mm; with the clock at second 55, a duration
        // of one minute ends 5 s from now and one of ten minutes much later.
        val first = insertAlarm { isEnable = true; hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE]; duration = 1 }
        val second = insertAlarm { isEnable = true; hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE]; duration = 10 }
        val service = Robolectric.buildService(ServiceAlarm::class.java, start(first)).create().startCommand(0, 1)
        // The second start reaches the same service instance while the first alarm is ringing.
        service.withIntent(start(second)).startCommand(0, 2)
        idleAll()
        // Only one AppEventReceiver remains registered after both starts.
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.broadcastReceiver is AppEventReceiver })
        // the first alarm's end, 5 s from now, no longer stops the second
        Thread.sleep(maxOf(0, now + 7_000 - System.currentTimeMillis()))
        assertNull(stopped())
        service.destroy()
    }

    @Test
    fun stopsByItselfWhenTheDurationRunsOut() {
        val players = recordPlayers()
        // An alarm at hh:mm lasting one minute ends in 5 s.
        val now = clockAtSecond55()
        val cal = Calendar.getInstance()
        val id = insertAlarm {
            isEnable = true; hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE]; duration = 1
        }
        val service = Robolectric.buildService(ServiceAlarm::class.java, start(id)).create().startCommand(0, 1)
        idleAll()
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        // Polls every 50 ms and gives up after 15 s, so a missing stop fails the time assertion
        // instead of hanging.
        while (stopped() == null && System.currentTimeMillis() - now < 15_000) Thread.sleep(50)
        val t = System.currentTimeMillis() - now
        // The lower bound of 4.9 s shows that the stop came from the duration running out, not at
        // once.
        assertTrue("stopped after $t ms", t in 4_900..14_000)
        idleAll()
        assertEquals(ShadowMediaPlayer.State.END, players.single().state)
        // Notification id 0 carries the skipped-alarm text built from the alarm's time string.
        val skipped = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(0)
        assertEquals(app.getString(R.string.notification_skip_alarm, UtilAlarm.getAlarmTimeString(alarm(id))),
            skipped.extras.getString(Notification.EXTRA_TEXT))
        service.destroy()
    }

    @Test
    fun oneTimeAlarmIsSwitchedOffAndTheNextOneSet() {
        // The one-time alarm is due in one hour and the daily one an hour later, so the one-time
        // alarm is fired first.
        val cal = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 1) }
        val once = insertAlarm {
            isEnable = true; alarmType = DataAlarm.AlarmType.one_time; hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE]
        }
        cal.add(Calendar.HOUR_OF_DAY, 1)
        val daily = insertAlarm { isEnable = true; hour = cal[Calendar.HOUR_OF_DAY]; minute = cal[Calendar.MINUTE] }
        fire(once)
        // Firing a one_time alarm switches it off in the database.
        assertFalse(alarm(once).isEnable)
        val next = alarmManager.peekNextScheduledAlarm()
        // The next scheduled PendingIntent carries the daily alarm's id under
        // UtilTime.KEY_ARG_ALARM_ID, and the same id is stored as current.
        assertEquals(daily, shadowOf(next!!.operation).savedIntent.getIntExtra(UtilTime.KEY_ARG_ALARM_ID, -1))
        assertEquals(daily, AppPreference.getCurrentAlarmID(app))
    }
}
