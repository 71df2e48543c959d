/*
 * Binds the views of the fragment_holiday_list layout to typed final fields under a
 * ConstraintLayout root: an add button, a recycler list, and an image and a text view. Both
 * inflate paths build the tree and pass it to bind. bind looks up four ids in order and builds the
 * holder only when all are found; otherwise it throws with the name of the first missing one.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jallevio.garakuta.alarmclock.R;

public final class FragmentHolidayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton buttonAddNote;

  @NonNull
  public final AppCompatImageView imageNoNote;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView textNoNote;

  private FragmentHolidayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton buttonAddNote, @NonNull AppCompatImageView imageNoNote,
      @NonNull RecyclerView list, @NonNull AppCompatTextView textNoNote) {
    this.rootView = rootView;
    this.buttonAddNote = buttonAddNote;
    this.imageNoNote = imageNoNote;
    this.list = list;
    this.textNoNote = textNoNote;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHolidayListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not applied and nothing is attached, so callers
    // add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHolidayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView below does, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_holiday_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHolidayListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The four lookups run in order. If list and text_no_note are both absent, the break happens
    // at list, so the message names only list.
    missingId: {
      id = R.id.button_add_note;
      FloatingActionButton buttonAddNote = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddNote == null) {
        break missingId;
      }

      id = R.id.image_no_note;
      AppCompatImageView imageNoNote = ViewBindings.findChildViewById(rootView, id);
      if (imageNoNote == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.text_no_note;
      AppCompatTextView textNoNote = ViewBindings.findChildViewById(rootView, id);
      if (textNoNote == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHolidayListBinding((ConstraintLayout) rootView, buttonAddNote,
          imageNoNote, list, textNoNote);
    }
    // getResourceName gives the package:type/name form reported in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
