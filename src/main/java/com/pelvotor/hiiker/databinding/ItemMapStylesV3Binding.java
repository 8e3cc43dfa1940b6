/*
 * Binds the item_map_styles_v3 layout, with the same field names and view types as the overlays
 * binding but inflating a different layout resource. The root is a CardView, also exposed as
 * cardViewMapLayer. Its children are a CircularProgressBar, two ImageButtons, four image views, a
 * LoadingFady view, a map name text and a background view. inflate builds the layout and hands its
 * root to bind. bind finds the ten children by id in a fixed order and throws a
 * NullPointerException naming the first one absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.razzaghimahdi78.dotsloading.linear.LoadingFady;
import com.pelvotor.hiiker.R;

public final class ItemMapStylesV3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself; bind sets it by casting the root, without an id lookup.
   */
  @NonNull
  public final CardView cardViewMapLayer;

  @NonNull
  public final CircularProgressBar circularProgressBar;

  @NonNull
  public final ImageButton imageViewDownload;

  @NonNull
  public final ImageButton imageViewDownloaded;

  @NonNull
  public final ImageView imageViewInfo;

  @NonNull
  public final ImageView imageViewInfoBg;

  @NonNull
  public final ImageView imageViewMapPreview;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final LoadingFady loadingDots;

  @NonNull
  public final TextView textViewMapName;

  @NonNull
  public final View viewBackground;

  /**
   * Private; bind invokes it only after every child lookup has succeeded.
   */
  private ItemMapStylesV3Binding(@NonNull CardView rootView, @NonNull CardView cardViewMapLayer,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ImageButton imageViewDownload,
      @NonNull ImageButton imageViewDownloaded, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewInfoBg, @NonNull ImageView imageViewMapPreview,
      @NonNull ImageView imageViewStop, @NonNull LoadingFady loadingDots,
      @NonNull TextView textViewMapName, @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardViewMapLayer = cardViewMapLayer;
    this.circularProgressBar = circularProgressBar;
    this.imageViewDownload = imageViewDownload;
    this.imageViewDownloaded = imageViewDownloaded;
    this.imageViewInfo = imageViewInfo;
    this.imageViewInfoBg = imageViewInfoBg;
    this.imageViewMapPreview = imageViewMapPreview;
    this.imageViewStop = imageViewStop;
    this.loadingDots = loadingDots;
    this.textViewMapName = textViewMapName;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMapStylesV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapStylesV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here so bind always gets the layout root; if the caller asked for
    // attachment, the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.item_map_styles_v3, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapStylesV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed check leaves this block with id pointing at the view that was not found. For
    // example, a missing imageViewInfo stops the search after circularProgressBar and both
    // ImageButtons, so imageViewInfoBg and the later views are not checked and the error names
    // imageViewInfo only.
    missingId: {
      // The cast runs before any lookup; a non-CardView root therefore fails with
      // ClassCastException rather than with the missing-view message.
      CardView cardViewMapLayer = (CardView) rootView;

      id = R.id.circularProgressBar;
      CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.imageViewDownload;
      ImageButton imageViewDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownload == null) {
        break missingId;
      }

      id = R.id.imageViewDownloaded;
      ImageButton imageViewDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDownloaded == null) {
        break missingId;
      }

      id = R.id.imageViewInfo;
      ImageView imageViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfo == null) {
        break missingId;
      }

      id = R.id.imageViewInfoBg;
      ImageView imageViewInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewInfoBg == null) {
        break missingId;
      }

      id = R.id.imageViewMapPreview;
      ImageView imageViewMapPreview = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMapPreview == null) {
        break missingId;
      }

      id = R.id.imageViewStop;
      ImageView imageViewStop = ViewBindings.findChildViewById(rootView, id);
      if (imageViewStop == null) {
        break missingId;
      }

      id = R.id.loadingDots;
      LoadingFady loadingDots = ViewBindings.findChildViewById(rootView, id);
      if (loadingDots == null) {
        break missingId;
      }

      id = R.id.textViewMapName;
      TextView textViewMapName = ViewBindings.findChildViewById(rootView, id);
      if (textViewMapName == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as cardViewMapLayer.
      return new ItemMapStylesV3Binding((CardView) rootView, cardViewMapLayer, circularProgressBar,
          imageViewDownload, imageViewDownloaded, imageViewInfo, imageViewInfoBg, imageViewMapPreview,
          imageViewStop, loadingDots, textViewMapName, viewBackground);
    }
    // Looks up the resource name of the id that failed and builds the exception message from it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
