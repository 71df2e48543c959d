/*
 * Holds direct references to the views of the item_alarm layout so callers can reach its time,
 * sound, vibration, wallpaper, day-of-week and switch views without repeated lookups. Instances
 * come only from bind, which both inflate overloads reach after inflating the layout. bind looks
 * up each view by id under the root and either builds the binding or throws, naming the first id
 * it could not find. getRoot hands back the root ConstraintLayout to use as the item's view. All
 * fields are final and set once in the private constructor, so they never change afterwards.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallevio.garakuta.alarmclock.R;

public final class ItemAlarmBinding implements ViewBinding {
  /**
   * The layout root; kept private and exposed only through getRoot, which the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final CheckBox checkboxFri;

  @NonNull
  public final CheckBox checkboxMon;

  @NonNull
  public final CheckBox checkboxSat;

  @NonNull
  public final CheckBox checkboxSun;

  @NonNull
  public final CheckBox checkboxThu;

  @NonNull
  public final CheckBox checkboxTue;

  @NonNull
  public final CheckBox checkboxVibration;

  @NonNull
  public final CheckBox checkboxWed;

  @NonNull
  public final View disableView;

  @NonNull
  public final ImageView imageAlarmType1;

  @NonNull
  public final ImageView imagePicture;

  @NonNull
  public final ImageView imageSpeaker;

  @NonNull
  public final ImageView imageVibration;

  @NonNull
  public final LinearLayout layoutDayOfWeek;

  @NonNull
  public final SwitchCompat switchIsEnable1;

  @NonNull
  public final TextView textviewAlarmType1;

  @NonNull
  public final TextView textviewSound1;

  @NonNull
  public final TextView textviewTime1;

  @NonNull
  public final TextView textviewVibration;

  @NonNull
  public final TextView textviewWallpaper;

  /**
   * Private, so bind is the only way in; bind has already null-checked every argument, which is
   * what lets each field carry NonNull.
   */
  private ItemAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull CheckBox checkboxFri, @NonNull CheckBox checkboxMon, @NonNull CheckBox checkboxSat,
      @NonNull CheckBox checkboxSun, @NonNull CheckBox checkboxThu, @NonNull CheckBox checkboxTue,
      @NonNull CheckBox checkboxVibration, @NonNull CheckBox checkboxWed,
      @NonNull View disableView, @NonNull ImageView imageAlarmType1,
      @NonNull ImageView imagePicture, @NonNull ImageView imageSpeaker,
      @NonNull ImageView imageVibration, @NonNull LinearLayout layoutDayOfWeek,
      @NonNull SwitchCompat switchIsEnable1, @NonNull TextView textviewAlarmType1,
      @NonNull TextView textviewSound1, @NonNull TextView textviewTime1,
      @NonNull TextView textviewVibration, @NonNull TextView textviewWallpaper) {
    this.rootView = rootView;
    this.background = background;
    this.checkboxFri = checkboxFri;
    this.checkboxMon = checkboxMon;
    this.checkboxSat = checkboxSat;
    this.checkboxSun = checkboxSun;
    this.checkboxThu = checkboxThu;
    this.checkboxTue = checkboxTue;
    this.checkboxVibration = checkboxVibration;
    this.checkboxWed = checkboxWed;
    this.disableView = disableView;
    this.imageAlarmType1 = imageAlarmType1;
    this.imagePicture = imagePicture;
    this.imageSpeaker = imageSpeaker;
    this.imageVibration = imageVibration;
    this.layoutDayOfWeek = layoutDayOfWeek;
    this.switchIsEnable1 = switchIsEnable1;
    this.textviewAlarmType1 = textviewAlarmType1;
    this.textviewSound1 = textviewSound1;
    this.textviewTime1 = textviewTime1;
    this.textviewVibration = textviewVibration;
    this.textviewWallpaper = textviewWallpaper;
  }

  /**
   * Returns the same view bind received, so callers can pass it wherever the item's top-level view
   * is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, supplies the layout params the inflated root is measured with;
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view separately means the inflater returns the layout's
    // own root rather than the parent, and bind needs that root to find the views.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    // The view is added to the parent before binding, so any lookup failure in bind happens after
    // the parent already holds the view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all twenty ids, not only one made by inflate; the root
   * itself must be a ConstraintLayout because of the cast when the binding is built.
   */
  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw below with id still set to the view that was missing.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.checkbox_fri;
      CheckBox checkboxFri = ViewBindings.findChildViewById(rootView, id);
      if (checkboxFri == null) {
        break missingId;
      }

      id = R.id.checkbox_mon;
      CheckBox checkboxMon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxMon == null) {
        break missingId;
      }

      id = R.id.checkbox_sat;
      CheckBox checkboxSat = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSat == null) {
        break missingId;
      }

      id = R.id.checkbox_sun;
      CheckBox checkboxSun = ViewBindings.findChildViewById(rootView, id);
      if (checkboxSun == null) {
        break missingId;
      }

      id = R.id.checkbox_thu;
      CheckBox checkboxThu = ViewBindings.findChildViewById(rootView, id);
      if (checkboxThu == null) {
        break missingId;
      }

      id = R.id.checkbox_tue;
      CheckBox checkboxTue = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTue == null) {
        break missingId;
      }

      id = R.id.checkbox_vibration;
      CheckBox checkboxVibration = ViewBindings.findChildViewById(rootView, id);
      if (checkboxVibration == null) {
        break missingId;
      }

      id = R.id.checkbox_wed;
      CheckBox checkboxWed = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWed == null) {
        break missingId;
      }

      id = R.id.disable_view;
      View disableView = ViewBindings.findChildViewById(rootView, id);
      if (disableView == null) {
        break missingId;
      }

      id = R.id.image_alarm_type1;
      ImageView imageAlarmType1 = ViewBindings.findChildViewById(rootView, id);
      if (imageAlarmType1 == null) {
        break missingId;
      }

      id = R.id.image_picture;
      ImageView imagePicture = ViewBindings.findChildViewById(rootView, id);
      if (imagePicture == null) {
        break missingId;
      }

      id = R.id.image_speaker;
      ImageView imageSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imageSpeaker == null) {
        break missingId;
      }

      id = R.id.image_vibration;
      ImageView imageVibration = ViewBindings.findChildViewById(rootView, id);
      if (imageVibration == null) {
        break missingId;
      }

      id = R.id.layout_day_of_week;
      LinearLayout layoutDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (layoutDayOfWeek == null) {
        break missingId;
      }

      id = R.id.switch_is_enable1;
      SwitchCompat switchIsEnable1 = ViewBindings.findChildViewById(rootView, id);
      if (switchIsEnable1 == null) {
        break missingId;
      }

      id = R.id.textview_alarm_type1;
      TextView textviewAlarmType1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewAlarmType1 == null) {
        break missingId;
      }

      id = R.id.textview_sound1;
      TextView textviewSound1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewSound1 == null) {
        break missingId;
      }

      id = R.id.textview_time1;
      TextView textviewTime1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime1 == null) {
        break missingId;
      }

      id = R.id.textview_vibration;
      TextView textviewVibration = ViewBindings.findChildViewById(rootView, id);
      if (textviewVibration == null) {
        break missingId;
      }

      id = R.id.textview_wallpaper;
      TextView textviewWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (textviewWallpaper == null) {
        break missingId;
      }

      // Reached only when all twenty lookups found a view; if rootView is not a ConstraintLayout
      // the cast throws ClassCastException here instead of the missing-view error.
      return new ItemAlarmBinding((ConstraintLayout) rootView, background, checkboxFri, checkboxMon,
          checkboxSat, checkboxSun, checkboxThu, checkboxTue, checkboxVibration, checkboxWed,
          disableView, imageAlarmType1, imagePicture, imageSpeaker, imageVibration,
          layoutDayOfWeek, switchIsEnable1, textviewAlarmType1, textviewSound1, textviewTime1,
          textviewVibration, textviewWallpaper);
    }
    // Turns the numeric id into its resource name; for example, if checkbox_mon is the first view
    // absent, the message ends with the full resource name of checkbox_mon, even if later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
