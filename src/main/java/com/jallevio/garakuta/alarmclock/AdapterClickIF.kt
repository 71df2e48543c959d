package com.jallevio.garakuta.alarmclock

/**
 * Row taps of AdapterAlarm and AdapterHoliday, reported by adapter position.
 */
interface AdapterClickIF {
    fun onItemClicked(position: Int)
    fun onItemLongClicked(position: Int)
}
