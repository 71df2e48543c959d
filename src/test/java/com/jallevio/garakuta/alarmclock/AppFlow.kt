package com.jallevio.garakuta.alarmclock

import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.room.Room
import com.jallevio.garakuta.alarmclock.data.DBAlarm
import com.jallevio.garakuta.alarmclock.data.DataAlarm
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer

/** What the tests of the sound choice, the settings and ringing share. */
abstract class AppFlow {
    val app get() = RuntimeEnvironment.getApplication()

    /** Opens the app's database as its components do. */
    fun <T> withDB(block: (DBAlarm) -> T): T {
        val db = Room.databaseBuilder(app, DBAlarm::class.java, "db_alarm")
            .addMigrations(DBAlarm.migration_1_2).allowMainThreadQueries().build()
        try { return block(db) } finally { db.close() }
    }

    fun insertAlarm(init: DataAlarm.() -> Unit): Int = withDB { db ->
        db.daoAlarm().insertAll(DataAlarm().apply(init))
        db.daoAlarm().getByIndex(db.daoAlarm().count() - 1).id
    }

    fun alarm(id: Int): DataAlarm = withDB { it.daoAlarm().get(id) }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs what is due on the main thread and on the others (the sound player's thread). */
    fun idleAll() = repeat(2) { ShadowLooper.getAllLoopers().forEach { shadowOf(it).idle() } }

    fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Clicks the nearest clickable view at or above the one that shows text. */
    fun clickText(root: View, text: String) {
        var v: View? = find(root, text) ?: throw AssertionError("nothing shows '$text'")
        while (!v!!.isClickable) v = v.parent as View
        v.performClick()
        idle()
    }

    private fun find(v: View, text: String): View? {
        if (v is TextView && v.text.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The MediaPlayers made from now on; each plays whatever it is given. */
    fun recordPlayers(): List<ShadowMediaPlayer> {
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
        return players
    }

    /** Offers bytes as a document picked by the user, named name. */
    fun document(name: String, bytes: ByteArray): Uri {
        Robolectric.setupContentProvider(Documents::class.java, "test.documents")
        val uri = Uri.parse("content://test.documents/${bytes.size}?name=$name")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { bytes.inputStream() }
        return uri
    }

    /** Answers a document's display name, as a document provider does. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(uri.getQueryParameter("name"))) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
