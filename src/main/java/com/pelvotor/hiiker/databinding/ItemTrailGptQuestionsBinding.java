/*
 * Binds the views of the item_trail_gpt_questions layout: inflate builds the view tree and passes
 * its root to bind, which finds the image and question text children by id and stores them, along
 * with the root, in final fields. Callers then use those fields instead of repeated lookups, and
 * getRoot returns the layout's top-level ConstraintLayout.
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

public final class ItemTrailGptQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textViewQuestion;

  private ItemTrailGptQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView textViewQuestion) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textViewQuestion = textViewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrailGptQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the inflated root gets no layout params from a container
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrailGptQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent, which is what bind expects; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_trail_gpt_questions, parent, false);
    // A true attachToParent needs a non-null parent, since the root is added to it directly here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrailGptQuestionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new ItemTrailGptQuestionsBinding((ConstraintLayout) rootView, imageView,
          textViewQuestion);
    }
    // Reached only through a break, with id still holding the first lookup that failed, for
    // example R.id.textViewQuestion when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
