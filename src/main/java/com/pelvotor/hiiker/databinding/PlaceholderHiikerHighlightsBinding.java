/*
 * Wraps the highlights card layout: a CardView root with a circular user image from the
 * CircleImageView library and three text views. inflate creates the layout and delegates to bind.
 * bind resolves the four children by id in order and returns the binding when all exist; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PlaceholderHiikerHighlightsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as CircleImageView, so the view carrying this id in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final CircleImageView imageViewUser;

  @NonNull
  public final TextView textViewReview;

  @NonNull
  public final TextView textViewTrail;

  @NonNull
  public final TextView textViewUserName;

  private PlaceholderHiikerHighlightsBinding(@NonNull CardView rootView,
      @NonNull CircleImageView imageViewUser, @NonNull TextView textViewReview,
      @NonNull TextView textViewTrail, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.imageViewUser = imageViewUser;
    this.textViewReview = textViewReview;
    this.textViewTrail = textViewTrail;
    this.textViewUserName = textViewUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderHiikerHighlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderHiikerHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the CardView itself is what bind receives; parent only lends
    // layout params, unless attachToParent adds the card to it.
    View root = inflater.inflate(R.layout.placeholder_hiiker_highlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderHiikerHighlightsBinding bind(@NonNull View rootView) {
    // id always holds the last view looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.imageViewUser;
      // The generic lookup result is cast on assignment, so a plain ImageView under this id would
      // throw ClassCastException rather than take the missing-id path.
      CircleImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.textViewReview;
      TextView textViewReview = ViewBindings.findChildViewById(rootView, id);
      if (textViewReview == null) {
        break missingId;
      }

      id = R.id.textViewTrail;
      TextView textViewTrail = ViewBindings.findChildViewById(rootView, id);
      if (textViewTrail == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Unlike the children, the CardView root's type is not checked until this cast.
      return new PlaceholderHiikerHighlightsBinding((CardView) rootView, imageViewUser,
          textViewReview, textViewTrail, textViewUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
