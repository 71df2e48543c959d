/*
 * Opens DialogSelectSoundType from the sound text of the alarm's row in MainActivity and checks
 * what each choice stores and shows. The alarm is inserted before the activity is built, so its
 * row is present once setup finishes. Choices are confirmed with the positive button and read back
 * through AppFlow.alarm; previews are followed through the MediaPlayers collected by
 * recordPlayers.
 */
package com.jallevio.garakuta.alarmclock

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State

/** An alarm's sound is chosen from its row in DialogSelectSoundType, and previewed there. */
@RunWith(RobolectricTestRunner::class)
class AlarmSoundTest : AppFlow() {
    /**
     * Property initializers run for each test instance in order, so the alarm is stored before
     * MainActivity reads the database at setup.
     */
    private val id = insertAlarm { soundType = DataAlarm.SoundType.internal1 }
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val row get() = activity.findViewById<TextView>(R.id.textview_sound1)

    /** Taps the row's sound; returns the dialog that opens. */
    private fun openDialog(): AlertDialog {
        // Idles first so the list has bound its row before the click.
        idle()
        row.performClick()
        idle()
        return latestDialog() as AlertDialog
    }

    private fun AlertDialog.click(viewId: Int) {
        findViewById<TextView>(viewId)!!.performClick()
        // Uses idleAll rather than idle, because the preview player's work runs on another looper.
        idleAll()
    }

    /**
     * Presses the dialog button for a DialogInterface constant by looking up that button's view
     * id.
     */
    private fun AlertDialog.button(which: Int) = click(getButton(which).id)

    @Test
    fun choosesABuiltInSoundAFileOrASpokenText() {
        // internal1 is shown as "Sound 1".
        assertEquals("Sound 1", row.text)
        openDialog().apply { click(R.id.radioButton_sound3); button(DialogInterface.BUTTON_POSITIVE) }
        assertEquals(DataAlarm.SoundType.internal3, alarm(id).soundType)
        assertEquals("Sound 3", row.text)

        val bytes = byteArrayOf(1, 2, 3, 4, 5)
        openDialog().apply {
            click(R.id.textView_user_sound)
            // Picking a file sends an OPEN_DOCUMENT request; the result Uri comes from
            // AppFlow.document, whose provider answers the name "morning.mp3".
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                Intent().setData(document("morning.mp3", bytes)))
            idle()
            // The file's name appears in the dialog before OK is pressed.
            assertEquals("morning.mp3", findViewById<TextView>(R.id.textView_user_sound)!!.text)
            button(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals(DataAlarm.SoundType.external, alarm(id).soundType)
        // On OK the document's bytes are copied to the alarm's sound file path.
        assertArrayEquals(bytes, UtilAlarm.getAlarmFilePath(app, id).readBytes())
        assertEquals("morning.mp3", row.text)

        openDialog().apply {
            click(R.id.radioButton_tts)
            findViewById<EditText>(R.id.text_for_tts)!!.setText("Wake up")
            button(DialogInterface.BUTTON_POSITIVE)
        }
        assertEquals(DataAlarm.SoundType.texttospeak, alarm(id).soundType)
        assertEquals("Wake up", alarm(id).ttsString)
        assertEquals("Read text aloud(Wake up)", row.text)
    }

    @Test
    fun playStartsAPreviewAndStopOrClosingEndsIt() {
        val players = recordPlayers()
        val dialog = openDialog()
        dialog.click(R.id.radioButton_sound4)
        dialog.click(R.id.button_play)
        val preview = players.single()
        // sound4 previews the raw resource alarm_04.
        assertEquals(UtilCommon.getUriFromResourceID(app, R.raw.alarm_04), preview.sourceUri)
        assertEquals(State.STARTED, preview.state)
        dialog.click(R.id.button_stop)
        assertEquals(State.END, preview.state)

        dialog.click(R.id.button_play)
        assertEquals(State.STARTED, players.last().state)
        // Cancelling with the negative button also ends a running preview and leaves the stored
        // type at internal1.
        dialog.button(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(State.END, players.last().state)
        assertEquals(DataAlarm.SoundType.internal1, alarm(id).soundType)

        // A text to be spoken that is empty is asked for.
        openDialog().apply { click(R.id.radioButton_tts); click(R.id.button_play) }
        // With text to speech chosen and no text entered, play opens a dialog with no_text_for_tts
        // instead of speaking.
        assertEquals(app.getString(R.string.no_text_for_tts),
            latestDialog().findViewById<TextView>(android.R.id.message).text)
    }
}
