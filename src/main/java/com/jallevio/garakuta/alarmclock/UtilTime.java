/*
 * Schedules, checks and cancels one alarm broadcast per alarm id, each sent to
 * AlarmBroadcastReceiver through AlarmManager. All three public methods build the same broadcast
 * PendingIntent through getPendingIntent; only the flags differ. FLAG_NO_CREATE probes for it,
 * FLAG_CANCEL_CURRENT replaces it and FLAG_UPDATE_CURRENT fetches it for cancelling. The alarm id
 * travels to the receiver as an int extra under KEY_ARG_ALARM_ID.
 */
package com.jallevio.garakuta.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.AlarmManagerCompat;

public class UtilTime {
    /**
     * Returns null only when flag holds FLAG_NO_CREATE and no matching PendingIntent exists. For
     * example, alarm_id 5 gives request code 6.
     */
    private static PendingIntent getPendingIntent(Context context, int alarm_id, int flag){
        Log.v("UtilTime", String.format("getPendingIntent >>"));
        Log.v("UtilTime", String.format("getPendingIntent id=%d, flag=%08x", alarm_id, flag));
        Intent intent =new Intent(context, AlarmBroadcastReceiver.class);// Alarmを受け取ったら起動するreceiver
        Bundle b = new Bundle();
        b.putInt(KEY_ARG_ALARM_ID, alarm_id);
        intent.putExtras(b);
        PendingIntent pendingIntent_confirm = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE + alarm_id, intent, flag);
        if (pendingIntent_confirm != null){
            Log.v("UtilTime", String.format("getPendingIntent => %s", pendingIntent_confirm.toString()));
        }
        Log.v("UtilTime", String.format("getPendingIntent <<"));
        return pendingIntent_confirm;
    }

    /**
     * Reports whether a PendingIntent for the id is held by the system, not whether AlarmManager
     * still has it scheduled.
     */
    public static Boolean isSetAlarm(Context context, int alarm_id){
        PendingIntent confirmPendingIntent = getPendingIntent(context, alarm_id, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        return confirmPendingIntent != null;
    }

    /**
     * FLAG_CANCEL_CURRENT drops any earlier PendingIntent for this id, so the new one replaces it
     * rather than reusing it.
     */
    public static void SetAlarm(Context context, int alarm_id, long timeInMillis)
    {
        Log.v("UtilTime", String.format("SetAlarm >>"));
        PendingIntent pendingIntent_confirm = getPendingIntent(
                context.getApplicationContext(),
                alarm_id,
                PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_CANCEL_CURRENT
                );

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // Registers an alarm clock at the absolute wall-clock time timeInMillis, with no show
        // intent (null).
        AlarmManagerCompat.setAlarmClock(am, timeInMillis, null, pendingIntent_confirm);
        Log.v("UtilTime", String.format("SetAlarm <<"));
    }

    /**
     * Returns false only when cancelling throws. A missing alarm still counts as success, because
     * FLAG_UPDATE_CURRENT creates a PendingIntent if none exists.
     */
    public static boolean deleteAlarm(Context context, int alarm_id){
        boolean ret = true;
        Log.v("UtilTime", String.format("deleteAlarm >>"));

        PendingIntent pendingIntent_confirm = getPendingIntent(
                context,
                alarm_id,
                PendingIntent.FLAG_MUTABLE |
                PendingIntent.FLAG_UPDATE_CURRENT
                );

        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        try {
            am.cancel(pendingIntent_confirm);
            // Cancelled too, so that isSetAlarm no longer finds it.
            pendingIntent_confirm.cancel();
        } catch (Exception e) {
            Log.v("UtilTime", String.format("Error = %s", e.getMessage()));
            ret = false;
        }

        Log.v("UtilTime", String.format("deleteAlarm <<"));
        return ret;
    }

    //IntentParameter
    public static final String KEY_ARG_ALARM_ID = "KEY_ARG_ALARM_ID ";

    /**
     * Added to the alarm_id, so that each id has its own PendingIntent: extras are ignored when
     * PendingIntents are matched.
     */
    private static final int ALARM_REQUEST_CODE = 1;
}
