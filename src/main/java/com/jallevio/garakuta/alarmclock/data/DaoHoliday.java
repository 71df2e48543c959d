package com.jallevio.garakuta.alarmclock.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Holidays are listed in id order, so an index is the row's position in the list.
 */
@Dao
public interface DaoHoliday {

    @Insert
    void insertAll( DataHoliday... holidays );

    @Update
    void update( DataHoliday holiday );

    @Query( "DELETE FROM DataHoliday WHERE id = :id" )
    void delete( int id );

    @Query( "SELECT COUNT(*) FROM DataHoliday" )
    int count( );

    /** Null when index is past the last row. */
    @Query( "SELECT * FROM DataHoliday ORDER BY id LIMIT 1 OFFSET :index" )
    DataHoliday getByIndex( int index );

    /** Null when no holiday falls on this month (0-based) and day. */
    @Query( "SELECT * FROM DataHoliday WHERE month = :month AND day = :day LIMIT 1" )
    DataHoliday getByDate( int month, int day );
}
