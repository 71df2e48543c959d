/*
 * Binds the item_holiday layout: a background image and the holiday text, reached through final
 * fields set once. Both inflate overloads inflate the layout and pass the root to bind, which
 * checks both ids and either builds the binding or throws, naming the missing one.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallevio.garakuta.alarmclock.R;

public final class ItemHolidayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView textHoliday;

  /**
   * Only bind calls this, after both views have been found non-null.
   */
  private ItemHolidayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull TextView textHoliday) {
    this.rootView = rootView;
    this.background = background;
    this.textHoliday = textHoliday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHolidayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHolidayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root; attaching happens in the next
    // step, and only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_holiday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHolidayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // A missing view breaks out of this block with id holding its resource id; background is
    // checked first, so when both are absent the message names background.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.textHoliday;
      TextView textHoliday = ViewBindings.findChildViewById(rootView, id);
      if (textHoliday == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemHolidayBinding((ConstraintLayout) rootView, background, textHoliday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
