/*
 * Binds the views of the fragment_my_lists layout to typed final fields, one of which holds a
 * nested binding instead of a view. inflate builds the view tree from the layout resource and
 * passes its root to bind; bind can also be called on a tree that already exists. bind looks up
 * each view in field order and throws, naming the first one it does not find. Otherwise it builds
 * the binding; the noInternetLayout view is first wrapped by LayoutNoInternetBinding.bind and
 * stored as that result. No field here is nullable, so any view absent from the layout makes
 * binding fail.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvotor.hiiker.R;

public final class FragmentMyListsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonSuggestedHikes;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of the views it
   * references, so one call shows or hides that whole set; itemsGroup works the same way.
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
  public final Group itemsGroup;

  /**
   * Holds the result of LayoutNoInternetBinding.bind applied to the view with id noInternetLayout,
   * rather than that view itself.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerViewMyLists;

  @NonNull
  public final RecyclerView recyclerViewTrails;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNoHikes;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private so instances come only from bind, which has already checked every argument against
   * null.
   */
  private FragmentMyListsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView background,
      @NonNull Button buttonDelete, @NonNull Button buttonSuggestedHikes,
      @NonNull ConstraintLayout deleteButtonLayout, @NonNull Group deleteGroup,
      @NonNull ConstraintLayout deleteLayout, @NonNull Guideline guideline70,
      @NonNull ImageView imageViewMenu, @NonNull Group itemsGroup,
      @NonNull LayoutNoInternetBinding noInternetLayout, @NonNull ConstraintLayout noItemsLayout,
      @NonNull RecyclerView recyclerViewMyLists, @NonNull RecyclerView recyclerViewTrails,
      @NonNull ProgressBar scrollProgress, @NonNull ShimmerFrameLayout shimmerContainer,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull TextView textViewBack,
      @NonNull TextView textViewCancel, @NonNull TextView textViewMessage,
      @NonNull TextView textViewNoHikes, @NonNull TextView textViewSelectAll,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonDelete = buttonDelete;
    this.buttonSuggestedHikes = buttonSuggestedHikes;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.guideline70 = guideline70;
    this.imageViewMenu = imageViewMenu;
    this.itemsGroup = itemsGroup;
    this.noInternetLayout = noInternetLayout;
    this.noItemsLayout = noItemsLayout;
    this.recyclerViewMyLists = recyclerViewMyLists;
    this.recyclerViewTrails = recyclerViewTrails;
    this.scrollProgress = scrollProgress;
    this.shimmerContainer = shimmerContainer;
    this.swipeLayout = swipeLayout;
    this.textViewBack = textViewBack;
    this.textViewCancel = textViewCancel;
    this.textViewMessage = textViewMessage;
    this.textViewNoHikes = textViewNoHikes;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMyListsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching
    // happens through addView below, before bind runs.
    View root = inflater.inflate(R.layout.fragment_my_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id and skips the return. For example, if background and buttonDelete are found but
    // buttonSuggestedHikes is not, id holds buttonSuggestedHikes when the break happens. The
    // exception then names it, and no later view is looked up.
    missingId: {
      id = R.id.background;
      // findChildViewById returns a generic type that is cast at this assignment, so a view with
      // this id but another class throws ClassCastException instead of breaking out.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonSuggestedHikes;
      Button buttonSuggestedHikes = ViewBindings.findChildViewById(rootView, id);
      if (buttonSuggestedHikes == null) {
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

      id = R.id.itemsGroup;
      Group itemsGroup = ViewBindings.findChildViewById(rootView, id);
      if (itemsGroup == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      // Looked up as a plain View because the field stores a binding, not a widget. The null check
      // runs before the nested bind, so a missing include is reported under its own id.
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // If LayoutNoInternetBinding.bind throws, that exception leaves this method unchanged and
      // does not reach the throw below.
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewMyLists;
      RecyclerView recyclerViewMyLists = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMyLists == null) {
        break missingId;
      }

      id = R.id.recyclerViewTrails;
      RecyclerView recyclerViewTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTrails == null) {
        break missingId;
      }

      id = R.id.scrollProgress;
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      // The refresh container is required like the rest; bind fails if this id is absent even
      // though the lists may still be present.
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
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

      id = R.id.textViewNoHikes;
      TextView textViewNoHikes = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoHikes == null) {
        break missingId;
      }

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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type raises
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentMyListsBinding((ConstraintLayout) rootView, background, buttonDelete,
          buttonSuggestedHikes, deleteButtonLayout, deleteGroup, deleteLayout, guideline70,
          imageViewMenu, itemsGroup, binding_noInternetLayout, noItemsLayout, recyclerViewMyLists,
          recyclerViewTrails, scrollProgress, shimmerContainer, swipeLayout, textViewBack,
          textViewCancel, textViewMessage, textViewNoHikes, textViewSelectAll, textViewTitle);
    }
    // Reached only after a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
