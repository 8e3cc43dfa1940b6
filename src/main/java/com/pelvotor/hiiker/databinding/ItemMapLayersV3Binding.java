/*
 * Binds the item_map_layers_v3 layout, a CardView root holding image, image-button, text,
 * circular-progress and loading-dots views plus one plain View. inflate builds the tree and passes
 * its root to bind, which looks up each child by ID in a fixed order and throws on the first one
 * absent. On success every view is kept in a final field. The root card is exposed both through
 * getRoot and as cardViewMapLayer.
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

public final class ItemMapLayersV3Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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
  public final ImageView imageViewMapPreview;

  @NonNull
  public final ImageView imageViewStop;

  @NonNull
  public final LoadingFady loadingDots;

  @NonNull
  public final TextView textViewMapName;

  /**
   * Typed as a plain View, so a view of any class with this ID is accepted.
   */
  @NonNull
  public final View viewBackground;

  private ItemMapLayersV3Binding(@NonNull CardView rootView, @NonNull CardView cardViewMapLayer,
      @NonNull CircularProgressBar circularProgressBar, @NonNull ImageButton imageViewDownload,
      @NonNull ImageButton imageViewDownloaded, @NonNull ImageView imageViewInfo,
      @NonNull ImageView imageViewMapPreview, @NonNull ImageView imageViewStop,
      @NonNull LoadingFady loadingDots, @NonNull TextView textViewMapName,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.cardViewMapLayer = cardViewMapLayer;
    this.circularProgressBar = circularProgressBar;
    this.imageViewDownload = imageViewDownload;
    this.imageViewDownloaded = imageViewDownloaded;
    this.imageViewInfo = imageViewInfo;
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
  public static ItemMapLayersV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMapLayersV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its layout params without adding the root;
    // the manual addView below runs only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_map_layers_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMapLayersV3Binding bind(@NonNull View rootView) {
    // "id" holds the ID of the first missing view for the error message.
    int id;
    // Each lookup stores its ID in id before searching and breaks out of this labeled block on
    // null, so afterwards id names the first missing view. For example, if imageViewInfo is
    // absent, the later IDs are never searched and the message names imageViewInfo.
    missingId: {
      // No lookup is needed for the card, because the root view is itself the card.
      // cardViewMapLayer and rootView therefore refer to the same object, and a root that is not a
      // CardView throws ClassCastException here.
      CardView cardViewMapLayer = (CardView) rootView;

      id = R.id.circularProgressBar;
      // findChildViewById searches below rootView and returns null when no view has the ID. Its
      // generic result is cast to the declared type, so a view of another class with this ID fails
      // with ClassCastException.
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

      return new ItemMapLayersV3Binding((CardView) rootView, cardViewMapLayer,
          circularProgressBar, imageViewDownload, imageViewDownloaded, imageViewInfo,
          imageViewMapPreview, imageViewStop, loadingDots, textViewMapName, viewBackground);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // shows the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
