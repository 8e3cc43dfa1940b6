/*
 * Wraps the chat screen's view tree and exposes its five required child views as typed final
 * fields. Both inflate overloads read the layout and hand the new root to bind, which finds each
 * view by id and builds the instance. bind can also be called on a tree inflated elsewhere.
 * Callers keep the binding and read the fields or getRoot from it.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

/**
 * Binds fragment_ai_chat: the back link, the title, the chat list, the question field and the
 * send button under a ConstraintLayout root.
 */
public final class FragmentAiChatBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextQuestion;

  @NonNull
  public final ImageView imageViewSend;

  @NonNull
  public final RecyclerView recyclerViewChat;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewTitle;

  private FragmentAiChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextQuestion, @NonNull ImageView imageViewSend,
      @NonNull RecyclerView recyclerViewChat, @NonNull TextView textViewBack,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextQuestion = editTextQuestion;
    this.imageViewSend = imageViewSend;
    this.recyclerViewChat = recyclerViewChat;
    this.textViewBack = textViewBack;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false stops the inflater from
    // attaching, and the addView below attaches instead, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAiChatBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first view not
    // found. For example, with editTextQuestion and imageViewSend both absent, the message names
    // editTextQuestion.
    missingId: {
      id = R.id.editTextQuestion;
      EditText editTextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (editTextQuestion == null) {
        break missingId;
      }

      id = R.id.imageViewSend;
      ImageView imageViewSend = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSend == null) {
        break missingId;
      }

      id = R.id.recyclerViewChat;
      RecyclerView recyclerViewChat = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewChat == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentAiChatBinding((ConstraintLayout) rootView, editTextQuestion,
          imageViewSend, recyclerViewChat, textViewBack, textViewTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
