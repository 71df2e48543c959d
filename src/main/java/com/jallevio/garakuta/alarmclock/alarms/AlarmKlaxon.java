package com.jallevio.garakuta.alarmclock.alarms;

import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;

import com.jallevio.garakuta.alarmclock.AsyncRingtonePlayer;
import com.jallevio.garakuta.alarmclock.UtilAlarm;
import com.jallevio.garakuta.alarmclock.data.DataAlarm;

/**
 * Rings an alarm: its sound, looping on the alarm stream, and a repeating vibration when the
 * alarm has vibration on.
 */
public final class AlarmKlaxon {

    private static final String TAG = "AlarmKlaxon";

    /**
     * Off 0 ms, on 1 s, off 1 s; repeated from index 0 until cancelled.
     */
    private static final long[] VIBRATE_PATTERN = { 0, 1000, 1000 };

    private static AsyncRingtonePlayer sAsyncRingtonePlayer;

    private AlarmKlaxon( ) {
    }

    public static void stop( Context context ) {
        Log.v( TAG, "stop >>" );
        getAsyncRingtonePlayer( context ).stop( );
        getVibrator( context ).cancel( );
        Log.v( TAG, "stop <<" );
    }

    public static void start( Context context, DataAlarm alarm ) {
        Log.v( TAG, "start >>" );

        // Whatever an earlier start left ringing is stopped first.
        stop( context );

        // A spoken alarm has no sound file: ServiceAlarm speaks its text.
        Uri uri = UtilAlarm.Companion.getAudioFileUri( context, alarm );
        if( uri != null && alarm.getSoundType( ) != DataAlarm.SoundType.texttospeak ) {
            getAsyncRingtonePlayer( context ).play( uri, 0 );
        }

        if( alarm.isVibration( ) ) {
            getVibrator( context ).vibrate( VibrationEffect.createWaveform( VIBRATE_PATTERN, 0 ),
                    new AudioAttributes.Builder( )
                            .setUsage( AudioAttributes.USAGE_ALARM )
                            .setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION )
                            .build( ) );
        }

        Log.v( TAG, "start <<" );
    }

    private static Vibrator getVibrator( Context context ) {
        return( (Vibrator)context.getSystemService( Context.VIBRATOR_SERVICE ) );
    }

    /**
     * One player for all alarms, holding only the application context.
     */
    private static synchronized AsyncRingtonePlayer getAsyncRingtonePlayer( Context context ) {
        if( sAsyncRingtonePlayer == null ) {
            sAsyncRingtonePlayer = new AsyncRingtonePlayer( context.getApplicationContext( ) );
        }
        return( sAsyncRingtonePlayer );
    }
}
