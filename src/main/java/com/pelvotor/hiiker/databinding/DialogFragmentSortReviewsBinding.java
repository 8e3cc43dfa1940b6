/*
 * Gives typed access to the views of layout dialog_fragment_sort_reviews: four TextViews and one
 * plain View under a ConstraintLayout root. inflate builds the layout and passes its root to bind.
 * bind finds all five views by id and throws on the first one that is absent, so a returned
 * binding never holds a null field.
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

public final class DialogFragmentSortReviewsBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewNewest;

  @NonNull
  public final TextView textViewPopular;

  @NonNull
  public final TextView textViewQuality;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private DialogFragmentSortReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewNewest, @NonNull TextView textViewPopular,
      @NonNull TextView textViewQuality, @NonNull TextView textViewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.textViewNewest = textViewNewest;
    this.textViewPopular = textViewPopular;
    this.textViewQuality = textViewQuality;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentSortReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to addView rather than the inflater, so the new root is what gets bound. A
   * null parent therefore works only with attachToParent set to false.
   */
  @NonNull
  public static DialogFragmentSortReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_sort_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentSortReviewsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it holding the id that was not found.
      id = R.id.textViewNewest;
      TextView textViewNewest = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewest == null) {
        break missingId;
      }

      id = R.id.textViewPopular;
      TextView textViewPopular = ViewBindings.findChildViewById(rootView, id);
      if (textViewPopular == null) {
        break missingId;
      }

      id = R.id.textViewQuality;
      TextView textViewQuality = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuality == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogFragmentSortReviewsBinding((ConstraintLayout) rootView, textViewNewest,
          textViewPopular, textViewQuality, textViewTitle, viewTop);
    }
    // Converts the failing id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
