/*
 * Binds a search box row holding an EditText and a clear icon. bind requires both children,
 * checking imageViewClear before trailsTextSearch, and throws naming the first one missing. No
 * listeners are set here; the binding only exposes the views.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemSearchTrailsEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewClear;

  /**
   * Typed as EditText, so a view with this ID of another class throws ClassCastException rather
   * than being reported missing.
   */
  @NonNull
  public final EditText trailsTextSearch;

  private ItemSearchTrailsEditTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewClear, @NonNull EditText trailsTextSearch) {
    this.rootView = rootView;
    this.imageViewClear = imageViewClear;
    this.trailsTextSearch = trailsTextSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTrailsEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved; pass the container when it is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTrailsEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so root is the search row itself, then attached by hand. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_trails_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTrailsEditTextBinding bind(@NonNull View rootView) {
    // Records the ID being searched, so the throw after the block can name the missing view.
    int id;
    missingId: {
      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, R.id.imageViewClear);
      if (imageViewClear == null) {
        break missingId;
      }
      id = R.id.trailsTextSearch;
      EditText trailsTextSearch = ViewBindings.findChildViewById(rootView, R.id.trailsTextSearch);
      if (trailsTextSearch == null) {
        break missingId;
      }
      // Both children were found, so only the cast of the root to ConstraintLayout can still fail
      // here.
      return new ItemSearchTrailsEditTextBinding((ConstraintLayout) rootView, imageViewClear,
          trailsTextSearch);
    }
    // Example: if imageViewClear is missing, id is R.id.imageViewClear and trailsTextSearch is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
