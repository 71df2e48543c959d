package com.jallevio.garakuta.commonlib;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small helpers shared by the apps.
 */
public class UtilCommon {

    /**
     * Formats epoch millis as "yyyy/MM/dd HH:mm" in the default time zone, e.g. "2024/03/20 07:05".
     */
    public static String convertLongToYyyymmddhhmm( long in_Millis ) {
        SimpleDateFormat format = new SimpleDateFormat( "yyyy/MM/dd HH:mm", Locale.getDefault( ) );
        return( format.format( new Date( in_Millis ) ) );
    }
}
