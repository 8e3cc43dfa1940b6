/*
 * Exposes the views of one item_recent_activity row through final fields: a CircleImageView, three
 * TextViews, a plain View and the root layout again as mainLayout. inflate creates the layout and
 * calls bind, which looks up each child by id, throws a NullPointerException naming the first id
 * not found, and otherwise builds the instance. Because bind never returns a partial result, every
 * field is non-null once construction succeeds.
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

public final class ItemRecentActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup's generic result is assigned to CircleImageView, so a view of another class under
   * this id fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView imageView;

  /**
   * Not a child: bind fills it with the root itself, so it equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewType;

  @NonNull
  public final View view;

  private ItemRecentActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imageView, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView textViewDate, @NonNull TextView textViewName,
      @NonNull TextView textViewType, @NonNull View view) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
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
  public static ItemRecentActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attaching happens through addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recent_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentActivityBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id set for the error message.
    int id;
    // Lookups go image, date, name, type, view; with both textViewDate and view absent, the break
    // happens at textViewDate and only that id is reported.
    missingId: {
      id = R.id.imageView;
      CircleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new ItemRecentActivityBinding((ConstraintLayout) rootView, imageView, mainLayout,
          textViewDate, textViewName, textViewType, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
