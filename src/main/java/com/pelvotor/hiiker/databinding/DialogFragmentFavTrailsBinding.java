/*
 * Wraps the favourite-trails dialog layout, which has a scrolling root, and gives typed access to
 * its title field, add button, icon, list and header views. inflate inflates the layout and hands
 * it to bind; bind finds each required child in order and builds the instance only when all are
 * present. newListLayout is the single exception: it may be absent, so it can be null in a
 * finished instance while every other field is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelvotor.hiiker.R;

public final class DialogFragmentFavTrailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText edittextTitle;

  @NonNull
  public final View imageViewAddNewTrail;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final NestedScrollView mainLayout;

  /**
   * The only field that may be null: bind looks it up without setting id or breaking out, so its
   * absence never throws, and callers must check it for null before use.
   */
  @Nullable
  public final ConstraintLayout newListLayout;

  @NonNull
  public final RecyclerView recyclerViewList;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final View viewTop;

  private DialogFragmentFavTrailsBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText edittextTitle, @NonNull View imageViewAddNewTrail,
      @NonNull ImageView imageViewIcon, @NonNull NestedScrollView mainLayout,
      @Nullable ConstraintLayout newListLayout, @NonNull RecyclerView recyclerViewList,
      @NonNull TextView textViewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.edittextTitle = edittextTitle;
    this.imageViewAddNewTrail = imageViewAddNewTrail;
    this.imageViewIcon = imageViewIcon;
    this.mainLayout = mainLayout;
    this.newListLayout = newListLayout;
    this.recyclerViewList = recyclerViewList;
    this.textViewTitle = textViewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentFavTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentFavTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view to parent itself when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_fav_trails, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentFavTrailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed required lookup breaks out of this block; id then names the first missing child
    // for the error below.
    missingId: {
      id = R.id.edittextTitle;
      EditText edittextTitle = ViewBindings.findChildViewById(rootView, id);
      if (edittextTitle == null) {
        break missingId;
      }

      id = R.id.imageViewAddNewTrail;
      View imageViewAddNewTrail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAddNewTrail == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      // The root itself serves as mainLayout; this cast throws ClassCastException, not the
      // missing-view error, if the root is not a NestedScrollView.
      NestedScrollView mainLayout = (NestedScrollView) rootView;

      // Optional: not present in every layout variant.
      ConstraintLayout newListLayout = ViewBindings.findChildViewById(rootView, R.id.newListLayout);

      // The optional newListLayout lookup just above leaves id unchanged, so a later failure still
      // reports only a required id.
      id = R.id.recyclerViewList;
      RecyclerView recyclerViewList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewList == null) {
        break missingId;
      }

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

      // Reached only when the six required children were all found; newListLayout is passed
      // through whether or not it was found.
      return new DialogFragmentFavTrailsBinding((NestedScrollView) rootView, edittextTitle,
          imageViewAddNewTrail, imageViewIcon, mainLayout, newListLayout, recyclerViewList,
          textViewTitle, viewTop);
    }
    // id still holds the failing lookup's id; getResourceName turns it into a name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
