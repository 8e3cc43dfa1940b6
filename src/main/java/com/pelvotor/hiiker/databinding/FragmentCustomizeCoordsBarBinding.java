/*
 * Wraps a view tree holding a settings list plus close and title text, and exposes them as typed
 * fields. The inflate overloads load the layout and pass the root to bind. bind looks up the three
 * ids in order and either returns a complete binding or throws, so every public field is non-null
 * once constructed.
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
 * Binds fragment_customize_coords_bar, which requires recyclerViewSettings, textViewClose and
 * textViewTitle under a ConstraintLayout root.
 */
public final class FragmentCustomizeCoordsBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewSettings;

  @NonNull
  public final TextView textViewClose;

  @NonNull
  public final TextView textViewTitle;

  private FragmentCustomizeCoordsBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewSettings, @NonNull TextView textViewClose,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewSettings = recyclerViewSettings;
    this.textViewClose = textViewClose;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeCoordsBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeCoordsBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the root, while parent still shapes its layout params.
    // The addView below is the only place attaching happens.
    View root = inflater.inflate(R.layout.fragment_customize_coords_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeCoordsBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the missing view. For example, a missing textViewClose skips the textViewTitle search and
    // is the view reported.
    missingId: {
      id = R.id.recyclerViewSettings;
      RecyclerView recyclerViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSettings == null) {
        break missingId;
      }

      id = R.id.textViewClose;
      TextView textViewClose = ViewBindings.findChildViewById(rootView, id);
      if (textViewClose == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentCustomizeCoordsBarBinding((ConstraintLayout) rootView,
          recyclerViewSettings, textViewClose, textViewTitle);
    }
    // Converts the int id back to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
