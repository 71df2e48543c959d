/*
 * Shows the ringing-alarm screen. onCreate reads the alarm whose id arrives in the launching
 * intent, then either shows its picture full screen or hides the picture view. While the screen is
 * resumed, a main-thread handler rewrites the time and date once per second, lined up on whole
 * seconds; onPause drops the pending update so nothing runs after the screen leaves. The stop
 * button sends the app's event broadcast and closes the screen, so the sound itself is stopped by
 * whatever receives that broadcast.
 */
package com.jallevio.garakuta.alarmclock;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.room.Room;

import com.jallevio.garakuta.alarmclock.data.DBAlarm;
import com.jallevio.garakuta.alarmclock.data.DataAlarm;
import com.jallevio.garakuta.alarmclock.databinding.ActivityAlarmBinding;
import com.jallevio.garakuta.util.BitmapUtil;

import java.io.File;
import java.util.Date;

/**
 * The screen shown while an alarm rings: the current time and date, the alarm's picture when it
 * has one, and a button that stops the alarm.
 */
public class ActivityAlarm extends AppCompatActivity {

    private static final String TAG = "ActivityAlarm";

    /**
     * Set in onCreate; both the clock runnable and setWallPaper read it, so neither may run before
     * onCreate.
     */
    private ActivityAlarmBinding mBinding;

    /**
     * Bound to the main looper, so each posted clock update touches the views on the UI thread.
     */
    private final Handler mHandler = new Handler( Looper.getMainLooper( ) );

    /**
     * Shows the time and date, then runs again at the start of the next second.
     */
    private final Runnable mClockUpdater = new Runnable( ) {
        @Override
        public void run( ) {
            Date now = new Date( );
            mBinding.textViewClock.setText(
                    android.text.format.DateFormat.getTimeFormat( ActivityAlarm.this ).format( now ) );
            mBinding.textViewDate.setText( java.text.DateFormat.getDateInstance( java.text.DateFormat.FULL,
                    UtilCommon.getCurrentLocale( getResources( ) ) ).format( now ) );
            // Waits only until the next whole second. At 12:00:05.300 the remainder is 300 ms, so
            // the next run comes 700 ms later, at 12:00:06.000, and the shown time does not drift.
            mHandler.postDelayed( this, 1000 - System.currentTimeMillis( ) % 1000 );
        }
    };

    private final View.OnClickListener mOnClickStop = v -> {
        Log.v( TAG, "onClickStop" );
        // Event 2 is the service's stop event.
        sendBroadcast( AppEventReceiver.CreateIntent( this, 2L ) );
        finish( );
    };

    @Override
    protected void onCreate( Bundle savedInstanceState ) {

        Log.v( TAG, "onCreate >>" );

        super.onCreate( savedInstanceState );

        mBinding = ActivityAlarmBinding.inflate( getLayoutInflater( ) );
        setContentView( mBinding.getRoot( ) );

        mBinding.buttonStopAlarm.setOnClickListener( mOnClickStop );

        // With no id in the intent, -1 is looked up; the resulting null row takes the
        // hidden-picture branch below.
        int alarm_id = getIntent( ).getIntExtra( "KEY_ARG_ALARM_INDEX", -1 );
        Log.v( TAG, "onCreate alarm_id = " + alarm_id );

        // A handle opened for this single read. Main-thread queries are allowed because only one
        // row is fetched. The migration must be passed here as well, or a database file still at
        // version 1 cannot be opened.
        DBAlarm db = Room.databaseBuilder( this,
                        DBAlarm.class, "db_alarm" )
                .addMigrations( DBAlarm.Companion.getMigration_1_2( ) )
                .allowMainThreadQueries( )
                .enableMultiInstanceInvalidation( )
                .build( );
        DataAlarm dataAlarm = db.daoAlarm( ).get( alarm_id );
        // Closed straight after the read; the DataAlarm object is already filled and stays usable.
        db.close( );

        // A missing row, whether the alarm was deleted or no id was given, is treated like an
        // alarm without a picture.
        if( dataAlarm != null && dataAlarm.isPicture( ) ) {
            setWallPaper( UtilAlarm.Companion.getImageFilePath( this, alarm_id ) );
        } else {
            mBinding.imageWallpaper.setVisibility( View.GONE );
        }

        Log.v( TAG, "onCreate <<" );
    }

    @Override
    protected void onResume( ) {
        super.onResume( );
        // The first run happens at once, so the time is shown without a one-second wait; the
        // runnable then reposts itself.
        mClockUpdater.run( );
    }

    @Override
    protected void onPause( ) {
        super.onPause( );
        // Without this, the runnable keeps reposting itself every second after the screen is
        // hidden.
        mHandler.removeCallbacks( mClockUpdater );
    }

    /**
     * Decodes the picture to the screen's size, turned as its EXIF says. A picture that cannot be
     * read leaves the view hidden.
     */
    private void setWallPaper( File file ) {
        Bitmap bitmap = null;
        try {
            Point point = new Point( );
            // The real size includes the system bars, so the picture is sized for the whole
            // physical screen.
            getWindowManager( ).getDefaultDisplay( ).getRealSize( point );
            Matrix m = BitmapUtil.getRotatedMatrix( file, new Matrix( ) );
            bitmap = BitmapUtil.createBitmap( file.getAbsolutePath( ), point.x, point.y );
            bitmap = BitmapUtil.resize( bitmap, point.x, point.y, m );
        } catch( Exception e ) {
            // If resize throws after the decode has succeeded, bitmap still holds the decoded
            // picture without the rotation, and that picture is shown.
            Log.v( TAG, "setWallPaper Error = " + e.getMessage( ) );
        }

        if( bitmap != null ) {
            mBinding.imageWallpaper.setImageBitmap( bitmap );
            mBinding.imageWallpaper.setVisibility( View.VISIBLE );
        } else {
            mBinding.imageWallpaper.setVisibility( View.GONE );
        }
    }
}
