/*
 * Drives MainActivity through its options menu into the settings screen and the custom-holiday
 * list, clicking views by their text and answering dialogs. It then checks the stored theme, the
 * copied wallpaper file, the list rows, the holiday table and the time scheduled with
 * AlarmManager. The activity is built once per test through controller. activity, destination and
 * root are getters, so after a recreate they return the new instance. Each UI action is followed
 * by idle() before its result is read.
 */
package com.jallevio.garakuta.alarmclock

import android.app.Activity
import android.app.AlarmManager
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.theme.MaterialTheme
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/** The settings (theme, wallpaper) and the custom holidays, from the menu of the running MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppFlow() {
    /**
     * The first read in a test builds and sets up the activity; JUnit makes a new instance per
     * test, so each test starts with a new one.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java).setup() }
    /**
     * A getter, not a stored value: after the theme pick it yields the recreated activity, which
     * the theme test checks.
     */
    private val activity get() = controller.get()
    /**
     * The !! fails the test if the nav controller has no destination yet.
     */
    private val destination get() = activity.findNavController(R.id.nav_host_fragment_content_main).currentDestination!!.id
    private val root get() = activity.window.decorView

    private fun openSettings() {
        idle()
        shadowOf(activity).clickMenuItem(R.id.menu_setting)
        idle()
        assertEquals(R.id.fragmentSettings, destination)
    }

    private fun pickItem(which: Int) {
        (latestDialog() as AlertDialog).listView.performItemClick(null, which, which.toLong())
        idle()
    }

    @Test
    fun themeIsStoredAndTheActivityRecreatedWithIt() {
        openSettings()
        val before = activity
        clickText(root, "Theme")
        // The row clicked is THEME_RED's index in MaterialTheme.values(), so the dialog must list
        // themes in that order.
        pickItem(MaterialTheme.values().indexOf(MaterialTheme.THEME_RED))
        assertEquals("THEME_RED", AppPreference.getCurrentTheme(app))
        assertNotSame(before, activity)
        assertTrue(before.isDestroyed)
        val primary = intArrayOf(androidx.appcompat.R.attr.colorPrimary)
        // colorPrimary from the THEME_RED style must equal the new activity's, so the theme was
        // applied and not only stored.
        assertEquals(app.obtainStyledAttributes(MaterialTheme.THEME_RED.themeResId, primary).getColor(0, 0),
            activity.theme.obtainStyledAttributes(primary).getColor(0, 0))
    }

    @Test
    fun wallpaperIsCopiedAndShownOrHidden() {
        openSettings()
        clickText(root, "Wallpaper")
        // Item 0 must start a content picker; item 1, below, hides the wallpaper.
        pickItem(0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // A 40x30 bitmap encoded to PNG, so the stored copy can be compared byte for byte.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Returns the picker's result to the activity, a document named beach.png holding those
        // bytes.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document("beach.png", png)))
        idle()
        // The copy is stored under the fixed name wallpaper, whatever name was picked.
        assertArrayEquals(png, File(app.filesDir, "wallpaper").readBytes())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.image_wallpaper).visibility)

        clickText(root, "Wallpaper")
        pickItem(1)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.image_wallpaper).visibility)
    }

    /**
     * Earliest pending trigger time; the !! fails if nothing is scheduled.
     */
    private fun nextAlarm() =
        shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!.triggerAtTime

    /** The row's text for a holiday on the day of time (month and day, in this year). */
    private fun label(time: Long): String {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        // A row holds only a month and day, so the label is built on this year's date with that
        // month and day.
        val row = Calendar.getInstance().apply { set(get(Calendar.YEAR), day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH]) }
        // Full weekday name, full month name and day, without the year, in the default locale.
        return SimpleDateFormat("EEEE, MMMM d").format(row.time)
    }

    /**
     * Only attached child views are read, so every row must be on screen for the list to be
     * complete.
     */
    private fun rows() = activity.findViewById<RecyclerView>(R.id.list).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textHoliday).text.toString() }
    }

    /** Picks the day of time in the date picker that is open. */
    private fun pickDate(time: Long) {
        val day = Calendar.getInstance().apply { timeInMillis = time }
        (latestDialog() as DatePickerDialog).apply {
            // The positive button commits the date just set, closing the picker.
            updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        idle()
    }

    private fun add(time: Long) {
        activity.findViewById<View>(R.id.button_add_note).performClick()
        idle()
        pickDate(time)
    }

    private fun clickDialog(button: Int) {
        (latestDialog() as AlertDialog).getButton(button).performClick()
        idle()
    }

    @Test
    fun customHolidaysAreAddedEditedAndDeletedAndMoveTheNextAlarm() {
        // The row leaves out the year only when the clock it reads is in this year.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        // One enabled weekday alarm at hour 7, so a holiday on its next ring day pushes it to a
        // later day.
        insertAlarm { isEnable = true; alarmType = DataAlarm.AlarmType.weekday; hour = 7 }
        openSettings()
        clickText(root, "Custom holidays")
        assertEquals(R.id.FragmentHolidayList, destination)
        // t0 is the ring time before any custom holiday exists.
        val t0 = nextAlarm()

        add(t0)
        assertEquals(listOf(label(t0)), rows())
        val t1 = nextAlarm()
        // The holiday on t0's day makes the alarm skip that day, so the next ring t1 is later.
        assertTrue(t1 > t0)

        clickText(root, label(t0))
        // Editing the row moves the holiday from t0's day to t1's, which frees t0's day again.
        pickDate(t1)
        assertEquals(listOf(label(t1)), rows())
        assertEquals(t0, nextAlarm())

        add(t0)
        // With holidays on both days the ring moves past t1.
        assertTrue(nextAlarm() > t1)

        // Delete with nothing selected only shows a select message, checked here.
        shadowOf(activity).clickMenuItem(R.id.edit)
        idle()
        activity.findViewById<View>(R.id.menu_delete).performClick()
        idle()
        assertEquals(app.getString(R.string.note_list_message_select_file),
            (latestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text)
        // Closes the message; both rows are then selected by clicking and deleted after
        // confirming.
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        clickText(root, label(t1))
        clickText(root, label(t0))
        activity.findViewById<View>(R.id.menu_delete).performClick()
        idle()
        clickDialog(DialogInterface.BUTTON_POSITIVE)
        assertEquals(emptyList<String>(), rows())
        // The table is emptied as well as the list, and the alarm returns to t0.
        assertEquals(0, withDB { it.daoHoliday().count() })
        assertEquals(t0, nextAlarm())

        // Up leads from the holiday list back to settings.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        idle()
        assertEquals(R.id.fragmentSettings, destination)
    }
}
