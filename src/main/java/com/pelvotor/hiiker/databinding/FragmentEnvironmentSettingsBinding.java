/*
 * Binds the views of the fragment_environment_settings layout to typed final fields, so callers
 * reach its RecyclerView and two TextViews without repeated view lookups. Both inflate methods end
 * in bind, and bind can also take a root that was inflated elsewhere. bind looks up the three
 * children by id and builds the holder only when all are found; otherwise it throws and names the
 * absent id. getRoot hands the root back so the caller can attach or display it.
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

public final class FragmentEnvironmentSettingsBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to ConstraintLayout, so a root of any
   * other type ends in ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewEnvironment;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentEnvironmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewEnvironment, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewEnvironment = recyclerViewEnvironment;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnvironmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnvironmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. So attachToParent true with a null parent throws on
    // addView.
    View root = inflater.inflate(R.layout.fragment_environment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnvironmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; id holds the last one tried, so it names the missing view.
    int id;
    missingId: {
      id = R.id.recyclerViewEnvironment;
      RecyclerView recyclerViewEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEnvironment == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentEnvironmentSettingsBinding((ConstraintLayout) rootView,
          recyclerViewEnvironment, textViewBack, textViewTitle);
    }
    // Reached only through a break. For example, if textViewBack is absent, id still holds
    // R.id.textViewBack, and the message ends with that id's resource name in
    // package:id/textViewBack form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
