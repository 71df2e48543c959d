package com.jallevio.garakuta.alarmclock;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * App settings kept in the default shared preferences. The keys are the ones xml/preferences uses.
 */
public class AppPreference {

    private static final String KEY_USE_WALLPAPER    = "use_wallpaper";
    private static final String KEY_CURRENT_THEME    = "current_theme";
    private static final String KEY_CURRENT_ALARM_ID = "current_alarm_id";

    private static SharedPreferences get( Context context ) {
        return PreferenceManager.getDefaultSharedPreferences( context );
    }

    public static boolean getUseWallpaper( Context context ) {
        return get( context ).getBoolean( KEY_USE_WALLPAPER, false );
    }

    public static void setUseWallpaper( Context context, boolean use ) {
        get( context ).edit( ).putBoolean( KEY_USE_WALLPAPER, use ).apply( );
    }

    /** Null until a theme is chosen. */
    public static String getCurrentTheme( Context context ) {
        return get( context ).getString( KEY_CURRENT_THEME, null );
    }

    public static void setCurrentTheme( Context context, String theme ) {
        get( context ).edit( ).putString( KEY_CURRENT_THEME, theme ).apply( );
    }

    /** The id of the alarm last scheduled, or -1 until one is. */
    public static int getCurrentAlarmID( Context context ) {
        return get( context ).getInt( KEY_CURRENT_ALARM_ID, -1 );
    }

    public static void setCurrentAlarmID( Context context, int id ) {
        get( context ).edit( ).putInt( KEY_CURRENT_ALARM_ID, id ).apply( );
    }
}
