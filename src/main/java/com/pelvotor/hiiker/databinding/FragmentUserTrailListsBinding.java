/*
 * Wraps the view tree inflated from the fragment_user_trail_lists layout and exposes twenty-two of
 * its views, plus the root, as typed final fields. Both inflate overloads create the tree and pass
 * its root to bind. bind checks each required ID in a fixed order and gives up at the first one
 * absent from the tree. A complete set goes to the private constructor, so a binding never exists
 * with a view missing. The included no-internet layout is returned as its own nested binding
 * rather than as a plain view.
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

/**
 * Holds references only; it sets no listeners and changes no view state, so all behaviour lives in
 * whoever reads these fields.
 */
public final class FragmentUserTrailListsBinding implements ViewBinding {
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
   * A ConstraintLayout helper, not a drawn view. It is still looked up by ID and required like the
   * others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ConstraintLayout deleteLayout;

  /**
   * A Guideline is a layout-only helper, but bind still requires it. Renaming its ID in the XML
   * breaks binding even though nothing is drawn for it.
   */
  @NonNull
  public final Guideline guideline70;

  @NonNull
  public final ImageView imageViewMenu;

  @NonNull
  public final ImageView imageViewShare;

  /**
   * This is a nested binding for the included no-internet layout; its own views are reached
   * through it rather than through this class.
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
   * Receives views that bind has already checked, so the non-null annotations hold for every
   * instance. The arguments are positional, and several share a type (nine TextViews among them),
   * so swapping two of the same type would still compile.
   */
  private FragmentUserTrailListsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button buttonDelete,
      @NonNull Button buttonSuggestedHikes, @NonNull ConstraintLayout deleteButtonLayout,
      @NonNull Group deleteGroup, @NonNull ConstraintLayout deleteLayout,
      @NonNull Guideline guideline70, @NonNull ImageView imageViewMenu,
      @NonNull ImageView imageViewShare, @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull ConstraintLayout noItemsLayout, @NonNull RecyclerView recyclerViewMyLists,
      @NonNull RecyclerView recyclerViewTrails, @NonNull ProgressBar scrollProgress,
      @NonNull ShimmerFrameLayout shimmerContainer, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView textViewBack, @NonNull TextView textViewCancel,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNoHikes,
      @NonNull TextView textViewSelectAll, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonDelete = buttonDelete;
    this.buttonSuggestedHikes = buttonSuggestedHikes;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.guideline70 = guideline70;
    this.imageViewMenu = imageViewMenu;
    this.imageViewShare = imageViewShare;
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
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; pass the parent
   * through the other overload when those params matter.
   */
  @NonNull
  public static FragmentUserTrailListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTrailListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when asked. attachToParent true
    // with a null parent fails at addView, so callers must supply both together.
    View root = inflater.inflate(R.layout.fragment_user_trail_lists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reached from inflate, or called directly on a view tree that was already inflated from this
   * layout, for example one created by a fragment.
   */
  @NonNull
  public static FragmentUserTrailListsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the code after the labeled block can report exactly which ID
    // was missing.
    int id;
    // Any failed lookup breaks out of this block to the error path below; falling off its end is
    // impossible, because the block finishes with a return.
    missingId: {
      id = R.id.background;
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

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      // Found as a plain View first, so a missing include is reported by this class with its own
      // ID before the nested binding is attempted.
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The nested bind runs only after the include is confirmed present. Any failure inside it
      // comes from LayoutNoInternetBinding's checks, not from this method.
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

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentUserTrailListsBinding((ConstraintLayout) rootView, background,
          buttonDelete, buttonSuggestedHikes, deleteButtonLayout, deleteGroup, deleteLayout,
          guideline70, imageViewMenu, imageViewShare, binding_noInternetLayout, noItemsLayout,
          recyclerViewMyLists, recyclerViewTrails, scrollProgress, shimmerContainer, swipeLayout,
          textViewBack, textViewCancel, textViewMessage, textViewNoHikes, textViewSelectAll,
          textViewTitle);
    }
    // Resolves the failing numeric ID to its resource name. Because lookups stop at the first gap,
    // if both buttonDelete and textViewTitle were missing, only buttonDelete would be named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
