/*
 * Binds the views of the dialog_select_sound_type layout to typed final fields: play and stop
 * buttons, six radio buttons and their group, a text field and a label. Both inflate paths build
 * the tree and pass it to bind, which looks up all eleven ids in a fixed order. The holder is
 * built only when every one is found. A missing view stops the checks at once and raises
 * NullPointerException naming that id, so later ids are not looked up.
 */
package com.jallevio.garakuta.alarmclock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jallevio.garakuta.alarmclock.R;

public final class DialogSelectSoundTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final RadioButton radioButtonSound1;

  @NonNull
  public final RadioButton radioButtonSound2;

  @NonNull
  public final RadioButton radioButtonSound3;

  @NonNull
  public final RadioButton radioButtonSound4;

  @NonNull
  public final RadioButton radioButtonTts;

  @NonNull
  public final RadioButton radioButtonUserSound;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final EditText textForTts;

  @NonNull
  public final TextView textViewUserSound;

  private DialogSelectSoundTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonPlay, @NonNull Button buttonStop,
      @NonNull RadioButton radioButtonSound1, @NonNull RadioButton radioButtonSound2,
      @NonNull RadioButton radioButtonSound3, @NonNull RadioButton radioButtonSound4,
      @NonNull RadioButton radioButtonTts, @NonNull RadioButton radioButtonUserSound,
      @NonNull RadioGroup radioGroup, @NonNull EditText textForTts,
      @NonNull TextView textViewUserSound) {
    this.rootView = rootView;
    this.buttonPlay = buttonPlay;
    this.buttonStop = buttonStop;
    this.radioButtonSound1 = radioButtonSound1;
    this.radioButtonSound2 = radioButtonSound2;
    this.radioButtonSound3 = radioButtonSound3;
    this.radioButtonSound4 = radioButtonSound4;
    this.radioButtonTts = radioButtonTts;
    this.radioButtonUserSound = radioButtonUserSound;
    this.radioGroup = radioGroup;
    this.textForTts = textForTts;
    this.textViewUserSound = textViewUserSound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSoundTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params are not applied and the view is not attached, so the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSoundTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_select_sound_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSoundTypeBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first view not found.
    int id;
    // The eleven lookups run in order. If only radioGroup is absent, the eight button lookups
    // before it pass and id holds R.id.radioGroup at the break. The exception names it, and the
    // last two views are never looked up.
    missingId: {
      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_stop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.radioButton_sound1;
      RadioButton radioButtonSound1 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSound1 == null) {
        break missingId;
      }

      id = R.id.radioButton_sound2;
      RadioButton radioButtonSound2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSound2 == null) {
        break missingId;
      }

      id = R.id.radioButton_sound3;
      RadioButton radioButtonSound3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSound3 == null) {
        break missingId;
      }

      id = R.id.radioButton_sound4;
      RadioButton radioButtonSound4 = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSound4 == null) {
        break missingId;
      }

      id = R.id.radioButton_tts;
      RadioButton radioButtonTts = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonTts == null) {
        break missingId;
      }

      id = R.id.radioButton_user_sound;
      RadioButton radioButtonUserSound = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonUserSound == null) {
        break missingId;
      }

      // The group is found by its own id, apart from the radio buttons already found. Each button
      // must therefore be present under rootView by its own id as well.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.text_for_tts;
      EditText textForTts = ViewBindings.findChildViewById(rootView, id);
      if (textForTts == null) {
        break missingId;
      }

      id = R.id.textView_user_sound;
      TextView textViewUserSound = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserSound == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogSelectSoundTypeBinding((ConstraintLayout) rootView, buttonPlay, buttonStop,
          radioButtonSound1, radioButtonSound2, radioButtonSound3, radioButtonSound4,
          radioButtonTts, radioButtonUserSound, radioGroup, textForTts, textViewUserSound);
    }
    // getResourceName gives the id's package:type/name form, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
