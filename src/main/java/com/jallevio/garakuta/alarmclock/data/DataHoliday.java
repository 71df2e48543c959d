/*
 * Room entity for a holiday given by month and day alone, so the same date matches every year; the
 * (month, day) index backs the date lookup.
 */
package com.jallevio.garakuta.alarmclock.data;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * A custom holiday that repeats every year. month is 0-based like Calendar.MONTH.
 */
@Entity( tableName = "DataHoliday", indices = { @Index( "id" ), @Index( { "month", "day" } ) } )
public class DataHoliday {

    @PrimaryKey( autoGenerate = true )
    private int id;

    // Nothing here checks the range of month or day.
    private int month;

    private int day;

    public int getId( ) { return id; }
    public void setId( int id ) { this.id = id; }

    public int getMonth( ) { return month; }
    public void setMonth( int month ) { this.month = month; }

    public int getDay( ) { return day; }
    public void setDay( int day ) { this.day = day; }
}
