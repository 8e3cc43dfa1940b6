/*
 * Wraps the full-screen image slider dialog layout: a FrameLayout root holding a close button and
 * a ViewPager2. inflate inflates the layout and calls bind, which requires both children and
 * throws a NullPointerException naming the first missing one.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvotor.hiiker.R;

/**
 * Only three references are kept: the root, imageViewClose and viewPager.
 */
public final class DialogFragmentImageSliderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ViewPager2 viewPager;

  private DialogFragmentImageSliderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewClose, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageViewClose = imageViewClose;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentImageSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; when attachToParent is true, the view is added to parent by hand on
    // the next lines, so parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_fragment_image_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentImageSliderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      // imageViewClose is checked first, so if both children are missing, the error names
      // imageViewClose.
      id = R.id.imageViewClose;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogFragmentImageSliderBinding((FrameLayout) rootView, imageViewClose,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
