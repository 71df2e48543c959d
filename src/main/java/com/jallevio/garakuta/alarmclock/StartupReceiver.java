/*
 * When a broadcast arrives, opens the alarm database and checks the alarm id stored in
 * preferences. If that alarm is not currently set with the system, the next alarm is scheduled
 * from the database.
 */
package com.jallevio.garakuta.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.room.Room;

import com.jallevio.garakuta.alarmclock.data.DBAlarm;

public class StartupReceiver extends BroadcastReceiver {

    private static final String TAG = "StartupReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d( TAG, "onReceive >>" );

        DBAlarm db = Room.databaseBuilder( context,
                DBAlarm.class, "db_alarm" )
                .allowMainThreadQueries( )
                .enableMultiInstanceInvalidation( )
                .build( );

        //アラームが設定されていなければ次のアラームを登録する
        if( !UtilTime.isSetAlarm( context, AppPreference.getCurrentAlarmID( context ) ) ) {
            UtilAlarm.Companion.setNextAlarm( context, db, false );
        }
        // The database is needed only during this call, so it is closed before returning.
        db.close( );

        Log.d( TAG, "onReceive <<" );
    }
}
