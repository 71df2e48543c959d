package com.jallevio.garakuta.alarmclock;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

/**
 * Keeps the CPU running while an alarm rings. One lock at most is held, in a static.
 */
public class AlarmAlertWakeLock {

    private static final String TAG = "AlarmAlertWakeLock";

    private static PowerManager.WakeLock sCpuWakeLock;

    public static void acquireCpuWakeLock( Context context ) {
        Log.v( TAG, "acquireCpuWakeLock" );
        // Already held: a second start of the service keeps the same lock.
        if( sCpuWakeLock != null ) {
            return;
        }

        PowerManager pm = (PowerManager)context.getSystemService( Context.POWER_SERVICE );
        sCpuWakeLock = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "AlarmClock:" + TAG );
        sCpuWakeLock.acquire( );
    }

    public static void releaseCpuLock( ) {
        Log.v( TAG, "releaseCpuLock" );
        if( sCpuWakeLock != null ) {
            sCpuWakeLock.release( );
            sCpuWakeLock = null;
        }
    }
}
