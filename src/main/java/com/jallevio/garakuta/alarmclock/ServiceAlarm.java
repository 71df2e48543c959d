/*
 * Rings one stored alarm as a foreground service. Each start command loads the alarm by id from
 * the Room database, posts a notification that cannot be swiped away, wakes the screen, turns off
 * the keyguard and opens ActivityAlarm. AlarmKlaxon plays the sound. For a text-to-speech alarm,
 * the service's own TextToSpeech engine also repeats the alarm's phrase after each finished
 * utterance. A Timer ends the alarm when the remaining alarm time runs out. AppEventReceiver
 * events 1 and 2 play or stop it, and tapping the notification sends event 2. Stopping ends the
 * service, and onDestroy then releases the locks, notification, receiver and database.
 */
package com.jallevio.garakuta.alarmclock;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.room.Room;

import com.jallevio.garakuta.alarmclock.alarms.AlarmKlaxon;
import com.jallevio.garakuta.alarmclock.data.DBAlarm;
import com.jallevio.garakuta.alarmclock.data.DataAlarm;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceAlarm extends Service {

    private static final String TAG = "ServiceAlarm";
    /**
     * Auto-stop timer. Each start command replaces it, and onDestroy cancels it so a pending stop
     * cannot fire after the service is gone.
     */
    Timer mTimerStop;

    /**
     * mTTSInit becomes true only when the engine reports SUCCESS. mPlayStop becomes true once a
     * stop has run, and from then on the repeat loop in onDone ends.
     */
    private TextToSpeech mTTS;
    private boolean mTTSInit    = false;
    private boolean mPlayStop   = false;

    /**
     * One fixed utterance id is used for every phrase; the progress listener does not check it.
     */
    private static final String TTS_SPEAK_ID = "ALAM_SPEAKING";

    private AppEventReceiver mAppEventReceiver;

    /**
     * onCreate sets the stream to STREAM_ALARM, so speech plays at the alarm volume rather than
     * the media volume.
     */
    Bundle mParamsTTS = new Bundle( );

    /**
     * Extra read in onStartCommand; if the key is missing, the id becomes -1.
     */
    public final static String KEY_ARG_ALARM_ID = "KEY_ARG_ALARM_ID";

    /***************************************************************************
     * Variables
     **************************************************************************/
    /**
     * Binderクラス
     */
    public class ServiceAlarmBinder extends Binder {
        /**
         * Returns the running instance so a bound client can call its public methods directly.
         */
        public ServiceAlarm getService() {
            return ServiceAlarm.this;
        }
    }

    private final ServiceAlarmBinder mBinder = new ServiceAlarmBinder();

    /***************************************************************************
     * AppEvent
     **************************************************************************/
    //AppEvent: Callback (1: 再生, 2: 停止)
    private AppEventReceiver.Callback mAppEventReceiverCallback = new AppEventReceiver.Callback( ) {
        @Override
        public void onEventInvoked( long id ) {
            Log.v( TAG, "onEventInvoked >>" );
            Log.v( TAG, "onEventInvoked id = " + id );

            // Ids other than 1 and 2 do nothing. The notification's skip broadcast carries 2, so
            // tapping the notification stops the alarm.
            switch( (int)id )
            {
                case 1:
                    AppEvent_Play( );
                    break;
                case 2:
                    AppEvent_Stop( );
                    break;
            }
            Log.v( TAG, "onEventInvoked <<" );
        }
    };

    private void AppEvent_Play( )
    {
        // Restarts only the klaxon for the alarm already loaded; the speech loop is not touched.
        AlarmKlaxon.start( this, mDataAlarm );
    }

    private void AppEvent_Stop( )
    {
        Log.v( TAG, "AppEvent_Stop >>" );

        // Set before speech is stopped so that onDone no longer queues the phrase again.
        mPlayStop = true;

        if( mTTS.isSpeaking( ) ) {
            mTTS.stop( );
        }

        AlarmKlaxon.stop( this );


        Intent intent = new Intent( this, ServiceAlarm.class );
        // The service stops itself, which runs onDestroy's cleanup. The auto-stop timer also
        // reaches this method, on its own thread.
        stopService( intent );
        Log.v( TAG, "AppEvent_Stop <<" );
    }

    /***************************************************************************
     * Text To Speech
     **************************************************************************/

    // Listener for TTS initialization
    private final TextToSpeech.OnInitListener mTTSOnInitListener = status -> {

        if( status == TextToSpeech.SUCCESS ){
            // onStartCommand speaks only if this is already true. When the engine finishes
            // initializing later, a spoken alarm's phrase is started here.
            mTTSInit = true;

            //解除のフレーズを読み上げ
            if( this.mDataAlarm != null && this.mDataAlarm.getSoundType() == DataAlarm.SoundType.texttospeak
                    && !mTTS.isSpeaking( ) )
                speak( this.mDataAlarm.getTtsString() );
        }
        else {
            // mTTSInit stays false, so speak never runs and a spoken alarm is left with only the
            // klaxon's part.
            Log.e( TAG, "OnInitListener fail to initialize" );
        }
    };

    /**
     * Does nothing until the engine is initialized. The explicit stop plus QUEUE_FLUSH make a new
     * phrase replace the one being spoken instead of waiting behind it.
     */
    private void speak( String text )
    {
        if( !mTTSInit )
            return;

        if( mTTS.isSpeaking() ){
            mTTS.stop( );
        }
        mTTS.speak( text, TextToSpeech.QUEUE_FLUSH, mParamsTTS, TTS_SPEAK_ID );
    }

    // Listener for Speech progress
    private final UtteranceProgressListener mUtteranceProgressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String s) {
        }

        @Override
        public void onDone(String s) {
            // Speaking again after each finished utterance repeats the phrase without a break
            // until a stop sets mPlayStop.
            if( !mPlayStop )
                speak( mDataAlarm.getTtsString() );
        }

        @Override
        public void onError(String s) {
        }
    };

    /**
     * Loaded by each start command and read by the TTS listeners and the timer task. mDB stays
     * open from one start until the next start or onDestroy.
     */
    DataAlarm mDataAlarm;
    DBAlarm   mDB;
    private KeyguardManager.KeyguardLock mKeyguardLock;

    /**************************************************************
     * Overrides
     *************************************************************/
    @Override
    public void onCreate( ) {

        Log.v( TAG, "onCreate >>" );

        // When a debugger is connected, startup waits for it here.
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }

        super.onCreate( );

        mParamsTTS.putInt( TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_ALARM );

        // Engine start-up is asynchronous and may finish before or after onStartCommand, so both
        // the init listener and onStartCommand try to speak.
        mTTS = new TextToSpeech( this, mTTSOnInitListener );
        mTTS.setOnUtteranceProgressListener( mUtteranceProgressListener );

        Log.v( TAG, "onCreate <<" );
    }

    @Override
    public void onDestroy( ) {

        Log.v( TAG, "onDestroy >>" );

        super.onDestroy( );

        if( mTimerStop != null ) {
            mTimerStop.cancel( );
        }

        if( mTTS != null ) {
            mTTS.shutdown( );
        }

        // For this id on Android 8.0 and later, this deletes the ringing notification's channel
        // together with its notification.
        UtilNotify.notificationHide( this, UtilNotify.NOTIFICATION_ID );

        if( mAppEventReceiver != null ) {
            mAppEventReceiver.unregister( );
            mAppEventReceiver = null;
        }
        // Releases the CPU wake lock taken at the start of onStartCommand.
        AlarmAlertWakeLock.releaseCpuLock( );

        // Pairs with disableKeyguard in LockRelease.
        if( mKeyguardLock != null ) {
            // Uses the same lock object as LockRelease, so the keyguard that was turned off is
            // turned back on.
            mKeyguardLock.reenableKeyguard( );
        }

        if( mDB != null ) {
            mDB.close( );
        }

        Log.v( TAG, "onDestroy <<" );
    }

    @Override
    public int onStartCommand( Intent intent, int flags, int startId ) {

        Log.v( TAG, "onStartCommand >>" );

        Context		context     = this.getApplicationContext( );
        int         alarm_id    = 0;

        // Taken before any other work so the CPU stays awake while the alarm is set up; onDestroy
        // releases it.
        AlarmAlertWakeLock.acquireCpuWakeLock( this );

        //AlarmActivity 起動
        Bundle bundle = intent.getExtras( );
        // The start intent must carry extras. If the id is absent, the value is -1.
        alarm_id   = bundle.getInt( KEY_ARG_ALARM_ID, -1 );

        // The intent variable is reused for the alarm screen, which receives the id under
        // "KEY_ARG_ALARM_INDEX".
        intent = new Intent( context, ActivityAlarm.class );
        bundle = new Bundle( );
        bundle.putInt( "KEY_ARG_ALARM_INDEX", alarm_id );
        intent.putExtras( bundle );
        // A task flag is needed to start an activity from a service context. CLEAR_TASK replaces
        // any alarm screen already open.
        intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK );

        // Request code 0 with UPDATE_CURRENT means a later start overwrites the extras of this
        // same pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        //Skip PendingIntent
        PendingIntent pendingIntentSkip =
                PendingIntent.getBroadcast(
                        this, UtilNotify.NOTIFICATION_ID + 1,
                        AppEventReceiver.CreateIntent( this,
                                2L ),
                        PendingIntent.FLAG_CANCEL_CURRENT |
                                PendingIntent.FLAG_MUTABLE );

        //DB
        // A second start while ringing replaces the first alarm's database, timer and receiver.
        if( mDB != null ) {
            mDB.close( );
        }
        // allowMainThreadQueries is required because the alarm is read synchronously below on the
        // service's main thread.
        mDB = Room.databaseBuilder( ServiceAlarm.this,
                        DBAlarm.class, "db_alarm" )
                .addMigrations( DBAlarm.Companion.getMigration_1_2())
                .allowMainThreadQueries( )
                .enableMultiInstanceInvalidation( )
                .build( );

        mDataAlarm = mDB.daoAlarm( ).get(alarm_id);

        //通知
        Notification notification = UtilNotify.notificationShow( context, UtilNotify.NOTIFICATION_ID,
                getApplicationContext( ).getString( R.string.notification_alarm, UtilAlarm.Companion.getAlarmTimeString( mDataAlarm ) ),
                pendingIntentSkip, pendingIntent, false, true );
        // Uses the same id, 1, as the notification just posted, so that notification becomes the
        // foreground notice.
        startForeground( UtilNotify.NOTIFICATION_ID, notification );

        //即時画面表示
        LockRelease( );
        // Opens the alarm screen directly, as well as through the notification's full-screen
        // intent.
        context.startActivity( intent );

        //アラーム音の再生
        long alarmTimeRemain = UtilAlarm.Companion.getAlarmTimeRemain( mDataAlarm );
        // The remaining time is the timer delay in milliseconds. A value of 0 or less becomes
        // 60000, so the alarm rings for one minute.
        if( alarmTimeRemain <= 0 )
            alarmTimeRemain = 1 * 1000 * 60;//取りあえず1分鳴らすことにする
        if( mTimerStop != null ) {
            mTimerStop.cancel( );
        }
        mTimerStop = new Timer( );
        // Timer runs the task on its own background thread, not the main thread.
        mTimerStop.schedule( new TimerTask( ) {
                                 @Override
                                 public void run( ) {

                                     Log.v( TAG, "TimerTask >>" );

                                     //アラーム停止の通知をだす

                                     //MainActivity起動するようにしておく
                                     Intent intent_home =
                                             new Intent( ServiceAlarm.this.getApplicationContext(), MainActivity.class );
                                     PendingIntent pendingIntent = PendingIntent.getActivity(
                                             ServiceAlarm.this.getApplicationContext(), 0, intent_home,
                                             PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE );

                                     // Notification id 0 belongs to its own channel. It therefore
                                     // stays after onDestroy deletes id 1's channel, and it is
                                     // auto-cancelled when tapped.
                                     UtilNotify.notificationShow( ServiceAlarm.this.getApplicationContext(), 0,
                                             getApplicationContext( ).getString( R.string.notification_skip_alarm,
                                                     UtilAlarm.Companion.getAlarmTimeString( mDataAlarm ) ),
                                             pendingIntent );

                                     //アラームを停止する
                                     AppEvent_Stop( );

                                     Log.v( TAG, "TimerTask <<" );
                                 }
                             },
                alarmTimeRemain );

        if( mAppEventReceiver != null ) {
            mAppEventReceiver.unregister( );
        }
        // Events from the new receiver go to mAppEventReceiverCallback, which plays or stops the
        // alarm.
        mAppEventReceiver = AppEventReceiver.CreateInstance( this, mAppEventReceiverCallback );

        //アラーム音の再生を開始する
        if( mDataAlarm.getSoundType() == DataAlarm.SoundType.texttospeak ) {
            Log.v( TAG, "onStartCommand mTTSInit = " + mTTSInit );
            // If the engine is not ready yet, the init listener starts the phrase when it
            // finishes.
            if( mTTSInit )
                speak( mDataAlarm.getTtsString() );
            // The klaxon gives a spoken alarm its vibration; the voice is this service's.
            AlarmKlaxon.start( this, mDataAlarm );
       } else {
            AlarmKlaxon.start( this, mDataAlarm );
        }

        Log.v( TAG, "onStartCommand <<" );
        // If the process is killed, the system does not recreate the service, so an interrupted
        // alarm does not resume.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind( Intent intent ) {
        // The same binder instance is returned to every client.
        return( mBinder );
    }

    /**************************************************************
     * Others
     *************************************************************/
    private void LockRelease( ){

        //画面ON
        PowerManager.WakeLock wl = (( PowerManager)getSystemService( POWER_SERVICE )).
                newWakeLock( PowerManager.FULL_WAKE_LOCK |
                                PowerManager.ACQUIRE_CAUSES_WAKEUP |
                                PowerManager.ON_AFTER_RELEASE
                        ,"vib:disableLock" );
        // Taking a full wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on. ON_AFTER_RELEASE
        // keeps it on briefly after the immediate release, so no lock is held.
        wl.acquire( );
        wl.release( );

        //ロック画面無効
        if( mKeyguardLock == null ) {
            // Created only once and reused, so reenableKeyguard in onDestroy acts on the lock that
            // did the disabling.
            mKeyguardLock = (( KeyguardManager)getSystemService( KEYGUARD_SERVICE )).
                    newKeyguardLock( "disableLock" );
        }
        // Turns off the lock screen so the alarm screen is visible without unlocking; onDestroy
        // turns it on again.
        mKeyguardLock.disableKeyguard( );
    }
}
