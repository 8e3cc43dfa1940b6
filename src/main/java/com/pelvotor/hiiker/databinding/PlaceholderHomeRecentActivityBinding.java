/*
 * Wraps the recent activity row layout: a ConstraintLayout root with a circular image, three text
 * views and one untyped view. inflate creates the layout and passes its root to bind. bind finds
 * the five children by id in order and builds the binding when all are present; otherwise it
 * throws a NullPointerException naming the first missing id. Each binding keeps final references
 * into one inflated tree.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlaceholderHomeRecentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imageView;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewType;

  /**
   * Declared as plain View, so a view of any class is accepted under this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View view;

  private PlaceholderHomeRecentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageView, @NonNull TextView textViewDate,
      @NonNull TextView textViewName, @NonNull TextView textViewType, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewDate = textViewDate;
    this.textViewName = textViewName;
    this.textViewType = textViewType;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderHomeRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching here, so the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderHomeRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_home_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderHomeRecentActivityBinding bind(@NonNull View rootView) {
    // id always holds the last view looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewType;
      TextView textViewType = ViewBindings.findChildViewById(rootView, id);
      if (textViewType == null) {
        break missingId;
      }

      id = R.id.view;
      // Because the target type is View, this lookup cannot fail with ClassCastException; only an
      // absent id leads to the error path.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five children have been found; the root cast to ConstraintLayout is the last check and
      // throws ClassCastException if the root is of another type.
      return new PlaceholderHomeRecentActivityBinding((ConstraintLayout) rootView, imageView,
          textViewDate, textViewName, textViewType, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
