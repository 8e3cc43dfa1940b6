/*
 * Binds the nearby trails dialog layout to typed final fields: a search field with a clear icon, a
 * list of planned trails, several text and button views, and three ConstraintLayout containers
 * named for no-internet, no-items and no-results states. inflate loads the layout and passes its
 * root to bind. bind resolves each required child by id in a fixed order, stores them in the
 * fields and throws on the first one that is absent. Callers then work with these views directly
 * through the fields.
 */
package com.pelvotor.hiiker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Holds one reference per required view. All fields are final and set once in the private
 * constructor, so only bind creates instances.
 */
public final class DialogFragmentNearbyTrailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNewRoute;

  @NonNull
  public final Button buttonNoRouteInternet;

  @NonNull
  public final EditText editTextSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageViewClear;

  @NonNull
  public final ImageView imageViewNoResults;

  @NonNull
  public final ImageView imageViewWifi;

  @NonNull
  public final ConstraintLayout noInternetLayout;

  @NonNull
  public final ConstraintLayout noItemsLayout;

  @NonNull
  public final ConstraintLayout noResultsLayout;

  @NonNull
  public final RecyclerView recyclerViewPlannedTrails;

  /**
   * Refers to the root view itself, the same object getRoot returns, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout selectNearbyTrailsFragment;

  @NonNull
  public final TextView textViewBack;

  @NonNull
  public final TextView textViewNearbyTrails;

  @NonNull
  public final TextView textViewNoInternetText;

  @NonNull
  public final TextView textViewNoInternetTitle;

  @NonNull
  public final TextView textViewNoNearbyTrails;

  @NonNull
  public final TextView textViewNoResults;

  @NonNull
  public final TextView textViewNoResultsTitle;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found and is non-null.
   */
  private DialogFragmentNearbyTrailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNewRoute, @NonNull Button buttonNoRouteInternet,
      @NonNull EditText editTextSearch, @NonNull ImageView imageView,
      @NonNull ImageView imageViewClear, @NonNull ImageView imageViewNoResults,
      @NonNull ImageView imageViewWifi, @NonNull ConstraintLayout noInternetLayout,
      @NonNull ConstraintLayout noItemsLayout, @NonNull ConstraintLayout noResultsLayout,
      @NonNull RecyclerView recyclerViewPlannedTrails,
      @NonNull ConstraintLayout selectNearbyTrailsFragment, @NonNull TextView textViewBack,
      @NonNull TextView textViewNearbyTrails, @NonNull TextView textViewNoInternetText,
      @NonNull TextView textViewNoInternetTitle, @NonNull TextView textViewNoNearbyTrails,
      @NonNull TextView textViewNoResults, @NonNull TextView textViewNoResultsTitle) {
    this.rootView = rootView;
    this.buttonNewRoute = buttonNewRoute;
    this.buttonNoRouteInternet = buttonNoRouteInternet;
    this.editTextSearch = editTextSearch;
    this.imageView = imageView;
    this.imageViewClear = imageViewClear;
    this.imageViewNoResults = imageViewNoResults;
    this.imageViewWifi = imageViewWifi;
    this.noInternetLayout = noInternetLayout;
    this.noItemsLayout = noItemsLayout;
    this.noResultsLayout = noResultsLayout;
    this.recyclerViewPlannedTrails = recyclerViewPlannedTrails;
    this.selectNearbyTrailsFragment = selectNearbyTrailsFragment;
    this.textViewBack = textViewBack;
    this.textViewNearbyTrails = textViewNearbyTrails;
    this.textViewNoInternetText = textViewNoInternetText;
    this.textViewNoInternetTitle = textViewNoInternetTitle;
    this.textViewNoNearbyTrails = textViewNoNearbyTrails;
    this.textViewNoResults = textViewNoResults;
    this.textViewNoResultsTitle = textViewNoResultsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNearbyTrailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNearbyTrailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent, if any, only provides layout params,
    // and attachment happens below.
    View root = inflater.inflate(R.layout.dialog_fragment_nearby_trails, parent, false);
    // A true attachToParent with a null parent would make addView throw, so a parent must be given
    // in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing: only the first
   * missing one in this sequence is named.
   */
  @NonNull
  public static DialogFragmentNearbyTrailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding that view's id. The only normal exit is the return inside it.
    missingId: {
      id = R.id.buttonNewRoute;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches, and that null drives every check below.
      Button buttonNewRoute = ViewBindings.findChildViewById(rootView, id);
      if (buttonNewRoute == null) {
        break missingId;
      }

      id = R.id.buttonNoRouteInternet;
      Button buttonNoRouteInternet = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoRouteInternet == null) {
        break missingId;
      }

      id = R.id.editTextSearch;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewClear;
      ImageView imageViewClear = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClear == null) {
        break missingId;
      }

      id = R.id.imageViewNoResults;
      ImageView imageViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNoResults == null) {
        break missingId;
      }

      id = R.id.imageViewWifi;
      ImageView imageViewWifi = ViewBindings.findChildViewById(rootView, id);
      if (imageViewWifi == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      // Containers are looked up like any other view. Each must exist in the layout even if
      // hidden, since a null still stops binding.
      ConstraintLayout noInternetLayout = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayout == null) {
        break missingId;
      }

      id = R.id.noItemsLayout;
      ConstraintLayout noItemsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noItemsLayout == null) {
        break missingId;
      }

      id = R.id.noResultsLayout;
      ConstraintLayout noResultsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noResultsLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewPlannedTrails;
      RecyclerView recyclerViewPlannedTrails = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPlannedTrails == null) {
        break missingId;
      }

      // The cast sits midway, so a root that is not a ConstraintLayout fails here with
      // ClassCastException, but only after the first eleven lookups have succeeded.
      ConstraintLayout selectNearbyTrailsFragment = (ConstraintLayout) rootView;

      id = R.id.textViewBack;
      TextView textViewBack = ViewBindings.findChildViewById(rootView, id);
      if (textViewBack == null) {
        break missingId;
      }

      id = R.id.textViewNearbyTrails;
      TextView textViewNearbyTrails = ViewBindings.findChildViewById(rootView, id);
      if (textViewNearbyTrails == null) {
        break missingId;
      }

      id = R.id.textViewNoInternetText;
      TextView textViewNoInternetText = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternetText == null) {
        break missingId;
      }

      id = R.id.textViewNoInternetTitle;
      TextView textViewNoInternetTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoInternetTitle == null) {
        break missingId;
      }

      id = R.id.textViewNoNearbyTrails;
      TextView textViewNoNearbyTrails = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoNearbyTrails == null) {
        break missingId;
      }

      id = R.id.textViewNoResults;
      TextView textViewNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResults == null) {
        break missingId;
      }

      id = R.id.textViewNoResultsTitle;
      TextView textViewNoResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoResultsTitle == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so it is the same object as
      // selectNearbyTrailsFragment.
      return new DialogFragmentNearbyTrailsBinding((ConstraintLayout) rootView, buttonNewRoute,
          buttonNoRouteInternet, editTextSearch, imageView, imageViewClear, imageViewNoResults,
          imageViewWifi, noInternetLayout, noItemsLayout, noResultsLayout,
          recyclerViewPlannedTrails, selectNearbyTrailsFragment, textViewBack, textViewNearbyTrails,
          textViewNoInternetText, textViewNoInternetTitle, textViewNoNearbyTrails, textViewNoResults,
          textViewNoResultsTitle);
    }
    // Reached only through a break. For example, if editTextSearch and textViewBack are both
    // absent, the break at editTextSearch fires first, so id is R.id.editTextSearch and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
