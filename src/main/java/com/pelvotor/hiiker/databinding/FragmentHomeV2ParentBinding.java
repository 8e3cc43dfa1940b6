/*
 * Holds typed references to the views of the fragment_home_v2_parent layout, whose root is a
 * CoordinatorLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id and passes them all to the private constructor. A caller therefore
 * never receives an instance that lacks a required view. The fields are final and set once, and
 * getRoot returns the root for use as a fragment's content view.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelvotor.hiiker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentHomeV2ParentBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; it is the same view given to bind, cast to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout collapsableAppBarLayout;

  @NonNull
  public final ConstraintLayout collapsableLayout;

  /**
   * The only nullable view: bind does not check it, so code using it must test for null when the
   * inflated tree has no collapsing_toolbar id.
   */
  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout iconsLayout;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewOutlook;

  @NonNull
  public final CircleImageView imageViewProfile;

  @NonNull
  public final ImageView imageViewUpgrade;

  @NonNull
  public final FragmentContainerView navHostFragmentHome;

  @NonNull
  public final RecyclerView recyclerViewTabs;

  @NonNull
  public final AppBarLayout tabsBar;

  @NonNull
  public final TextView textViewDetails;

  @NonNull
  public final TextView textViewName;

  /**
   * Private so that instances come only from bind, which has already checked every non-null
   * argument; the constructor only stores references.
   */
  private FragmentHomeV2ParentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout collapsableAppBarLayout, @NonNull ConstraintLayout collapsableLayout,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout iconsLayout,
      @NonNull ImageView imageViewIcon, @NonNull ImageView imageViewOutlook,
      @NonNull CircleImageView imageViewProfile, @NonNull ImageView imageViewUpgrade,
      @NonNull FragmentContainerView navHostFragmentHome, @NonNull RecyclerView recyclerViewTabs,
      @NonNull AppBarLayout tabsBar, @NonNull TextView textViewDetails,
      @NonNull TextView textViewName) {
    this.rootView = rootView;
    this.collapsableAppBarLayout = collapsableAppBarLayout;
    this.collapsableLayout = collapsableLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.iconsLayout = iconsLayout;
    this.imageViewIcon = imageViewIcon;
    this.imageViewOutlook = imageViewOutlook;
    this.imageViewProfile = imageViewProfile;
    this.imageViewUpgrade = imageViewUpgrade;
    this.navHostFragmentHome = navHostFragmentHome;
    this.recyclerViewTabs = recyclerViewTabs;
    this.tabsBar = tabsBar;
    this.textViewDetails = textViewDetails;
    this.textViewName = textViewName;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV2ParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeV2ParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when a parent is given: the parent only supplies layout params for the
    // root, and attaching is done below by hand so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_home_v2_parent, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV2ParentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the failing id, so reaching
    // the code after the block always means failure. Lookups run in field order, so if both
    // iconsLayout and tabsBar are missing, only iconsLayout is reported.
    missingId: {
      id = R.id.collapsableAppBarLayout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null when no view has the id; a view of another class throws
      // ClassCastException on assignment.
      AppBarLayout collapsableAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsableAppBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsableLayout;
      ConstraintLayout collapsableLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsableLayout == null) {
        break missingId;
      }

      // The collapsing toolbar is optional in this layout.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView,
          R.id.collapsing_toolbar);

      id = R.id.iconsLayout;
      ConstraintLayout iconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconsLayout == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageViewOutlook;
      ImageView imageViewOutlook = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOutlook == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      CircleImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.imageViewUpgrade;
      ImageView imageViewUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUpgrade == null) {
        break missingId;
      }

      id = R.id.navHostFragmentHome;
      FragmentContainerView navHostFragmentHome = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentHome == null) {
        break missingId;
      }

      id = R.id.recyclerViewTabs;
      RecyclerView recyclerViewTabs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTabs == null) {
        break missingId;
      }

      id = R.id.tabsBar;
      AppBarLayout tabsBar = ViewBindings.findChildViewById(rootView, id);
      if (tabsBar == null) {
        break missingId;
      }

      id = R.id.textViewDetails;
      TextView textViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (textViewDetails == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root throws ClassCastException
      // here, after every lookup has passed.
      return new FragmentHomeV2ParentBinding((CoordinatorLayout) rootView, collapsableAppBarLayout,
          collapsableLayout, collapsingToolbar, iconsLayout, imageViewIcon, imageViewOutlook,
          imageViewProfile, imageViewUpgrade, navHostFragmentHome, recyclerViewTabs, tabsBar,
          textViewDetails, textViewName);
    }
    // getResourceName turns the int id into a package:type/name string, for example one ending in
    // id/tabsBar when tabsBar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
