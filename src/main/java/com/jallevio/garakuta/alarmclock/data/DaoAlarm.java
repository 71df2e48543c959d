package com.jallevio.garakuta.alarmclock.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

/**
 * Alarms are listed in id order, so an index is the row's position in the list.
 */
@Dao
public interface DaoAlarm {

    @Insert
    void insertAll( DataAlarm... alarms );

    @Update
    void update( DataAlarm alarm );

    @Query( "DELETE FROM DataAlarm WHERE id = :id" )
    void delete( int id );

    @Query( "SELECT COUNT(*) FROM DataAlarm" )
    int count( );

    /** Null when index is past the last row. */
    @Query( "SELECT * FROM DataAlarm ORDER BY id LIMIT 1 OFFSET :index" )
    DataAlarm getByIndex( int index );

    /** Null when no alarm has this id. */
    @Query( "SELECT * FROM DataAlarm WHERE id = :id" )
    DataAlarm get( int id );
}
