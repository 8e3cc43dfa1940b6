/*
 * Binds the item_home_recorded_hikes_stats layout to fields for a card, an icon, a stats value and
 * its title. inflate creates the tree and hands the root to bind. bind resolves all four by id in
 * order and stops at the first null, throwing with that id's name. The root must be a
 * ConstraintLayout. Unlike other bindings here, card is a separate child found by id, not the root
 * reused.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemHomeRecordedHikesStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a child looked up by R.id.card and is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout card;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final TextView textViewStats;

  @NonNull
  public final TextView textViewStatsTitle;

  private ItemHomeRecordedHikesStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout card, @NonNull ImageView imageViewIcon,
      @NonNull TextView textViewStats, @NonNull TextView textViewStatsTitle) {
    this.rootView = rootView;
    this.card = card;
    this.imageViewIcon = imageViewIcon;
    this.textViewStats = textViewStats;
    this.textViewStatsTitle = textViewStatsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecordedHikesStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; returning the root rather than the parent lets
    // bind search inside it.
    View root = inflater.inflate(R.layout.item_home_recorded_hikes_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecordedHikesStatsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks here, and id then holds the id that failed, which the throw below
    // reports.
    missingId: {
      id = R.id.card;
      // The lookup result is assigned to a ConstraintLayout, so a view of another class under
      // R.id.card throws ClassCastException.
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.textViewStats;
      TextView textViewStats = ViewBindings.findChildViewById(rootView, id);
      if (textViewStats == null) {
        break missingId;
      }

      id = R.id.textViewStatsTitle;
      TextView textViewStatsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatsTitle == null) {
        break missingId;
      }

      return new ItemHomeRecordedHikesStatsBinding((ConstraintLayout) rootView, card, imageViewIcon,
          textViewStats, textViewStatsTitle);
    }
    // For example, if the title text is absent, id is R.id.textViewStatsTitle, and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
