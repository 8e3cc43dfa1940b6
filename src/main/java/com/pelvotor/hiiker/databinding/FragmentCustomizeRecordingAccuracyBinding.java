/*
 * Wraps a view tree with a reset control, a list, a back text and a warning text, and exposes all
 * four as typed fields. The inflate overloads build the tree and forward its root to bind. bind
 * finds the ids in declaration order and throws, naming the first one not present.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_customize_recording_accuracy, which requires buttonResetToDefault,
 * recyclerViewAccuracy, textViewBack and textViewWarning under a ConstraintLayout root.
 */
public final class FragmentCustomizeRecordingAccuracyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonResetToDefault;

  @NonNull
  public final RecyclerView recyclerViewAccuracy;

  @NonNull
  public final TextView textViewBack;

  /**
   * Required like the other views, so a layout without this id fails at bind even if nothing reads
   * the field.
   */
  @NonNull
  public final TextView textViewWarning;

  private FragmentCustomizeRecordingAccuracyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonResetToDefault, @NonNull RecyclerView recyclerViewAccuracy,
      @NonNull TextView textViewBack, @NonNull TextView textViewWarning) {
    this.rootView = rootView;
    this.buttonResetToDefault = buttonResetToDefault;
    this.recyclerViewAccuracy = recyclerViewAccuracy;
    this.textViewBack = textViewBack;
    this.textViewWarning = textViewWarning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeRecordingAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeRecordingAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches, and parent only guides layout params.
    // Attaching happens in the addView below when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_recording_accuracy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeRecordingAccuracyBinding bind(@NonNull View rootView) {
    int id;
    // The shared id variable is written before each search, so breaking out always leaves it on
    // the missing view. If only textViewWarning is absent, three lookups succeed and the fourth
    // sends its id to the message.
    missingId: {
      id = R.id.buttonResetToDefault;
      TextView buttonResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetToDefault == null) {
        break missingId;
      }

      id = R.id.recyclerViewAccuracy;
      RecyclerView recyclerViewAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAccuracy == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewWarning;
      TextView textViewWarning = ViewBindings.findChildViewById(rootView, id);
      if (textViewWarning == null) {
        break missingId;
      }

      return new FragmentCustomizeRecordingAccuracyBinding((ConstraintLayout) rootView,
          buttonResetToDefault, recyclerViewAccuracy, textViewBack, textViewWarning);
    }
    // The resource name gives a readable id in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
