/*
 * Wraps the item_chat_feedback layout, whose root is a ConstraintLayout holding two ImageViews and
 * a TextView. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * each child and keeps it, with the root, in a final field. A caller either inflates a fresh tree
 * or binds a view already inflated from this layout. Either way the result is complete or an
 * exception is thrown, so the public fields are never null.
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

public final class ItemChatFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNegative;

  @NonNull
  public final ImageView imageViewPositive;

  @NonNull
  public final TextView textViewFeedback;

  private ItemChatFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNegative, @NonNull ImageView imageViewPositive,
      @NonNull TextView textViewFeedback) {
    this.rootView = rootView;
    this.imageViewNegative = imageViewNegative;
    this.imageViewPositive = imageViewPositive;
    this.textViewFeedback = textViewFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false here stops LayoutInflater from attaching, so parent only supplies
    // layout params; the addView below does the attaching. When attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_chat_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatFeedbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.imageViewNegative;
      ImageView imageViewNegative = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNegative == null) {
        break missingId;
      }

      id = R.id.imageViewPositive;
      ImageView imageViewPositive = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPositive == null) {
        break missingId;
      }

      id = R.id.textViewFeedback;
      TextView textViewFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeedback == null) {
        break missingId;
      }

      // The cast is unchecked, so a root of any other type fails here with ClassCastException, for
      // example when bind is handed a view from a different layout.
      return new ItemChatFeedbackBinding((ConstraintLayout) rootView, imageViewNegative,
          imageViewPositive, textViewFeedback);
    }
    // Reached only through a break. id still holds the failed lookup, e.g. "Missing required view
    // with ID: com.pelvotor.hiiker:id/imageViewPositive".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
