/*
 * Binds the widgets of the fragment_download_custom_map_area layout to typed final fields, so a
 * caller reaches each one without its own lookups. Both inflate methods end in bind, and a caller
 * that already holds an inflated root can call bind directly. bind looks up each child by id in
 * field order, stops at the first required view that is absent and throws, naming that id's
 * resource. textViewConfirmArea is the only view allowed to be absent. All fields are set once in
 * the private constructor and are final.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class FragmentDownloadCustomMapAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonDownload;

  @NonNull
  public final ImageView imageViewBoundingBox;

  @NonNull
  public final TextView textViewCancel;

  /**
   * May be null: bind keeps whatever the lookup returns for this id without checking it, so code
   * using this field must test for null first.
   */
  @Nullable
  public final TextView textViewConfirmArea;

  @NonNull
  public final TextView textViewSelectedMap;

  @NonNull
  public final TextView textViewSelectedMapTitle;

  @NonNull
  public final TextView textViewSelectedMapType;

  @NonNull
  public final View viewBottom;

  private FragmentDownloadCustomMapAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonDownload, @NonNull ImageView imageViewBoundingBox,
      @NonNull TextView textViewCancel, @Nullable TextView textViewConfirmArea,
      @NonNull TextView textViewSelectedMap, @NonNull TextView textViewSelectedMapTitle,
      @NonNull TextView textViewSelectedMapType, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.imageViewBoundingBox = imageViewBoundingBox;
    this.textViewCancel = textViewCancel;
    this.textViewConfirmArea = textViewConfirmArea;
    this.textViewSelectedMap = textViewSelectedMap;
    this.textViewSelectedMapTitle = textViewSelectedMapTitle;
    this.textViewSelectedMapType = textViewSelectedMapType;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadCustomMapAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadCustomMapAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it; attaching is
    // done by hand below. A true attachToParent needs a non-null parent, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_download_custom_map_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadCustomMapAreaBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonDownload;
      Button buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.imageViewBoundingBox;
      ImageView imageViewBoundingBox = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBoundingBox == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      // Not checked: a null result is kept and passed to the constructor, and id simply moves on
      // to the next lookup.
      id = R.id.textViewConfirmArea;
      TextView textViewConfirmArea = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textViewSelectedMap;
      TextView textViewSelectedMap = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedMap == null) {
        break missingId;
      }

      id = R.id.textViewSelectedMapTitle;
      TextView textViewSelectedMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedMapTitle == null) {
        break missingId;
      }

      id = R.id.textViewSelectedMapType;
      TextView textViewSelectedMapType = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedMapType == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Reached only when every checked lookup has found its view.
      return new FragmentDownloadCustomMapAreaBinding((ConstraintLayout) rootView, buttonDownload,
          imageViewBoundingBox, textViewCancel, textViewConfirmArea, textViewSelectedMap,
          textViewSelectedMapTitle, textViewSelectedMapType, viewBottom);
    }
    // id holds the last value assigned before the break, which is the first required view not
    // found. If buttonDownload and viewBottom are both absent, only buttonDownload is named, in a
    // message ending in id/buttonDownload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
