/*
 * Wraps the view tree inflated from R.layout.fragment_manage_downloads and exposes its root
 * ConstraintLayout and seventeen descendant views as final fields, so callers look each view up
 * once. Both inflate overloads end in bind. bind finds every view by id and is the only caller of
 * the private constructor, so each instance comes from a finished lookup. Every field is checked
 * to be non-null except textViewNoHikes, which may be null. An instance holds only these
 * references, and each bind call builds a new one.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

@SuppressWarnings("all")
public final class FragmentManageDownloadsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the view it was given to ConstraintLayout before
   * storing it, so the type always holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView buttonBack;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  /**
   * A ConstraintLayout Group applies its visibility to the views it references in the layout, so
   * changing this one view shows or hides that whole set of delete views together.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ConstraintLayout itemsLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerViewDownloads;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMessage;

  /**
   * The only field that may be null. bind stores whatever the lookup returned without checking it,
   * so callers must test it before each use.
   */
  @Nullable
  public final TextView textViewNoHikes;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private, so a binding can only come from bind, after the required views have been checked.
   */
  private FragmentManageDownloadsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView buttonBack, @NonNull Button buttonDelete,
      @NonNull ConstraintLayout deleteButtonLayout, @NonNull Group deleteGroup,
      @NonNull ConstraintLayout deleteLayout, @NonNull Guideline guideline70,
      @NonNull ImageView imageViewMenu, @NonNull ConstraintLayout itemsLayout,
      @NonNull ConstraintLayout noItemsLayout, @NonNull RecyclerView recyclerViewDownloads,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull TextView textViewCancel,
      @NonNull TextView textViewMessage, @Nullable TextView textViewNoHikes,
      @NonNull TextView textViewSelectAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonBack = buttonBack;
    this.buttonDelete = buttonDelete;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.guideline70 = guideline70;
    this.imageViewMenu = imageViewMenu;
    this.itemsLayout = itemsLayout;
    this.noItemsLayout = noItemsLayout;
    this.recyclerViewDownloads = recyclerViewDownloads;
    this.shimmerContainer = shimmerContainer;
    this.textViewCancel = textViewCancel;
    this.textViewMessage = textViewMessage;
    this.textViewNoHikes = textViewNoHikes;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Is the same object that was passed to bind. When the binding comes from inflate with
    // attachToParent false, this root has no parent until the caller adds it.
    return rootView;
  }

  @NonNull
  public static FragmentManageDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes from the XML produce no LayoutParams
    // until the view is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build LayoutParams from it.
    // The call then returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_manage_downloads, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageDownloadsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Lookups run in field order, so only the first missing view is ever reported.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      TextView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.deleteButtonLayout;
      ConstraintLayout deleteButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteButtonLayout == null) {
        break missingId;
      }

      id = R.id.deleteGroup;
      Group deleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (deleteGroup == null) {
        break missingId;
      }

      id = R.id.deleteLayout;
      ConstraintLayout deleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.guideline70;
      Guideline guideline70 = ViewBindings.findChildViewById(rootView, id);
      if (guideline70 == null) {
        break missingId;
      }

      id = R.id.imageViewMenu;
      ImageView imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.itemsLayout;
      ConstraintLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemsLayout == null) {
        break missingId;
      }

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewDownloads;
      RecyclerView recyclerViewDownloads = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDownloads == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.textViewCancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      // Optional view: not present in every layout configuration
      TextView textViewNoHikes = ViewBindings.findChildViewById(rootView, R.id.textViewNoHikes);

      id = R.id.textViewSelectAll;
      TextView textViewSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectAll == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // textViewNoHikes goes in unchecked and never sets id, so it can never be named in the
      // error. The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentManageDownloadsBinding((ConstraintLayout) rootView, background, buttonBack,
          buttonDelete, deleteButtonLayout, deleteGroup, deleteLayout, guideline70, imageViewMenu,
          itemsLayout, noItemsLayout, recyclerViewDownloads, shimmerContainer, textViewCancel,
          textViewMessage, textViewNoHikes, textViewSelectAll, textViewTitle);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry. For example,
    // a missing delete button gives a message ending in id/buttonDelete.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
