/*
 * Wraps the downloads list item layout: a ConstraintLayout root holding one map image and three
 * text views. inflate creates the layout and hands its root to bind. bind resolves the four
 * children in order and either returns the binding or throws a NullPointerException naming the
 * first id it could not find. A binding is tied to one inflated view tree, and callers reach the
 * whole row through getRoot.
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

public final class PlaceholderDownloadsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewMap;

  @NonNull
  public final TextView textViewDateSize;

  @NonNull
  public final TextView textViewStyle;

  @NonNull
  public final TextView textViewTitle;

  private PlaceholderDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewMap, @NonNull TextView textViewDateSize,
      @NonNull TextView textViewStyle, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageViewMap = imageViewMap;
    this.textViewDateSize = textViewDateSize;
    this.textViewStyle = textViewStyle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional only when attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static PlaceholderDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.placeholder_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderDownloadsBinding bind(@NonNull View rootView) {
    // id always holds the last view looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a search returns null the error path
      // reads that view's own id; for example, a missing textViewStyle leaves id at
      // R.id.textViewStyle after imageViewMap and textViewDateSize succeed.
      id = R.id.imageViewMap;
      ImageView imageViewMap = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMap == null) {
        break missingId;
      }

      id = R.id.textViewDateSize;
      TextView textViewDateSize = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateSize == null) {
        break missingId;
      }

      id = R.id.textViewStyle;
      TextView textViewStyle = ViewBindings.findChildViewById(rootView, id);
      if (textViewStyle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new PlaceholderDownloadsBinding((ConstraintLayout) rootView, imageViewMap,
          textViewDateSize, textViewStyle, textViewTitle);
    }
    // getResourceName renders the numeric id as its full resource name, so the message is readable
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
