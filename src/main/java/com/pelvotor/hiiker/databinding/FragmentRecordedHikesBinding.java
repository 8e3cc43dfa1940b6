/*
 * Binds the recorded-hikes fragment layout to one object of final fields, so callers get typed
 * references to its views without repeated lookups. The inflate overloads build the hierarchy from
 * R.layout.fragment_recorded_hikes and hand the root to bind. bind looks up each child by id in a
 * fixed order and wraps the two included layouts in their own binding classes. It calls the
 * private constructor only after every lookup has succeeded, and otherwise throws rather than
 * return a binding with missing views. The root must be a ConstraintLayout, because bind casts it
 * both as the root and as mainLayout.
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

public final class FragmentRecordedHikesBinding implements ViewBinding {
  /**
   * Outermost view of the inflated layout, returned by getRoot; it is the same object as
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonRecordAHike;

  @NonNull
  public final ConstraintLayout deleteButtonLayout;

  @NonNull
  public final Group deleteGroup;

  @NonNull
  public final ConstraintLayout deleteLayout;

  @NonNull
  public final Guideline guideline70;

  /**
   * Held as a plain View rather than an ImageView, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View imageViewMenu;

  @NonNull
  public final ImageView imageViewShare;

  @NonNull
  public final ImageView imageViewViewNew;

  /**
   * Not a child lookup: bind assigns the root itself here, so this and rootView always refer to
   * the same view.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * A nested binding rather than a view; the included layout's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutNoInternetBinding noInternetLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar scrollProgress;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  /**
   * Nested binding for the included syncing layout, built the same way as noInternetLayout.
   */
  @NonNull
  public final LayoutSyncingBinding syncingLayout;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView textViewNoHikes;

  @NonNull
  public final TextView textViewNoResults;

  @NonNull
  public final TextView textViewSelectAll;

  @NonNull
  public final TextView textViewTitle;

  private FragmentRecordedHikesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull Button buttonDelete,
      @NonNull Button buttonRecordAHike, @NonNull ConstraintLayout deleteButtonLayout,
      @NonNull Group deleteGroup, @NonNull ConstraintLayout deleteLayout,
      @NonNull Guideline guideline70, @NonNull View imageViewMenu,
      @NonNull ImageView imageViewShare, @NonNull ImageView imageViewViewNew,
      @NonNull ConstraintLayout mainLayout, @NonNull LayoutNoInternetBinding noInternetLayout,
      @NonNull ConstraintLayout noItemsLayout, @NonNull RecyclerView recyclerView,
      @NonNull ProgressBar scrollProgress, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeLayout, @NonNull LayoutSyncingBinding syncingLayout,
      @NonNull TextView textViewBack, @NonNull TextView textViewCancel,
      @NonNull TextView textViewMessage, @NonNull TextView textViewNoHikes,
      @NonNull TextView textViewNoResults, @NonNull TextView textViewSelectAll,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.background = background;
    this.buttonDelete = buttonDelete;
    this.buttonRecordAHike = buttonRecordAHike;
    this.deleteButtonLayout = deleteButtonLayout;
    this.deleteGroup = deleteGroup;
    this.deleteLayout = deleteLayout;
    this.guideline70 = guideline70;
    this.imageViewMenu = imageViewMenu;
    this.imageViewShare = imageViewShare;
    this.imageViewViewNew = imageViewViewNew;
    this.mainLayout = mainLayout;
    this.noInternetLayout = noInternetLayout;
    this.noItemsLayout = noItemsLayout;
    this.recyclerView = recyclerView;
    this.scrollProgress = scrollProgress;
    this.shimmerLayout = shimmerLayout;
    this.swipeLayout = swipeLayout;
    this.syncingLayout = syncingLayout;
    this.textViewBack = textViewBack;
    this.textViewCancel = textViewCancel;
    this.textViewMessage = textViewMessage;
    this.textViewNoHikes = textViewNoHikes;
    this.textViewNoResults = textViewNoResults;
    this.textViewSelectAll = textViewSelectAll;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Same object as mainLayout, so either reference can be used for the whole screen.
    return rootView;
  }

  @NonNull
  public static FragmentRecordedHikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given LayoutParams from a container, so
    // its layout_ attributes have nothing to resolve against until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordedHikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand below; passing parent still
    // lets the inflater build the root's LayoutParams from that container.
    View root = inflater.inflate(R.layout.fragment_recorded_hikes, parent, false);
    // attachToParent needs a non-null parent, since parent.addView is called directly and a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout missing a required id fails here, right after
    // inflation.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordedHikesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported after the block.
    int id;
    // A null at any step breaks out of this block past the constructor call to the throw at the
    // end. The order matters for the report: if both buttonDelete and textViewTitle were absent,
    // id would still hold buttonDelete's id when the loop of checks stops, so that name is
    // reported.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonDelete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.buttonRecordAHike;
      Button buttonRecordAHike = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecordAHike == null) {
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
      // Looked up as a plain View, so any view type carrying this id satisfies the check.
      View imageViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (imageViewMenu == null) {
        break missingId;
      }

      id = R.id.imageViewShare;
      ImageView imageViewShare = ViewBindings.findChildViewById(rootView, id);
      if (imageViewShare == null) {
        break missingId;
      }

      id = R.id.imageViewViewNew;
      ImageView imageViewViewNew = ViewBindings.findChildViewById(rootView, id);
      if (imageViewViewNew == null) {
        break missingId;
      }

      // No lookup and no id update here. A root that is not a ConstraintLayout fails with
      // ClassCastException on this cast, not with the missing-view exception.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.noInternetLayout;
      View noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }
      // The include tag's id is found first and then bound. The nested bind checks its own
      // children and can throw for them, so a failure may name an id from the included layout.
      LayoutNoInternetBinding binding_noInternetLayout = LayoutNoInternetBinding.bind(noInternetLayout);

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scrollProgress;
      ProgressBar scrollProgress = ViewBindings.findChildViewById(rootView, id);
      if (scrollProgress == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.syncingLayout;
      View syncingLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncingLayout == null) {
        break missingId;
      }
      // Bound right after its lookup succeeds, like noInternetLayout, so the included layout's
      // views are checked before the later text views.
      LayoutSyncingBinding binding_syncingLayout = LayoutSyncingBinding.bind(syncingLayout);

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

      id = R.id.textViewNoResults;
      TextView textViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResults == null) {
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

      // Reached only when every check above passed. The root is cast a second time for the
      // rootView field and is the same object as mainLayout.
      return new FragmentRecordedHikesBinding((ConstraintLayout) rootView, background, buttonDelete,
          buttonRecordAHike, deleteButtonLayout, deleteGroup, deleteLayout, guideline70,
          imageViewMenu, imageViewShare, imageViewViewNew, mainLayout, binding_noInternetLayout,
          noItemsLayout, recyclerView, scrollProgress, shimmerLayout, swipeLayout,
          binding_syncingLayout, textViewBack, textViewCancel, textViewMessage, textViewNoHikes,
          textViewNoResults, textViewSelectAll, textViewTitle);
    }
    // Turns the last attempted id into its full resource name, of the form package:type/entry, so
    // the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
