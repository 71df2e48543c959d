package com.jallevio.garakuta.alarmclock;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

/**
 * Plays one sound at a time, looping on the alarm stream. MediaPlayer is driven from its own
 * HandlerThread, so play and stop return at once and never block the caller's thread.
 */
public class AsyncRingtonePlayer {

    private static final String TAG = "AsyncRingtonePlayer";

    private static final int EVENT_PLAY = 1;
    private static final int EVENT_STOP = 2;

    private final Context mContext;

    /**
     * Created on first use; every message runs on the same thread, in the order posted.
     */
    private Handler mHandler;

    /**
     * Touched only on the handler's thread.
     */
    private MediaPlayer mMediaPlayer;

    public AsyncRingtonePlayer( Context context ) {
        mContext = context;
    }

    /**
     * Stops whatever is playing and starts uri from the beginning. No volume ramp is made:
     * the sound starts at the stream's volume, so crescendoDuration is not used (callers pass 0).
     */
    public void play( Uri uri, long crescendoDuration ) {
        Log.v( TAG, "play uri = " + uri );
        postMessage( EVENT_PLAY, uri );
    }

    public void stop( ) {
        Log.v( TAG, "stop" );
        postMessage( EVENT_STOP, null );
    }

    private synchronized void postMessage( int what, Uri uri ) {
        if( mHandler == null ) {
            HandlerThread thread = new HandlerThread( TAG );
            thread.start( );
            mHandler = new Handler( thread.getLooper( ) ) {
                @Override
                public void handleMessage( Message msg ) {
                    switch( msg.what ) {
                        case EVENT_PLAY:
                            handlePlay( (Uri)msg.obj );
                            break;
                        case EVENT_STOP:
                            handleStop( );
                            break;
                    }
                }
            };
        }
        mHandler.obtainMessage( what, uri ).sendToTarget( );
    }

    private void handlePlay( Uri uri ) {
        Log.v( TAG, "handlePlay >>" );

        handleStop( );

        MediaPlayer player = new MediaPlayer( );
        try {
            player.setAudioAttributes( new AudioAttributes.Builder( )
                    .setUsage( AudioAttributes.USAGE_ALARM )
                    .setContentType( AudioAttributes.CONTENT_TYPE_SONIFICATION )
                    .build( ) );
            player.setDataSource( mContext, uri );
            player.setLooping( true );
            player.prepare( );
            player.start( );
            mMediaPlayer = player;
        } catch( Exception e ) {
            // A file that cannot be opened or decoded plays nothing.
            Log.e( TAG, "handlePlay failed: " + e.getMessage( ) );
            player.release( );
        }

        Log.v( TAG, "handlePlay <<" );
    }

    private void handleStop( ) {
        if( mMediaPlayer != null ) {
            mMediaPlayer.stop( );
            mMediaPlayer.release( );
            mMediaPlayer = null;
        }
    }
}
