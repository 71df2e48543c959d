/*
 * Binds the views of the activity_alarm layout to typed final fields, so callers reach them
 * without their own id lookups. Both inflate paths build the tree and pass it to bind. bind checks
 * each required child id in a fixed order and builds the holder only if all are found; otherwise
 * it throws with the name of the first missing one.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallevio.garakuta.alarmclock.R;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonStopAlarm;

  @NonNull
  public final ImageView imageViewAlarm;

  @NonNull
  public final AppCompatImageView imageWallpaper;

  /**
   * bind sets this to the root view itself, so it is the same object getRoot returns rather than a
   * separate child.
   */
  @NonNull
  public final ConstraintLayout layoutSnooze;

  @NonNull
  public final TextView textViewClock;

  @NonNull
  public final TextView textViewDate;

  private ActivityAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonStopAlarm, @NonNull ImageView imageViewAlarm,
      @NonNull AppCompatImageView imageWallpaper, @NonNull ConstraintLayout layoutSnooze,
      @NonNull TextView textViewClock, @NonNull TextView textViewDate) {
    this.rootView = rootView;
    this.buttonStopAlarm = buttonStopAlarm;
    this.imageViewAlarm = imageViewAlarm;
    this.imageWallpaper = imageWallpaper;
    this.layoutSnooze = layoutSnooze;
    this.textViewClock = textViewClock;
    this.textViewDate = textViewDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout params are not applied and nothing is attached, so
    // the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params. Attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // Reaching the return means all five lookups succeeded. If only textView_date is absent, four
    // checks pass and the exception names that resource.
    missingId: {
      id = R.id.button_stop_alarm;
      Button buttonStopAlarm = ViewBindings.findChildViewById(rootView, id);
      if (buttonStopAlarm == null) {
        break missingId;
      }

      id = R.id.imageView_alarm;
      ImageView imageViewAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAlarm == null) {
        break missingId;
      }

      id = R.id.image_wallpaper;
      AppCompatImageView imageWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageWallpaper == null) {
        break missingId;
      }

      // This is a cast with no lookup, and it throws ClassCastException if the layout root is not
      // a ConstraintLayout.
      ConstraintLayout layoutSnooze = (ConstraintLayout) rootView;

      id = R.id.textView_Clock;
      TextView textViewClock = ViewBindings.findChildViewById(rootView, id);
      if (textViewClock == null) {
        break missingId;
      }

      id = R.id.textView_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      return new ActivityAlarmBinding((ConstraintLayout) rootView, buttonStopAlarm, imageViewAlarm,
          imageWallpaper, layoutSnooze, textViewClock, textViewDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
