/*
 * Wraps a view tree with a reset control, two separate RecyclerViews and a back text, and exposes
 * all four as typed fields. The inflate overloads build the tree and pass the root to bind. bind
 * resolves the ids in declaration order and throws on the first absent one. Each list is found by
 * its own id, so renaming either id in the layout makes bind fail.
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
 * Binds fragment_customize_map_location_icon, which requires buttonResetToDefault, recyclerView,
 * recyclerViewLocationIcons and textViewBack under a ConstraintLayout root.
 */
public final class FragmentCustomizeMapLocationIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonResetToDefault;

  /**
   * Separate from recyclerViewLocationIcons. Each is found by its own id, and both must exist in
   * the layout.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLocationIcons;

  @NonNull
  public final TextView textViewBack;

  private FragmentCustomizeMapLocationIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonResetToDefault, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewLocationIcons, @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.buttonResetToDefault = buttonResetToDefault;
    this.recyclerView = recyclerView;
    this.recyclerViewLocationIcons = recyclerViewLocationIcons;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeMapLocationIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeMapLocationIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The inflater is told not to attach, and the addView
    // below attaches when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_customize_map_location_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeMapLocationIconBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups share one id variable that is reset before each search, so a break names the
    // first gap. For example, with buttonResetToDefault present and recyclerView absent, the error
    // cites recyclerView.
    missingId: {
      id = R.id.buttonResetToDefault;
      TextView buttonResetToDefault = ViewBindings.findChildViewById(rootView, id);
      if (buttonResetToDefault == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerViewLocationIcons;
      RecyclerView recyclerViewLocationIcons = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLocationIcons == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      return new FragmentCustomizeMapLocationIconBinding((ConstraintLayout) rootView,
          buttonResetToDefault, recyclerView, recyclerViewLocationIcons, textViewBack);
    }
    // Builds the message from the resource entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
