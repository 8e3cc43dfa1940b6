/*
 * Holds typed references to the views of activity_fav_list. inflate inflates the layout
 * unattached, adds it to parent itself when asked, then hands the root to bind. bind looks up each
 * required child by id and builds the binding only when all four are found; the first missing one
 * raises a NullPointerException naming its resource.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds activity_fav_list, which requires loadingCardView, loadingProgress, loadingTitle and
 * recyclerView under a ConstraintLayout root.
 */
public final class ActivityFavListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView loadingCardView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView loadingTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFavListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView loadingCardView, @NonNull ProgressBar loadingProgress,
      @NonNull TextView loadingTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loadingCardView = loadingCardView;
    this.loadingProgress = loadingProgress;
    this.loadingTitle = loadingTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached; the caller has to add getRoot to a view or
    // window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with true would return parent instead
    // of the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_fav_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // e.g. a layout without loadingTitle leaves id at R.id.loadingTitle for the message.
    missingId: {
      id = R.id.loadingCardView;
      CardView loadingCardView = ViewBindings.findChildViewById(rootView, id);
      if (loadingCardView == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingTitle;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityFavListBinding((ConstraintLayout) rootView, loadingCardView,
          loadingProgress, loadingTitle, recyclerView);
    }
    // Reached only through a break; getResourceName gives the id in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
