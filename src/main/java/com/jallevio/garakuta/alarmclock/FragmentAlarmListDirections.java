/*
 * Builds the single navigation action out of the alarm list, the one to the settings screen. The
 * action takes no arguments, so its id alone is enough.
 */
package com.jallevio.garakuta.alarmclock;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * The actions of the FragmentAlarmList destination in nav_graph.
 */
public class FragmentAlarmListDirections {
  /**
   * Only static factories; instances are never created.
   */
  private FragmentAlarmListDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentAlarmListToFragmentSettings() {
    return new ActionOnlyNavDirections(R.id.action_FragmentAlarmList_to_fragmentSettings);
  }
}
