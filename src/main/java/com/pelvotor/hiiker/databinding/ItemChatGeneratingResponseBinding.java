/*
 * Binds the item_chat_generating_response layout, whose root is a ConstraintLayout holding a
 * LottieAnimationView and a TextView. inflate builds the tree and hands its root to bind. bind
 * looks up both children and returns a binding whose fields all hold live views, or it throws.
 * lottieAnimation is looked up first, so a layout missing both views reports that id.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvotor.hiiker.R;

public final class ItemChatGeneratingResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final TextView textViewGenerating;

  private ItemChatGeneratingResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimation, @NonNull TextView textViewGenerating) {
    this.rootView = rootView;
    this.lottieAnimation = lottieAnimation;
    this.textViewGenerating = textViewGenerating;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGeneratingResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGeneratingResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent provide layout params without adding the view. The explicit
    // addView below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_generating_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGeneratingResponseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.textViewGenerating;
      TextView textViewGenerating = ViewBindings.findChildViewById(rootView, id);
      if (textViewGenerating == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a root of any other type fails here with
      // ClassCastException even after both lookups succeed.
      return new ItemChatGeneratingResponseBinding((ConstraintLayout) rootView, lottieAnimation,
          textViewGenerating);
    }
    // id holds the lookup that failed, so the message names the first missing view, e.g. "Missing
    // required view with ID: com.pelvotor.hiiker:id/textViewGenerating".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
