/*
 * Binds a no-internet screen: a background image, a wifi image and three text views for title,
 * subtitle and body text. The flow matches the other bindings, where inflate creates the view tree
 * without attaching, optionally adds it to the parent, then calls bind. bind resolves each child
 * by id in order and throws on the first one absent. getRoot returns the ConstraintLayout top
 * element.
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

public final class LayoutNoInternetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewWifi;

  @NonNull
  public final TextView textViewNoInternetSubTitle;

  @NonNull
  public final TextView textViewNoInternetText;

  @NonNull
  public final TextView textViewNoInternetTitle;

  /**
   * Private, so instances only come from bind after every child has been checked non-null.
   */
  private LayoutNoInternetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageViewBg,
      @NonNull ImageView imageViewWifi, @NonNull TextView textViewNoInternetSubTitle,
      @NonNull TextView textViewNoInternetText, @NonNull TextView textViewNoInternetTitle) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.imageViewWifi = imageViewWifi;
    this.textViewNoInternetSubTitle = textViewNoInternetSubTitle;
    this.textViewNoInternetText = textViewNoInternetText;
    this.textViewNoInternetTitle = textViewNoInternetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, which keeps clear of the addView call in the overload below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here means inflate returns the layout's own root, which is what bind expects;
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.layout_no_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoInternetBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error message.
    int id;
    // Five lookups, from imageViewBg to textViewNoInternetTitle; any null leaves this block with
    // id set to that view's id.
    missingId: {
      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewWifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.textViewNoInternetSubTitle;
      TextView textViewNoInternetSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternetSubTitle == null) {
        break missingId;
      }

      id = R.id.textViewNoInternetText;
      TextView textViewNoInternetText = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternetText == null) {
        break missingId;
      }

      id = R.id.textViewNoInternetTitle;
      TextView textViewNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternetTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; another type fails here
      // after all lookups pass.
      return new LayoutNoInternetBinding((ConstraintLayout) rootView, imageViewBg, imageViewWifi,
          textViewNoInternetSubTitle, textViewNoInternetText, textViewNoInternetTitle);
    }
    // The exception message carries the resource name of the missing view, for example one ending
    // in id/textViewNoInternetText, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
