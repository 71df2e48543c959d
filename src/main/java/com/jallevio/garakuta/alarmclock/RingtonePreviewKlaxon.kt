/*
 * Plays ringtone previews through one AsyncRingtonePlayer shared by the whole process and created
 * lazily from the application context. start stops any preview already playing before it plays the
 * new URI, so at most one preview sounds at a time.
 */
package com.jallevio.garakuta.alarmclock

import android.content.Context
import android.net.Uri
import kotlin.jvm.JvmStatic

object RingtonePreviewKlaxon {
    private var sAsyncRingtonePlayer: AsyncRingtonePlayer? = null

    @JvmStatic
    fun stop(context: Context) {
        getAsyncRingtonePlayer(context).stop()
    }

    @JvmStatic
    fun start(context: Context, uri: Uri) {
        stop(context)
        getAsyncRingtonePlayer(context).play(uri, 0)
    }

    /**
     * Synchronized so that concurrent first calls create only one player.
     */
    @Synchronized
    private fun getAsyncRingtonePlayer(context: Context): AsyncRingtonePlayer {
        if (sAsyncRingtonePlayer == null) {
            sAsyncRingtonePlayer = AsyncRingtonePlayer(context.getApplicationContext())
        }
        return sAsyncRingtonePlayer!!
    }
}
