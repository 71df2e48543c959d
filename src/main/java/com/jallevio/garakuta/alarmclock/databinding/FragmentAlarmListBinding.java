/*
 * Binds the views of the fragment_alarm_list layout to typed final fields: an ad container, an add
 * button, a recycler list, and an image and a text view. Both inflate paths build the tree and
 * pass it to bind. bind looks up five ids in order and builds the holder only when all are found;
 * otherwise it throws with the first missing name.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public final class FragmentAlarmListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainerView;

  @NonNull
  public final FloatingActionButton buttonAddNote;

  @NonNull
  public final AppCompatImageView imageNoNote;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView textNoNote;

  private FragmentAlarmListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainerView, @NonNull FloatingActionButton buttonAddNote,
      @NonNull AppCompatImageView imageNoNote, @NonNull RecyclerView list,
      @NonNull AppCompatTextView textNoNote) {
    this.rootView = rootView;
    this.adContainerView = adContainerView;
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
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied and it is not attached;
    // callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so parent only lends layout params. addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_alarm_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmListBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The five lookups run in order. If ad_container_view is missing, the first check fails, id
    // still holds its id, and none of the other four are tried.
    missingId: {
      id = R.id.ad_container_view;
      LinearLayout adContainerView = ViewBindings.findChildViewById(rootView, id);
      if (adContainerView == null) {
        break missingId;
      }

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

      // Reached only with all five views found; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentAlarmListBinding((ConstraintLayout) rootView, adContainerView, buttonAddNote, imageNoNote, list, textNoNote);
    }
    // The id is turned into its package:type/name form so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
