package com.jallevio.garakuta.util;

import java.util.Calendar;

/**
 * The rest days that follow from Japan's national holidays (国民の祝日に関する法律 第3条).
 * The caller's Calendar is never changed; the days around it are read from copies.
 */
public class JapaneseHolidayUtils {

    /**
     * Substitute holiday (振替休日, art. 3(2)): when a national holiday falls on a Sunday, the
     * nearest following day that is not a national holiday is a holiday. So date qualifies when it
     * is no national holiday itself and the unbroken run of national holidays just before it
     * contains a Sunday. For example, 2024-09-23 (after Sunday 2024-09-22).
     */
    public static boolean isSubstituteHoliday( Calendar date ) {
        if( isNationalHoliday( date ) )
            return( false );
        Calendar day = (Calendar)date.clone( );
        day.add( Calendar.DAY_OF_MONTH, -1 );
        while( isNationalHoliday( day ) ) {
            if( day.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
                return( true );
            day.add( Calendar.DAY_OF_MONTH, -1 );
        }
        return( false );
    }

    /**
     * Citizens' holiday (国民の休日, art. 3(3)): a day that is neither a national holiday nor a
     * Sunday, whose day before and day after are both national holidays. For example, 2026-09-22.
     */
    public static boolean isCitizensHoliday( Calendar date ) {
        if( isNationalHoliday( date ) || date.get( Calendar.DAY_OF_WEEK ) == Calendar.SUNDAY )
            return( false );
        Calendar before = (Calendar)date.clone( );
        before.add( Calendar.DAY_OF_MONTH, -1 );
        Calendar after = (Calendar)date.clone( );
        after.add( Calendar.DAY_OF_MONTH, 1 );
        return( isNationalHoliday( before ) && isNationalHoliday( after ) );
    }

    private static boolean isNationalHoliday( Calendar date ) {
        for( JapaneseNationalHoliday holiday : JapaneseNationalHoliday.values( ) ) {
            if( holiday.is( date ) )
                return( true );
        }
        return( false );
    }
}
