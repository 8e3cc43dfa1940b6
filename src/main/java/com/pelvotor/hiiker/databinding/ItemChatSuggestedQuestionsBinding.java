/*
 * Binds the item_chat_suggested_questions layout, a ConstraintLayout root holding a RecyclerView
 * and a title TextView. inflate builds the tree and passes its root to bind. bind looks up
 * recyclerViewQuestions and then textViewTitle and stores them in final fields. It throws before
 * building anything if either is missing.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class ItemChatSuggestedQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewQuestions;

  @NonNull
  public final TextView textViewTitle;

  private ItemChatSuggestedQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewQuestions, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.recyclerViewQuestions = recyclerViewQuestions;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatSuggestedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the inflated root itself. parent then
    // only shapes layout params, and addView attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_chat_suggested_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatSuggestedQuestionsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.recyclerViewQuestions;
      RecyclerView recyclerViewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuestions == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemChatSuggestedQuestionsBinding((ConstraintLayout) rootView,
          recyclerViewQuestions, textViewTitle);
    }
    // id holds the last id tried, so if both children are absent, only recyclerViewQuestions is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
