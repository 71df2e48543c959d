/*
 * Stand-in for the rate-prompt library's RateThisApp (the library is not served): written from
 * the app's calls, only what they use. It keeps the install time and the launch count, and once
 * both the configured days and launches are reached it asks once: rate now, later, or never.
 */
package com.alexto.rateapp2021;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class RateThisApp {

    private static final String PREF_NAME = "rate_this_app";
    private static final String KEY_INSTALL_DATE = "install_date";
    private static final String KEY_LAUNCH_TIMES = "launch_times";
    private static final String KEY_OPT_OUT = "opt_out";

    private static Config sConfig = new Config( 7, 10 );

    public static class Config {
        final int mCriteriaInstallDays;
        final int mCriteriaLaunchTimes;

        public Config( int criteriaInstallDays, int criteriaLaunchTimes ) {
            mCriteriaInstallDays = criteriaInstallDays;
            mCriteriaLaunchTimes = criteriaLaunchTimes;
        }
    }

    public static void init( Config config ) {
        sConfig = config;
    }

    /**
     * Counts one launch; the first call also stores the install time.
     */
    public static void onCreate( Context context ) {
        SharedPreferences pref = context.getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = pref.edit( );
        if( pref.getLong( KEY_INSTALL_DATE, 0 ) == 0 ) {
            editor.putLong( KEY_INSTALL_DATE, System.currentTimeMillis( ) );
        }
        editor.putInt( KEY_LAUNCH_TIMES, pref.getInt( KEY_LAUNCH_TIMES, 0 ) + 1 );
        editor.apply( );
    }

    /**
     * Shows the prompt when both criteria are met and the user has not answered it; returns
     * whether it was shown.
     */
    public static boolean showRateDialogIfNeeded( final Context context ) {
        final SharedPreferences pref = context.getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE );
        long installDate = pref.getLong( KEY_INSTALL_DATE, System.currentTimeMillis( ) );
        long days = ( System.currentTimeMillis( ) - installDate ) / ( 24L * 60 * 60 * 1000 );
        if( pref.getBoolean( KEY_OPT_OUT, false )
                || days < sConfig.mCriteriaInstallDays
                || pref.getInt( KEY_LAUNCH_TIMES, 0 ) < sConfig.mCriteriaLaunchTimes ) {
            return false;
        }
        new AlertDialog.Builder( context )
                .setMessage( "Do you enjoy this app? Please rate it." )
                .setPositiveButton( "Rate now", ( dialog, which ) -> {
                    pref.edit( ).putBoolean( KEY_OPT_OUT, true ).apply( );
                    try {
                        context.startActivity( new Intent( Intent.ACTION_VIEW,
                                Uri.parse( "market://details?id=" + context.getPackageName( ) ) ) );
                    } catch( ActivityNotFoundException e ) {
                        // no store app on this device
                    }
                } )
                .setNeutralButton( "Later", ( dialog, which ) -> pref.edit( )
                        .putLong( KEY_INSTALL_DATE, System.currentTimeMillis( ) )
                        .putInt( KEY_LAUNCH_TIMES, 0 ).apply( ) )
                .setNegativeButton( "No, thanks", ( dialog, which ) ->
                        pref.edit( ).putBoolean( KEY_OPT_OUT, true ).apply( ) )
                .show( );
        return true;
    }
}
