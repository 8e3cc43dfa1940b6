/*
 * Binds the dialog_login_options layout, whose root is a PullDownLayout, to typed fields for its
 * buttons, headings and top view. inflate builds the tree and hands it to bind, which finds each
 * required child in order and throws on the first one missing. Two Google-related views are looked
 * up without a check and may stay null. The root is exposed both through getRoot and through the
 * pullLayout field.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.layout.pulldown.PullDownLayout;
import com.pelvotor.hiiker.R;

public final class DialogLoginOptionsBinding implements ViewBinding {
  @NonNull
  private final PullDownLayout rootView;

  @NonNull
  public final TextView buttonApple;

  @NonNull
  public final ConstraintLayout buttonGoogle;

  @NonNull
  public final Button buttonMail;

  /**
   * Null when the inflated layout has no view with this id, so check it before use.
   */
  @Nullable
  public final ImageView imageViewGoogle;

  /**
   * Same object as the root view, not a child found by id.
   */
  @NonNull
  public final PullDownLayout pullLayout;

  /**
   * Like imageViewGoogle, this is null whenever the layout lacks the id.
   */
  @Nullable
  public final TextView textViewGoogle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  private DialogLoginOptionsBinding(@NonNull PullDownLayout rootView,
      @NonNull TextView buttonApple, @NonNull ConstraintLayout buttonGoogle,
      @NonNull Button buttonMail, @Nullable ImageView imageViewGoogle,
      @NonNull PullDownLayout pullLayout, @Nullable TextView textViewGoogle,
      @NonNull TextView textViewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.buttonApple = buttonApple;
    this.buttonGoogle = buttonGoogle;
    this.buttonMail = buttonMail;
    this.imageViewGoogle = imageViewGoogle;
    this.pullLayout = pullLayout;
    this.textViewGoogle = textViewGoogle;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public PullDownLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoginOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while inflating with attach false gives the root its layout params from
    // parent. Attaching happens only through the explicit addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_login_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginOptionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.buttonApple;
      TextView buttonApple = ViewBindings.findChildViewById(rootView, id);
      if (buttonApple == null) {
        break missingId;
      }

      id = R.id.buttonGoogle;
      ConstraintLayout buttonGoogle = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoogle == null) {
        break missingId;
      }

      id = R.id.buttonMail;
      Button buttonMail = ViewBindings.findChildViewById(rootView, id);
      if (buttonMail == null) {
        break missingId;
      }

      // Optional in some layout variants.
      ImageView imageViewGoogle = ViewBindings.findChildViewById(rootView, R.id.imageViewGoogle);

      // This cast runs before the later required lookups, so a root that is not a PullDownLayout
      // fails with ClassCastException even if views are also missing.
      PullDownLayout pullLayout = (PullDownLayout) rootView;

      // These optional lookups leave id untouched, so a miss here never reaches the error path; id
      // is next set for textViewTitle.
      TextView textViewGoogle = ViewBindings.findChildViewById(rootView, R.id.textViewGoogle);

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogLoginOptionsBinding((PullDownLayout) rootView, buttonApple, buttonGoogle,
          buttonMail, imageViewGoogle, pullLayout, textViewGoogle, textViewTitle, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
