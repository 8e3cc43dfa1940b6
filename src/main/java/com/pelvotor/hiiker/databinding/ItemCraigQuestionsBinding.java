/*
 * Binds the item_craig_questions layout: inflate creates the view tree and passes its root to
 * bind. bind looks up the imageViewNext, textViewQuestion and viewBottom views by ID and wraps
 * them, together with the root, in an immutable instance. All three are required, so a tree
 * lacking any of them makes bind throw instead of returning.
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

public final class ItemCraigQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewNext;

  @NonNull
  public final TextView textViewQuestion;

  @NonNull
  public final View viewBottom;

  /**
   * Private; callers obtain instances only through inflate or bind.
   */
  private ItemCraigQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewNext, @NonNull TextView textViewQuestion,
      @NonNull View viewBottom) {
    this.rootView = rootView;
    this.imageViewNext = imageViewNext;
    this.textViewQuestion = textViewQuestion;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCraigQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCraigQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is true, the root is added to parent
    // afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.item_craig_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCraigQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed and skips the remaining lookups; for
    // example, id is R.id.textViewQuestion when the question text is absent.
    missingId: {
      id = R.id.imageViewNext;
      ImageView imageViewNext = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNext == null) {
        break missingId;
      }

      id = R.id.textViewQuestion;
      TextView textViewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuestion == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new ItemCraigQuestionsBinding((ConstraintLayout) rootView, imageViewNext,
          textViewQuestion, viewBottom);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
