/*
 * Binds the curated-trail-photos layout, whose single required child is a RecyclerView, to a typed
 * field. inflate builds the tree, and bind checks the child and builds the instance.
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

public final class FragmentCuratedTrailPhotosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewImages;

  private FragmentCuratedTrailPhotosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewImages) {
    this.rootView = rootView;
    this.recyclerViewImages = recyclerViewImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuratedTrailPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuratedTrailPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_curated_trail_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuratedTrailPhotosBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    // With only one lookup, the break is taken only when recyclerViewImages is absent, and id then
    // still holds R.id.recyclerViewImages for the message.
    missingId: {
      id = R.id.recyclerViewImages;
      RecyclerView recyclerViewImages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewImages == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root and is reached only after the lookup
      // succeeded.
      return new FragmentCuratedTrailPhotosBinding((ConstraintLayout) rootView,
          recyclerViewImages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
