/*
 * Binds the item_podcast layout, a CardView root holding an image and three text views. inflate
 * builds the tree and passes the root to bind. bind checks each child ID in declaration order and
 * throws NullPointerException naming the first one missing; otherwise it keeps every view in a
 * final field. The card is reachable both through getRoot and as mainLayout.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemPodcastBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView mainLayout;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewListen;

  @NonNull
  public final TextView textViewTitle;

  private ItemPodcastBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
      @NonNull CardView mainLayout, @NonNull TextView textViewDuration,
      @NonNull TextView textViewListen, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.textViewDuration = textViewDuration;
    this.textViewListen = textViewListen;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false applies its layout params without adding the root;
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // "id" holds the ID of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // mainLayout is the root cast to CardView rather than a looked-up child, so it is the same
      // object that getRoot returns. The cast comes after the imageView check, so a missing
      // imageView is reported before a wrong root type.
      CardView mainLayout = (CardView) rootView;

      id = R.id.textViewDuration;
      TextView textViewDuration = ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.textViewListen;
      TextView textViewListen = ViewBindings.findChildViewById(rootView, id);
      if (textViewListen == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new ItemPodcastBinding((CardView) rootView, imageView, mainLayout, textViewDuration,
          textViewListen, textViewTitle);
    }
    // Reached only through a break, when id holds the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
