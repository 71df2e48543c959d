/*
 * Room entity for one alarm: its time as hour and minute, a repeat rule, and the sound, picture
 * and spoken text, stored in the DataAlarm table. The field initialisers are the values a new
 * DataAlarm() starts with. When Room reads a row, it sets each field through the accessors.
 */
package com.jallevio.garakuta.alarmclock.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One alarm row. The enums are stored by name. A new alarm is off until the user switches it on,
 * and rings for duration minutes.
 */
@Entity( tableName = "DataAlarm", indices = { @Index( "id" ) } )
public class DataAlarm {

    // The constant's name is what gets stored, so renaming or removing a constant leaves saved
    // rows holding a name that no longer matches.
    public enum AlarmType {
        everyday,
        one_time,
        weekday,
        holiday,
        dayOfTheWeek
    }

    public enum SoundType {
        internal1,
        internal2,
        internal3,
        internal4,
        external,
        texttospeak
    }

    // An id of 0 marks an unsaved alarm; on insert the table assigns the next id.
    @PrimaryKey( autoGenerate = true )
    private int id;

    // The column names differ from the field names, so renaming the field keeps the is_enable
    // column.
    @ColumnInfo( name = "is_enable" )
    private boolean enable = false;

    // Nothing in this class bounds hour, minute or duration.
    private int hour;

    private int minute;

    private int duration = 5;

    @ColumnInfo( name = "is_vibration" )
    private boolean vibration = false;

    // @NonNull makes Room declare these columns NOT NULL, which is why they start non-null.
    @NonNull
    @ColumnInfo( name = "alarm_type" )
    private AlarmType alarmType = AlarmType.everyday;

    /** Bit 0 is Monday through bit 6 for Sunday. */
    private int dayOfTheWeek = 0;

    @NonNull
    @ColumnInfo( name = "sound_type" )
    private SoundType soundType = SoundType.internal1;

    @NonNull
    @ColumnInfo( name = "sound_title" )
    private String soundTitle = "";

    @ColumnInfo( name = "is_picture" )
    private boolean picture = false;

    @NonNull
    @ColumnInfo( name = "picture_title" )
    private String pictureTitle = "";

    @NonNull
    @ColumnInfo( name = "tts_string" )
    private String ttsString = "";

    // Room reads and writes the private fields through these accessors, matched by field name.
    public int getId( ) { return id; }
    public void setId( int id ) { this.id = id; }

    public boolean isEnable( ) { return enable; }
    public void setEnable( boolean enable ) { this.enable = enable; }

    public int getHour( ) { return hour; }
    public void setHour( int hour ) { this.hour = hour; }

    public int getMinute( ) { return minute; }
    public void setMinute( int minute ) { this.minute = minute; }

    public int getDuration( ) { return duration; }
    public void setDuration( int duration ) { this.duration = duration; }

    public boolean isVibration( ) { return vibration; }
    public void setVibration( boolean vibration ) { this.vibration = vibration; }

    public AlarmType getAlarmType( ) { return alarmType; }
    public void setAlarmType( AlarmType alarmType ) { this.alarmType = alarmType; }

    // For Monday and Friday the mask is 1 + 16 = 17; 0 selects no day.
    public int getDayOfTheWeek( ) { return dayOfTheWeek; }
    public void setDayOfTheWeek( int dayOfTheWeek ) { this.dayOfTheWeek = dayOfTheWeek; }

    public SoundType getSoundType( ) { return soundType; }
    public void setSoundType( SoundType soundType ) { this.soundType = soundType; }

    public String getSoundTitle( ) { return soundTitle; }
    public void setSoundTitle( String soundTitle ) { this.soundTitle = soundTitle; }

    public boolean isPicture( ) { return picture; }
    public void setPicture( boolean picture ) { this.picture = picture; }

    public String getPictureTitle( ) { return pictureTitle; }
    public void setPictureTitle( String pictureTitle ) { this.pictureTitle = pictureTitle; }

    public String getTtsString( ) { return ttsString; }
    public void setTtsString( String ttsString ) { this.ttsString = ttsString; }
}
