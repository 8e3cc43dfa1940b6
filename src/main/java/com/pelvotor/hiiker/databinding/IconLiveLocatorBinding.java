/*
 * Binds the icon_live_locator layout, whose root is a ConstraintLayout with one ImageView child.
 * inflate builds the views and bind wraps them. bind fails with a NullPointerException naming the
 * image view's id if that child is absent.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

@SuppressWarnings("unused")
public final class IconLiveLocatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewLiveLocator;

  /**
   * Refers to the same object as rootView, so the layout root is reachable under both names.
   */
  @NonNull
  public final ConstraintLayout liveLocatorButton;

  private IconLiveLocatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewLiveLocator, @NonNull ConstraintLayout liveLocatorButton) {
    this.rootView = rootView;
    this.imageViewLiveLocator = imageViewLiveLocator;
    this.liveLocatorButton = liveLocatorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLiveLocatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLiveLocatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; attaching to parent, which must then
    // be non-null, happens on the next lines.
    View root = inflater.inflate(R.layout.icon_live_locator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLiveLocatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.imageViewLiveLocator;
      ImageView imageViewLiveLocator = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLiveLocator == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no null check and can never
      // lead to the error path.
      ConstraintLayout liveLocatorButton = (ConstraintLayout) rootView;

      return new IconLiveLocatorBinding((ConstraintLayout) rootView, imageViewLiveLocator,
          liveLocatorButton);
    }
    // imageViewLiveLocator is the only lookup that can break out of the block, so the message
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
