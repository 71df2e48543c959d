/*
 * Drives the alarm list through MainActivity under Robolectric and checks each user action against
 * three things: the row's text and visibility, the alarm stored in the Room database, and the
 * alarms scheduled on the shadowed AlarmManager. Every test calls launch first, which may seed the
 * database before the activity is built, so helpers such as fragment, list, row and stored only
 * work after it. Each click helper idles the main looper afterwards, so the dialog, database write
 * or rescheduling it triggers is done before the next assertion. The dialog helpers always act on
 * the most recently shown dialog.
 */
package com.jallevio.garakuta.alarmclock

import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_PHONE_STATE
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm.AlarmType
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration
import java.util.Calendar

/**
 * What the alarm list does, driven from MainActivity as the app starts it: clicks on the rows' views
 * and the dialogs' buttons, read back from the rows and the database. The screen is tall so that
 * every row is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class AlarmListTest {
    /**
     * The Robolectric application, used for resources, preferences, permissions and system
     * services both before and after the activity exists.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    /**
     * Builds an alarm with only hour and isEnable set; minute and every other field keep
     * DataAlarm's defaults, so alarm(6) is listed as "06 : 00".
     */
    private fun alarm(hour: Int, enable: Boolean = false) = DataAlarm().apply { this.hour = hour; isEnable = enable }

    /** Stores the alarms in the app's database, then starts MainActivity as the launcher does. */
    private fun launch(vararg alarms: DataAlarm) {
        if (alarms.isNotEmpty()) {
            // Opened with allowMainThreadQueries because the test inserts on the main thread, and
            // closed before MainActivity opens the same "db_alarm" file through activity.mDB.
            val db = Room.databaseBuilder(app, DBAlarm::class.java, "db_alarm").allowMainThreadQueries().build()
            db.daoAlarm().insertAll(*alarms)
            db.close()
        }
        // setup() takes the activity through create, start, resume and visible, so the list and
        // the toolbar menu exist when this returns.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    /**
     * Runs the main looper's tasks that are due within one simulated second, so work posted with a
     * short delay also finishes, not only what is queued now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * The list fragment is taken as the first child of the navigation host; mActionMode is read
     * from it while edit mode is on.
     */
    private val fragment get() = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment_content_main)!!.childFragmentManager.fragments[0] as FragmentAlarmList
    private val list get() = activity.findViewById<RecyclerView>(R.id.list)
    /**
     * Only a row that has a view holder can be found; a row that was never laid out makes the !!
     * throw.
     */
    private fun row(pos: Int) = list.findViewHolderForAdapterPosition(pos)!!.itemView
    private fun click(pos: Int, id: Int) { row(pos).findViewById<View>(id).performClick(); idle() }
    private fun text(pos: Int, id: Int) = row(pos).findViewById<TextView>(id).text.toString()
    /**
     * With pos the view is looked up inside that row; without it, in the whole window, which is
     * how screen-level views such as the empty-list image are checked.
     */
    private fun visibility(id: Int, pos: Int? = null) = (pos?.let { row(it) } ?: activity.window.decorView).findViewById<View>(id).visibility
    /** The time shown by each row the list holds, in screen order. */
    private fun times() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textview_time1).text.toString() }
    /**
     * Reads the alarm at position pos through the activity's own database, so the values seen are
     * the ones MainActivity wrote.
     */
    private fun stored(pos: Int = 0) = activity.mDB.daoAlarm().getByIndex(pos)
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()
    private fun message() = dialog().findViewById<TextView>(android.R.id.message).text.toString()
    /**
     * Presses a button of the latest dialog, such as android.R.id.button1 (positive) or button2
     * (negative), then idles so its listener's effects are done.
     */
    private fun button(id: Int) { dialog().findViewById<View>(id).performClick(); idle() }
    /**
     * Selects item which of a list AlertDialog as a tap would; only the position matters, so the
     * view is null and the id 0.
     */
    private fun choose(which: Int) { (dialog() as AlertDialog).listView.performItemClick(null, which, 0); idle() }
    /**
     * Sets the picker's time, then presses its positive button, so the listener gets hour and
     * minute as if picked by hand.
     */
    private fun pickTime(hour: Int, minute: Int) { (dialog() as TimePickerDialog).updateTime(hour, minute); button(android.R.id.button1) }
    /**
     * The alarms set on the shadowed AlarmManager; an empty list means nothing is scheduled.
     */
    private fun scheduled() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Resolves colorPrimary from the activity's theme, so it reflects the theme stored in
     * AppPreference before launch.
     */
    private fun colorPrimary() = TypedValue().also { activity.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, it, true) }.data
    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun launchWithNothingStored() {
        launch()
        // With no theme preference stored, the primary color is commonlib's blue 500.
        assertEquals(color(com.jallevio.garakuta.commonlib.R.color.material_blue_500), colorPrimary())
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        assertNotNull(menu.findItem(R.id.menu_setting))
        assertNotNull(menu.findItem(R.id.edit))
        assertEquals(View.VISIBLE, visibility(R.id.image_no_note))
        assertEquals(View.VISIBLE, visibility(R.id.text_no_note))
        assertEquals(View.GONE, visibility(R.id.image_wallpaper))
        assertTrue(scheduled().isEmpty())
        // Notifications are asked for; a refusal is explained.
        val request = shadowOf(activity).lastRequestedPermission
        // The request comes from launch alone; answering it with PERMISSION_DENIED is what makes
        // the activity show the explaining message.
        assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(app.getString(R.string.message_not_allow_notification), message())
    }

    @Test
    fun launchWithThemeWallpaperAndEnabledAlarm() {
        // Preferences are written before launch because the theme and the wallpaper are read as
        // the activity starts.
        AppPreference.setCurrentTheme(app, "THEME_RED")
        AppPreference.setUseWallpaper(app, true)
        val png = File(app.filesDir, "wallpaper")
        // A small valid PNG is written to filesDir/wallpaper so that the wallpaper view gets a
        // decodable drawable.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png)
        // Notifications refused once before: not asked again.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
        launch(alarm(6, enable = true))
        assertEquals(color(com.jallevio.garakuta.commonlib.R.color.material_red_500), colorPrimary())
        assertEquals(View.VISIBLE, visibility(R.id.image_wallpaper))
        assertNotNull(activity.findViewById<android.widget.ImageView>(R.id.image_wallpaper).drawable)
        assertEquals(listOf("06 : 00"), times())
        assertEquals(View.GONE, visibility(R.id.image_no_note))
        assertEquals(View.GONE, visibility(R.id.text_no_note))
        // The single trigger time is turned back into the local hour; 6 shows that the enabled
        // 06:00 alarm is the one set.
        assertEquals(6, Calendar.getInstance().apply { timeInMillis = scheduled().single().triggerAtMs }[Calendar.HOUR_OF_DAY])
        // The id of the scheduled alarm is kept in AppPreference.
        assertEquals(stored().id, AppPreference.getCurrentAlarmID(app))
        // No request is made because the rationale flag was set before launch.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun addAsksForPhoneStateThenAddsThePickedTime() {
        launch()
        activity.findViewById<View>(R.id.button_add_note).performClick()
        idle()
        // Without READ_PHONE_STATE the add button only asks for it; the null latest dialog shows
        // that no time picker opened.
        assertArrayEquals(arrayOf(READ_PHONE_STATE), shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(app).grantPermissions(READ_PHONE_STATE)
        // Records the start position of each insertion the adapter reports, to check the new row
        // arrives as an insertion at 0, which a full data-set refresh would not report.
        val inserted = mutableListOf<Int>()
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(start: Int, count: Int) { inserted.add(start) }
        })
        activity.findViewById<View>(R.id.button_add_note).performClick()
        // Picking 7 and 5 is shown as "07 : 05": both fields are padded to two digits.
        pickTime(7, 5)
        assertEquals(listOf(0), inserted)
        assertEquals(listOf("07 : 05"), times())
        assertEquals(1, activity.mDB.daoAlarm().count())
        assertEquals(7, stored().hour)
        assertEquals(5, stored().minute)
        assertEquals(View.GONE, visibility(R.id.text_no_note))
    }

    @Test
    fun editTimeStoresItAndSetsTheNextAlarmAgain() {
        launch(alarm(6, enable = true))
        click(0, R.id.textview_time1)
        pickTime(8, 30)
        assertEquals("08 : 30", text(0, R.id.textview_time1))
        assertEquals(8, stored().hour)
        assertEquals(30, stored().minute)
        // After the edit exactly one alarm is scheduled, and its local trigger time is the picked
        // 8:30.
        val at = Calendar.getInstance().apply { timeInMillis = scheduled().single().triggerAtMs }
        assertEquals(listOf(8, 30), listOf(at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))
    }

    @Test
    fun alarmTypeChoicesAndDayBoxesAreStored() {
        launch(alarm(6))
        // labels and types are both in the dialog's item order, so choose(which) must store
        // types[which] and start the row's text with labels[which].
        val labels = listOf(R.string.alarm_type_everyday, R.string.alarm_type_onetime, R.string.alarm_type_holiday,
            R.string.alarm_type_weekday, R.string.alarm_type_date_of_the_week)
        val types = listOf(AlarmType.everyday, AlarmType.one_time, AlarmType.holiday, AlarmType.weekday, AlarmType.dayOfTheWeek)
        // Each pass reopens the type dialog and picks one item; only item 4, dayOfTheWeek, shows
        // the row of day boxes.
        for (which in 4 downTo 0) {
            click(0, R.id.textview_alarm_type1)
            choose(which)
            assertEquals(types[which], stored().alarmType)
            assertTrue(text(0, R.id.textview_alarm_type1).startsWith(app.getString(labels[which])))
            assertEquals(if (which == 4) View.VISIBLE else View.GONE, visibility(R.id.layout_day_of_week, 0))
        }
        click(0, R.id.textview_alarm_type1)
        choose(4)
        click(0, R.id.checkbox_mon)
        click(0, R.id.checkbox_sun)
        // Mon and Sun together give 0x41, and unchecking Mon leaves 0x40, so in dayOfTheWeek Mon
        // is bit 0x01 and Sun is bit 0x40.
        assertEquals(0x41, stored().dayOfTheWeek)
        // The text lists seven slots starting from Sun, naming each checked day and putting "-"
        // for each unchecked one.
        assertEquals("Days of the week (Sun Mon - - - - -)", text(0, R.id.textview_alarm_type1))
        click(0, R.id.checkbox_mon)
        assertEquals(0x40, stored().dayOfTheWeek)
    }

    @Test
    fun switchStoresAndSetsOrClearsTheNextAlarm() {
        launch(alarm(6))
        // A disabled alarm is not scheduled at launch.
        assertTrue(scheduled().isEmpty())
        click(0, R.id.switch_is_enable1)
        assertTrue(stored().isEnable)
        assertEquals(1, scheduled().size)
        assertEquals(stored().id, AppPreference.getCurrentAlarmID(app))
        // Switching off clears the scheduled alarm, since no other alarm is enabled.
        click(0, R.id.switch_is_enable1)
        assertFalse(stored().isEnable)
        assertTrue(scheduled().isEmpty())
    }

    @Test
    fun vibrationIsStored() {
        launch(alarm(6))
        // Each click toggles isVibration and writes it to the database.
        click(0, R.id.checkbox_vibration)
        assertTrue(stored().isVibration)
        click(0, R.id.checkbox_vibration)
        assertFalse(stored().isVibration)
    }

    @Test
    fun pictureIsCopiedAndShownThenCleared() {
        launch(alarm(6))
        click(0, R.id.textview_wallpaper)
        // Item 0 of the picture menu starts a GET_CONTENT picker for a result; item 1, used below,
        // removes the picture.
        choose(0)
        val request = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, request.action)
        // The bytes need not form an image: the test only compares the copy with the source, and
        // the file name is what the row shows.
        val src = File(app.cacheDir, "sunrise.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(src)))
        idle()
        // The picked file is copied to the alarm's image path, keyed by the stored id.
        assertArrayEquals(src.readBytes(), UtilAlarm.getImageFilePath(app, stored().id).readBytes())
        assertTrue(stored().isPicture)
        assertEquals(app.getString(R.string.alarm_wallpaper_exist, "sunrise.png"), text(0, R.id.textview_wallpaper))

        click(0, R.id.textview_wallpaper)
        choose(1)
        assertFalse(stored().isPicture)
        assertEquals(app.getString(R.string.alarm_wallpaper_none), text(0, R.id.textview_wallpaper))
    }

    @Test
    fun deleteSelectedRowsAfterConfirmation() {
        launch(alarm(6), alarm(7), alarm(8))
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // edit turns on edit mode through the toolbar item; delete presses the action mode's
        // delete item, so it is only valid while that mode is active.
        fun edit() { toolbar.menu.performIdentifierAction(R.id.edit, 0); idle() }
        fun delete() { fragment.mActionMode!!.menu.performIdentifierAction(R.id.menu_delete, 0); idle() }

        edit()
        delete()
        // Deleting with nothing selected only shows this message; its OK closes the dialog and
        // keeps edit mode, so rows can be selected next.
        assertEquals(app.getString(R.string.note_list_message_select_file), message())
        button(android.R.id.button1)
        // In edit mode disable_view covers each row and a click on it selects that row; rows 0 and
        // 1 hold the 06:00 and 07:00 alarms.
        click(0, R.id.disable_view)
        click(1, R.id.disable_view)
        delete()
        assertEquals(app.getString(R.string.note_list_message_confirm_delete), message())
        button(android.R.id.button1)
        assertEquals(listOf("08 : 00"), times())
        assertEquals(1, activity.mDB.daoAlarm().count())
        // After the deletion edit mode has ended: the overlay is gone and the add button is shown
        // again.
        assertEquals(View.GONE, visibility(R.id.disable_view, 0))
        assertEquals(View.VISIBLE, visibility(R.id.button_add_note))

        // Cancel leaves edit mode and deletes nothing.
        edit()
        click(0, R.id.disable_view)
        delete()
        // button2 is the negative button, which cancels the deletion.
        button(android.R.id.button2)
        assertEquals(listOf("08 : 00"), times())
        assertEquals(1, activity.mDB.daoAlarm().count())
        assertEquals(View.GONE, visibility(R.id.disable_view, 0))
        assertEquals(View.VISIBLE, visibility(R.id.button_add_note))
    }
}
