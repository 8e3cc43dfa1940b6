/*
 * Binds the item_add_list layout, whose root is a SwipeLayout from the swipereveallayout library,
 * to typed fields. bind looks up six required children and one optional text view, then builds the
 * binding. A missing required child ends in a NullPointerException naming its id. A missing
 * optional one just leaves its field null.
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

import com.apachat.swipereveallayout.core.SwipeLayout;
import com.pelvotor.hiiker.R;

@SuppressWarnings("unused")
public final class ItemAddListBinding implements ViewBinding {
  /**
   * Typed as SwipeLayout, so getRoot() gives swipe methods without a cast. bind throws
   * ClassCastException if the inflated root is another class.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ConstraintLayout deleteOption;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View imageViewAdd;

  @NonNull
  public final ImageView imageViewChecked;

  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * This is the only nullable field. Callers must check it before use, because bind stores
   * whatever the lookup returns.
   */
  @Nullable
  public final TextView textViewDelete;

  @NonNull
  public final TextView textViewTitle;

  private ItemAddListBinding(@NonNull SwipeLayout rootView,
      @NonNull ConstraintLayout deleteOption, @NonNull ImageView imageView,
      @NonNull View imageViewAdd, @NonNull ImageView imageViewChecked,
      @NonNull ConstraintLayout mainLayout, @Nullable TextView textViewDelete,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.deleteOption = deleteOption;
    this.imageView = imageView;
    this.imageViewAdd = imageViewAdd;
    this.imageViewChecked = imageViewChecked;
    this.mainLayout = mainLayout;
    this.textViewDelete = textViewDelete;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the item's own root; it is added to parent below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_add_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Required lookups run in the order deleteOption, imageView, imageViewAdd, imageViewChecked,
    // mainLayout, textViewTitle. The first one that returns null is named in the exception.
    missingId: {
      id = R.id.deleteOption;
      ConstraintLayout deleteOption = ViewBindings.findChildViewById(rootView, id);
      if (deleteOption == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewAdd;
      View imageViewAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAdd == null) {
        break missingId;
      }

      id = R.id.imageViewChecked;
      ImageView imageViewChecked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChecked == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      TextView textViewDelete = ViewBindings.findChildViewById(rootView, R.id.textViewDelete);

      // id is not set for textViewDelete, because a null there never leads to the error path. This
      // assignment puts the right id in place before the last required lookup, so a missing
      // textViewTitle is reported under its own name.
      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and textViewDelete may be null at
      // this point. The SwipeLayout cast runs only after all required lookups pass.
      return new ItemAddListBinding((SwipeLayout) rootView, deleteOption, imageView, imageViewAdd,
          imageViewChecked, mainLayout, textViewDelete, textViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
