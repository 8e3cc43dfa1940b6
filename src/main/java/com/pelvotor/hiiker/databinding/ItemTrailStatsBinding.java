/*
 * Binds the item_trail_stats layout, whose ConstraintLayout root holds a help icon, a stat text
 * and a title text. inflate creates the views from the layout resource and passes the root to
 * bind. bind finds the three children by id in order and returns a holder with final references to
 * them. If any child is absent, bind throws instead.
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

public final class ItemTrailStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewHelpIcon;

  @NonNull
  public final TextView textViewStat;

  @NonNull
  public final TextView textViewTitle;

  private ItemTrailStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewHelpIcon, @NonNull TextView textViewStat,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewHelpIcon = imageViewHelpIcon;
    this.textViewStat = textViewStat;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the root free for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_trail_stats, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null because the root is added to it here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailStatsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The lookups go icon, stat, then title, so with several views absent the icon is the one
      // reported, then the stat text.
      id = R.id.imageViewHelpIcon;
      ImageView imageViewHelpIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHelpIcon == null) {
        break missingId;
      }

      id = R.id.textViewStat;
      TextView textViewStat = ViewBindings.findChildViewById(rootView, id);
      if (textViewStat == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; any other type throws
      // ClassCastException instead of reaching the constructor.
      return new ItemTrailStatsBinding((ConstraintLayout) rootView, imageViewHelpIcon, textViewStat,
          textViewTitle);
    }
    // For example, if only textViewTitle is absent, the first two lookups succeed, id is
    // R.id.textViewTitle at the break, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
