/*
 * Wraps an inflated achievement layout, whose root must be a ConstraintLayout, and exposes its
 * card and two text views as final fields. Both inflate overloads end in bind, which finds each
 * required child by id and either builds the holder or throws; getRoot returns the root for
 * placing on screen.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class LayoutHiikerAchievementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView textViewAchievement;

  @NonNull
  public final TextView textViewTitle;

  private LayoutHiikerAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull TextView textViewAchievement,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.textViewAchievement = textViewAchievement;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHiikerAchievementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHiikerAchievementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; the view is added
    // by hand below, which means a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hiiker_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHiikerAchievementBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // The first failed lookup breaks out of this block, skipping the return and reaching the
    // throw; lookups after it are not tried.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.textViewAchievement;
      TextView textViewAchievement = ViewBindings.findChildViewById(rootView, id);
      if (textViewAchievement == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutHiikerAchievementBinding((ConstraintLayout) rootView, cardView,
          textViewAchievement, textViewTitle);
    }
    // For example, if textViewAchievement is absent, id is R.id.textViewAchievement here and the
    // message ends in a name of the form package:id/textViewAchievement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
