/*
 * Binds the views of the activity_main layout, an app bar, a wallpaper image and a toolbar, to
 * typed final fields under a CoordinatorLayout root. Both inflate paths build the tree and pass it
 * to bind. bind looks up each id in order and builds the holder only when all three are found;
 * otherwise it throws with the name of the first missing one.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.jallevio.garakuta.alarmclock.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityHomeAppbarLayout;

  @NonNull
  public final AppCompatImageView imageWallpaper;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityHomeAppbarLayout, @NonNull AppCompatImageView imageWallpaper,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityHomeAppbarLayout = activityHomeAppbarLayout;
    this.imageWallpaper = imageWallpaper;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not applied and nothing is attached, so the
    // caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so with attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The three lookups run in order. If the toolbar alone is missing, the first two pass, id
    // holds R.id.toolbar, and the message names it.
    missingId: {
      id = R.id.activity_home_appbar_layout;
      AppBarLayout activityHomeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityHomeAppbarLayout == null) {
        break missingId;
      }

      id = R.id.image_wallpaper;
      AppCompatImageView imageWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imageWallpaper == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new ActivityMainBinding((CoordinatorLayout) rootView, activityHomeAppbarLayout,
          imageWallpaper, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
