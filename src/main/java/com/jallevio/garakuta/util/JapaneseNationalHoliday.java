package com.jallevio.garakuta.util;

import java.util.Calendar;

/**
 * Japan's national holidays ("国民の祝日") under the current law. Each is either a fixed date, the
 * n-th Monday of a month, or an equinox day. The substitute and citizens' holidays are in
 * JapaneseHolidayUtils.
 */
public enum JapaneseNationalHoliday {
    NewYearsDay( Calendar.JANUARY, 1, 0 ),              // 元日
    ComingOfAgeDay( Calendar.JANUARY, 0, 2 ),           // 成人の日: 1月第2月曜日
    NationalFoundationDay( Calendar.FEBRUARY, 11, 0 ),  // 建国記念の日
    VernalEquinoxDay( Calendar.MARCH, 0, 0 ) {          // 春分の日
        @Override
        public boolean is( Calendar date ) {
            return( date.get( Calendar.MONTH ) == month
                    && date.get( Calendar.DAY_OF_MONTH ) == equinoxDay( 20.8431, date.get( Calendar.YEAR ) ) );
        }
    },
    GreeneryDay( Calendar.MAY, 4, 0 ),                  // みどりの日
    ShowaDay( Calendar.APRIL, 29, 0 ),                  // 昭和の日
    ConstitutionMemorialDay( Calendar.MAY, 3, 0 ),      // 憲法記念日
    ChildrensDay( Calendar.MAY, 5, 0 ),                 // こどもの日
    MarineDay( Calendar.JULY, 0, 3 ),                   // 海の日: 7月第3月曜日
    MountainDay( Calendar.AUGUST, 11, 0 ),              // 山の日
    RespectForTheAgedDay( Calendar.SEPTEMBER, 0, 3 ),   // 敬老の日: 9月第3月曜日
    AutumnalEquinoxDay( Calendar.SEPTEMBER, 0, 0 ) {    // 秋分の日
        @Override
        public boolean is( Calendar date ) {
            return( date.get( Calendar.MONTH ) == month
                    && date.get( Calendar.DAY_OF_MONTH ) == equinoxDay( 23.2488, date.get( Calendar.YEAR ) ) );
        }
    },
    HealthAndSportsDay( Calendar.OCTOBER, 0, 2 ),       // スポーツの日: 10月第2月曜日
    NationalCultureDay( Calendar.NOVEMBER, 3, 0 ),      // 文化の日
    LaborThanksgivingDay( Calendar.NOVEMBER, 23, 0 ),   // 勤労感謝の日
    EmperorsBirthday( Calendar.FEBRUARY, 23, 0 );       // 天皇誕生日

    /** Calendar.MONTH of the holiday (0-based) */
    final int month;
    /** Day of the month of a fixed-date holiday, 0 otherwise */
    final int day;
    /** For a Monday holiday, which Monday of the month; 0 otherwise */
    final int mondayOfMonth;

    JapaneseNationalHoliday( int in_Month, int in_Day, int in_MondayOfMonth ) {
        month = in_Month;
        day = in_Day;
        mondayOfMonth = in_MondayOfMonth;
    }

    /**
     * Whether date falls on this holiday. Only the date fields are read; date is not changed.
     */
    public boolean is( Calendar date ) {
        if( date.get( Calendar.MONTH ) != month )
            return( false );
        int dayOfMonth = date.get( Calendar.DAY_OF_MONTH );
        if( day > 0 )
            return( dayOfMonth == day );
        // n-th Monday: days 1-7 hold the 1st Monday, 8-14 the 2nd, and so on
        return( date.get( Calendar.DAY_OF_WEEK ) == Calendar.MONDAY
                && ( dayOfMonth - 1 ) / 7 + 1 == mondayOfMonth );
    }

    /**
     * Day of the month of an equinox in year, by the usual approximation valid for 1980 to 2099;
     * base is 20.8431 for March, 23.2488 for September. Returns 0 (no day) for other years.
     * For example, 2024 gives March 20 and September 22.
     */
    static int equinoxDay( double base, int year ) {
        if( year < 1980 || year > 2099 )
            return( 0 );
        return( (int)( base + 0.242194 * ( year - 1980 ) ) - ( year - 1980 ) / 4 );
    }
}
