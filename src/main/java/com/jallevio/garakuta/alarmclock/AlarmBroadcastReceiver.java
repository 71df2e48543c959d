/*
 * Handles a fired alarm in one pass over a database handle that is opened and closed inside
 * onReceive. A one-time alarm is switched off before setNextAlarm runs, so the scheduling step
 * reads the row already disabled. The same handle is passed to setNextAlarm, so the close must
 * come after that call.
 */
package com.jallevio.garakuta.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.room.Room;

import com.jallevio.garakuta.alarmclock.data.DBAlarm;
import com.jallevio.garakuta.alarmclock.data.DataAlarm;

/**
 * Receives the alarm that UtilTime set: starts ServiceAlarm to ring it, switches a one-time
 * alarm off, and sets the next alarm.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmBroadcastReceiver";

    @Override
    public void onReceive( Context context, Intent intent ) {

        Log.v( TAG, "onReceive >>" );

        // Falls back to -1 when the intent has no id; get then returns null and only the
        // scheduling step runs.
        int alarm_id = intent.getIntExtra( UtilTime.KEY_ARG_ALARM_ID, -1 );
        Log.v( TAG, "onReceive alarm_id = " + alarm_id );

        DBAlarm db = Room.databaseBuilder( context,
                        DBAlarm.class, "db_alarm" )
                .addMigrations( DBAlarm.Companion.getMigration_1_2( ) )
                .allowMainThreadQueries( )
                .enableMultiInstanceInvalidation( )
                .build( );

        // An alarm deleted after it was set has nothing to ring.
        DataAlarm dataAlarm = db.daoAlarm( ).get( alarm_id );
        if( dataAlarm != null ) {
            Intent service = new Intent( context, ServiceAlarm.class );
            service.putExtra( ServiceAlarm.KEY_ARG_ALARM_ID, alarm_id );
            // A foreground start is used because the receiver's work ends when onReceive returns.
            // The service has to call startForeground soon after being started this way.
            ContextCompat.startForegroundService( context, service );

            // Repeating types stay enabled; only a one_time alarm is switched off after it fires.
            if( dataAlarm.getAlarmType( ) == DataAlarm.AlarmType.one_time ) {
                dataAlarm.setEnable( false );
                db.daoAlarm( ).update( dataAlarm );
            }
        }

        // Runs even when the row was missing, so firing a deleted alarm still leads to the next
        // alarm being set.
        UtilAlarm.Companion.setNextAlarm( context, db, false );
        db.close( );

        Log.v( TAG, "onReceive <<" );
    }
}
