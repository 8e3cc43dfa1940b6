/*
 * Gives typed access to the views of the fragment_park_provider layout, three ImageViews, an inner
 * ConstraintLayout, a RecyclerView, a shimmer container and a back TextView. Callers get an
 * instance through inflate or bind. bind checks all seven lookups before building anything, so a
 * returned binding never holds a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentParkProviderBinding implements ViewBinding {
  /**
   * Private root; getRoot exposes it, and bind's cast guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewBg;

  @NonNull
  public final ImageView imageViewLogo;

  @NonNull
  public final ImageView imageViewProviderBg;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final RecyclerView recyclerViewProvider;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final TextView textViewBack;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private FragmentParkProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewBg, @NonNull ImageView imageViewLogo,
      @NonNull ImageView imageViewProviderBg, @NonNull ConstraintLayout mainLayout,
      @NonNull RecyclerView recyclerViewProvider, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView textViewBack) {
    this.rootView = rootView;
    this.imageViewBg = imageViewBg;
    this.imageViewLogo = imageViewLogo;
    this.imageViewProviderBg = imageViewProviderBg;
    this.mainLayout = mainLayout;
    this.recyclerViewProvider = recyclerViewProvider;
    this.shimmerLayout = shimmerLayout;
    this.textViewBack = textViewBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the result is detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static FragmentParkProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own root; parent only supplies
    // layout parameters when it is given.
    View root = inflater.inflate(R.layout.fragment_park_provider, parent, false);
    // Attaching with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkProviderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On the first null lookup the break skips the constructor call, leaving id set to the id that
    // failed.
    missingId: {
      id = R.id.imageViewBg;
      ImageView imageViewBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.imageViewLogo;
      ImageView imageViewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.imageViewProviderBg;
      ImageView imageViewProviderBg = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProviderBg == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewProvider;
      RecyclerView recyclerViewProvider = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProvider == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentParkProviderBinding((ConstraintLayout) rootView, imageViewBg,
          imageViewLogo, imageViewProviderBg, mainLayout, recyclerViewProvider, shimmerLayout,
          textViewBack);
    }
    // getResourceName converts the numeric id to its resource name, so the NullPointerException
    // message names the missing view, for example one ending in id/mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
