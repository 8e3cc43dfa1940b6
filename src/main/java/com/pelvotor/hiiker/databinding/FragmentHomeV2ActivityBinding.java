/*
 * Binds the fragment_home_v2_activity layout, which has a ConstraintLayout root and one required
 * RecyclerView, to typed fields. Both inflate methods end in bind, which finds the RecyclerView by
 * id or throws, naming that id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentHomeV2ActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewHome;

  private FragmentHomeV2ActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewHome) {
    this.rootView = rootView;
    this.recyclerViewHome = recyclerViewHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2ActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2ActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_v2_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2ActivityBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so its value survives the break and can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.recyclerViewHome;
      RecyclerView recyclerViewHome = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHome == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentHomeV2ActivityBinding((ConstraintLayout) rootView, recyclerViewHome);
    }
    // With a single lookup, the only id that can reach here is recyclerViewHome.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
