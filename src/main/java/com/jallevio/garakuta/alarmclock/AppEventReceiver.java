/*
 * Passes numeric event ids around the app through a private broadcast. CreateIntent builds the
 * broadcast, and CreateInstance registers a receiver that forwards each id to a single callback. A
 * receiver is registered from CreateInstance until unregister, and both calls use the same
 * context, so the owner must call unregister before that context ends. A broadcast with no id
 * arrives at the callback as -1.
 */
package com.jallevio.garakuta.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

/**
 * Carries app events (an id) from a broadcast to a callback. Registered at run time only, and
 * not exported, so only this app's own broadcasts reach it.
 */
public class AppEventReceiver extends BroadcastReceiver {

    private static final String TAG = "AppEventReceiver";

    /**
     * The filter and CreateIntent both use this string, so they must stay the same.
     */
    private static final String ACTION_APP_EVENT = "com.jallevio.garakuta.alarmclock.ACTION_APP_EVENT";
    private static final String KEY_ARG_EVENT_ID = "KEY_ARG_EVENT_ID";

    /**
     * Called on the registering context's main thread, once for each matching broadcast.
     */
    public interface Callback {
        void onEventInvoked( long id );
    }

    private final Context  mContext;
    private final Callback mCallback;

    /**
     * Private, so every instance is registered as soon as it is built.
     */
    private AppEventReceiver( Context context, Callback callback ) {
        mContext  = context;
        mCallback = callback;
    }

    public static AppEventReceiver CreateInstance( Context context, Callback callback ) {
        AppEventReceiver receiver = new AppEventReceiver( context, callback );
        IntentFilter filter = new IntentFilter( ACTION_APP_EVENT );
        // From API 33 the not-exported flag is passed explicitly; older versions use the
        // two-argument registration.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ) {
            context.registerReceiver( receiver, filter, Context.RECEIVER_NOT_EXPORTED );
        } else {
            context.registerReceiver( receiver, filter );
        }
        return( receiver );
    }

    /**
     * The package makes the intent explicit, as a mutable PendingIntent needs from Android 14.
     */
    public static Intent CreateIntent( Context context, long id ) {
        Intent intent = new Intent( ACTION_APP_EVENT );
        intent.putExtra( KEY_ARG_EVENT_ID, id );
        intent.setPackage( context.getPackageName( ) );
        return( intent );
    }

    public void unregister( ) {
        // Calling this twice on the same receiver makes Android throw IllegalArgumentException.
        mContext.unregisterReceiver( this );
    }

    @Override
    public void onReceive( Context context, Intent intent ) {
        Log.v( TAG, "onReceive >>" );
        if( ACTION_APP_EVENT.equals( intent.getAction( ) ) ) {
            mCallback.onEventInvoked( intent.getLongExtra( KEY_ARG_EVENT_ID, -1 ) );
        }
        Log.v( TAG, "onReceive <<" );
    }
}
